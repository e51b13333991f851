/*
 * Connects UIMyClueDetail to its layout. The constructor fills sixteen view fields on the
 * activity, from the status image and result texts to the photo list and a divider. It also
 * attaches a debounced listener to tv_delete that calls the no-argument onViewClicked(). tv_delete
 * is both a field and a click target, so it is found once, cast for the field and also kept here.
 * unbind() nulls every field and may be called only once.
 */
package com.obvotix.antique.ui.mine;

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

/**
 * Binds UIMyClueDetail's view fields by id and routes clicks on one view to onViewClicked. unbind()
 * clears them again.
 */
public class UIMyClueDetail_ViewBinding implements Unbinder {
  private UIMyClueDetail target;

  /**
   * Refers to the same view as target.mTvDelete. unbind() nulls that field first, and this copy is
   * what still lets the listener be removed afterwards.
   */
  private View tvDeleteView;

  @UiThread
  public UIMyClueDetail_ViewBinding(UIMyClueDetail target) {
    // Binds against the decor view, so setContentView must run first, as initView does.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UIMyClueDetail_ViewBinding(final UIMyClueDetail target, View source) {
    this.target = target;

    View view;
    target.mIvStatus = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'mIvStatus'", ImageView.class);
    target.mTxtActionRight = Utils.findRequiredViewAsType(source, R.id.txt_action_right, "field 'mTxtActionRight'", TextView.class);
    target.mTvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'mTvResult'", TextView.class);
    target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mTvType'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
    // The message names both uses of tv_delete, so a missing id reports the field and the click
    // method together.
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'mTvDelete' and method 'onViewClicked'");
    // castView throws IllegalStateException if tv_delete is not a TextView; the listener goes on
    // the uncast view.
    target.mTvDelete = Utils.castView(view, R.id.tv_delete, "field 'mTvDelete'", TextView.class);
    tvDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onViewClicked takes no argument, since this is the only view routed to it.
        target.onViewClicked();
      }
    });
    target.mTvCreateData = Utils.findRequiredViewAsType(source, R.id.tv_create_data, "field 'mTvCreateData'", TextView.class);
    target.mTvLocal = Utils.findRequiredViewAsType(source, R.id.tv_local, "field 'mTvLocal'", TextView.class);
    target.mTvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'mTvDesc'", TextView.class);
    target.mTvProcessName = Utils.findRequiredViewAsType(source, R.id.tv_process_name, "field 'mTvProcessName'", TextView.class);
    target.mTvProcessResult = Utils.findRequiredViewAsType(source, R.id.tv_process_result, "field 'mTvProcessResult'", TextView.class);
    target.mTvProcessDate = Utils.findRequiredViewAsType(source, R.id.tv_process_date, "field 'mTvProcessDate'", TextView.class);
    target.mRvPhoto = Utils.findRequiredViewAsType(source, R.id.rv_photo, "field 'mRvPhoto'", RecyclerView.class);
    target.mTvPhoto = Utils.findRequiredViewAsType(source, R.id.tv_photo, "field 'mTvPhoto'", TextView.class);
    // Bound as a plain View with no type check, so any widget with this id satisfies it.
    target.mViewDivide = Utils.findRequiredView(source, R.id.view_divide, "field 'mViewDivide'");
  }

  @Override
  @CallSuper
  public void unbind() {
    UIMyClueDetail target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvStatus = null;
    target.mTxtActionRight = null;
    target.mTvResult = null;
    target.mTvType = null;
    target.mTvTitle = null;
    target.mTvName = null;
    target.mTvDelete = null;
    target.mTvCreateData = null;
    target.mTvLocal = null;
    target.mTvDesc = null;
    target.mTvProcessName = null;
    target.mTvProcessResult = null;
    target.mTvProcessDate = null;
    target.mRvPhoto = null;
    target.mTvPhoto = null;
    target.mViewDivide = null;

    // Removing the listener releases the activity that the anonymous listener captured.
    tvDeleteView.setOnClickListener(null);
    tvDeleteView = null;
  }
}
