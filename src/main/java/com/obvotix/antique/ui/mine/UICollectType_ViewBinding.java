/*
 * Connects UICollectType to two clickable rows, ll_relic_point_collect and ll_photo_collect, and
 * both forward the tapped view to onViewClicked(View). No view is stored on the activity itself.
 * The binding holds the row references only so that unbind() can remove the listeners, and
 * unbind() may run once per binding.
 */
package com.obvotix.antique.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvotix.antique.R;

/**
 * Finds UICollectType's clickable views by id and routes clicks on 2 views to onViewClicked.
 * unbind() clears them again.
 */
public class UICollectType_ViewBinding implements Unbinder {
  private UICollectType target;

  private View llRelicPointCollectView;
  private View llPhotoCollectView;

  @UiThread
  public UICollectType_ViewBinding(UICollectType target) {
    // Binds against the decor view, so setContentView must run first, as initView does.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UICollectType_ViewBinding(final UICollectType target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException if the layout lacks this id, and the message names
    // onViewClicked as the binding that needed the view.
    view = Utils.findRequiredView(source, R.id.ll_relic_point_collect, "method 'onViewClicked'");
    llRelicPointCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both rows share this callback, so the activity must branch on p0's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_photo_collect, "method 'onViewClicked'");
    llPhotoCollectView = view;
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
    UICollectType target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nothing was set on the activity, so unbind() only has listeners to remove.
    llRelicPointCollectView.setOnClickListener(null);
    llRelicPointCollectView = null;
    llPhotoCollectView.setOnClickListener(null);
    llPhotoCollectView = null;
  }
}
