/*
 * On construction, fills each view field of HomeBottomFragment from the view with the matching id
 * under source. Utils.findRequiredViewAsType fails if a view is missing or has the wrong type.
 * unbind sets every field back to null.
 */
package com.obvotix.antique.fragment.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvotix.antique.R;

/**
 * Kept by the fragment as its Unbinder; the target reference lets unbind reach the fields.
 */
public class HomeBottomFragment_ViewBinding implements Unbinder {
  private HomeBottomFragment target;

  @UiThread
  public HomeBottomFragment_ViewBinding(HomeBottomFragment target, View source) {
    this.target = target;

    target.mTvDynamic = Utils.findRequiredViewAsType(source, R.id.tv_dynamic, "field 'mTvDynamic'", TextView.class);
    target.mRvNews = Utils.findRequiredViewAsType(source, R.id.rv_news, "field 'mRvNews'", RecyclerView.class);
    target.mLlFirstSign = Utils.findRequiredViewAsType(source, R.id.ll_first_sign, "field 'mLlFirstSign'", LinearLayout.class);
    target.mLlSecondSign = Utils.findRequiredViewAsType(source, R.id.ll_second_sign, "field 'mLlSecondSign'", LinearLayout.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.ivDynamic = Utils.findRequiredViewAsType(source, R.id.iv_dynamic, "field 'ivDynamic'", ImageView.class);
    target.ivNews = Utils.findRequiredViewAsType(source, R.id.iv_news, "field 'ivNews'", ImageView.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeBottomFragment target = this.target;
    // Target is cleared on the first call, so a second unbind throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvDynamic = null;
    target.mRvNews = null;
    target.mLlFirstSign = null;
    target.mLlSecondSign = null;
    target.rvList = null;
    target.ivDynamic = null;
    target.ivNews = null;
    target.llEmpty = null;
  }
}
