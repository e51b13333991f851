/*
 * Connects a UIBigPhoto screen to its layout by filling the page-number label and pager fields and
 * giving two views debounced click listeners that forward the clicked view to onViewClicked. The
 * constructor must run once after the layout is set, and unbind() must run at most once. After
 * unbind() the screen's fields are null, and any use of them throws a NullPointerException.
 */
package com.obvotix.antique.ui.comm;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvotix.antique.R;

/**
 * Binds UIBigPhoto's view fields by id and routes clicks on 2 views to onViewClicked. unbind()
 * clears them again.
 */
public class UIBigPhoto_ViewBinding implements Unbinder {
  private UIBigPhoto target;

  /**
   * Holds img_right only so unbind can remove its listener, because the screen has no field for
   * this view.
   */
  private View imgRightView;
  private View imgBackView;

  @UiThread
  public UIBigPhoto_ViewBinding(UIBigPhoto target) {
    // Binds against the decor view, so setContentView must run first, as initView does.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UIBigPhoto_ViewBinding(final UIBigPhoto target, View source) {
    this.target = target;

    View view;
    target.tvPageNumber = Utils.findRequiredViewAsType(source, R.id.tv_page_number, "field 'tvPageNumber'", TextView.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    // This is a required lookup, so a layout without img_right makes the constructor throw here
    // instead of leaving a view without a listener.
    view = Utils.findRequiredView(source, R.id.img_right, "method 'onViewClicked'");
    imgRightView = view;
    // Butter Knife's debouncing listener ignores a click that arrives before the previous click's
    // frame has passed, and this holds across all of its listeners.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on, so a single onViewClicked can tell img_right from
        // img_back by id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_back, "method 'onViewClicked'");
    imgBackView = view;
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
    UIBigPhoto target = this.target;
    // target doubles as the bound flag, so once it is cleared a second unbind throws instead of
    // touching null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPageNumber = null;
    target.viewPager = null;

    imgRightView.setOnClickListener(null);
    imgRightView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
