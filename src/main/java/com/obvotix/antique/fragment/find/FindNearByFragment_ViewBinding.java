/*
 * Connects FindNearByFragment to its inflated layout. The constructor looks up four required views
 * by id, stores them in the fragment's fields, and wires the cancel view to onViewClicked through
 * a debouncing click listener. unbind reverses this by nulling those fields and detaching the
 * listener, and it may run only once per binding.
 */
package com.obvotix.antique.fragment.find;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvotix.antique.R;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class FindNearByFragment_ViewBinding implements Unbinder {
    private FindNearByFragment target;

    /**
     * The cancel view, kept so that unbind can remove its click listener.
     */
    private View view2131297017;

    @UiThread
    public FindNearByFragment_ViewBinding(final FindNearByFragment target, View source) {
        this.target = target;

        View view;
        // Each lookup throws when the layout lacks the id or the view has another type, and the
        // message names the field.
        target.rvChooseRelic = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvChooseRelic'", RecyclerView.class);
        target.editSearch = Utils.findRequiredViewAsType(source, R.id.edit_search, "field 'editSearch'", EditText.class);
        target.llSearchNext = Utils.findRequiredViewAsType(source, R.id.ll_search_next, "field 'llSearchNext'", LinearLayout.class);
        target.ptrMain = Utils.findRequiredViewAsType(source, R.id.ptr_main, "field 'ptrMain'", PtrFrameLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
        view2131297017 = view;
        // The debouncing listener drops clicks that come too soon after one already handled.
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
        FindNearByFragment target = this.target;
        // Clearing target first makes a second unbind throw instead of nulling the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvChooseRelic = null;
        target.editSearch = null;
        target.llSearchNext = null;
        target.ptrMain = null;

        view2131297017.setOnClickListener(null);
        view2131297017 = null;
    }
}
