/*
 * Connects UIPersonInfo to its layout. The constructor stores seven views on the activity: a top
 * view, the round user icon and five profile texts. It then attaches a debounced listener to each
 * of six rows (introduction, nickname, sex, password, real name and icon), and every listener
 * forwards the tapped row to onViewClicked(View). The rows are not activity fields, so the binding
 * keeps them for unbind(). unbind() nulls the seven fields, detaches the six listeners and may be
 * called at most once.
 */
package com.obvotix.antique.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvotix.antique.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binds UIPersonInfo's view fields by id and routes clicks on 6 views to onViewClicked. unbind()
 * clears them again.
 */
public class UIPersonInfo_ViewBinding implements Unbinder {
  private UIPersonInfo target;

  private View llIntroductionView;
  private View llNicknameView;
  private View llSexView;
  private View llUpdatePasswordView;
  private View llRealNameView;
  private View llUserIconView;

  @UiThread
  public UIPersonInfo_ViewBinding(UIPersonInfo target) {
    // Binds against the decor view, so setContentView must run first, as initView does.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UIPersonInfo_ViewBinding(final UIPersonInfo target, View source) {
    this.target = target;

    View view;
    // view_top is taken as a plain View with no type check.
    target.mViewTop = Utils.findRequiredView(source, R.id.view_top, "field 'mViewTop'");
    // The layout must use a CircleImageView at this id, or the type check throws
    // IllegalStateException.
    target.mIvUserIcon = Utils.findRequiredViewAsType(source, R.id.iv_user_icon, "field 'mIvUserIcon'", CircleImageView.class);
    target.mTvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'mTvNickname'", TextView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    target.mTvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'mTvSex'", TextView.class);
    target.mTvRealName = Utils.findRequiredViewAsType(source, R.id.tv_realName, "field 'mTvRealName'", TextView.class);
    target.mTvIntroduction = Utils.findRequiredViewAsType(source, R.id.tv_introduction, "field 'mTvIntroduction'", TextView.class);
    // The six rows below repeat one pattern: find the row, remember it for unbind(), and attach a
    // listener that passes the row itself, so onViewClicked has to switch on its id. Adding a row
    // means a new field, a block here and a pair of lines in unbind().
    view = Utils.findRequiredView(source, R.id.ll_introduction, "method 'onViewClicked'");
    llIntroductionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_nickname, "method 'onViewClicked'");
    llNicknameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sex, "method 'onViewClicked'");
    llSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_update_password, "method 'onViewClicked'");
    llUpdatePasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_realName, "method 'onViewClicked'");
    llRealNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_user_icon, "method 'onViewClicked'");
    llUserIconView = view;
    // All six listeners share ButterKnife's single debounce flag, so two rows tapped before the
    // posted re-enable runs yield one onViewClicked call.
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
    UIPersonInfo target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewTop = null;
    target.mIvUserIcon = null;
    target.mTvNickname = null;
    target.mTvPhone = null;
    target.mTvSex = null;
    target.mTvRealName = null;
    target.mTvIntroduction = null;

    // Each removal releases the activity that the listener captured through the final target
    // parameter.
    llIntroductionView.setOnClickListener(null);
    llIntroductionView = null;
    llNicknameView.setOnClickListener(null);
    llNicknameView = null;
    llSexView.setOnClickListener(null);
    llSexView = null;
    llUpdatePasswordView.setOnClickListener(null);
    llUpdatePasswordView = null;
    llRealNameView.setOnClickListener(null);
    llRealNameView = null;
    llUserIconView.setOnClickListener(null);
    llUserIconView = null;
  }
}
