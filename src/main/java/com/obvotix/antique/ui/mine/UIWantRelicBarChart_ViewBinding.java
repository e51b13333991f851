/*
 * Connects UIWantRelicBarChart's pie chart and legend layout fields to views in its layout and
 * sets them back to null on unbind. Binding throws if either id is missing or has the wrong type,
 * and a second unbind throws.
 */
package com.obvotix.antique.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvotix.antique.R;
import com.teaanddogdog.mpandroidchartutil.PieChartFixCover;

public class UIWantRelicBarChart_ViewBinding implements Unbinder {
  private UIWantRelicBarChart target;

  @UiThread
  public UIWantRelicBarChart_ViewBinding(UIWantRelicBarChart target) {
    // The decor view is used as the root, so the lookups cover the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UIWantRelicBarChart_ViewBinding(UIWantRelicBarChart target, View source) {
    this.target = target;

    target.whatPieChart = Utils.findRequiredViewAsType(source, R.id.what_pieChart, "field 'whatPieChart'", PieChartFixCover.class);
    target.mLegendLayout1 = Utils.findRequiredViewAsType(source, R.id.legend_layout1, "field 'mLegendLayout1'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UIWantRelicBarChart target = this.target;
    // A null target means unbind already ran, so it fails instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.whatPieChart = null;
    target.mLegendLayout1 = null;
  }
}
