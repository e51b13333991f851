/*
 * Copies the rv_list and ptr_main views from the given root into MyFootFragment's fields when
 * constructed, and nulls them again on unbind. Because unbind also clears target, a second call
 * throws IllegalStateException.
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

/**
  * Class: 我的足迹
  */

public class MyFootFragment_ViewBinding implements Unbinder {
  private MyFootFragment target;

  @UiThread
  public MyFootFragment_ViewBinding(MyFootFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent from source or the view has another type.
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    target.mPtrMain = Utils.findRequiredViewAsType(source, R.id.ptr_main, "field 'mPtrMain'", PtrFrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFootFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvList = null;
    target.mPtrMain = null;
  }
}
