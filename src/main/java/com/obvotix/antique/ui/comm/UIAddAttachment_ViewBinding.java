/*
 * Binds UIAddAttachment's views for ButterKnife. The constructor looks up each required view in
 * the source tree by id and stores it in the target's package-visible fields. It also routes
 * clicks on tv_sure to onViewClicked. unbind reverses this by clearing the fields and the click
 * listener, and it may be called only once.
 */
package com.obvotix.antique.ui.comm;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvotix.antique.R;

public class UIAddAttachment_ViewBinding implements Unbinder {
  private UIAddAttachment target;

  private View tvSureView;

  @UiThread
  public UIAddAttachment_ViewBinding(UIAddAttachment target) {
    // Uses the window's decor view as the lookup root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UIAddAttachment_ViewBinding(final UIAddAttachment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is missing or the view has another type, rather
    // than leaving the field null.
    target.ivContent = Utils.findRequiredViewAsType(source, R.id.iv_content, "field 'ivContent'", ImageView.class);
    target.editContent = Utils.findRequiredViewAsType(source, R.id.edit_content, "field 'editContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_sure, "field 'tvSure' and method 'onViewClicked'");
    target.tvSure = Utils.castView(view, R.id.tv_sure, "field 'tvSure'", TextView.class);
    // Kept so unbind can remove the click listener from the same view.
    tvSureView = view;
    // DebouncingOnClickListener drops a rapid second click, which keeps one tap from starting two
    // uploads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mCbOriginal = Utils.findRequiredViewAsType(source, R.id.cb_original, "field 'mCbOriginal'", CheckBox.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UIAddAttachment target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivContent = null;
    target.editContent = null;
    target.tvSure = null;
    target.mCbOriginal = null;
    target.mTvContent = null;

    tvSureView.setOnClickListener(null);
    tvSureView = null;
  }
}
