/*
 * Lets the user confirm a position on a Baidu map: whenever a camera move ends, the map center
 * becomes the candidate point and is reverse-geocoded into the address label. A location client
 * started in initData reports a fix every 2000 ms. Each fix updates the coordinate, altitude and
 * accuracy text and icon, redraws a marker at the device and, when relic detail JSON arrived in
 * the intent, redraws a second marker at the relic. The isFirst flag, shared by both marker
 * methods, lets only the first fix zoom the camera. Next either returns the center to the caller
 * or opens UIFindTwo and relays its result.
 */
package com.obvotix.antique.ui.home;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.google.gson.Gson;
import com.obvotix.antique.R;
import com.obvotix.antique.application.MyBaseActivity;
import com.obvotix.antique.entity.response.around.RelicPointDetailResponse;
import com.obvotix.antique.util.GPSUtil;
import com.obvotix.antique.util.SettingPre;
import com.obvotix.baseProject.util.UIUtils;
import com.obvotix.baseProject.widget.AutoImageView;
import com.obvotix.antique.util.map.LocalUtil;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class UIChooseLng extends MyBaseActivity implements RadioGroup.OnCheckedChangeListener {
    /**
     * ButterKnife fills these views; UIChooseLng_ViewBinding assigns them directly, so they must
     * not be private.
     */
    @BindView(R.id.tv_lat)
    TextView tvLat;
    @BindView(R.id.tv_lon)
    TextView tvLon;
    @BindView(R.id.bmapView)
    TextureMapView bmapView;
    @BindView(R.id.rg_find_map)
    RadioGroup rgFindMap;
    @BindView(R.id.img_action_left)
    AutoImageView imgActionLeft;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.btn_next)
    Button btnNext;
    @BindView(R.id.tv_map_status)
    TextView tvMapStatus;
    @BindView(R.id.iv_gps_status)
    ImageView ivGpsStatus;

    private boolean isSatellite = true;
    /**
     * Map center after the most recent finished camera change; it stays null until the first
     * change ends, and Next does nothing while it is null.
     */
    private LatLng findLatlng;
    private LocationClient mLocClient;
    /**
     * Created with the activity and registered in setLocalBaiDu before the client starts.
     */
    private LocalServiceListener localServiceListener = new LocalServiceListener();

    BaiduMap baiduMap;
    private boolean isFirstLocal;
    /**
     * Written both by each location fix and by each map tap, so it holds whichever came last.
     */
    private LatLng latLng;
    /**
     * Shared by setMark and addMarkerRelic so that only one initial zoom animation runs, whichever
     * mode the screen is in.
     */
    private boolean isFirst = true;

    /**
     * Non-null only when the intent carried relic detail JSON; it chooses which marker the first
     * zoom targets and what Next does.
     */
    private RelicPointDetailResponse relicPointDetailResponse;
    /**
     * Address from the last successful reverse geocode; it is still null if Next is pressed before
     * any lookup has answered.
     */
    private String address;

    @Override
    protected void initView() {
        setContentView(R.layout.ui_choose_lng);
        ButterKnife.bind(this);
        initTitle("确认文保点位置");

        // Hands btnNext to UIUtils.setBtnAble only after a 2000 ms delay.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                UIUtils.setBtnAble(btnNext);
            }
        }, 2000);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        baiduMap = bmapView.getMap();
        // Two entry modes: with relic detail JSON the screen works against that relic; without it
        // the caller's lat and lon strings are shown in the two text views as given.
        String aroundMapDetailResponseString = getIntent().getStringExtra("aroundMapDetailResponse");

        if (TextUtils.isEmpty(aroundMapDetailResponseString)) {
            String lat = getIntent().getStringExtra("lat");
            String lon = getIntent().getStringExtra("lon");

            tvLat.setText(lat);
            tvLon.setText(lon);
        } else {

            relicPointDetailResponse = new Gson().fromJson(aroundMapDetailResponseString, RelicPointDetailResponse.class);
        }

        // Location updates start here, before the map listeners below are set, so a fix can arrive
        // before they exist.
        setLocalBaiDu();

        rgFindMap.setOnCheckedChangeListener(this);
        setAroundMapType(true);
        imgActionLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The custom-map switch is a static call on TextureMapView, so it is turned off on
                // every exit path (here, onBackPressed and onDestroy) and not left on after this
                // screen.
                TextureMapView.setMapCustomEnable(false);
                finish();
            }
        });
        baiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                // A tap recenters the camera on the tapped point at zoom 18; when that animation
                // ends, onMapStatusChangeFinish geocodes the new center.
                UIChooseLng.this.latLng = latLng;
                MapStatus mMapStatus = new MapStatus.Builder()
                        .target(latLng)
                        .zoom(18)
                        .build();
                //定义MapStatusUpdate对象，以便描述地图状态将要发生的变化
                MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
                //改变地图状态
                baiduMap.animateMapStatus(mMapStatusUpdate);
            }

            @Override
            public void onMapPoiClick(MapPoi mapPoi) {

            }
        });


        baiduMap.setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {
                // The static custom-map switch is turned on only once the map has finished
                // loading.
                TextureMapView.setMapCustomEnable(true);
            }
        });
        baiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {

            }

            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus, int i) {

            }

            @Override
            public void onMapStatusChange(MapStatus mapStatus) {

            }

            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {
                // Every finished pan, zoom or animation makes the new center the candidate and
                // starts a fresh GeoCoder, so quick moves start several lookups and the label
                // shows whichever answers last.
                findLatlng = mapStatus.target;
                getData(findLatlng);
            }
        });
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Ignores a tap that UIUtils.isFastDoubleClick reports as a fast double click.
                if (UIUtils.isFastDoubleClick()) {
                    return;
                }
                if (findLatlng == null) {
                    return;
                }
                // Relic mode returns the raw center as doubles under "lat" and "lon"; otherwise
                // the center, rounded by GPSUtil.retain6, and the address go to UIFindTwo with
                // request code 0.
                if (relicPointDetailResponse != null) {
                    Intent intent = new Intent();
                    intent.putExtra("lat", findLatlng.latitude);
                    intent.putExtra("lon", findLatlng.longitude);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("address", address);
                    bundle.putDouble("lat", GPSUtil.retain6(findLatlng.latitude));
                    bundle.putDouble("lon", GPSUtil.retain6(findLatlng.longitude));
                    startActivityForResult(UIChooseLng.this, UIFindTwo.class, 0, bundle);
                }
            }
        });
        // Copies the style asset into internal storage and points this map view at the copy; the
        // style is switched on here and then toggled by setAroundMapType.
        String customMap = getCustomStyleFilePath(this, "custom_config_dark.json");
        bmapView.setMapCustomStylePath(customMap);
        bmapView.setMapCustomStyleEnable(true);
    }


    /**
     * Returns early once onDestroy has nulled baiduMap. clear() removes every overlay, including
     * the relic marker, which the location listener adds again right after this call.
     */
    public void setMark(LatLng latlng) {
        if (baiduMap == null) {
            return;
        }

        baiduMap.clear();

        //构建Marker图标
        BitmapDescriptor bitmap = BitmapDescriptorFactory
                .fromResource(R.drawable.wodeweizhi);
        //构建MarkerOption，用于在地图上添加Marker
        MarkerOptions option = new MarkerOptions()
                .position(latlng)
                .icon(bitmap)
                .title("11111111111111111111");
        //在地图上添加Marker，并显示
        baiduMap.addOverlay(option);
        bitmap.recycle();
        // Only the no-relic mode zooms to the device here; in relic mode addMarkerRelic performs
        // the first zoom toward the relic instead.
        if (relicPointDetailResponse == null && isFirst) {
            MapStatus mMapStatus = new MapStatus.Builder()
                    .target(latlng)
                    .zoom(21)
                    .build();
            //定义MapStatusUpdate对象，以便描述地图状态将要发生的变化
            MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
            //改变地图状态
            baiduMap.animateMapStatus(mMapStatusUpdate);
            isFirst = false;
        }
    }


    /**
     * Builds the marker icon from an inflated layout whose label and image are set before
     * BitmapDescriptorFactory.fromView renders it.
     */
    public void addMarkerRelic(LatLng latLngRelic, String head) {
        View view;
        view = View.inflate(this, R.layout.view_feedback_marker, null);
        ImageView img_head = (ImageView) view.findViewById(R.id.iv_marker);
        TextView textView = (TextView) view.findViewById(R.id.tv_marker);
        textView.setText("当前位置");
        img_head.setImageDrawable(getResources().getDrawable(R.drawable.dingweilan));

        //构建MarkerOption，用于在地图上添加Marker
        MarkerOptions option = new MarkerOptions()
                .position(latLngRelic);
        BitmapDescriptor bitmap1 = BitmapDescriptorFactory.fromView(view);
        option.icon(bitmap1)
                .title("lead");
        //在地图上添加Marker，并显示
        baiduMap.addOverlay(option);
        // In relic mode the first fix zooms to the relic at level 21 and clears isFirst, so later
        // fixes leave the camera alone.
        if (relicPointDetailResponse != null && isFirst) {
            MapStatus mMapStatus = new MapStatus.Builder()
                    .target(latLngRelic)
                    .zoom(21)
                    .build();
            //定义MapStatusUpdate对象，以便描述地图状态将要发生的变化
            MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
            //改变地图状态
            baiduMap.animateMapStatus(mMapStatusUpdate);
            isFirst = false;
        }
    }

    @Override
    protected void onDestroy() {
        // The location client is stopped only if it was started; the map is torn down before its
        // fields are nulled.
        if (mLocClient != null && mLocClient.isStarted()) {
            mLocClient.stop();
            mLocClient.disableLocInForeground(false);
        }
        baiduMap.setMyLocationEnabled(false);
        bmapView.setMapCustomStyleEnable(false);
        TextureMapView.setMapCustomEnable(false);
        baiduMap.clear();
        bmapView.onDestroy();
        bmapView = null;
        baiduMap = null;
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // Ids other than rb_map and rb_satellite are ignored.
        switch (checkedId) {
            case R.id.rb_map:
                setAroundMapType(false);
                break;
            case R.id.rb_satellite:
                setAroundMapType(true);
                break;
        }
    }

    /**
     * Satellite mode turns the dark custom style on, both the static switch and this view's own
     * flag; normal mode turns both off, so the style only appears over satellite imagery.
     */
    public void setAroundMapType(boolean isSatellite) {

        if (isSatellite) {
            TextureMapView.setMapCustomEnable(true);
            baiduMap.setMapType(BaiduMap.MAP_TYPE_SATELLITE);
            bmapView.setMapCustomStyleEnable(true);
        } else {
            TextureMapView.setMapCustomEnable(false);
            baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
            bmapView.setMapCustomStyleEnable(false);
        }
    }

    /**
     * Copies custom_config_dark.json from the assets into the files directory and registers its
     * path through the static TextureMapView.setCustomMapStylePath.
     */
    public void setMapCustomFile(Context context, String PATH) {
        InputStream inputStream = null;
        FileOutputStream outputStream = null;
        try {
            inputStream = getAssets().open("custom_config_dark.json");
            byte[] b = new byte[inputStream.available()];
            inputStream.read(b);

            String moduleName = getFilesDir().getAbsolutePath();
            File file = new File(moduleName + "/custom_config_dark.json");
            // An existing copy is deleted and written again, so each call replaces the file with
            // the current asset.
            if (file.exists()) {
                file.delete();
            }
            file.createNewFile();
            outputStream = new FileOutputStream(file);
            outputStream.write(b);

            Log.i("Arround", "setCustomMapStylePath->  " + moduleName + "/custom_config_dark.json");
            TextureMapView.setCustomMapStylePath(moduleName + "/custom_config_dark.json");

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Both streams are closed here whether or not the copy succeeded; close failures are
            // only printed.
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onBackPressed() {
        TextureMapView.setMapCustomEnable(false);
        finish();
    }

    /**
     * Each call creates its own GeoCoder; the callback destroys it before checking the result, so
     * an instance is released even when the lookup fails.
     */
    private void getData(LatLng latLng) {
        // 初始化搜索模块，注册事件监听
        final GeoCoder mSearch = GeoCoder.newInstance();

        OnGetGeoCoderResultListener listener = new OnGetGeoCoderResultListener() {
            // 反地理编码查询结果回调函数
            @SuppressLint("SetTextI18n")
            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                mSearch.destroy();
                // A null or failed result leaves both the label and address unchanged.
                if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                    return;
                }
                address = result.getAddress();
                tvAddress.setText(result.getAddress());
                Logger.e("bdLocation1" + result.getAddressDetail().province);
            }

            // 地理编码查询结果回调函数
            @Override
            public void onGetGeoCodeResult(GeoCodeResult result) {

                if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                    return;
                }


            }
        };
        // 设置地理编码检索监听者
        mSearch.setOnGetGeoCodeResultListener(listener);

        mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(latLng));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Relays UIFindTwo's "latitude" and "longitude" string extras plus "hasData"; this is a
        // different key set from the doubles returned in relic mode. Any request code is accepted,
        // and results that are not OK or carry no data are ignored.
        if (resultCode == RESULT_OK && data != null) {
            Intent intent = new Intent();
            intent.putExtra("hasData", "true");
            intent.putExtra("latitude", data.getStringExtra("latitude"));
            intent.putExtra("longitude", data.getStringExtra("longitude"));
            setResult(RESULT_OK, intent);
            finish();
        }
    }


    public void setLocalBaiDu() {
        // 定位初始化
        mLocClient = new LocationClient(getApplicationContext());

        // The listener is registered before start so the first fix is not missed.
        mLocClient.registerLocationListener(localServiceListener);
        // 设置定位参数
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        // 设置是否打开gps进行定位
        option.setOpenGps(true);
        // 设置坐标系，目前支持以下坐标系：gcj02ll 国测局（国家测绘局）经纬度坐标系，bd09 百度墨卡托坐标系， bd09ll 百度经纬度坐标系
        option.setCoorType("bd09ll");
        // 设置扫描间隔，单位是毫秒 当<1000(1s)时，定时定位无效
        option.setScanSpan(2000);
        // 设置是否需要地址信息
        option.setIsNeedAddress(true);
        // The options must be set before start() for this session to use them.
        option.disableCache(false);
        mLocClient.setLocOption(option);
        mLocClient.start();


    }


    public class LocalServiceListener implements BDLocationListener {


        @SuppressLint("SetTextI18n")
        @Override
        public void onReceiveLocation(BDLocation location) {
            // Null fixes and fixes that LocalUtil.isLocated rejects leave the status text, markers
            // and SettingPre untouched.
            if (location == null || !LocalUtil.isLocated(location)) {
                return;
            }


            String lat = String.valueOf(location.getLatitude());
            String lon = String.valueOf(location.getLongitude());
            // Every accepted fix overwrites the stored coordinates as decimal strings.
            SettingPre.setLat(lat);
            SettingPre.setLon(lon);

            String lat_weisu = "", lon_jindu = "";
            // Hemisphere suffix by sign: 39.9 becomes "39.9°N" and 116.4 becomes "116.4°E", while
            // -33.8 becomes "-33.8°S" with its sign kept; exactly 0 takes S or W because the test
            // is > 0.
            if (location.getLatitude() > 0) {
                lat_weisu = location.getLatitude() + "°N";
            } else {
                lat_weisu = location.getLatitude() + "°S";
            }
            if (location.getLongitude() > 0) {
                lon_jindu = location.getLongitude() + "°E";
            } else {
                lon_jindu = location.getLongitude() + "°W";
            }

            // Both values are truncated toward zero, so an altitude of 52.9 shows as 52 m.
            int altitude = ((int) location.getAltitude());
            int radius = ((int) location.getRadius());
            tvMapStatus.setText(lon_jindu + "," + lat_weisu + " 海拔 " + altitude + "m 误差范围 " + radius + "m ");

            // 按定位误差半径选择GPS状态图标
            int drawble = R.drawable.hongse_gps;
            // Icon by accuracy radius: below 30 m picks lvse_gps, 30 to 99 m picks huangse_gps,
            // 100 m and above picks hongse_gps; for example 45.7 truncates to 45 and picks
            // huangse_gps.
            if (radius < 30) {
                drawble = R.drawable.lvse_gps;
            } else if (radius >= 30 && radius < 100) {
                drawble = R.drawable.huangse_gps;
            } else if (radius >= 100) {
                drawble = R.drawable.hongse_gps;
            }

            ivGpsStatus.setImageDrawable(getResources().getDrawable(drawble));

            latLng = new LatLng(location.getLatitude(),
                    location.getLongitude());
            // The map is cleared and redrawn on every fix, about every 2000 ms.
            setMark(latLng);

            if (relicPointDetailResponse != null) {
                // The relic marker uses the coordinates from the parsed JSON and is added after
                // setMark, because setMark clears all overlays.
                LatLng latLngRelic = new LatLng(relicPointDetailResponse.getData().getLatitude(), relicPointDetailResponse.getData().getLongitude());
                addMarkerRelic(latLngRelic, relicPointDetailResponse.getData().getCover().getUrl());
            }
            Logger.e(location.getCity() + "丶" + location.getProvince() + "丶" + location.getAddrStr() + "丶" + location.getCityCode());

        }

    }


    //获取自定义地图主题
    private String getCustomStyleFilePath(Context context, String customStyleFileName) {
        // Returns the files directory path joined with the asset name; it returns null only when
        // closing a stream throws.
        InputStream inputStream = null;
        FileOutputStream outputStream = null;
        String parentPath = null;
        try {
            inputStream = context.getAssets().open(customStyleFileName);
            byte[] b = new byte[inputStream.available()];
            inputStream.read(b);

            parentPath = context.getFilesDir().getAbsolutePath();
            File customStyleFile = new File(parentPath + "/" + customStyleFileName);
            // The copy is deleted and rewritten on each call, so the map always reads the current
            // asset.
            if (customStyleFile.exists()) {
                customStyleFile.delete();
            }
            customStyleFile.createNewFile();
            outputStream = new FileOutputStream(customStyleFile);
            outputStream.write(b);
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
}
