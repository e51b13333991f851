/*
 * Binds and releases the web view of a UIPrivacy screen: construction finds R.id.webView in the
 * given view, or else in the window's decor view, and stores it in wvMain, and unbind clears that
 * field again.
 */
package com.obvotix.antique.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvotix.antique.R;

public class UIPrivacy_ViewBinding implements Unbinder {
  private UIPrivacy target;

  @UiThread
  public UIPrivacy_ViewBinding(UIPrivacy target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UIPrivacy_ViewBinding(UIPrivacy target, View source) {
    this.target = target;

    target.wvMain = Utils.findRequiredViewAsType(source, R.id.webView, "field 'wvMain'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UIPrivacy target = this.target;
    // A second unbind call fails here, because the first call has already set the target reference
    // to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wvMain = null;
  }
}
