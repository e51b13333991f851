/*
 * ButterKnife binding for UIChooseDefaultIcon. It stores the required grid RecyclerView from the
 * given root view in mRvPersonIcon, and unbind clears it; a second unbind throws.
 */
package com.obvotix.antique.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvotix.antique.R;

public class UIChooseDefaultIcon_ViewBinding implements Unbinder {
  private UIChooseDefaultIcon target;

  @UiThread
  public UIChooseDefaultIcon_ViewBinding(UIChooseDefaultIcon target) {
    // Without an explicit root, the activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UIChooseDefaultIcon_ViewBinding(UIChooseDefaultIcon target, View source) {
    this.target = target;

    // Throws if R.id.rv_person_icon is missing or is not a RecyclerView.
    target.mRvPersonIcon = Utils.findRequiredViewAsType(source, R.id.rv_person_icon, "field 'mRvPersonIcon'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UIChooseDefaultIcon target = this.target;
    // Stops a second unbind, since the first has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvPersonIcon = null;
  }
}
