/*
 * Shows footprint records near the map centre as round photo markers on a Baidu map, with a detail
 * panel for the one tapped. initData sets up the location client, listeners, map type and style.
 * The first usable location fix moves the map to the user, and each finished map movement starts a
 * 2-second timer. The timer reloads page 0 of nearby footprints, and getList then clears the map
 * and redraws every entry through setMapData, addMarker and drawMapSpot. mList and latLngs are
 * parallel by index, and markers fills asynchronously as Glide finishes loading each marker photo.
 */
package com.obvotix.antique.ui.foot;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.inner.Point;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.obvotix.antique.R;
import com.obvotix.antique.application.MyBaseActivity;
import com.obvotix.antique.entity.response.home.HomeFootDetailResponse;
import com.obvotix.antique.entity.response.user.FootPrintResponse;
import com.obvotix.antique.entity.resquest.around.MapPointNearByRequest;
import com.obvotix.antique.entity.resquest.common.PageInfo;
import com.obvotix.antique.http.impl.AntiqueApi;
import com.obvotix.antique.http.impl.UserApi;
import com.obvotix.antique.util.PhotoSettingUtil;
import com.obvotix.antique.util.SettingPre;
import com.obvotix.baseProject.http.MySubscriber;
import com.obvotix.baseProject.util.DialogUtil;
import com.obvotix.baseProject.util.NetworkUtil;
import com.obvotix.baseProject.util.StringUtils;
import com.obvotix.baseProject.util.TimeUtils;
import com.obvotix.baseProject.util.UIUtils;
import com.obvotix.antique.util.map.LocalUtil;
import com.orhanobut.logger.Logger;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class UIFootMap extends MyBaseActivity {
    @BindView(R.id.bmapView)
    TextureMapView mapView;
    @BindView(R.id.tv_relic_name)
    TextView mTvRelicName;
    @BindView(R.id.iv_user_icon)
    CircleImageView mIvUserIcon;
    @BindView(R.id.tv_userName)
    TextView mTvUserName;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_date)
    TextView mTvDate;
    @BindView(R.id.iv_relic_point)
    ImageView mIvRelicPoint;
    @BindView(R.id.view_top)
    View mViewTop;
    @BindView(R.id.tv_change)
    TextView mTvChange;
    @BindView(R.id.ll_bottom)
    LinearLayout mLlBottom;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    private String detailId;
    private String id;
    private boolean isFinish;

    /**
     * initData dereferences mapView, mLlBottom and the other bound views, so the layout must be
     * set and bound before it runs.
     */
    @Override
    protected void initView() {
        setContentView(R.layout.ui_foot_map);
        ButterKnife.bind(this);
        initTitle("足迹地图");
    }

    BaiduMap mBaiduMap;
    private MyLocationConfiguration.LocationMode mCurrentMode;
    BitmapDescriptor mCurrentMarker;
    private MyLocationData locData;
    LocationClient mLocClient;
    /**
     * Receives location fixes from mLocClient; it centres the map on the first usable fix and then
     * stops the client.
     */
    public MyLocationListenner myListener = new MyLocationListenner();
    private List<String> urlList;
    /**
     * Page index of the nearby-footprint query: incremented by the change button, reset to 0 on
     * the last page and by each timer reload.
     */
    private int number;

    private float zoomLevel;
    /**
     * Index i here matches index i of mList, which lets the marker click handler find the position
     * of a given entry.
     */
    private List<LatLng> latLngs;
    /**
     * Holds only markers added during a full redraw; its size reaching mList's size means every
     * photo has loaded.
     */
    private List<Marker> markers;
    private List<FootPrintResponse.DataBean> mList;
    private double latCenter;
    private double lonCenter;
    private List<FootPrintResponse.DataBean> mDatas;
    private PageInfo pageInfo;
    private PageInfo.FiltersBean mFiltersBean;
    LatLng restartLatLng;
    int pos = 0;
    /**
     * Delays the reload after a map movement; any new movement, marker click or page change
     * cancels it, so only a map left still for 2 seconds triggers getList(0).
     */
    private CountDownTimer timer;
    private int mCurrentDirection = 0;
    /**
     * Centre sent with each nearby query; set by the first location fix and by every finished map
     * movement.
     */
    private double mCurrentLat = 0.0;
    private double mCurrentLon = 0.0;
    private BitmapDescriptor descriptor;
    private Double lastX = 0.0;
    private boolean isFirstLoc = true;//第一次定位标志
    private String distance = "3000";//搜索半径

    @Override
    protected void initData(Bundle savedInstanceState) {
        mDatas = new ArrayList<>();
        markers = new ArrayList<>();
        mList = new ArrayList<>();
        latLngs = new ArrayList<>();
        mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;
        mBaiduMap = mapView.getMap();
        mBaiduMap.setMyLocationEnabled(true);
        mLocClient = new LocationClient(this);
        mLocClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);// 打开gps
        option.setCoorType("bd09ll"); // 设置坐标类型
        // The scan span requests a fix every 10 seconds, but the listener stops the client after
        // its first located fix, so in practice it yields one usable position.
        option.setScanSpan(10000);
        option.disableCache(false);
        mLocClient.setLocOption(option);
        mLocClient.start();
        mapView.setMapCustomEnable(false);
        mapView.showZoomControls(false);
        mCurrentMarker = BitmapDescriptorFactory.fromResource(R.drawable.wodeweizhi);
        // NORMAL mode with direction enabled keeps the map from following the user, and draws the
        // custom icon at the reported position.
        mBaiduMap.setMyLocationConfiguration(new MyLocationConfiguration(mCurrentMode, true, mCurrentMarker));
        mapView.getMap().setOnMapStatusChangeListener(mOnMapStatusChangeListener);
        mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // If more markers are tracked than entries are loaded, the click is left unhandled
                // by returning false.
                if (markers.size() > mList.size()) {
                    Logger.e(markers.size() + "");
                    return false;
                }
                if (!NetworkUtil.hasNetwork(UIUtils.getContext())) {
                    showToast("足迹详情需要联网才能查看！");
                    return false;
                }
                // Every entry is redrawn on a click. For example, with three entries and a tap on
                // the second, index 1 is drawn with a green border and indexes 0 and 2 with white
                // borders. This loop reads mList and latLngs by the markers index, so it depends
                // on the size guard above.
                for (int i = 0; i < markers.size(); i++) {
                    Bundle bundle = marker.getExtraInfo();
                    // The "sign" value is the footprint id that addMarker stored in the marker's
                    // extra bundle.
                    id = bundle.getString("sign");
                    if (StringUtils.isEquals(id, mList.get(i).getId())) {
                        detailId = mList.get(i).getId();
                        showFootDetail(mList.get(i).getId());
                        // A pending reload would clear the map and drop the highlighted marker
                        // while its detail is being shown.
                        if (timer != null) {
                            timer.cancel();
                        }
                        // Passing the clicked marker makes addMarker draw with isAdd false, so the
                        // markers list does not grow and the size check above keeps holding. An
                        // entry without photos passes an empty url.
                        addMarker(latLngs.get(i), firstPhotoUrl(mList.get(i)), mList.get(i).getId(), true, marker);
                    } else {
                        addMarker(latLngs.get(i), firstPhotoUrl(mList.get(i)), mList.get(i).getId(), false, marker);
                    }
                }
                return true;
            }
        });
        mTvChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Loads the next page around the current centre; the pending timer is cancelled so
                // it cannot reset the list back to page 0.
                number++;
                getList(number);
                if (timer != null) {
                    timer.cancel();
                }
            }
        });
        mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                // Tapping empty map dismisses the detail panel.
                if (mLlBottom.getVisibility() == View.VISIBLE) {
                    mLlBottom.setVisibility(View.GONE);
                }
            }

            @Override
            public void onMapPoiClick(MapPoi mapPoi) {

            }
        });
        // The panel stays hidden until showFootDetail succeeds.
        mLlBottom.setVisibility(View.GONE);
        // Centres on the stored location and zoom before any location fix arrives.
        initMap();
        // An explicit "卫星" setting selects satellite and "普通" selects normal; any other value
        // falls back to the default-satellite preference. Each branch also writes the matching
        // custom flag back.
        if (TextUtils.equals("卫星", SettingPre.getMapSetting())) {
            mapView.setMapCustomEnable(true);
            mBaiduMap.setMapType(BaiduMap.MAP_TYPE_SATELLITE);
            SettingPre.setCustom(true);
        } else if (TextUtils.equals("普通", SettingPre.getMapSetting())) {
            mapView.setMapCustomEnable(false);
            mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
            SettingPre.setCustom(false);
        } else {
            if (SettingPre.getIsDefaultShowSatelliteMap()) {
                mapView.setMapCustomEnable(true);
                mBaiduMap.setMapType(BaiduMap.MAP_TYPE_SATELLITE);
                SettingPre.setCustom(true);
            } else {
                mapView.setMapCustomEnable(false);
                mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
                SettingPre.setCustom(false);
            }
        }
        // The style lives in assets, but the map view takes a file path, so the asset is first
        // copied into internal storage.
        String customMapStylePath = getCustomStyleFilePath(this, "custom_config_dark.json");
        mapView.setMapCustomStylePath(customMapStylePath);
        mapView.setMapCustomStyleEnable(true);
    }

    /**
     * Fetches the footprint by id and fills the bottom panel; the panel only becomes visible on
     * success, and a failure just shows a toast.
     */
    public void showFootDetail(String id) {
        UserApi.getFoot(id).subscribe(new MySubscriber<HomeFootDetailResponse>() {
            @Override
            protected void error(int code) {
                showToast("足迹详情加载失败");
            }

            @Override
            protected void onSuccess(HomeFootDetailResponse response) {
                mLlBottom.setVisibility(View.VISIBLE);
                if (response.getData().getUser() != null) {
                    PhotoSettingUtil.photoSetting(mContext, 200, mIvUserIcon, response.getData().getUser().getLogo(), R.drawable.empty_logo, false);
                    mTvUserName.setText(response.getData().getUser().getNickname());
                } else {
                    mIvUserIcon.setImageResource(R.drawable.my_default);
                }
                mTvTitle.setText(response.getData().getDescription());
                // An action date of 0 is treated as unset, so the creation time is shown instead.
                if (response.getData().getActionDate() == 0) {
                    mTvDate.setText(TimeUtils.millis2String(response.getData().getCreateDate()));
                } else {
                    mTvDate.setText(TimeUtils.millis2String(response.getData().getActionDate()));
                }
                mTvRelicName.setText(response.getData().getRelicPoint().getComplexName());
                if (response.getData().getPhotoList().size() > 0) {
                    // The query string asks the image server for a copy 400 pixels wide, so the
                    // full-size photo is not downloaded.
                    Glide.with(UIFootMap.this).load(response.getData().getPhotoList().get(0).getUrl() + "?x-oss-process=image/resize,w_400,limit_0")
                            .error(R.drawable.logo_nj)
                            .placeholder(R.drawable.logo_nj)

                            .into(mIvRelicPoint);
                } else {
                    mIvRelicPoint.setImageResource(R.drawable.empty_logo);
                }
                // Type "site" gets the green 现场 label; any other type gets the orange 历史 label.
                if (TextUtils.equals("site", response.getData().getType())) {
                    tvStatus.setText("现场");
                    tvStatus.setBackground(getResources().getDrawable(R.color.green3));
                } else {
                    tvStatus.setText("历史");
                    tvStatus.setBackground(getResources().getDrawable(R.color.color_datalib_orange));

                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({R.id.ll_bottom, R.id.ll_change, R.id.tv_change})
    public void onViewClicked(View view) {
        Bundle bundle = new Bundle();
        if (!UIUtils.isFastDoubleClick()) {
            switch (view.getId()) {
                // Opens the full detail screen for the footprint whose panel was last filled.
                case R.id.ll_bottom:
                    bundle.putString("id", detailId);
                    startActivity(this, UIFootDetail.class, bundle);
                    break;
                // Hides the panel and requests the last clicked id again; showFootDetail shows the
                // panel once more on success.
                case R.id.ll_change:
                    if (mLlBottom.getVisibility() == View.VISIBLE) {
                        mLlBottom.setVisibility(View.GONE);
                    }
                    showFootDetail(id);
                    break;
                case R.id.tv_change:
                    break;
            }
        }
    }

    /**
     * Queries footprints within the distance radius of mCurrentLat/mCurrentLon for the given page,
     * and redraws the map only when that page has data.
     */
    public void getList(final int currentPage) {
        MapPointNearByRequest param = new MapPointNearByRequest();
        param.setDistance(distance);
        param.setLatitude(mCurrentLat);
        param.setLongitude(mCurrentLon);
        if (pageInfo == null) {
            pageInfo = new PageInfo();
        }
        if (mFiltersBean == null) {
            mFiltersBean = new PageInfo.FiltersBean();
        }
        pageInfo.setPageIndex(currentPage);
        AntiqueApi.getFootNearByList(param, pageInfo).subscribe(new MySubscriber<FootPrintResponse>() {

            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            protected void error(int code) {
                // Code 2 is reported as "no footprints in this area"; every error code also closes
                // the loading dialog.
                if (code == 2) {
                    showToast("此区域没有足迹");
                }
                DialogUtil.dissMissLoadingDialog();
            }

            @Override
            protected void onSuccess(FootPrintResponse response) {
                // This check assumes 10 footprints per page. For example, with a total of 25, page
                // 1 gives 10 > 15, which is false, and page 2 gives 20 > 15, which is true. On
                // page 2 number resets to 0, so the next click starts over, although the page just
                // received is still drawn.
                if (number * 10 > response.getTotal() - 10) {
                    number = 0;
                    showToast("已经是最后一页足迹");
                    DialogUtil.dissMissLoadingDialog();
                }
                // An empty page leaves the markers already on the map untouched.
                if (response.getData().size() > 0) {
                    markers.clear();
                    latLngs.clear();
                    descriptor = null;
                    // Clearing removes every overlay, so the previous page's markers disappear
                    // before the new ones load in.
                    mBaiduMap.clear();
                    mList.clear();
                    mList.addAll(response.getData());
                    setMapData(mList);
                }

            }
        });
    }

    /**
     * Rebuilds latLngs in the same order as mapData, keeping index i aligned with mList. Each
     * entry is drawn with a null marker, so every new overlay is recorded in markers.
     */
    public void setMapData(List<FootPrintResponse.DataBean> mapData) {
        markers.clear();
        latLngs = new ArrayList<>();
        DialogUtil.dissMissLoadingDialog();
        for (int i = 0; i < mapData.size(); i++) {
            LatLng lagLng = new LatLng(mapData.get(i).getLatitude(), mapData.get(i).getLongitude());
            int photoNumber = mapData.get(i).getPhotoList().size();
            latLngs.add(lagLng);
            addMarker(lagLng, firstPhotoUrl(mapData.get(i)), mapData.get(i).getId(), false, null);
        }
    }

    /**
     * Entries without photos yield an empty url, so drawMapSpot requests only the resize query
     * string.
     */
    private String firstPhotoUrl(FootPrintResponse.DataBean data) {
        return data.getPhotoList().isEmpty() ? "" : data.getPhotoList().get(0).getUrl();
    }

    /**
     * Stores the id under "sign" and the url under "url" for later clicks. A null marker means a
     * new overlay to track; a non-null marker means a redraw, with is choosing the green border.
     */
    public void addMarker(LatLng latLng, String url, String id, boolean is, Marker marker) {
        Bundle bundle = new Bundle();
        bundle.putString("sign", id);
        bundle.putString("url", url);
        if (marker != null) {
            if (is) {
                drawMapSpot(latLng, bundle, url, false, true, marker);
            } else {
                drawMapSpot(latLng, bundle, url, false, false, marker);
            }
        } else {
            drawMapSpot(latLng, bundle, url, true, false, marker);
        }
    }

    private CircleImageView img_head;

    /**
     * The overlay is added only inside the Glide callback, after the photo is in the inflated
     * view. An entry whose image never loads therefore gets no overlay and never counts toward
     * markers.
     */
    private void drawMapSpot(final LatLng latLng, final Bundle bundle, final String url, final boolean isAdd, final boolean isGreen, Marker marker) {
        img_head = null;
        Bitmap bitmapFlag = null;
        View view = View.inflate(this, R.layout.view_foot_marker, null);
        img_head = (CircleImageView) view.findViewById(R.id.iv_marker);
        final ImageView finalImg_head = img_head;
        final View finalView = view;
        // The selected marker gets a green border 11 wide; all others get a white border 10 wide.
        if (isGreen) {
            img_head.setBorderColor(0xFF00FF00);
            img_head.setBorderWidth(11);
        } else {
            img_head.setBorderColor(0xFFFFFFFF);
            img_head.setBorderWidth(10);
        }
        // The width shrinks with the photo setting; for example, a setting of 2 requests 200 / 2 =
        // 100 pixels.
        int photoSize = 200 / SettingPre.getPhotoSetting();
        String photoUrl = url + "?x-oss-process=image/resize,w_" + photoSize + ",limit_0";
        Glide.with(this).load(photoUrl).into(new SimpleTarget<GlideDrawable>() {
            @Override
            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                // For one fixed url, the bundled default logo is shown instead of the downloaded
                // image.
                if (TextUtils.equals(url, "http://img2.imgtn.bdimg.com/it/u=3588772980,2454248748&fm=27&gp=0.jpg")) {
                    finalImg_head.setImageResource(R.drawable.zujiditu_default_logo);
                    Logger.e("1111111'");
                } else {
                    finalImg_head.setImageDrawable(resource);
                }
                // The descriptor is taken from the view after its image is set, so the marker icon
                // includes the photo.
                descriptor = BitmapDescriptorFactory.fromView(finalView);
                // 构建MarkerOption，用于在地图上添加Marker

                MarkerOptions option = new MarkerOptions()
                        .position(latLng)
                        .icon(descriptor)
                        .extraInfo(bundle)
                        .perspective(true);
                // The callback can arrive after onDestroy has set mBaiduMap to null.
                if (mBaiduMap == null) {
                    return;
                }
                mBaiduMap.addOverlay(option);
                if (isAdd) {
                    markers.add((Marker) (mBaiduMap.addOverlay(option)));
                }
                // Once the last tracked marker arrives, the loading dialog is closed.
                if (markers.size() == mList.size()) {
                    DialogUtil.dissMissLoadingDialog();
                }
            }
        });

        if (bitmapFlag != null) {
            if (!bitmapFlag.isRecycled()) {
                bitmapFlag.isRecycled();
            }
        }
    }

    /**
     * Pauses map rendering and stops location requests while the screen is hidden.
     */
    @Override
    public void onPause() {
        mapView.onPause();
        mLocClient.stop();
        Logger.e("onPause");
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    /**
     * Movement start cancels any pending reload and hides the panel. Movement finish records the
     * new centre and schedules a reload.
     */
    BaiduMap.OnMapStatusChangeListener mOnMapStatusChangeListener = new BaiduMap.OnMapStatusChangeListener() {
        @Override
        public void onMapStatusChangeStart(MapStatus arg0) {
            if (timer != null) {
                timer.cancel();
            }
            if (mLlBottom.getVisibility() == View.VISIBLE) {
                mLlBottom.setVisibility(View.GONE);
            }
        }

        @Override
        public void onMapStatusChangeStart(MapStatus mapStatus, int i) {

        }

        @Override
        public void onMapStatusChange(MapStatus arg0) {

        }

        @Override
        public void onMapStatusChangeFinish(MapStatus mapStatus) {
            DisplayMetrics dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm);
            Point pty = new Point();
            pty.x = 0;
            pty.y = 0;
            int x = mapStatus.targetScreen.x;
            int y = mapStatus.targetScreen.y;
            // The new map centre becomes the centre of the next nearby query.
            mCurrentLat = mapStatus.target.latitude;
            mCurrentLon = mapStatus.target.longitude;
            Logger.e("distance" + distance);
            // Movements before the first fix, such as the initMap animation, do not load anything.
            // The animation to the first fix ends with isFirstLoc already false, so it triggers
            // the first load of page 0 about 2 seconds later.
            if (!isFirstLoc) {
                startCountDownTime(2);
            }
            zoomLevel = mapStatus.zoom;
        }
    };

    public class MyLocationListenner implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // Fixes that are null or not located are ignored, and so are fixes that arrive after
            // onDestroy has cleared mapView.
            if (location == null || mapView == null || !LocalUtil.isLocated(location))
                return;
            // Accuracy comes from the fix radius, and direction uses mCurrentDirection, which
            // stays 0 in this class.
            locData = new MyLocationData.Builder().accuracy(location.getRadius()).direction(mCurrentDirection)
                    .latitude(location.getLatitude()).longitude(location.getLongitude()).build();
            mBaiduMap.setMyLocationData(locData);
            restartLatLng = new LatLng(location.getLatitude(), location.getLongitude());
            // Only the first usable fix sets the query centre and animates the map to it at zoom
            // 15.
            if (isFirstLoc) {
                isFirstLoc = false;
                mCurrentLat = location.getLatitude();
                mCurrentLon = location.getLongitude();
                if (restartLatLng != null) {
                    MapStatus.Builder builder = new MapStatus.Builder();
                    builder.target(restartLatLng).zoom(15);
                    mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(
                            builder.build()));
                }
            }
            Logger.e(restartLatLng.latitude + "/" + restartLatLng.longitude);
            zoomLevel = mBaiduMap.getMapStatus().zoom;
            // restartLatLng was just assigned, so the client always stops after one usable fix.
            if (restartLatLng != null) {
                mLocClient.stop();
            }

        }

        public void onReceivePoi(BDLocation poiLocation) {
        }

    }

    /**
     * time is in seconds; only onFinish matters, and it always reloads page 0 and resets number
     * to match.
     */
    private void startCountDownTime(long time) {
        // The countdown ticks every second, but nothing is done on a tick.
        timer = new CountDownTimer(time * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                number = 0;
                getList(0);
                Logger.e("调用了：");
            }

        };
        timer.start();

    }

    /**
     * Location is stopped and the map cleared before the map view is destroyed. The map references
     * are then set to null, so late Glide callbacks and location fixes return early. Cancelling
     * the timer keeps getList from running after destroy.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 退出时销毁定位
        mLocClient.stop();
        // 关闭定位图层
        mBaiduMap.setMyLocationEnabled(false);
        mBaiduMap.clear();
        mapView.onDestroy();
        mapView = null;
        mBaiduMap=null;
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * The stored latitude, longitude and zoom are strings; Double.valueOf and Float.valueOf throw
     * NumberFormatException if they are not numeric.
     */
    private void initMap() {
        LatLng cenpt = new LatLng(Double.valueOf(SettingPre.getLocalLat()), Double.valueOf(SettingPre.getLocalLon()));
        MapStatus.Builder builder = new MapStatus.Builder();
        builder.target(cenpt).zoom(Float.valueOf(SettingPre.getMapScalingRank()));
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
    }

    /**
     * Reads the whole asset into memory, writes it into the app's files directory and returns that
     * path. It returns null if closing a stream fails.
     */
    private String getCustomStyleFilePath(Context context, String customStyleFileName) {
        InputStream inputStream = null;
        String moduleName = null;
        FileOutputStream outputStream = null;

        try {
            inputStream = context.getAssets()
                    .open(customStyleFileName);
            byte[] b = new byte[inputStream.available()];
            inputStream.read(b);

            moduleName = context.getFilesDir().getAbsolutePath();
            File file = new File(moduleName + "/" + customStyleFileName);
            // Any existing copy is deleted first, so each call writes a fresh copy of the asset.
            if (file.exists()) {
                file.delete();
            }
            file.createNewFile();

            outputStream = new FileOutputStream(file);
            outputStream.write(b);
        } catch (IOException e) {
            Log.e("CustomMapDemo", "Copy custom style file failed", e);
        } finally {
            try {
                if (null != inputStream) {
                    inputStream.close();
                }
                if (null != outputStream) {
                    outputStream.close();
                }
            } catch (IOException e) {
                Log.e("CustomMapDemo", "Close stream failed", e);
                return null;
            }
        }

        return moduleName + "/" + customStyleFileName;
    }

}
