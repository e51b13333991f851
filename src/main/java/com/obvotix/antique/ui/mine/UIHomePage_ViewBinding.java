/*
 * Looks up each view that UIHomePage marks with a bind annotation and stores it in the matching
 * field, then clears those fields on unbind. A missing view, or one of the wrong class, makes the
 * lookup fail at bind time rather than at first use, and the quoted field name appears in that
 * failure. unbind may be called only once per binding object.
 */
package com.obvotix.antique.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvotix.antique.R;
import com.obvotix.antique.ui.comm.ScrollViewPager;

import de.hdodenhof.circleimageview.CircleImageView;

public class UIHomePage_ViewBinding implements Unbinder {
  private UIHomePage target;

  @UiThread
  public UIHomePage_ViewBinding(UIHomePage target) {
    // With only the activity given, the window's decor view is the root searched, so any view in
    // the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UIHomePage_ViewBinding(UIHomePage target, View source) {
    this.target = target;

    target.mIvUserHeader = Utils.findRequiredViewAsType(source, R.id.iv_user_header, "field 'mIvUserHeader'", CircleImageView.class);
    target.mTvRealName = Utils.findRequiredViewAsType(source, R.id.tv_realName, "field 'mTvRealName'", TextView.class);
    target.mTvIntroduction = Utils.findRequiredViewAsType(source, R.id.tv_introduction, "field 'mTvIntroduction'", TextView.class);
    target.mTvMinePhoto = Utils.findRequiredViewAsType(source, R.id.tv_mine_photo, "field 'mTvMinePhoto'", TextView.class);
    target.mTvMineSign = Utils.findRequiredViewAsType(source, R.id.tv_mine_sign, "field 'mTvMineSign'", TextView.class);
    target.mTvMineFoot = Utils.findRequiredViewAsType(source, R.id.tv_mine_foot, "field 'mTvMineFoot'", TextView.class);
    target.mTvPoint = Utils.findRequiredViewAsType(source, R.id.tv_point, "field 'mTvPoint'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvExp = Utils.findRequiredViewAsType(source, R.id.tv_exp, "field 'tvExp'", TextView.class);
    target.mVpView = Utils.findRequiredViewAsType(source, R.id.vp_view, "field 'mVpView'", ScrollViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabLayout'", TabLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.llExpLog = Utils.findRequiredViewAsType(source, R.id.ll_expLog, "field 'llExpLog'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UIHomePage target = this.target;
    // The target reference is cleared first, so a second unbind finds null and throws instead of
    // clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to its views; they must not be used
    // after this point.
    target.mIvUserHeader = null;
    target.mTvRealName = null;
    target.mTvIntroduction = null;
    target.mTvMinePhoto = null;
    target.mTvMineSign = null;
    target.mTvMineFoot = null;
    target.mTvPoint = null;
    target.tvTitle = null;
    target.tvExp = null;
    target.mVpView = null;
    target.mTabLayout = null;
    target.scrollView = null;
    target.llExpLog = null;
  }
}
