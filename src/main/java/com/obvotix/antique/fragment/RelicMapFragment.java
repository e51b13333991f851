/*
 * Shows relic points, user-reported finds and neighbouring areas as markers on a Baidu map,
 * together with the device position, a compass heading, a filter drawer, a legend and a detail
 * popup for a tapped marker. Loading runs as a chain: initMarker clears the map and calls getList,
 * whose search result replaces mList, then getRelicFind appends the finds, getAreaList fetches the
 * other areas, and setMapData draws one marker per mList entry through drawMapSpot. A SHA-256
 * digest of the last search response lets an identical response skip the redraw, so callers clear
 * aroundMapResponseDigest when they need one. Filter state is held in popRankList and popTypeList,
 * whose last entry once loaded is the appended "全部" item, in keywords and the selected ids, and in
 * the search data saved in SettingPre.
 */
package com.obvotix.antique.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Location;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.bumptech.glide.Glide;
import com.bumptech.glide.disklrucache.DiskLruCache;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.signature.EmptySignature;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.obvotix.antique.R;
import com.obvotix.antique.adapter.around.LegendRelicRankAdapter;
import com.obvotix.antique.adapter.around.LegendRelicTypeAdapter;
import com.obvotix.antique.adapter.around.SelectRankPopAdapter;
import com.obvotix.antique.adapter.around.SelectTypePopAdapter;
import com.obvotix.antique.application.MyBaseActivity;
import com.obvotix.antique.busEvent.EventChooseEnt;
import com.obvotix.antique.busEvent.EventLogin;
import com.obvotix.antique.busEvent.EventSearch;
import com.obvotix.antique.entity.response.antique.RankResponse;
import com.obvotix.antique.entity.response.antique.TypeResponse;
import com.obvotix.antique.entity.response.around.AroundMapLiteResponse;
import com.obvotix.antique.entity.response.around.RelicFindResponse;
import com.obvotix.antique.entity.response.around.RelicPointDetailResponse;
import com.obvotix.antique.entity.response.common.SuccessResponse;
import com.obvotix.antique.entity.response.home.ChooseAddressNearByResponse;
import com.obvotix.antique.entity.response.home.ChooseAddressResponse;
import com.obvotix.antique.entity.resquest.common.PageInfo;
import com.obvotix.antique.entity.resquest.home.AddRelicFavouriteRequest;
import com.obvotix.antique.entity.resquest.home.SearchRequest;
import com.obvotix.antique.http.impl.AntiqueApi;
import com.obvotix.antique.http.impl.AroundApi;
import com.obvotix.antique.http.impl.HomeApi;
import com.obvotix.antique.ui.around.UIFeedBack;
import com.obvotix.antique.ui.around.UIUpComment;
import com.obvotix.antique.ui.around.UIUpFoot;
import com.obvotix.antique.ui.comm.UIUpPhoto;
import com.obvotix.antique.ui.home.UIChooseAddress;
import com.obvotix.antique.ui.home.UIFindOne;
import com.obvotix.antique.ui.home.UIProvideClues;
import com.obvotix.antique.ui.home.UISignResult;
import com.obvotix.antique.ui.relicpoint.UIRelicPointDetail;
import com.obvotix.antique.util.DistanceUtil;
import com.obvotix.antique.util.HashUtil;
import com.obvotix.antique.util.NoFastClickUtil;
import com.obvotix.antique.util.PhotoSettingUtil;
import com.obvotix.antique.util.PopUpUtil;
import com.obvotix.antique.util.PopupUtils;
import com.obvotix.antique.util.SettingPre;
import com.obvotix.antique.util.login.LoginUtils;
import com.obvotix.antique.util.map.GPSUtil;
import com.obvotix.antique.util.map.OriginalKey;
import com.obvotix.antique.util.map.SafeKeyGenerator;
import com.obvotix.baseProject.constant.UserPre;
import com.obvotix.baseProject.fragment.BaseFragment;
import com.obvotix.baseProject.http.MySubscriber;
import com.obvotix.baseProject.util.DialogUtil;
import com.obvotix.baseProject.util.NetworkUtil;
import com.obvotix.baseProject.util.TimeUtils;
import com.obvotix.baseProject.util.ToastUtil;
import com.obvotix.baseProject.util.UIUtils;
import com.obvotix.baseProject.widget.AutoImageView;
import com.obvotix.baseProject.widget.MessageDialog;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the sensor listener that feeds the heading arrow, the radio group listener for the
 * map/satellite switch, and the adapter item listener that both filter grids in the select popup
 * share.
 */
