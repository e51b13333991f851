/*
 * Connects the introduction editor screen through ButterKnife: the constructor assigns
 * edit_introduction to the target's field and makes taps on font_right call target.onViewClicked()
 * through a debouncing listener that drops quick repeat taps; unbind() clears the field and
 * detaches that listener.
 */
package com.obvotix.antique.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvotix.antique.R;

/**
 * Binds UIIntroduction's view fields by id and routes clicks on one view to onViewClicked. unbind()
 * clears them again.
 */
public class UIIntroduction_ViewBinding implements Unbinder {
  private UIIntroduction target;

  /**
   * Kept so that unbind() can detach the click listener, because the target holds no reference to
   * this view.
   */
  private View fontRightView;

  @UiThread
  public UIIntroduction_ViewBinding(UIIntroduction target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UIIntroduction_ViewBinding(final UIIntroduction target, View source) {
    this.target = target;

    View view;
    target.editIntroduction = Utils.findRequiredViewAsType(source, R.id.edit_introduction, "field 'editIntroduction'", EditText.class);
    view = Utils.findRequiredView(source, R.id.font_right, "method 'onViewClicked'");
    fontRightView = view;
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
    UIIntroduction target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.editIntroduction = null;

    // Removing the listener releases its hold on target, which the anonymous listener captured.
    fontRightView.setOnClickListener(null);
    fontRightView = null;
  }
}
