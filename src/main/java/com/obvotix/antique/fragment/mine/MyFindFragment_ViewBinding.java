/*
 * Wires the RecyclerView and PtrFrameLayout of MyFindFragment by id when ButterKnife binds the
 * fragment, and sets both fields back to null in unbind.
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

public class MyFindFragment_ViewBinding implements Unbinder {
  private MyFindFragment target;

  @UiThread
  public MyFindFragment_ViewBinding(MyFindFragment target, View source) {
    this.target = target;

    // Throws if no view with this id exists or it has another type, so the layout must provide
    // both views.
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    target.mPtrMain = Utils.findRequiredViewAsType(source, R.id.ptr_main, "field 'mPtrMain'", PtrFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFindFragment target = this.target;
    // A second unbind fails, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvList = null;
    target.mPtrMain = null;
  }
}
