/*
 * Binds UIUpPhoto's annotated fields to views under a given root and routes clicks on five views
 * to onViewClicked, in the form ButterKnife generates. Each lookup requires the view to exist and,
 * where a type is given, to have that type, and the quoted field or method name appears in the
 * failure message. Clickable views get a DebouncingOnClickListener and are kept in their own
 * fields so unbind can detach the listeners. unbind then nulls every bound field and may be called
 * only once.
 */
package com.obvotix.antique.ui.comm;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvotix.antique.R;

public class UIUpPhoto_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null marks the bindings as released.
   */
  private UIUpPhoto target;

  /**
   * Views holding a click listener, kept only so unbind can remove it; ll_type, ll_photo_name and
   * ll_date have no field in the activity.
   */
  private View llRelicPointView;
  private View tvUploadView;
  private View llTypeView;
  private View llPhotoNameView;
  private View llDateView;

  @UiThread
  public UIUpPhoto_ViewBinding(UIUpPhoto target) {
    // Uses the window's decor view as the root, so the content view must already be set, or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UIUpPhoto_ViewBinding(final UIUpPhoto target, View source) {
    this.target = target;

    View view;
    target.mRvPhoto = Utils.findRequiredViewAsType(source, R.id.rv_photo, "field 'mRvPhoto'", RecyclerView.class);
    target.viewTop = Utils.findRequiredView(source, R.id.view_top, "field 'viewTop'");
    target.mTvCluesType = Utils.findRequiredViewAsType(source, R.id.tv_clues_type, "field 'mTvCluesType'", TextView.class);
    target.mTvPhotoName = Utils.findRequiredViewAsType(source, R.id.tv_photo_name, "field 'mTvPhotoName'", TextView.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
    target.mRvPhotoType = Utils.findRequiredViewAsType(source, R.id.rv_photo_type, "field 'mRvPhotoType'", RecyclerView.class);
    target.mTvRelicPoint = Utils.findRequiredViewAsType(source, R.id.tv_relic_point, "field 'mTvRelicPoint'", TextView.class);
    target.mIvRelicPoint = Utils.findRequiredViewAsType(source, R.id.iv_relic_point, "field 'mIvRelicPoint'", ImageView.class);
    // A view bound both to a field and to onViewClicked is found once, cast for the field, then
    // given the listener.
    view = Utils.findRequiredView(source, R.id.ll_relic_point, "field 'mLlRelicPoint' and method 'onViewClicked'");
    target.mLlRelicPoint = Utils.castView(view, R.id.ll_relic_point, "field 'mLlRelicPoint'", LinearLayout.class);
    llRelicPointView = view;
    // ButterKnife's debouncing listener filters repeated clicks before forwarding them;
    // onViewClicked then applies UIUtils.isFastDoubleClick as well.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_upload, "field 'tvUpload' and method 'onViewClicked'");
    target.tvUpload = Utils.castView(view, R.id.tv_upload, "field 'tvUpload'", TextView.class);
    tvUploadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llDesc = Utils.findRequiredViewAsType(source, R.id.ll_desc, "field 'llDesc'", LinearLayout.class);
    target.ivTime = Utils.findRequiredViewAsType(source, R.id.iv_time, "field 'ivTime'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_type, "method 'onViewClicked'");
    llTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_photo_name, "method 'onViewClicked'");
    llPhotoNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_date, "method 'onViewClicked'");
    llDateView = view;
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
    UIUpPhoto target = this.target;
    // A second unbind fails at once instead of touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvPhoto = null;
    target.viewTop = null;
    target.mTvCluesType = null;
    target.mTvPhotoName = null;
    target.mTvDate = null;
    target.mRvPhotoType = null;
    target.mTvRelicPoint = null;
    target.mIvRelicPoint = null;
    target.mLlRelicPoint = null;
    target.tvDesc = null;
    target.tvUpload = null;
    target.llDesc = null;
    target.ivTime = null;

    // The anonymous listeners capture target, so removing them ends the views' references to the
    // activity.
    llRelicPointView.setOnClickListener(null);
    llRelicPointView = null;
    tvUploadView.setOnClickListener(null);
    tvUploadView = null;
    llTypeView.setOnClickListener(null);
    llTypeView = null;
    llPhotoNameView.setOnClickListener(null);
    llPhotoNameView = null;
    llDateView.setOnClickListener(null);
    llDateView = null;
  }
}
