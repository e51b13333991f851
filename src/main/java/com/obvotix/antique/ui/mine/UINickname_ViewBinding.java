/*
 * Connects UINickname to its layout. It stores the title text, the right-hand action text and the
 * nickname input on the activity. Taps on both the action text and tv_delete go to
 * onViewClicked(View), which tells them apart by the view passed in. txt_action_right serves as
 * both a field and a click target, so its lookup is cast separately and the raw view is kept for
 * unbind().
 */
package com.obvotix.antique.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvotix.antique.R;

/**
 * Binds UINickname's view fields by id and routes clicks on 2 views to onViewClicked. unbind()
 * clears them again.
 */
public class UINickname_ViewBinding implements Unbinder {
  private UINickname target;

  private View txtActionRightView;
  private View tvDeleteView;

  @UiThread
  public UINickname_ViewBinding(UINickname target) {
    // Binds against the decor view, so setContentView must run first, as initView does.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UINickname_ViewBinding(final UINickname target, View source) {
    this.target = target;

    View view;
    target.txtActionTitle = Utils.findRequiredViewAsType(source, R.id.txt_action_title, "field 'txtActionTitle'", TextView.class);
    // The message names both the field and the method, so a missing id reports both uses.
    view = Utils.findRequiredView(source, R.id.txt_action_right, "field 'txtActionRight' and method 'onViewClicked'");
    target.txtActionRight = Utils.castView(view, R.id.txt_action_right, "field 'txtActionRight'", TextView.class);
    txtActionRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The layout id is edit_nicename; the lookup fails if either spelling changes without the
    // other.
    target.editNickname = Utils.findRequiredViewAsType(source, R.id.edit_nicename, "field 'editNickname'", EditText.class);
    // tv_delete is not stored on the activity; the binding keeps it only to remove its listener.
    view = Utils.findRequiredView(source, R.id.tv_delete, "method 'onViewClicked'");
    tvDeleteView = view;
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
    UINickname target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtActionTitle = null;
    target.txtActionRight = null;
    target.editNickname = null;

    // The listeners are removed after the fields are nulled, which works because the binding holds
    // its own references to both views.
    txtActionRightView.setOnClickListener(null);
    txtActionRightView = null;
    tvDeleteView.setOnClickListener(null);
    tvDeleteView = null;
  }
}
