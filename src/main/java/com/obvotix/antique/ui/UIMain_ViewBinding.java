/*
 * Fills UIMain's radio group, content frame and five radio-button fields from views found by id,
 * and nulls them in unbind(). The one-argument constructor searches the activity's whole window by
 * handing its decor view to the two-argument one. A missing id stops binding at that lookup with
 * IllegalStateException.
 */
package com.obvotix.antique.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvotix.antique.R;

/**
 * Binds UIMain's view fields by id. unbind() clears them again.
 */
public class UIMain_ViewBinding implements Unbinder {
  private UIMain target;

  @UiThread
  public UIMain_ViewBinding(UIMain target) {
    // Binds against the decor view, so setContentView must run first, as initView does.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UIMain_ViewBinding(UIMain target, View source) {
    this.target = target;

    // The group and the five buttons are looked up independently; nothing here checks that the
    // buttons sit inside the group.
    target.rgMain = Utils.findRequiredViewAsType(source, R.id.rg_main, "field 'rgMain'", RadioGroup.class);
    target.flMain = Utils.findRequiredViewAsType(source, R.id.fl_main, "field 'flMain'", FrameLayout.class);
    target.mRbAround = Utils.findRequiredViewAsType(source, R.id.rb_around, "field 'mRbAround'", RadioButton.class);
    target.mRbAntique = Utils.findRequiredViewAsType(source, R.id.rb_antique, "field 'mRbAntique'", RadioButton.class);
    target.mRbPhoto = Utils.findRequiredViewAsType(source, R.id.rb_photo, "field 'mRbPhoto'", RadioButton.class);
    target.mRbHome = Utils.findRequiredViewAsType(source, R.id.rb_home, "field 'mRbHome'", RadioButton.class);
    target.mRbMe = Utils.findRequiredViewAsType(source, R.id.rb_me, "field 'mRbMe'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UIMain target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first lets the check above catch a repeated unbind().
    this.target = null;

    target.rgMain = null;
    target.flMain = null;
    target.mRbAround = null;
    target.mRbAntique = null;
    target.mRbPhoto = null;
    target.mRbHome = null;
    target.mRbMe = null;
  }
}
