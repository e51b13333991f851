package com.obvotix.antique.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Finds UIMyCollectRelicPoint's clickable views by id and routes clicks on one view to
 * onViewClicked. unbind() clears them again.
 */
public class UIMyCollectRelicPoint_ViewBinding implements Unbinder {
  private UIMyCollectRelicPoint target;

  private View view2131296518;

  @UiThread
  public UIMyCollectRelicPoint_ViewBinding(UIMyCollectRelicPoint target) {
    // Binds against the decor view, so setContentView must run first, as initView does.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UIMyCollectRelicPoint_ViewBinding(final UIMyCollectRelicPoint target, View source) {
    this.target = target;

    View view;
    // The annotation names img_right by its numeric id; res/values/public.xml pins that value.
    view = Utils.findRequiredView(source, 2131296518, "method 'onViewClicked'");
    view2131296518 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UIMyCollectRelicPoint target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view2131296518.setOnClickListener(null);
    view2131296518 = null;
  }
}
