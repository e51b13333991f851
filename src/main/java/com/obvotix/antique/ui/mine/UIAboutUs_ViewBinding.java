/*
 * ButterKnife binding for UIAboutUs. It finds the required webView in the given root view and
 * stores it in wvMain, and unbind clears that field again.
 */
package com.obvotix.antique.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvotix.antique.R;

public class UIAboutUs_ViewBinding implements Unbinder {
  private UIAboutUs target;

  @UiThread
  public UIAboutUs_ViewBinding(UIAboutUs target) {
    // With no root view given, the activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UIAboutUs_ViewBinding(UIAboutUs target, View source) {
    this.target = target;

    // Fails at once if the layout has no R.id.webView or it is not a WebView.
    target.wvMain = Utils.findRequiredViewAsType(source, R.id.webView, "field 'wvMain'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UIAboutUs target = this.target;
    // A second unbind throws because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wvMain = null;
  }
}