public class RelicMapFragment extends BaseFragment implements SensorEventListener, RadioGroup.OnCheckedChangeListener,
        BaseQuickAdapter.OnItemClickListener {


    @BindView(R.id.rb_map)
    RadioButton rbMap;
    @BindView(R.id.rb_satellite)
    RadioButton rbSatellite;
    @BindView(R.id.rg_around_map)
    RadioGroup mRgAroundMap;
    @BindView(R.id.tv_local)
    TextView tvLocal;
    @BindView(R.id.iv_local)
    ImageView ivLocal;
    @BindView(R.id.bmapView)
    TextureMapView mapView;
    @BindView(R.id.iv_return)
    ImageView mIvReturn;
    @BindView(R.id.ll_local)
    LinearLayout llLocal;
    @BindView(R.id.title)
    RelativeLayout mTitle;
    @BindView(R.id.view_shadow)
    TextView mViewShadow;
    @BindView(R.id.ll_area)
    LinearLayout llArea;
    @BindView(R.id.iv_setting)
    AutoImageView ivSetting;
    @BindView(R.id.txt_area)
    TextView txtArea;
    @BindView(R.id.tv_around_title)
    TextView tvAroundTitle;
    @BindView(R.id.tv_gps_status)
    TextView tvGpsStatus;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.iv_show_text)
    ImageView ivShowText;
    @BindView(R.id.tv_show_text)
    TextView tvShowText;
    @BindView(R.id.view_top)
    View mViewTop;
    @BindView(R.id.ll_guide_local)
    LinearLayout llGuideLocal;
    @BindView(R.id.ll_guide_keywords)
    LinearLayout llGuideKeywords;
    @BindView(R.id.guide_keywords)
    ImageView guideKeywords;
    @BindView(R.id.guide_relic)
    ImageView guideRelic;
    @BindView(R.id.iv_select)
    AutoImageView ivSelect;
    Unbinder unbinder;
    private GestureDetector mGestureDetector;
    private BitmapDescriptor stoppageB;
    /**
     * The legend adapters are rebuilt on every showLegendPop over the same popTypeList and
     * popRankList objects, so they always show the current selection flags.
     */
    private LegendRelicTypeAdapter legendRelicTypeAdapter;
    private LegendRelicRankAdapter legendRelicRankAdapter;
    /**
     * Both select adapters stay null until the first showSelectPop; from then on getList and
     * onItemClick read the selections from them, and before that getList falls back to popRankList
     * and the selectPop*Id fields.
     */
    private SelectTypePopAdapter mTypePopAdapter;
    private SelectRankPopAdapter popAdapter;

    /**
     * Binds the views right after the base class inflates the layout set in onFragmentCreate;
     * initView binds the same view a second time.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }


    /**
     * The map view is resumed before the base class, and the bitmap cache map is replaced with a
     * new empty map on each resume.
     */
    @Override
    public void onResume() {
        mapView.onResume();
        bitmapCache = null;
        bitmapCache = new ConcurrentHashMap<>();
        super.onResume();

    }

    /**
     * Stops location updates while paused; onHiddenChanged starts the client again when the
     * fragment becomes visible.
     */
    @Override
    public void onPause() {
        mapView.onPause();
        if (mLocClient != null) {
            mLocClient.stop();
        }
        Logger.e("onPause");
        super.onPause();
    }

    /**
     * Clears the change-of-ent flag so that a later onEventLogin does not reload the markers
     * because of a value left from before the stop.
     */
    @Override
    public void onStop() {
        Logger.e("onStop");
        SettingPre.setChangeEnt(false);
        super.onStop();
    }

    /**
     * Tears down in order: location stopped, my-location layer disabled and overlays cleared while
     * the map still exists, then the map view destroyed and both map references nulled. Late
     * location results are then ignored because the listener checks mapView for null.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in initData, which checks isRegistered so a recreated view
        // does not register twice.
        EventBus.getDefault().unregister(this);
        isRefresh = false;
        TextureMapView.setMapCustomEnable(false);
        if (mLocClient != null) {
            mLocClient.stop();
        }
        mBaiduMap.setMyLocationEnabled(false);
        mBaiduMap.clear();
        mapView.onDestroy();
        mapView = null;
        mBaiduMap = null;
        unbinder.unbind();
        Logger.e("onDestroyView");
        Log.e("111", "onDestroyView");
        DialogUtil.dissMissLoadingDialog();
    }

    /**
     * onDestroyView has already nulled mapView whenever it ran first, so the null check keeps the
     * map view from being destroyed twice.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        //在onDestroy时执行mapView.onDestroy()，实现地图生命周期管理
        if (mapView != null)
            mapView.onDestroy();
    }


    /**
     * Request codes for the search and find screens; onActivityResult acts on either only when the
     * returned Intent is not null.
     */
    private static final int REQUEST_RELIC_SEARCH = 70;
    private static final int REQUEST_FIND = 71;
    /**
     * Static, so every instance shares the value; it is set false before opening another screen
     * from the popup and when the view is destroyed.
     */
    public static boolean isRefresh = true;
    /**
     * Left at its default of 0, which is the request code the feedback screen is started with.
     */
    private int REQUEST_INTO_ACTIVITY;
    private List<PageInfo.FiltersBean> beanList;
    /**
     * Areas currently drawn as lead markers; refilled by getAreaList and searched by exact
     * coordinates in the marker click listener.
     */
    private List<ChooseAddressResponse.DataBean> areaBean = new ArrayList<>();
    private PageInfo.FiltersBean mFiltersEntBean;
    private PageInfo.FiltersBean mFiltersTypeBean;
    private PageInfo.FiltersBean mFiltersBean;
    private List<RankResponse.DataBean> popRankList;
    private List<TypeResponse.DataBean> popTypeList;
    private String findId;
    /**
     * Step counter of the three-image first-run guide, advanced by each tap on ll_guide_keywords
     * and reset to 0 when the guide closes.
     */
    private int guildNumber;
    /**
     * Whether find markers are visible: false when no login token exists at initView, and set true
     * after a result comes back from the find screen.
     */
    private boolean isShowFind = true;
    private boolean isNormal = false;
    private CountDownTimer timer;
    private InfoWindow mInfoWindow;
    private BaiduMap.OnMarkerClickListener onMarkerClickListener;
    private String zoomDistance;
    private double latCenter;
    private double lonCenter;
    private List<Marker> markerTextList = new ArrayList<>();
    Thread thread = null;

    /**
     * Only sets the layout; views are bound and configured later in initView.
     */
    @Override
    protected void onFragmentCreate(Bundle savedInstanceState) {
        setContentView(R.layout.around_fragment);
    }

    /**
     * mBaiduMap must be taken from mapView before the location client, style, listeners and map
     * type are set up; the location client is configured here but not started.
     */
    @SuppressLint("SetTextI18n")
    @RequiresApi(api = 17)
    @Override
    protected void initView(View view) {
        // Find markers are hidden for users without a login token.
        if (TextUtils.isEmpty(UserPre.getToken())) {
            isShowFind = false;
        } else {
            isShowFind = true;
        }
        unbinder = ButterKnife.bind(this, view);
        mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;
        mBaiduMap = mapView.getMap();
        //定位初始化
        if (mLocClient == null) {
            // The listener is created only while mLocClient is still null, i.e. on the first
            // creation of this fragment; a new LocationClient is built on every call and
            // registered with whichever listener exists.
            myListener = new MyLocationListener();
        }
        //开启定位图层
        mBaiduMap.setMyLocationEnabled(true);
        // The client is started from the getRankList callbacks and from onHiddenChanged, not here,
        // so no location arrives before the rank request finishes.
        mLocClient = new LocationClient(getActivity()); //声明LocationClient类
        mLocClient.registerLocationListener(myListener); //注册监听函数
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//设置定位模式为高精度
        option.setOpenGps(true);
        option.setCoorType("bd09ll");//返回百度经纬度坐标
        option.setScanSpan(10000);//发起定位请求的间隔，单位ms
        option.disableCache(true);//禁用定位缓存
        option.setIsNeedAltitude(true);//需要海拔高度信息
        mLocClient.setLocOption(option);
        //设置是否显示缩放控件
        mapView.showZoomControls(false);
        mRgAroundMap.setOnCheckedChangeListener(this);
        // 定义自定义覆盖物
        mCurrentMarker = BitmapDescriptorFactory
                .fromResource(R.drawable.wodeweizhi);

        // Uses the custom wodeweizhi icon for the position; the true flag enables direction, which
        // onSensorChanged supplies through MyLocationData.
        mBaiduMap.setMyLocationConfiguration(new MyLocationConfiguration(mCurrentMode, true, mCurrentMarker));
        mBaiduMap.setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {
                //地图加载完成回调
            }
        });
        // Closes the loading dialog when drawing finishes and either the marker list has caught up
        // with mList or the executor queue is empty; the isDestroyed check avoids touching the
        // dialog for a finished activity.
        mBaiduMap.setOnMapRenderCallbadk(new BaiduMap.OnMapRenderCallback() {
            @Override
            public void onMapRenderFinished() {
                Logger.e("渲染时间:" + TimeUtils.millis2String(System.currentTimeMillis()));
                if (markers.size() >= mList.size()) {
                    if (!getActivity().isDestroyed()) {
                        DialogUtil.dissMissLoadingDialog();
                    }
                }
                if (threadPoolExecutor.getQueue().size() == 0) {
                    if (!getActivity().isDestroyed()) {
                        DialogUtil.dissMissLoadingDialog();
                    }
                }
            }
        });

        //点击我的位置时显示GPS信息
        mBaiduMap.setOnMyLocationClickListener(new BaiduMap.OnMyLocationClickListener() {
            @Override
            public boolean onMyLocationClick() {
                // gpsInfo is null until the first location result, so tapping the position shows
                // nothing before then.
                if (!TextUtils.isEmpty(gpsInfo)) {
                    showToast(gpsInfo);
                }
                return false;
            }
        });


        // setMapCustomStylePath takes a file path, so the style JSON is first copied from the
        // assets into the app files directory.
        String customStyleFilePath = getCustomStyleFilePath(getActivity(), "custom_config_dark.json");
        mapView.setMapCustomStylePath(customStyleFilePath);
        mapView.setMapCustomStyleEnable(true);

        initAroundTitle();
        // 移动地图到当前片区
        initMap();

        // A stored map setting of "卫星" or "普通" takes precedence; otherwise the default-satellite
        // preference picks the type directly, without writing the SettingPre custom flags that
        // setAroundMapType writes.
        if (TextUtils.equals("卫星", SettingPre.getMapSetting())) {
            setAroundMapType(true);
            // This setChecked is programmatic, so onCheckedChanged ignores it through its
            // isPressed check and does not switch the type again.
            rbSatellite.setChecked(true);
        } else if (TextUtils.equals("普通", SettingPre.getMapSetting())) {
            setAroundMapType(false);
            rbMap.setChecked(true);
        } else {
            if (SettingPre.getIsDefaultShowSatelliteMap()) {
                TextureMapView.setMapCustomEnable(true);
                mBaiduMap.setMapType(BaiduMap.MAP_TYPE_SATELLITE);
                rbSatellite.setChecked(true);
            } else {
                TextureMapView.setMapCustomEnable(false);
                mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
                rbMap.setChecked(true);
            }
        }
    }

    /**
     * Registers with GPSUtil only when fine location permission is granted, and writes into the
     * title the distance between the last Baidu position and each system location; mCurrentLat and
     * mCurrentLon are 0.0 until the first Baidu result.
     */
    public void getSystemGps() {
        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        GPSUtil.register(0, 100, new GPSUtil.OnLocationChangeListener() {
            @Override
            public void getLastKnownLocation(Location location) {
                tvAroundTitle.setText(DistanceUtil.getDistance(mCurrentLat, mCurrentLon, location.getLatitude(), location.getLongitude()) + "");
            }

            @Override
            public void onLocationChanged(Location location) {
                tvAroundTitle.setText(DistanceUtil.getDistance(mCurrentLat, mCurrentLon, location.getLatitude(), location.getLongitude()) + "");
            }

            @Override
            public void onStatusChanged(String s, int i, Bundle bundle) {
                ToastUtil.show(i + "wode" + bundle);
            }
        });
    }

    /**
     * Refreshes the area label from SettingPre and wires the title taps; it runs from initView and
     * again from initChangeMap, so each call replaces the earlier listeners.
     */
    @SuppressLint("SetTextI18n")
    private void initAroundTitle() {
        txtArea.setText(SettingPre.getArea());
        // The keyword guide overlay shows only until the guide is completed, which clears
        // isFirstGuideRelic.
        if (SettingPre.isFirstGuideRelic()) {
            llGuideKeywords.setVisibility(View.VISIBLE);
        } else {
            llGuideKeywords.setVisibility(View.GONE);
        }
        // Resets the guide to its first image; onViewClicked advances it with each tap.
        guideKeywords.setVisibility(View.VISIBLE);
        llGuideLocal.setVisibility(View.GONE);
        guideRelic.setVisibility(View.GONE);
        tvAroundTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (UIUtils.isFastDoubleClick()) {
                    llGuideKeywords.setVisibility(View.VISIBLE);
                }
            }
        });
        // Both the title row and the area row open the area picker with request code 1000;
        // onActivityResult has no branch for that code, so only its custom-style step runs on
        // return.
        llTitle.setOnClickListener(v -> {
            if (!UIUtils.isFastDoubleClick()) {
                startActivityForResult(getActivity(), UIChooseAddress.class, 1000);
            }
        });
        llArea.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!UIUtils.isFastDoubleClick()) {
                    startActivityForResult(getActivity(), UIChooseAddress.class, 1000);
                }
            }
        });
        ivSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLegendPop(mViewTop);
            }
        });
    }

    /**
     * Reads the whole asset into a buffer sized by available(), removes an earlier copy, writes a
     * fresh file and returns its absolute path. The path is still returned when reading or writing
     * threw, and null only when closing a stream fails.
     */
    private String getCustomStyleFilePath(Context context, String customStyleFileName) {
        InputStream inputStream = null;
        FileOutputStream outputStream = null;
        String parentPath = null;
        try {
            inputStream = context.getAssets().open(customStyleFileName);
            byte[] buffer = new byte[inputStream.available()];
            inputStream.read(buffer);
            parentPath = context.getFilesDir().getAbsolutePath();
            // Deleting before createNewFile makes each call replace the previous copy, so the file
            // always holds the asset's current content.
            File customStyleFile = new File(parentPath + "/" + customStyleFileName);
            if (customStyleFile.exists()) {
                customStyleFile.delete();
            }
            customStyleFile.createNewFile();
            outputStream = new FileOutputStream(customStyleFile);
            outputStream.write(buffer);
        } catch (IOException e) {
            Log.e("CustomMapDemo", "Copy custom style file failed", e);
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (IOException e) {
                Log.e("CustomMapDemo", "Close stream failed", e);
                return null;
            }
        }
        return parentPath + "/" + customStyleFileName;
    }

    /**
     * Runs after initView, so mBaiduMap exists when the click listener is attached. The lists are
     * allocated before getRankList and getTypeList fire, because their callbacks fill popRankList
     * and popTypeList.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (SettingPre.isFirstGuideRelic()) {
            // Location starts from getRankList's callbacks, whether the rank request succeeds or
            // fails.
            llGuideKeywords.setVisibility(View.VISIBLE);
        }
        Logger.e("initData");
        // markers, mList and latLngs are created fresh on every initData, replacing any lists from
        // an earlier view.
        markers = new ArrayList<>();
        urlList = new ArrayList<>();
        popRankList = new ArrayList<>();
        popTypeList = new ArrayList<>();
        mBitmaps = new ArrayList<>();
        getRankList(0);
        getTypeList(0);
        latLngs = new ArrayList<>();
        mList = new ArrayList<>();
        // Resolves a tapped marker by comparing its exact position with each mList entry and each
        // area, then opens the matching detail popup or the area-switch dialog; the title set in
        // drawMapSpot decides which.
        onMarkerClickListener = new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // While markers holds more entries than mList the tap is left unhandled by
                // returning false.
                if (markers.size() > mList.size()) {
                    Logger.e("" + markers.size());
                    return false;
                }
                //网络监测
                if (!NetworkUtil.hasNetwork(UIUtils.getContext())) {
                    showToast("文保详情需要联网才能查看！");
                    return false;
                }

                // Matching uses exact double equality on latitude and longitude; if several
                // entries share one position, each of them sends its own detail request.
                for (int i = 0; i < markers.size(); i++) {
                    if ((marker.getPosition().latitude) == (mList.get(i).getLatitude()) && (marker.getPosition().longitude) == (mList.get(i).getLongitude())) {
                        if (timer != null) {
                            timer.cancel();
                        }
                        // Find markers carry the title "find" and go to getFindDetail, keeping
                        // findId for the popup's detail button; other matches set relicPointId and
                        // go to getDetail.
                        if (TextUtils.equals(marker.getTitle(), "find")) {
                            findId = mList.get(i).getId();
                            getFindDetail(mList.get(i).getId(), false, mList.get(i).getLogo());
                        } else {
                            relicPointId = mList.get(i).getId();
                            getDetail(mList.get(i).getId(), false, mList.get(i).getLogo());
                        }
                    }
                }

                // Area markers carry the title "lead"; a position match with that title asks
                // whether to switch to that area.
                for (ChooseAddressResponse.DataBean mapDatum : areaBean) {

                    if ((marker.getPosition().latitude) == (mapDatum.getLatitude()) && (marker.getPosition().longitude) == (mapDatum.getLongitude())) {
                        if (timer != null) {
                            timer.cancel();
                        }
                        if (TextUtils.equals(marker.getTitle(), "lead")) {
                            showChangeRelicPoint(mapDatum);
                        }
                    }
                }

                return true;
            }
        };
        mBaiduMap.setOnMarkerClickListener(onMarkerClickListener);
    }

    /**
     * Asks whether to switch to the tapped area; confirming passes its ent id, its name twice, its
     * id twice and a false flag to UIChooseAddress.getEntSetting with this activity.
     */
    public void showChangeRelicPoint(ChooseAddressResponse.DataBean mapDatum) {
        MessageDialog messageDialog = new MessageDialog(getActivity());
        messageDialog.getDialog("提醒", "是否切换到" + mapDatum.getName() + "地区");
        messageDialog.seteditDialogListener(new MessageDialog.MessageDialogListener() {
            @Override
            public void sure() {
                UIChooseAddress uiChooseAddress = new UIChooseAddress();
                uiChooseAddress.getEntSetting(mapDatum.getEnt().getId(), mapDatum.getName(), mapDatum.getId(), mapDatum.getId(), mapDatum.getName(), getActivity(), false
                );
            }

            @Override
            public void cancel() {

                messageDialog.dismiss();
            }
        });
    }

    /**
     * Fetches the rank list for the legend and filter drawer; shares pageInfo with getTypeList, so
     * both requests go out on the same object.
     */
    public void getRankList(int i) {
        if (pageInfo == null) {
            pageInfo = new PageInfo();
        }
        // The index set here stays on the shared pageInfo and is sent again by getTypeList
        // together with its filters.
        pageInfo.setPageIndex(i);
        pageInfo.setPageSize(-1);
        AntiqueApi.getRelicRank(pageInfo).subscribe(new MySubscriber<RankResponse>() {

            @Override
            protected void error(int errorCode) {
                mLocClient.start();
            }

            @Override
            protected void onSuccess(RankResponse response) {
                popRankList.clear();
                popRankList.addAll(response.getData());
                // The "全部" item is appended last; onItemClick, getList, showSelectPop and the
                // reset button all treat the last index as "all ranks".
                popRankList.add(new RankResponse.DataBean("全部", false));
                // Example: a response holding 国家级, 省级 and one other rank ends as four items with
                // 国家级 and 省级 selected, the other rank and 全部 not.
                for (RankResponse.DataBean dataBean : popRankList) {
                    if (TextUtils.equals(dataBean.getName(), "国家级") || TextUtils.equals(dataBean.getName(), "省级")) {
                        dataBean.setSelect(true);
                    }
                }
                mLocClient.start();

            }
        });
    }


    /**
     * Fills popTypeList and appends a preselected "全部" item last, so by default no category filter
     * is sent; a failed request leaves the list as it was.
     */
    public void getTypeList(int i) {
        if (pageInfo == null) {
            pageInfo = new PageInfo();
        }
        pageInfo.setFilters(beanList);
        pageInfo.setPageSize(-1);

        AntiqueApi.getRelicType(pageInfo).subscribe(new MySubscriber<TypeResponse>() {

            @Override
            protected void error(int errorCode) {
            }

            @Override
            protected void onSuccess(TypeResponse response) {
                popTypeList.clear();
                popTypeList.addAll(response.getData());
                popTypeList.add(new TypeResponse.DataBean("全部", true));
            }
        });
    }

    private int pos;
    private String keywords;
    /**
     * Whether markers show their name label; drawMapSpot reads it while inflating each marker
     * view, so a change only shows after the next redraw.
     */
    private boolean isShowText = false;
    private String relicPointId;
    private int hasFootCount;//现场留过足迹的人数

    /**
     * Handles the bound buttons; most branches are guarded by a fast-double-click check, while the
     * guide branch and the marker rebuild after the show-text toggle run on every tap.
     */
    @OnClick({R.id.iv_return, R.id.ll_local, R.id.ll_find, R.id.ll_show_text, R.id.ll_guide_keywords})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_return:
                if (!UIUtils.isFastDoubleClick()) {
                    // Return resets the zoom to the default and recentres on the saved area
                    // location; nothing moves when no local latitude is saved.
                    isAll = true;
                    zoomLevel = defaultZoomLevel;
                    if (!TextUtils.isEmpty(SettingPre.getLocalLat())) {
                        LatLng latLng = new LatLng(Double.valueOf(SettingPre.getLocalLat()), Double.valueOf(SettingPre.getLocalLon()));
                        locateFullMap(latLng, zoomLevel);
                    }
                }
                break;
            case R.id.ll_local:
                if (!UIUtils.isFastDoubleClick()) {
                    // isLocal toggles the button between locate and return: the first tap centres
                    // on the last Baidu position at zoom 17 and turns the button into return; the
                    // next tap goes back to the area view through initMap.
                    if (isLocal) {
                        if (mLocClient != null) {
                            // restart asks for a new position, but centring uses restartLatLng
                            // from the previous result, which is null until the first callback,
                            // hence the toast branch.
                            mLocClient.restart();
                        }
                        if (restartLatLng != null) {

                            LatLng ll = restartLatLng;
                            mCurrentMarker = BitmapDescriptorFactory
                                    .fromResource(R.drawable.wodeweizhi);
                            mBaiduMap.setMyLocationConfiguration(new MyLocationConfiguration(mCurrentMode, true, mCurrentMarker));
                            MapStatus.Builder builder = new MapStatus.Builder();
                            builder.target(ll).zoom(17);
                            mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()), 1000);
                            showToast("定位成功");

                            ivLocal.setImageDrawable(getResources().getDrawable(R.drawable.fanhuinj1));
                            tvLocal.setText("返回");
                            isLocal = false;
                        } else {
                            showToast("还未定位成功，请稍后...");
                        }

                    } else {
                        isLocal = true;
                        initMap();
                        ivLocal.setImageDrawable(getResources().getDrawable(R.drawable.icon_map_local_gray));
                        tvLocal.setText("定位");
                    }
                }
                break;
            case R.id.ll_find:
                if (!UIUtils.isFastDoubleClick()) {
                    // Without a token the login flow opens instead of the find screen; either way
                    // the digest is cleared so the next load redraws.
                    if (TextUtils.isEmpty(UserPre.getToken())) {
                        LoginUtils.LoginFind();
                    } else {
                        startActivityForResult(getActivity(), UIFindOne.class, REQUEST_FIND);
                    }
                    aroundMapResponseDigest = "";
                }
                break;
            case R.id.ll_guide_keywords:
                // Taps 1 and 2 show the second and third guide image; the third tap while visible
                // hides the overlay, refetches ranks and types if still on first run, clears the
                // flag and resets the count to 0, after which case 0 shows the first image again.
                guildNumber++;
                if (llGuideKeywords.getVisibility() == View.VISIBLE) {
                    if (guildNumber == 3) {
                        llGuideKeywords.setVisibility(View.GONE);
                        if (SettingPre.isFirstGuideRelic()) {
                            getRankList(0);
                            getTypeList(0);
                        }
                        SettingPre.setFirstGuideRelic(false);
                        guildNumber = 0;
                    }
                }
                switch (guildNumber) {
                    case 0:
                        guideKeywords.setVisibility(View.VISIBLE);
                        llGuideLocal.setVisibility(View.GONE);
                        guideRelic.setVisibility(View.GONE);
                        break;
                    case 1:
                        guideKeywords.setVisibility(View.GONE);
                        llGuideLocal.setVisibility(View.VISIBLE);
                        guideRelic.setVisibility(View.GONE);
                        break;
                    case 2:
                        guideKeywords.setVisibility(View.GONE);
                        llGuideLocal.setVisibility(View.GONE);
                        guideRelic.setVisibility(View.VISIBLE);
                        break;
                    default:
                }
                break;
            case R.id.ll_show_text:
                if (!UIUtils.isFastDoubleClick()) {
                    // The toggle is guarded against double taps, but the clearing and reload below
                    // run on every tap, so markers are rebuilt with the current isShowText.
                    isShowText = !isShowText;
                    aroundMapResponseDigest = "";
                    if (isShowText) {
                        tvShowText.setTextColor(getResources().getColor(R.color.mainColor));
                        ivShowText.setImageResource(R.drawable.icon_map_show_text_green);
                    } else {
                        tvShowText.setTextColor(getResources().getColor(R.color.black3));
                        ivShowText.setImageResource(R.drawable.icon_map_show_text_gray);
                    }
                }
                aroundMapResponseDigest = "";
                if (marker != null) {
                    marker.remove();
                }
                if (mBitmaps != null && mBitmaps.size() > 0) {
                    mBitmaps.clear();
                }
                if (markers != null) {
                    markers.clear();
                }
                if (markerTextList != null && markerTextList.size() > 0) {
                    markerTextList.clear();
                }
                if (latLngs != null && latLngs.size() > 0) {
                    latLngs.clear();
                }
                // descriptor and all marker bookkeeping are reset before mBaiduMap.clear, so
                // getList starts from an empty map and an empty markers list.
                descriptor = null;
                if (mBaiduMap != null) {
                    mBaiduMap.clear();
                }
                getList();
                break;
            case R.id.iv_select:
                if (!NoFastClickUtil.isFastClick()) {
                    showSelectPop(mViewTop);
                }
                break;
            default:
        }
    }

    /**
     * Centres the map through MyBaseActivity at the given zoom, records a fixed zoom distance
     * string and the centre fields, and hides the return button.
     */
    private void locateFullMap(LatLng latLng, float zoomLevel) {
        MyBaseActivity.setCurrentCenterMap(mBaiduMap, latLng, zoomLevel);
        zoomDistance = "620000";
        latCenter = latLng.longitude;
        lonCenter = latLng.latitude;
        mIvReturn.setVisibility(View.GONE);
    }

    /**
     * isPressed is true only for a user touch, so the programmatic setChecked calls from initView,
     * onHiddenChanged and initChangeMap return early and do not rewrite the stored flags.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        View radioButton = group.findViewById(checkedId);
        boolean isChanged = radioButton.isPressed();
        if (!isChanged) {
            return;
        }
        // Clearing the digest lets the next search response redraw even if unchanged, which
        // matters because switching the type also switches isShowText.
        aroundMapResponseDigest = "";
        switch (checkedId) {
            case R.id.rb_map:
                setAroundMapType(false);
                break;
            case R.id.rb_satellite:
                setAroundMapType(true);
                break;
            default:
        }
        // Keeps zoomLevel equal to what the map shows after the switch.
        zoomLevel = mBaiduMap.getMapStatus().zoom;
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }


    /**
     * Receives each Baidu position result, every 10000 ms as configured in initView, keeps it for
     * the sensor handler and the popups, and on the first result decides where the map is centred.
     */
    public class MyLocationListener implements BDLocationListener {

        @SuppressLint("SetTextI18n")
        @Override
        public void onReceiveLocation(BDLocation location) {
            // map view 销毁后不再处理新接收的位置
            if (location != null && mapView != null) {

                // onSensorChanged rebuilds MyLocationData from these fields, so heading updates
                // keep the latest position.
                mCurrentLat = location.getLatitude();
                mCurrentLon = location.getLongitude();

                String lat = String.valueOf(location.getLatitude());
                String lon = String.valueOf(location.getLongitude());
                // The position is also persisted as strings in SettingPre.
                SettingPre.setLat(lat);
                SettingPre.setLon(lon);
                mCurrentAccracy = location.getRadius();
                locData = new MyLocationData.Builder()
                        .accuracy(location.getRadius())
                        // 此处设置开发者获取到的方向信息，顺时针0-360
                        .direction(mCurrentDirection).latitude(location.getLatitude())
                        .longitude(location.getLongitude()).build();
                mBaiduMap.setMyLocationData(locData);

                // restartLatLng is what the locate button centres on and what popup distances are
                // measured from; it stays null until this line first runs.
                restartLatLng = new LatLng(location.getLatitude(), location.getLongitude());


                // The test is strictly greater than zero, so exactly 0.0 takes the S or W suffix,
                // and the sign stays in the number: 30.25 gives "30.25°N", -0.5 gives "-0.5°S".
                String weiDu = location.getLatitude() > 0.0 ? (location.getLatitude() + "°N") : (location.getLatitude() + "°S");
                String jingDu = location.getLongitude() > 0.0 ? (location.getLongitude() + "°E") : (location.getLongitude() + "°W");
                // The casts truncate: an altitude of 12.9 m shows as 12, a radius of 29.9 m
                // becomes 29 and so counts as strong.
                int haiBa = (int) location.getAltitude();
                int rangeError = (int) location.getRadius();

                // The signal level comes only from the accuracy radius in whole metres: 25 m is
                // strong, 30 to 99 m medium, 100 m and more weak.
                String gpsLev;
                if (rangeError < 30) {
                    gpsLev = "GPS信号强";
                } else if (rangeError >= 30 && rangeError < 100) {
                    gpsLev = "GPS信号中";
                } else if (rangeError >= 100) {
                    gpsLev = "GPS信号弱";
                } else {
                    gpsLev = "GPS信号弱";
                }
                // This is the text the my-location tap shows, e.g. "120.5°E,30.25°N 海拔 10m 误差范围
                // 25m GPS信号强".
                gpsInfo = (jingDu + "," + weiDu + " 海拔 " + haiBa + "m" + " 误差范围 " + rangeError + "m " + gpsLev);

                // Pending search data wins on the first result: the map jumps to the saved search
                // position, markers reload, and the method returns before zoomLevel is read.
                if (!TextUtils.isEmpty(SettingPre.getSearchData()) && isFirstLoc) {

                    EventSearch eventSearch = new Gson().fromJson(SettingPre.getSearchData(), EventSearch.class);
                    setSearchReturn(eventSearch.getLat(), eventSearch.getLon());
                    initMarker();
                    isFirstLoc = false;
                    Logger.e("eventSearch");
                    return;
                }

                // 第一次定位时，将地图位置移动到当前片区或当前位置
                if (isFirstLoc) {

                    // With a saved area location the area view is used and markers load; otherwise
                    // the map only animates to the device position and no marker load starts here.
                    if (!TextUtils.isEmpty(SettingPre.getLocalLat())) {
                        LatLng latLng = new LatLng(Double.valueOf(SettingPre.getLocalLat()), Double.valueOf(SettingPre.getLocalLon()));
                        locateFullMap(latLng, Float.valueOf(SettingPre.getMapScalingRank()));
                        Logger.e("isFirstLoc" + isFirstLoc);
                        initMarker();
                        Logger.e("isFirstLoc");
                    } else {
                        if (restartLatLng != null) {
                            MapStatus.Builder builder = new MapStatus.Builder();
                            builder.target(restartLatLng).zoom(Float.valueOf(SettingPre.getMapScalingRank()));
                            mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
                        }
                    }
                    isFirstLoc = false;
                }
                Logger.e(restartLatLng.latitude + "/" + restartLatLng.longitude);
                // zoomLevel follows the map after every position result.
                zoomLevel = mBaiduMap.getMapStatus().zoom;
            }
        }
    }

    BitmapDescriptor mCurrentMarker;
    boolean isFirstLoc = true;
    private MyLocationConfiguration.LocationMode mCurrentMode;
    private String gpsInfo;
    LatLng restartLatLng;
    private float mCurrentAccracy;
    private MyLocationData locData;
    private SensorManager mSensorManager;
    /**
     * Heading in whole degrees from the sensor, starting at 0 until the first reading that passes
     * the threshold.
     */
    private int mCurrentDirection = 0;
    private double mCurrentLat = 0.0;
    private double mCurrentLon = 0.0;
    BaiduMap mBaiduMap;
    public MyLocationListener myListener;
    // 定位服务客户端
    LocationClient mLocClient;
    Bundle bundle = new Bundle();
    /**
     * Previous x reading for the 1-degree filter in onSensorChanged.
     */
    private Double lastX = 0.0;

    /**
     * Digest of the last drawn search response; an empty value means the next response always
     * redraws. newAroundMapResponseDigest holds the digest of the response being handled.
     */
    private String aroundMapResponseDigest = "";
    private String newAroundMapResponseDigest = "";
    private String areaDigest = "";
    private String newAreaDigest = "";

    /**
     * Runs when the fragment is shown or hidden inside its activity. Showing starts location if
     * needed and applies area changes through initChangeMap; hiding marks offline, clears the
     * change flag and stops location.
     */
    @Override
    @SuppressLint("SetTextI18n")
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        aroundMapResponseDigest = "";
        // A search event sets isSearch and has already reloaded the markers. When it is set, this
        // method resets it and returns right after clearing the digest.
        if (isSearch) {
            isSearch = false;
            return;
        }
        // Both branches need mLocClient from initView; showing calls isStarted on it directly.
        if (!hidden) {
            Logger.e("" + hidden);
            if (!mLocClient.isStarted()) {
                mLocClient.start();
            }
            initChangeMap();
        } else {
            SettingPre.setOffline(true);
            SettingPre.setChangeEnt(false);
            if (timer != null) {
                timer.cancel();
            }
            if (mLocClient != null && mLocClient.isStarted()) {
                mLocClient.stop();
            }
        }

        // A stored "卫星" or "普通" setting is reapplied on every change, overriding the satellite
        // type initChangeMap forces; with neither stored the forced satellite type stays.
        if (TextUtils.equals("卫星", SettingPre.getMapSetting())) {
            setAroundMapType(true);
            rbSatellite.setChecked(true);
        } else if (TextUtils.equals("普通", SettingPre.getMapSetting())) {
            setAroundMapType(false);
            rbMap.setChecked(true);
        }
        isSearch = false;
    }

    /**
     * Always switches to satellite first, then recentres on the saved area and reloads the markers
     * when the change-of-ent flag is set; both paths need the saved latitude, longitude and
     * scaling rank to parse as numbers.
     */
    private void initChangeMap() {
        initAroundTitle();
        setAroundMapType(true);

        rbSatellite.setChecked(true);
        // initMarker sets the same flag again; the last line of this method clears it in every
        // case.
        if (SettingPre.getChangeEnt() == true) {
            zoomLevel = defaultZoomLevel;
            LatLng latLng = new LatLng(Double.valueOf(SettingPre.getLocalLat()), Double.valueOf(SettingPre.getLocalLon()));
            locateFullMap(latLng, Float.valueOf(SettingPre.getMapScalingRank()));
            SettingPre.setChangeEnt(true);
            initMarker();
            Logger.e("initChangeMap");
        }

        if (!TextUtils.equals(txtArea.getText().toString(), SettingPre.getArea())) {
            zoomLevel = defaultZoomLevel;
            LatLng latLng = new LatLng(Double.valueOf(SettingPre.getLocalLat()), Double.valueOf(SettingPre.getLocalLon()));
            locateFullMap(latLng, Float.valueOf(SettingPre.getMapScalingRank()));
            SettingPre.setChangeEnt(true);
            initMarker();
            Logger.e("initChangeMap");
        }

        // The custom-style toggle follows the custom2 preference.
        if (SettingPre.getCustom2()) {
            TextureMapView.setMapCustomEnable(true);
        } else {
            TextureMapView.setMapCustomEnable(false);
        }
        Logger.e("!hidden");
        SettingPre.setChangeEnt(false);
    }


    /**
     * Only x from values[DATA_X] is used as the heading; the location layer is rebuilt when x
     * differs from the previous reading by more than 1, e.g. 10.0 to 11.5 updates it, 10.0 to 10.8
     * does not.
     */
    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        double x = sensorEvent.values[SensorManager.DATA_X];

        if (Math.abs(x - lastX) > 1.0) {
            mCurrentDirection = (int) x;
            locData = new MyLocationData.Builder()
                    .accuracy(mCurrentAccracy)
                    // 此处设置开发者获取到的方向信息，顺时针0-360
                    .direction(mCurrentDirection).latitude(mCurrentLat)
                    .longitude(mCurrentLon).build();
            mBaiduMap.setMyLocationData(locData);

        }
        // lastX follows every reading, so the threshold compares consecutive readings rather than
        // the last drawn heading; slow turns of under 1 degree per event never update it.
        lastX = x;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {

    }

    /**
     * Selected rank and type ids: the id of the most recently tapped item while any item stays
     * selected, empty when the all item is selected; search events and saved search data also set
     * them.
     */
    private String selectPopTypeId;
    private String selectPopRankId;

    private PageInfo.FiltersBean filtersKeywordsBean;
    private PageInfo.FiltersBean filtersRankBean;
    private PageInfo.FiltersBean filtersTypeBean;
    /**
     * mList holds the relic points of the current load followed by the appended finds; markers is
     * never allowed to grow beyond its size.
     */
    private List<AroundMapLiteResponse.DataBean> mList;
    private List<LatLng> latLngs;
    private boolean isLocal = true;
    /**
     * likeNumber and isLike mirror the open popup's favourite count and state; getDetail sets them
     * and the like calls adjust them by one.
     */
    private int likeNumber;
    private boolean isLike;
    private RelicPointDetailResponse relicPointDetailResponse;
    /**
     * Whether the open popup's point already has a want or already record; it picks editCollect
     * over addCollect for "already" and is reset when the popup closes.
     */
    private boolean isRelicAdd;
    /**
     * Request codes passed when opening the photo, footprint and comment screens from the popup.
     */
    private int REQUEST_NEED_REFRESH_PHOTO = 10;
    private int REQUEST_NEED_REFRESH_FOOT = 11;
    private int REQUEST_NEED_REFRESH_COMMENT = 12;
    private double relicPointDistance;
    private String address;
    private boolean isScrollFinish;
    private boolean isMapFinish;
    /**
     * True while a detail popup is open; detail responses that arrive then are not shown, so a
     * second tap cannot stack popups.
     */
    private boolean isShow;

    /**
     * Like variant: success switches the icon to the active drawable and raises the count by one
     * locally instead of refetching; errors only toast the code.
     */
    public void addCollect(String relicPointId, ImageView imageView, TextView tvLikeCount) {
        AroundApi.addCollect(relicPointId)
                .subscribe(new MySubscriber<SuccessResponse>() {
                    @Override
                    protected void error(int errorCode) {
                        showToast("" + errorCode);
                    }

                    @Override
                    protected void onSuccess(SuccessResponse successResponse) {
                        imageView.setImageResource(R.drawable.dianzan);
                        likeNumber++;
                        tvLikeCount.setText("" + likeNumber);
                        isLike = true;
                    }
                });
    }

    /**
     * Adds a want or already record and sets the four popup controls to match: after "want" the
     * already and delete choices show, after "already" only delete shows.
     */
    public void addCollect(String relicPointId, AddRelicFavouriteRequest relicFavouriteRequest, TextView tvGo, TextView tvAlready, TextView tvWhat, TextView tvDelete) {
        AroundApi.addCollect(relicPointId, relicFavouriteRequest)
                .subscribe(new MySubscriber<SuccessResponse>() {
                    @Override
                    protected void error(int errorCode) {
                        showToast("" + errorCode);
                    }

                    @Override
                    protected void onSuccess(SuccessResponse successResponse) {
                        showToast(successResponse.getErrorMsg());
                        if (TextUtils.equals(relicFavouriteRequest.getType(), "want")) {
                            tvWhat.setVisibility(View.GONE);
                            tvAlready.setVisibility(View.VISIBLE);
                            tvDelete.setVisibility(View.VISIBLE);
                            tvGo.setText("我想去这里！");
                        } else if (TextUtils.equals(relicFavouriteRequest.getType(), "already")) {
                            tvWhat.setVisibility(View.GONE);
                            tvAlready.setVisibility(View.GONE);
                            tvDelete.setVisibility(View.VISIBLE);
                            tvGo.setText("我已经去过这里！");
                        }
                        isRelicAdd = true;
                    }
                });
    }

    /**
     * Used when a record exists and the user picks already; on success the controls end in the
     * same state as the "already" branch of addCollect.
     */
    public void editCollect(String relicPointId, AddRelicFavouriteRequest relicFavouriteRequest, TextView tvGo, TextView tvAlready, TextView tvWhat, TextView tvDelete) {
        AroundApi.editCollect(relicPointId, relicFavouriteRequest)
                .subscribe(new MySubscriber<SuccessResponse>() {
                    @Override
                    protected void error(int errorCode) {
                        showToast("" + errorCode);
                    }

                    @Override
                    protected void onSuccess(SuccessResponse successResponse) {
                        showToast(successResponse.getErrorMsg());
                        tvWhat.setVisibility(View.GONE);
                        tvAlready.setVisibility(View.GONE);
                        tvDelete.setVisibility(View.VISIBLE);
                        tvGo.setText("我已经去过这里！");
                        isRelicAdd = true;
                    }
                });
    }

    /**
     * Removes the record and restores the initial state with both choices offered; a failure is
     * silent and leaves the controls unchanged.
     */
    public void deleteCollect(String relicPointId, TextView tvGo, TextView tvAlready, TextView tvWhat, TextView tvDelete) {
        AroundApi.deleteCollect(relicPointId)
                .subscribe(new MySubscriber<SuccessResponse>() {
                    @Override
                    protected void error(int errorCode) {

                    }

                    @Override
                    protected void onSuccess(SuccessResponse successResponse) {
                        showToast(successResponse.getErrorMsg());
                        tvWhat.setVisibility(View.VISIBLE);
                        tvAlready.setVisibility(View.VISIBLE);
                        tvDelete.setVisibility(View.GONE);
                        tvGo.setText("去过吗？");
                        isRelicAdd = false;
                    }
                });
    }

    /**
     * Like counterpart: success greys the icon and lowers the count by one, e.g. 5 likes become 4.
     */
    public void deleteCollect(String relicPointId, ImageView imageView, TextView tvLikeCount) {

        AroundApi.deleteCollect(relicPointId)
                .subscribe(new MySubscriber<SuccessResponse>() {
                    @Override
                    protected void error(int errorCode) {

                    }

                    @Override
                    protected void onSuccess(SuccessResponse successResponse) {
                        imageView.setImageResource(R.drawable.dianzan_gray);
                        likeNumber--;
                        tvLikeCount.setText("" + likeNumber);
                        isLike = false;
                    }
                });
    }


    private List<InfoWindow> infoWindowList = new ArrayList<>();
    private List<OverlayOptions> overlayList = new ArrayList<>();

    /**
     * Fetches a find's detail and opens the popup in find mode, which hides the relic-only
     * sections; the cover is the first photo when there is one, the title and creator nickname
     * fill the name and author, and the author image is left empty.
     */
    public void getFindDetail(String relicPointId, boolean isNavigate, String logo) {
        AroundApi.getFindDetail(relicPointId)
                .subscribe(new MySubscriber<RelicPointDetailResponse>() {

                    @Override
                    protected void error(int errorCode) {
                    }

                    @Override
                    protected void onSuccess(RelicPointDetailResponse relicPointDetailResponse) {
                        // Before the first location fix the distance is left empty. The distance
                        // is shown in 千米 above 1000 m with two
                        // decimals, rounded half up. For example, 1234.5 m shows 1.23 千米, and
                        // 987.654 m shows 987.65 米. Exactly 1000 m stays in metres.
                        double relicPointDistance = restartLatLng == null ? 0 : DistanceUtil.getDistance(restartLatLng.latitude, restartLatLng.longitude, relicPointDetailResponse.getData().getLatitude(), relicPointDetailResponse.getData().getLongitude());
                        String distance;

                        if (restartLatLng == null) {
                            distance = "";
                        } else if (relicPointDistance > 1000) {
                            BigDecimal b = new BigDecimal(relicPointDistance / 1000);
                            double KMDistance = b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                            distance = "直距 " + KMDistance + " 千米";
                        } else {
                            BigDecimal b = new BigDecimal(relicPointDistance);
                            double KMDistance = b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                            distance = "直距 " + KMDistance + " 米";
                        }
                        String bottomUrl = "";

                        if (relicPointDetailResponse.getData().getPhotoUrlList() != null && relicPointDetailResponse.getData().getPhotoUrlList().size() > 0) {
                            bottomUrl = relicPointDetailResponse.getData().getPhotoUrlList().get(0);
                        }

                        // Not shown while another popup is open, see isShow.
                        if (!isShow) {
                            showRelicPointPop(mViewTop, distance, bottomUrl, relicPointDetailResponse.getData().getTitle(), "", relicPointDetailResponse.getData().getAddress(), "", relicPointDetailResponse.getData().getCreateUser().getNickname(), "", relicPointDetailResponse.getData().getDescription(), relicPointDetailResponse.getData().getId(), "", relicPointDetailResponse.getData().getLongitude() + "", relicPointDetailResponse.getData().getLatitude() + "", relicPointDetailResponse.getData().getPhotoCount(), relicPointDetailResponse.getData().getRelicPointFootprintCount(), relicPointDetailResponse.getData().getCommentCount(), isNavigate, false, relicPointDetailResponse.getData().getRelicPointFavourite(), relicPointDetailResponse);
                        }
                    }
                });
    }

    /**
     * Fetches a relic point's detail, keeps it for the feedback screen, sets the footprint count,
     * distance and like state read by the popup, then shows the popup in relic mode.
     */
    public void getDetail(String relicPointId, boolean isNavigate, String logo) {
        AroundApi.getMapNearByDetail(relicPointId)
                .subscribe(new MySubscriber<RelicPointDetailResponse>() {

                    @Override
                    protected void error(int errorCode) {
                    }

                    @Override
                    protected void onSuccess(RelicPointDetailResponse relicPointDetailResponse) {
                        RelicMapFragment.this.relicPointDetailResponse = relicPointDetailResponse;
                        // hasFootCount drives the navigate text colour, the footprint label and
                        // the wording of showDialogMap.
                        hasFootCount = relicPointDetailResponse.getData().getSiteRelicPointFootprintCount();
                        // Kept in a field because the footprint screen receives it later; 0 before
                        // the first position result.
                        relicPointDistance = restartLatLng == null ? 0 : DistanceUtil.getDistance(restartLatLng.latitude, restartLatLng.longitude, relicPointDetailResponse.getData().getLatitude(), relicPointDetailResponse.getData().getLongitude());
                        if (relicPointDetailResponse.getData().isIsFavourite()) {
                            isLike = true;
                        } else {
                            isLike = false;
                        }
                        likeNumber = relicPointDetailResponse.getData().getFavouriteCount();
                        String distance;
                        if (restartLatLng == null) {
                            distance = "";
                        } else if (relicPointDistance > 1000) {
                            BigDecimal b = new BigDecimal(relicPointDistance / 1000);
                            double KMDistance = b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                            distance = "直距 " + KMDistance + " 千米";
                        } else {
                            BigDecimal b = new BigDecimal(relicPointDistance);
                            double KMDistance = b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                            distance = "直距 " + KMDistance + " 米";
                        }
                        if (!isShow) {
                            String url = "";
                            // The cover url is used only when a cover exists and its url is not
                            // empty; otherwise the popup shows the empty logo.
                            if (relicPointDetailResponse.getData().getCover() != null && !TextUtils.isEmpty(relicPointDetailResponse.getData().getCover().getUrl())) {
                                url = relicPointDetailResponse.getData().getCover().getUrl();
                            }
                            // Rank and category names are joined as "rank/category" for the type
                            // label, and the category id becomes relicClassId, which the more menu
                            // sends as the photo category.
                            showRelicPointPop(mViewTop, distance, url, relicPointDetailResponse.getData().getName(), relicPointDetailResponse.getData().getRelic().getName(), relicPointDetailResponse.getData().getAddress(), relicPointDetailResponse.getData().getRelic().getRelicRank().getName() + "/" + relicPointDetailResponse.getData().getRelic().getRelicCategory().getName(), relicPointDetailResponse.getData().getCreateUser().getNickname(), logo, relicPointDetailResponse.getData().getDescription(), relicPointDetailResponse.getData().getId(), relicPointDetailResponse.getData().getRelic().getRelicCategory().getId(), relicPointDetailResponse.getData().getLongitude() + "", relicPointDetailResponse.getData().getLatitude() + "", relicPointDetailResponse.getData().getPhotoCount(), relicPointDetailResponse.getData().getRelicPointFootprintCount(), relicPointDetailResponse.getData().getCommentCount(), isNavigate, true, relicPointDetailResponse.getData().getRelicPointFavourite(), relicPointDetailResponse);
                        }
                    }
                });
    }


    /**
     * Builds the search request from keywords and the rank and type selections, shows the loading
     * dialog while it runs, and hands a changed result on to getRelicFind; an unchanged result
     * ends the chain.
     */
    private void getList() {
        rankList.clear();
        typeList.clear();
        if (thread != null && thread.isAlive()) {
            thread.interrupt();
            thread = null;
        }

        // Releases Glide's work on the last inflated marker view and clears its memory cache
        // before new markers load.
        if (view != null) {
            Glide.clear(view);
            Glide.get(getActivity()).clearMemory();
        }

        //网络监测
        if (!NetworkUtil.hasNetwork(UIUtils.getContext())) {
            // Offline with cached data in SettingPre.mList the map is just cleared and no request
            // is sent; offline without a cache the request still goes out.
            if (SettingPre.mList.size() > 0) {
                mBaiduMap.clear();
                Logger.e("没有网络");
                return;
            }
        }


        if (pageInfoList == null) {
            pageInfoList = new PageInfo();
        }

        // Saved search data overrides the fields: keywords and both ids are read from it, and when
        // the select adapters exist their items are reselected to match the ids.
        if (!TextUtils.isEmpty(SettingPre.getSearchData())) {
            EventSearch eventSearch = new Gson().fromJson(SettingPre.getSearchData(), EventSearch.class);
            keywords = eventSearch.getKeyworks();
            selectPopRankId = eventSearch.getSelectPopRankId();
            selectPopTypeId = eventSearch.getSelectPopTypeId();

            if (popAdapter != null && popAdapter.getData() != null && popAdapter.getData().size() > 0) {
                for (RankResponse.DataBean datum : popAdapter.getData()) {
                    if (selectPopRankId.equals(datum.getId() + "")) {
                        datum.setSelect(true);
                    } else {
                        datum.setSelect(false);
                    }
                }
            }

            if (mTypePopAdapter != null && mTypePopAdapter.getData() != null && mTypePopAdapter.getData().size() > 0) {
                for (TypeResponse.DataBean datum : mTypePopAdapter.getData()) {
                    if (selectPopTypeId.equals(datum.getId() + "")) {
                        datum.setSelect(true);
                    } else {
                        datum.setSelect(false);
                    }
                }
            }


        } else {
            // Without search data the rank ids start from the selected items of popRankList, e.g.
            // the preselected 国家级 and 省级.
            rankList.clear();
            for (RankResponse.DataBean datum : popRankList) {
                if (datum.isSelect()) {
                    rankList.add(datum.getId());
                }
            }
        }

        SearchRequest request = new SearchRequest();
        request.setAreaId(SettingPre.getAreaId());
        if (!TextUtils.isEmpty(keywords)) {
            request.setKeywords(keywords);
        }
        // Once the select popup has been opened its adapter decides: with the last item "全部"
        // selected the rank list stays empty, meaning no rank filter, otherwise every selected id
        // is sent. Before that, selectPopRankId, if set, is added to the ids already collected.
        if (popAdapter != null && popAdapter.getData() != null && popAdapter.getData().size() > 0) {
            rankList.clear();
            if (!popAdapter.getData().get(popAdapter.getData().size() - 1).isSelect()) {
                for (RankResponse.DataBean datum : popAdapter.getData()) {
                    if (datum.isSelect()) {
                        rankList.add(datum.getId());
                    }
                }
            }
        } else {
            if (!TextUtils.isEmpty(selectPopRankId)) {
                rankList.add(selectPopRankId);
            }
        }
        request.setRelicRankIdList(rankList);
        // Types follow the same rule; typeList was emptied at the top of the method, so it is not
        // cleared again here.
        if (mTypePopAdapter != null && mTypePopAdapter.getData() != null && mTypePopAdapter.getData().size() > 0) {
            if (!mTypePopAdapter.getData().get(mTypePopAdapter.getData().size() - 1).isSelect()) {
                for (TypeResponse.DataBean datum : mTypePopAdapter.getData()) {
                    if (datum.isSelect()) {
                        typeList.add(datum.getId());
                    }
                }
            }
        } else {
            if (!TextUtils.isEmpty(selectPopTypeId)) {
                typeList.add(selectPopTypeId);
            }
        }
        request.setRelicCategoryIdList(typeList);

        // The filter icon turns active whenever a keyword, a rank id or a type id will be sent.
        if (TextUtils.isEmpty(keywords) && rankList.size() == 0 && typeList.size() == 0) {
            ivSelect.setImageDrawable(getResources().getDrawable(R.drawable.shaixuan));
        } else {
            ivSelect.setImageDrawable(getResources().getDrawable(R.drawable.shanxuan_lvse));
        }
        pageInfoList.setPageSize(-1);
        HomeApi.getSearchRelicList(pageInfoList, request)
                .subscribe(new MySubscriber<AroundMapLiteResponse>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        DialogUtil.showLoadingDialog(getActivity(), "加载中");
                    }

                    @RequiresApi(api = 17)
                    @Override
                    protected void error(int errorCode) {
                        // On failure the map is cleared; the toast appears only if a rank or type
                        // id was chosen.
                        if (!TextUtils.isEmpty(selectPopRankId) || !TextUtils.isEmpty(selectPopTypeId)) {
                            showToast("此片区域没有文保点，请重新筛选");
                        }
                        mBaiduMap.clear();
                        if (!getActivity().isDestroyed()) {
                            DialogUtil.dissMissLoadingDialog();
                        }
                    }

                    @TargetApi(17)
                    @Override
                    protected void onSuccess(AroundMapLiteResponse aroundMapResponse) {
                        // An empty result dismisses the dialog and shows a toast. It then still
                        // goes on to hash, replace mList and request the finds and areas.
                        if (aroundMapResponse.getData().size() == 0) {
                            if (!getActivity().isDestroyed()) {
                                DialogUtil.dissMissLoadingDialog();
                            }
                            showToast("此片区域没有文保点，请重新筛选");
                        }
                        // The digest covers the JSON of the whole response, so any changed field
                        // forces a redraw, while an identical list, e.g. after reopening the
                        // fragment, returns here and leaves the drawn markers in place.
                        newAroundMapResponseDigest = HashUtil.sha256(new Gson().toJson(aroundMapResponse));
                        if (newAroundMapResponseDigest.equals(aroundMapResponseDigest)) {
                            if (!getActivity().isDestroyed()) {
                                DialogUtil.dissMissLoadingDialog();
                            }
                            return;
                        }
                        aroundMapResponseDigest = newAroundMapResponseDigest;

                        // mList is refilled in place because markers, the click listener and the
                        // render callback all compare against this same list object.
                        mList.clear();
                        mList.addAll(aroundMapResponse.getData());
                        //查看全部时缓存首次请求到的数据
                        if (isAll) {
                            // The cached copy is what lets getList skip the request when offline;
                            // once filled it is not replaced by later results.
                            if (SettingPre.mList.size() == 0) {
                                SettingPre.mList.clear();
                                SettingPre.mList.addAll(aroundMapResponse.getData());
                            }
                        }
                        // The shared bundle handed to every drawMapSpot call is emptied before the
                        // next draw.
                        if (bundle != null) {
                            bundle.clear();
                        }

                        getRelicFind();
                    }
                });


    }

    private PageInfo pageInfoFind;

    /**
     * Requests every find with empty keyword, rank and type lists, so the map filters affect relic
     * points only; success and failure both continue to getAreaList, so relic markers and areas
     * still load when this call fails.
     */
    private void getRelicFind() {
        if (pageInfoFind == null) {
            pageInfoFind = new PageInfo();
        }
        SearchRequest request = new SearchRequest();
        request.setKeywords("");
        List<String> rankList = new ArrayList<>();
        request.setRelicRankIdList(rankList);
        List<String> typeList = new ArrayList<>();
        request.setRelicCategoryIdList(typeList);
        pageInfoFind.setPageSize(-1);
        AroundApi.getRelicPointFind(pageInfoFind, request)
                .subscribe(new MySubscriber<RelicFindResponse>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                    }

                    @Override
                    protected void error(int errorCode) {
                        getAreaList();
                    }

                    @Override
                    protected void onSuccess(RelicFindResponse relicFindResponse) {
                        // Each find becomes a map entry appended after the relic points, so the
                        // click listener and setMapData handle both kinds through mList.
                        for (RelicFindResponse.DataBean dataBean : relicFindResponse.getData()) {
                            mList.add(new AroundMapLiteResponse.DataBean(dataBean.getTitle(), dataBean.getLatitude(), dataBean.getTitle(), "", dataBean.getId(), dataBean.getLongitude()));
                        }

                        getAreaList();
                    }
                });
    }

    private List<Marker> markers;
    private List<String> urlList;
    private PageInfo pageInfoList;
    private PageInfo pageInfoArea;
    private PageInfo pageInfo;
    /**
     * Set by the return button; enables the offline cache in getList's success path.
     */
    private boolean isAll;

    private int getPos;
    /**
     * Requests all areas with a filter of type "ne" on id against the current area id, draws every
     * relic and find marker first through setMapData, then adds a lead marker for each area whose
     * status is "normal" and that has an ent.
     */
    public void getAreaList() {
        if (pageInfoArea == null) {
            pageInfoArea = new PageInfo();
        }


        // The filter bean is created only on the first call, while pageInfoArea has no filters
        // yet; later calls reuse and overwrite the same bean.
        if (pageInfoArea.getFilters() == null) {
            mFiltersBean = new PageInfo.FiltersBean();
        }
        List<PageInfo.FiltersBean> beanList = new ArrayList<>();

        mFiltersBean.setProperty("id");
        mFiltersBean.setValue(SettingPre.getAreaId());
        mFiltersBean.setType("ne");
        mFiltersBean.setValueType("Long");
        mFiltersBean.setEnumType(null);
        beanList.add(mFiltersBean);
        pageInfoArea.setFilters(beanList);
        pageInfoArea.setPageSize(-1);
        HomeApi.getAreaList(pageInfoArea).subscribe(new MySubscriber<ChooseAddressResponse>() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            protected void error(int errorCode) {
                // On error the relic and find markers are still drawn; only the area markers are
                // missing.
                setMapData(mList);
            }

            @Override
            protected void onSuccess(ChooseAddressResponse chooseAddressResponse) {
                setMapData(mList);
                // areaBean is rebuilt on each success so marker taps only match the areas drawn by
                // this load.
                areaBean.clear();
                int len = chooseAddressResponse.getData().size();
                for (int i = 0; i < len; i++) {
                    if (TextUtils.equals(chooseAddressResponse.getData().get(i).getStatus(), "normal") && chooseAddressResponse.getData().get(i).getEnt() != null) {
                        areaBean.add(chooseAddressResponse.getData().get(i));
                        // Area latitude and longitude become both the marker position and the key
                        // the click listener matches on.
                        LatLng latLng = new LatLng(chooseAddressResponse.getData().get(i).getLatitude(), chooseAddressResponse.getData().get(i).getLongitude());
                        //添加其他片区的标记
                        addMarker(latLng, chooseAddressResponse.getData().get(i).getName(), chooseAddressResponse.getData().get(i).getManager().getLogo(), chooseAddressResponse.getData().get(i).getId(), true);
                    }
                }
            }
        });
    }

    private String url;
    private BitmapDescriptor descriptor;
    SimpleTarget<GlideDrawable> simpleTarget;
    private Marker marker;
    private List<String> rankList = new ArrayList<>();
    private List<String> typeList = new ArrayList<>();
    /**
     * The render callback checks this executor's queue size to decide whether the loading dialog
     * can close.
     */
    final ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(6, 8,
            1, TimeUnit.SECONDS,
            new LinkedBlockingQueue<Runnable>(10000));

    /**
     * Forwards to drawMapSpot with the shared bundle and no prebuilt descriptor; pointName becomes
     * the label and url the icon.
     */
    public void addMarker(LatLng latLng, String pointName, String url, String id, boolean isLead) {
        drawMapSpot(latLng, bundle, pointName, url, null, isLead);
    }

    /**
     * Draws one marker from an inflated view. Lead markers always show their label and get their
     * icon once Glide delivers the logo; relic markers show the label only when isShowText is set,
     * load a non-empty url through Glide, and use the find icon otherwise.
     */
    @SuppressLint("SetTextI18n")
    private void drawMapSpot(LatLng latLng, Bundle bundle, String relicPointName, String url, BitmapDescriptor bitmapDescriptor, boolean isLead) {
        if (isLead) {
            View leadView = View.inflate(getActivity(), R.layout.view_lead_marker, null);
            ImageView imgHead = leadView.findViewById(R.id.iv_marker);
            TextView textView = leadView.findViewById(R.id.tv_marker);
            textView.setVisibility(View.VISIBLE);
            textView.setText(relicPointName);
            MarkerOptions options = new MarkerOptions().position(latLng);
            // A descriptor is built from the view before the image exists, but the marker is added
            // only after the image arrives, when the view is snapshotted again with it.
            descriptor = BitmapDescriptorFactory.fromView(leadView);
            options.icon(descriptor).title("lead");
            // The logo url gets an image-resize query appended, and DiskCacheStrategy.NONE skips
            // Glide's disk cache, so each load fetches it again.
            Glide.with(getActivity()).load(url + "?x-oss-process=image/resize,w_50,limit_0")
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(new SimpleTarget<GlideDrawable>() {
                        @Override
                        public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                            imgHead.setImageDrawable(resource);
                            // 图标加载完成后重新生成覆盖物并添加到地图
                            Runnable runnable = new Runnable() {
                                @Override
                                public void run() {
                                    descriptor = BitmapDescriptorFactory.fromView(leadView);
                                    options.icon(descriptor);
                                    // Skipped when the map was destroyed before the image arrived,
                                    // since onDestroyView nulls mBaiduMap.
                                    if (mBaiduMap == null) {
                                        return;
                                    }
                                    marker = (Marker) mBaiduMap.addOverlay(options);
                                    // Lead markers are raised above markers that were drawn
                                    // earlier.
                                    marker.setToTop();
                                    try {
                                        // markers is capped at mList.size(); the render callback
                                        // and the click listener compare the two counts.
                                        if (markers.size() < mList.size()) {
                                            markers.add(marker);
                                        }
                                    } catch (Exception e) {
                                    }
                                }
                            };
                            runnable.run();
                        }
                    });
            if (thread != null && thread.isAlive()) {
                thread.interrupt();
                thread = null;
            }
        } else {
            // The inflated view is kept in the view field so the next getList can clear Glide's
            // work on it.
            view = View.inflate(getActivity(), R.layout.view_marker, null);
            ImageView imgHead = view.findViewById(R.id.iv_marker);
            TextView textView = view.findViewById(R.id.tv_marker);
            View markerView = view;
            if (textView != null) {
                if (isShowText) {
                    textView.setVisibility(View.VISIBLE);
                    textView.setText(relicPointName);
                } else {
                    textView.setVisibility(View.GONE);
                }
            }
            MarkerOptions options = new MarkerOptions().position(latLng);
            // An empty url marks a find: it gets the find icon at once, the title "find" for the
            // click listener, and is hidden when isShowFind is false.
            if (TextUtils.isEmpty(url)) {
                // 无图标时使用发现点的默认标记
                imgHead.setImageResource(R.drawable.marker_find);
                descriptor = BitmapDescriptorFactory.fromView(markerView);
                options.icon(descriptor).title("find");
                if (mBaiduMap == null) {
                    return;
                }
                marker = (Marker) mBaiduMap.addOverlay(options);
                if (isShowFind) {
                    marker.setVisible(true);
                } else {
                    marker.setVisible(false);
                }
                marker.setToTop();
                try {
                    if (markers.size() < mList.size()) {
                        markers.add(marker);
                    }
                } catch (Exception e) {
                }
                overlayList.add(options);
            } else {
                // Relic markers are added without a title, so the click listener sends them to
                // getDetail, and they are not raised with setToTop.
                Glide.with(getActivity()).load(url)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .into(new SimpleTarget<GlideDrawable>() {
                            @Override
                            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                                imgHead.setImageDrawable(resource);
                                Runnable runnable = new Runnable() {
                                    @Override
                                    public void run() {
                                        descriptor = BitmapDescriptorFactory.fromView(markerView);
                                        options.icon(descriptor);
                                        if (mBaiduMap == null) {
                                            return;
                                        }
                                        marker = (Marker) mBaiduMap.addOverlay(options);
                                        try {
                                            if (markers.size() < mList.size()) {
                                                markers.add(marker);
                                            }
                                        } catch (Exception e) {
                                        }
                                    }
                                };
                                runnable.run();
                            }
                        });
                if (thread != null && thread.isAlive()) {
                    thread.interrupt();
                    thread = null;
                }
            }
        }
    }

    private Map<String, Bitmap> bitmapCache;

    private View view;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            AroundMapLiteResponse.DataBean dataBean = (AroundMapLiteResponse.DataBean) msg.obj;
            LatLng latLng = new LatLng(dataBean.getLatitude(), dataBean.getLongitude());
            addMarker(latLng, dataBean.getComplexName(), dataBean.getLogo(), dataBean.getId(), false);
            super.handleMessage(msg);
        }
    };

    private List<ChooseAddressNearByResponse.DataBean> mapData = new ArrayList<>();
    private boolean isCustomMap;//是否开启卫星图模式

    /**
     * Opens a DiskLruCache over the image_manager_disk_cache directory with app version 1, one
     * value per entry and the given maximum size, and returns the file stored under the key built
     * from the url, or null when there is no entry or opening fails.
     */
    public File getCacheFile(String url) {
        OriginalKey originalKey = new OriginalKey(url, EmptySignature.obtain());
        SafeKeyGenerator safeKeyGenerator = new SafeKeyGenerator();
        String safeKey = safeKeyGenerator.getSafeKey(originalKey);
        try {
            DiskLruCache diskLruCache = DiskLruCache.open(new File(getActivity().getCacheDir(), "image_manager_disk_cache"),
                    1, 1,
                    1048576000L);
            DiskLruCache.Value value = diskLruCache.get(safeKey);
            if (value != null) {
                return value.getFile(0);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    private List<Bitmap> mBitmaps;
    /**
     * Adds one marker per entry; Glide loads the images asynchronously, so the end log marks when
     * loading was started, not when markers appear.
     */
    @SuppressLint("SetTextI18n")
    public void setMapData(List<AroundMapLiteResponse.DataBean> data) {

        latLngs = new ArrayList<>();
        int len = data.size();
        Logger.e("渲染开始:" + TimeUtils.millis2String(System.currentTimeMillis()));

        for (int i = 0; i < len; i++) {
            LatLng latLng = new LatLng(data.get(i).getLatitude(), data.get(i).getLongitude());

            //添加文保点标记
            addMarker(latLng, data.get(i).getComplexName(), data.get(i).getLogo(), data.get(i).getId(), false);
        }
        Logger.e("end" + TimeUtils.millis2String(System.currentTimeMillis()));

    }

    private boolean isSearch;
    private String photoUrl;


    /**
     * Builds the bottom detail popup. isRelic selects relic mode, with favourite buttons, counts,
     * the more menu and action rows, or find mode, where those are hidden. Every control captures
     * the point id, coordinates and name, so each popup acts on the point it was opened for.
     */
    @SuppressLint({"SetTextI18n", "ClickableViewAccessibility"})
    private void showRelicPointPop(View showView, String distance, String labelImage, String relicPointName, String relicName, String relicPointAddress, String labelAddress, String labelAuthor, String labelAuthorImg, String labelContent, String relicPointId, String relicClassId, String longitude, String latitude, int photoCount, int footNumberCount, int commentCount, boolean isNavigate, boolean isRelic, RelicPointDetailResponse.DataBean.RelicPointFavouriteBean relicPointFavourite, RelicPointDetailResponse aroundMapDetailResponse) {
        // Set before anything else so detail responses arriving meanwhile are dropped; the dismiss
        // listener clears it.
        isShow = true;
        View view = UIUtils.inflate(R.layout.pop_relic_point_fragment);

        PopupWindow popupWindow = PopupUtils.showPopupParent(showView, getActivity(), view);
        final PopupWindow finalPopupWindow = popupWindow;
        View viewBottomHead = view.findViewById(R.id.view_bottom_head);
        Animation operatingAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.activity_anim_alpha1);

        LinearInterpolator lin = new LinearInterpolator();
        operatingAnim.setInterpolator(lin);

        // The shadow fades in 200 ms after the popup opens, and the close paths fade it out and
        // hide it 200 ms later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mViewShadow.startAnimation(operatingAnim);
                mViewShadow.setVisibility(View.VISIBLE);

            }
        }, 200);

        LinearLayout llRelic = view.findViewById(R.id.ll_relic);
        LinearLayout llRelicIntoDetail = view.findViewById(R.id.ll_relic_into_detail);
        ImageView mIvRelicPointCover = view.findViewById(R.id.iv_relic_point_cover);
        TextView mTvDistance = view.findViewById(R.id.tv_distance);
        TextView mIvRelicPointName = view.findViewById(R.id.iv_relic_point_name);
        LinearLayout llRelicName = view.findViewById(R.id.ll_relic_name);
        TextView mTvRelicPointAddress = view.findViewById(R.id.tv_relic_point_address);

        ImageView mIvBottomType = view.findViewById(R.id.iv_bottom_type);

        LinearLayout linearLayout = view.findViewById(R.id.ll_all_pop);
        LinearLayout llBottom = view.findViewById(R.id.ll_bottom);

        TextView mTvNavigate = view.findViewById(R.id.tv_navigate);

        TextView tvGo = view.findViewById(R.id.tv_go);
        TextView tvWhatGo = view.findViewById(R.id.tv_want_go);
        TextView tvAlreadyGo = view.findViewById(R.id.tv_already_go);
        TextView tvDelete = view.findViewById(R.id.tv_delete);
        // No record shows the question with both choices; "want" keeps the already and delete
        // choices; "already" keeps only delete. Any other type leaves the layout defaults and
        // isRelicAdd unchanged.
        if (relicPointFavourite == null) {
            tvGo.setText("去过吗？");
            tvAlreadyGo.setVisibility(View.VISIBLE);
            tvWhatGo.setVisibility(View.VISIBLE);
            tvDelete.setVisibility(View.GONE);
            isRelicAdd = false;
        } else {
            if (TextUtils.equals(relicPointFavourite.getType(), "want")) {
                tvGo.setText("我想去这里！");
                tvAlreadyGo.setVisibility(View.VISIBLE);
                tvWhatGo.setVisibility(View.GONE);
                tvDelete.setVisibility(View.VISIBLE);
                isRelicAdd = true;
            } else if (TextUtils.equals(relicPointFavourite.getType(), "already")) {
                tvGo.setText("我已经去过这里！");
                tvAlreadyGo.setVisibility(View.GONE);
                tvWhatGo.setVisibility(View.GONE);
                tvDelete.setVisibility(View.VISIBLE);
                isRelicAdd = true;
            }
        }
        // Find popups never show the favourite controls.
        if (!isRelic) {
            tvGo.setVisibility(View.GONE);
            tvWhatGo.setVisibility(View.GONE);
            tvAlreadyGo.setVisibility(View.GONE);
            tvDelete.setVisibility(View.GONE);
        }

        tvWhatGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddRelicFavouriteRequest relicFavouriteRequest = new AddRelicFavouriteRequest();
                relicFavouriteRequest.setType("want");
                addCollect(relicPointId, relicFavouriteRequest, tvGo, tvAlreadyGo, tvWhatGo, tvDelete);
            }
        });
        tvAlreadyGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddRelicFavouriteRequest relicFavouriteRequest = new AddRelicFavouriteRequest();
                relicFavouriteRequest.setType("already");
                // With an existing record the already choice edits it; otherwise it adds a new
                // one.
                if (isRelicAdd) {
                    editCollect(relicPointId, relicFavouriteRequest, tvGo, tvAlreadyGo, tvWhatGo, tvDelete);
                } else {
                    addCollect(relicPointId, relicFavouriteRequest, tvGo, tvAlreadyGo, tvWhatGo, tvDelete);
                }
            }
        });
        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteCollect(relicPointId, tvGo, tvAlreadyGo, tvWhatGo, tvDelete);
            }
        });
        linearLayout.setOnClickListener(v -> {
            if (finalPopupWindow.isShowing()) {
                finalPopupWindow.dismiss();
            }
        });
        // Tapping the bottom area closes the popup and starts a fade of its own in addition to the
        // one in the dismiss listener.
        llBottom.setOnClickListener(v -> {
            if (finalPopupWindow.isShowing()) {
                finalPopupWindow.dismiss();

                Animation operatingAnim1 = AnimationUtils.loadAnimation(getActivity(), R.anim.activity_anim_alpha0);

                LinearInterpolator lin1 = new LinearInterpolator();
                operatingAnim1.setInterpolator(lin1);
                mViewShadow.startAnimation(operatingAnim1);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mViewShadow.setVisibility(View.GONE);
                    }
                }, 200);

            }
        });
        finalPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                isShow = false;
                Animation operatingAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.activity_anim_alpha0);

                LinearInterpolator lin = new LinearInterpolator();
                operatingAnim.setInterpolator(lin);
                mViewShadow.startAnimation(operatingAnim);
                // Cleared on dismiss so the next popup starts from its own favourite state.
                isRelicAdd = false;
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mViewShadow.setVisibility(View.GONE);
                    }
                }, 200);
            }
        });
        mTvNavigate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialogMap(relicPointName, latitude, longitude, relicPointAddress);

            }
        });


        if (isRelic) {
            TextView mRelicName = view.findViewById(R.id.tv_relic_name);
            TextView mTvBottomAuthor = view.findViewById(R.id.tv_bottom_author);
            TextView mTvBottomType = view.findViewById(R.id.tv_bottom_type);
            TextView mTvBottomDescription = view.findViewById(R.id.tv_bottom_description);


            TextView mTvPhotoNumber = view.findViewById(R.id.tv_photo_number);
            TextView mTvFootNumber = view.findViewById(R.id.tv_foot_number);
            TextView mTvCommectNumber = view.findViewById(R.id.tv_comment_number);
            TextView mTvLikeCount = view.findViewById(R.id.tv_like_count);
            // Red navigate text marks points where no one has left a footprint on site.
            if (hasFootCount == 0) {
                mTvNavigate.setTextColor(getResources().getColor(R.color.red));
            }
            mTvLikeCount.setText(likeNumber + "");
            mTvPhotoNumber.setText(photoCount + "");
            // With any footprints the label reads site count over total, e.g. 3 on site out of 10
            // shows "3/10"; with none it shows "0".
            if (footNumberCount > 0) {
                mTvFootNumber.setText(hasFootCount + "/" + footNumberCount);
            } else {
                mTvFootNumber.setText(footNumberCount + "");
            }
            mTvCommectNumber.setText(commentCount + "");

            TextView tvFavoriteCount = view.findViewById(R.id.tv_favorite_count);
            tvFavoriteCount.setText(aroundMapDetailResponse.getData().getFavouriteWantCount() + "人想去，" + aroundMapDetailResponse.getData().getFavouriteAlreadyCount() + "人去过");

            ImageView ivAdd = view.findViewById(R.id.iv_my_add);
            // url is rebuilt for each relic popup from the point id and the current token.
            url = "https://h5.relic.example/relicPoint/" + relicPointId + "/android" + "token=" + UserPre.getToken();
            ivAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    photoUrl = labelImage;
                    showMore(mTitle, mViewTop, relicPointId, relicClassId, latitude, longitude, relicPointName);
                }
            });

            ImageView ivLike = view.findViewById(R.id.iv_like);
            if (isLike) {
                ivLike.setImageResource(R.drawable.dianzan);
            } else {
                ivLike.setImageResource(R.drawable.dianzan_gray);
            }


            ivLike.setOnClickListener(v -> {
            });
            LinearLayout tvClue = view.findViewById(R.id.tv_clue);
            LinearLayout tvUp = view.findViewById(R.id.tv_up_photo);
            LinearLayout tvFoot = view.findViewById(R.id.tv_foot);
            LinearLayout tvShare = view.findViewById(R.id.tv_share);
            LinearLayout tvComment = view.findViewById(R.id.tv_comment);


            tvShare.setVisibility(View.VISIBLE);

            // Feedback receives the JSON of the response getDetail stored, which is the one this
            // relic popup was opened with.
            tvClue.setOnClickListener(v -> {
                finalPopupWindow.dismiss();
                isRefresh = false;
                Bundle bundle = new Bundle();
                bundle.putString("aroundMapDetailResponse", new Gson().toJson(relicPointDetailResponse));
                bundle.putString("relicPointId", relicPointId);
                bundle.putString("relicPointName", relicPointName);
                startActivityForResult(getActivity(), UIFeedBack.class, REQUEST_INTO_ACTIVITY, bundle);
            });
            // Photo, footprint and comment uploads need a token; without one the popup is still
            // dismissed and the login flow opens instead.
            tvUp.setOnClickListener(v -> onPhotoClick(finalPopupWindow, relicPointId, longitude, latitude, relicPointName, v));
            tvFoot.setOnClickListener(v -> {
                finalPopupWindow.dismiss();
                isRefresh = false;
                if (TextUtils.isEmpty(UserPre.getToken())) {
                    LoginUtils.Login(getActivity());
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("relicPointId", relicPointId);
                    bundle.putString("relicPointName", relicPointName);
                    bundle.putString("longitude", longitude);
                    bundle.putString("latitude", latitude);
                    // The footprint screen receives the distance measured when the detail was
                    // fetched.
                    bundle.putDouble("relicPointDistance", (relicPointDistance));
                    startActivityForResult(getActivity(), UIUpFoot.class, REQUEST_NEED_REFRESH_FOOT, bundle);
                }
            });
            tvShare.setOnClickListener(v -> {

                finalPopupWindow.dismiss();
                isRefresh = false;
                AddRelicFavouriteRequest relicFavouriteRequest = new AddRelicFavouriteRequest();
                relicFavouriteRequest.setType("relicPoint");
                relicFavouriteRequest.setRelicPoint(relicPointId);
                relicFavouriteRequest.setRelationId(relicPointId);
                UISignResult.addShare(relicFavouriteRequest, getActivity(), "");


            });
            tvComment.setOnClickListener(v -> {
                finalPopupWindow.dismiss();
                isRefresh = false;
                if (TextUtils.isEmpty(UserPre.getToken())) {
                    LoginUtils.Login(getActivity());
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("relicPointId", relicPointId);
                    bundle.putString("relicPointName", relicPointName);
                    startActivityForResult(getActivity(), UIUpComment.class, REQUEST_NEED_REFRESH_COMMENT, bundle);
                }
            });
            mRelicName.setText(relicName);
            llRelicName.setVisibility(View.VISIBLE);
            mTvBottomAuthor.setText(labelAuthor);
            mTvBottomType.setText(labelAddress);
            mTvBottomDescription.setText(labelContent);
            llRelic.setVisibility(View.VISIBLE);
            llRelicIntoDetail.setVisibility(View.VISIBLE);
        } else {
            llRelic.setVisibility(View.GONE);
            llRelicIntoDetail.setVisibility(View.GONE);
            llRelicName.setVisibility(View.GONE);
        }

        // An empty image shows the placeholder; otherwise PhotoSettingUtil loads it at width 800
        // with the same placeholder.
        if (TextUtils.isEmpty(labelImage)) {
            mIvRelicPointCover.setImageResource(R.drawable.empty_logo);
        } else {
            PhotoSettingUtil.photoSetting(getActivity(), 800, mIvRelicPointCover, labelImage, R.drawable.empty_logo, true);
        }

        mTvDistance.setText(distance);
        mIvRelicPointName.setText(relicPointName);
        // An empty address displays "N/A".
        mTvRelicPointAddress.setText(TextUtils.isEmpty(relicPointAddress) ? "N/A" : relicPointAddress);

        // The author image loads with a resize query, overridden to 50 by 50 pixels and falling
        // back to the find icon; find popups pass an empty author image, so they show that
        // fallback.
        Glide.with(getActivity()).load(labelAuthorImg + "?x-oss-process=image/resize,w_100,limit_0").override(50, 50).error(R.drawable.marker_find).into(mIvBottomType);


        LinearLayout llUp = view.findViewById(R.id.ll_up);


        // The detail screen gets the point id with type "relic", or findId with type "find" and
        // the title, plus the coordinates and the address field.
        llUp.setOnClickListener(v -> {

            finalPopupWindow.dismiss();
            isRefresh = false;
            Bundle bundle = new Bundle();

            if (isRelic) {
                bundle.putString("relicPointId", relicPointId);
                bundle.putString("type", "relic");
            } else {
                bundle.putString("relicPointId", findId);
                bundle.putString("type", "find");
                bundle.putString("title", relicPointName);
            }
            bundle.putString("latitude", latitude);
            bundle.putString("longitude", longitude);
            bundle.putString("address", address);
            // SettingPre's custom flag is set to match isCustomMap before the detail screen
            // starts.
            if (isCustomMap) {
                SettingPre.setCustom(true);
            } else {
                SettingPre.setCustom(false);
            }

            startActivity(getActivity(), UIRelicPointDetail.class, bundle);
            getActivity().overridePendingTransition(R.anim.popup_anim_in_in, R.anim.popup_anim_out_out);

        });

    }

    /**
     * Closes the popup and opens the photo upload screen with the point data, or the login flow
     * when no token is stored.
     */
    public void onPhotoClick(PopupWindow finalPopupWindow, String relicPointId, String longitude, String latitude, String relicPointName, View v) {

        finalPopupWindow.dismiss();
        isRefresh = false;
        if (TextUtils.isEmpty(UserPre.getToken())) {
            LoginUtils.Login(getActivity());
        } else {
            Bundle bundle = new Bundle();
            bundle.putString("relicPointId", relicPointId);
            bundle.putString("longitude", longitude);
            bundle.putString("latitude", latitude);
            bundle.putString("relicPointName", relicPointName);
            startActivityForResult(getActivity(), UIUpPhoto.class, REQUEST_NEED_REFRESH_PHOTO, bundle);
        }
    }

    /**
     * More menu anchored to the title bar; unlike the popup rows, its actions start screens
     * without a request code and without a token check, and the menu stays open.
     */
    private void showMore(View showView, View local, String relicPointId, String relicClassId, String latitude, String longitude, String relicPointName) {
        View view = UIUtils.inflate(R.layout.pop_maker_more);

        PopupWindow popupWindow = PopupUtils.showPopup(showView, getActivity(), view);
        final PopupWindow finalPopupWindow = popupWindow;

        LinearLayout linearLayout = view.findViewById(R.id.ll_add);
        LinearLayout tvClue = view.findViewById(R.id.tv_clue);
        TextView tvUp = view.findViewById(R.id.tv_up_photo);
        TextView tvFoot = view.findViewById(R.id.tv_foot);
        TextView tvShare = view.findViewById(R.id.tv_share);

        tvShare.setVisibility(View.VISIBLE);
        linearLayout.setOnClickListener(v -> {
            if (finalPopupWindow.isShowing()) {
                finalPopupWindow.dismiss();
            }
        });
        tvClue.setOnClickListener(v -> {

            Bundle bundle = new Bundle();
            bundle.putString("relicPointId", relicPointId);
            bundle.putString("relicPointName", relicPointName);
            startActivity(getActivity(), UIProvideClues.class, bundle);
        });

        tvUp.setOnClickListener(v -> onUpPhotoClickFromMore(relicPointId, relicClassId, longitude, latitude, relicPointName, v));

        tvFoot.setOnClickListener(v -> {

            Bundle bundle = new Bundle();
            bundle.putString("relicPointId", relicPointId);
            bundle.putString("relicPointName", relicPointName);
            startActivity(getActivity(), UIUpFoot.class, bundle);
        });
        tvShare.setOnClickListener(v -> {

            // The share text names the app, the stored business name and the point.
            String description = "我刚在" + getResources().getString(R.string.app_name) + "-" + SettingPre.getBusinessName() + "客户端看到关于" + relicPointName + "的资料，赞一个！";
            AddRelicFavouriteRequest relicFavouriteRequest = new AddRelicFavouriteRequest();
            relicFavouriteRequest.setType("relicPoint");
            relicFavouriteRequest.setRelicPoint(relicPointId);
            relicFavouriteRequest.setRelationId(relicPointId);
            UISignResult.addShare(relicFavouriteRequest, getActivity(), description);

        });
    }

    /**
     * Like onPhotoClick, but also passes relicClassId as photoCategoryId and starts the screen
     * without waiting for a result.
     */
    public void onUpPhotoClickFromMore(String relicPointId, String relicClassId, String longitude, String latitude, String relicPointName, View v) {

        Bundle bundle = new Bundle();
        bundle.putString("relicPointId", relicPointId);
        bundle.putString("photoCategoryId", relicClassId);
        bundle.putString("longitude", longitude);
        bundle.putString("latitude", latitude);
        bundle.putString("relicPointName", relicPointName);
        startActivity(getActivity(), UIUpPhoto.class, bundle);
    }

    /**
     * Legend popup listing categories in two columns and ranks in three, built over the live
     * popTypeList and popRankList; tapping the outer layout closes it.
     */
    private void showLegendPop(View showView) {
        View view = UIUtils.inflate(R.layout.pop_around_fragment);
        PopupWindow popupWindow = PopupUtils.showPopup(showView, getActivity(), view);
        final PopupWindow finalPopupWindow = popupWindow;
        LinearLayout linearLayout = view.findViewById(R.id.ll_around);
        linearLayout.setOnClickListener(v -> {
            finalPopupWindow.dismiss();
        });

        RecyclerView rvLegendRelicType = view.findViewById(R.id.rv_legend_relic_type);
        legendRelicTypeAdapter = new LegendRelicTypeAdapter(popTypeList);
        rvLegendRelicType.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        rvLegendRelicType.setAdapter(legendRelicTypeAdapter);

        RecyclerView rvLegendRelicRank = view.findViewById(R.id.rv_legend_relic_rank);
        legendRelicRankAdapter = new LegendRelicRankAdapter(popRankList);
        rvLegendRelicRank.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        rvLegendRelicRank.setAdapter(legendRelicRankAdapter);

    }


    /**
     * Filter drawer: both grids share this fragment as item listener, the keyword box is
     * prefilled, and confirming reloads markers. Saved search data is applied to the selections
     * once and then cleared.
     */
    private void showSelectPop(View showView) {
        View view = UIUtils.inflate(R.layout.pop_around_select_fragment);

        PopupWindow popupWindow = PopupUtils.showPopupParent(showView, getActivity(), view);
        final PopupWindow finalPopupWindow = popupWindow;


        RecyclerView rvAroundRank = view.findViewById(R.id.rv_round_rank);
        popAdapter = new SelectRankPopAdapter(popRankList);
        rvAroundRank.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        rvAroundRank.setAdapter(popAdapter);
        popAdapter.notifyDataSetChanged();
        popAdapter.setOnItemClickListener(this);

        RecyclerView rvAroundType = view.findViewById(R.id.rv_round_type);
        mTypePopAdapter = new SelectTypePopAdapter(popTypeList);
        rvAroundType.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        rvAroundType.setAdapter(mTypePopAdapter);
        mTypePopAdapter.setOnItemClickListener(this);

        if (!TextUtils.isEmpty(SettingPre.getSearchData())) {
            EventSearch eventSearch = new Gson().fromJson(SettingPre.getSearchData(), EventSearch.class);
            if (popAdapter != null && popAdapter.getData() != null && popAdapter.getData().size() > 0) {
                // A search without a rank id selects only the last item, "全部"; with an id only the
                // matching item is selected.
                if (TextUtils.isEmpty(eventSearch.getSelectPopRankId())) {
                    for (RankResponse.DataBean datum : popAdapter.getData()) {
                        datum.setSelect(false);
                    }
                    popAdapter.getData().get(popAdapter.getData().size() - 1).setSelect(true);
                } else {
                    for (RankResponse.DataBean datum : popAdapter.getData()) {
                        if (eventSearch.getSelectPopRankId().equals(datum.getId() + "")) {
                            datum.setSelect(true);
                        } else {
                            datum.setSelect(false);
                        }
                    }
                }
            }

            if (mTypePopAdapter != null && mTypePopAdapter.getData() != null && mTypePopAdapter.getData().size() > 0) {

                // For types an empty id selects "全部" without clearing the other selections.
                if (TextUtils.isEmpty(eventSearch.getSelectPopTypeId())) {
                    mTypePopAdapter.getData().get(mTypePopAdapter.getData().size() - 1).setSelect(true);
                } else {
                    for (TypeResponse.DataBean datum : mTypePopAdapter.getData()) {

                        if (eventSearch.getSelectPopTypeId().equals(datum.getId() + "")) {
                            datum.setSelect(true);
                        } else {
                            datum.setSelect(false);
                        }
                    }
                }
            }
        }
        // Cleared here so getList stops overriding the drawer's selections with the saved search.
        SettingPre.setSearchData("");


        EditText etKeywords = view.findViewById(R.id.edit_keywords);
        if(!TextUtils.isEmpty(keywords)) {
            etKeywords.setText(keywords);
            etKeywords.setSelection(keywords.length());
        }
        View viewLeft = view.findViewById(R.id.view_left);
        viewLeft.setOnClickListener(v -> {
            if (finalPopupWindow.isShowing()) {
                finalPopupWindow.setAnimationStyle(R.style.pop_right_animation);
                finalPopupWindow.dismiss();
            }
        });

        LinearLayout linearLayout = view.findViewById(R.id.ll_close_pop);
        linearLayout.setOnClickListener(v -> {
            if (finalPopupWindow.isShowing()) {
                finalPopupWindow.setAnimationStyle(R.style.pop_right_animation);
                finalPopupWindow.dismiss();
            }
        });

        popupWindow.setOnDismissListener(() -> {

            if (finalPopupWindow.isShowing()) {
                viewLeft.setVisibility(View.GONE);
            }
        });
        CheckBox checkShowText = view.findViewById(R.id.check_show_text);
        checkShowText.setChecked(isShowText);
        // Each change flips isShowText; labels change on the next load.
        checkShowText.setOnCheckedChangeListener((buttonView, isChecked) -> {
            isShowText = !isShowText;
        });


        TextView tvReset = view.findViewById(R.id.tv_select_pop_reset);

        // Reset restores the defaults getRankList sets, 国家级 and 省级 for ranks and the last item for
        // types, and clears keywords and both ids; nothing reloads until confirm.
        tvReset.setOnClickListener(v->{
            for (RankResponse.DataBean dataBean : popRankList) {
                if (TextUtils.equals(dataBean.getName(), "国家级") || TextUtils.equals(dataBean.getName(), "省级")) {
                    dataBean.setSelect(true);
                } else {
                    dataBean.setSelect(false);
                }
            }

            for (int i = 0; i < popTypeList.size(); i++) {
                if (i == popTypeList.size() - 1) {
                    mTypePopAdapter.getItem(i).setSelect(true);
                } else {
                    mTypePopAdapter.getItem(i).setSelect(false);
                }
            }

            selectPopRankId = "";
            selectPopTypeId = "";
            keywords = "";
            etKeywords.setText("");
            popAdapter.notifyDataSetChanged();
            mTypePopAdapter.notifyDataSetChanged();
        });
        TextView tvSure = view.findViewById(R.id.tv_select_pop_sure);

        // Confirm reads the trimmed keywords, clears the digest so the result is drawn, drops
        // saved search data and reloads through initMarker.
        tvSure.setOnClickListener(v->{
            keywords = etKeywords.getText().toString().trim();
            aroundMapResponseDigest = "";
            SettingPre.setSearchData("");
            initMarker();
            finalPopupWindow.dismiss();
        });
    }

    /**
     * Gives both grids an all item at the last index. Tapping "全部" selects it alone; tapping
     * another item toggles it and deselects "全部", which comes back only when nothing else stays
     * selected. Example: with only 国家级 selected, tapping it again leaves nothing, so "全部" is
     * reselected and the id cleared.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (adapter instanceof SelectRankPopAdapter) {
            if (position == popRankList.size() - 1) {
                for (int i = 0; i < popRankList.size() - 1; i++) {
                    popAdapter.getItem(i).setSelect(false);
                }
                popAdapter.getItem(position).setSelect(true);
            } else {
                // The id becomes the tapped item's id whenever some item stays selected, even if
                // this tap just deselected it.
                boolean booRank = false;
                popAdapter.getItem(position).setSelect(!popAdapter.getItem(position).isSelect());
                popAdapter.getItem(popAdapter.getData().size() - 1).setSelect(false);

                for (RankResponse.DataBean datum : popAdapter.getData()) {
                    if (datum.isSelect()) {
                        booRank = true;
                    }
                }
                if (booRank) {
                    popAdapter.getItem(popAdapter.getData().size() - 1).setSelect(false);
                    selectPopRankId = popAdapter.getItem(position).getId();
                } else {
                    popAdapter.getItem(popAdapter.getData().size() - 1).setSelect(true);
                    selectPopRankId = "";
                }

            }

            popAdapter.notifyDataSetChanged();
        } else {
            if (position == popTypeList.size() - 1) {
                for (int i = 0; i < popTypeList.size() - 1; i++) {
                    mTypePopAdapter.getItem(i).setSelect(false);
                }
                mTypePopAdapter.getItem(position).setSelect(true);
            } else {
                boolean booType = false;
                mTypePopAdapter.getItem(position).setSelect(!mTypePopAdapter.getItem(position).isSelect());
                mTypePopAdapter.getItem(mTypePopAdapter.getData().size() - 1).setSelect(false);
                for (TypeResponse.DataBean datum : mTypePopAdapter.getData()) {
                    if (datum.isSelect()) {
                        booType = true;
                    }
                }
                if (booType) {
                    mTypePopAdapter.getItem(mTypePopAdapter.getData().size() - 1).setSelect(false);
                    selectPopTypeId = mTypePopAdapter.getItem(position).getId();

                } else {
                    mTypePopAdapter.getItem(mTypePopAdapter.getData().size() - 1).setSelect(true);
                    selectPopTypeId = "";

                }
            }

            mTypePopAdapter.notifyDataSetChanged();
        }
    }

    private void getdata() {
        // 逆地址编码：创建地址解析器并发起请求
        LatLng latLng = new LatLng(32.041544, 118.767413);
        GeoCoder geoCoder = GeoCoder.newInstance();

        OnGetGeoCoderResultListener listener = new OnGetGeoCoderResultListener() {
            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR) {
                    address = result.getAddress();
                    Logger.e("bdLocation" + "1" + result.getAddressDetail().province);
                } else {
                    Toast.makeText(getActivity(), "抱歉，未能找到结果", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onGetGeoCodeResult(GeoCodeResult result) {
                if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {


                }
            }
        };
        geoCoder.setOnGetGeoCodeResultListener(listener);
        geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(latLng));
    }

    /**
     * Search and find results carry latitude and longitude extras that recentre the map at zoom 18
     * with labels on; a find result also makes finds visible and reloads first. Every return then
     * resyncs the custom style with custom2.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_RELIC_SEARCH) {
            //data即为返回的结果
            if (data != null) {
                setSearchReturn(data.getStringExtra("latitude"), data.getStringExtra("longitude"));

            }
        }

        // initMarker runs before setSearchReturn, so its move to the area view is followed by the
        // move to the returned position.
        if (requestCode == REQUEST_FIND) {
            if (data != null) {
                isShowFind = true;
                initMarker();
                setSearchReturn(data.getStringExtra("latitude"), data.getStringExtra("longitude"));
            }
        }

        // Runs for every request code, including the area picker's 1000.
        if (SettingPre.getCustom2()) {
            TextureMapView.setMapCustomEnable(true);
        } else {
            TextureMapView.setMapCustomEnable(false);
        }
    }

    /**
     * Full reload: sets the change flag, removes the last marker, clears the bitmap, marker and
     * position lists and every overlay, recentres on the saved area and starts getList. An
     * unchanged response returns before drawing, so callers clear aroundMapResponseDigest first
     * when markers must come back.
     */
    public void initMarker() {
        SettingPre.setChangeEnt(true);
        Logger.e("start" + TimeUtils.millis2String(System.currentTimeMillis()));

        if (marker != null) {
            marker.remove();
        }
        if (mBitmaps != null && mBitmaps.size() > 0) {
            mBitmaps.clear();
        }
        if (markers != null) {
            markers.clear();
        }
        if (markerTextList != null && markerTextList.size() > 0) {
            markerTextList.clear();
        }
        if (latLngs != null && latLngs.size() > 0) {
            latLngs.clear();
        }
        descriptor = null;

        if (mBaiduMap != null) {
            mBaiduMap.clear();
        }
        initMap();
        getList();
    }

    /**
     * Default zoom that the return button and area changes reset zoomLevel to.
     */
    private float defaultZoomLevel = 12;

    private float zoomLevel = defaultZoomLevel;


    /**
     * Returns at once while no local lat is saved; otherwise needs local lat, lon and the scaling
     * rank saved as numeric strings. Double.valueOf and
     * Float.valueOf throw NumberFormatException on empty or other text.
     */
    private void initMap() {
        if (TextUtils.isEmpty(SettingPre.getLocalLat())) {
            return;
        }
        LatLng latLng = new LatLng(Double.valueOf(SettingPre.getLocalLat()), Double.valueOf(SettingPre.getLocalLon()));

        MapStatus.Builder builder = new MapStatus.Builder();
        builder.target(latLng).zoom(Float.valueOf(SettingPre.getMapScalingRank()));
        // Animates with the default duration, unlike the locate button, which uses 1000 ms.
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));

    }


    /**
     * A null latitude returns at once; otherwise both strings must parse as numbers. A single
     * result is shown at zoom 18 with labels on.
     */
    public void setSearchReturn(String latitude, String longitude) {
        if (latitude == null) {
            return;
        }
        zoomLevel = 18;
        isShowText = true;
        LatLng latLng = new LatLng(Double.valueOf(latitude), Double.valueOf(longitude));
        locateFullMap(latLng, zoomLevel);
    }


    /**
     * Switches the base map and the custom style together and stores the choice in both custom
     * flags; satellite turns labels off and normal turns them on, taking effect on the next draw.
     */
    public void setAroundMapType(boolean isSatellite) {
        if (isSatellite) {
            TextureMapView.setMapCustomEnable(true);
            mBaiduMap.setMapType(BaiduMap.MAP_TYPE_SATELLITE);
            isShowText = false;
            isCustomMap = true;
            SettingPre.setCustom(true);
            SettingPre.setCustom2(true);
        } else {
            TextureMapView.setMapCustomEnable(false);
            mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
            isShowText = true;
            isCustomMap = false;
            SettingPre.setCustom(false);
            SettingPre.setCustom2(false);
        }
    }



    /**
     * Search event from another screen: takes the keywords and ids, sets isSearch so the next
     * onHiddenChanged only clears the digest, and reloads the markers.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventSearch event) {
        keywords = event.getKeyworks();
        selectPopTypeId = event.getSelectPopTypeId();
        selectPopRankId = event.getSelectPopRankId();
        isSearch = true;
        initMarker();
        Logger.e("onEventMainThread");
    }

    /**
     * After login markers reload only while the change flag is set, i.e. after initMarker and
     * before onStop, hiding or the end of initChangeMap clear it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventLogin(EventLogin event) {
        if (SettingPre.getChangeEnt()) {
            aroundMapResponseDigest = "";
            initMarker();
            Logger.e("onEventLogin");
        }

    }

    /**
     * An ent choice clears the digest so the result is drawn, and applies the change through
     * initChangeMap.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventChooseEnt(EventChooseEnt event) {
        aroundMapResponseDigest = "";
        initChangeMap();
    }

    /**
     * Warns before navigation: with footprints it reports their count as a sign of reliability,
     * without any it asks the user to verify on site. Confirming opens a chooser of two map apps
     * with the point's name, coordinates and address.
     */
    public void showDialogMap(String relicPointName, String latitude, String longitude, String address) {
        MessageDialog messageDialog = new MessageDialog(RelicMapFragment.this.getActivity());
        if (hasFootCount > 0) {
            messageDialog.getDialog("提示", "该文保点有" + hasFootCount + "个人去现场留过足迹，位置相对可靠。\n\n注意：现场导航依赖第三方地图工具，且野外环境复杂，导航路线只做参考之用。");
        } else {
            messageDialog.getDialog("提示", "该文保点还没有人现场留过足迹，位置错误可能性高，欢迎您到现场核实：\n\n" +
                            "1、 如果正确，请留下现场足迹以提高位置可靠性，谢谢。\n" +
                            "2、 如果错误，请通过反馈功能为平台提供正确的位置，谢谢。\n\n" +
                            "注意：现场导航依赖第三方地图工具，且野外环境复杂，导航路线只做参考之用。"
            );
        }

        messageDialog.seteditDialogListener(new MessageDialog.MessageDialogListener() {
            @Override
            public void sure() {
                PopUpUtil.showMapType(RelicMapFragment.this.getActivity(), mViewTop, "百度地图", "高德地图",relicPointName,latitude,longitude,address);
            }

            @Override
            public void cancel() {

                messageDialog.dismiss();
            }
        });

    }


}
