/*
 * Connects UIChooseSex to its layout. The constructor looks up the two check-mark images and
 * stores them on the activity. It then attaches one debounced listener to each of the two option
 * rows, and each listener forwards the tapped row to onViewClicked(View). The row views are kept
 * in fields only so that unbind() can detach those listeners later, and unbind() may run only once
 * per binding.
 */
package com.obvotix.antique.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvotix.antique.R;

/**
 * Binds UIChooseSex's view fields by id and routes clicks on 2 views to onViewClicked. unbind()
 * clears them again.
 */
public class UIChooseSex_ViewBinding implements Unbinder {
  private UIChooseSex target;

  private View llManView;
  private View llWomanView;

  @UiThread
  public UIChooseSex_ViewBinding(UIChooseSex target) {
    // Binds against the decor view, so setContentView must run first, as initView does.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UIChooseSex_ViewBinding(final UIChooseSex target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is missing from the layout
    // or the view is not an ImageView, so a layout that drops either image fails here instead of
    // leaving a null field.
    target.ivManSelect = Utils.findRequiredViewAsType(source, R.id.iv_man_select, "field 'ivManSelect'", ImageView.class);
    target.ivWomanSelect = Utils.findRequiredViewAsType(source, R.id.iv_woman_select, "field 'ivWomanSelect'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_man, "method 'onViewClicked'");
    llManView = view;
    // p0 is the tapped row, so onViewClicked tells man from woman by its id.
    // DebouncingOnClickListener keeps one enable flag shared by every such listener, so a second
    // tap on either row before the posted re-enable runs is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_woman, "method 'onViewClicked'");
    llWomanView = view;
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
    UIChooseSex target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivManSelect = null;
    target.ivWomanSelect = null;

    // Removing the listener drops the anonymous class's hold on the activity, which it captured
    // through the final target parameter.
    llManView.setOnClickListener(null);
    llManView = null;
    llWomanView.setOnClickListener(null);
    llWomanView = null;
  }
}
