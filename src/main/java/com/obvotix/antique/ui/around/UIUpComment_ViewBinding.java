/*
 * Binds UIUpComment's view fields and click handlers to views found under a root view and releases
 * them again in unbind. The one-argument constructor uses the activity window's decor view as that
 * root. Each required lookup throws if the id is missing or the view has the wrong type, naming
 * the field in its message. The two clickable views are also kept here so unbind can remove their
 * listeners.
 */
package com.obvotix.antique.ui.around;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvotix.antique.R;

public class UIUpComment_ViewBinding implements Unbinder {
    private UIUpComment target;

    /**
     * Kept only so unbind can clear the listener after the activity's own field is set to null.
     */
    private View llRelicPointView;
    private View tvUpCommentView;

    @UiThread
    public UIUpComment_ViewBinding(UIUpComment target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UIUpComment_ViewBinding(final UIUpComment target, View source) {
        this.target = target;

        View view;
        // Lookups run in this order, and the first missing or mistyped view stops binding with an
        // exception.
        target.mTvRelicPoint = Utils.findRequiredViewAsType(source, R.id.tv_relic_point, "field 'mTvRelicPoint'", TextView.class);
        target.mEditComment = Utils.findRequiredViewAsType(source, R.id.edit_comment, "field 'mEditComment'", EditText.class);
        target.mIvRelicPoint = Utils.findRequiredViewAsType(source, R.id.iv_relic_point, "field 'mIvRelicPoint'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_relic_point, "field 'mLlRelicPoint' and method 'onViewClicked'");
        target.mLlRelicPoint = Utils.castView(view, R.id.ll_relic_point, "field 'mLlRelicPoint'", LinearLayout.class);
        llRelicPointView = view;
        // Clicks pass through DebouncingOnClickListener before onViewClicked, which has its own
        // isFastDoubleClick check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_up_comment, "field 'tvUpComment' and method 'onViewClicked'");
        target.tvUpComment = Utils.castView(view, R.id.tv_up_comment, "field 'tvUpComment'", TextView.class);
        tvUpCommentView = view;
        // Both views call the same onViewClicked, which tells them apart by view id.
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
        UIUpComment target = this.target;
        // A second unbind throws, because the first call sets target to null below.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Setting the activity's fields and both listeners to null drops the links between the
        // views and the activity.
        target.mTvRelicPoint = null;
        target.mEditComment = null;
        target.mIvRelicPoint = null;
        target.mLlRelicPoint = null;
        target.tvUpComment = null;

        llRelicPointView.setOnClickListener(null);
        llRelicPointView = null;
        tvUpCommentView.setOnClickListener(null);
        tvUpCommentView = null;
    }
}
