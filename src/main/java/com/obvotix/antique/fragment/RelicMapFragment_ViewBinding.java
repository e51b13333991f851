/*
 * Binds views from RelicMapFragment's layout into that fragment's fields by id, and routes clicks
 * on five views to its onViewClicked method. Utils.findRequiredView throws if an id is absent from
 * the layout, so each bound id must exist in the inflated view. The constructor does all the
 * binding; unbind reverses it once, clearing the fields and detaching the click listeners.
 */
package com.obvotix.antique.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.TextureMapView;
import com.obvotix.antique.R;
import com.obvotix.baseProject.widget.AutoImageView;

public class RelicMapFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null here means the bindings have already been
   * released.
   */
  private RelicMapFragment target;

  /**
   * Views with click listeners are kept in these fields so unbind can detach them; ll_find and
   * ll_show_text are kept only here, with no field on the fragment.
   */
  private View viewLlLocal;

  private View viewIvSelect;

  private View viewLlGuideKeywords;

  private View viewLlFind;

  private View viewLlShowText;

  /**
   * Must run on the UI thread with the fragment's inflated root as source; clickable views are
   * found with findRequiredView and then cast, so one lookup serves both the field and the
   * listener.
   */
  @UiThread
  public RelicMapFragment_ViewBinding(final RelicMapFragment target, View source) {
    this.target = target;

    View view;
    target.mapView = Utils.findRequiredViewAsType(source, R.id.bmapView, "field 'mapView'", TextureMapView.class);
    target.mRgAroundMap = Utils.findRequiredViewAsType(source, R.id.rg_around_map, "field 'mRgAroundMap'", RadioGroup.class);
    target.mViewTop = Utils.findRequiredView(source, R.id.view_top, "field 'mViewTop'");
    target.mIvReturn = Utils.findRequiredViewAsType(source, R.id.iv_return, "field 'mIvReturn'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitle'", RelativeLayout.class);
    target.mViewShadow = Utils.findRequiredViewAsType(source, R.id.view_shadow, "field 'mViewShadow'", TextView.class);
    target.tvAroundTitle = Utils.findRequiredViewAsType(source, R.id.tv_around_title, "field 'tvAroundTitle'", TextView.class);
    target.tvShowText = Utils.findRequiredViewAsType(source, R.id.tv_show_text, "field 'tvShowText'", TextView.class);
    target.ivShowText = Utils.findRequiredViewAsType(source, R.id.iv_show_text, "field 'ivShowText'", ImageView.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_local, "field 'llLocal' and method 'onViewClicked'");
    target.llLocal = Utils.castView(view, R.id.ll_local, "field 'llLocal'", LinearLayout.class);
    viewLlLocal = view;
    // DebouncingOnClickListener drops a click that arrives before its reset after the previous
    // click has run, so fast double taps call onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.txtArea = Utils.findRequiredViewAsType(source, R.id.txt_area, "field 'txtArea'", TextView.class);
    target.llArea = Utils.findRequiredViewAsType(source, R.id.ll_area, "field 'llArea'", LinearLayout.class);
    target.ivSetting = Utils.findRequiredViewAsType(source, R.id.iv_setting, "field 'ivSetting'", AutoImageView.class);
    target.rbMap = Utils.findRequiredViewAsType(source, R.id.rb_map, "field 'rbMap'", RadioButton.class);
    target.rbSatellite = Utils.findRequiredViewAsType(source, R.id.rb_satellite, "field 'rbSatellite'", RadioButton.class);
    target.guideKeywords = Utils.findRequiredViewAsType(source, R.id.guide_keywords, "field 'guideKeywords'", ImageView.class);
    target.ivLocal = Utils.findRequiredViewAsType(source, R.id.iv_local, "field 'ivLocal'", ImageView.class);
    target.tvLocal = Utils.findRequiredViewAsType(source, R.id.tv_local, "field 'tvLocal'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_select, "field 'ivSelect' and method 'onViewClicked'");
    target.ivSelect = Utils.castView(view, R.id.iv_select, "field 'ivSelect'", AutoImageView.class);
    viewIvSelect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvGpsStatus = Utils.findRequiredViewAsType(source, R.id.tv_gps_status, "field 'tvGpsStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_guide_keywords, "field 'llGuideKeywords' and method 'onViewClicked'");
    target.llGuideKeywords = Utils.castView(view, R.id.ll_guide_keywords, "field 'llGuideKeywords'", LinearLayout.class);
    viewLlGuideKeywords = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llGuideLocal = Utils.findRequiredViewAsType(source, R.id.ll_guide_local, "field 'llGuideLocal'", LinearLayout.class);
    target.guideRelic = Utils.findRequiredViewAsType(source, R.id.guide_relic, "field 'guideRelic'", ImageView.class);
    // This view has no field on the fragment, so the error text names only the method, and the
    // listener is the only thing bound.
    view = Utils.findRequiredView(source, R.id.ll_find, "method 'onViewClicked'");
    viewLlFind = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_show_text, "method 'onViewClicked'");
    viewLlShowText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RelicMapFragment target = this.target;
    // A second call fails with an exception instead of silently clearing an already cleared
    // fragment.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every bound field lets the fragment drop its references to the old views once the
    // view is destroyed.
    target.mapView = null;
    target.mRgAroundMap = null;
    target.mViewTop = null;
    target.mIvReturn = null;
    target.mTitle = null;
    target.mViewShadow = null;
    target.tvAroundTitle = null;
    target.tvShowText = null;
    target.ivShowText = null;
    target.llTitle = null;
    target.llLocal = null;
    target.txtArea = null;
    target.llArea = null;
    target.ivSetting = null;
    target.rbMap = null;
    target.rbSatellite = null;
    target.guideKeywords = null;
    target.ivLocal = null;
    target.tvLocal = null;
    target.ivSelect = null;
    target.tvGpsStatus = null;
    target.llGuideKeywords = null;
    target.llGuideLocal = null;
    target.guideRelic = null;

    // Listeners are removed as well as the references, because each listener holds the fragment
    // and would keep it reachable through the views.
    viewLlLocal.setOnClickListener(null);
    viewLlLocal = null;
    viewIvSelect.setOnClickListener(null);
    viewIvSelect = null;
    viewLlGuideKeywords.setOnClickListener(null);
    viewLlGuideKeywords = null;
    viewLlFind.setOnClickListener(null);
    viewLlFind = null;
    viewLlShowText.setOnClickListener(null);
    viewLlShowText = null;
  }
}
