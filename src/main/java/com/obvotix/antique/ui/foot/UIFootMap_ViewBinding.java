/*
 * Connects a UIFootMap screen to its layout by filling eleven view fields by id, one of them a
 * texture map view. It also gives three views debounced listeners that each pass the clicked view
 * to onViewClicked(View). tv_change and ll_bottom are both stored on the screen and clicked, so
 * each is fetched once and then cast, while ll_change is only clicked. Construct after
 * setContentView, and call unbind() once to clear the fields and then the listeners.
 */
package com.obvotix.antique.ui.foot;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.TextureMapView;
import com.obvotix.antique.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binds UIFootMap's view fields by id and routes clicks on 3 views to onViewClicked. unbind()
 * clears them again.
 */
public class UIFootMap_ViewBinding implements Unbinder {
  private UIFootMap target;

  /**
   * These copies of the three clicked views let unbind detach their listeners, even for ll_change,
   * which has no screen field.
   */
  private View tvChangeView;
  private View llBottomView;
  private View llChangeView;

  @UiThread
  public UIFootMap_ViewBinding(UIFootMap target) {
    // Binds against the decor view, so setContentView must run first, as initView does.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UIFootMap_ViewBinding(final UIFootMap target, View source) {
    this.target = target;

    View view;
    // A missing or wrongly typed bmapView fails the whole binding at this line, before any
    // listener is set.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.bmapView, "field 'mapView'", TextureMapView.class);
    target.mTvRelicName = Utils.findRequiredViewAsType(source, R.id.tv_relic_name, "field 'mTvRelicName'", TextView.class);
    target.mIvUserIcon = Utils.findRequiredViewAsType(source, R.id.iv_user_icon, "field 'mIvUserIcon'", CircleImageView.class);
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_userName, "field 'mTvUserName'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
    target.mIvRelicPoint = Utils.findRequiredViewAsType(source, R.id.iv_relic_point, "field 'mIvRelicPoint'", ImageView.class);
    target.mViewTop = Utils.findRequiredView(source, R.id.view_top, "field 'mViewTop'");
    // One lookup serves both the field and the listener, and castView then checks the class, so a
    // wrong view type fails with mTvChange named in the message.
    view = Utils.findRequiredView(source, R.id.tv_change, "field 'mTvChange' and method 'onViewClicked'");
    target.mTvChange = Utils.castView(view, R.id.tv_change, "field 'mTvChange'", TextView.class);
    tvChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three listeners call the same method with the clicked view, so onViewClicked has to
        // branch on the view's id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_bottom, "field 'mLlBottom' and method 'onViewClicked'");
    target.mLlBottom = Utils.castView(view, R.id.ll_bottom, "field 'mLlBottom'", LinearLayout.class);
    llBottomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tvStatus sits between listener setups, and the order does not matter because each lookup
    // stands alone.
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_change, "method 'onViewClicked'");
    llChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UIFootMap target = this.target;
    // Calling unbind a second time throws here, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapView = null;
    target.mTvRelicName = null;
    target.mIvUserIcon = null;
    target.mTvUserName = null;
    target.mTvTitle = null;
    target.mTvDate = null;
    target.mIvRelicPoint = null;
    target.mViewTop = null;
    target.mTvChange = null;
    target.mLlBottom = null;
    target.tvStatus = null;

    // The stored copies are needed here because mTvChange and mLlBottom were already nulled above,
    // while the views still carry listeners.
    tvChangeView.setOnClickListener(null);
    tvChangeView = null;
    llBottomView.setOnClickListener(null);
    llBottomView = null;
    llChangeView.setOnClickListener(null);
    llChangeView = null;
  }
}
