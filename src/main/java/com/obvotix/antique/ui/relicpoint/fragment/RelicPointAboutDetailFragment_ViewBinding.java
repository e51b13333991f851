/*
 * Connects the about-detail fragment to its inflated layout: the constructor stores four views
 * found in source into the fragment's fields, and unbind() nulls those fields so the fragment no
 * longer holds the views. Run the constructor on the UI thread, once per inflated view.
 */
package com.obvotix.antique.ui.relicpoint.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvotix.antique.R;

import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * Binds RelicPointAboutDetailFragment's view fields by id. unbind() clears them again.
 */
public class RelicPointAboutDetailFragment_ViewBinding implements Unbinder {
  private RelicPointAboutDetailFragment target;

  @UiThread
  public RelicPointAboutDetailFragment_ViewBinding(RelicPointAboutDetailFragment target, View source) {
    this.target = target;

    // Fails with an exception if rv_list is absent or not a RecyclerView; the quoted text names
    // the field in that message.
    target.mRvPhoto = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvPhoto'", RecyclerView.class);
    target.mPtrMain = Utils.findRequiredViewAsType(source, R.id.ptr_main, "field 'mPtrMain'", PtrFrameLayout.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RelicPointAboutDetailFragment target = this.target;
    // A second unbind() lands here, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvPhoto = null;
    target.mPtrMain = null;
    target.llEmpty = null;
    target.tvTitle = null;
  }
}
