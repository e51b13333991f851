/*
 * Wires a UIChooseRelicPoint screen to its layout by finding a search box, a delete icon, a list
 * and a pull-to-refresh frame by id into the screen's fields. It also gives iv_search a debounced
 * listener that calls the no-argument onViewClicked. Construct after setContentView, and call
 * unbind() once to null the fields and remove the listener.
 */
package com.obvotix.antique.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvotix.antique.R;

import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * Binds UIChooseRelicPoint's view fields by id and routes clicks on one view to onViewClicked.
 * unbind() clears them again.
 */
public class UIChooseRelicPoint_ViewBinding implements Unbinder {
  private UIChooseRelicPoint target;

  /**
   * iv_search has no field on the screen, so this copy is the only way unbind reaches it.
   */
  private View ivSearchView;

  @UiThread
  public UIChooseRelicPoint_ViewBinding(UIChooseRelicPoint target) {
    // Binds against the decor view, so setContentView must run first, as initView does.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UIChooseRelicPoint_ViewBinding(final UIChooseRelicPoint target, View source) {
    this.target = target;

    View view;
    target.editHomeSearch = Utils.findRequiredViewAsType(source, R.id.edit_home_search, "field 'editHomeSearch'", EditText.class);
    // ivDelete is only stored, and this binding attaches no listener to it.
    target.ivDelete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'ivDelete'", ImageView.class);
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    target.mPtrMain = Utils.findRequiredViewAsType(source, R.id.ptr_main, "field 'mPtrMain'", PtrFrameLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_search, "method 'onViewClicked'");
    ivSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is not passed on, so onViewClicked serves iv_search alone.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UIChooseRelicPoint target = this.target;
    // A second unbind throws here instead of reaching the already-null ivSearchView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editHomeSearch = null;
    target.ivDelete = null;
    target.mRvList = null;
    target.mPtrMain = null;

    // Removing the listener stops its closure, which holds the old target, from firing after
    // unbind.
    ivSearchView.setOnClickListener(null);
    ivSearchView = null;
  }
}
