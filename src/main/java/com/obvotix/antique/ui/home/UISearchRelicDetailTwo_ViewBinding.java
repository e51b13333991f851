/*
 * Binds a UISearchRelicDetailTwo screen to its layout by looking up five fields, among them a
 * pull-to-refresh frame and a web view. Eight views get debounced listeners that all forward the
 * clicked view to onViewClicked(View). Only iv_collect is both a screen field and a click target,
 * and the other seven clicked views are held only in this binding's own fields. The constructor
 * must run after setContentView, and unbind() exactly once; it clears the screen's fields first
 * and then the listeners.
 */
package com.obvotix.antique.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvotix.antique.R;
import com.obvotix.baseProject.widget.AutoImageView;

import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * Binds UISearchRelicDetailTwo's view fields by id and routes clicks on 8 views to onViewClicked.
 * unbind() clears them again.
 */
public class UISearchRelicDetailTwo_ViewBinding implements Unbinder {
  private UISearchRelicDetailTwo target;

  /**
   * There is one field per clicked view, in the order they are wired below, and unbind needs each
   * of them to detach its listener.
   */
  private View ivCollectView;
  private View imgActionLeftView;
  private View tvCommentView;
  private View tvClueView;
  private View tvUpPhotoView;
  private View tvFootView;
  private View tvShareView;
  private View ivDaohangView;

  @UiThread
  public UISearchRelicDetailTwo_ViewBinding(UISearchRelicDetailTwo target) {
    // Binds against the decor view, so setContentView must run first, as initView does.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UISearchRelicDetailTwo_ViewBinding(final UISearchRelicDetailTwo target, View source) {
    this.target = target;

    View view;
    target.mPtrMain = Utils.findRequiredViewAsType(source, R.id.ptr_main, "field 'mPtrMain'", PtrFrameLayout.class);
    // The web view is only found here, and the binding changes none of its settings.
    target.wvMain = Utils.findRequiredViewAsType(source, R.id.webView, "field 'wvMain'", WebView.class);
    // iv_collect is fetched once, cast to AutoImageView for the field and also given a listener,
    // so a wrong class fails with mIvCollect named in the message.
    view = Utils.findRequiredView(source, R.id.iv_collect, "field 'mIvCollect' and method 'onViewClicked'");
    target.mIvCollect = Utils.castView(view, R.id.iv_collect, "field 'mIvCollect'", AutoImageView.class);
    ivCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener forwards p0, so onViewClicked picks the action from the clicked view's
        // id.
        target.onViewClicked(p0);
      }
    });
    target.mTvRelicTitle = Utils.findRequiredViewAsType(source, R.id.tv_relic_title, "field 'mTvRelicTitle'", TextView.class);
    // This is a plain View lookup, so no class is checked for view_top.
    target.mViewTop = Utils.findRequiredView(source, R.id.view_top, "field 'mViewTop'");
    // A view used only as a click target is found but not cast, so any View class passes.
    view = Utils.findRequiredView(source, R.id.img_action_left, "method 'onViewClicked'");
    imgActionLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_comment, "method 'onViewClicked'");
    tvCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_clue, "method 'onViewClicked'");
    tvClueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_up_photo, "method 'onViewClicked'");
    tvUpPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_foot, "method 'onViewClicked'");
    tvFootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share, "method 'onViewClicked'");
    tvShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This is the last of the eight, so a layout without iv_daohang throws after the first seven
    // listeners are already set on their views.
    view = Utils.findRequiredView(source, R.id.iv_daohang, "method 'onViewClicked'");
    ivDaohangView = view;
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
    UISearchRelicDetailTwo target = this.target;
    // Calling unbind twice throws here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPtrMain = null;
    target.wvMain = null;
    target.mIvCollect = null;
    target.mTvRelicTitle = null;
    target.mViewTop = null;

    // ivCollectView still points at iv_collect even though mIvCollect was nulled above, which lets
    // its listener be cleared.
    ivCollectView.setOnClickListener(null);
    ivCollectView = null;
    imgActionLeftView.setOnClickListener(null);
    imgActionLeftView = null;
    tvCommentView.setOnClickListener(null);
    tvCommentView = null;
    tvClueView.setOnClickListener(null);
    tvClueView = null;
    tvUpPhotoView.setOnClickListener(null);
    tvUpPhotoView = null;
    tvFootView.setOnClickListener(null);
    tvFootView = null;
    tvShareView.setOnClickListener(null);
    tvShareView = null;
    ivDaohangView.setOnClickListener(null);
    ivDaohangView = null;
  }
}
