/*
 * Binds UIRelicPhoto's mRvList and mPtrMain to the rv_list and ptr_main views through
 * ButterKnife's Utils, and sets both to null again in unbind.
 */
package com.obvotix.antique.ui.photo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvotix.antique.R;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class UIRelicPhoto_ViewBinding implements Unbinder {
  private UIRelicPhoto target;

  @UiThread
  public UIRelicPhoto_ViewBinding(UIRelicPhoto target) {
    // Looks the views up under the window's decor view, so the activity's content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UIRelicPhoto_ViewBinding(UIRelicPhoto target, View source) {
    this.target = target;

    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    target.mPtrMain = Utils.findRequiredViewAsType(source, R.id.ptr_main, "field 'mPtrMain'", PtrFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UIRelicPhoto target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvList = null;
    target.mPtrMain = null;
  }
}
