/*
 * Connects UIArticleH5's wvMain field to the R.id.webView view and disconnects it again on unbind.
 * The one-argument constructor searches the activity's decor view. unbind clears both the field
 * and the stored target, so a second unbind throws IllegalStateException.
 */
package com.obvotix.antique.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvotix.antique.R;

public class UIArticleH5_ViewBinding implements Unbinder {
  private UIArticleH5 target;

  @UiThread
  public UIArticleH5_ViewBinding(UIArticleH5 target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UIArticleH5_ViewBinding(UIArticleH5 target, View source) {
    this.target = target;

    target.wvMain = Utils.findRequiredViewAsType(source, R.id.webView, "field 'wvMain'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UIArticleH5 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wvMain = null;
  }
}
