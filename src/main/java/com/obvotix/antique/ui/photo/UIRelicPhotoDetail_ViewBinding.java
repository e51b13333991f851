/*
 * Connects a UIRelicPhotoDetail to its layout by finding the views img_right and img_action_left
 * and assigning them to its two AutoImageView fields. The one-argument constructor searches the
 * activity window's decor view, and unbind nulls both fields again.
 */
package com.obvotix.antique.ui.photo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvotix.antique.R;
import com.obvotix.baseProject.widget.AutoImageView;

public class UIRelicPhotoDetail_ViewBinding implements Unbinder {
  private UIRelicPhotoDetail target;

  @UiThread
  public UIRelicPhotoDetail_ViewBinding(UIRelicPhotoDetail target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UIRelicPhotoDetail_ViewBinding(UIRelicPhotoDetail target, View source) {
    this.target = target;

    target.mImgRight = Utils.findRequiredViewAsType(source, R.id.img_right, "field 'mImgRight'", AutoImageView.class);
    target.imgActionLeft = Utils.findRequiredViewAsType(source, R.id.img_action_left, "field 'imgActionLeft'", AutoImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UIRelicPhotoDetail target = this.target;
    // The target is cleared on the first unbind, so a second call finds null and throws instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgRight = null;
    target.imgActionLeft = null;
  }
}
