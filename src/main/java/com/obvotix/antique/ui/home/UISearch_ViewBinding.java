/*
 * Wires the search screen's views into UISearch. The second constructor looks up each view by id
 * in the given root and assigns it to the matching UISearch field. For the rank and type rows it
 * also installs a debouncing listener that passes the clicked view to the shared onViewClicked
 * handler. Those two rows are kept here as well, because unbind() nulls the target's fields first
 * and still needs these references to detach the listeners. The binding serves one bind/unbind
 * cycle: after unbind() the target is null and a second call throws.
 */
package com.obvotix.antique.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvotix.antique.R;
import com.obvotix.baseProject.widget.AutoImageView;

import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * Binds UISearch's view fields by id and routes clicks on 2 views to onViewClicked. unbind() clears
 * them again.
 */
public class UISearch_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind(), which uses its null value to detect a repeated
   * call.
   */
  private UISearch target;

  private View llRankView;
  private View llTypeView;

  @UiThread
  public UISearch_ViewBinding(UISearch target) {
    // Binds against the decor view, so setContentView must run first, as initView does.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UISearch_ViewBinding(final UISearch target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", RelativeLayout.class);
    // findRequiredView throws if the id is missing from the layout, so a failed lookup aborts
    // construction with the earlier fields already assigned; the description string only feeds
    // that error message.
    view = Utils.findRequiredView(source, R.id.ll_rank, "field 'mLlRank' and method 'onViewClicked'");
    target.mLlRank = Utils.castView(view, R.id.ll_rank, "field 'mLlRank'", LinearLayout.class);
    llRankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both rows call the same handler, so onViewClicked must tell them apart by the passed
        // view, for example by its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_type, "field 'mLlType' and method 'onViewClicked'");
    target.mLlType = Utils.castView(view, R.id.ll_type, "field 'mLlType'", LinearLayout.class);
    llTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    target.mPtrMain = Utils.findRequiredViewAsType(source, R.id.ptr_main, "field 'mPtrMain'", PtrFrameLayout.class);
    target.imgRight = Utils.findRequiredViewAsType(source, R.id.img_right, "field 'imgRight'", AutoImageView.class);
    target.mLinMain = Utils.findRequiredViewAsType(source, R.id.lin_main, "field 'mLinMain'", LinearLayout.class);
    target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mTvType'", TextView.class);
    target.mTvRank = Utils.findRequiredViewAsType(source, R.id.tv_rank, "field 'mTvRank'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UISearch target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mLlRank = null;
    target.mLlType = null;
    target.mRvList = null;
    target.mPtrMain = null;
    target.imgRight = null;
    target.mLinMain = null;
    target.mTvType = null;
    target.mTvRank = null;

    llRankView.setOnClickListener(null);
    llRankView = null;
    llTypeView.setOnClickListener(null);
    llTypeView = null;
  }
}
