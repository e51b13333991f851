/*
 * Binds MyExpFragment's list and pull-to-refresh container from the inflated view, and clears both
 * fields again on unbind.
 */
package com.obvotix.antique.fragment.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvotix.antique.R;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class MyExpFragment_ViewBinding implements Unbinder {
  private MyExpFragment target;

  @UiThread
  public MyExpFragment_ViewBinding(MyExpFragment target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing or the view is of another class.
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    target.mPtrMain = Utils.findRequiredViewAsType(source, R.id.ptr_main, "field 'mPtrMain'", PtrFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyExpFragment target = this.target;
    // A second unbind throws, since the target reference is dropped on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvList = null;
    target.mPtrMain = null;
  }
}
