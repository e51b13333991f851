/*
 * Connects FootFragment's view fields to the views under a given root by id and clears them again
 * on unbind. The constructor looks up each id with findRequiredView or findRequiredViewAsType,
 * which throw if a view is missing or of another type, and assigns it straight into the fragment's
 * package-visible fields; unbind nulls those fields and the stored target so the views are no
 * longer held.
 */
package com.obvotix.antique.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvotix.antique.R;
import com.obvotix.baseProject.widget.AutoImageView;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class FootFragment_ViewBinding implements Unbinder {
  private FootFragment target;

  @UiThread
  public FootFragment_ViewBinding(FootFragment target, View source) {
    this.target = target;

    // The string names the field in the error raised when the id is not found.
    target.mViewTop = Utils.findRequiredView(source, R.id.view_top, "field 'mViewTop'");
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    target.mPtrMain = Utils.findRequiredViewAsType(source, R.id.ptr_main, "field 'mPtrMain'", PtrFrameLayout.class);
    target.mImgMap = Utils.findRequiredViewAsType(source, R.id.iv_map, "field 'mImgMap'", AutoImageView.class);
    target.mTxtActionTitle = Utils.findRequiredViewAsType(source, R.id.txt_action_title, "field 'mTxtActionTitle'", TextView.class);
    target.mIvAdd = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'mIvAdd'", AutoImageView.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    target.txtArea = Utils.findRequiredViewAsType(source, R.id.txt_area, "field 'txtArea'", TextView.class);
    target.llArea = Utils.findRequiredViewAsType(source, R.id.ll_area, "field 'llArea'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FootFragment target = this.target;
    // A second unbind on the same instance throws, since target is set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks this binding as spent before the fields are released.
    this.target = null;

    target.mViewTop = null;
    target.mRvList = null;
    target.mPtrMain = null;
    target.mImgMap = null;
    target.mTxtActionTitle = null;
    target.mIvAdd = null;
    target.llEmpty = null;
    target.llTitle = null;
    target.txtArea = null;
    target.llArea = null;
  }
}
