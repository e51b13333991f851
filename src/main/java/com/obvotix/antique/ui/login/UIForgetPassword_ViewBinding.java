/*
 * Connects the forget-password screen to UIForgetPassword. The view-rooted constructor finds each
 * view by id, casts it to its declared widget type and assigns it to the target. It attaches
 * debounced listeners to the two visibility toggles, the get-code button and the register text.
 * All four listeners pass the clicked view to the single onViewClicked method, so the target
 * dispatches on that view. unbind() reverses the work in two passes, first nulling the target's
 * eight fields and then removing each listener through the references kept here, and it may run
 * only once.
 */
package com.obvotix.antique.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvotix.antique.R;

/**
 * Binds UIForgetPassword's view fields by id and routes clicks on 4 views to onViewClicked.
 * unbind() clears them again.
 */
public class UIForgetPassword_ViewBinding implements Unbinder {
  private UIForgetPassword target;

  private View ivHidePasswordView;
  private View ivHideSureView;
  private View btnGetCodeView;
  private View tvRegisterView;

  @UiThread
  public UIForgetPassword_ViewBinding(UIForgetPassword target) {
    // Binds against the decor view, so setContentView must run first, as initView does.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because each anonymous listener captures it; the listeners reach the activity
   * through this parameter, not through the field.
   */
  @UiThread
  public UIForgetPassword_ViewBinding(final UIForgetPassword target, View source) {
    this.target = target;

    View view;
    target.mEditUsername = Utils.findRequiredViewAsType(source, R.id.edit_username, "field 'mEditUsername'", EditText.class);
    target.editPwd = Utils.findRequiredViewAsType(source, R.id.edit_pwd, "field 'editPwd'", EditText.class);
    // If the found view is not an ImageView, castView on the next line throws an
    // IllegalStateException naming the field, rather than a bare ClassCastException appearing
    // later.
    view = Utils.findRequiredView(source, R.id.iv_hide_password, "field 'ivHidePassword' and method 'onViewClicked'");
    target.ivHidePassword = Utils.castView(view, R.id.iv_hide_password, "field 'ivHidePassword'", ImageView.class);
    ivHidePasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mEditConfirm = Utils.findRequiredViewAsType(source, R.id.edit_confirm, "field 'mEditConfirm'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_hide_sure, "field 'ivHideSure' and method 'onViewClicked'");
    target.ivHideSure = Utils.castView(view, R.id.iv_hide_sure, "field 'ivHideSure'", ImageView.class);
    ivHideSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.editCode = Utils.findRequiredViewAsType(source, R.id.edit_code, "field 'editCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_getCode, "field 'btnGetCode' and method 'onViewClicked'");
    target.btnGetCode = Utils.castView(view, R.id.btn_getCode, "field 'btnGetCode'", TextView.class);
    btnGetCodeView = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous debounced click
    // has been released on a later main-thread pass, so taps fired in quick succession are
    // dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "field 'tvRegister' and method 'onViewClicked'");
    target.tvRegister = Utils.castView(view, R.id.tv_register, "field 'tvRegister'", TextView.class);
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
    UIForgetPassword target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditUsername = null;
    target.editPwd = null;
    target.ivHidePassword = null;
    target.mEditConfirm = null;
    target.ivHideSure = null;
    target.editCode = null;
    target.btnGetCode = null;
    target.tvRegister = null;

    // The four views are reached through references held here because the matching target fields
    // were just set to null.
    ivHidePasswordView.setOnClickListener(null);
    ivHidePasswordView = null;
    ivHideSureView.setOnClickListener(null);
    ivHideSureView = null;
    btnGetCodeView.setOnClickListener(null);
    btnGetCodeView = null;
    tvRegisterView.setOnClickListener(null);
    tvRegisterView = null;
  }
}
