/*
 * Connects the activity's four view fields to views found by id, and clears them again when
 * unbound.
 */
package com.obvotix.antique.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvotix.antique.R;
import com.obvotix.antique.ui.comm.NoScrollViewPager;
import com.obvotix.baseProject.widget.AutoImageView;

public class UIMyFindList_ViewBinding implements Unbinder {
  private UIMyFindList target;

  @UiThread
  public UIMyFindList_ViewBinding(UIMyFindList target) {
    // Without an explicit root, views are looked up under the window's decor view, which holds the
    // whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UIMyFindList_ViewBinding(UIMyFindList target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has another type, naming
    // the field in the message.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_view, "field 'mViewPager'", NoScrollViewPager.class);
    target.txtActionRight = Utils.findRequiredViewAsType(source, R.id.txt_action_right, "field 'txtActionRight'", TextView.class);
    target.imgRight = Utils.findRequiredViewAsType(source, R.id.img_right, "field 'imgRight'", AutoImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UIMyFindList target = this.target;
    // A second unbind is rejected rather than ignored, and the target reference is dropped before
    // the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
    target.txtActionRight = null;
    target.imgRight = null;
  }
}
