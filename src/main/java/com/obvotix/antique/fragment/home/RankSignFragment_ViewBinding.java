/*
 * Connects RankSignFragment's annotated fields and click handler to the views under a root. The
 * constructor looks up each view by id, casts it, stores it on the fragment, and attaches click
 * listeners to the three podium images; unbind later clears all of it. ButterKnife.bind creates it
 * in the fragment's onCreateView, and it is released through the Unbinder kept there.
 */
package com.obvotix.antique.fragment.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvotix.antique.R;
import com.obvotix.antique.util.CircleImageView;

public class RankSignFragment_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind, which makes a second unbind call throw IllegalStateException.
   */
  private RankSignFragment target;

  /**
   * Kept so that unbind can detach the click listeners after the fragment's fields are nulled.
   */
  private View ivSecondView;
  private View ivFirstView;
  private View ivThirdView;

  @UiThread
  public RankSignFragment_ViewBinding(final RankSignFragment target, View source) {
    this.target = target;

    // A required lookup throws if the id is missing or the view has the wrong type, naming the
    // field in the message.
    target.mRvRank = Utils.findRequiredViewAsType(source, R.id.rv_rank, "field 'mRvRank'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_second, "field 'mIvSecond' and method 'onViewClicked'");
    // The second and third images are cast to com.obvotix.antique.util.CircleImageView, while the
    // first uses the hdodenhof class. Each must match its layout element and field type, or the
    // cast throws.
    target.mIvSecond = Utils.castView(view, R.id.iv_second, "field 'mIvSecond'", CircleImageView.class);
    ivSecondView = view;
    // The debouncing listener drops clicks that come in quick succession before forwarding to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_first, "field 'mIvFirst' and method 'onViewClicked'");
    target.mIvFirst = Utils.castView(view, R.id.iv_first, "field 'mIvFirst'", de.hdodenhof.circleimageview.CircleImageView.class);
    ivFirstView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_third, "field 'mIvThird' and method 'onViewClicked'");
    target.mIvThird = Utils.castView(view, R.id.iv_third, "field 'mIvThird'", CircleImageView.class);
    ivThirdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvSecondName = Utils.findRequiredViewAsType(source, R.id.tv_second_name, "field 'mTvSecondName'", TextView.class);
    target.mTvFirstName = Utils.findRequiredViewAsType(source, R.id.tv_first_name, "field 'mTvFirstName'", TextView.class);
    target.mTvThirdName = Utils.findRequiredViewAsType(source, R.id.tv_third_name, "field 'mTvThirdName'", TextView.class);
    target.mTvSecondValue = Utils.findRequiredViewAsType(source, R.id.tv_second_value, "field 'mTvSecondValue'", TextView.class);
    target.mTvFirstValue = Utils.findRequiredViewAsType(source, R.id.tv_first_value, "field 'mTvFirstValue'", TextView.class);
    target.mTvThirdValue = Utils.findRequiredViewAsType(source, R.id.tv_third_value, "field 'mTvThirdValue'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RankSignFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvRank = null;
    target.mIvSecond = null;
    target.mIvFirst = null;
    target.mIvThird = null;
    target.mTvSecondName = null;
    target.mTvFirstName = null;
    target.mTvThirdName = null;
    target.mTvSecondValue = null;
    target.mTvFirstValue = null;
    target.mTvThirdValue = null;

    // Detaching the listeners stops them from calling onViewClicked on a fragment that is no
    // longer bound.
    ivSecondView.setOnClickListener(null);
    ivSecondView = null;
    ivFirstView.setOnClickListener(null);
    ivFirstView = null;
    ivThirdView.setOnClickListener(null);
    ivThirdView = null;
  }
}
