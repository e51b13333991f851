/*
 * Shows one relic point's detail page in a WebView and wraps it with native actions: favouriting,
 * photo, comment, footprint and feedback uploads, sharing and navigation. initData reads the point
 * id, coordinates and address from the launching intent, then setRelicDetail builds the page
 * address; outside the find mode it also fetches the detail record whose fields feed the native
 * buttons. Screens launched for a result set needRefresh and raise per-kind counters in
 * onActivityResult, onResume then reloads the page, and Back returns the counters to the caller.
 * When no address was passed, a location client reverse-geocodes the first usable fix into address
 * for the navigation dialog. Page scripts call back through JavaScriptinterface to open articles,
 * photos, footprints or related points.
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
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.google.gson.Gson;
import com.obvotix.antique.R;
import com.obvotix.antique.application.MyApplication;
import com.obvotix.antique.application.MyBaseActivity;
import com.obvotix.antique.entity.response.around.RelicPointDetailResponse;
import com.obvotix.antique.entity.response.common.SuccessResponse;
import com.obvotix.antique.entity.response.common.UpLoadResponse;
import com.obvotix.antique.entity.resquest.home.AddRelicFavouriteRequest;
import com.obvotix.antique.http.impl.AroundApi;
import com.obvotix.antique.ui.around.UIFeedBack;
import com.obvotix.antique.ui.around.UIUpComment;
import com.obvotix.antique.ui.around.UIUpFoot;
import com.obvotix.antique.ui.comm.UIBigPhoto;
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
import com.obvotix.antique.util.map.LocalUtil;
import com.orhanobut.logger.Logger;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 文保点详情
 */
public class UISearchRelicDetail extends MyBaseActivity {

    /**
     * Anchor view for the map-app chooser opened from showDialogMap.
     */
    @BindView(R.id.view_top)
    View mViewTop;
    @BindView(R.id.tv_relic_title)
    TextView mTvRelicTitle;
    /**
     * Favourite toggle whose image follows isLike; it is made invisible in the find mode.
     */
    @BindView(R.id.iv_collect)
    AutoImageView mIvCollect;
    @BindView(R.id.webView)
    WebView wvMain;
    /**
     * Bottom action bar, shown only outside the find mode.
     */
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    /**
     * Pull-to-refresh container; a pull reloads the WebView and onPageFinished ends the refresh.
     */
    @BindView(R.id.ptr_main)
    PtrFrameLayout mPtrMain;

    /**
     * Written only by onActivityResult and read by onResume, so it keeps whatever value the last
     * returned result gave it; while true, every later resume reloads the page.
     */
    private boolean needRefresh;

    /**
     * Request codes for the four launched screens; onActivityResult tells them apart to decide
     * which counter, if any, to raise.
     */
    private final static int REQUEST_NEED_REFRESH = 1022;//刷新
    private int REQUEST_NEED_REFRESH_PHOTO = 10;
    private int REQUEST_NEED_REFRESH_FOOT = 11;
    private int REQUEST_NEED_REFRESH_COMMENT = 12;
    /**
     * Address of the first page, stored by setWebView; isPortalUrl compares every link's host and
     * scheme against it.
     */
    private String url;
    private String relicPointName;
    private String photoUrl;
    /**
     * Counts of uploads reported back to this screen instance, starting at zero, handed to the
     * caller by Back().
     */
    private int commentCount;
    private int footCount;
    private int photoCount;
    /**
     * Caller's list position from the intent, -1 when absent, echoed back unchanged by Back().
     */
    private int position;
    /**
     * Start as the intent's coordinates and are replaced by the detail record's values when
     * getDetail succeeds.
     */
    private String longitude;
    private String latitude;
    /**
     * isFavorite is the server state at load time; isLike is the live state that the collect click
     * branches on and that addCollect and deleteCollect update.
     */
    private boolean isFavorite;
    private boolean isLike;

