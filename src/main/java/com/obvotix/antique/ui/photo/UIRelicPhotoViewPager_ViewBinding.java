/*
 * Connects UIRelicPhotoViewPager to its layout. It stores six views on the activity: a
 * LazyViewPager, four texts for description, photographer, date and page number, and a PhotoView.
 * Taps on img_action_left and img_right go to onViewClicked(View). Both click targets are held
 * only by this binding so that unbind() can detach them. Construction must come after
 * setContentView, and unbind() may run once.
 */
package com.obvotix.antique.ui.photo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bm.library.PhotoView;
import com.obvotix.antique.R;
import com.obvotix.antique.ui.comm.LazyViewPager;

/**
 * Binds UIRelicPhotoViewPager's view fields by id and routes clicks on 2 views to onViewClicked.
 * unbind() clears them again.
 */
public class UIRelicPhotoViewPager_ViewBinding implements Unbinder {
  private UIRelicPhotoViewPager target;

  private View imgActionLeftView;
  private View imgRightView;

  @UiThread
  public UIRelicPhotoViewPager_ViewBinding(UIRelicPhotoViewPager target) {
    // Binds against the decor view, so setContentView must run first, as initView does.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UIRelicPhotoViewPager_ViewBinding(final UIRelicPhotoViewPager target, View source) {
    this.target = target;

    View view;
    // The field is typed LazyViewPager, so view_pager must be that class or a subclass, or the
    // lookup throws IllegalStateException.
    target.mVpView = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mVpView'", LazyViewPager.class);
    target.mTvPhotoDesc = Utils.findRequiredViewAsType(source, R.id.tv_photo_desc, "field 'mTvPhotoDesc'", TextView.class);
    target.mTvPhotoGrapher = Utils.findRequiredViewAsType(source, R.id.tv_photographer, "field 'mTvPhotoGrapher'", TextView.class);
    target.mTvPhotoDate = Utils.findRequiredViewAsType(source, R.id.tv_photo_date, "field 'mTvPhotoDate'", TextView.class);
    target.mTvPageNumber = Utils.findRequiredViewAsType(source, R.id.tv_page_number, "field 'mTvPageNumber'", TextView.class);
    // photoView comes straight from the layout and must be a PhotoView.
    target.photoView = Utils.findRequiredViewAsType(source, R.id.photoView, "field 'photoView'", PhotoView.class);
    view = Utils.findRequiredView(source, R.id.img_action_left, "method 'onViewClicked'");
    imgActionLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_right, "method 'onViewClicked'");
    imgRightView = view;
    // Both listeners pass the tapped view, so onViewClicked tells img_action_left from img_right
    // by id.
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
    UIRelicPhotoViewPager target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // These nulls let the activity drop its view references; the listeners are removed separately
    // below.
    target.mVpView = null;
    target.mTvPhotoDesc = null;
    target.mTvPhotoGrapher = null;
    target.mTvPhotoDate = null;
    target.mTvPageNumber = null;
    target.photoView = null;

    imgActionLeftView.setOnClickListener(null);
    imgActionLeftView = null;
    imgRightView.setOnClickListener(null);
    imgRightView = null;
  }
}
