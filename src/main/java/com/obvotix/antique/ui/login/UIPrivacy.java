/*
 * Shows the privacy policy. initData fetches a list of field/value entries, and any entry named
 * "privacyAgreement" is loaded as HTML into the WebView. The WebViewClient hands some URL schemes
 * to other apps through ACTION_VIEW and loads other URLs in the same view. It also shows and hides
 * a loading dialog around each page load. The client and the extra WebView settings are applied
 * only in setWebView, which loads a URL rather than HTML.
 */
package com.obvotix.antique.ui.login;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obvotix.antique.R;
import com.obvotix.antique.application.MyBaseActivity;
import com.obvotix.antique.entity.response.common.VersionResponse;
import com.obvotix.antique.http.impl.CommApi;
import com.obvotix.baseProject.http.MySubscriber;
import com.obvotix.baseProject.util.DialogUtil;

public class UIPrivacy extends MyBaseActivity {

    @BindView(R.id.webView)
    WebView wvMain;

    @Override
    protected void initView() {
        setContentView(R.layout.ui_privacy);
        ButterKnife.bind(this);
        initTitle("隐私政策");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        getPrivacy();

    }

    public void getPrivacy() {
        CommApi.getPrivacy().subscribe(new MySubscriber<VersionResponse>() {
            @Override
            protected void error(int code) {
                // On failure only a toast is shown, and the WebView stays empty.
                Toast.makeText(UIPrivacy.this, "加载失败，请稍后重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            protected void onSuccess(VersionResponse response) {
                // Every matching entry is loaded in turn, so if there are several, the last one is
                // what remains shown.
                for (int i = 0; i < response.getData().size(); i++) {
                    if (TextUtils.equals(response.getData().get(i).getField(), "privacyAgreement")) {
                        setWebViewHtml(response.getData().get(i).getValue());
                    }
                }
            }
        });
    }


    WebViewClient webViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView wv, String url) {
            // Returning false lets the WebView handle the navigation itself.
            if (url == null) return false;
            try {
                // These schemes open in another app through an ACTION_VIEW intent, and returning
                // true stops the WebView from loading them.
                if (url.startsWith("weixin://") || url.startsWith("alipays://") || url.startsWith("mailto:") || url.startsWith("tel:")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                    return true;
                }
            } catch (Exception e) { //防止crash (如果手机上没有安装处理某个scheme开头的url的APP, 会导致crash)
                return false;
            }

            // Any other URL is loaded in this same view, and returning true marks the navigation
            // as handled.
            wv.loadUrl(url);
            return true;
        }


        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // 默认实现会取消加载
            super.onReceivedSslError(view, handler, error);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // onPageFinished closes this dialog, so each start is paired with a finish.
            DialogUtil.showLoadingDialog(UIPrivacy.this, "请稍后");


        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            DialogUtil.dissMissLoadingDialog();
        }
    };

    public void setWebViewHtml(String content) {
        // Loads with no base URL. Concatenating with "" turns a null value into the text "null"
        // instead of passing null.
        wvMain.loadDataWithBaseURL(null, ""+content, "text/html", "utf-8", null);
    }


    public void setWebView(String content) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            wvMain.getSettings().setMixedContentMode(2);
        }

        WebSettings webSettings = wvMain.getSettings();
        // Settings are changed both through the local webSettings and through repeated getSettings
        // calls, which act on the same settings of wvMain.
        wvMain.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        wvMain.getSettings().setJavaScriptEnabled(true);
        wvMain.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        wvMain.getSettings().setDomStorageEnabled(true);
        // 8 * 1024 * 1024 gives a cap of 8388608 bytes.
        wvMain.getSettings().setAppCacheMaxSize(8 * 1024 * 1024);
        String appCachePath = getApplicationContext().getCacheDir().getAbsolutePath();
        wvMain.getSettings().setAppCachePath(appCachePath);
        wvMain.getSettings().setAllowFileAccess(true);
        wvMain.getSettings().setAppCacheEnabled(true);
        //开启 DOM storage API 功能
        webSettings.setDomStorageEnabled(true);
        //开启 JavaScript 功能
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true); //开启 viewport 支持
        webSettings.setLoadWithOverviewMode(true); //开启 自适应网页大小
        // Installs the client so navigations inside the page go through shouldOverrideUrlLoading
        // and the loading dialog.
        wvMain.setWebViewClient(webViewClient);
        wvMain.loadUrl(content);
    }
}
