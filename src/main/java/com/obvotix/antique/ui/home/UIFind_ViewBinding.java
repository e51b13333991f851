/*
 * Binds a UIFind screen's views from its layout into the screen's fields, sends clicks on four
 * views to its onViewClicked method, and undoes both on unbind. The constructor looks up each
 * required view by id under the source view and casts it to the field's type. A missing or
 * mistyped view throws an exception that names the field. The four clickable views are kept here
 * so that unbind can detach their listeners. unbind may run only once, because it clears target
 * and a second call then throws.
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

public class UIFind_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that null is how a repeated unbind is detected.
   */
  private UIFind target;

  /**
   * Kept only so unbind can remove its click listener; tvUpFind is also exposed as a field on
   * target.
   */
  private View tvUpFindView;

  private View llChooseRelicView;

  private View tvChooseLngView;

  private View imgRightView;

  @UiThread
  public UIFind_ViewBinding(UIFind target) {
    // Without an explicit root, lookups search the whole window's decor view, so target's content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UIFind_ViewBinding(final UIFind target, View source) {
    this.target = target;

    // Scratch reference that is reused for each clickable view in turn.
    View view;
    target.tvChooseRelic = Utils.findRequiredViewAsType(source, R.id.tv_choose_relic, "field 'tvChooseRelic'", TextView.class);
    target.editTitle = Utils.findRequiredViewAsType(source, R.id.edit_title, "field 'editTitle'", EditText.class);
    target.editAlias = Utils.findRequiredViewAsType(source, R.id.edit_alias, "field 'editAlias'", EditText.class);
    target.editEra = Utils.findRequiredViewAsType(source, R.id.edit_era, "field 'editEra'", EditText.class);
    target.editAddress = Utils.findRequiredViewAsType(source, R.id.edit_address, "field 'editAddress'", EditText.class);
    target.tvLat = Utils.findRequiredViewAsType(source, R.id.tv_lat, "field 'tvLat'", TextView.class);
    target.tvLon = Utils.findRequiredViewAsType(source, R.id.tv_lon, "field 'tvLon'", TextView.class);
    target.mRvPhoto = Utils.findRequiredViewAsType(source, R.id.rv_up_photo, "field 'mRvPhoto'", RecyclerView.class);
    target.viewTop = Utils.findRequiredView(source, R.id.view_top, "field 'viewTop'");
    target.editDesc = Utils.findRequiredViewAsType(source, R.id.edit_desc, "field 'editDesc'", EditText.class);
    // The description names both the field and the click method, so a failed lookup says what
    // depends on this id.
    view = Utils.findRequiredView(source, R.id.tv_up_find, "field 'tvUpFind' and method 'onViewClicked'");
    target.tvUpFind = Utils.castView(view, R.id.tv_up_find, "field 'tvUpFind'", TextView.class);
    tvUpFindView = view;
    // ButterKnife's debouncing listener ignores rapid repeat taps, so a quick double tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtActionTitle = Utils.findRequiredViewAsType(source, R.id.txt_action_title, "field 'txtActionTitle'", TextView.class);
    // This view and the next two are bound for clicks only, and target gets no field for them. All
    // four clickable views share onViewClicked, and the passed view is the only way to tell which
    // one was tapped.
    view = Utils.findRequiredView(source, R.id.ll_choose_relic, "method 'onViewClicked'");
    llChooseRelicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_choose_lng, "method 'onViewClicked'");
    tvChooseLngView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_right, "method 'onViewClicked'");
    imgRightView = view;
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
    UIFind target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the check above fails on any later call.
    this.target = null;

    target.tvChooseRelic = null;
    target.editTitle = null;
    target.editAlias = null;
    target.editEra = null;
    target.editAddress = null;
    target.tvLat = null;
    target.tvLon = null;
    target.mRvPhoto = null;
    target.viewTop = null;
    target.editDesc = null;
    target.tvUpFind = null;
    target.txtActionTitle = null;

    // Listeners are removed so views that outlive the binding stop calling into target.
    tvUpFindView.setOnClickListener(null);
    tvUpFindView = null;
    llChooseRelicView.setOnClickListener(null);
    llChooseRelicView = null;
    tvChooseLngView.setOnClickListener(null);
    tvChooseLngView = null;
    imgRightView.setOnClickListener(null);
    imgRightView = null;
  }
}
