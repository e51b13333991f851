/*
 * Connects HomeHeadFragment's annotated fields and click handler to the views of a given root. The
 * constructor finds each required view, casts it to the field's type and stores it on the
 * fragment. It also attaches one debouncing listener to each of the three images, all forwarding
 * to onViewClicked. unbind nulls those fields, detaches the listeners and forgets the fragment, so
 * a second call throws IllegalStateException.
 */
package com.obvotix.antique.fragment.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvotix.antique.R;
import com.obvotix.antique.util.CircleImageView;

public class HomeHeadFragment_ViewBinding implements Unbinder {
  private HomeHeadFragment target;

  /**
   * The clickable views are held here so unbind can still remove their listeners after the
   * fragment's own fields are set to null.
   */
  private View ivSecondView;
  private View ivFirstView;
  private View ivThirdView;

  @UiThread
  public HomeHeadFragment_ViewBinding(final HomeHeadFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_second, "field 'mIvSecond' and method 'onViewClicked'");
    // iv_second and iv_third are cast to com.obvotix.antique.util.CircleImageView, while iv_first is
    // cast to the hdodenhof class. The layout must use matching classes, or castView throws.
    target.mIvSecond = Utils.castView(view, R.id.iv_second, "field 'mIvSecond'", CircleImageView.class);
    ivSecondView = view;
    // ButterKnife's DebouncingOnClickListener drops extra clicks that arrive in quick succession
    // across bound views, before onViewClicked sees them.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_first, "field 'mIvFirst' and method 'onViewClicked'");
    target.mIvFirst = Utils.castView(view, R.id.iv_first, "field 'mIvFirst'",
        de.hdodenhof.circleimageview.CircleImageView.class);
    ivFirstView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_third, "field 'mIvThird' and method 'onViewClicked'");
    target.mIvThird = Utils.castView(view, R.id.iv_third, "field 'mIvThird'", CircleImageView.class);
    ivThirdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType throws if the id is absent from the layout or the view is not a
    // TextView, so a layout change fails at bind time rather than later.
    target.mTvSecondName = Utils.findRequiredViewAsType(source, R.id.tv_second_name, "field 'mTvSecondName'", TextView.class);
    target.mTvFirstName = Utils.findRequiredViewAsType(source, R.id.tv_first_name, "field 'mTvFirstName'", TextView.class);
    target.mTvThirdName = Utils.findRequiredViewAsType(source, R.id.tv_third_name, "field 'mTvThirdName'", TextView.class);
    target.mTvSecondValue = Utils.findRequiredViewAsType(source, R.id.tv_second_value, "field 'mTvSecondValue'", TextView.class);
    target.mTvFirstValue = Utils.findRequiredViewAsType(source, R.id.tv_first_value, "field 'mTvFirstValue'", TextView.class);
    target.mTvThirdValue = Utils.findRequiredViewAsType(source, R.id.tv_third_value, "field 'mTvThirdValue'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeHeadFragment target = this.target;
    // Clearing target first makes this the single point that detects a repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvSecond = null;
    target.mIvFirst = null;
    target.mIvThird = null;
    target.mTvSecondName = null;
    target.mTvFirstName = null;
    target.mTvThirdName = null;
    target.mTvSecondValue = null;
    target.mTvFirstValue = null;
    target.mTvThirdValue = null;

    // Removing the listeners stops the views from calling a fragment whose fields are already
    // null.
    ivSecondView.setOnClickListener(null);
    ivSecondView = null;
    ivFirstView.setOnClickListener(null);
    ivFirstView = null;
    ivThirdView.setOnClickListener(null);
    ivThirdView = null;
  }
}
