/*
 * Wires the photo-collection fragment's list, pull-to-refresh and top view fields to views found
 * by id in the inflated layout, and clears them again in unbind. The constructor fails at once if
 * a required view is missing or, for the list and refresh fields, of the wrong type.
 */
package com.obvotix.antique.fragment.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvotix.antique.R;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class MyCollectPhotoFragment_ViewBinding implements Unbinder {
  private MyCollectPhotoFragment target;

  @UiThread
  public MyCollectPhotoFragment_ViewBinding(MyCollectPhotoFragment target, View source) {
    this.target = target;

    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    target.mPtrMain = Utils.findRequiredViewAsType(source, R.id.ptr_main, "field 'mPtrMain'", PtrFrameLayout.class);
    target.viewTop = Utils.findRequiredView(source, R.id.view_top, "field 'viewTop'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCollectPhotoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields makes unbind one-shot, so a second call hits the check
    // above and throws instead of clearing a fragment twice.
    this.target = null;

    target.mRvList = null;
    target.mPtrMain = null;
    target.viewTop = null;
  }
}
