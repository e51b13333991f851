/*
 * Binds a UISearchRelicDetail screen to its layout by looking up six fields, including the title,
 * the web view, a bottom bar and a pull-to-refresh frame. Eight views get debounced listeners that
 * pass the clicked view to onViewClicked(View). Unlike UISearchRelicDetailTwo's binding, it adds
 * the llBottom field and looks things up in a different order. The order changes only which id is
 * reported first when the layout is incomplete. Construct after setContentView, and call unbind()
 * once.
 */
package com.obvotix.antique.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvotix.antique.R;
import com.obvotix.baseProject.widget.AutoImageView;

import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * Binds UISearchRelicDetail's view fields by id and routes clicks on 8 views to onViewClicked.
 * unbind() clears them again.
 */
public class UISearchRelicDetail_ViewBinding implements Unbinder {
  private UISearchRelicDetail target;

  /**
   * Copies of the eight clicked views are kept for unbind, and only iv_collect is also a screen
   * field.
   */
  private View ivCollectView;
  private View tvClueView;
  private View tvUpPhotoView;
  private View tvCommentView;
  private View tvFootView;
  private View tvShareView;
  private View ivDaohangView;
  private View imgActionLeftView;

  @UiThread
  public UISearchRelicDetail_ViewBinding(UISearchRelicDetail target) {
    // Binds against the decor view, so setContentView must run first, as initView does.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UISearchRelicDetail_ViewBinding(final UISearchRelicDetail target, View source) {
    this.target = target;

    View view;
    // mViewTop is taken as a plain View, so no class is checked for it.
    target.mViewTop = Utils.findRequiredView(source, R.id.view_top, "field 'mViewTop'");
    target.mTvRelicTitle = Utils.findRequiredViewAsType(source, R.id.tv_relic_title, "field 'mTvRelicTitle'", TextView.class);
    // iv_collect is looked up once for both roles, and castView then checks that it is an
    // AutoImageView.
    view = Utils.findRequiredView(source, R.id.iv_collect, "field 'mIvCollect' and method 'onViewClicked'");
    target.mIvCollect = Utils.castView(view, R.id.iv_collect, "field 'mIvCollect'", AutoImageView.class);
    ivCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Each of the eight handlers forwards the clicked view, so the shared onViewClicked has to
        // switch on its id.
        target.onViewClicked(p0);
      }
    });
    target.wvMain = Utils.findRequiredViewAsType(source, R.id.webView, "field 'wvMain'", WebView.class);
    // The bottom bar is only stored for the screen, and the binding sets no listener on it.
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.mPtrMain = Utils.findRequiredViewAsType(source, R.id.ptr_main, "field 'mPtrMain'", PtrFrameLayout.class);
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
    view = Utils.findRequiredView(source, R.id.tv_comment, "method 'onViewClicked'");
    tvCommentView = view;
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
    view = Utils.findRequiredView(source, R.id.iv_daohang, "method 'onViewClicked'");
    ivDaohangView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Wired last, so if img_action_left is missing the constructor throws while the seven earlier
    // listeners stay set on their views.
    view = Utils.findRequiredView(source, R.id.img_action_left, "method 'onViewClicked'");
    imgActionLeftView = view;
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
    UISearchRelicDetail target = this.target;
    // A repeated unbind throws here, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewTop = null;
    target.mTvRelicTitle = null;
    target.mIvCollect = null;
    target.wvMain = null;
    target.llBottom = null;
    target.mPtrMain = null;

    // ivCollectView still refers to iv_collect after mIvCollect was nulled above, so its listener
    // can still be removed.
    ivCollectView.setOnClickListener(null);
    ivCollectView = null;
    tvClueView.setOnClickListener(null);
    tvClueView = null;
    tvUpPhotoView.setOnClickListener(null);
    tvUpPhotoView = null;
    tvCommentView.setOnClickListener(null);
    tvCommentView = null;
    tvFootView.setOnClickListener(null);
    tvFootView = null;
    tvShareView.setOnClickListener(null);
    tvShareView = null;
    ivDaohangView.setOnClickListener(null);
    ivDaohangView = null;
    // Each listener is detached before its reference is dropped, because once the field is null
    // the view can no longer be reached from here.
    imgActionLeftView.setOnClickListener(null);
    imgActionLeftView = null;
  }
}
