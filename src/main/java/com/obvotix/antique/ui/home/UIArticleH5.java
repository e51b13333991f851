/*
 * Shows one article, fetched by the "id" intent extra, either by loading a URL into the WebView or
 * by rendering returned HTML. initData passes the id to getDetail, and its success callback picks
 * setWebView or setWebViewHtml from the content type. Only the URL path configures the WebView
 * settings and installs webViewClient. That client hands a few external schemes to other apps,
 * keeps every other link inside the same WebView, and shows a loading dialog for the first page
 * only, tracked by isFirst. Back presses walk the WebView history before the screen closes with
 * RESULT_OK.
 */
package com.obvotix.antique.ui.home;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obvotix.antique.R;
import com.obvotix.antique.application.MyBaseActivity;
import com.obvotix.antique.entity.response.user.ArticleResponse;
import com.obvotix.antique.http.impl.UserApi;
import com.obvotix.baseProject.http.MySubscriber;
import com.obvotix.baseProject.util.DialogUtil;

public class UIArticleH5 extends MyBaseActivity {

    @BindView(R.id.webView)
    WebView wvMain;
    private String title;
    private String id;
    private String type;
    /**
     * Stays true until the first onPageFinished, so only the first page load shows the loading
     * dialog and later navigations inside the WebView show none.
     */
    private boolean isFirst = true;
    WebViewClient webViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView wv, String url) {
            // A null URL returns false, which leaves the load to the WebView.
            if (url == null) {
                return false;
            }
            try {
                // These schemes go through ACTION_VIEW to whatever app handles them. If
                // startActivity throws, for example because no app handles the scheme, false is
                // returned and the WebView tries the URL itself.
                if (url.startsWith("weixin://")
                        || url.startsWith("alipays://")
                        || url.startsWith("mailto:")
                        || url.startsWith("tel:")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                    return true;
                }
            } catch (Exception e) {
                return false;
            }
            // Every other URL is loaded into this same WebView and true reports it handled, so
            // links stay in this screen and onKeyDown can step back through them.
            wv.loadUrl(url);
            return true;
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // 默认处理会取消加载
            super.onReceivedSslError(view, handler, error);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            if (isFirst) {
                DialogUtil.showLoadingDialog(UIArticleH5.this, "请稍后");
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Dismissed on every finished page, although it is only shown on the first start.
            DialogUtil.dissMissLoadingDialog();
            isFirst = false;
        }
    };

    @Override
    protected void initView() {
        setContentView(R.layout.ui_article);
        ButterKnife.bind(this);
        if (TextUtils.isEmpty(getIntent().getStringExtra("title"))) {
            initTitle("文章");
        } else {
            initTitle(getIntent().getStringExtra("title") + "");
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        id = getIntent().getStringExtra("id");
        type = getIntent().getStringExtra("type");
        getDetail(id);
    }

    /**
     * 获取文章页
     */
    public void getDetail(String id) {
        UserApi.getArticleDetail(id).subscribe(new MySubscriber<ArticleResponse>() {
            @Override
            protected void onSuccess(ArticleResponse data) {
                // TextUtils.equals tolerates null, so a missing content type falls to the HTML
                // branch.
                if (TextUtils.equals("url", data.getData().getContentType())) {
                    setWebView(data.getData().getContent());
                } else {
                    setWebViewHtml(data.getData().getContent());
                }
            }

            @Override
            protected void error(int code) {
            }
        });
    }


    public void setWebViewHtml(String html) {
        // The "" + turns a null body into the text "null" instead of passing null. No client is
        // set on this path, so HTML content never shows the loading dialog.
        wvMain.loadDataWithBaseURL(null, "" + html, "text/html", "utf-8", null);
    }

    public void setWebView(String html) {
        // Mixed content mode exists only from API 21 on, so older devices skip this call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            wvMain.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        WebSettings mWebSettings = wvMain.getSettings();
        wvMain.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        wvMain.getSettings().setJavaScriptEnabled(true);
        // 设置处理缓存的方法
        wvMain.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        wvMain.getSettings().setDomStorageEnabled(true);
        // 1024 * 1024 * 8 = 8,388,608 bytes, an 8 MiB limit for the app cache kept under the app's
        // cache directory set below.
        wvMain.getSettings().setAppCacheMaxSize(1024 * 1024 * 8);
        // 设置缓存路径
        String appCachePath = getApplicationContext().getCacheDir().getAbsolutePath();
        wvMain.getSettings().setAppCachePath(appCachePath);
        wvMain.getSettings().setAllowFileAccess(true);
        wvMain.getSettings().setAppCacheEnabled(true);
        mWebSettings.setDomStorageEnabled(true);
        mWebSettings.setJavaScriptEnabled(true);
        //适应屏幕宽度
        mWebSettings.setUseWideViewPort(true);
        mWebSettings.setLoadWithOverviewMode(true);
        //加载需要显示的网页

        wvMain.setWebViewClient(webViewClient);
        wvMain.loadUrl(html);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When the WebView has history, back goes one page back and consumes the event. Otherwise
        // the result is set, the activity finishes, and the event still goes on to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (wvMain.canGoBack()) {
                wvMain.goBack();
                return true;
            }
            setResult(RESULT_OK);
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }
}
