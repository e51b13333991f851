/*
 * Connects UIRelicPointDetail to its layout. The constructor stores thirteen views on the
 * activity, from images and texts to the dot strip and a ViewPager. It routes taps on seven views
 * to onViewClicked(View), which receives the tapped view. ll_close and ll_add are both fields and
 * click targets, so each is found once, cast for its field and also kept here. img_right, ll_lead,
 * ll_comment, ll_feedback and ll_foot are kept only here. unbind() nulls the thirteen fields,
 * detaches the seven listeners through the binding's references and throws if called a second
 * time.
 */
package com.obvotix.antique.ui.relicpoint;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvotix.antique.R;

/**
 * Binds UIRelicPointDetail's view fields by id and routes clicks on 7 views to onViewClicked.
 * unbind() clears them again.
 */
public class UIRelicPointDetail_ViewBinding implements Unbinder {
  private UIRelicPointDetail target;

  /**
   * llCloseView and llAddView duplicate target.llClose and target.llAdd, so the listeners can
   * still be removed after unbind() nulls those fields.
   */
  private View llCloseView;
  private View llAddView;
  private View imgRightView;
  private View llLeadView;
  private View llCommentView;
  private View llFeedbackView;
  private View llFootView;

  @UiThread
  public UIRelicPointDetail_ViewBinding(UIRelicPointDetail target) {
    // Binds against the decor view, so setContentView must run first, as initView does.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UIRelicPointDetail_ViewBinding(final UIRelicPointDetail target, View source) {
    this.target = target;

    View view;
    target.ivRelicPointAlia = Utils.findRequiredViewAsType(source, R.id.iv_relic_point_alia, "field 'ivRelicPointAlia'", ImageView.class);
    // view_top is a plain View with no type check.
    target.mViewTop = Utils.findRequiredView(source, R.id.view_top, "field 'mViewTop'");
    target.ivRelicPointLogo = Utils.findRequiredViewAsType(source, R.id.iv_relic_point_logo, "field 'ivRelicPointLogo'", ImageView.class);
    target.tvRelicPoint = Utils.findRequiredViewAsType(source, R.id.tv_relic_point, "field 'tvRelicPoint'", TextView.class);
    target.tvRelicPointAlia = Utils.findRequiredViewAsType(source, R.id.tv_relic_point_alia, "field 'tvRelicPointAlia'", TextView.class);
    target.ivRelicPointName = Utils.findRequiredViewAsType(source, R.id.iv_relic_point_name, "field 'ivRelicPointName'", ImageView.class);
    target.tvRelicName = Utils.findRequiredViewAsType(source, R.id.tv_relic_name, "field 'tvRelicName'", TextView.class);
    target.tvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'tvDistance'", TextView.class);
    // tv_navigate is stored like the other texts; this binding attaches no listener to it.
    target.tvNavigate = Utils.findRequiredViewAsType(source, R.id.tv_navigate, "field 'tvNavigate'", TextView.class);
    // The message names both the field and the method, so a missing ll_close reports both uses at
    // once.
    view = Utils.findRequiredView(source, R.id.ll_close, "field 'llClose' and method 'onViewClicked'");
    // castView throws IllegalStateException if ll_close is not a LinearLayout; the listener goes
    // on the raw view.
    target.llClose = Utils.castView(view, R.id.ll_close, "field 'llClose'", LinearLayout.class);
    llCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_add, "field 'llAdd' and method 'onViewClicked'");
    target.llAdd = Utils.castView(view, R.id.ll_add, "field 'llAdd'", LinearLayout.class);
    llAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // dot_linear must be a LinearLayout and vp_view a ViewPager; binding the pager here does not
    // give it an adapter.
    target.dotLinear = Utils.findRequiredViewAsType(source, R.id.dot_linear, "field 'dotLinear'", LinearLayout.class);
    target.vpView = Utils.findRequiredViewAsType(source, R.id.vp_view, "field 'vpView'", ViewPager.class);
    // The remaining five click targets have no activity field; their listeners are the only reason
    // these views are looked up.
    view = Utils.findRequiredView(source, R.id.img_right, "method 'onViewClicked'");
    imgRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_lead, "method 'onViewClicked'");
    llLeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_comment, "method 'onViewClicked'");
    llCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_feedback, "method 'onViewClicked'");
    llFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_foot, "method 'onViewClicked'");
    llFootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every one of the seven listeners passes its own view, so onViewClicked must handle all
        // seven ids.
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UIRelicPointDetail target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivRelicPointAlia = null;
    target.mViewTop = null;
    target.ivRelicPointLogo = null;
    target.tvRelicPoint = null;
    target.tvRelicPointAlia = null;
    target.ivRelicPointName = null;
    target.tvRelicName = null;
    target.tvDistance = null;
    target.tvNavigate = null;
    target.llClose = null;
    target.llAdd = null;
    target.dotLinear = null;
    target.vpView = null;

    // The listeners are detached last, after the fields are nulled, using the binding's own copies
    // of the views.
    llCloseView.setOnClickListener(null);
    llCloseView = null;
    llAddView.setOnClickListener(null);
    llAddView = null;
    imgRightView.setOnClickListener(null);
    imgRightView = null;
    llLeadView.setOnClickListener(null);
    llLeadView = null;
    llCommentView.setOnClickListener(null);
    llCommentView = null;
    llFeedbackView.setOnClickListener(null);
    llFeedbackView = null;
    llFootView.setOnClickListener(null);
    llFootView = null;
  }
}
