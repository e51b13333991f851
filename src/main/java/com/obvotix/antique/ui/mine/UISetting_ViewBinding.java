/*
 * Connects UISetting to its layout. It stores four views on the activity: the top view and three
 * value texts for size, photo setting and map setting. Taps on the photo-setting, map-setting and
 * clear rows go to onViewClicked(View), which receives the tapped row. Only this binding holds the
 * three rows, and unbind() detaches their listeners after nulling the activity's fields. A second
 * unbind() throws IllegalStateException.
 */
package com.obvotix.antique.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvotix.antique.R;

/**
 * Binds UISetting's view fields by id and routes clicks on 3 views to onViewClicked. unbind()
 * clears them again.
 */
public class UISetting_ViewBinding implements Unbinder {
  private UISetting target;

  private View llPhotoSettingView;
  private View llMapSettingView;
  private View llClearLruView;

  @UiThread
  public UISetting_ViewBinding(UISetting target) {
    // Binds against the decor view, so setContentView must run first, as initView does.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UISetting_ViewBinding(final UISetting target, View source) {
    this.target = target;

    View view;
    // view_top is a plain View, so no type is checked for it; the three texts that follow must be
    // TextViews or their lookup throws.
    target.viewTop = Utils.findRequiredView(source, R.id.view_top, "field 'viewTop'");
    target.tvSize = Utils.findRequiredViewAsType(source, R.id.tv_size, "field 'tvSize'", TextView.class);
    target.tvPhotoSetting = Utils.findRequiredViewAsType(source, R.id.tv_photo_setting, "field 'tvPhotoSetting'", TextView.class);
    target.tvMapSetting = Utils.findRequiredViewAsType(source, R.id.tv_map_setting, "field 'tvMapSetting'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_photo_setting, "method 'onViewClicked'");
    llPhotoSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_map_setting, "method 'onViewClicked'");
    llMapSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_clear_lru, "method 'onViewClicked'");
    llClearLruView = view;
    // Like the two rows above, this one passes itself as p0, so the activity branches on its id.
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
    UISetting target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewTop = null;
    target.tvSize = null;
    target.tvPhotoSetting = null;
    target.tvMapSetting = null;

    // The listeners are removed through the binding's own references, since the activity never
    // held these rows.
    llPhotoSettingView.setOnClickListener(null);
    llPhotoSettingView = null;
    llMapSettingView.setOnClickListener(null);
    llMapSettingView = null;
    llClearLruView.setOnClickListener(null);
    llClearLruView = null;
  }
}
