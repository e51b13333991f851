/*
 * Connects the edit-information screen to UIEditInformation. The view-rooted constructor resolves
 * each id and stores the typed view in the target's field. It hooks three views (the avatar, the
 * confirm text and the right-hand action) to one debounced onViewClicked handler. Each hooked view
 * is remembered in a private field, so unbind() can still detach its listener after it has cleared
 * the target's fields and dropped the target. Construction stops with an exception at the first id
 * that is missing or of the wrong type.
 */
package com.obvotix.antique.ui.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvotix.antique.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binds UIEditInformation's view fields by id and routes clicks on 3 views to onViewClicked.
 * unbind() clears them again.
 */
public class UIEditInformation_ViewBinding implements Unbinder {
  private UIEditInformation target;

  private View ivUserIconView;
  private View tvConfirmView;
  private View txtActionRightView;

  @UiThread
  public UIEditInformation_ViewBinding(UIEditInformation target) {
    // Binds against the decor view, so setContentView must run first, as initView does.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UIEditInformation_ViewBinding(final UIEditInformation target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_user_icon, "field 'mIvUserIcon' and method 'onViewClicked'");
    target.mIvUserIcon = Utils.castView(view, R.id.iv_user_icon, "field 'mIvUserIcon'", CircleImageView.class);
    ivUserIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // mViewTop is typed as a plain View, so no cast check applies and any widget with this id is
    // accepted.
    target.mViewTop = Utils.findRequiredView(source, R.id.view_top, "field 'mViewTop'");
    target.mEditRealName = Utils.findRequiredViewAsType(source, R.id.edit_real_name, "field 'mEditRealName'", EditText.class);
    target.mEditNickname = Utils.findRequiredViewAsType(source, R.id.edit_nickname, "field 'mEditNickname'", EditText.class);
    target.mEditIntroduction = Utils.findRequiredViewAsType(source, R.id.edit_introduction, "field 'mEditIntroduction'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    tvConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvUserIcon = Utils.findRequiredViewAsType(source, R.id.tv_user_icon, "field 'mTvUserIcon'", TextView.class);
    // txt_action_right has no field on the target; the view is looked up only to attach the
    // listener, which is why its reference lives solely in txtActionRightView.
    view = Utils.findRequiredView(source, R.id.txt_action_right, "method 'onViewClicked'");
    txtActionRightView = view;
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
    UIEditInformation target = this.target;
    // A second unbind() fails fast here because the next line sets the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvUserIcon = null;
    target.mViewTop = null;
    target.mEditRealName = null;
    target.mEditNickname = null;
    target.mEditIntroduction = null;
    target.tvConfirm = null;
    target.mTvUserIcon = null;

    ivUserIconView.setOnClickListener(null);
    ivUserIconView = null;
    tvConfirmView.setOnClickListener(null);
    tvConfirmView = null;
    // Removing the listener lets the view drop the anonymous listener, which holds the target
    // activity through the captured constructor parameter.
    txtActionRightView.setOnClickListener(null);
    txtActionRightView = null;
  }
}
