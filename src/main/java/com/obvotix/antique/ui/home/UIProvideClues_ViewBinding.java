/*
 * Connects UIProvideClues to its layout. The constructor looks up each annotated view by id and
 * stores it in the matching field. It also attaches click listeners to the relic-point row, the
 * submit button and the type row, and each one forwards to onViewClicked. unbind reverses this by
 * clearing fields and listeners, and it can succeed only once per instance.
 */
package com.obvotix.antique.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obvotix.antique.R;

public class UIProvideClues_ViewBinding implements Unbinder {
    private UIProvideClues target;

    private View viewLlRelicPoint;
    private View viewTvProvideClues;
    private View viewLlType;

    @UiThread
    public UIProvideClues_ViewBinding(UIProvideClues target) {
        // With no source view given, lookups start from the activity window's decor view, so the
        // content view must already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UIProvideClues_ViewBinding(final UIProvideClues target, View source) {
        this.target = target;

        // Each required lookup throws if the id is missing or the view has the wrong type; the
        // quoted text names the field or method in that error.
        target.mTvCluesType = Utils.findRequiredViewAsType(source, R.id.tv_clues_type, "field 'mTvCluesType'", TextView.class);
        target.mEditDesc = Utils.findRequiredViewAsType(source, R.id.edit_desc, "field 'mEditDesc'", EditText.class);
        target.mTvMyLocal = Utils.findRequiredViewAsType(source, R.id.tv_my_local, "field 'mTvMyLocal'", TextView.class);
        target.mRvPhoto = Utils.findRequiredViewAsType(source, R.id.rv_photo, "field 'mRvPhoto'", RecyclerView.class);
        target.viewTop = Utils.findRequiredView(source, R.id.view_top, "field 'viewTop'");
        target.mTvRelicPoint = Utils.findRequiredViewAsType(source, R.id.tv_relic_point, "field 'mTvRelicPoint'", TextView.class);
        target.mIvRelicPoint = Utils.findRequiredViewAsType(source, R.id.iv_relic_point, "field 'mIvRelicPoint'", ImageView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.ll_relic_point, "field 'mLlRelicPoint' and method 'onViewClicked'");
        target.mLlRelicPoint = Utils.castView(view, R.id.ll_relic_point, "field 'mLlRelicPoint'", LinearLayout.class);
        viewLlRelicPoint = view;
        // ButterKnife's DebouncingOnClickListener drops a click that follows another too closely,
        // on top of the NoFastClickUtil check inside onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mRvClueType = Utils.findRequiredViewAsType(source, R.id.rv_clue_type, "field 'mRvClueType'", RecyclerView.class);
        target.mEtClueName = Utils.findRequiredViewAsType(source, R.id.et_clue_name, "field 'mEtClueName'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_provide_clues, "field 'tvProvideClues' and method 'onViewClicked'");
        target.tvProvideClues = Utils.castView(view, R.id.tv_provide_clues, "field 'tvProvideClues'", TextView.class);
        viewTvProvideClues = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The type row gets a listener but no field, so it is kept in viewLlType only so unbind
        // can detach it.
        view = Utils.findRequiredView(source, R.id.ll_type, "method 'onViewClicked'");
        viewLlType = view;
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
        UIProvideClues target = this.target;
        // A second call finds target already null and throws instead of clearing twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mTvCluesType = null;
        target.mEditDesc = null;
        target.mTvMyLocal = null;
        target.mRvPhoto = null;
        target.viewTop = null;
        target.mTvRelicPoint = null;
        target.mIvRelicPoint = null;
        target.mLlRelicPoint = null;
        target.mRvClueType = null;
        target.mEtClueName = null;
        target.tvProvideClues = null;
        // Listeners are removed as well as fields cleared, because each anonymous listener holds
        // the activity through target.
        viewLlRelicPoint.setOnClickListener(null);
        viewLlRelicPoint = null;
        viewTvProvideClues.setOnClickListener(null);
        viewTvProvideClues = null;
        viewLlType.setOnClickListener(null);
        viewLlType = null;
    }
}
