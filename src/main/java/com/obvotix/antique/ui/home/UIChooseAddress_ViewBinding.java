/*
 * Fills nine view fields of a UIChooseAddress screen from its layout: two lists, a side index bar,
 * a search box with its delete and cancel views, and three containers. No listeners are attached
 * here. Each lookup is required and type-checked, so one missing or mistyped id fails the whole
 * constructor. unbind() nulls the same nine fields and can succeed only once.
 */
package com.obvotix.antique.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gjiazhe.wavesidebar.WaveSideBar;
import com.obvotix.antique.R;

/**
 * Binds UIChooseAddress's view fields by id. unbind() clears them again.
 */
public class UIChooseAddress_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and the only state this binding keeps.
   */
  private UIChooseAddress target;

  @UiThread
  public UIChooseAddress_ViewBinding(UIChooseAddress target) {
    // Binds against the decor view, so setContentView must run first, as initView does.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is not final here because no listener closure captures it, unlike the bindings that
   * wire clicks.
   */
  @UiThread
  public UIChooseAddress_ViewBinding(UIChooseAddress target, View source) {
    this.target = target;

    target.mRvAddress = Utils.findRequiredViewAsType(source, R.id.rv_address, "field 'mRvAddress'", RecyclerView.class);
    target.rvSearch = Utils.findRequiredViewAsType(source, R.id.rv_search, "field 'rvSearch'", RecyclerView.class);
    target.sideBar = Utils.findRequiredViewAsType(source, R.id.side_bar, "field 'sideBar'", WaveSideBar.class);
    // The message names the field etAreaSearch rather than the id edit_area_search, so a failure
    // points at the screen's declaration.
    target.etAreaSearch = Utils.findRequiredViewAsType(source, R.id.edit_area_search, "field 'etAreaSearch'", EditText.class);
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    target.flSearch = Utils.findRequiredViewAsType(source, R.id.fl_search, "field 'flSearch'", FrameLayout.class);
    target.flArea = Utils.findRequiredViewAsType(source, R.id.fl_area, "field 'flArea'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UIChooseAddress target = this.target;
    // A repeated unbind lands here, because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvAddress = null;
    target.rvSearch = null;
    target.sideBar = null;
    target.etAreaSearch = null;
    target.ivDelete = null;
    target.tvCancel = null;
    target.llTitle = null;
    target.flSearch = null;
    target.flArea = null;
  }
}
