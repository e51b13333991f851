package com.obvotix.antique.fragment;

import android.view.View;
import android.widget.PopupWindow;

/**
 * Passes the window, then four strings in the order given, plus the clicked view to
 * onPhotoClick. The constructor order must match that method's
 * parameters.
 */
public final class RelicMapShowPopClickListener implements View.OnClickListener {
  private final RelicMapFragment fragment;

  private final PopupWindow window;

  private final String value1;

  private final String value2;

  private final String value3;

  private final String value4;

  public RelicMapShowPopClickListener(RelicMapFragment fragment, PopupWindow window, String value1,
      String value2, String value3, String value4) {
    this.fragment = fragment;
    this.window = window;
    this.value1 = value1;
    this.value2 = value2;
    this.value3 = value3;
    this.value4 = value4;
  }

  @Override
  public final void onClick(View view) {
    fragment.onPhotoClick(window, value1, value2, value3, value4, view);
  }
}