    private String relicId;
    private String relicPointId;
    private String relicName;
    private  String name;
    /**
     * Whole detail record, kept so feedback can forward it as JSON; null until getDetail succeeds,
     * and always null in the find mode because getDetail is not called there.
     */
    private RelicPointDetailResponse relicPointDetailResponse;
    /**
     * Comes from the intent or, failing that, from reverse geocoding; navigation and related-point
     * screens read it and may see null if geocoding has not answered yet.
     */
    private String address;


    @Override
    protected void initView() {
        // Binding must follow setContentView so ButterKnife can find the views in the inflated
        // layout.
        setContentView(R.layout.ui_search_relic_detail);
        ButterKnife.bind(this);
        mTvRelicTitle.setText("文保点详情");
    }

    //百度地图
    public MyLocationListenner myListener = new MyLocationListenner();
    //地图
    LocationClient mLocClient;
    //判断是否第一次定位
    boolean isFirstLoacl = true;

    @Override
    protected void initData(Bundle bundle) {
        relicPointId = getIntent().getStringExtra("relicPointId");
        latitude = (getIntent().getStringExtra("latitude"));
        longitude = (getIntent().getStringExtra("longitude"));
        address = (getIntent().getStringExtra("address"));
        position = getIntent().getIntExtra("position",-1);
        addRefresh(mPtrMain, null);
        // The page is loaded before any location work, so it never waits on geocoding.
        setRelicDetail();
        // The device is located only when the caller passed no address. The first successful fix
        // fills in the address through reverse geocoding.
        if (TextUtils.isEmpty(address)){
            // 定位初始化
            mLocClient = new LocationClient(this);
            // Fixes arrive at MyLocationListenner, which stops this client after the first usable
            // one.
            mLocClient.registerLocationListener(myListener);
            LocationClientOption option = new LocationClientOption();
            option.setOpenGps(true);
            //可选，默认gcj02，设置返回的定位结果坐标系，如果配合百度地图使用，建议设置为bd09ll;
            option.setCoorType("bd09ll");
            // Requests a fix every 2000 ms, that is every 2 s, until the listener stops the
            // client.
            option.setScanSpan(2000);
            //可选，设置是否使用缓存定位，默认为false
            option.disableCache(false);
            mLocClient.setLocOption(option);
            mLocClient.start();
        }

    }

    @Override
    public void refresh(PtrFrameLayout frame) {
        super.refresh(frame);
        // Reloads whatever page is current, not necessarily the first url; onPageFinished
        // completes the pull.
        wvMain.reload();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // isFirst stays true until a page finishes, so a resume during the first load does not
        // restart it.
        if (!isFirst && needRefresh) {
            wvMain.reload();
        }
    }

