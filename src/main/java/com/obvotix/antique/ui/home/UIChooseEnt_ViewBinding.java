/*
 * Binds UIChooseEnt's two RecyclerViews and tvAll to R.id.rv_choose, R.id.rv_address and
 * R.id.tv_all, searching the activity's decor view when no root is given. unbind nulls all three
 * fields and the stored target. Because the target is cleared first, a second unbind throws
 * IllegalStateException instead of touching the activity again.
 */
package com.obvotix.antique.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvotix.antique.R;

public class UIChooseEnt_ViewBinding implements Unbinder {
  private UIChooseEnt target;

  @UiThread
  public UIChooseEnt_ViewBinding(UIChooseEnt target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UIChooseEnt_ViewBinding(UIChooseEnt target, View source) {
    this.target = target;

    target.mRvChoose = Utils.findRequiredViewAsType(source, R.id.rv_choose, "field 'mRvChoose'", RecyclerView.class);
    target.mRvAddress = Utils.findRequiredViewAsType(source, R.id.rv_address, "field 'mRvAddress'", RecyclerView.class);
    target.tvAll = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tvAll'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UIChooseEnt target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvChoose = null;
    target.mRvAddress = null;
    target.tvAll = null;
  }
}
