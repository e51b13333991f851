/*
 * ButterKnife binding for UIBlackList. It looks up the required RecyclerView and PtrFrameLayout in
 * the given root view and stores them in the activity's fields. unbind nulls them and can be
 * called only once.
 */
package com.obvotix.antique.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvotix.antique.R;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class UIBlackList_ViewBinding implements Unbinder {
  private UIBlackList target;

  @UiThread
  public UIBlackList_ViewBinding(UIBlackList target) {
    // Without an explicit root, the activity window's decor view is used.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UIBlackList_ViewBinding(UIBlackList target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or has the wrong view type, so a broken layout fails
    // when binding rather than later.
    target.mRvBlackList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvBlackList'", RecyclerView.class);
    target.mPtrMain = Utils.findRequiredViewAsType(source, R.id.ptr_main, "field 'mPtrMain'", PtrFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UIBlackList target = this.target;
    // Guards against a second unbind; target is nulled just after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvBlackList = null;
    target.mPtrMain = null;
  }
}
