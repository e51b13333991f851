/*
 * ButterKnife view binder for UIGuide: it looks up the pager, page counter and dot layout by id,
 * casts each to its declared type and writes it into the activity's fields, while unbind sets
 * those fields back to null.
 */
package com.obvotix.antique.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvotix.antique.R;
import com.obvotix.antique.ui.comm.HackyViewPager;

public class UIGuide_ViewBinding implements Unbinder {
    private UIGuide target;

    @UiThread
    public UIGuide_ViewBinding(UIGuide target) {
        // Without a source view, lookups run against the activity window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UIGuide_ViewBinding(UIGuide target, View source) {
        this.target = target;

        target.mVpView = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mVpView'", HackyViewPager.class);
        target.mTvPageNumber = Utils.findRequiredViewAsType(source, R.id.tv_page_number, "field 'mTvPageNumber'", TextView.class);
        target.mDotLinear = Utils.findRequiredViewAsType(source, R.id.dot_linear, "field 'mDotLinear'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UIGuide target = this.target;
        // A second unbind throws, since target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mVpView = null;
        target.mTvPageNumber = null;
        target.mDotLinear = null;
    }
}
