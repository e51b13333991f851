/*
 * Assigns the R.id.rv_homepage RecyclerView found in the source view to the fragment's rvHomepage.
 * unbind nulls that field and the target reference. findRequiredViewAsType fails if the view is
 * missing or is not a RecyclerView.
 */
package com.obvotix.antique.fragment.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvotix.antique.R;

public class HomePageRelicPhotoFragment_ViewBinding implements Unbinder {
  private HomePageRelicPhotoFragment target;

  @UiThread
  public HomePageRelicPhotoFragment_ViewBinding(HomePageRelicPhotoFragment target, View source) {
    this.target = target;

    target.rvHomepage = Utils.findRequiredViewAsType(source, R.id.rv_homepage, "field 'rvHomepage'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomePageRelicPhotoFragment target = this.target;
    // Unbinding twice throws, since the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvHomepage = null;
  }
}
