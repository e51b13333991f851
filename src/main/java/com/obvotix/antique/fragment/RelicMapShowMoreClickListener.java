package com.obvotix.antique.fragment;

import android.view.View;

/**
 * Passes its five strings, in the order given, plus the clicked view to
 * onUpPhotoClickFromMore. The constructor order must match that method's parameters.
 */
public final class RelicMapShowMoreClickListener implements View.OnClickListener {
  private final RelicMapFragment fragment;

  private final String value1;

  private final String value2;

  private final String value3;

  private final String value4;

  private final String value5;

  public RelicMapShowMoreClickListener(RelicMapFragment fragment, String value1, String value2,
      String value3, String value4, String value5) {
    this.fragment = fragment;
    this.value1 = value1;
    this.value2 = value2;
    this.value3 = value3;
    this.value4 = value4;
    this.value5 = value5;
  }

  @Override
  public final void onClick(View view) {
    fragment.onUpPhotoClickFromMore(value1, value2, value3, value4, value5, view);
  }
}
