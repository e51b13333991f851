package com.obvotix.antique.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.TextureMapView;
import com.obvotix.antique.R;
import com.obvotix.baseProject.widget.AutoImageView;

/**
 * Binds AroundFragment's view fields by id and routes clicks on 4 views to onViewClicked. unbind()
 * clears them again.
 */
public class AroundFragment_ViewBinding implements Unbinder {
  private AroundFragment target;

  private View ivReturnView;
  private View ivLegendView;
  private View ivSelectView;
  private View ivLocalView;

  @UiThread
  public AroundFragment_ViewBinding(final AroundFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_return, "field 'mIvReturn' and method 'onViewClicked'");
    target.mIvReturn = Utils.castView(view, R.id.iv_return, "field 'mIvReturn'", ImageView.class);
    ivReturnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_legend, "field 'mIvLegend' and method 'onViewClicked'");
    target.mIvLegend = Utils.castView(view, R.id.iv_legend, "field 'mIvLegend'", AutoImageView.class);
    ivLegendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRgAroundMap = Utils.findRequiredViewAsType(source, R.id.rg_around_map, "field 'mRgAroundMap'", RadioGroup.class);
    target.mViewTop = Utils.findRequiredView(source, R.id.view_top, "field 'mViewTop'");
    target.mapView = Utils.findRequiredViewAsType(source, R.id.bmapView, "field 'mapView'", TextureMapView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_select, "method 'onViewClicked'");
    ivSelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_local, "method 'onViewClicked'");
    ivLocalView = view;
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
    AroundFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvReturn = null;
    target.mIvLegend = null;
    target.mRgAroundMap = null;
    target.mViewTop = null;
    target.mapView = null;
    target.mTitle = null;

    ivReturnView.setOnClickListener(null);
    ivReturnView = null;
    ivLegendView.setOnClickListener(null);
    ivLegendView = null;
    ivSelectView.setOnClickListener(null);
    ivSelectView = null;
    ivLocalView.setOnClickListener(null);
    ivLocalView = null;
  }
}
