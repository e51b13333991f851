/*
 * Binds UIFeedBackDetail's four view fields and gives two more views debouncing click listeners
 * that call target.onViewClicked with the clicked view. The constructor does the field lookups
 * first, then the two click views. unbind() nulls the fields, then removes both listeners and
 * forgets the views.
 */
package com.obvotix.antique.ui.around;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvotix.antique.R;

/**
 * Binds UIFeedBackDetail's view fields by id and routes clicks on 2 views to onViewClicked.
 * unbind() clears them again.
 */
public class UIFeedBackDetail_ViewBinding implements Unbinder {
  private UIFeedBackDetail target;

  /**
   * These two views get no field on the activity; this class keeps them only so that unbind() can
   * take their listeners off.
   */
  private View llRelicPointView;
  private View tvUploadView;

  @UiThread
  public UIFeedBackDetail_ViewBinding(UIFeedBackDetail target) {
    // Binds against the decor view, so setContentView must run first, as initView does.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UIFeedBackDetail_ViewBinding(final UIFeedBackDetail target, View source) {
    this.target = target;

    View view;
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.editComment = Utils.findRequiredViewAsType(source, R.id.edit_comment, "field 'editComment'", EditText.class);
    target.rvPhoto = Utils.findRequiredViewAsType(source, R.id.rv_photo, "field 'rvPhoto'", RecyclerView.class);
    target.viewTop = Utils.findRequiredView(source, R.id.view_top, "field 'viewTop'");
    // The description names the method rather than a field, since only the listener uses this
    // view.
    view = Utils.findRequiredView(source, R.id.ll_relic_point, "method 'onViewClicked'");
    llRelicPointView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Both listeners call the same method, so onViewClicked can tell them apart only by p0.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_upload, "method 'onViewClicked'");
    tvUploadView = view;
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
    UIFeedBackDetail target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvType = null;
    target.editComment = null;
    target.rvPhoto = null;
    target.viewTop = null;

    // Each listener is removed before its reference is dropped, since this field is the only
    // remaining way to reach the view.
    llRelicPointView.setOnClickListener(null);
    llRelicPointView = null;
    tvUploadView.setOnClickListener(null);
    tvUploadView = null;
  }
}
