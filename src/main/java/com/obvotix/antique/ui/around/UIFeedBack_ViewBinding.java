/*
 * Binds UIFeedBack's relic-point text and feedback list to their layout views, and makes four more
 * views send debounced clicks to target.onViewClicked. Only the text and list fields are set on
 * the activity. The four clickable views are held in this object's own fields, which unbind() uses
 * to clear their listeners after nulling the activity's fields.
 */
package com.obvotix.antique.ui.around;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvotix.antique.R;

/**
 * Binds UIFeedBack's view fields by id and routes clicks on 4 views to onViewClicked. unbind()
 * clears them again.
 */
public class UIFeedBack_ViewBinding implements Unbinder {
  private UIFeedBack target;

  /**
   * These views are not stored on UIFeedBack; the activity meets them only as the argument of
   * onViewClicked.
   */
  private View llOtherView;
  private View llDamageView;
  private View llNoPointView;
  private View llErrorView;

  @UiThread
  public UIFeedBack_ViewBinding(UIFeedBack target) {
    // Binds against the decor view, so setContentView must run first, as initView does.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UIFeedBack_ViewBinding(final UIFeedBack target, View source) {
    this.target = target;

    View view;
    target.tvRelicPoint = Utils.findRequiredViewAsType(source, R.id.tv_relic_point, "field 'tvRelicPoint'", TextView.class);
    target.rvFeedBack = Utils.findRequiredViewAsType(source, R.id.rv_feedBack, "field 'rvFeedBack'", RecyclerView.class);
    // Each click view is found, remembered and given its listener, in that order. unbind() later
    // clears the remembered reference.
    view = Utils.findRequiredView(source, R.id.ll_other, "method 'onViewClicked'");
    llOtherView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four views share onViewClicked and pass in the tapped view, so the method can tell
        // from it which one was tapped.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_damage, "method 'onViewClicked'");
    llDamageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_no_point, "method 'onViewClicked'");
    llNoPointView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_error, "method 'onViewClicked'");
    llErrorView = view;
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
    UIFeedBack target = this.target;
    // Throws if unbind() has already run; otherwise marks this binding as spent before clearing
    // anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRelicPoint = null;
    target.rvFeedBack = null;

    // Each listener is set to null before its view reference is dropped, which frees the anonymous
    // listener and the activity it points to.
    llOtherView.setOnClickListener(null);
    llOtherView = null;
    llDamageView.setOnClickListener(null);
    llDamageView = null;
    llNoPointView.setOnClickListener(null);
    llNoPointView = null;
    llErrorView.setOnClickListener(null);
    llErrorView = null;
  }
}
