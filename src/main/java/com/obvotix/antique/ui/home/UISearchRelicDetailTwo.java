/*
 * Shows a relic point's detail screen. A web page loaded in a WebView provides the body, and
 * native controls handle favourites, comments, footprints, clues, photos, sharing and navigation.
 * initData reads the point's fields from the launching Intent, requests the detail record to set
 * the title and favourite icon, and loads the page with the current token. Page scripts call back
 * through the "android" JavaScript bridge to open native screens. Screens started with
 * REQUEST_NEED_REFRESH_TWO set needRefresh when they return data, and the next onResume reloads
 * the page once.
 */
package com.obvotix.antique.ui.home;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.obvotix.antique.R;
import com.obvotix.antique.application.MyBaseActivity;
import com.obvotix.antique.entity.response.around.RelicPointDetailResponse;
import com.obvotix.antique.entity.response.common.SuccessResponse;
import com.obvotix.antique.entity.resquest.home.AddRelicFavouriteRequest;
import com.obvotix.antique.http.impl.AroundApi;
import com.obvotix.antique.ui.around.UIFeedBack;
import com.obvotix.antique.ui.around.UIUpComment;
import com.obvotix.antique.ui.around.UIUpFoot;
import com.obvotix.antique.ui.comm.UIUpPhoto;
import com.obvotix.antique.ui.foot.UIFootDetail;
import com.obvotix.antique.ui.photo.UIRelicPhotoDetail;
import com.obvotix.antique.util.PopUpUtil;
import com.obvotix.antique.util.PopupUtils;
import com.obvotix.antique.util.SettingPre;
import com.obvotix.antique.util.login.LoginUtils;
import com.obvotix.baseProject.constant.UserPre;
import com.obvotix.baseProject.http.MySubscriber;
import com.obvotix.baseProject.util.DialogUtil;
import com.obvotix.baseProject.util.UIUtils;
import com.obvotix.baseProject.widget.AutoImageView;
import com.obvotix.baseProject.widget.MessageDialog;
import com.orhanobut.logger.Logger;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class UISearchRelicDetailTwo extends MyBaseActivity {

    /**
     * Request code shared by the comment, footprint, clue and photo-upload screens;
     * onActivityResult only marks a pending reload for this code.
     */
    private static final int REQUEST_NEED_REFRESH_TWO = 1023;

    @BindView(R.id.ptr_main)
    PtrFrameLayout mPtrMain;
    /**
     * Taken from the "name" extra and shown as the title until the detail request replaces it.
     */
    private String name;//文保点名称
    private String relicPointId;//文保点id
    private String latitude;//文保点纬度
    private String longitude;//文保点经度
    private String photoCategoryId;//照片分类id
    private RelicPointDetailResponse relicPointDetailResponse;
    @BindView(R.id.webView)
    WebView wvMain;
    private String photoUrl;//文保点图片
    @BindView(R.id.iv_collect)
    AutoImageView mIvCollect;
    /**
     * Mirrors the favourite icon: true after a favourite is added or the server reports one, false
     * after deletion; the collect button uses it to choose between adding and removing.
     */
    private boolean isLike;
    @BindView(R.id.tv_relic_title)
    TextView mTvRelicTitle;
    @BindView(R.id.view_top)
    View mViewTop;
    /**
     * Starts as the "relicPointName" extra and is overwritten with the server's name on a
     * successful detail response; later used in bundles, share text and navigation.
     */
    private String relicCategoryName;//文保点名称
    /**
     * Holds the last address passed to setWebView.
     */
    private String url;
    private String address;
    /**
     * Set by onActivityResult and cleared by onResume after it reloads the page.
     */
    private boolean needRefresh;
    /**
     * Keeps the first onResume, which follows initial loading, from triggering a reload.
     */
    private boolean isFirst = true;

    @Override
    protected void initView() {
        setContentView(R.layout.ui_search_relic_detail);
        ButterKnife.bind(this);

        // With no launching Intent the title falls back to a fixed label.
        if (getIntent()!=null){
            name=getIntent().getStringExtra("name");
            // String concatenation turns a missing extra into the text "null" rather than failing,
            // e.g. name == null shows "null".
            mTvRelicTitle.setText(""+name);
        }else {
            mTvRelicTitle.setText("文保点详情");
        }
    }

    protected void initData(Bundle savedInstanceState) {

        // All point fields come from Intent extras; any that are absent stay null and are passed
        // on as null in later bundles.
        relicPointId = getIntent().getStringExtra("id");
        photoCategoryId = getIntent().getStringExtra("photoCategoryId");
        latitude = getIntent().getStringExtra("latitude");
        longitude = getIntent().getStringExtra("longitude");
        relicCategoryName = getIntent().getStringExtra("relicPointName");
        photoUrl = getIntent().getStringExtra("photo");
        address = getIntent().getStringExtra("address");

        addRefresh(mPtrMain, null);


        // Runs alongside the page load; its result updates only the title, the favourite icon and
        // the cached response.
        getDetail(relicPointId);

        // The relic id and the token from UserPre are read once here, so a login after this point
        // does not change the address used by later reloads.
        String url = "https://h5.heritage-app.example/relicPoint/" + relicPointId + "/androidtoken=" + UserPre.getToken();
        setWebView(url);

    }


    @Override
    public void refresh(PtrFrameLayout frame) {
        // After the base refresh handling, reloads the current page so pull-to-refresh shows fresh
        // content.
        super.refresh(frame);
        wvMain.reload();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Example: the user returns from UIUpComment with data, onActivityResult sets needRefresh,
        // and this resume reloads once and clears the flag; a plain resume reloads nothing.
        if (!isFirst && needRefresh) {
            needRefresh = false;
            wvMain.reload();
        }
        isFirst = false;
    }

    public void getDetail(String relicPointId) {
        // Fetches the detail record; on error nothing changes, so the Intent title and the default
        // icon remain.
        AroundApi.getMapNearByDetail(relicPointId).subscribe(new MySubscriber<RelicPointDetailResponse>() {
            @Override
            protected void error(int errorCode) {

            }

            @Override
            protected void onSuccess(RelicPointDetailResponse response) {

                relicPointDetailResponse = response;

                // The server's favourite flag chooses both the icon and isLike, keeping them in
                // step for the collect button.
                if (relicPointDetailResponse.getData().isIsFavourite()) {
                    mIvCollect.setImageResource(R.drawable.dianzan);
                    isLike = true;
                } else {
                    mIvCollect.setImageResource(R.drawable.dianzan_gray);
                    isLike = false;
                }

                // The server name replaces the Intent value, so bundles built after this use the
                // server's name.
                relicCategoryName = response.getData().getName();
                mTvRelicTitle.setText(response.getData().getName());

            }
        });

    }


    public void setWebViewHtml(String content) {

    }

    /**
     * Configures the WebView and loads the given address; settings are applied before loadUrl so
     * the first page already runs with JavaScript and DOM storage.
     */
    public void setWebView(String content) {
        url = content;
        //设置Http / Https混合模式
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Mixed-content mode exists only from API 21, hence the version check.
            wvMain.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        WebSettings webSettings = wvMain.getSettings();
        wvMain.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        wvMain.getSettings().setJavaScriptEnabled(true);
        //缓存设置。
        wvMain.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);//不使用缓存
        wvMain.getSettings().setDomStorageEnabled(true);
        // Application cache limited to 8 * 1024 * 1024 bytes (8 MiB) and stored under the app's
        // cache directory.
        wvMain.getSettings().setAppCacheMaxSize(8 * 1024 * 1024);
        String appCachePath = getApplicationContext().getCacheDir().getAbsolutePath();
        wvMain.getSettings().setAppCachePath(appCachePath);//设置缓存路径
        wvMain.getSettings().setAllowFileAccess(true);
        wvMain.getSettings().setAppCacheEnabled(true);
        webSettings.setDomStorageEnabled(true);//设置适应Html5的一些方法
        webSettings.setJavaScriptEnabled(true);//js支持
        webSettings.setUseWideViewPort(true);//wide viewport,并且一定会按照完整的布局进行展示
        webSettings.setLoadWithOverviewMode(true);//缩放至屏幕大小

        // Installing the client here keeps link navigation inside this WebView and drives the
        // loading dialog.
        wvMain.setWebViewClient(webViewClient);
        //加载链接
        wvMain.loadUrl(content);

        // Page scripts reach the bridge methods below as window.android.<method>.
        wvMain.addJavascriptInterface(new JavaScriptinterface(this), "android");//添加JS监听 这样html就能调用客户端
    }

    //对JS开放安卓层的接口
    public class JavaScriptinterface {

        Context context;

        public JavaScriptinterface(Context c) {
            context = c;
        }

        /**
         * 此处名字必须和js代码中的window.android.***方法名称一致,不然无法跳转
         */
        @JavascriptInterface
        public void showToast(String id, String type, String title) {
            Logger.e("》》》》》" + relicPointId + "、" + id + "、" + type + "/" + title);
            Bundle bundle = new Bundle();
            bundle.putString("id", id);
            bundle.putString("type", type);
            bundle.putString("title", title);
            // Routes by content kind: "richText" and "url" both open UIArticleH5, "text" opens
            // UIArticleText, and any other value opens nothing.
            switch (type) {
                case "richText"://富文本
                    startActivity(UISearchRelicDetailTwo.this, UIArticleH5.class, bundle);
                    break;
                case "text"://文本
                    startActivity(UISearchRelicDetailTwo.this, UIArticleText.class, bundle);
                    break;
                case "url":
                    startActivity(UISearchRelicDetailTwo.this, UIArticleH5.class, bundle);
                    break;
            }
        }

        /**
         * 查看照片
         *
         * @param photoId
         */
        @JavascriptInterface
        public void showPhoto(String photoId) {
            Logger.e("showPhoto" + relicPointId + "、" + photoId);
            Bundle bundle = new Bundle();
            // The photo screen receives the current point's id together with the selected photo
            // id.
            bundle.putString("relicPointId", relicPointId);
            bundle.putString("photoId", photoId);
            startActivity(UISearchRelicDetailTwo.this, UIRelicPhotoDetail.class, bundle);
        }

        @JavascriptInterface
        public void showFoot(String footId) {
            Logger.e("》》》》》" + relicPointId + "、" + footId);
            Bundle bundle = new Bundle();
            bundle.putString("id", footId);
            startActivity(UISearchRelicDetailTwo.this, UIFootDetail.class, bundle);
        }

        @JavascriptInterface
        public void showCorrelationRelicPoint(String id, String relicPointName) {
            Logger.e("》》》》》" + relicPointId + "、" + id);
            Bundle bundle = new Bundle();
            bundle.putString("id", id);
            bundle.putString("name", relicPointName);
            bundle.putString("photoUrl", photoUrl);
            bundle.putString("address", address);
            // The linked id is also sent as "relicPointId", so both keys name the new point.
            bundle.putString("relicPointId", id);
            bundle.putString("photoCategoryId", photoCategoryId);
            bundle.putString("longitude", longitude);
            bundle.putString("latitude", latitude);
            bundle.putString("relicPointName", relicCategoryName);
            startActivity(UISearchRelicDetailTwo.this, UISearchRelicDetail.class, bundle);
            finish();
        }
    }


    /**
     * Keeps ordinary links in this WebView, hands app schemes to the system, refuses pages with
     * SSL errors, and shows a loading dialog while each page loads.
     */
    WebViewClient webViewClient = new WebViewClient() {
        //重写shouldOverrideUrlLoading方法，使点击链接后不使用其他的浏览器打开。
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // A null URL returns false and leaves the WebView to its default handling.
            if (url == null) return false;

            try {
                // WeChat, Alipay, mail and phone links cannot load in a WebView, so they go to the
                // system as ACTION_VIEW intents.
                if (url.startsWith("weixin://") //微信
                        || url.startsWith("alipays://") //支付宝
                        || url.startsWith("mailto:") //邮箱
                        || url.startsWith("tel:")//电话
                        ) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                    return true;
                }
            } catch (Exception e) { //没有可处理该scheme的应用时避免崩溃
                // When no installed app handles the scheme, startActivity throws; returning false
                // then lets the WebView handle the link instead of crashing.
                return false;
            }
            // Any other URL loads in place, and returning true stops the default handling from
            // loading it again.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            super.onReceivedSslError(view, handler, error);
            // Cancelling stops the page that has the certificate error from loading.
            handler.cancel();
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Shown for every navigation, including reloads from pull-to-refresh and onResume;
            // onPageFinished dismisses it.
            DialogUtil.showLoadingDialog(UISearchRelicDetailTwo.this, "请稍后");
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            DialogUtil.dissMissLoadingDialog();
        }
    };

    @OnClick({R.id.img_action_left, R.id.iv_collect, R.id.tv_comment, R.id.tv_clue, R.id.tv_up_photo, R.id.tv_foot, R.id.tv_share, R.id.iv_daohang})
    public void onViewClicked(View view) {
        Bundle bundle = new Bundle();

        // Clicks that come too quickly after the previous one are ignored.
        if (!UIUtils.isFastDoubleClick()) {

            switch (view.getId()) {
                case R.id.img_action_left:
                    finish();
                    break;
                case R.id.iv_daohang:
                    showDialogMap(relicCategoryName, latitude, longitude, address);
                    break;
                case R.id.iv_collect://收藏/已去
                    // Without a token the user is sent to login. Otherwise an unliked point opens
                    // the want/already popup, and a liked point removes the favourite directly.
                    if (TextUtils.isEmpty(UserPre.getToken())) {
                        LoginUtils.Login(UISearchRelicDetailTwo.this);
                    } else {
                        if (!isLike) {
                            showSetting();
                        } else {
                            deleteCollect(relicPointId, mIvCollect);
                        }
                    }
                    break;
                case R.id.tv_comment:
                    if (TextUtils.isEmpty(UserPre.getToken())) {
                        LoginUtils.Login(UISearchRelicDetailTwo.this);
                    } else {
                        bundle.putString("relicPointId", relicPointId);
                        bundle.putString("relicPointName", relicCategoryName);

                        // Started for a result so that returning with data reloads the page on
                        // resume; the same holds for the footprint, clue and photo branches.
                        startActivityForResult(this, UIUpComment.class, REQUEST_NEED_REFRESH_TWO, bundle);
                    }
                    break;
                case R.id.tv_foot:
                    if (TextUtils.isEmpty(UserPre.getToken())) {
                        LoginUtils.Login(UISearchRelicDetailTwo.this);
                    } else {
                        bundle.putString("longitude", longitude);
                        bundle.putString("latitude", latitude);
                        bundle.putString("relicPointId", relicPointId);
                        bundle.putString("relicPointName", relicCategoryName);
                        startActivityForResult(this, UIUpFoot.class, REQUEST_NEED_REFRESH_TWO, bundle);
                    }
                    break;
                case R.id.tv_clue:
                    if (TextUtils.isEmpty(UserPre.getToken())) {
                        LoginUtils.Login(this);
                    } else {
                        bundle.putString("relicPointId", relicPointId);
                        bundle.putString("relicPointName", relicCategoryName);
                        // Passes the cached detail response as JSON. Before getDetail succeeds the
                        // field is null, and Gson then writes the string "null".
                        bundle.putString("aroundMapDetailResponse", new Gson().toJson(relicPointDetailResponse));
                        startActivityForResult(this, UIFeedBack.class, REQUEST_NEED_REFRESH_TWO, bundle);

                    }
                    break;
                case R.id.tv_share:
                    // Share text is built from the app name, business name, current point name and
                    // photo address; it needs no login.
                    String sharePath = "我刚在" + getResources().getString(R.string.app_name) + "-"
                            + SettingPre.getBusinessName() + "客户端看到关于" + relicCategoryName + "的资料，赞一个！您可以在网站或下载客户端查看，网址" + photoUrl;

                    // The share is recorded as a "relicPoint" request whose point and relation ids
                    // are both the current point.
                    AddRelicFavouriteRequest relicFavouriteRequest = new AddRelicFavouriteRequest();
                    relicFavouriteRequest.setType("relicPoint");
                    relicFavouriteRequest.setRelicPoint(relicPointId);
                    relicFavouriteRequest.setRelationId(relicPointId);

                    UISignResult.addShare(relicFavouriteRequest, this, sharePath);

                    break;
                case R.id.tv_up_photo:
                    if (TextUtils.isEmpty(UserPre.getToken())) {
                        LoginUtils.Login(UISearchRelicDetailTwo.this);
                    } else {
                        bundle.putString("relicPointId", relicPointId);
                        bundle.putString("photoCategoryId", photoCategoryId);
                        bundle.putString("longitude", longitude);
                        bundle.putString("latitude", latitude);
                        bundle.putString("relicPointName", relicCategoryName);
                        startActivityForResult(this, UIUpPhoto.class, REQUEST_NEED_REFRESH_TWO, bundle);
                    }
                    break;
            }
        }

    }


    /**
     * 收藏更多弹窗
     */
    public void showSetting() {
        // Popup anchored to the collect icon, offering "want" and "already"; each sends an
        // addCollect request with that type.
        View settingView = UIUtils.inflate(R.layout.pop_collect_more);

        final PopupWindow popupWindow = PopupUtils.showPopup(mIvCollect, UISearchRelicDetailTwo.this,
                settingView);


        settingView.findViewById(R.id.tv_want).setOnClickListener(v -> {
            AddRelicFavouriteRequest relicFavouriteRequest = new AddRelicFavouriteRequest();
            relicFavouriteRequest.setType("want");
            addCollect(relicPointId, relicFavouriteRequest, mIvCollect);

            // "want" dismisses after starting the request, "already" before it; either way the
            // icon changes only when the request succeeds.
            popupWindow.dismiss();
        });

        settingView.findViewById(R.id.tv_already).setOnClickListener(v -> {
            popupWindow.dismiss();
            AddRelicFavouriteRequest relicFavouriteRequest = new AddRelicFavouriteRequest();
            relicFavouriteRequest.setType("already");
            addCollect(relicPointId, relicFavouriteRequest, mIvCollect);
        });

        // Tapping the popup background only dismisses it.
        settingView.findViewById(R.id.ll_add).setOnClickListener(v -> popupWindow.dismiss());


    }

    /**
     * 添加收藏参数
     *
     * @param relicPointId         文保点Id
     * @param relicFavouriteRequest
     * @param imageView
     */
    public void addCollect(String relicPointId, AddRelicFavouriteRequest relicFavouriteRequest, ImageView imageView) {
        // Sends the typed favourite request. An error shows the numeric code as a toast; success
        // shows the server message and switches the icon and isLike to the favourite state.
        AroundApi.addCollect(relicPointId, relicFavouriteRequest).subscribe(new MySubscriber<SuccessResponse>() {
            @Override
            protected void error(int errorCode) {

                showToast("" + errorCode);
            }

            @Override
            protected void onSuccess(SuccessResponse response) {
                showToast(response.getErrorMsg());
                imageView.setImageResource(R.drawable.dianzan);
                isLike = true;
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the ButterKnife views after the base onCreate completes.
        ButterKnife.bind(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Builds a popup with photo-upload, footprint and share actions. These use the passed-in
     * values rather than fields, except that the share text reads photoUrl. They start screens
     * without a request code, so returning from them never triggers a reload.
     */
    private void showMore(View view, View parent, final String relicPointId, final String photoCategoryId, final String latitude, final String longitude, final String relicCategoryName) {

        LinearLayout ll_add;
        TextView tv_up_photo, tv_foot, tv_share;
        PopupWindow popupWindow;

        View settingView = UIUtils.inflate(R.layout.pop_maker_more);


        popupWindow = PopupUtils.showPopup(view, UISearchRelicDetailTwo.this, settingView);

        ll_add = (LinearLayout) settingView.findViewById(R.id.ll_add);
        tv_up_photo = (TextView) settingView.findViewById(R.id.tv_up_photo);
        tv_foot = (TextView) settingView.findViewById(R.id.tv_foot);
        tv_share = (TextView) settingView.findViewById(R.id.tv_share);
        // The share entry is made visible here.
        tv_share.setVisibility(View.VISIBLE);

        final PopupWindow finalPopupWindow = popupWindow;
        ll_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismisses only when the popup is still showing.
                if (finalPopupWindow.isShowing())
                    popupWindow.dismiss();

            }
        });

        tv_up_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("relicPointId", relicPointId);
                bundle.putString("photoCategoryId", photoCategoryId);
                bundle.putString("longitude", longitude);
                bundle.putString("latitude", latitude);
                bundle.putString("relicPointName", relicCategoryName);
                startActivity(UISearchRelicDetailTwo.this, UIUpPhoto.class, bundle);
            }
        });

        tv_foot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("relicPointId", relicPointId);
                bundle.putString("relicPointName", relicCategoryName);
                bundle.putString("longitude", longitude);
                bundle.putString("latitude", latitude);
                startActivity(UISearchRelicDetailTwo.this, UIUpFoot.class, bundle);


            }
        });

        tv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String sharePath = "我刚在" + getResources().getString(R.string.app_name) + "-"
                        + SettingPre.getBusinessName() + "客户端看到关于" + relicCategoryName + "的资料，赞一个！您可以在网站或下载客户端查看，网址" + photoUrl;

                AddRelicFavouriteRequest relicFavouriteRequest = new AddRelicFavouriteRequest();
                relicFavouriteRequest.setType("relicPoint");
                relicFavouriteRequest.setRelicPoint(relicPointId);
                relicFavouriteRequest.setRelationId(relicPointId);

                UISignResult.addShare(relicFavouriteRequest, UISearchRelicDetailTwo.this, sharePath);
            }
        });
    }

    /**
     * 添加收藏
     *
     * @param relicPointId 文保点id
     * @param imageView    收藏图标
     */
    public void addCollect(String relicPointId, ImageView imageView) {
        // Adds a favourite without a type body; errors are silent, and success sets the icon and
        // isLike.
        AroundApi.addCollect(relicPointId).subscribe(new MySubscriber<SuccessResponse>() {
            @Override
            protected void error(int errorCode) {

            }

            @Override
            protected void onSuccess(SuccessResponse response) {
                imageView.setImageResource(R.drawable.dianzan);
                isLike = true;
            }
        });
    }

    /**
     * 取消收藏
     *
     * @param id        文保点id
     * @param imageView 收藏图标
     */
    public void deleteCollect(String id, ImageView imageView) {
        // Removes the favourite. Errors leave the icon and isLike unchanged; success greys the
        // icon and clears isLike, so the next tap opens the add popup again.
        AroundApi.deleteCollect(id).subscribe(new MySubscriber<SuccessResponse>() {
            @Override
            protected void error(int errorCode) {

            }

            @Override
            protected void onSuccess(SuccessResponse response) {
                imageView.setImageResource(R.drawable.dianzan_gray);
                isLike = false;
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a matching request code that comes back with a result Intent marks a reload; any
        // other result clears a pending one. The resultCode is not consulted.
        if (data != null && REQUEST_NEED_REFRESH_TWO == requestCode) {
            needRefresh = true;
        } else {
            needRefresh = false;
        }
    }

    /**
     * Shows a notice that the marked location may be inaccurate. Confirming opens a chooser
     * between two map apps, anchored at mViewTop and given the point's name, coordinates and
     * address; cancelling dismisses the notice.
     */
    public void showDialogMap(String relicPointName, String latitude, String longitude, String address) {
        MessageDialog mdg = new MessageDialog(UISearchRelicDetailTwo.this);

        mdg.getDialog("提示", "文保点位置由爱好者标注，可能存在偏差，调用导航前请注意核对目的地，平台会逐步完善准确性！");
        mdg.seteditDialogListener(new MessageDialog.MessageDialogListener() {
            @Override
            public void sure() {
                PopUpUtil.showMapType(UISearchRelicDetailTwo.this, mViewTop, "百度地图", "高德地图", relicPointName, latitude, longitude, address);

            }

            @Override
            public void cancel() {
                mdg.dismiss();
            }


        });
    }
}
