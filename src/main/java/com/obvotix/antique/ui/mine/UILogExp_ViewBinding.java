/*
 * Finds UILogExp's tab layout, view pager and title-bar icon by id and assigns them to its fields,
 * failing at bind time if any view is absent or of another class. unbind clears the fields once; a
 * second call throws because the target reference is already null.
 */
package com.obvotix.antique.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvotix.antique.R;
import com.obvotix.antique.ui.comm.NoScrollViewPager;
import com.obvotix.baseProject.widget.AutoImageView;

public class UILogExp_ViewBinding implements Unbinder {
  private UILogExp target;

  @UiThread
  public UILogExp_ViewBinding(UILogExp target) {
    // Uses the window's decor view as the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UILogExp_ViewBinding(UILogExp target, View source) {
    this.target = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_view, "field 'mViewPager'", NoScrollViewPager.class);
    target.imgRight = Utils.findRequiredViewAsType(source, R.id.img_right, "field 'imgRight'", AutoImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UILogExp target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
    target.imgRight = null;
  }
}
