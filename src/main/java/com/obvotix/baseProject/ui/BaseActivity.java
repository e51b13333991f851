package com.obvotix.baseProject.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoImpl;
import com.jph.takephoto.model.TResult;
import com.obvotix.baseProject.R;
import com.obvotix.baseProject.application.ActivityManager;
import com.obvotix.baseProject.application.AppContext;
import com.obvotix.baseProject.util.DialogUtil;

import in.srain.cube.views.ptr.PtrClassicDefaultHeader;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * Base of every screen. onCreate runs initView (which sets the content view) and then initData,
 * and only then puts the screen on the ActivityManager stack. It also holds the title bar, the
 * photo picker, the loading dialog, pull-to-refresh and the "no data" placeholder.
 */
public abstract class BaseActivity extends AppCompatActivity implements TakePhoto.TakeResultListener {

    protected Context mContext;

    private TakePhotoImpl takePhoto;
    private TextView emptyView;

    protected abstract void initView();

    protected abstract void initData(Bundle savedInstanceState);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        getTakePhoto();
        takePhoto.onCreate(savedInstanceState);
        initView();
        initData(savedInstanceState);
        ActivityManager.getActivityManager().pushActivity(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        takePhoto.onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        takePhoto.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        ActivityManager.getActivityManager().popActivity(this);
        super.onDestroy();
    }

    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            takePhoto = new TakePhotoImpl(this, this);
        }
        return takePhoto;
    }

    /**
     * Screens that pick photos override this to use the result.
     */
    @Override
    public void takeSuccess(TResult result) {
    }

    @Override
    public void takeFail(TResult result, String msg) {
        showToast(msg);
    }

    @Override
    public void takeCancel() {
    }

    /**
     * Sets the title; the back arrow closes the screen.
     */
    protected void initTitle(String title) {
        TextView txtTitle = findViewById(R.id.txt_action_title);
        if (txtTitle != null) {
            txtTitle.setText(title);
        }
        View back = findViewById(R.id.img_action_left);
        if (back != null) {
            back.setVisibility(View.VISIBLE);
            back.setOnClickListener(v -> finish());
        }
    }

    /**
     * Title with an icon on the right (img_right); the screen handles its click.
     */
    protected void initTitle(String title, int rightIcon) {
        initTitle(title);
        ImageView imgRight = findViewById(R.id.img_right);
        imgRight.setImageResource(rightIcon);
        imgRight.setVisibility(View.VISIBLE);
    }

    /**
     * Title with a text on the right (txt_action_right); the screen handles its click.
     */
    protected void initTitle(String title, String rightText) {
        initTitle(title);
        TextView txtRight = findViewById(R.id.txt_action_right);
        txtRight.setText(rightText);
        txtRight.setVisibility(View.VISIBLE);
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
        activity.startActivity(intent);
    }

    public void startActivityForResult(Activity activity, Class<?> cls, int requestCode) {
        startActivityForResult(activity, cls, requestCode, null);
    }

    public void startActivityForResult(Activity activity, Class<?> cls, int requestCode, Bundle bundle) {
        Intent intent = new Intent(activity, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Pull-to-refresh on the frame: pulling calls refresh(frame). The content view decides when a
     * pull may start; null means the frame's own content.
     */
    public void addRefresh(PtrFrameLayout frame, final View content) {
        PtrClassicDefaultHeader header = new PtrClassicDefaultHeader(this);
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
     * Called when a pull starts. Screens reload and call frame.refreshComplete() themselves.
     */
    public void refresh(PtrFrameLayout frame) {
    }

    /**
     * Shows "暂无数据" over the middle of the page. Calling it again keeps the one placeholder.
     */
    public void addEmptyView() {
        if (emptyView == null) {
            emptyView = new TextView(this);
            emptyView.setText("暂无数据");
            emptyView.setTextColor(Color.GRAY);
            ViewGroup content = findViewById(android.R.id.content);
            content.addView(emptyView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
        emptyView.setVisibility(View.VISIBLE);
    }

    public void removeEmptyView() {
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
    }
}
