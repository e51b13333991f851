/*
 * Connects a MyFragment instance to its inflated layout. The constructor looks up each view by
 * resource id, stores typed references in the fragment's fields, and attaches debouncing click
 * listeners that all forward to the fragment's single onViewClicked method. Views that only need a
 * listener are kept in this object's own fields so the listener can be removed later. unbind
 * reverses all of this, nulling the fragment's view fields and detaching every listener; it may
 * run only once per binding, and a second call throws.
 */
package com.obvotix.antique.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvotix.antique.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binds MyFragment's view fields by id and routes clicks on 16 views to onViewClicked. unbind()
 * clears them again.
 */
public class MyFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment. unbind sets it to null, which also marks the binding as cleared.
   */
  private MyFragment target;

  /**
   * Each of these fields keeps a clicked view so unbind can detach its listener, including views
   * the fragment has no field for.
   */
  private View llExpLogView;
  private View llUserHeadView;
  private View llCollectionView;
  private View llClueView;
  private View llFootprintView;
  private View llPhotoView;
  private View llSettingView;
  private View llUpdateVersionView;
  private View llFindView;
  private View llAboutUsView;
  private View llCollectionPhotoView;
  private View tvExitView;
  private View llDataView;
  private View llGuideView;
  private View llBlackListView;
  /**
   * Named after its numeric id because this view is looked up by that raw number rather than an
   * R.id constant.
   */
  private View view2131296690;

  /**
   * Must run on the UI thread, since it reads views and sets listeners.
   */
  @UiThread
  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field if the id is missing from source
    // or the view has another type. A layout change that drops one of these ids therefore fails at
    // bind time instead of leaving a null field.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvExp = Utils.findRequiredViewAsType(source, R.id.tv_exp, "field 'tvExp'", TextView.class);
    // The description names both the field and the method, so a failed lookup reports both uses of
    // this view.
    view = Utils.findRequiredView(source, R.id.ll_expLog, "field 'llExpLog' and method 'onViewClicked'");
    // castView checks that the view already found is a LinearLayout; the same view object then
    // serves as the field and as the click source.
    target.llExpLog = Utils.castView(view, R.id.ll_expLog, "field 'llExpLog'", LinearLayout.class);
    llExpLogView = view;
    // Clicks go through ButterKnife's debouncing listener before reaching onViewClicked. That
    // method receives the clicked view and must tell the 16 sources apart by their ids.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Display-only fields get no listener, so unbind only needs to null them.
    target.mTvLocalVersion = Utils.findRequiredViewAsType(source, R.id.tv_local_version, "field 'mTvLocalVersion'", TextView.class);
    target.mTvOffline = Utils.findRequiredViewAsType(source, R.id.tv_offline, "field 'mTvOffline'", TextView.class);
    target.mTvSign = Utils.findRequiredViewAsType(source, R.id.tv_sign, "field 'mTvSign'", TextView.class);
    // viewTop is bound as a plain View; findRequiredView does no cast, so no type is checked.
    target.viewTop = Utils.findRequiredView(source, R.id.view_top, "field 'viewTop'");
    target.mIvUserHeader = Utils.findRequiredViewAsType(source, R.id.iv_user_header, "field 'mIvUserHeader'", CircleImageView.class);
    target.mTvPoint = Utils.findRequiredViewAsType(source, R.id.tv_point, "field 'mTvPoint'", TextView.class);
    target.mTvMineSign = Utils.findRequiredViewAsType(source, R.id.tv_mine_sign, "field 'mTvMineSign'", TextView.class);
    target.mTvMinePhoto = Utils.findRequiredViewAsType(source, R.id.tv_mine_photo, "field 'mTvMinePhoto'", TextView.class);
    target.mTvMineFoot = Utils.findRequiredViewAsType(source, R.id.tv_mine_foot, "field 'mTvMineFoot'", TextView.class);
    target.mTvRealName = Utils.findRequiredViewAsType(source, R.id.tv_realName, "field 'mTvRealName'", TextView.class);
    target.mTvIntroduction = Utils.findRequiredViewAsType(source, R.id.tv_introduction, "field 'mTvIntroduction'", TextView.class);
    // Like llExpLog, mLlUserHead is both a fragment field and a click source.
    view = Utils.findRequiredView(source, R.id.ll_user_head, "field 'mLlUserHead' and method 'onViewClicked'");
    target.mLlUserHead = Utils.castView(view, R.id.ll_user_head, "field 'mLlUserHead'", LinearLayout.class);
    llUserHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on, views are bound only for clicks: the fragment gets no field, and the reference
    // lives only in this object.
    view = Utils.findRequiredView(source, R.id.ll_collection, "method 'onViewClicked'");
    llCollectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_clue, "method 'onViewClicked'");
    llClueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_footprint, "method 'onViewClicked'");
    llFootprintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_photo, "method 'onViewClicked'");
    llPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_setting, "method 'onViewClicked'");
    llSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_update_version, "method 'onViewClicked'");
    llUpdateVersionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_find, "method 'onViewClicked'");
    llFindView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_about_us, "method 'onViewClicked'");
    llAboutUsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_collection_photo, "method 'onViewClicked'");
    llCollectionPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_exit, "method 'onViewClicked'");
    tvExitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_data, "method 'onViewClicked'");
    llDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_guide, "method 'onViewClicked'");
    llGuideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_blackList, "method 'onViewClicked'");
    llBlackListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The annotation names ll_offline by its numeric id; res/values/public.xml pins that value.
    view = Utils.findRequiredView(source, 2131296690, "method 'onViewClicked'");
    // Stored like the others so unbind can clear this listener too.
    view2131296690 = view;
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
    // The field is copied to a local before it is cleared, so the rest of the method can still
    // reach the fragment after this.target is null.
    MyFragment target = this.target;
    // A second unbind finds target null and throws, so each binding must be unbound at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the field first also drops this binding's hold on the fragment.
    this.target = null;

    // Nulls the 15 fragment fields set in the constructor, so the fragment holds no view
    // references afterwards.
    target.tvTitle = null;
    target.tvExp = null;
    target.llExpLog = null;
    target.mTvLocalVersion = null;
    target.mTvOffline = null;
    target.mTvSign = null;
    target.viewTop = null;
    target.mIvUserHeader = null;
    target.mTvPoint = null;
    target.mTvMineSign = null;
    target.mTvMinePhoto = null;
    target.mTvMineFoot = null;
    target.mTvRealName = null;
    target.mTvIntroduction = null;
    target.mLlUserHead = null;

    // Each listener is removed before its view reference is dropped. The anonymous listeners
    // capture the fragment, so leaving one on a view that outlives the binding would keep the
    // fragment reachable.
    llExpLogView.setOnClickListener(null);
    llExpLogView = null;
    llUserHeadView.setOnClickListener(null);
    llUserHeadView = null;
    llCollectionView.setOnClickListener(null);
    llCollectionView = null;
    llClueView.setOnClickListener(null);
    llClueView = null;
    llFootprintView.setOnClickListener(null);
    llFootprintView = null;
    llPhotoView.setOnClickListener(null);
    llPhotoView = null;
    llSettingView.setOnClickListener(null);
    llSettingView = null;
    llUpdateVersionView.setOnClickListener(null);
    llUpdateVersionView = null;
    llFindView.setOnClickListener(null);
    llFindView = null;
    llAboutUsView.setOnClickListener(null);
    llAboutUsView = null;
    llCollectionPhotoView.setOnClickListener(null);
    llCollectionPhotoView = null;
    tvExitView.setOnClickListener(null);
    tvExitView = null;
    llDataView.setOnClickListener(null);
    llDataView = null;
    llGuideView.setOnClickListener(null);
    llGuideView = null;
    llBlackListView.setOnClickListener(null);
    llBlackListView = null;
    // This is the last of the 16 click views. Any click view added to the constructor needs a
    // matching pair of lines here.
    view2131296690.setOnClickListener(null);
    view2131296690 = null;
  }
}