    public void setRelicDetail(){
        String urlStr;
        // The type extra picks the mode: find loads a discovery page titled from the intent with
        // no favourite icon or bottom bar; any other value, null included since TextUtils.equals
        // then returns false, loads the relic-point page and fetches its detail.
        if (TextUtils.equals("find",getIntent().getStringExtra("type"))){
             // The user's token and the active entity id travel in the query string of the page
             // address.
             urlStr="https://h5.heritage-portal.example/discovery/"+relicPointId+"/android?token=" + UserPre.getToken()+"&frontActiveEntId="+ MyApplication.frontActiveEntId;
            mTvRelicTitle.setText(getIntent().getStringExtra("title"));

            mIvCollect.setVisibility(View.INVISIBLE);
            llBottom.setVisibility(View.GONE);
        }else {
            //获取详情
            getDetail(relicPointId);
            mIvCollect.setVisibility(View.VISIBLE);
            urlStr="https://h5.heritage-portal.example/relicPoint/"+relicPointId+"/android?token=" + UserPre.getToken()+"&frontActiveEntId="+MyApplication.frontActiveEntId;
            llBottom.setVisibility(View.VISIBLE);
        }
        // Both modes end by configuring the WebView and loading the chosen address.
        setWebView(urlStr);
    }
    public void getDetail(String id) {
        // Asynchronous: the page load goes on meanwhile, so the fields filled here keep their
        // intent values or null until this succeeds.
        AroundApi.getMapNearByDetail(id).subscribe(new MySubscriber<RelicPointDetailResponse>() {
            @Override
            protected void onSuccess(RelicPointDetailResponse aroundMapDetailResponse) {
                relicPointDetailResponse=aroundMapDetailResponse;
                relicId=aroundMapDetailResponse.getData().getRelic().getId();
                relicName=aroundMapDetailResponse.getData().getRelic().getName();
                relicPointName=aroundMapDetailResponse.getData().getName();
                photoUrl=aroundMapDetailResponse.getData().getCover().getUrl();

                isFavorite=aroundMapDetailResponse.getData().isFavourite();
                latitude=String.valueOf(aroundMapDetailResponse.getData().getLatitude());
                longitude=String.valueOf(aroundMapDetailResponse.getData().getLongitude());
                // Sets the live flag and the icon together from server state, so the first collect
                // click takes the right branch.
                if (isFavorite){
                    isLike=true;
                    mIvCollect.setImageResource(R.drawable.dianzan);
                }else {
                    isLike=false;
                    mIvCollect.setImageResource(R.drawable.dianzan_gray);
                }
                // Overwrites the relic name read above with the point's own name, which navigation
                // then uses.
                relicName=aroundMapDetailResponse.getData().getName();
                mTvRelicTitle.setText(aroundMapDetailResponse.getData().getName());
            }

            @Override
            protected void error(int code) {
                // A failure only shows the numeric code; the fields keep their previous values.
                showToast(code+"");
            }
        });
    }
    /**
     * Cleared by onPageFinished; gates the reload in onResume.
     */
    private boolean isFirst = true;

