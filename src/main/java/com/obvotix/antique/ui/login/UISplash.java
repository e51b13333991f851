/*
 * Splash screen that shows the app version, clears the cached search history and, after half a
 * second, asks the server for version settings. From the response it collects the minimum version,
 * download URL, description and current version. If a download URL is present, it hands these
 * values to VersionUtil; otherwise it opens UILogin and closes itself. A failed request shows a
 * dialog whose confirm button retries after a network error and closes the screen after any other
 * error. The shared handler lets onDestroy drop the delayed request if the screen goes away first.
 */
package com.obvotix.antique.ui.login;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.githang.statusbar.StatusBarCompat;
import com.obvotix.antique.R;
import com.obvotix.antique.application.MyBaseActivity;
import com.obvotix.antique.entity.response.common.VersionResponse;
import com.obvotix.antique.http.impl.CommApi;
import com.obvotix.antique.util.SettingPre;
import com.obvotix.antique.util.version.VersionUtil;
import com.obvotix.baseProject.application.AppContext;
import com.obvotix.baseProject.http.MySubscriber;
import com.obvotix.baseProject.util.UIUtils;
import com.obvotix.baseProject.widget.MessageDialog;

import org.greenrobot.eventbus.EventBus;

/**
 * app闪屏界面
 */
public class UISplash extends MyBaseActivity {
    @BindView(R.id.tv_version)
    TextView mTvVersion;

    /**
     * These four fields are filled from the response entries androidProgramCurrentVersion,
     * androidProgramMinVersion, androidProgramFileDescription and androidProgramFileUrl, in that
     * order. A field missing from the response keeps its earlier value, which is null at first.
     */
    private String localVersion;
    private String updateVersion;
    private String appUpdateMessage;
    private String FileUrl;
    /**
     * Runs the delayed version check on the main thread; it is kept so onDestroy can remove it.
     */
    private final Handler mHandler = new Handler();

    @Override
    protected void initView() {
        setContentView(R.layout.ui_splash);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        StatusBarCompat.setStatusBarColor(this, UIUtils.getColor(R.color.white));
        //清除搜索记录缓存
        AppContext.getPreUtils().remove("pre_search_data");
        // If the version name lookup throws, the error is printed and the label keeps its layout
        // text, so startup carries on.
        try {
            mTvVersion.setText(UIUtils.getAppVersionName(UISplash.this));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The 500 ms delay shows the splash briefly before the request. The runnable passes this
        // activity on, so navigation and VersionUtil both work with it.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                getVersion(UISplash.this);
            }
        }, 500);
    }

    @Override
    protected void onDestroy() {
        // Removing all pending callbacks stops the delayed getVersion from running after the
        // screen is gone.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
        SettingPre.setChangeEnt(true);
        EventBus.getDefault().unregister(this);
    }

    public void setDialog(String message, int error) {
        MessageDialog dialogUtil = new MessageDialog(this);
        dialogUtil.getDialog("提醒", message);
        dialogUtil.seteditDialogListener(new MessageDialog.MessageDialogListener() {
            @Override
            public void sure() {
                // An error code of 1 means a network failure, so confirming retries the whole
                // version request; any other code closes the splash instead.
                if (error == 1) {
                    getVersion(UISplash.this);
                } else {
                    finish();
                }

            }

            @Override
            public void cancel() {
                // Cancel only closes the dialog; the splash stays open with no retry.
                dialogUtil.dismiss();
            }
        });
    }

    public void getVersion(Activity activity) {
        CommApi.getVersion().subscribe(new MySubscriber<VersionResponse>() {
            @Override
            protected void error(int errorCode) { //1:网络异常

                if (errorCode == 1) {
                    setDialog("请检查网络是否连接", errorCode);
                } else {
                    setDialog("服务器连接失败，请稍后重试", errorCode);
                }
            }

            @Override
            protected void onSuccess(VersionResponse response) {
                // Each known field overwrites its value when met, so a field that appears twice
                // keeps its last value.
                for (VersionResponse.DataBean dataBean : response.getData()) {
                    if (TextUtils.equals("androidProgramMinVersion", dataBean.getField())) {
                        updateVersion = dataBean.getValue();
                    }
                    if (TextUtils.equals("androidProgramFileUrl", dataBean.getField())) {
                        FileUrl = dataBean.getValue();
                    }
                    if (TextUtils.equals("androidProgramFileDescription", dataBean.getField())) {
                        appUpdateMessage = dataBean.getValue();
                    }
                    if (TextUtils.equals("androidProgramCurrentVersion", dataBean.getField())) {
                        localVersion = dataBean.getValue();
                    }
                }
                // When there is no download URL, the update check is skipped and the app goes
                // straight to login.
                if (!TextUtils.isEmpty(FileUrl)) {
                    VersionUtil.getVersion(activity, appUpdateMessage, updateVersion, FileUrl, localVersion, true);
                } else {
                    startActivity(activity, UILogin.class);
                    // Finishing takes the splash off the back stack, so pressing Back on the login
                    // screen does not return here.
                    finish();
                }

            }
        });
    }


}
