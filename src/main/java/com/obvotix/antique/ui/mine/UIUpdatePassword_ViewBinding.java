/*
 * Wires the password-change screen's views into a UIUpdatePassword. The constructor looks up three
 * EditTexts and two ImageViews and stores them on the target. It also attaches a debounced click
 * listener to each of three views, and every listener forwards to target.onViewClicked, so that
 * method must tell the clicks apart by the view it receives. unbind undoes all of this and may run
 * only once.
 */
package com.obvotix.antique.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvotix.antique.R;

public class UIUpdatePassword_ViewBinding implements Unbinder {
  private UIUpdatePassword target;

  private View ivHidePasswordView;

  private View ivHideSureView;

  private View tvRegisterView;

  @UiThread
  public UIUpdatePassword_ViewBinding(UIUpdatePassword target) {
    // Using the window's decor view as the root lets the lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UIUpdatePassword_ViewBinding(final UIUpdatePassword target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view has another type; the quoted
    // string names the field in that error message.
    target.mEditOldPassword = Utils.findRequiredViewAsType(source, R.id.edit_old_password, "field 'mEditOldPassword'", EditText.class);
    target.mEditPwd = Utils.findRequiredViewAsType(source, R.id.edit_pwd, "field 'mEditPwd'", EditText.class);
    target.mEditConfirm = Utils.findRequiredViewAsType(source, R.id.edit_confirm, "field 'mEditConfirm'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_hide_password, "field 'ivHidePassword' and method 'onViewClicked'");
    target.ivHidePassword = Utils.castView(view, R.id.iv_hide_password, "field 'ivHidePassword'", ImageView.class);
    // The raw view is kept here so that unbind can remove its listener later.
    ivHidePasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_hide_sure, "field 'ivHideSure' and method 'onViewClicked'");
    target.ivHideSure = Utils.castView(view, R.id.iv_hide_sure, "field 'ivHideSure'", ImageView.class);
    ivHideSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only a click listener is bound for this id; no field on the target receives the view.
    view = Utils.findRequiredView(source, R.id.tv_register, "method 'onViewClicked'");
    tvRegisterView = view;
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
    UIUpdatePassword target = this.target;
    // A second unbind finds the target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditOldPassword = null;
    target.mEditPwd = null;
    target.mEditConfirm = null;
    target.ivHidePassword = null;
    target.ivHideSure = null;

    // Removing the listeners drops the anonymous classes' references to the target activity.
    ivHidePasswordView.setOnClickListener(null);
    ivHidePasswordView = null;
    ivHideSureView.setOnClickListener(null);
    ivHideSureView = null;
    tvRegisterView.setOnClickListener(null);
    tvRegisterView = null;
  }
}
