/*
 * Links MyClueFragment to the list and pull-to-refresh views in its inflated layout and clears
 * them again on unbind. The constructor finds both views by id, and findRequiredViewAsType throws
 * if a view is missing or has the wrong type.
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

public class MyClueFragment_ViewBinding implements Unbinder {
  private MyClueFragment target;

  @UiThread
  public MyClueFragment_ViewBinding(MyClueFragment target, View source) {
    this.target = target;

    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    target.mPtrMain = Utils.findRequiredViewAsType(source, R.id.ptr_main, "field 'mPtrMain'", PtrFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyClueFragment target = this.target;
    // A second unbind call fails, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the fragment's view fields so they no longer point at the destroyed views.
    target.mRvList = null;
    target.mPtrMain = null;
  }
}
