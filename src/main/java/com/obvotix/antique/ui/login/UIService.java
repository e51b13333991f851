/*
 * Shows the service agreement. After setup it fetches the settings list from CommApi.getPrivacy
 * and loads the value of the entry named serviceAgreement into the web view as HTML. A failed
 * request does nothing, so the page stays empty.
 */
package com.obvotix.antique.ui.login;

import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obvotix.antique.R;
import com.obvotix.antique.application.MyBaseActivity;
import com.obvotix.antique.entity.response.common.VersionResponse;
import com.obvotix.antique.http.impl.CommApi;
import com.obvotix.baseProject.http.MySubscriber;

/**
 * 服务条款
 */
public class UIService extends MyBaseActivity {
    @BindView(R.id.webView)
    WebView wvMain;

    @Override
    protected void initView() {
        setContentView(R.layout.ui_service);
        ButterKnife.bind(this);
        initTitle("服务条款");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        getServiceApi();
    }

    public void getServiceApi() {
        CommApi.getPrivacy().subscribe(new MySubscriber<VersionResponse>() {
            @Override
            protected void error(int errorCode) {

            }

            @Override
            protected void onSuccess(VersionResponse response) {
                // Each matching entry is loaded in turn, so if several are named serviceAgreement,
                // the last one is what stays on screen.
                for (int i = 0; i < response.getData().size(); i++) {
                    if (TextUtils.equals(response.getData().get(i).getField(), "serviceAgreement")) {
                        setWebViewHtml(response.getData().get(i).getValue());
                    }
                }
            }
        });
    }

    public void setWebViewHtml(String url) {
        // The value is loaded as HTML markup, not opened as an address. Adding it to an empty
        // string turns a null value into the text "null" instead of throwing.
        wvMain.loadDataWithBaseURL(null, "" + url, "text/html", "utf-8", null);
    }
}
