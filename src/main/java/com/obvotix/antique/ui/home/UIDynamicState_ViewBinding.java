/*
 * Binding helper that looks up the rv_list and ptr_main views in a source view and assigns them to
 * the activity's fields. It fails if either view is missing or has another type. The one-argument
 * constructor uses the window's decor view as the source. unbind nulls both fields and throws if
 * called a second time.
 */
package com.obvotix.antique.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvotix.antique.R;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class UIDynamicState_ViewBinding implements Unbinder {
  private UIDynamicState target;

  @UiThread
  public UIDynamicState_ViewBinding(UIDynamicState target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UIDynamicState_ViewBinding(UIDynamicState target, View source) {
    this.target = target;

    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    target.mPtrMain = Utils.findRequiredViewAsType(source, R.id.ptr_main, "field 'mPtrMain'", PtrFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UIDynamicState target = this.target;
    // Clearing target makes a second unbind detectable.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvList = null;
    target.mPtrMain = null;
  }
}
