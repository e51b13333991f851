/*
 * Connects the splash activity's version TextView through ButterKnife: the constructor finds
 * tv_version under the given root, or under the decor view by default, and stores it on the
 * target; unbind() reverses that.
 */
package com.obvotix.antique.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvotix.antique.R;

/**
 * Binds UISplash's view fields by id. unbind() clears them again.
 */
public class UISplash_ViewBinding implements Unbinder {
  private UISplash target;

  @UiThread
  public UISplash_ViewBinding(UISplash target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UISplash_ViewBinding(UISplash target, View source) {
    this.target = target;

    target.mTvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'mTvVersion'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UISplash target = this.target;
    // Only one unbind is allowed: the first call nulls target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvVersion = null;
  }
}
