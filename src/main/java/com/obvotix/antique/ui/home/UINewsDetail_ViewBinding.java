/*
 * Fills UINewsDetail's five view fields from its layout by id and clears them again on unbind. No
 * listeners are attached, so unbind only has to null the fields. A missing view, or one of the
 * wrong type, throws an exception that names the field.
 */
package com.obvotix.antique.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvotix.antique.R;
import com.obvotix.baseProject.widget.AutoImageView;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class UINewsDetail_ViewBinding implements Unbinder {
  private UINewsDetail target;

  @UiThread
  public UINewsDetail_ViewBinding(UINewsDetail target) {
    // The default root is the window's decor view, so the activity's content view must be set
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UINewsDetail_ViewBinding(UINewsDetail target, View source) {
    this.target = target;

    target.mViewTop = Utils.findRequiredView(source, R.id.view_top, "field 'mViewTop'");
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
    target.mPtrMain = Utils.findRequiredViewAsType(source, R.id.ptr_main, "field 'mPtrMain'", PtrFrameLayout.class);
    target.mTxtActionTitle = Utils.findRequiredViewAsType(source, R.id.txt_action_title, "field 'mTxtActionTitle'", TextView.class);
    target.mImgActionLeft = Utils.findRequiredViewAsType(source, R.id.img_action_left, "field 'mImgActionLeft'", AutoImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UINewsDetail target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a second unbind hits the check above and throws.
    this.target = null;

    target.mViewTop = null;
    target.mWebView = null;
    target.mPtrMain = null;
    target.mTxtActionTitle = null;
    target.mImgActionLeft = null;
  }
}
