/*
 * Connects PhotoFragment's nine view fields to the views under an inflated layout, and disconnects
 * them again. The constructor looks up each id under source and stores the typed view in the
 * fragment's field, so the fragment's layout must be inflated first. unbind() nulls the same
 * fields and may be called only once.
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

/**
 * Binds PhotoFragment's view fields by id. unbind() clears them again.
 */
public class PhotoFragment_ViewBinding implements Unbinder {
  private PhotoFragment target;

  @UiThread
  public PhotoFragment_ViewBinding(PhotoFragment target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException, quoting the field description, if source lacks the
    // id or the view has another type. A layout change therefore fails here rather than as a null
    // later.
    target.txtActionTitle = Utils.findRequiredViewAsType(source, R.id.txt_action_title, "field 'txtActionTitle'", TextView.class);
    target.mPtrMain = Utils.findRequiredViewAsType(source, R.id.ptr_main, "field 'mPtrMain'", PtrFrameLayout.class);
    target.mRvPhoto = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvPhoto'", RecyclerView.class);
    target.mIvMap = Utils.findRequiredViewAsType(source, R.id.iv_map, "field 'mIvMap'", AutoImageView.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    target.txtArea = Utils.findRequiredViewAsType(source, R.id.txt_area, "field 'txtArea'", TextView.class);
    target.llArea = Utils.findRequiredViewAsType(source, R.id.ll_area, "field 'llArea'", LinearLayout.class);
    target.mIvAdd = Utils.findRequiredViewAsType(source, R.id.iv_add, "field 'mIvAdd'", AutoImageView.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second unbind() fail the check above instead of
    // running twice.
    this.target = null;

    target.txtActionTitle = null;
    target.mPtrMain = null;
    target.mRvPhoto = null;
    target.mIvMap = null;
    target.llTitle = null;
    target.txtArea = null;
    target.llArea = null;
    target.mIvAdd = null;
    target.llEmpty = null;
  }
}
