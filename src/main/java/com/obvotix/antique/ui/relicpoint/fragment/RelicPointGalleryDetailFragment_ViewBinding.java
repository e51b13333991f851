/*
 * Attaches the gallery-detail fragment to its layout: five views are stored in the fragment's
 * fields, and taps on tv_choose_type go to onViewClicked with the tapped view. unbind() nulls
 * those fields, then removes the listener and drops the binder's own reference to that view.
 */
package com.obvotix.antique.ui.relicpoint.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvotix.antique.R;

import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * Binds RelicPointGalleryDetailFragment's view fields by id and routes clicks on one view to
 * onViewClicked. unbind() clears them again.
 */
public class RelicPointGalleryDetailFragment_ViewBinding implements Unbinder {
  private RelicPointGalleryDetailFragment target;

  /**
   * Kept separately so the listener can still be removed after the fragment's tvChooseType is
   * nulled.
   */
  private View tvChooseTypeView;

  @UiThread
  public RelicPointGalleryDetailFragment_ViewBinding(final RelicPointGalleryDetailFragment target, View source) {
    this.target = target;

    View view;
    target.mPtrMain = Utils.findRequiredViewAsType(source, R.id.ptr_main, "field 'mPtrMain'", PtrFrameLayout.class);
    target.mRvPhoto = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvPhoto'", RecyclerView.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_choose_type, "field 'tvChooseType' and method 'onViewClicked'");
    target.tvChooseType = Utils.castView(view, R.id.tv_choose_type, "field 'tvChooseType'", TextView.class);
    tvChooseTypeView = view;
    // The anonymous listener holds target; the debouncing base filters rapid repeat taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RelicPointGalleryDetailFragment target = this.target;
    // Throws on a second call, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPtrMain = null;
    target.mRvPhoto = null;
    target.llEmpty = null;
    target.tvChooseType = null;
    target.tvTitle = null;

    // Without this the view would keep the fragment reachable through the listener.
    tvChooseTypeView.setOnClickListener(null);
    tvChooseTypeView = null;
  }
}
