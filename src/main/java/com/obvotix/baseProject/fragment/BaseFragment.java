package com.obvotix.baseProject.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.obvotix.baseProject.R;
import com.obvotix.baseProject.application.AppContext;
import com.obvotix.baseProject.util.DialogUtil;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * Base of every fragment. onFragmentCreate names the layout, onCreateView inflates it and runs
 * initView, and initData runs once the view exists (onActivityCreated). Screens started with
 * startActivityForResult report back to the fragment's own onActivityResult.
 */
public abstract class BaseFragment extends Fragment {

    private int layoutRes;
    private View mRootView;
    private TextView emptyView;

    protected abstract void onFragmentCreate(Bundle savedInstanceState);

    protected abstract void initView(View root);

    protected abstract void initData(Bundle savedInstanceState);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onFragmentCreate(savedInstanceState);
    }

    protected void setContentView(int layoutRes) {
        this.layoutRes = layoutRes;
    }

    /**
     * The layout sits in a FrameLayout of its own, which also holds the "no data" placeholder.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        root.addView(inflater.inflate(layoutRes, root, false));
        mRootView = root;
        emptyView = null;
        initView(root);
        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData(savedInstanceState);
    }

    /**
     * Sets the title; with showBack the back arrow closes the activity, otherwise it is hidden.
     */
    protected void initTitle(String title, boolean showBack) {
        TextView txtTitle = mRootView.findViewById(R.id.txt_action_title);
        if (txtTitle != null) {
            txtTitle.setText(title);
        }
        View back = mRootView.findViewById(R.id.img_action_left);
        if (back != null) {
            back.setVisibility(showBack ? View.VISIBLE : View.GONE);
            back.setOnClickListener(v -> getActivity().finish());
        }
    }

    public void showToast(String msg) {
        AppContext.showToast(msg);
    }

    public void showLoadingDialog(Context context, String msg) {
        DialogUtil.showLoadingDialog(context, msg);
    }

    public void dissMissLoadingDialog() {
        DialogUtil.dissMissLoadingDialog();
    }

    public void startActivity(Activity activity, Class<?> cls) {
        startActivity(activity, cls, null);
    }

    public void startActivity(Activity activity, Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(activity, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void startActivityForResult(Activity activity, Class<?> cls, int requestCode) {
        startActivityForResult(activity, cls, requestCode, null);
    }

    /**
     * Started through the fragment, so the result comes to this fragment's onActivityResult.
     */
    public void startActivityForResult(Activity activity, Class<?> cls, int requestCode, Bundle bundle) {
        Intent intent = new Intent(activity, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    /**
     * Pull-to-refresh on the frame: pulling calls refresh(frame). The content view decides when a
     * pull may start; null means the frame's own content.
     */
    public void addRefresh(PtrFrameLayout frame, final View content) {
        PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(getActivity());
        frame.setHeaderView(header);
        frame.addPtrUIHandler(header);
        frame.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View frameContent, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content != null ? content : frameContent, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                refresh(frame);
            }
        });
    }

    /**
     * Called when a pull starts. Fragments reload and call frame.refreshComplete() themselves.
     */
    public void refresh(PtrFrameLayout frame) {
    }

    /**
     * Shows "暂无数据" over the middle of the fragment. Calling it again keeps the one placeholder.
     */
    public void addEmptyView() {
        addEmptyView(0, "暂无数据");
    }

    /**
     * The placeholder with a picture above the text.
     */
    public void addEmptyView(int drawableRes, String text) {
        if (emptyView == null) {
            emptyView = new TextView(getActivity());
            emptyView.setTextColor(Color.GRAY);
            emptyView.setGravity(Gravity.CENTER);
            ((ViewGroup) mRootView).addView(emptyView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        emptyView.setText(text);
        emptyView.setCompoundDrawablesWithIntrinsicBounds(0, drawableRes, 0, 0);
        emptyView.setVisibility(View.VISIBLE);
    }

    public void removeEmptyView() {
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
    }
}
