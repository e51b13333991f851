/*
 * Wires the login screen into UILogin. The view-rooted constructor resolves the name and password
 * inputs and eight clickable views by id, then stores the typed views on the target. Each
 * clickable view gets a debounced listener that passes the clicked view to the shared
 * onViewClicked method. The service link is bound for its click only and has no field on the
 * target. unbind() nulls the nine target fields, then detaches all eight listeners through the
 * references kept in this class, and it refuses a second call.
 */
package com.obvotix.antique.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvotix.antique.R;

/**
 * Binds UILogin's view fields by id and routes clicks on 8 views to onViewClicked. unbind() clears
 * them again.
 */
public class UILogin_ViewBinding implements Unbinder {
  /**
   * Set for the lifetime of the binding; unbind() uses a null value here to reject a repeated
   * call.
   */
  private UILogin target;

  /**
   * One reference per clickable view. These are needed because unbind() clears the target's fields
   * before it removes listeners, and because the service link never had a target field.
   */
  private View ivHideView;
  private View tvForgetPasswordView;
  private View tvLoginView;
  private View tvRegisterView;
  private View cbLoginView;
  private View llCheckView;
  private View tvPrivacyView;
  private View tvServiceView;

  @UiThread
  public UILogin_ViewBinding(UILogin target) {
    // Binds against the decor view, so setContentView must run first, as initView does.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UILogin_ViewBinding(final UILogin target, View source) {
    this.target = target;

    View view;
    // Plain input fields get no listener; findRequiredViewAsType finds and type-checks each one in
    // a single call and throws if either step fails.
    target.mEditName = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'mEditName'", EditText.class);
    target.mEditPwd = Utils.findRequiredViewAsType(source, R.id.edit_pwd, "field 'mEditPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_hide, "field 'mIvHide' and method 'onViewClicked'");
    target.mIvHide = Utils.castView(view, R.id.iv_hide, "field 'mIvHide'", ImageView.class);
    ivHideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget_password, "field 'mTvForgetPassword' and method 'onViewClicked'");
    target.mTvForgetPassword = Utils.castView(view, R.id.tv_forget_password, "field 'mTvForgetPassword'", TextView.class);
    tvForgetPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'mTvLogin' and method 'onViewClicked'");
    target.mTvLogin = Utils.castView(view, R.id.tv_login, "field 'mTvLogin'", TextView.class);
    tvLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "field 'mTvRegister' and method 'onViewClicked'");
    target.mTvRegister = Utils.castView(view, R.id.tv_register, "field 'mTvRegister'", TextView.class);
    tvRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A CheckBox toggles its checked state inside performClick before the click listener runs, so
    // onViewClicked already sees the new state of mCbLogin.
    view = Utils.findRequiredView(source, R.id.cb_login, "field 'mCbLogin' and method 'onViewClicked'");
    target.mCbLogin = Utils.castView(view, R.id.cb_login, "field 'mCbLogin'", CheckBox.class);
    cbLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ll_check and cb_login both report to onViewClicked, each passing its own view, so the
    // handler can tell a row tap from a checkbox tap.
    view = Utils.findRequiredView(source, R.id.ll_check, "field 'mLlCheck' and method 'onViewClicked'");
    target.mLlCheck = Utils.castView(view, R.id.ll_check, "field 'mLlCheck'", LinearLayout.class);
    llCheckView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy, "field 'mTvPrivacy' and method 'onViewClicked'");
    target.mTvPrivacy = Utils.castView(view, R.id.tv_privacy, "field 'mTvPrivacy'", TextView.class);
    tvPrivacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The description names only the method because tv_service is not stored on the target; a
    // missing id still throws here.
    view = Utils.findRequiredView(source, R.id.tv_service, "method 'onViewClicked'");
    tvServiceView = view;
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
    UILogin target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditName = null;
    target.mEditPwd = null;
    target.mIvHide = null;
    target.mTvForgetPassword = null;
    target.mTvLogin = null;
    target.mTvRegister = null;
    target.mCbLogin = null;
    target.mLlCheck = null;
    target.mTvPrivacy = null;

    ivHideView.setOnClickListener(null);
    ivHideView = null;
    tvForgetPasswordView.setOnClickListener(null);
    tvForgetPasswordView = null;
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
    tvRegisterView.setOnClickListener(null);
    tvRegisterView = null;
    cbLoginView.setOnClickListener(null);
    cbLoginView = null;
    llCheckView.setOnClickListener(null);
    llCheckView = null;
    tvPrivacyView.setOnClickListener(null);
    tvPrivacyView = null;
    // Clearing the last listener releases the final view-held reference to the anonymous listeners
    // and, through them, to the captured activity.
    tvServiceView.setOnClickListener(null);
    tvServiceView = null;
  }
}
