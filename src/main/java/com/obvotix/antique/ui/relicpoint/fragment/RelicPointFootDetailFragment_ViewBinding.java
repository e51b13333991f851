/*
 * Attaches the foot-detail fragment to its layout and forwards taps on tv_new and tv_time to the
 * fragment's single onViewClicked, which receives the tapped view and so must tell the two apart
 * by its id. The binder keeps its own references to those two views so unbind() can detach their
 * listeners after nulling the fragment's eight fields.
 */
package com.obvotix.antique.ui.relicpoint.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvotix.antique.R;

import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * Binds RelicPointFootDetailFragment's view fields by id and routes clicks on 2 views to
 * onViewClicked. unbind() clears them again.
 */
public class RelicPointFootDetailFragment_ViewBinding implements Unbinder {
  private RelicPointFootDetailFragment target;

  /**
   * Held only so unbind() can remove the click listeners; the fragment's own fields are nulled
   * before that.
   */
  private View tvNewView;
  private View tvTimeView;

  @UiThread
  public RelicPointFootDetailFragment_ViewBinding(final RelicPointFootDetailFragment target, View source) {
    this.target = target;

    View view;
    target.mRvPhoto = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvPhoto'", RecyclerView.class);
    target.mPtrMain = Utils.findRequiredViewAsType(source, R.id.ptr_main, "field 'mPtrMain'", PtrFrameLayout.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // findRequiredView plus castView gives both the untyped view for the listener and the typed
    // field, each failing with an exception if the id is absent or the class differs.
    view = Utils.findRequiredView(source, R.id.tv_new, "field 'tvNew' and method 'onViewClicked'");
    target.tvNew = Utils.castView(view, R.id.tv_new, "field 'tvNew'", TextView.class);
    tvNewView = view;
    // The listener captures target, so it keeps the fragment reachable until unbind() clears it;
    // the debouncing base class filters rapid repeat taps before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_time, "field 'tvTime' and method 'onViewClicked'");
    target.tvTime = Utils.castView(view, R.id.tv_time, "field 'tvTime'", TextView.class);
    tvTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvTimeList = Utils.findRequiredViewAsType(source, R.id.rv_time_list, "field 'rvTimeList'", RecyclerView.class);
    target.rlMap = Utils.findRequiredViewAsType(source, R.id.rl_map, "field 'rlMap'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RelicPointFootDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvPhoto = null;
    target.mPtrMain = null;
    target.llEmpty = null;
    target.tvTitle = null;
    target.tvNew = null;
    target.tvTime = null;
    target.rvTimeList = null;
    target.rlMap = null;

    // Clearing the listeners releases the captured fragment from views that may outlive it.
    tvNewView.setOnClickListener(null);
    tvNewView = null;
    tvTimeView.setOnClickListener(null);
    tvTimeView = null;
  }
}
