/*
 * Binds UIUpFoot's fifteen view fields and five click sources to an inflated layout, and undoes
 * the binding. The ll_relic_point, tv_upload and tv_draft views are both fields and click sources:
 * each is found once, cast to its field type and given a debouncing listener that forwards to
 * target.onViewClicked. The ll_date and ll_status views get only listeners. unbind() nulls every
 * field on the activity, then takes the five listeners off and forgets the views.
 */
package com.obvotix.antique.ui.around;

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
import com.obvotix.baseProject.widget.AutoImageView;

/**
 * Binds UIUpFoot's view fields by id and routes clicks on 5 views to onViewClicked. unbind() clears
 * them again.
 */
public class UIUpFoot_ViewBinding implements Unbinder {
  private UIUpFoot target;

  /**
   * unbind() nulls the activity's fields before it clears the listeners, so this class keeps its
   * own references to all five click views.
   */
  private View llRelicPointView;
  private View tvUploadView;
  private View tvDraftView;
  private View llDateView;
  private View llStatusView;

  @UiThread
  public UIUpFoot_ViewBinding(UIUpFoot target) {
    // Binds against the decor view, so setContentView must run first, as initView does.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UIUpFoot_ViewBinding(final UIUpFoot target, View source) {
    this.target = target;

    View view;
    target.mEditFoot = Utils.findRequiredViewAsType(source, R.id.edit_foot, "field 'mEditFoot'", EditText.class);
    target.imgRight = Utils.findRequiredViewAsType(source, R.id.img_right, "field 'imgRight'", AutoImageView.class);
    target.mRvPhoto = Utils.findRequiredViewAsType(source, R.id.rv_photo, "field 'mRvPhoto'", RecyclerView.class);
    target.mRvCommonMood = Utils.findRequiredViewAsType(source, R.id.rv_common_mood, "field 'mRvCommonMood'", RecyclerView.class);
    target.mTvData = Utils.findRequiredViewAsType(source, R.id.tv_data, "field 'mTvData'", TextView.class);
    // The description names both the field and the method, so an error for a missing id reports
    // both uses.
    view = Utils.findRequiredView(source, R.id.ll_relic_point, "field 'mLlRelicPoint' and method 'onViewClicked'");
    // castView checks the same view against LinearLayout. A wrong widget type throws
    // IllegalStateException here, before any listener is attached.
    target.mLlRelicPoint = Utils.castView(view, R.id.ll_relic_point, "field 'mLlRelicPoint'", LinearLayout.class);
    // The untyped reference kept for unbind() is the same object as mLlRelicPoint.
    llRelicPointView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Plain field lookups resume between the click views; their order only decides which missing
    // id is reported first.
    target.mTvRelicPoint = Utils.findRequiredViewAsType(source, R.id.tv_relic_point, "field 'mTvRelicPoint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_upload, "field 'mTvUpload' and method 'onViewClicked'");
    // The field and the listener share one lookup, so mTvUpload and this click source are the same
    // view.
    target.mTvUpload = Utils.castView(view, R.id.tv_upload, "field 'mTvUpload'", TextView.class);
    tvUploadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mIvRelicPoint = Utils.findRequiredViewAsType(source, R.id.iv_relic_point, "field 'mIvRelicPoint'", ImageView.class);
    target.mIvData = Utils.findRequiredViewAsType(source, R.id.iv_data, "field 'mIvData'", ImageView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    // viewTop is bound as a plain View, with no type check.
    target.viewTop = Utils.findRequiredView(source, R.id.view_top, "field 'viewTop'");
    target.ivGpsStatus = Utils.findRequiredViewAsType(source, R.id.iv_gps_status, "field 'ivGpsStatus'", ImageView.class);
    target.tvMapStatus = Utils.findRequiredViewAsType(source, R.id.tv_map_status, "field 'tvMapStatus'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_draft, "field 'tvDraft' and method 'onViewClicked'");
    // As with tv_upload, tvDraft is both a typed field on the activity and the source of its
    // clicks.
    target.tvDraft = Utils.castView(view, R.id.tv_draft, "field 'tvDraft'", TextView.class);
    tvDraftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ll_date and ll_status have no field on the activity; the listener is their only binding.
    view = Utils.findRequiredView(source, R.id.ll_date, "method 'onViewClicked'");
    llDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_status, "method 'onViewClicked'");
    llStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Each listener passes on the clicked view, so onViewClicked can see which of the five
        // sources fired.
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UIUpFoot target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Marking the binding spent first makes a repeated unbind() fail the check above.
    this.target = null;

    target.mEditFoot = null;
    target.imgRight = null;
    target.mRvPhoto = null;
    target.mRvCommonMood = null;
    target.mTvData = null;
    // Nulling mLlRelicPoint, mTvUpload and tvDraft does not detach their listeners; the calls
    // below do that through this class's own references.
    target.mLlRelicPoint = null;
    target.mTvRelicPoint = null;
    target.mTvUpload = null;
    target.mIvRelicPoint = null;
    target.mIvData = null;
    target.tvStatus = null;
    target.viewTop = null;
    target.ivGpsStatus = null;
    target.tvMapStatus = null;
    target.tvDraft = null;

    // Detaching a listener drops the anonymous object that holds target, so the view no longer
    // keeps the activity reachable.
    llRelicPointView.setOnClickListener(null);
    llRelicPointView = null;
    tvUploadView.setOnClickListener(null);
    tvUploadView = null;
    tvDraftView.setOnClickListener(null);
    tvDraftView = null;
    llDateView.setOnClickListener(null);
    llDateView = null;
    llStatusView.setOnClickListener(null);
    llStatusView = null;
  }
}
