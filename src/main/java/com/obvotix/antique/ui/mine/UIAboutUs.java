/*
 * Shows the "about us" page inside a WebView. initData asks the server for a list of settings and
 * searches it for the entry whose field is "aboutUsUrl". setWebView then configures the WebView
 * and loads that entry's value as a URL. The shared webViewClient keeps further navigation inside
 * the WebView, hands some link schemes to other apps, and shows a loading dialog from the start of
 * each page load until it finishes.
 */
package com.obvotix.antique.ui.mine;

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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obvotix.antique.R;
import com.obvotix.antique.application.MyBaseActivity;
import com.obvotix.antique.entity.response.common.VersionResponse;
import com.obvotix.antique.http.impl.CommApi;
import com.obvotix.baseProject.http.MySubscriber;
import com.obvotix.baseProject.util.DialogUtil;

/**
 * <p>
 * Description: 关于我们
 */
public class UIAboutUs extends MyBaseActivity {

  /**
   * Filled in by ButterKnife.bind in initView, so it is null until initView has run.
   */
  @BindView(R.id.webView)
  WebView wvMain;

  @Override protected void initView() {
    setContentView(R.layout.ui_about_us);
    ButterKnife.bind(this);
    initTitle("关于我们");
  }

  @Override protected void initData(Bundle savedInstanceState) {
    showAboutUs();
  }

  /**
   * Attached to wvMain only in setWebView, just before the first load, so every page load after
   * that goes through these callbacks.
   */
  WebViewClient webViewClient = new WebViewClient() {
    @Override public boolean shouldOverrideUrlLoading(WebView wv, String url) {
      // Returning false leaves a null URL to the WebView's default handling.
      if (url == null) return false;

      try {
        // This is a plain prefix test; the mail and phone prefixes omit the slashes, so a URL
        // such as "tel:123" also matches and goes to an external app.
        if (url.startsWith("weixin://") //微信
            || url.startsWith("alipays://") //支付宝
            || url.startsWith("mailto:") //邮件
            || url.startsWith("tel:")//电话
        ) {
          // If parsing the URI or starting the activity throws, for example because no installed
          // app can open the scheme, the catch returns false and the WebView handles the URL
          // itself.
          Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
          startActivity(intent);
          return true;
        }
      } catch (Exception e) {
        return false;
      }

      // Any other URL is loaded in the same WebView and reported as handled, so links never open
      // an outside browser.
      wv.loadUrl(url);
      return true;
    }

    @Override public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
      super.onReceivedSslError(view, handler, error);
      // The load is cancelled on any SSL error, so a page with a certificate problem does not
      // display.
      handler.cancel();
    }

    @Override public void onPageStarted(WebView view, String url, Bitmap favicon) {
      super.onPageStarted(view, url, favicon);
      // Paired with the dismiss in onPageFinished; each page start shows the dialog and each page
      // finish closes it.
      DialogUtil.showLoadingDialog(UIAboutUs.this, "请稍后");
    }

    @Override public void onPageFinished(WebView view, String url) {
      super.onPageFinished(view, url);
      DialogUtil.dissMissLoadingDialog();
    }
  };

  public void showAboutUs() {
    CommApi.getAboutUs().subscribe(new MySubscriber<VersionResponse>() {
      @Override protected void onSuccess(VersionResponse response) {
        // Every entry whose field equals "aboutUsUrl" calls setWebView, so with duplicates the
        // later entry's URL is loaded last.
        for (int i = 0; i < response.getData().size(); i++) {
          if (TextUtils.equals(response.getData().get(i).getField(), "aboutUsUrl")) {

            setWebView(response.getData().get(i).getValue());
          }
        }
      }

      // Failures are ignored, so the WebView stays empty and no dialog appears.
      @Override protected void error(int errorCode) {

      }
    });
  }

  public void setWebView(String content) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      // The mixed-content setting exists only from API 21 on, so older devices skip it.
      wvMain.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
    }
    WebSettings webSettings = wvMain.getSettings();

    wvMain.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
    wvMain.getSettings().setJavaScriptEnabled(true);
    wvMain.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

    //打开缓存
    wvMain.getSettings().setDomStorageEnabled(true);
    wvMain.getSettings().setAppCacheMaxSize(1024 * 1024 * 8);
    String appCachePath = getApplicationContext().getCacheDir().getAbsolutePath();
    wvMain.getSettings().setAppCachePath(appCachePath);
    wvMain.getSettings().setAllowFileAccess(true);
    wvMain.getSettings().setAppCacheEnabled(true);

    webSettings.setDomStorageEnabled(true);
    webSettings.setJavaScriptEnabled(true);
    // 设置自适应屏幕，两者合用
    webSettings.setUseWideViewPort(true); //将图片调整到适合webview的大小
    webSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小

    // The client is set before loadUrl so the first page already triggers the loading dialog.
    wvMain.setWebViewClient(webViewClient);
    wvMain.loadUrl(content);
  }
}
