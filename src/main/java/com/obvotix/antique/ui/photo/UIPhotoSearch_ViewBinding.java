/*
 * Connects UIPhotoSearch to its layout by looking up each required view in the source view,
 * casting it and storing it in the activity's fields. It also attaches debouncing click listeners
 * on the type row and the search button, and both forward to onViewClicked. unbind reverses this
 * by clearing the fields and listeners, and it can run once only.
 */
package com.obvotix.antique.ui.photo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvotix.antique.R;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class UIPhotoSearch_ViewBinding implements Unbinder {
  private UIPhotoSearch target;

  private View llTypeView;

  private View tvSearchView;

  /**
   * Uses the window's decor view as the root in which to look up the views.
   */
  @UiThread
  public UIPhotoSearch_ViewBinding(UIPhotoSearch target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UIPhotoSearch_ViewBinding(final UIPhotoSearch target, View source) {
    this.target = target;

    View view;
    target.mTvPhotoNumber = Utils.findRequiredViewAsType(source, R.id.tv_photo_number, "field 'mTvPhotoNumber'", TextView.class);
    target.mEditName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'mEditName'", EditText.class);
    target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mTvType'", TextView.class);
    target.mRvHotSearch = Utils.findRequiredViewAsType(source, R.id.rv_hot_search, "field 'mRvHotSearch'", RecyclerView.class);
    target.mTvNearUp = Utils.findRequiredViewAsType(source, R.id.tv_near_up, "field 'mTvNearUp'", TextView.class);
    target.mPtrMain = Utils.findRequiredViewAsType(source, R.id.ptr_main, "field 'mPtrMain'", PtrFrameLayout.class);
    // Both clickable views share onViewClicked, which uses the view id to decide what to do.
    view = Utils.findRequiredView(source, R.id.ll_type, "method 'onViewClicked'");
    llTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onViewClicked'");
    tvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UIPhotoSearch target = this.target;
    // A second call throws, because the target was already set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvPhotoNumber = null;
    target.mEditName = null;
    target.mTvType = null;
    target.mRvHotSearch = null;
    target.mTvNearUp = null;
    target.mPtrMain = null;

    llTypeView.setOnClickListener(null);
    llTypeView = null;
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
  }
}
