/*
 * Connects an AntiqueFragment to its layout: the constructor looks up each required view, stores
 * it in the matching fragment field, and sends clicks on the rank area, the type area and the
 * search button to onViewClicked. unbind reverses all of this exactly once.
 */
package com.obvotix.antique.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvotix.antique.R;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class AntiqueFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a null value means the bindings have already been cleared.
   */
  private AntiqueFragment target;

  /**
   * The three clickable views are kept so unbind can remove their listeners.
   */
  private View llRankView;
  private View llTypeView;
  private View tvSearchView;

  @UiThread
  public AntiqueFragment_ViewBinding(final AntiqueFragment target, View source) {
    this.target = target;

    // The description string is used only in the exception raised when the view is missing or has
    // the wrong type.
    target.mLinTitle = Utils.findRequiredViewAsType(source, R.id.lin_title, "field 'mLinTitle'", LinearLayout.class);
    View view;
    // One lookup serves both the field and the click listener; the view is cast separately for the
    // field.
    view = Utils.findRequiredView(source, R.id.ll_rank, "field 'mLlRank' and method 'onViewClicked'");
    target.mLlRank = Utils.castView(view, R.id.ll_rank, "field 'mLlRank'", LinearLayout.class);
    llRankView = view;
    // DebouncingOnClickListener drops clicks that follow too quickly after one already handled, so
    // the fragment does not act twice on a fast double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_type, "field 'mLlType' and method 'onViewClicked'");
    target.mLlType = Utils.castView(view, R.id.ll_type, "field 'mLlType'", LinearLayout.class);
    llTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.mEditKeywords = Utils.findRequiredViewAsType(source, R.id.edit_keywords, "field 'mEditKeywords'", EditText.class);
    target.mTvRank = Utils.findRequiredViewAsType(source, R.id.tv_rank, "field 'mTvRank'", TextView.class);
    target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mTvType'", TextView.class);
    target.mIvRank = Utils.findRequiredViewAsType(source, R.id.iv_rank, "field 'mIvRank'", ImageView.class);
    target.mIvType = Utils.findRequiredViewAsType(source, R.id.iv_type, "field 'mIvType'", ImageView.class);
    target.mTvRelicPointCount = Utils.findRequiredViewAsType(source, R.id.tv_relic_point_count, "field 'mTvRelicPointCount'", TextView.class);
    target.mPtrMain = Utils.findRequiredViewAsType(source, R.id.ptr_main, "field 'mPtrMain'", PtrFrameLayout.class);
    // The search button has no field and is only bound for its click.
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onViewClicked'");
    tvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AntiqueFragment target = this.target;
    // Reading the target and then nulling it makes a second call fail here instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLinTitle = null;
    target.mLlRank = null;
    target.mLlType = null;
    target.mEditKeywords = null;
    target.mTvRank = null;
    target.mTvType = null;
    target.mIvRank = null;
    target.mIvType = null;
    target.mTvRelicPointCount = null;
    target.mPtrMain = null;

    // Removing the listeners drops their reference to the fragment, which each anonymous listener
    // captured.
    llRankView.setOnClickListener(null);
    llRankView = null;
    llTypeView.setOnClickListener(null);
    llTypeView = null;
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
  }
}
