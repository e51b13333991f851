/*
 * ButterKnife binding for UICollectRelicPhotoDetail. The constructor finds the required pager,
 * page-number text, top view, delete button, two plain views and right image in the given root
 * view and stores them in the activity. The delete button's click calls the activity's no-argument
 * onViewClicked. unbind must run once: it nulls every bound field and removes the click listener
 * so the view no longer refers to the activity.
 */
package com.obvotix.antique.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvotix.antique.R;
import com.obvotix.baseProject.widget.AutoImageView;

public class UICollectRelicPhotoDetail_ViewBinding implements Unbinder {
  private UICollectRelicPhotoDetail target;

  /**
   * The delete view is kept here so unbind can remove its listener after the field on the target
   * is cleared.
   */
  private View viewTvDelete;

  @UiThread
  public UICollectRelicPhotoDetail_ViewBinding(UICollectRelicPhotoDetail target) {
    // Without an explicit root, the activity window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UICollectRelicPhotoDetail_ViewBinding(final UICollectRelicPhotoDetail target,
      View source) {
    this.target = target;

    target.mVpView = Utils.findRequiredViewAsType(source, R.id.vp_view, "field 'mVpView'", ViewPager.class);
    target.mTvPageNumber = Utils.findRequiredViewAsType(source, R.id.tv_page_number, "field 'mTvPageNumber'", TextView.class);
    target.mViewTop = Utils.findRequiredView(source, R.id.view_top, "field 'mViewTop'");
    View view;
    // The description names both the field and the method, so a missing view gives an error
    // message that mentions both.
    view = Utils.findRequiredView(source, R.id.tv_delete, "field 'mTvDelete' and method 'onViewClicked'");
    // Checks that the view found above is a TextView before it is stored.
    target.mTvDelete = Utils.castView(view, R.id.tv_delete, "field 'mTvDelete'", TextView.class);
    viewTvDelete = view;
    // The debouncing listener drops repeated clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mView1 = Utils.findRequiredView(source, R.id.view1, "field 'mView1'");
    target.mView2 = Utils.findRequiredView(source, R.id.view2, "field 'mView2'");
    // Fails at once if R.id.img_right is missing or is not an AutoImageView.
    target.mImgRight = Utils.findRequiredViewAsType(source, R.id.img_right, "field 'mImgRight'", AutoImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UICollectRelicPhotoDetail target = this.target;
    // Guards against a second unbind; target is nulled just after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVpView = null;
    target.mTvPageNumber = null;
    target.mViewTop = null;
    target.mTvDelete = null;
    target.mView1 = null;
    target.mView2 = null;
    target.mImgRight = null;

    // Clearing the listener drops the reference the view holds to the activity through the
    // listener.
    viewTvDelete.setOnClickListener(null);
    viewTvDelete = null;
  }
}
