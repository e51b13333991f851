/*
 * Connects UIMyFeedBackDetail to its layout by looking up twelve views by id and storing them,
 * type-checked, on the activity. These are two lists, a map view, a status image, a picture, a
 * result row and six texts. No click listener is attached, so the binding keeps no view references
 * of its own and unbind() only nulls the activity's fields. Each lookup throws
 * IllegalStateException when its id is absent or the view has another type, so the layout must
 * contain all twelve.
 */
package com.obvotix.antique.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.TextureMapView;
import com.obvotix.antique.R;

/**
 * Binds UIMyFeedBackDetail's view fields by id. unbind() clears them again.
 */
public class UIMyFeedBackDetail_ViewBinding implements Unbinder {
  private UIMyFeedBackDetail target;

  @UiThread
  public UIMyFeedBackDetail_ViewBinding(UIMyFeedBackDetail target) {
    // Binds against the decor view, so setContentView must run first, as initView does.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target need not be final here, because no anonymous listener captures it.
   */
  @UiThread
  public UIMyFeedBackDetail_ViewBinding(UIMyFeedBackDetail target, View source) {
    this.target = target;

    target.rvProcess = Utils.findRequiredViewAsType(source, R.id.rv_process, "field 'rvProcess'", RecyclerView.class);
    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'ivStatus'", ImageView.class);
    target.tvFeedbackStatus = Utils.findRequiredViewAsType(source, R.id.tv_feedback_status, "field 'tvFeedbackStatus'", TextView.class);
    // The id is spelled tv_processResult; renaming it in the layout means changing it here too.
    target.tvProcessResult = Utils.findRequiredViewAsType(source, R.id.tv_processResult, "field 'tvProcessResult'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    target.tvRelicName = Utils.findRequiredViewAsType(source, R.id.tv_relic_name, "field 'tvRelicName'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.rvPhoto = Utils.findRequiredViewAsType(source, R.id.rv_photo, "field 'rvPhoto'", RecyclerView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.llProcessResult = Utils.findRequiredViewAsType(source, R.id.ll_process_result, "field 'llProcessResult'", LinearLayout.class);
    // The binding only stores the map view's reference and makes no map lifecycle calls.
    target.feedbackMap = Utils.findRequiredViewAsType(source, R.id.feedback_map, "field 'feedbackMap'", TextureMapView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UIMyFeedBackDetail target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind() fail the check above.
    this.target = null;

    target.rvProcess = null;
    target.ivStatus = null;
    target.tvFeedbackStatus = null;
    target.tvProcessResult = null;
    target.imageView = null;
    target.tvRelicName = null;
    target.tvAddress = null;
    target.rvPhoto = null;
    target.tvDesc = null;
    target.llProcessResult = null;
    target.feedbackMap = null;
    target.tvTitle = null;
  }
}