    WebViewClient webViewClient = new WebViewClient() {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning false hands the load back to the WebView itself.
            if (url == null) return false;
            try {
                // App schemes go to the system; if no installed app handles one, startActivity
                // throws and the catch returns false.
                if (url.startsWith("weixin://") || url.startsWith("alipays://")||url.startsWith("mailto://") || url.startsWith("tel://")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    UISearchRelicDetail.this.startActivity(intent);
                    return true;
                }
            } catch (Exception e) { //防止crash (如果手机上没有安装处理某个scheme开头的url的APP, 会导致crash)
                return false;
            }

            // Example: with url on https and host H, a link on https to H stays here, while the
            // same path on http or on another host goes to the system; true is returned either
            // way, so the WebView never loads such a link itself.
            if (!isPortalUrl(url)) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    UISearchRelicDetail.this.startActivity(intent);
                } catch (Exception e) {
                    // A failed launch is only logged; returning true still blocks the load.
                    Logger.e("" + e.getMessage());
                }
                return true;
            }

            view.loadUrl(url);//在当前的webview中跳转到新的url
            return true;
        }

        //证书错误时不继续加载该网站
        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            handler.cancel();
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // Shown on every page start, including in-page navigations and reloads; onPageFinished
            // dismisses it.
            DialogUtil.showLoadingDialog(UISearchRelicDetail.this, "请稍后");
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            DialogUtil.dissMissLoadingDialog();
            // Marks that at least one page has finished, which enables reloads in onResume.
            isFirst = false;
            mPtrMain.refreshComplete();
        }
    };

    private boolean isPortalUrl(String target) {
        // Before setWebView stores url, every target counts as foreign, so
        // shouldOverrideUrlLoading sends it to the system.
        if (url == null || target == null) {
            return false;
        }
        Uri base = Uri.parse(url);
        Uri uri = Uri.parse(target);
        // Host and scheme are compared ignoring case while port and path are not compared; a
        // target with no host fails, since equalsIgnoreCase(null) is false.
        return base.getHost() != null && base.getHost().equalsIgnoreCase(uri.getHost())
                && base.getScheme() != null && base.getScheme().equalsIgnoreCase(uri.getScheme());
    }

    public void setWebView(String url) {
        // Stored before loading so isPortalUrl has a base from the first navigation on.
        this.url = url;
        //允许混合内容加载
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH) {
            wvMain.getSettings().setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        WebSettings mWebSettings = wvMain.getSettings();
        //布局适配
        wvMain.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        //设置支持JS交互
        wvMain.getSettings().setJavaScriptEnabled(true);
        // LOAD_NO_CACHE makes each load and reload fetch from the network, so uploads made
        // elsewhere show after a reload.
        wvMain.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        //开启DOM storage API 功能
        wvMain.getSettings().setDomStorageEnabled(true);
        //设置应用缓存大小和路径
        wvMain.getSettings().setAppCacheMaxSize(1024 * 1024 * 8);
        String cacheDirPath = getApplicationContext().getCacheDir().getAbsolutePath();
        wvMain.getSettings().setAppCachePath(cacheDirPath);
        //允许访问文件
        wvMain.getSettings().setAllowFileAccess(true);
        //开启Application Cache功能
        wvMain.getSettings().setAppCacheEnabled(true);
        mWebSettings.setDomStorageEnabled(true);
        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setUseWideViewPort(true);
        mWebSettings.setLoadWithOverviewMode(true);

        // The client is set before loadUrl so its start and finish callbacks drive the loading
        // dialog and the refresh state from the first page.
        wvMain.setWebViewClient(webViewClient);
        wvMain.loadUrl(url);
        // Page scripts reach JavaScriptinterface under the name android.
        wvMain.addJavascriptInterface(new JavaScriptinterface(UISearchRelicDetail.this), "android");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.tv_clue, R.id.tv_up_photo, R.id.tv_comment, R.id.tv_foot, R.id.tv_share, R.id.iv_collect, R.id.iv_daohang,R.id.img_action_left})
    public void onViewClicked(View view) {
        String token;
        Bundle bundle = new Bundle();
        // Returns early, before any branch, when UIUtils.isFastDoubleClick reports true.
        if (UIUtils.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_clue://线索反馈
                token = UserPre.getToken();
                // An empty token sends the user to login instead; the same gate guards photo,
                // comment, footprint and collect, while share, navigation and back skip it.
                if (TextUtils.isEmpty(token)) {
                    LoginUtils.Login(this);
                    return;
                }else {
                    //跳录入线索反馈
                    bundle.putString("relicPointId", relicPointId);
                    bundle.putString("relicPointName",relicPointName);
                    // Gson renders a null record as the text null, which is what is sent when
                    // getDetail has not succeeded.
                    bundle.putString("aroundMapDetailResponse", new Gson().toJson(relicPointDetailResponse));
                    // Feedback's return only sets needRefresh; no counter belongs to it.
                    startActivityForResult(this, UIFeedBack.class, REQUEST_NEED_REFRESH,bundle);
                }
                break;
            case R.id.tv_up_photo://上传照片
                token = UserPre.getToken();
                if (TextUtils.isEmpty(token)) {
                    LoginUtils.Login(this);
                    return;
                }else {
                    //跳上传照片
                    bundle.putString("relicPointId", relicPointId);
                    bundle.putString("relicId", relicId);
                    bundle.putString("longitude", longitude);
                    bundle.putString("latitude", latitude);
                    bundle.putString("relicPointName", relicPointName);
                    // The coordinates are the detail record's once getDetail succeeds, otherwise
                    // the intent's.
                    startActivityForResult(this, UIUpPhoto.class, REQUEST_NEED_REFRESH_PHOTO, bundle);
                }
                break;
            case R.id.tv_comment://添加评论
                token = UserPre.getToken();
                if (TextUtils.isEmpty(token)) {
                    LoginUtils.Login(this);
                    return;
                }else {
                    //跳添加评论
                    bundle.putString("relicPointId", relicPointId);
                    bundle.putString("relicPointName", relicPointName);
                startActivityForResult(this, UIUpComment.class, REQUEST_NEED_REFRESH_COMMENT, bundle);

                }
                break;
            case R.id.tv_foot://添加足迹
                token = UserPre.getToken();
                if (TextUtils.isEmpty(token)) {
                    LoginUtils.Login(this);
                    return;
                }else {
                    //跳添加足迹
                    bundle.putString("longitude", longitude);
                    bundle.putString("latitude", latitude);
                    bundle.putString("relicPointId", relicPointId);
                    bundle.putString("relicPointName",relicPointName);
                    startActivityForResult(this, UIUpFoot.class, REQUEST_NEED_REFRESH_FOOT, bundle);
                }
                break;
            case R.id.tv_share://分享
                // String concatenation writes an unset relicPointName or photoUrl as null; both
                // are set only by getDetail.
                String content = "我刚在" + getResources().getString(R.string.app_name) +"-"+ SettingPre.getBusinessName() +"客户端看到关于" + relicPointName + "的资料，赞一个！您可以在网站或下载客户端查看，网址" + photoUrl;
                AddRelicFavouriteRequest relicFavouriteRequest = new AddRelicFavouriteRequest();
                // Point and relation id are both the relic point id; the request and the text go
                // to UISignResult.addShare.
                relicFavouriteRequest.setType("relicPoint");
                relicFavouriteRequest.setRelicPoint(relicPointId);
                relicFavouriteRequest.setRelationId(relicPointId);
                UISignResult.addShare(relicFavouriteRequest,this,content);
                break;
            case R.id.iv_collect://收藏
                token = UserPre.getToken();
                if (TextUtils.isEmpty(token)) {
                    LoginUtils.Login(this);
                    return;
                }
                // isLike chooses the action: false opens the want or already chooser, true removes
                // the favourite at once.
                if (!isLike){
                    showSetting();
                }else {
                    deleteCollect(relicPointId, mIvCollect);
                }

                break;

            //导航
            case R.id.iv_daohang:
                // Uses the values current at click time; address may still be null if geocoding
                // has not answered.
                showDialogMap(relicName,latitude,longitude,address);
                break;
            case R.id.img_action_left:
                Back();
                break;
        }
    }

    public void showSetting() {

        View popView = UIUtils.inflate(R.layout.pop_collect_more);

        PopupWindow sharePopupWindow = PopupUtils.showPopup(mIvCollect, this, popView);

        // Each choice sends the same request with a different type, want or already, and closes
        // the popup whatever the request's later outcome.
        popView.findViewById(R.id.tv_want).setOnClickListener(v -> {
            AddRelicFavouriteRequest relicFavouriteRequest=new AddRelicFavouriteRequest();
            relicFavouriteRequest.setType("want");
            addCollect(relicPointId, relicFavouriteRequest, mIvCollect);
            sharePopupWindow.dismiss();
        });

        popView.findViewById(R.id.tv_already).setOnClickListener(v -> {
            sharePopupWindow.dismiss();
            AddRelicFavouriteRequest relicFavouriteRequest=new AddRelicFavouriteRequest();
            relicFavouriteRequest.setType("already");
            addCollect(relicPointId, relicFavouriteRequest, mIvCollect);
        });
        // This area only closes the popup.
        popView.findViewById(R.id.ll_add).setOnClickListener(v -> {
            sharePopupWindow.dismiss();
        });
    }

    public void addCollect(String relicPointId, AddRelicFavouriteRequest relicFavouriteRequest, ImageView imageView) {
        // The icon and isLike change only on success, so a failed call leaves the toggle as it
        // was.
        AroundApi.addCollect(relicPointId, relicFavouriteRequest).subscribe(new MySubscriber<SuccessResponse>() {
            @Override
            protected void onSuccess(SuccessResponse successResponse) {
                showToast(successResponse.getErrorMsg());
                imageView.setImageResource(R.drawable.dianzan);
                isLike=true;
            }

            @Override
            protected void error(int code) {
                showToast(code+"");
            }
        });
    }

    /**
     * Back button and back key both end here, returning RESULT_OK with position and the three
     * counters; for example, two photo uploads give photoCount 2 with the other counts 0.
     */
    public void Back( ){
        Intent intent = new Intent();
        intent.putExtra("position",position);
        intent.putExtra("commentCount",commentCount);
        intent.putExtra("footCount",footCount);
        intent.putExtra("photoCount",photoCount);
        setResult(RESULT_OK, intent);
        finish();
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }
    public void deleteCollect(final String relicPointId, final ImageView imageView) {
        // Mirror of addCollect: grey icon and isLike false on success, while an error changes and
        // shows nothing.
        AroundApi.deleteCollect(relicPointId).subscribe(new MySubscriber<SuccessResponse>() {
            @Override
            protected void onSuccess(SuccessResponse successResponse) {
                showToast(successResponse.getErrorMsg()+"");
                imageView.setImageResource(R.drawable.dianzan_gray);
                isLike=false;
            }

            @Override
            protected void error(int code) {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only a non-null result intent counts, whatever the result code; for example, returning
        // from UIUpComment with data sets needRefresh and raises commentCount from 0 to 1.
        if (data != null && requestCode == REQUEST_NEED_REFRESH) {
            needRefresh = true;
        }else if (data != null && requestCode == REQUEST_NEED_REFRESH_PHOTO) {
            needRefresh = true;
            // These three branches only count; the counts reach the caller through Back() when
            // this screen is left.
            photoCount++;
        }else if (data != null && requestCode == REQUEST_NEED_REFRESH_COMMENT) {
            needRefresh = true;
            commentCount++;
        }else if (data != null && requestCode == REQUEST_NEED_REFRESH_FOOT) {
            needRefresh = true;
            footCount++;
        } else {
            // Any other return, a null data intent included, turns needRefresh off, so the
            // following onResume does not reload.
            needRefresh = false;
        }
    }

    @Override
    public void onBackPressed() {
        // Routes the system back key through Back() so the caller receives the counters.
        Back();

    }

    /**
     * 百度地图
     * 定位SDK监听函数
     */
    public class MyLocationListenner implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // isFirstLoacl allows one geocode: a fix is used only while the flag is true and
            // LocalUtil.isLocated accepts it, after which the flag is cleared and the client
            // stopped.
            if (isFirstLoacl && LocalUtil.isLocated(location)) {
                LatLng currentPoi = new LatLng(location.getLatitude(), location.getLongitude());
                getdata(currentPoi);
                isFirstLoacl = false;
                mLocClient.stop();//停止定位
            }
        }
    }

    //获取经纬度对应 的地址
    private void getdata(final LatLng latLng) {
        // Each call makes a new GeoCoder; only the reverse result matters, as the forward-geocode
        // callback does nothing.
        GeoCoder geoCoder = GeoCoder.newInstance();
        OnGetGeoCoderResultListener listener = new OnGetGeoCoderResultListener() {
            //经纬度转地址
            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                // A null result or an error code shows a toast and leaves address unchanged.
                if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                    Toast.makeText(UISearchRelicDetail.this, "抱歉，未能找到结果", Toast.LENGTH_LONG).show();
                }else {
                    // Fills the field that the navigation click and showCorrelationRelicPoint read
                    // later.
                    address = result.getAddress();
                    Logger.e("+"+result.getAddress());
                }
            }
            //地址转经纬度
            @Override
            public void onGetGeoCodeResult(GeoCodeResult result) {
                if (result == null) {
                    return;
                }
            }
        };
        geoCoder.setOnGetGeoCodeResultListener(listener);
        // 反Geo搜索
        geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(latLng));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mLocClient exists only when initData found no address, hence the null check.
        if (mLocClient != null) {
            mLocClient.stop();
        }
    }

    /**
     * Shows a notice about position accuracy; only confirming opens the map-app chooser anchored
     * on mViewTop with the given name, coordinates and address.
     */
    public void showDialogMap(final String name, final String latitude, final String longitude, final String addr) {
        MessageDialog messageDialog = new MessageDialog(UISearchRelicDetail.this);
        String content = "文保点位置由爱好者标注，可能存在偏差，调用导航前请注意核对目的地，平台会逐步完善准确性！";
        messageDialog.getDialog("提示", content);

        messageDialog.seteditDialogListener(new MessageDialog.MessageDialogListener() {
            @Override
            public void sure() {
                PopUpUtil.showMapType(UISearchRelicDetail.this, mViewTop, "百度地图", "高德地图", name, latitude, longitude, addr);
            }

            @Override
            public void cancel() {
                messageDialog.dismiss();
            }
        });
    }


    /**
     * JavaScript 调用Android  类
     */
    public class JavaScriptinterface {
        Context context;

        public JavaScriptinterface(Context context) {
            this.context = context;
        }


        /**
         * 按类型打开文章详情
         */
        @JavascriptInterface
        public void showToast(String id ,String type,String title) {
            Logger.e("》》》》》" +relicPointId+"、"+id+"、"+type+"/"+title);
            Bundle bundle = new Bundle();
            bundle.putString("id", id);
            bundle.putString("type", type);
            bundle.putString("title", title);
            // Opens an article screen chosen by type: url and richText go to UIArticleH5, text
            // goes to UIArticleText, and any other value does nothing; a null type throws, as a
            // switch on a null String does.
            switch (type) {
                //页面
                case "url":
                    startActivity(UISearchRelicDetail.this, UIArticleH5.class, bundle);
                    break;
                //富文本
                case "richText":
                    startActivity(UISearchRelicDetail.this, UIArticleH5.class, bundle);
                    break;
                //文本
                case "text":
                    startActivity(UISearchRelicDetail.this, UIArticleText.class, bundle);
                    break;

            }

        }

        /**
         * 查看照片
         */
        @JavascriptInterface
        public void showPhoto(final String photoId) {
            Bundle bundle = new Bundle();
            // Same mode test as setRelicDetail: in the find mode the id alone becomes a one-photo
            // list opened at page 0, otherwise the photo opens together with its relic point.
            if (TextUtils.equals("find",getIntent().getStringExtra("type"))){
                List<UpLoadResponse.DataBean> photoList = new ArrayList<>();
                photoList.add(new UpLoadResponse.DataBean(photoId,""));
                bundle.putInt("pagerNumber", 0);
                bundle.putString("photos", new Gson().toJson(photoList));
                startActivity(UISearchRelicDetail.this, UIBigPhoto.class, bundle);
            }else {
                Logger.e("showPhoto"+relicPointId+"、"+photoId);
                bundle.putString("relicPointId", relicPointId);
                bundle.putString("photoId", photoId);
                startActivity(UISearchRelicDetail.this, UIRelicPhotoDetail.class, bundle);
            }
        }
        /**
         * 查看足迹
         */
        @JavascriptInterface
        public void showFoot(final String msg) {
            Logger.e("》》》》》" +relicPointId+"、"+msg);
            Bundle bundle = new Bundle();
            bundle.putString("id", msg);
            // The page's value is passed on as the footprint id.
            startActivity(UISearchRelicDetail.this, UIFootDetail.class, bundle);
        }
        /**
         * 查看文保点
         */
        @JavascriptInterface
        public void showCorrelationRelicPoint(final String msg,String name) {
            Logger.e("》》》》》" +relicPointId+"、"+msg);
            Bundle bundle = new Bundle();
            // Forwards the page's target id and name together with this screen's own point data,
            // then finishes this screen; this exit skips Back(), so no counters are returned.
            bundle.putString("id", msg);
            bundle.putString("name",name);
            bundle.putString("photoUrl",photoUrl);
            bundle.putString("address",address);
            bundle.putString("relicPointId",relicPointId);
            bundle.putString("relicId",relicId);
            bundle.putString("longitude",longitude);
            bundle.putString("latitude",latitude);
            // Carries relicName, which getDetail set to this point's own name.
            bundle.putString("relicPointName",relicName);
            startActivity(UISearchRelicDetail.this, UISearchRelicDetailTwo.class, bundle);
            finish();
        }

    }
}
