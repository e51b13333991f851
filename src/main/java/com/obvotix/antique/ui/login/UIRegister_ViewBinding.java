/*
 * Wires the registration screen into UIRegister. The view-rooted constructor looks up each id,
 * then type-checks and stores the inputs such as the password, confirmation, name, introduction
 * and code fields. It installs debounced listeners on six views, all of which pass the clicked
 * view to onViewClicked. The register button, the two visibility toggles and the get-code button
 * are both fields and click sources; the service and privacy links are click sources only.
 * unbind() nulls the eleven target fields, then detaches the six listeners through references held
 * here, and it may run once.
 */
package com.obvotix.antique.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvotix.antique.R;

/**
 * Binds UIRegister's view fields by id and routes clicks on 6 views to onViewClicked. unbind()
 * clears them again.
 */
public class UIRegister_ViewBinding implements Unbinder {
  private UIRegister target;

  private View tvRegisterView;
  private View ivHidePasswordView;
  private View ivHideSureView;
  private View btnGetCodeView;
  private View tvServiceView;
  private View tvPrivacyView;

  @UiThread
  public UIRegister_ViewBinding(UIRegister target) {
    // Binds against the decor view, so setContentView must run first, as initView does.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups run in this order, and the first one that fails throws, leaving the target with only
   * the fields assigned before it.
   */
  @UiThread
  public UIRegister_ViewBinding(final UIRegister target, View source) {
    this.target = target;

    View view;
    // Attaching this listener before the inputs are bound does not affect clicks, which are only
    // delivered on the UI thread after the constructor returns.
    view = Utils.findRequiredView(source, R.id.tv_register, "field 'tvRegister' and method 'onViewClicked'");
    target.tvRegister = Utils.castView(view, R.id.tv_register, "field 'tvRegister'", TextView.class);
    tvRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.editPwd = Utils.findRequiredViewAsType(source, R.id.edit_pwd, "field 'editPwd'", EditText.class);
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
    target.mEditName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'mEditName'", EditText.class);
    target.mEditIntroduction = Utils.findRequiredViewAsType(source, R.id.edit_introduction, "field 'mEditIntroduction'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_getCode, "field 'btnGetCode' and method 'onViewClicked'");
    target.btnGetCode = Utils.castView(view, R.id.btn_getCode, "field 'btnGetCode'", TextView.class);
    btnGetCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.editCode = Utils.findRequiredViewAsType(source, R.id.edit_code, "field 'editCode'", EditText.class);
    // mLlCode is type-checked as a LinearLayout while mViewCode on the next line is kept as a
    // plain View, so only the first would fail if the widget type changed in the layout.
    target.mLlCode = Utils.findRequiredViewAsType(source, R.id.ll_code, "field 'mLlCode'", LinearLayout.class);
    target.mViewCode = Utils.findRequiredView(source, R.id.view_code, "field 'mViewCode'");
    // tv_service and tv_privacy carry no target field, so their only references are tvServiceView
    // and tvPrivacyView, which unbind() needs in order to remove the listeners.
    view = Utils.findRequiredView(source, R.id.tv_service, "method 'onViewClicked'");
    tvServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy, "method 'onViewClicked'");
    tvPrivacyView = view;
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
    UIRegister target = this.target;
    // Throwing here turns a repeated unbind() into an IllegalStateException; without the check,
    // the very next line would fail on a null target instead.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRegister = null;
    target.editPwd = null;
    target.ivHidePassword = null;
    target.mEditConfirm = null;
    target.ivHideSure = null;
    target.mEditName = null;
    target.mEditIntroduction = null;
    target.btnGetCode = null;
    target.editCode = null;
    target.mLlCode = null;
    target.mViewCode = null;

    tvRegisterView.setOnClickListener(null);
    tvRegisterView = null;
    ivHidePasswordView.setOnClickListener(null);
    ivHidePasswordView = null;
    ivHideSureView.setOnClickListener(null);
    ivHideSureView = null;
    btnGetCodeView.setOnClickListener(null);
    btnGetCodeView = null;
    tvServiceView.setOnClickListener(null);
    tvServiceView = null;
    tvPrivacyView.setOnClickListener(null);
    tvPrivacyView = null;
  }
}
