/*
 * Binds a UIRelicPointPhoto screen's pager and page-number label by id, and gives iv_delete a
 * debounced listener that calls the no-argument onViewClicked. The pager is requested as
 * HackyViewPager, so a plain ViewPager at view_pager fails the type check. unbind() reverses both
 * the fields and the listener, and only once.
 */
package com.obvotix.antique.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvotix.antique.R;
import com.obvotix.antique.ui.comm.HackyViewPager;

/**
 * Binds UIRelicPointPhoto's view fields by id and routes clicks on one view to onViewClicked.
 * unbind() clears them again.
 */
public class UIRelicPointPhoto_ViewBinding implements Unbinder {
  private UIRelicPointPhoto target;

  /**
   * Kept so unbind can reach iv_delete, which has no screen field.
   */
  private View ivDeleteView;

  @UiThread
  public UIRelicPointPhoto_ViewBinding(UIRelicPointPhoto target) {
    // Binds against the decor view, so setContentView must run first, as initView does.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UIRelicPointPhoto_ViewBinding(final UIRelicPointPhoto target, View source) {
    this.target = target;

    View view;
    target.mVpView = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mVpView'", HackyViewPager.class);
    target.mTvPageNumber = Utils.findRequiredViewAsType(source, R.id.tv_page_number, "field 'mTvPageNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_delete, "method 'onViewClicked'");
    ivDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // No view is passed on, so onViewClicked cannot tell which view fired, and iv_delete is
        // the only one routed to it.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UIRelicPointPhoto target = this.target;
    // A second unbind throws here, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVpView = null;
    target.mTvPageNumber = null;

    // Removing the listener drops the closure's hold on the old target.
    ivDeleteView.setOnClickListener(null);
    ivDeleteView = null;
  }
}
