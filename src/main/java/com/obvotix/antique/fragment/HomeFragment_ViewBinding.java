/*
 * Binds the views of a home screen layout to the fields of a HomeFragment and sends their clicks
 * back to it. The constructor looks up each view by id under the given source view and assigns it
 * to a field of the fragment. For eight views it attaches a debounced click listener that forwards
 * to the fragment's onViewClicked. It keeps those eight views in private fields so that unbind can
 * later detach the listeners. The expected order is one construction followed by at most one
 * unbind call, since a second unbind throws.
 */
package com.obvotix.antique.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvotix.antique.R;
import com.obvotix.antique.ui.comm.ScrollViewPager;
import com.obvotix.antique.util.CircleImageView;
import com.obvotix.baseProject.widget.AutoImageView;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind runs. A null value means the bindings have already been
   * cleared, and unbind tests for exactly that.
   */
  private HomeFragment target;

  /**
   * These eight fields exist only so unbind can remove the click listeners. Three of the views
   * (tvHomeSearchView, llHomeRankView and ivProvideCluesView) have no fragment field, so these
   * fields are the only references kept to them.
   */
  private View tvHomeTypeView;
  private View ivDeleteView;
  private View llGuideSearchView;
  private View ivHeadLeftView;
  private View ivHeadRightView;
  private View tvHomeSearchView;
  private View llHomeRankView;
  private View ivProvideCluesView;

  /**
   * The constructor must run on the main thread. Every lookup is required, so an id missing from
   * the layout fails here with an exception built from the description string, instead of leaving
   * a null field.
   */
  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    // This local is reused for each clickable view, so that the same instance gets both the cast
    // field and the listener.
    View view;
    // findRequiredViewAsType finds the view and casts it to the given class in one step, so the
    // class must match the field's declared type.
    target.mRbSign = Utils.findRequiredViewAsType(source, R.id.rb_sign, "field 'mRbSign'", RadioButton.class);
    target.mRbPhoto = Utils.findRequiredViewAsType(source, R.id.rb_photo, "field 'mRbPhoto'", RadioButton.class);
    target.mRbFoot = Utils.findRequiredViewAsType(source, R.id.rb_foot, "field 'mRbFoot'", RadioButton.class);
    target.mRgHomeDetail = Utils.findRequiredViewAsType(source, R.id.rg_home_detail, "field 'mRgHomeDetail'", RadioGroup.class);
    target.mEditHomeSearch = Utils.findRequiredViewAsType(source, R.id.edit_home_search, "field 'mEditHomeSearch'", EditText.class);
    // Clickable fields are found once and then cast separately. Their description names both the
    // field and the method, so a failure reports both uses.
    view = Utils.findRequiredView(source, R.id.tv_home_type, "field 'mTvHomeType' and method 'onViewClicked'");
    target.mTvHomeType = Utils.castView(view, R.id.tv_home_type, "field 'mTvHomeType'", TextView.class);
    tvHomeTypeView = view;
    // The debouncing listener ignores a click that arrives while an earlier click is still being
    // debounced, which stops rapid double taps from running the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All eight listeners call the same onViewClicked with the clicked view, so that method is
        // the one place that tells the sources apart.
        target.onViewClicked(p0);
      }
    });
    target.mIvSecond = Utils.findRequiredViewAsType(source, R.id.iv_second, "field 'mIvSecond'", CircleImageView.class);
    // This uses the library's CircleImageView, not the imported com.obvotix.antique.util one used for
    // mIvSecond and mIvThird. The field's declared type must match, or the cast fails.
    target.mIvFirst = Utils.findRequiredViewAsType(source, R.id.iv_first, "field 'mIvFirst'", de.hdodenhof.circleimageview.CircleImageView.class);
    target.mIvThird = Utils.findRequiredViewAsType(source, R.id.iv_third, "field 'mIvThird'", CircleImageView.class);
    target.mTvSecondName = Utils.findRequiredViewAsType(source, R.id.tv_second_name, "field 'mTvSecondName'", TextView.class);
    target.mTvFirstName = Utils.findRequiredViewAsType(source, R.id.tv_first_name, "field 'mTvFirstName'", TextView.class);
    target.mTvThirdName = Utils.findRequiredViewAsType(source, R.id.tv_third_name, "field 'mTvThirdName'", TextView.class);
    target.mTvSecondValue = Utils.findRequiredViewAsType(source, R.id.tv_second_value, "field 'mTvSecondValue'", TextView.class);
    target.mTvFirstValue = Utils.findRequiredViewAsType(source, R.id.tv_first_value, "field 'mTvFirstValue'", TextView.class);
    target.mTvThirdValue = Utils.findRequiredViewAsType(source, R.id.tv_third_value, "field 'mTvThirdValue'", TextView.class);
    target.mVpView = Utils.findRequiredViewAsType(source, R.id.vp_view, "field 'mVpView'", ScrollViewPager.class);
    // mViewTop is declared as a plain View, so no cast is needed.
    target.mViewTop = Utils.findRequiredView(source, R.id.view_top, "field 'mViewTop'");
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.mPtrMain = Utils.findRequiredViewAsType(source, R.id.ptr_main, "field 'mPtrMain'", PtrFrameLayout.class);
    target.txtActionTitle = Utils.findRequiredViewAsType(source, R.id.txt_action_title, "field 'txtActionTitle'", TextView.class);
    target.llTitle = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'llTitle'", LinearLayout.class);
    target.txtArea = Utils.findRequiredViewAsType(source, R.id.txt_area, "field 'txtArea'", TextView.class);
    target.llArea = Utils.findRequiredViewAsType(source, R.id.ll_area, "field 'llArea'", LinearLayout.class);
    target.ivTeam = Utils.findRequiredViewAsType(source, R.id.iv_team, "field 'ivTeam'", AutoImageView.class);
    target.ivSign = Utils.findRequiredViewAsType(source, R.id.iv_sign, "field 'ivSign'", de.hdodenhof.circleimageview.CircleImageView.class);
    target.guideSearch = Utils.findRequiredViewAsType(source, R.id.guide_search, "field 'guideSearch'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'ivDelete' and method 'onViewClicked'");
    target.ivDelete = Utils.castView(view, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    ivDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_guide_search, "field 'llGuideSearch' and method 'onViewClicked'");
    target.llGuideSearch = Utils.castView(view, R.id.ll_guide_search, "field 'llGuideSearch'", LinearLayout.class);
    llGuideSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.guideArea = Utils.findRequiredViewAsType(source, R.id.guide_area, "field 'guideArea'", ImageView.class);
    target.llGuideAdd = Utils.findRequiredViewAsType(source, R.id.ll_guide_add, "field 'llGuideAdd'", LinearLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.tvSmallTitle = Utils.findRequiredViewAsType(source, R.id.tv_small_title, "field 'tvSmallTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_head_left, "field 'ivHeadLeft' and method 'onViewClicked'");
    target.ivHeadLeft = Utils.castView(view, R.id.iv_head_left, "field 'ivHeadLeft'", ImageView.class);
    ivHeadLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_head_right, "field 'ivHeadRight' and method 'onViewClicked'");
    target.ivHeadRight = Utils.castView(view, R.id.iv_head_right, "field 'ivHeadRight'", ImageView.class);
    ivHeadRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This view and the next two are bound only for clicks and have no fragment field. Their
    // description therefore names only the method.
    view = Utils.findRequiredView(source, R.id.tv_home_search, "method 'onViewClicked'");
    tvHomeSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_home_rank, "method 'onViewClicked'");
    llHomeRankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // This is the last of the eight click bindings. unbind must clear each of them.
    view = Utils.findRequiredView(source, R.id.iv_provide_clues, "method 'onViewClicked'");
    ivProvideCluesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * A subclass that overrides unbind must call this version, or the fields and listeners below
   * stay set.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The fragment is copied to a local before this.target is nulled. Because the field is nulled
    // first, a second call reaches the guard: calling unbind twice throws IllegalStateException on
    // the second call.
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field lets the fragment outlive its view hierarchy without still holding
    // the views.
    target.mRbSign = null;
    target.mRbPhoto = null;
    target.mRbFoot = null;
    target.mRgHomeDetail = null;
    target.mEditHomeSearch = null;
    target.mTvHomeType = null;
    target.mIvSecond = null;
    target.mIvFirst = null;
    target.mIvThird = null;
    target.mTvSecondName = null;
    target.mTvFirstName = null;
    target.mTvThirdName = null;
    target.mTvSecondValue = null;
    target.mTvFirstValue = null;
    target.mTvThirdValue = null;
    target.mVpView = null;
    target.mViewTop = null;
    target.scrollView = null;
    target.mPtrMain = null;
    target.txtActionTitle = null;
    target.llTitle = null;
    target.txtArea = null;
    target.llArea = null;
    target.ivTeam = null;
    target.ivSign = null;
    target.guideSearch = null;
    target.ivDelete = null;
    target.llGuideSearch = null;
    target.guideArea = null;
    target.llGuideAdd = null;
    target.viewPager = null;
    target.tvSmallTitle = null;
    target.ivHeadLeft = null;
    target.ivHeadRight = null;

    // Each anonymous listener captured the final target parameter. Removing the listeners breaks
    // the link from the views back to the fragment, and nulling the fields drops this binding's
    // own reference to the views.
    tvHomeTypeView.setOnClickListener(null);
    tvHomeTypeView = null;
    ivDeleteView.setOnClickListener(null);
    ivDeleteView = null;
    llGuideSearchView.setOnClickListener(null);
    llGuideSearchView = null;
    ivHeadLeftView.setOnClickListener(null);
    ivHeadLeftView = null;
    ivHeadRightView.setOnClickListener(null);
    ivHeadRightView = null;
    tvHomeSearchView.setOnClickListener(null);
    tvHomeSearchView = null;
    llHomeRankView.setOnClickListener(null);
    llHomeRankView = null;
    // This last pair undoes the final click binding made in the constructor, so every listener set
    // there is now removed.
    ivProvideCluesView.setOnClickListener(null);
    ivProvideCluesView = null;
  }
}
