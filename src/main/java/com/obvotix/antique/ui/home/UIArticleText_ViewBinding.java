/*
 * Binds UIArticleText's mTvContent to the R.id.tv_content TextView and searches the activity's
 * decor view when no root view is given. unbind nulls both the field and the stored target. The
 * cleared target then makes any second unbind throw IllegalStateException.
 */
package com.obvotix.antique.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvotix.antique.R;

public class UIArticleText_ViewBinding implements Unbinder {
  private UIArticleText target;

  @UiThread
  public UIArticleText_ViewBinding(UIArticleText target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UIArticleText_ViewBinding(UIArticleText target, View source) {
    this.target = target;

    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UIArticleText target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvContent = null;
  }
}
