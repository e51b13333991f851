/*
 * Connects UIFindTwo's view fields to the views found under a root view and sends clicks on
 * tv_up_find and tv_draft to onViewClicked through debouncing listeners. unbind undoes all of this
 * and can run only once per binding.
 */
package com.obvotix.antique.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvotix.antique.R;
import com.obvotix.baseProject.widget.AutoImageView;

public class UIFindTwo_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private UIFindTwo target;

  /**
   * The two clickable views are kept so unbind can remove their listeners.
   */
  private View viewTvUpFind;
  private View viewTvDraft;

  @UiThread
  public UIFindTwo_ViewBinding(UIFindTwo target) {
    // Uses the activity window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UIFindTwo_ViewBinding(final UIFindTwo target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the id is missing or the view has the wrong type, and the
    // message names the field.
    target.editTitle = Utils.findRequiredViewAsType(source, R.id.edit_title, "field 'editTitle'", EditText.class);
    target.mRvPhoto = Utils.findRequiredViewAsType(source, R.id.rv_up_photo, "field 'mRvPhoto'", RecyclerView.class);
    target.viewTop = Utils.findRequiredView(source, R.id.view_top, "field 'viewTop'");
    target.editDesc = Utils.findRequiredViewAsType(source, R.id.edit_desc, "field 'editDesc'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_up_find, "field 'tvUpFind' and method 'onViewClicked'");
    target.tvUpFind = Utils.castView(view, R.id.tv_up_find, "field 'tvUpFind'", TextView.class);
    viewTvUpFind = view;
    // The debouncing listener drops a click that comes right after another, on top of the
    // isFastDoubleClick check in onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtActionTitle = Utils.findRequiredViewAsType(source, R.id.txt_action_title, "field 'txtActionTitle'", TextView.class);
    target.imgRight = Utils.findRequiredViewAsType(source, R.id.img_right, "field 'imgRight'", AutoImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_draft, "field 'tvDraft' and method 'onViewClicked'");
    target.tvDraft = Utils.castView(view, R.id.tv_draft, "field 'tvDraft'", TextView.class);
    viewTvDraft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvLng = Utils.findRequiredViewAsType(source, R.id.tv_lng, "field 'tvLng'", TextView.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UIFindTwo target = this.target;
    // Calling unbind a second time throws instead of clearing the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editTitle = null;
    target.mRvPhoto = null;
    target.viewTop = null;
    target.editDesc = null;
    target.tvUpFind = null;
    target.txtActionTitle = null;
    target.imgRight = null;
    target.tvDraft = null;
    target.tvLng = null;
    target.etAddress = null;

    // Removing the listeners stops the views from keeping a reference to the activity through
    // their click handlers.
    viewTvUpFind.setOnClickListener(null);
    viewTvUpFind = null;
    viewTvDraft.setOnClickListener(null);
    viewTvDraft = null;
  }
}
