/*
 * Connects a UIFootDetail screen to its layout by looking up thirteen views, among them a map
 * view, a banner and a nested scroll view, into the screen's fields. It also gives one view a
 * debounced listener that calls the no-argument onViewClicked. Construction must follow the
 * screen's setContentView, and unbind() may run only once. After unbind() every one of those
 * fields is null.
 */
package com.obvotix.antique.ui.foot;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.obvotix.antique.R;
import com.obvotix.baseProject.widget.AutoImageView;
import com.youth.banner.Banner;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binds UIFootDetail's view fields by id and routes clicks on one view to onViewClicked. unbind()
 * clears them again.
 */
public class UIFootDetail_ViewBinding implements Unbinder {
  private UIFootDetail target;

  /**
   * Holds the clicked view only so unbind can detach its listener, because no screen field refers
   * to it.
   */
  private View view2131296606;

  @UiThread
  public UIFootDetail_ViewBinding(UIFootDetail target) {
    // Binds against the decor view, so setContentView must run first, as initView does.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UIFootDetail_ViewBinding(final UIFootDetail target, View source) {
    this.target = target;

    View view;
    target.mIvUserIcon = Utils.findRequiredViewAsType(source, R.id.iv_user_icon, "field 'mIvUserIcon'", CircleImageView.class);
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_userName, "field 'mTvUserName'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
    target.mTvRelicName = Utils.findRequiredViewAsType(source, R.id.tv_relic_name, "field 'mTvRelicName'", TextView.class);
    target.mTvDistance = Utils.findRequiredViewAsType(source, R.id.tv_distance, "field 'mTvDistance'", TextView.class);
    // This is a plain View lookup with no cast, so the layout may use any view class for view_top.
    target.mViewTop = Utils.findRequiredView(source, R.id.view_top, "field 'mViewTop'");
    target.mImgRight = Utils.findRequiredViewAsType(source, R.id.img_right, "field 'mImgRight'", AutoImageView.class);
    // findRequiredViewAsType also checks the class, so a view with this id that is not a MapView
    // fails the binding at this line.
    target.mMapViewFootDetail = Utils.findRequiredViewAsType(source, R.id.mapView_foot_detail, "field 'mMapViewFootDetail'", MapView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.ivBanner = Utils.findRequiredViewAsType(source, R.id.iv_banner, "field 'ivBanner'", ImageView.class);
    // The annotation names iv_user_icon by its numeric id; res/values/public.xml pins that value.
    view = Utils.findRequiredView(source, 2131296606, "method 'onViewClicked'");
    view2131296606 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onViewClicked takes no argument here, so it cannot tell which view fired, and only one
        // view is routed to it.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UIFootDetail target = this.target;
    // A second unbind stops here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these drops the screen's hold on its views, and any later access through these
    // fields throws a NullPointerException.
    target.mIvUserIcon = null;
    target.mTvUserName = null;
    target.mTvTitle = null;
    target.mTvDate = null;
    target.mTvRelicName = null;
    target.mTvDistance = null;
    target.mViewTop = null;
    target.mImgRight = null;
    target.mMapViewFootDetail = null;
    target.tvStatus = null;
    target.banner = null;
    target.scrollView = null;
    target.ivBanner = null;

    // The listener is also removed because its closure still holds the old target and would
    // otherwise keep calling into it after unbind.
    view2131296606.setOnClickListener(null);
    view2131296606 = null;
  }
}
