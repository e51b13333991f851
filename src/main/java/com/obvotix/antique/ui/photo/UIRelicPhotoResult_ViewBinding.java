/*
 * Connects a UIRelicPhotoResult to its layout by finding the refresh frame ptr_main and the list
 * rv_list and assigning them to mPtrMain and mRvList. The one-argument constructor searches the
 * activity window's decor view, and unbind nulls both fields so the activity no longer holds those
 * views.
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

public class UIRelicPhotoResult_ViewBinding implements Unbinder {
  private UIRelicPhotoResult target;

  @UiThread
  public UIRelicPhotoResult_ViewBinding(UIRelicPhotoResult target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UIRelicPhotoResult_ViewBinding(UIRelicPhotoResult target, View source) {
    this.target = target;

    target.mPtrMain = Utils.findRequiredViewAsType(source, R.id.ptr_main, "field 'mPtrMain'", PtrFrameLayout.class);
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UIRelicPhotoResult target = this.target;
    // Because target is set to null on the first unbind, a repeated call fails here instead of
    // clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPtrMain = null;
    target.mRvList = null;
  }
}
