/*
 * Looks up the three views UISearchMap uses from its content view and stores them in its fields,
 * then clears them again on unbind.
 */
package com.obvotix.antique.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.TextureMapView;
import com.obvotix.antique.R;
import com.obvotix.baseProject.widget.AutoImageView;

public class UISearchMap_ViewBinding implements Unbinder {
  private UISearchMap target;

  @UiThread
  public UISearchMap_ViewBinding(UISearchMap target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UISearchMap_ViewBinding(UISearchMap target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, naming the field in
    // the message.
    target.bmapView = Utils.findRequiredViewAsType(source, R.id.bmapView, "field 'bmapView'", TextureMapView.class);
    target.rgFindMap = Utils.findRequiredViewAsType(source, R.id.rg_find_map, "field 'rgFindMap'", RadioGroup.class);
    target.imgActionLeft = Utils.findRequiredViewAsType(source, R.id.img_action_left, "field 'imgActionLeft'", AutoImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UISearchMap target = this.target;
    // A second unbind call fails here because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bmapView = null;
    target.rgFindMap = null;
    target.imgActionLeft = null;
  }
}
