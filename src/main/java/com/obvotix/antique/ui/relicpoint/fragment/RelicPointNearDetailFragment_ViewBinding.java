/*
 * Connects views in the fragment's layout to a RelicPointNearDetailFragment's fields and routes
 * clicks on the zoom text view to the fragment's onViewClicked. The constructor fills the fields
 * from the given root view, and unbind later clears them and detaches the click listener. Unbind
 * can run only once per binding instance.
 */
package com.obvotix.antique.ui.relicpoint.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.TextureMapView;
import com.obvotix.antique.R;

public class RelicPointNearDetailFragment_ViewBinding implements Unbinder {
  private RelicPointNearDetailFragment target;

  /**
   * The zoom view is kept here so that unbind can remove its listener after the fragment's field
   * has been nulled.
   */
  private View tvChooseZoomView;

  @UiThread
  public RelicPointNearDetailFragment_ViewBinding(final RelicPointNearDetailFragment target,
      View source) {
    this.target = target;

    View view;
    target.baiduMap = Utils.findRequiredViewAsType(source, R.id.baidumap, "field 'baiduMap'", TextureMapView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rgFindMap = Utils.findRequiredViewAsType(source, R.id.rg_find_map, "field 'rgFindMap'", RadioGroup.class);
    // A single lookup serves both the field and the click handler, so the description names both
    // for the error raised when the view is missing.
    view = Utils.findRequiredView(source, R.id.tv_choose_zoom, "field 'tvChooseZoom' and method 'onViewClicked'");
    target.tvChooseZoom = Utils.castView(view, R.id.tv_choose_zoom, "field 'tvChooseZoom'", TextView.class);
    tvChooseZoomView = view;
    // The debouncing listener filters rapid repeated clicks before they reach the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rbMap = Utils.findRequiredViewAsType(source, R.id.rb_map, "field 'rbMap'", RadioButton.class);
    target.rbSatellite = Utils.findRequiredViewAsType(source, R.id.rb_satellite, "field 'rbSatellite'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RelicPointNearDetailFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.baiduMap = null;
    target.tvTitle = null;
    target.rgFindMap = null;
    target.tvChooseZoom = null;
    target.rbMap = null;
    target.rbSatellite = null;

    // Removing the listener stops the view from holding the anonymous listener and, through it,
    // the fragment.
    tvChooseZoomView.setOnClickListener(null);
    tvChooseZoomView = null;
  }
}
