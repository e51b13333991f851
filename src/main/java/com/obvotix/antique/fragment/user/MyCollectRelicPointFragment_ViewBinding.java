/*
 * Binds the relic-point fragment's list and pull-to-refresh fields to views found by id in the
 * inflated layout, failing at once if either is missing or of the wrong type, and nulls both in
 * unbind.
 */
package com.obvotix.antique.fragment.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvotix.antique.R;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class MyCollectRelicPointFragment_ViewBinding implements Unbinder {
  private MyCollectRelicPointFragment target;

  @UiThread
  public MyCollectRelicPointFragment_ViewBinding(MyCollectRelicPointFragment target,
      View source) {
    this.target = target;

    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    target.mPtrMain = Utils.findRequiredViewAsType(source, R.id.ptr_main, "field 'mPtrMain'", PtrFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCollectRelicPointFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes unbind one-shot; a repeat call throws rather than running again.
    this.target = null;

    target.mRvList = null;
    target.mPtrMain = null;
  }
}
