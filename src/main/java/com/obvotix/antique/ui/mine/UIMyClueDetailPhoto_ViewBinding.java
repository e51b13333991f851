/*
 * Binds the pager and page-number view of UIMyClueDetailPhoto from its window's decor view, or
 * from a given root view, and clears both fields again on unbind. Either view missing from the
 * layout makes the constructor fail.
 */
package com.obvotix.antique.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvotix.antique.R;
import com.obvotix.antique.ui.comm.HackyViewPager;

public class UIMyClueDetailPhoto_ViewBinding implements Unbinder {
  private UIMyClueDetailPhoto target;

  @UiThread
  public UIMyClueDetailPhoto_ViewBinding(UIMyClueDetailPhoto target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UIMyClueDetailPhoto_ViewBinding(UIMyClueDetailPhoto target, View source) {
    this.target = target;

    target.mVpView = Utils.findRequiredViewAsType(source, R.id.vp_view, "field 'mVpView'", HackyViewPager.class);
    target.mTvPageNumber = Utils.findRequiredViewAsType(source, R.id.tv_page_number, "field 'mTvPageNumber'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UIMyClueDetailPhoto target = this.target;
    // Unbinding twice throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVpView = null;
    target.mTvPageNumber = null;
  }
}
