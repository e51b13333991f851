/*
 * Connects UIChooseLng's nine view fields to the views with their ids inside a source view,
 * checking each one's type. The one-argument constructor uses the activity window's decor view as
 * the source. unbind nulls every field and the stored target, and a second call throws instead of
 * running again.
 */
package com.obvotix.antique.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.TextureMapView;
import com.obvotix.antique.R;
import com.obvotix.baseProject.widget.AutoImageView;

public class UIChooseLng_ViewBinding implements Unbinder {
  private UIChooseLng target;

  @UiThread
  public UIChooseLng_ViewBinding(UIChooseLng target) {
    // The whole window content serves as the search root for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UIChooseLng_ViewBinding(UIChooseLng target, View source) {
    this.target = target;

    // The quoted field name labels the failure when an id is absent or its view has another type.
    target.tvLat = Utils.findRequiredViewAsType(source, R.id.tv_lat, "field 'tvLat'", TextView.class);
    target.tvLon = Utils.findRequiredViewAsType(source, R.id.tv_lon, "field 'tvLon'", TextView.class);
    target.bmapView = Utils.findRequiredViewAsType(source, R.id.bmapView, "field 'bmapView'", TextureMapView.class);
    target.rgFindMap = Utils.findRequiredViewAsType(source, R.id.rg_find_map, "field 'rgFindMap'", RadioGroup.class);
    target.imgActionLeft = Utils.findRequiredViewAsType(source, R.id.img_action_left, "field 'imgActionLeft'", AutoImageView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", Button.class);
    target.tvMapStatus = Utils.findRequiredViewAsType(source, R.id.tv_map_status, "field 'tvMapStatus'", TextView.class);
    target.ivGpsStatus = Utils.findRequiredViewAsType(source, R.id.iv_gps_status, "field 'ivGpsStatus'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UIChooseLng target = this.target;
    // Clearing target first means any later unbind call hits this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvLat = null;
    target.tvLon = null;
    target.bmapView = null;
    target.rgFindMap = null;
    target.imgActionLeft = null;
    target.tvAddress = null;
    target.btnNext = null;
    target.tvMapStatus = null;
    target.ivGpsStatus = null;
  }
}
