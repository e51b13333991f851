/*
 * Connects UISignResult's annotated fields and click handlers to the views in its layout, and
 * releases them on unbind. The constructor looks up each required view by id, casts it to the
 * field's type, and installs debouncing click listeners that forward to onViewClicked. unbind
 * clears the fields and listeners and may run only once per binding.
 */
package com.obvotix.antique.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvotix.antique.R;
import com.obvotix.baseProject.widget.AutoImageView;

import de.hdodenhof.circleimageview.CircleImageView;

public class UISignResult_ViewBinding implements Unbinder {
  private UISignResult target;

  private View tvShareView;

  private View tvBackView;

  private View tvViewdetailView;

  private View rlRelicView;

  /**
   * Searches the activity's decor view, so setContentView must already have been called.
   */
  @UiThread
  public UISignResult_ViewBinding(UISignResult target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UISignResult_ViewBinding(final UISignResult target, View source) {
    this.target = target;

    // view is reused for each clickable lookup, and every result is also saved in its own field so
    // unbind can later detach that view's listener.
    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, and its
    // message names the field.
    target.mTvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'mTvResult'", TextView.class);
    target.mIvRelicPointPhoto = Utils.findRequiredViewAsType(source, R.id.iv_relic_point_photo, "field 'mIvRelicPointPhoto'", ImageView.class);
    target.mTvRelicName = Utils.findRequiredViewAsType(source, R.id.tv_relic_name, "field 'mTvRelicName'", TextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    target.mImgActionLeft = Utils.findRequiredViewAsType(source, R.id.img_action_left, "field 'mImgActionLeft'", AutoImageView.class);
    target.mTvExp = Utils.findRequiredViewAsType(source, R.id.tv_exp, "field 'mTvExp'", TextView.class);
    target.mViewTop = Utils.findRequiredView(source, R.id.view_top, "field 'mViewTop'");
    // tv_share is both a field and a click target, so it is found once and then cast, instead of
    // being looked up twice.
    view = Utils.findRequiredView(source, R.id.tv_share, "field 'tvShare' and method 'onViewClicked'");
    target.tvShare = Utils.castView(view, R.id.tv_share, "field 'tvShare'", TextView.class);
    tvShareView = view;
    // ButterKnife's DebouncingOnClickListener ignores clicks that arrive in rapid succession, on
    // top of the fast-double-click check inside onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAreaName = Utils.findRequiredViewAsType(source, R.id.tv_area_name, "field 'tvAreaName'", TextView.class);
    target.ivUserIcon = Utils.findRequiredViewAsType(source, R.id.iv_user_icon, "field 'ivUserIcon'", CircleImageView.class);
    target.ivRelicName = Utils.findRequiredViewAsType(source, R.id.iv_relic_name, "field 'ivRelicName'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onViewClicked'");
    tvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_viewdetail, "method 'onViewClicked'");
    tvViewdetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // rl_relic is annotated on two methods, so its listener calls onViewClicked(View) first and
    // the no-argument onViewClicked second.
    view = Utils.findRequiredView(source, R.id.rl_relic, "method 'onViewClicked' and method 'onViewClicked'");
    rlRelicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
        target.onViewClicked();
      }
    });
  }

  /**
   * Clearing target first makes a second unbind throw IllegalStateException. The listeners are
   * then removed so the views no longer reference the activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    UISignResult target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvResult = null;
    target.mIvRelicPointPhoto = null;
    target.mTvRelicName = null;
    target.mTvName = null;
    target.mImgActionLeft = null;
    target.mTvExp = null;
    target.mViewTop = null;
    target.tvShare = null;
    target.tvAreaName = null;
    target.ivUserIcon = null;
    target.ivRelicName = null;

    tvShareView.setOnClickListener(null);
    tvShareView = null;
    tvBackView.setOnClickListener(null);
    tvBackView = null;
    tvViewdetailView.setOnClickListener(null);
    tvViewdetailView = null;
    rlRelicView.setOnClickListener(null);
    rlRelicView = null;
  }
}
