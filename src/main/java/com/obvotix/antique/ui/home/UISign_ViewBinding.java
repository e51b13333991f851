/*
 * Wires UISign's fields and its give-up and change click handlers to the layout views, and undoes
 * that wiring once in unbind.
 */
package com.obvotix.antique.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvotix.antique.R;

public class UISign_ViewBinding implements Unbinder {
  private UISign target;

  private View tvGiveupView;

  private View tvChangeView;

  /**
   * Uses the activity's decor view as the search root, which requires the layout to be set
   * already.
   */
  @UiThread
  public UISign_ViewBinding(UISign target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UISign_ViewBinding(final UISign target, View source) {
    this.target = target;

    View view;
    target.mIvPhotoDetailUrl = Utils.findRequiredViewAsType(source, R.id.iv_photo_detail_url, "field 'mIvPhotoDetailUrl'", ImageView.class);
    // tv_giveup is both the mTvGiveup field and a click target, so one lookup feeds both.
    view = Utils.findRequiredView(source, R.id.tv_giveup, "field 'mTvGiveup' and method 'onViewClicked'");
    target.mTvGiveup = Utils.castView(view, R.id.tv_giveup, "field 'mTvGiveup'", TextView.class);
    tvGiveupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRvSign = Utils.findRequiredViewAsType(source, R.id.rv_sign, "field 'mRvSign'", RecyclerView.class);
    target.mTxtActionRight = Utils.findRequiredViewAsType(source, R.id.txt_action_right, "field 'mTxtActionRight'", TextView.class);
    // tv_change has no field, only a listener forwarding to onViewClicked, which reloads the
    // question through getSign.
    view = Utils.findRequiredView(source, R.id.tv_change, "method 'onViewClicked'");
    tvChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * A second call throws because target is cleared first. Removing both listeners drops their
   * reference to the activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    UISign target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvPhotoDetailUrl = null;
    target.mTvGiveup = null;
    target.mRvSign = null;
    target.mTxtActionRight = null;

    tvGiveupView.setOnClickListener(null);
    tvGiveupView = null;
    tvChangeView.setOnClickListener(null);
    tvChangeView = null;
  }
}
