/*
 * Looks up the three views of UIUpFootRelicPoint by ID and assigns them to its fields; unbind sets
 * those fields back to null.
 */
package com.obvotix.antique.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.obvotix.antique.R;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class UIUpFootRelicPoint_ViewBinding implements Unbinder {
    private UIUpFootRelicPoint target;

    @UiThread
    public UIUpFootRelicPoint_ViewBinding(UIUpFootRelicPoint target) {
        // Uses the window's decor view as the root, so it only finds the views after
        // setContentView has run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UIUpFootRelicPoint_ViewBinding(UIUpFootRelicPoint target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the ID is missing or the view has the wrong type.
        target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
        target.mPtrMain = Utils.findRequiredViewAsType(source, R.id.ptr_main, "field 'mPtrMain'", PtrFrameLayout.class);
        target.mLinMain = Utils.findRequiredViewAsType(source, R.id.lin_main, "field 'mLinMain'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UIUpFootRelicPoint target = this.target;
        // A second unbind throws, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvList = null;
        target.mPtrMain = null;
        target.mLinMain = null;
    }
}
