/*
 * Fills a UIChooseRelic screen's tab layout and view pager fields by id, and nulls both in
 * unbind(). No listeners are set here.
 */
package com.obvotix.antique.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvotix.antique.R;

/**
 * Binds UIChooseRelic's view fields by id. unbind() clears them again.
 */
public class UIChooseRelic_ViewBinding implements Unbinder {
  private UIChooseRelic target;

  @UiThread
  public UIChooseRelic_ViewBinding(UIChooseRelic target) {
    // Binds against the decor view, so setContentView must run first, as initView does.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UIChooseRelic_ViewBinding(UIChooseRelic target, View source) {
    this.target = target;

    // The ids tabs and vp_view must exist with these classes, or the constructor throws, before
    // mViewPager is bound if tabs is the one that fails.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_view, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UIChooseRelic target = this.target;
    // A second unbind throws here, because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
