/*
 * Shows cultural-relic points around the user on a satellite or plain map, with rank and category
 * filters and a detail popup for each point. Location fixes move the my-location dot, and the
 * first fix moves the map to a fixed default view and starts the first nearby query. Each finished
 * pan or zoom turns the visible area into a centre and a radius and calls getList again. getList
 * sends that centre, the radius and any chosen filters; on success it clears the map and hands the
 * points to setMapData, which draws one icon per point and stores the point id in the marker's
 * extra info. A marker tap looks that id up in mList and fetches the detail, which opens a bottom
 * popup with the distance, cover image, a favourite toggle and links to further screens, while
 * callbacks check mBaiduMap for null because onDestroyView clears it.
 */
package com.obvotix.antique.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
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
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.target.SimpleTarget;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.obvotix.antique.R;
import com.obvotix.antique.adapter.around.SelectRankPopAdapter;
import com.obvotix.antique.adapter.around.SelectTypePopAdapter;
import com.obvotix.antique.entity.response.antique.RankResponse;
import com.obvotix.antique.entity.response.antique.TypeResponse;
import com.obvotix.antique.entity.response.around.AroundMapDetailResponse;
import com.obvotix.antique.entity.response.around.AroundMapResponse;
import com.obvotix.antique.entity.response.common.SuccessResponse;
import com.obvotix.antique.entity.resquest.around.MapPointNearByRequest;
import com.obvotix.antique.entity.resquest.common.PageInfo;
import com.obvotix.antique.http.impl.AntiqueApi;
import com.obvotix.antique.http.impl.AroundApi;
import com.obvotix.antique.ui.around.UIUpFoot;
import com.obvotix.antique.ui.comm.UIUpPhoto;
import com.obvotix.antique.ui.home.UIProvideClues;
import com.obvotix.antique.ui.home.UISearchRelicDetail;
import com.obvotix.antique.util.BitmapUtil;
import com.obvotix.antique.util.DistanceUtil;
import com.obvotix.antique.util.HashUtil;
import com.obvotix.antique.util.NoFastClickUtil;
import com.obvotix.antique.util.PopUpUtil;
import com.obvotix.antique.util.SettingPre;
import com.obvotix.antique.util.showImage;
import com.obvotix.baseProject.fragment.BaseFragment;
import com.obvotix.baseProject.http.MySubscriber;
import com.obvotix.baseProject.util.StringUtils;
import com.obvotix.baseProject.util.UIUtils;
import com.obvotix.baseProject.widget.AutoImageView;
import com.obvotix.antique.util.map.LocalUtil;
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

/**
 * One instance serves three listener roles: it receives orientation sensor events for the location
 * arrow, changes of the map-type radio group, and item clicks from both filter adapters, and
 * onItemClick tells the two adapters apart by their type.
 */
public class AroundFragment extends BaseFragment implements SensorEventListener, RadioGroup.OnCheckedChangeListener, BaseQuickAdapter.OnItemClickListener {

    private static final String TAG = "AroundFragment";
    /**
     * Holds the ButterKnife binding. Both initView and onCreateView assign it, and onDestroyView
     * releases whichever was assigned last.
     */
    Unbinder unbinder;
    @BindView(R.id.iv_return)
    ImageView mIvReturn;
    @BindView(R.id.iv_legend)
    AutoImageView mIvLegend;
    @BindView(R.id.rg_around_map)
    RadioGroup mRgAroundMap;
    @BindView(R.id.view_top)
    View mViewTop;
    @BindView(R.id.bmapView)
    TextureMapView mapView;
    @BindView(R.id.title)
    RelativeLayout mTitle;
    /**
     * Radius of the last accepted fix. onSensorChanged reuses it so that heading updates keep the
     * accuracy circle of the latest fix instead of resetting it.
     */
    private float mCurrentAccracy;
    private MyLocationData locData;
    private GestureDetector mGestureDetector;
    /**
     * Latest device position, set by each accepted fix. While it is still null, the locate button
     * does nothing and getDetail returns before opening a popup, because it has no origin to
     * measure the distance from.
     */
    LatLng restartLatLng;
    SimpleTarget<GlideDrawable> simpleTarget;
    BaiduMap mBaiduMap;
    private String photoUrl;
    private String url;
    private int getPos;
    /**
     * Rank options for the filter popup: the server items come first and a selected 全部 entry is
     * appended last. onItemClick and the reset button rely on that entry being the final element.
     */
    private List<RankResponse.DataBean> popRankList;
    private List<RankResponse.DataBean> strRankList;
    private SelectRankPopAdapter popAdapter;
    private SelectTypePopAdapter mTypePopAdapter;
    private List<TypeResponse.DataBean> popTypeList;
    private List<TypeResponse.DataBean> strTypeList;
    /**
     * Rank id that getList sends as a filter. Null or empty means no rank filter, and choosing 全部
     * sets it to empty.
     */
    private String selectPopRankId;
    private String selectPopTypeId;
    private TextView tvSelectPopType;
    private TextView tvSelectPopRank;
    private TextView textView;
    /**
     * Zoom of the last finished map move or of the map at the last fix. On the satellite map,
     * marker labels appear only when this is 14 or more.
     */
    private float zoomLevel;
    private boolean isScrollFinish;
    private boolean isMapFinish;
    /**
     * Shared by the rank, type and nearby requests. Each call overwrites the page index, and where
     * needed the page size and filters, before it sends the request.
     */
    private PageInfo pageInfo;
    private PageInfo.FiltersBean filtersRankBean;
    private PageInfo.FiltersBean filtersTypeBean;
    private List<PageInfo.FiltersBean> beanList;
    /**
     * Points from the last successful nearby query, kept in server order. Marker clicks look up
     * ids here, and setMapData adds one marker per entry in this same order.
     */
    private List<AroundMapResponse.DataBean> mList;
    private int pos;
    BitmapDescriptor mCurrentMarker;

    private MyLocationConfiguration.LocationMode mCurrentMode;
    private SensorManager mSensorManager;
    /**
     * Runs the periodic relocation task on the main thread. onPause removes every pending callback
     * from it.
     */
    private final Handler mHandler = new Handler();
    private List<String> urlList;
    private List<com.baidu.mapapi.map.Marker> markers;
    private List<Bitmap> mBitmaps;
    /**
     * Tinted marker bitmaps keyed by url and color. A new empty map is made on every onResume, and
     * it is a concurrent map because drawMapSpot writes to it from a worker thread.
     */
    private Map<String, Bitmap> bitmapCache;
    private BitmapDescriptor descriptor;
    private BitmapDescriptor stoppageB;
    /**
     * Query radius as a string. onMapStatusChangeFinish sets it from the viewport, and
     * setLoaclInNanjing sets it to the fixed 620000.
     */
    private String distance;
    /**
     * Query centre used by getList. It is set together with distance by onMapStatusChangeFinish
     * and by setLoaclInNanjing.
     */
    private double latCenter;
    private double lonCenter;
    /**
     * True while the plain map is selected. In that mode every marker shows its name regardless of
     * zoom.
     */
    private boolean isNormal;
    private List<LatLng> latLngs;
    /**
     * Favourite state of the point in the open popup. It is set from each detail response and
     * flipped only after addCollect or deleteCollect succeeds.
     */
    private boolean isLike;

    @Override
    protected void onFragmentCreate(Bundle savedInstanceState) {
        // Runs before setContentView, so the copied style file and its path are already in place
        // when the layout holding the map view is inflated.
        setMapCustomFile(getActivity(), "custom_configdir.json");
        setContentView(R.layout.around_fragment);

    }


    @Override
    protected void initView(View view) {
        // Binds the annotated views to the given view; the fields below, such as mapView and
        // mRgAroundMap, are used right after this.
        unbinder = ButterKnife.bind(this, view);
        mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;
        mBaiduMap = mapView.getMap();
        mBaiduMap.setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {

            }
        });
        // Turns on the my-location layer that the listener and onSensorChanged draw into with
        // setMyLocationData.
        mBaiduMap.setMyLocationEnabled(true);
        // 定位初始化
        mLocClient = new LocationClient(getActivity());
        // myListener is an inner class instance, so its callbacks can read and write this
        // fragment's location fields and the map.
        mLocClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);// 打开gps
        option.setCoorType("bd09ll"); // 设置坐标类型
        // Asks for a fix every 10000 ms. The listener stops the client after each accepted fix, so
        // new fixes come only after restart() from the locate button or from the resume timer.
        option.setScanSpan(10000);
        option.disableCache(false);
        mLocClient.setLocOption(option);
        mLocClient.start();

        //隐藏缩放按钮
        mapView.showZoomControls(false);
        //切换地图类型
        mRgAroundMap.setOnCheckedChangeListener(this);
        //初始化当前marker;
        mCurrentMarker = BitmapDescriptorFactory
                .fromResource(R.drawable.wodeweizhi);
        //自定义定位图标
        mBaiduMap.setMyLocationConfiguration(new MyLocationConfiguration(mCurrentMode, true, mCurrentMarker));
        mBaiduMap.setOnMapDoubleClickListener(new BaiduMap.OnMapDoubleClickListener() {
            @Override
            public void onMapDoubleClick(LatLng latLng) {

            }
        });

        // Tapping the location dot shows the address that getdata stored from reverse geocoding.
        // Returning false does not mark the tap as consumed.
        mBaiduMap.setOnMyLocationClickListener(new BaiduMap.OnMyLocationClickListener() {
            @Override
            public boolean onMyLocationClick() {
                showToast("" + address);
                return false;
            }
        });
        // Starts on the satellite map with the custom style on, which matches isNormal's default
        // of false. Labels therefore follow the zoom rule until the plain map is picked.
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_SATELLITE);
        TextureMapView.setMapCustomEnable(true);
        // Every finished pan or zoom recomputes the query centre and radius and fetches points for
        // the new view.
        mapView.getMap().setOnMapStatusChangeListener(mOnMapStatusChangeListener);
    }

    /**
     * 把assets中的个性化地图样式复制到应用目录并设置为地图样式
     */
    public void setMapCustomFile(Context context, String PATH) {
        FileOutputStream out = null;
        InputStream inputStream = null;
        try {
            // Loads the dark style asset into one buffer whose size comes from available().
            inputStream = getActivity().getAssets().open("custom_config_dark.json");
            byte[] b = new byte[inputStream.available()];
            inputStream.read(b);
            String moduleName = getActivity().getFilesDir().getAbsolutePath();
            File f = new File(moduleName + "/custom_config_dark.json");
            // Removes any earlier copy, so the file in the app's files directory is written fresh
            // from the asset on each fragment creation.
            if (f.exists()) {
                f.delete();
            }
            f.createNewFile();
            out = new FileOutputStream(f);
            out.write(b);
            Log.i(TAG, "setCustomMapStylePath->  " + moduleName + "/custom_config_dark.json");
            // Points the map views at the copied file. The style is shown while setMapCustomEnable
            // is true, which initView and the satellite choice set.
            TextureMapView.setCustomMapStylePath(moduleName + "/custom_config_dark.json");
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Runs after initView, since it needs mBaiduMap for the marker click handler.
        Logger.e("initData");
        markers = new ArrayList<>();
        urlList = new ArrayList<>();
        popRankList = new ArrayList<>();
        popTypeList = new ArrayList<>();
        strRankList = new ArrayList<>();
        strTypeList = new ArrayList<>();
        mBitmaps = new ArrayList<>();
        //获取文保点等级
        getRankList(0);
        //获取文保点类别
        getTypeList(0);
        latLngs = new ArrayList<>();
        mList = new ArrayList<>();
        // Each marker carries its point id under "sign". The handler compares it with the mList
        // entries at indices 0 to markers.size()-1 and requests the detail for the one that
        // matches.
        mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // Indices run up to markers.size(), so when there are more markers than points the
                // click is left unhandled instead of reading past the end of mList.
                if (markers.size() > mList.size()) {
                    return false;
                } else {
                    for (int i = 0; i < markers.size(); i++) {
                        String id = marker.getExtraInfo().getString("sign");
                        if (StringUtils.isEquals(id, mList.get(i).getId())) {
                            //显示文保点图
                            getDetail(mList.get(i).getId());
                        }
                    }
                }
                // Returning true consumes the click even when no id matched.
                return true;
            }
        });
    }


    /**
     * Requests every rank with page size -1 at the given index. On success the list is replaced
     * and a selected 全部 entry is appended last; on error the previous list stays.
     */
    public void getRankList(int pageIndex) {
        if (pageInfo == null) {
            pageInfo = new PageInfo();
        }
        pageInfo.setPageIndex(pageIndex);
        pageInfo.setPageSize(-1);
        AntiqueApi.getRelicRank(pageInfo).subscribe(new MySubscriber<RankResponse>() {
            @Override
            protected void error(int errorCode) {
            }

            @Override
            protected void onSuccess(RankResponse rankResponse) {

                popRankList.clear();
                popRankList.addAll(rankResponse.getData());
                // Appended after the server items so that it is always the last index, which
                // onItemClick and the reset button treat as 全部.
                popRankList.add(new RankResponse.DataBean("全部", true));
            }
        });
    }

    /**
     * Same shape as getRankList, but for relic categories. It also refreshes the type adapter when
     * the filter popup has already been opened once.
     */
    public void getTypeList(int pageIndex) {
        if (pageInfo == null) {
            pageInfo = new PageInfo();
        }
        pageInfo.setPageIndex(pageIndex);
        pageInfo.setPageSize(-1);
        AntiqueApi.getRelicType(pageInfo).subscribe(new MySubscriber<TypeResponse>() {
            @Override
            protected void error(int errorCode) {

            }


            @Override
            protected void onSuccess(TypeResponse typeResponse) {
                popTypeList.clear();
                popTypeList.addAll(typeResponse.getData());
                popTypeList.add(new TypeResponse.DataBean("全部", true));
                // 筛选弹框打开前适配器还未创建
                if (mTypePopAdapter != null) {
                    mTypePopAdapter.notifyDataSetChanged();
                }
            }
        });
    }


    /**
     * ButterKnife routes these four buttons here by view id.
     */
    @OnClick({R.id.iv_select, R.id.iv_local, R.id.iv_legend, R.id.iv_return})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_select:
                // NoFastClickUtil drops rapid repeated taps, so one burst of taps opens one filter
                // popup.
                if (!NoFastClickUtil.isFastClick()) {
                    showSelectPop(mViewTop);
                }
                break;
            case R.id.iv_local:
                // Nothing happens before the first fix. Otherwise the map animates to the device
                // at zoom 15 over 1000 ms, the return button appears, and the client is restarted
                // for a new fix.
                if (restartLatLng != null) {
                    LatLng ll = restartLatLng;
                    MapStatus.Builder builder = new MapStatus.Builder();
                    builder.target(ll).zoom(15.0f);
                    mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()), 1000);
                    showToast("定位成功");
                    if (mIvReturn.getVisibility() == View.GONE) {
                        mIvReturn.setVisibility(View.VISIBLE);
                    }
                    mLocClient.restart();
                }

                break;
            case R.id.iv_legend:
                showLegendPop(mIvLegend);
                break;
            case R.id.iv_return:
                // Goes back to the fixed default view at zoom 11 and reloads the points there.
                setLoaclInNanjing(11);
                break;
            default:
                break;
        }
    }

    private void setLoaclInNanjing(double zoom) {
        // mLatLng holds its two numbers in swapped order, so reading longitude as latitude gives
        // latitude 32.047982 and longitude 118.790593.
        LatLng ll = new LatLng(mLatLng.longitude, mLatLng.latitude);
        MapStatus.Builder builder = new MapStatus.Builder();
        builder.target(ll).zoom((float) zoom);
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
        // The radius is the fixed 620000 and the centre is set directly. The query uses these
        // values instead of waiting for the animated move to finish.
        distance = "620000";
        latCenter = mLatLng.longitude;
        lonCenter = mLatLng.latitude;
        getList();
        // The return button stays hidden until the locate button shows it again.
        mIvReturn.setVisibility(View.GONE);
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkId) {
        // The custom style is enabled only for the satellite map. isNormal decides whether every
        // label shows or only those at zoom 14 and above.
        switch (checkId) {
            case R.id.rb_map:
                TextureMapView.setMapCustomEnable(false);
                mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
                isNormal = true;
                break;
            case R.id.rb_satellite:
                TextureMapView.setMapCustomEnable(true);
                isNormal = false;
                mBaiduMap.setMapType(BaiduMap.MAP_TYPE_SATELLITE);
                break;
        }
        // Reloads the points so that the labels are redrawn under the new isNormal.
        getList();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container,
                savedInstanceState);
        // Binds the views to the root view returned by the base class; initView also binds them.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onPause() {
        mapView.onPause();
        // Removes the relocation task posted in onResume, so no restart runs while the fragment is
        // paused.
        mHandler.removeCallbacksAndMessages(null);
        // mSensorManager is assigned in onResume, which always runs before onPause. The sensor,
        // the timer and the location client are started and stopped as a pair in these two
        // methods.
        mSensorManager.unregisterListener(this);
        mLocClient.stop();
        Logger.e("onPause");
        super.onPause();
    }

    @Override
    public void onResume() {
        mapView.onResume();
        bitmapCache = null;
        // A new cache on each resume drops the tinted bitmaps built before the pause.
        bitmapCache = new ConcurrentHashMap<>();
        Logger.e("onResume");
        mSensorManager = (SensorManager) getActivity().getSystemService(Context.SENSOR_SERVICE);
        // Orientation events feed onSensorChanged, which turns the heading into the direction of
        // the location arrow.
        mSensorManager.registerListener(this, mSensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION), SensorManager.SENSOR_DELAY_UI);
        // Restarts the location client 100 ms after resume. It then reposts itself every 10 * 60 *
        // 1000 = 600000 ms, ten minutes, until onPause removes it.
        Runnable r = new Runnable() {
            @Override
            public void run() {
                mLocClient.restart();
                Logger.e("重新定位成功！！！");
                mHandler.postDelayed(this, 10 * 60 * 1000);
            }
        };
        mHandler.postDelayed(r, 100);
        super.onResume();
    }

    @Override
    public void onStop() {
        Logger.e("onStop");
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        TextureMapView.setMapCustomEnable(false);
        // The client is stopped before the map is destroyed, so fixes in flight meet the null
        // check on mapView in the listener.
        mLocClient.stop();
        // 关闭定位图层
        mBaiduMap.setMyLocationEnabled(false);
        // Removes all overlays from the map, including every marker, before the map view itself is
        // destroyed.
        mBaiduMap.clear();
        mapView.onDestroy();
        // mapView and mBaiduMap are set to null after the map is destroyed. The listener and the
        // nearby-list callbacks check them, because their results can arrive after this point.
        mapView = null;
        mBaiduMap = null;
        unbinder.unbind();
        Logger.e("onDestroyView");
        super.onDestroyView();

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }


    /**
     * Heading from the previous sensor event. It is compared with the next reading against the
     * 1-degree threshold.
     */
    private Double lastX = 0.0;
    /**
     * Last heading applied to the arrow, truncated to an int. Location fixes reuse it so that a
     * fix keeps the current direction.
     */
    private int mCurrentDirection = 0;
    /**
     * Position of the last accepted fix. onSensorChanged rebuilds the location data at this point
     * when only the heading changes.
     */
    private double mCurrentLat = 0.0;
    private double mCurrentLon = 0.0;

    /**
     * 定位SDK监听函数
     */
    public MyLocationListenner myListener = new MyLocationListenner();

    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        // values[DATA_X] is the heading reported by the orientation sensor.
        double x = sensorEvent.values[SensorManager.DATA_X];
        // The arrow is redrawn only when the heading moved more than 1 degree since the previous
        // event. For example, 90.4 then 91.6 differ by 1.2, so the direction becomes 91 after the
        // int cast. Because lastX is updated on every event, a steady turn of 0.5 degrees per
        // event never passes this test.
        if (Math.abs(x - lastX) > 1.0) {
            mCurrentDirection = (int) x;
            locData = new MyLocationData.Builder()
                    .accuracy(mCurrentAccracy)
                    // 此处设置开发者获取到的方向信息，顺时针0-360
                    .direction(mCurrentDirection).latitude(mCurrentLat)
                    .longitude(mCurrentLon).build();
            mBaiduMap.setMyLocationData(locData);
        }
        lastX = x;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {

    }

    /**
     * Marks the point as a favourite. The icon and isLike change only on success; an error shows
     * the numeric code as a toast and leaves both as they were.
     */
    public void addCollect(String id, ImageView imageView) {
        AroundApi.addCollect(id).subscribe(new MySubscriber<SuccessResponse>() {
            @Override
            protected void error(int errorCode) {
                showToast(errorCode + "");
            }

            @Override
            protected void onSuccess(SuccessResponse successResponse) {
                imageView.setImageResource(R.drawable.dianzan);
                isLike = true;
            }
        });
    }

    /**
     * Removes the favourite mark. On success the icon turns gray and isLike becomes false; errors
     * change nothing and show nothing.
     */
    public void deleteCollect(String id, ImageView imageView) {
        AroundApi.deleteCollect(id).subscribe(new MySubscriber<SuccessResponse>() {
            @Override
            protected void error(int errorCode) {

            }

            @Override
            protected void onSuccess(SuccessResponse successResponse) {
                imageView.setImageResource(R.drawable.dianzan_gray);
                isLike = false;
            }
        });
    }


    /**
     * Fetches one point and turns it into the bottom popup. The icon is chosen from the category
     * name and then the rank name, turned into a bitmap by getViewBitmap, and passed to the popup
     * along with the text fields.
     */
    public void getDetail(String id) {
        AroundApi.getMapNearByDetail(id).subscribe(new MySubscriber<AroundMapDetailResponse>() {
            @Override
            protected void error(int errorCode) {

            }

            @Override
            protected void onSuccess(final AroundMapDetailResponse aroundMapDetailResponse) {
                View view = View.inflate(getActivity(), R.layout.view_marker, null);
                ImageView img_head = view.findViewById(R.id.iv_marker);
                textView = view.findViewById(R.id.tv_marker);
                // The drawable suffix 1 to 5 follows 国家级, 省级, 市级, 区县级, 未分级. For example, 古墓葬 with
                // 省级 gives gumuzang_2. A freshly inflated view is used here, so a name outside
                // these lists leaves the layout's own image.
                switch (aroundMapDetailResponse.getData().getRelic().getRelicCategory().getName()) {
                    //文保点类别
                    case "古建筑":
                        switch (aroundMapDetailResponse.getData().getRelic().getRelicRank().getName()) {
                            case "国家级":
                                img_head.setImageResource(R.drawable.gujianzhu_1);
                                break;
                            case "省级":
                                img_head.setImageResource(R.drawable.gujianzhu_2);
                                break;
                            case "市级":
                                img_head.setImageResource(R.drawable.gujianzhu_3);
                                break;
                            case "区县级":
                                img_head.setImageResource(R.drawable.gujianzhu_4);
                                break;
                            case "未分级":
                                img_head.setImageResource(R.drawable.gujianzhu_5);
                                break;
                            default:
                                break;
                        }
                        break;
                    case "古遗址":
                        switch (aroundMapDetailResponse.getData().getRelic().getRelicRank().getName()) {
                            case "国家级":
                                img_head.setImageResource(R.drawable.guyizhi_1);
                                break;
                            case "省级":
                                img_head.setImageResource(R.drawable.guyizhi_2);
                                break;
                            case "市级":
                                img_head.setImageResource(R.drawable.guyizhi_3);
                                break;
                            case "区县级":
                                img_head.setImageResource(R.drawable.guyizhi_4);
                                break;
                            case "未分级":
                                img_head.setImageResource(R.drawable.guyizhi_5);
                                break;
                            default:
                                break;
                        }
                        break;
                    case "古墓葬":
                        switch (aroundMapDetailResponse.getData().getRelic().getRelicRank().getName()) {
                            case "国家级":
                                img_head.setImageResource(R.drawable.gumuzang_1);
                                break;
                            case "省级":
                                img_head.setImageResource(R.drawable.gumuzang_2);
                                break;
                            case "市级":
                                img_head.setImageResource(R.drawable.gumuzang_3);
                                break;
                            case "区县级":
                                img_head.setImageResource(R.drawable.gumuzang_4);
                                break;
                            case "未分级":
                                img_head.setImageResource(R.drawable.gumuzang_5);
                                break;
                            default:
                                break;
                        }
                        break;
                    case "石窟寺及石刻":
                        switch (aroundMapDetailResponse.getData().getRelic().getRelicRank().getName()) {
                            case "国家级":
                                img_head.setImageResource(R.drawable.shikushi_1);
                                break;
                            case "省级":
                                img_head.setImageResource(R.drawable.shikushi_2);
                                break;
                            case "市级":
                                img_head.setImageResource(R.drawable.shikushi_3);
                                break;
                            case "区县级":
                                img_head.setImageResource(R.drawable.shikushi_4);
                                break;
                            case "未分级":
                                img_head.setImageResource(R.drawable.shikushi_5);
                                break;
                            default:
                                break;
                        }
                        break;
                    case "近现代重要建筑":
                        switch (aroundMapDetailResponse.getData().getRelic().getRelicRank().getName()) {
                            case "国家级":
                                img_head.setImageResource(R.drawable.jinxiandai_1);
                                break;
                            case "省级":
                                img_head.setImageResource(R.drawable.jinxiandai_2);
                                break;
                            case "市级":
                                img_head.setImageResource(R.drawable.jinxiandai_3);
                                break;
                            case "区县级":
                                img_head.setImageResource(R.drawable.jinxiandai_4);
                                break;
                            case "未分级":
                                img_head.setImageResource(R.drawable.jinxiandai_5);
                                break;
                            default:
                                break;
                        }
                        break;
                    case "其它":
                        switch (aroundMapDetailResponse.getData().getRelic().getRelicRank().getName()) {
                            case "国家级":
                                img_head.setImageResource(R.drawable.qita_1);
                                break;
                            case "省级":
                                img_head.setImageResource(R.drawable.qita_2);
                                break;
                            case "市级":
                                img_head.setImageResource(R.drawable.qita_3);
                                break;
                            case "区县级":
                                img_head.setImageResource(R.drawable.qita_4);
                                break;
                            case "未分级":
                                img_head.setImageResource(R.drawable.qita_5);
                                break;
                            default:
                                break;
                        }
                        break;
                    default:
                        break;
                }
                Bitmap bitmap = getViewBitmap(img_head);
                // Without a fix there is no origin for the distance, so the response is dropped
                // and no popup opens.
                if (restartLatLng == null) {
                    return;
                }
                // Distance from the device to the point. The branches below treat it as metres.
                double relicPointDistance = DistanceUtil.getDistance(restartLatLng.latitude, restartLatLng.longitude, aroundMapDetailResponse.getData().getLatitude(), aroundMapDetailResponse.getData().getLongitude());
                // Stored before the popup is built, because showRelicPointPop reads isLike to pick
                // the starting icon.
                if (aroundMapDetailResponse.getData().isIsFavourite()) {
                    isLike = true;

                } else {
                    isLike = false;
                }
                // Over 1000 the distance is shown in kilometres rounded half-up to two places, so
                // 2345.678 becomes 2.35千米. Otherwise it stays in metres to two places, so 845.126
                // becomes 845.13米, and that value is also shown as a toast.
                if (relicPointDistance > 1000) {
                    BigDecimal b = new BigDecimal(relicPointDistance / 1000);
                    double KMDistance = b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                    // isShow stays true until the popup is dismissed, so a second marker tap while
                    // one popup is open does not stack another on top.
                    if (!isShow) {
                        showRelicPointPop(mTitle, KMDistance + "千米", aroundMapDetailResponse.getData().getCoverImage(), aroundMapDetailResponse.getData().getAddress(), aroundMapDetailResponse.getData().getName(), aroundMapDetailResponse.getData().getRelic().getRelicRank().getName() + "/" + aroundMapDetailResponse.getData().getRelic().getRelicCategory().getName(), aroundMapDetailResponse.getData().getCreateUser().getNickname(), bitmap, aroundMapDetailResponse.getData().getDescription(), aroundMapDetailResponse.getData().getId(), aroundMapDetailResponse.getData().getRelic().getRelicCategory().getId(), aroundMapDetailResponse.getData().getLongitude() + "", aroundMapDetailResponse.getData().getLatitude() + "");
                    }
                } else {
                    BigDecimal b = new BigDecimal((relicPointDistance));
                    double KMDistance = b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                    showToast(KMDistance + "米");
                    if (!isShow) {
                        showRelicPointPop(mTitle, KMDistance + "米", aroundMapDetailResponse.getData().getCoverImage(), aroundMapDetailResponse.getData().getAddress(), aroundMapDetailResponse.getData().getName(), aroundMapDetailResponse.getData().getRelic().getRelicRank().getName() + "/" + aroundMapDetailResponse.getData().getRelic().getRelicCategory().getName(), aroundMapDetailResponse.getData().getCreateUser().getNickname(), bitmap, aroundMapDetailResponse.getData().getDescription(), aroundMapDetailResponse.getData().getId(), aroundMapDetailResponse.getData().getRelic().getRelicCategory().getId(), aroundMapDetailResponse.getData().getLongitude() + "", aroundMapDetailResponse.getData().getLatitude() + "");
                    }
                }


            }
        });
    }

    /**
     * Sends the current centre, radius and filters and redraws all markers from the result.
     * Callers set latCenter, lonCenter, distance and the selected ids before calling it.
     */
    private void getList() {
        MapPointNearByRequest pointNearByRequest = new MapPointNearByRequest();
        pointNearByRequest.setDistance(distance + "");
        pointNearByRequest.setLatitude(latCenter);
        pointNearByRequest.setLongitude(lonCenter);
        if (pageInfo == null) {
            pageInfo = new PageInfo();
        }
        // Filter beans are created only while pageInfo has no filters. Once a list has been set,
        // the same two bean objects are overwritten in place, and each call builds a new beanList
        // around them.
        if (pageInfo.getFilters() == null) {
            filtersRankBean = new PageInfo.FiltersBean();
            filtersTypeBean = new PageInfo.FiltersBean();
        }
        beanList = new ArrayList<>();
        // An empty id, as set by choosing 全部, leaves that filter out. Each filter compares the
        // relic's rank or category id for equality as a Long.
        if (!TextUtils.isEmpty(selectPopRankId)) {
            filtersRankBean.setProperty("relic.relicRank.id");
            filtersRankBean.setValue(selectPopRankId);
            filtersRankBean.setType("eq");
            filtersRankBean.setValueType("Long");
            filtersRankBean.setEnumType(null);
            beanList.add(filtersRankBean);
        }
        if (!TextUtils.isEmpty(selectPopTypeId)) {
            filtersTypeBean.setProperty("relic.relicCategory.id");
            filtersTypeBean.setValue(selectPopTypeId);
            filtersTypeBean.setType("eq");
            filtersTypeBean.setValueType("Long");
            filtersTypeBean.setEnumType(null);
            beanList.add(filtersTypeBean);
        }
        pageInfo.setFilters(beanList);
        // Page index -1 is sent for this query, while the rank and type requests send the index
        // they were called with.
        pageInfo.setPageIndex(-1);
        Logger.d(new Gson().toJson(pointNearByRequest));
        Logger.d(new Gson().toJson(beanList));
        AroundApi.getMapNearByList(pointNearByRequest, pageInfo).subscribe(new MySubscriber<AroundMapResponse>() {
            @Override
            protected void error(int errorCode) {
                Logger.e(errorCode + "");
                // The fragment's view may already be gone when the response arrives, and
                // onDestroyView nulls mBaiduMap.
                if (mBaiduMap == null) {
                    return;
                }
                // Only error code 2 clears the markers and the map. The toast asking to filter
                // again appears only when a rank or type filter is active; any other code leaves
                // the current markers on the map.
                if (errorCode == 2) {
                    markers.clear();
                    mBaiduMap.clear();
                    if (!TextUtils.isEmpty(selectPopRankId) || !TextUtils.isEmpty(selectPopTypeId)) {
                        showToast("此片区域没有文保点，请重新筛选");
                    }
                }
            }


            @Override
            protected void onSuccess(AroundMapResponse aroundMapResponse) {
                if (mBaiduMap == null) {
                    return;
                }
                // A digest of the whole response is stored for drawMapSpot, which compares it with
                // the last one it drew.
                newAroundMapResponseDigest = HashUtil.sha256(new Gson().toJson(aroundMapResponse));
                // Everything built from the previous result is cleared before mList is refilled,
                // so mList, markers and latLngs are rebuilt together in setMapData.
                mBitmaps.clear();
                markers.clear();
                latLngs.clear();
                descriptor = null;
                mBaiduMap.clear();
                mList.clear();
                mList.addAll(aroundMapResponse.getData());
                setMapData(mList);

            }
        });
    }

    /**
     * Stores the name under "sign" in the marker bundle and runs drawMapSpot on a new thread, off
     * the main thread.
     */
    public void addMarker(final LatLng latLng, final String color, final String name, final String url) {
        final Bundle bundle = new Bundle();
        bundle.putString("sign", name);
        new Thread() {
            @Override
            public void run() {
                super.run();
                drawMapSpot(latLng, bundle, color, name, url);

            }
        }.start();

    }

    private void drawMapSpot(LatLng latLng, Bundle bundle, String color, String name, String url) {
        // Builds a fresh marker view for this one point.
        View view = View.inflate(getActivity(), R.layout.view_marker, null);
        ImageView img_head = view.findViewById(R.id.iv_marker);
        textView = view.findViewById(R.id.tv_marker);
        Bitmap loadBitmap;
        // With no url, the local heise drawable is the source image; otherwise showImage loads it
        // from the url with heise as its fallback.
        if (TextUtils.isEmpty(url)) {
            loadBitmap = BitmapFactory.decodeResource(getActivity().getResources(), R.drawable.heise);
        } else {
            loadBitmap = showImage.loadBitmap(url, true, false, R.drawable.heise);
        }
        // Label rule: on the plain map the name is always shown, and on satellite only at zoom 14
        // or more, so at zoom 13.5 the label is hidden.
        if (textView != null) {
            if (isNormal) {
                textView.setVisibility(View.VISIBLE);
                textView.setText(name);
            } else {
                if (zoomLevel >= 14.0f) {
                    textView.setVisibility(View.VISIBLE);
                    textView.setText(name);
                } else {
                    textView.setVisibility(View.GONE);
                }
            }
        }
        // Draws only when the latest response digest differs from the last drawn one, or when
        // fewer bitmaps than points have been made. The stored digest is updated first, so later
        // calls for the same response carry on only while mBitmaps.size() is below mList.size().
        if (!newAroundMapResponseDigest.equals(aroundMapResponseDigest) || mBitmaps.size() < mList.size()) {
            aroundMapResponseDigest = newAroundMapResponseDigest;
            if (loadBitmap != null) {

                // The key joins url and color with |, so the same image in two colors is tinted
                // and cached twice. A cache hit skips convertBitmapColor and the white background
                // step.
                Bitmap cachedBitmap = bitmapCache.get(url + "|" + color);
                Bitmap afterBitmap;
                if (cachedBitmap == null) {
                    afterBitmap = BitmapUtil.setBitmapBackground(BitmapUtil.convertBitmapColor(loadBitmap, color), "#ffffff");

                    bitmapCache.put(url + "|" + color, afterBitmap);
                } else {
                    afterBitmap = cachedBitmap;
                }
                img_head.setImageBitmap(afterBitmap);

                mBitmaps.add(afterBitmap);
                // fromView captures the view with the tinted image and the label set above. The
                // marker keeps that captured image, not the live view.
                descriptor = BitmapDescriptorFactory.fromView(view);
                OverlayOptions options = new MarkerOptions().position(latLng).icon(descriptor).extraInfo(bundle);
                if (mBaiduMap != null) {
                    // The marker is added only while the map still exists, since this thread can
                    // outlive onDestroyView.
                    markers.add((com.baidu.mapapi.map.Marker) mBaiduMap.addOverlay(options));
                    if (loadBitmap != null) {
                        if (!loadBitmap.isRecycled()) {
                            loadBitmap.isRecycled();
                        }
                    }
                }
            }

        }
    }


    /**
     * 对传入的View进行测量、布局，然后获得一个Bitmap对象
     *
     * @param addViewContent
     */
    public Bitmap getViewBitmap(View addViewContent) {
        // The view is not attached to a window, so it is measured UNSPECIFIED at its natural size
        // and laid out at 0,0 before the drawing cache can hold any pixels.
        addViewContent.setDrawingCacheEnabled(true);
        addViewContent.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        addViewContent.layout(0, 0, addViewContent.getMeasuredWidth(), addViewContent.getMeasuredHeight());
        addViewContent.buildDrawingCache();
        Bitmap cacheBitmap = addViewContent.getDrawingCache();
        // The result is made from the drawing cache through Bitmap.createBitmap and returned to
        // the caller.
        Bitmap bitmap = Bitmap.createBitmap(cacheBitmap);
        return bitmap;
    }


    /**
     * 获取文保点信息之后封装到地图中
     *
     * @param mapData 文保点列表
     */
    public void setMapData(List<AroundMapResponse.DataBean> mapData) {
        // One marker view is inflated and reused for every point: each pass sets its label and
        // icon, then fromView captures it for that point's marker. Because the view is reused, a
        // point whose category or rank matches no case gets the icon left by the previous point.
        markers.clear();
        latLngs = new ArrayList<>();
        List<MarkerOptions> markerOptions = new ArrayList<>();
        List<OverlayOptions> overlayOptions = new ArrayList<>();

        View view = View.inflate(getActivity(), R.layout.view_marker, null);
        ImageView img_head = view.findViewById(R.id.iv_marker);
        textView = view.findViewById(R.id.tv_marker);
        // An empty list draws nothing. getList has already cleared the map before calling this.
        if (mapData.size() > 0) {
            for (int i = 0; i < mapData.size(); i++) {
                // latLngs and markerOptions grow in step with i, so markerOptions.get(i) always
                // holds this point's position.
                latLngs.add(new LatLng(mapData.get(i).getLatitude(), mapData.get(i).getLongitude()));
                markerOptions.add(new MarkerOptions().position(latLngs.get(i)));
                mBaiduMap.addOverlays(overlayOptions);
                // Same label rule as drawMapSpot: names always show on the plain map, and on
                // satellite only at zoom 14 or more.
                if (textView != null) {
                    if (isNormal) {
                        textView.setVisibility(View.VISIBLE);
                        textView.setText(mapData.get(i).getName());

                    } else {
                        if (zoomLevel >= 14.0f) {
                            textView.setVisibility(View.VISIBLE);
                            textView.setText(mapData.get(i).getName());
                        } else {
                            textView.setVisibility(View.GONE);
                        }
                    }
                }
                // Same category and rank table as getDetail. For example, 古建筑 with 未分级 gives
                // gujianzhu_5.
                switch (mapData.get(i).getRelic().getRelicCategory().getName()) {
                    //文保点类别
                    case "古建筑":
                        switch (mapData.get(i).getRelic().getRelicRank().getName()) {
                            case "国家级":
                                img_head.setImageResource(R.drawable.gujianzhu_1);
                                break;
                            case "省级":
                                img_head.setImageResource(R.drawable.gujianzhu_2);
                                break;
                            case "市级":
                                img_head.setImageResource(R.drawable.gujianzhu_3);
                                break;
                            case "区县级":
                                img_head.setImageResource(R.drawable.gujianzhu_4);
                                break;
                            case "未分级":
                                img_head.setImageResource(R.drawable.gujianzhu_5);
                                break;
                            default:
                                break;
                        }
                        break;
                    case "古遗址":
                        switch (mapData.get(i).getRelic().getRelicRank().getName()) {
                            case "国家级":
                                img_head.setImageResource(R.drawable.guyizhi_1);
                                break;
                            case "省级":
                                img_head.setImageResource(R.drawable.guyizhi_2);
                                break;
                            case "市级":
                                img_head.setImageResource(R.drawable.guyizhi_3);
                                break;
                            case "区县级":
                                img_head.setImageResource(R.drawable.guyizhi_4);
                                break;
                            case "未分级":
                                img_head.setImageResource(R.drawable.guyizhi_5);
                                break;
                            default:
                                break;
                        }
                        break;
                    case "古墓葬":
                        switch (mapData.get(i).getRelic().getRelicRank().getName()) {
                            case "国家级":
                                img_head.setImageResource(R.drawable.gumuzang_1);
                                break;
                            case "省级":
                                img_head.setImageResource(R.drawable.gumuzang_2);
                                break;
                            case "市级":
                                img_head.setImageResource(R.drawable.gumuzang_3);
                                break;
                            case "区县级":
                                img_head.setImageResource(R.drawable.gumuzang_4);
                                break;
                            case "未分级":
                                img_head.setImageResource(R.drawable.gumuzang_5);
                                break;
                            default:
                                break;
                        }
                        break;
                    case "石窟寺及石刻":
                        switch (mapData.get(i).getRelic().getRelicRank().getName()) {
                            case "国家级":
                                img_head.setImageResource(R.drawable.shikushi_1);
                                break;
                            case "省级":
                                img_head.setImageResource(R.drawable.shikushi_2);
                                break;
                            case "市级":
                                img_head.setImageResource(R.drawable.shikushi_3);
                                break;
                            case "区县级":
                                img_head.setImageResource(R.drawable.shikushi_4);
                                break;
                            case "未分级":
                                img_head.setImageResource(R.drawable.shikushi_5);
                                break;
                            default:
                                break;
                        }
                        break;
                    case "近现代重要建筑":
                        switch (mapData.get(i).getRelic().getRelicRank().getName()) {
                            case "国家级":
                                img_head.setImageResource(R.drawable.jinxiandai_1);
                                break;
                            case "省级":
                                img_head.setImageResource(R.drawable.jinxiandai_2);
                                break;
                            case "市级":
                                img_head.setImageResource(R.drawable.jinxiandai_3);
                                break;
                            case "区县级":
                                img_head.setImageResource(R.drawable.jinxiandai_4);
                                break;
                            case "未分级":
                                img_head.setImageResource(R.drawable.jinxiandai_5);
                                break;
                            default:
                                break;
                        }
                        break;
                    case "其它":
                        switch (mapData.get(i).getRelic().getRelicRank().getName()) {
                            case "国家级":
                                img_head.setImageResource(R.drawable.qita_1);
                                break;
                            case "省级":
                                img_head.setImageResource(R.drawable.qita_2);
                                break;
                            case "市级":
                                img_head.setImageResource(R.drawable.qita_3);
                                break;
                            case "区县级":
                                img_head.setImageResource(R.drawable.qita_4);
                                break;
                            case "未分级":
                                img_head.setImageResource(R.drawable.qita_5);
                                break;
                            default:
                                break;
                        }
                        break;
                    default:
                        break;
                }
                Bundle bundle = new Bundle();
                // The point id under "sign" is what onMarkerClick reads back, and markers is
                // filled in the same order as mList.
                bundle.putString("sign", mapData.get(i).getId());
                markers.add((com.baidu.mapapi.map.Marker) mBaiduMap.addOverlay(markerOptions.get(i).icon(BitmapDescriptorFactory.fromView(view)).extraInfo(bundle)));
            }
        }
    }


    /**
     * True while a point popup is open. It is set in showRelicPointPop and cleared by that popup's
     * dismiss listener.
     */
    private boolean isShow;

    /**
     * 弹出文保点详情页面
     *
     * @param showView          显示view
     * @param signNumber        距离
     * @param bottomLogo        封面图
     * @param bottomName        文保点地址
     * @param relicCategoryName 文保点名称
     * @param tvBottomType      文保点等级/类别名
     * @param bottomAuthor      作者名字
     * @param ivBottomType      文保点图标
     * @param bottomDescription 描述
     * @param relicPointId      id
     * @param photoCategoryId   照片分类的id
     * @param longitude         经度
     * @param latitude          纬度
     */
    private void showRelicPointPop(View showView, final String signNumber, final String bottomLogo, final String bottomName, final String relicCategoryName, final String tvBottomType, final String bottomAuthor, Bitmap ivBottomType, final String bottomDescription, final String relicPointId, final String photoCategoryId, final String longitude, final String latitude) {
        // Set before anything is built, so a detail response that arrives while this popup is
        // being shown is dropped by getDetail.
        isShow = true;
        View view = UIUtils.inflate(R.layout.pop_relic_point_fragment);
        PopupWindow popupWindow = new PopupWindow(view);
        //2-2、设置弹框的宽度、高度
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setContentView(view);
        //点空白关闭
        popupWindow.setBackgroundDrawable(new BitmapDrawable());

        //2-3、设置弹框获得焦点
        popupWindow.setFocusable(true);
        //2-4、设置背景图片
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        //2-5、设置点击外部能否使它消失
        popupWindow.setOutsideTouchable(true);
        //2-6、设置软键盘模式
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        //2-7、设置弹框的动画效果
        popupWindow.setAnimationStyle(R.style.pop_down_animation);

        //API 24以下直接显示在下方
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            popupWindow.showAsDropDown(showView, 0, 1);
        } else {
            //适配API24以上
            int[] location = new int[2];
            // From API 24 the popup is placed explicitly just below showView, with its height
            // reduced to fit. A title whose top is at 72 px and whose height is 144 px gives
            // offsetY 216, and on a 1920 px screen the popup is then 1704 px tall.
            showView.getLocationOnScreen(location);
            int offsetY = location[1] + showView.getHeight();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
                int screenHeight = wm.getDefaultDisplay().getHeight();
                popupWindow.setHeight(screenHeight - offsetY);
                popupWindow.showAtLocation(showView, Gravity.NO_GRAVITY, 0, offsetY);

            }

        }
        final PopupWindow finalPopupWindow = popupWindow;

        LinearLayout linearLayout = view.findViewById(R.id.ll_all_pop);
        LinearLayout ll_bottom = view.findViewById(R.id.ll_bottom);
        ll_bottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (finalPopupWindow.isShowing()) {
                    finalPopupWindow.dismiss();
                }
            }
        });
        // The content panel passes every touch to mGestureDetector and consumes it. The detector
        // is assigned just below, before any touch can arrive.
        linearLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mGestureDetector.onTouchEvent(event);
                return true;
            }
        });
        mGestureDetector = new GestureDetector(new GestureDetector.OnGestureListener() {
            @Override
            public boolean onDown(MotionEvent motionEvent) {
                return false;
            }

            @Override
            public void onShowPress(MotionEvent motionEvent) {

            }

            @Override
            public boolean onSingleTapUp(MotionEvent motionEvent) {
                return false;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float v, float v1) {
                // A drag of more than 30 px upward opens the detail screen with the same bundle as
                // the ll_up click. A drag of more than 30 px downward dismisses the popup.
                if (e1.getY() - e2.getY() > 30) {
                    Bundle bundle = new Bundle();
                    bundle.putString("id", relicPointId);
                    bundle.putString("photoCategoryId", photoCategoryId);
                    bundle.putString("latitude", latitude);
                    bundle.putString("longitude", longitude);
                    bundle.putString("relicCategoryName", relicCategoryName);
                    // relicCategoryName holds the point name, which getDetail passes in that
                    // position, and it is sent under both relicCategoryName and name.
                    bundle.putString("name", relicCategoryName);
                    bundle.putString("photo", bottomLogo);
                    startActivity(getActivity(), UISearchRelicDetail.class, bundle);
                    getActivity().overridePendingTransition(R.anim.popup_anim_in_in, R.anim.popup_anim_out_out);
                }
                if (e2.getY() - e1.getY() > 30) {
                    Logger.e("onScroll+下滑");
                    if (finalPopupWindow.isShowing()) {
                        finalPopupWindow.dismiss();
                    }
                }
                return true;
            }

            @Override
            public void onLongPress(MotionEvent motionEvent) {

            }

            @Override
            public boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent1, float v, float v1) {
                return true;
            }
        });

        // Clearing isShow here lets the next marker tap open a new popup.
        finalPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                isShow = false;
            }
        });
        TextView mTvSignNumber1 = view.findViewById(R.id.tv_sign_number);
        ImageView mIvBottomLogo = view.findViewById(R.id.iv_bottom_logo);
        TextView mTvBottomName = view.findViewById(R.id.tv_bottom_name);
        TextView mIvRelicCategoryName = view.findViewById(R.id.iv_relicCategory_name);
        TextView mTvBottomAuthor = view.findViewById(R.id.tv_bottom_author);
        TextView mTvBottomType = view.findViewById(R.id.tv_bottom_type);
        ImageView mIvBottomType = view.findViewById(R.id.iv_bottom_type);
        TextView mTvBottomDescription = view.findViewById(R.id.tv_bottom_description);
        LinearLayout llUp = view.findViewById(R.id.ll_up);
        //跳转到文保点详情
        llUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putString("id", relicPointId);
                bundle.putString("photoCategoryId", photoCategoryId);
                bundle.putString("latitude", latitude);
                bundle.putString("longitude", longitude);
                bundle.putString("relicCategoryName", relicCategoryName);
                bundle.putString("name", relicCategoryName);
                bundle.putString("photo", bottomLogo);
                startActivity(getActivity(), UISearchRelicDetail.class, bundle);
                getActivity().overridePendingTransition(R.anim.popup_anim_in_in, R.anim.popup_anim_out_out);
            }
        });
        mTvSignNumber1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        ImageView ivAdd = view.findViewById(R.id.iv_my_add);
        ivAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // url and photoUrl go into fields because the share button in showMore reads them
                // from there.
                url = SettingPre.getRelicDetailPort() + "/relicPoint/" + relicPointId + "/phone";
                photoUrl = bottomLogo;
                showMore(mTitle, view, relicPointId, photoCategoryId, latitude, longitude, relicCategoryName);


            }
        });
        ImageView ivLike = view.findViewById(R.id.iv_like);
        // isLike is read once here to set the starting icon. Later taps flip it through the
        // collect calls, which update this same icon on success.
        if (isLike) {
            ivLike.setImageResource(R.drawable.dianzan);

        } else {
            ivLike.setImageResource(R.drawable.dianzan_gray);
        }
        ivLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isLike) {
                    // The choice is made on the current isLike. A second tap before the first call
                    // returns sends the same request again.
                    deleteCollect(relicPointId, ivLike);
                } else {
                    addCollect(relicPointId, ivLike);
                }
            }
        });
        //数据
        mTvSignNumber1.setText(signNumber);
        if (TextUtils.isEmpty(bottomLogo)) {
            mIvBottomLogo.setImageResource(R.drawable.empty_logo);
        } else {
            // A query suffix asking the image host for a copy resized to width 800 is appended to
            // the cover url.
            Glide.with(getActivity()).load(bottomLogo + "?x-oss-process=image/resize,w_800,limit_0").into(mIvBottomLogo);

        }
        mTvBottomName.setText(bottomName);
        mIvRelicCategoryName.setText(relicCategoryName);
        mTvBottomAuthor.setText(bottomAuthor);
        mTvBottomType.setText(tvBottomType);
        mIvBottomType.setImageBitmap(ivBottomType);
        mTvBottomDescription.setText(bottomDescription);
    }


    private void showMore(View showView, View loca, final String relicPointId, final String photoCategoryId, final String latitude, final String longitude, final String relicCategoryName) {
        View view = UIUtils.inflate(R.layout.pop_maker_more);
        PopupWindow popupWindow = new PopupWindow(view);
        //2-2、设置弹框的宽度、高度
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setContentView(view);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        //2-3、设置弹框获得焦点
        popupWindow.setFocusable(true);
        //2-4、设置背景图片
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        //2-5、设置点击外部能否使它消失
        popupWindow.setOutsideTouchable(true);
        //2-6、设置软键盘模式
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        //2-7、设置弹框的动画效果
        popupWindow.setAnimationStyle(R.style.pop_animation_alpha);

        // The popup height is the space below the tapped button. It is shown with CENTER gravity,
        // offset by that button's position on screen.
        int[] location = new int[2];
        loca.getLocationOnScreen(location);
        int offsetY = location[1] + loca.getHeight();
        WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        int screenHeight = wm.getDefaultDisplay().getHeight();
        popupWindow.setHeight(screenHeight - offsetY);
        popupWindow.showAtLocation(showView, Gravity.CENTER, location[0], location[1]);
        final PopupWindow finalPopupWindow = popupWindow;

        LinearLayout linearLayout = view.findViewById(R.id.ll_add);
        TextView tvClue = view.findViewById(R.id.tv_clue);
        TextView tvUp = view.findViewById(R.id.tv_up_photo);
        TextView tvFoot = view.findViewById(R.id.tv_foot);
        TextView tvShare = view.findViewById(R.id.tv_share);
        // Share is made visible in this popup, and it uses the url and photoUrl that the iv_my_add
        // click stored.
        tvShare.setVisibility(View.VISIBLE);
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (finalPopupWindow.isShowing()) {
                    finalPopupWindow.dismiss();
                }
            }
        });
        //去提供线索页面
        tvClue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                // The point name arrives through the relicCategoryName parameter and is sent as
                // relicPointName.
                bundle.putString("relicPointId", relicPointId);
                bundle.putString("relicPointName", relicCategoryName);
                startActivity(getActivity(), UIProvideClues.class, bundle);
            }
        });
        //去上传照片页面
        tvUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("relicPointId", relicPointId);
                bundle.putString("photoCategoryId", photoCategoryId);
                bundle.putString("longitude", longitude);
                bundle.putString("latitude", latitude);
                bundle.putString("relicPointName", relicCategoryName);
                startActivity(getActivity(), UIUpPhoto.class, bundle);
            }
        });
        tvFoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                bundle.putString("relicPointId", relicPointId);
                startActivity(getActivity(), UIUpFoot.class, bundle);
            }
        });
        tvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The share dialog gets the detail url and cover photo stored by the iv_my_add
                // click, along with the point name.
                PopUpUtil.showTakePhotoPersonInfo(getActivity(), mViewTop, url, photoUrl, relicCategoryName);
            }
        });
    }

    private void showLegendPop(View showView) {
        View view = UIUtils.inflate(R.layout.pop_around_fragment);
        PopupWindow popupWindow = new PopupWindow(view);
        //2-2、设置弹框的宽度、高度
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setContentView(view);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        //2-3、设置弹框获得焦点
        popupWindow.setFocusable(true);
        //2-4、设置背景图片
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        //2-5、设置点击外部能否使它消失
        popupWindow.setOutsideTouchable(true);
        //2-6、设置软键盘模式
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        //2-7、设置弹框的动画效果
        popupWindow.setAnimationStyle(R.style.pop_animation);

        //API 24以下直接显示在下方
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            // Below API 24 the legend is shown as a drop-down one pixel under the legend button;
            // from API 24 it is placed under it with a height that fits the screen.
            popupWindow.showAsDropDown(showView, 0, 1);
        } else {
            //适配API24以上
            int[] location = new int[2];
            showView.getLocationOnScreen(location);
            int offsetY = location[1] + showView.getHeight();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
                int screenHeight = wm.getDefaultDisplay().getHeight();
                popupWindow.setHeight(screenHeight - offsetY);
                popupWindow.showAtLocation(showView, Gravity.NO_GRAVITY, 0, offsetY);
            }

        }
        final PopupWindow finalPopupWindow = popupWindow;

        LinearLayout linearLayout = view.findViewById(R.id.ll_around);
        // A tap anywhere on the legend's root layout closes it.
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finalPopupWindow.dismiss();
            }
        });
    }

    private void showSelectPop(View showView) {
        View view = UIUtils.inflate(R.layout.pop_around_select_fragment);
        PopupWindow popupWindow = new PopupWindow(view);
        //2-2、设置弹框的宽度、高度
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setContentView(view);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        //2-3、设置弹框获得焦点
        popupWindow.setFocusable(true);
        //2-4、设置背景图片
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        //2-5、设置点击外部能否使它消失
        popupWindow.setOutsideTouchable(true);
        //2-6、设置软键盘模式
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        //2-7、设置弹框的动画效果
        popupWindow.setAnimationStyle(R.style.pop_left_animation);

        //API 24以下直接显示在下方
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            popupWindow.showAsDropDown(showView, 0, 1);
        } else {
            //适配API24以上
            int[] location = new int[2];
            showView.getLocationOnScreen(location);
            int offsetY = location[1] + showView.getHeight();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
                int screenHeight = wm.getDefaultDisplay().getHeight();
                popupWindow.setHeight(screenHeight - offsetY);
                popupWindow.showAtLocation(showView, Gravity.NO_GRAVITY, 0, offsetY);
            }

        }
        final PopupWindow finalPopupWindow = popupWindow;

        RecyclerView rvAroundRank = view.findViewById(R.id.rv_round_rank);
        // New adapters are built over the shared popRankList and popTypeList each time the popup
        // opens, so the selection flags stored in the items survive between openings.
        // mTypePopAdapter stays set afterwards, so getTypeList can refresh it.
        popAdapter = new SelectRankPopAdapter(popRankList);
        rvAroundRank.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        rvAroundRank.setAdapter(popAdapter);
        popAdapter.notifyDataSetChanged();
        // Both adapters report clicks to this fragment's onItemClick, which tells them apart by
        // type.
        popAdapter.setOnItemClickListener(this);


        RecyclerView rvAroundType = view.findViewById(R.id.rv_round_type);
        mTypePopAdapter = new SelectTypePopAdapter(popTypeList);
        rvAroundType.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        rvAroundType.setAdapter(mTypePopAdapter);
        mTypePopAdapter.setOnItemClickListener(this);
        final View viewLeft = view.findViewById(R.id.view_left);
        viewLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (finalPopupWindow.isShowing()) {
                    // The exit animation is switched to the right-hand style just before
                    // dismissing, so closing slides the other way from opening.
                    finalPopupWindow.setAnimationStyle(R.style.pop_right_animation);
                    finalPopupWindow.dismiss();
                }
            }
        });
        LinearLayout linearLayout = view.findViewById(R.id.ll_close_pop);
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (finalPopupWindow.isShowing()) {
                    finalPopupWindow.setAnimationStyle(R.style.pop_right_animation);
                    finalPopupWindow.dismiss();
                }

            }
        });
        finalPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (finalPopupWindow.isShowing()) {
                    viewLeft.setVisibility(View.GONE);

                }
            }
        });
        // The two summary labels show the name of the selected item in each list. If several items
        // are flagged, the last one found wins.
        tvSelectPopType = view.findViewById(R.id.tv_around_type);
        tvSelectPopRank = view.findViewById(R.id.tv_around_rank);
        //设置默认数据

        for (int i = 0; i < popAdapter.getData().size(); i++) {
            if (popAdapter.getItem(i).isSelect()) {
                tvSelectPopRank.setText(popAdapter.getItem(i).getName());

            }
        }
        for (int i = 0; i < mTypePopAdapter.getData().size(); i++) {
            if (mTypePopAdapter.getItem(i).isSelect()) {
                tvSelectPopType.setText(mTypePopAdapter.getItem(i).getName());

            }
        }
        //重置
        TextView tvReset = view.findViewById(R.id.tv_select_pop_reset);
        tvReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reset relies on 全部 being the last entry in each list: that entry is flagged
                // selected and every other entry is cleared.
                for (int i = 0; i < popRankList.size(); i++) {
                    if (i == popRankList.size() - 1) {
                        popAdapter.getItem(i).setSelect(true);
                    } else {
                        popAdapter.getItem(i).setSelect(false);
                        tvSelectPopRank.setText("全部");
                    }

                }
                for (int i = 0; i < popTypeList.size(); i++) {
                    if (i == popTypeList.size() - 1) {
                        mTypePopAdapter.getItem(i).setSelect(true);
                    } else {
                        mTypePopAdapter.getItem(i).setSelect(false);
                        tvSelectPopType.setText("全部");
                    }
                }
                // Both adapters are redrawn so the cleared flags show at once.
                popAdapter.notifyDataSetChanged();
                mTypePopAdapter.notifyDataSetChanged();
            }
        });
        //确定
        TextView tvSure = view.findViewById(R.id.tv_select_pop_sure);
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getList reads the selectPopRankId and selectPopTypeId set by onItemClick, so the
                // query applies the chosen items before the popup closes.
                getList();
                finalPopupWindow.dismiss();
            }
        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Any adapter that is not the rank adapter is treated as the type adapter. Both lists are
        // single-choice, with 全部 as their last entry.
        if (adapter instanceof SelectRankPopAdapter) {
            // Tapping 全部 clears every other entry and empties the id, which removes the rank
            // filter from the next query.
            if (position == popRankList.size() - 1) {
                for (int i = 0; i < popRankList.size() - 1; i++) {
                    popAdapter.getItem(i).setSelect(false);
                }
                tvSelectPopRank.setText("全部");
                popAdapter.getItem(position).setSelect(true);
                selectPopRankId = "";

            } else {
                // Only the tapped item stays selected, so selectNumber ends at 1 and 全部 is
                // deselected unless it is the only other entry. With five ranks plus 全部 (size 6),
                // picking index 2 gives 1 < 5, so 全部 is turned off.
                int selectNumber = 0;
                for (int i = 0; i < popRankList.size() - 1; i++) {
                    if (position == i) {

                        popAdapter.getItem(position).setSelect(true);
                        tvSelectPopRank.setText(popAdapter.getItem(position).getName());
                    } else {
                        popAdapter.getItem(i).setSelect(false);
                    }


                    if (popAdapter.getItem(i).isSelect()) {
                        selectNumber++;
                    }
                }
                if (selectNumber < popRankList.size() - 1) {
                    popAdapter.getItem(popRankList.size() - 1).setSelect(false);

                } else {
                    popAdapter.getItem(popRankList.size() - 1).setSelect(true);
                }

                // The tapped item's id becomes the rank filter that the next getList sends.
                selectPopRankId = popAdapter.getItem(position).getId();
            }
            popAdapter.notifyDataSetChanged();
        } else {
            // Same single-choice logic as the rank branch, but it sets selectPopTypeId and the
            // type label.
            if (position == popTypeList.size() - 1) {
                for (int i = 0; i < popTypeList.size() - 1; i++) {
                    mTypePopAdapter.getItem(i).setSelect(false);
                }
                tvSelectPopType.setText("全部");
                mTypePopAdapter.getItem(position).setSelect(true);
                selectPopTypeId = "";
            } else {
                int selectNumber = 0;
                for (int i = 0; i < popTypeList.size() - 1; i++) {
                    if (position == i) {

                        mTypePopAdapter.getItem(position).setSelect(true);
                        tvSelectPopType.setText(mTypePopAdapter.getItem(position).getName());
                    } else {
                        mTypePopAdapter.getItem(i).setSelect(false);
                    }

                    if (mTypePopAdapter.getItem(i).isSelect()) {
                        selectNumber++;
                    }
                }
                if (selectNumber < popTypeList.size() - 1) {
                    mTypePopAdapter.getItem(popTypeList.size() - 1).setSelect(false);
                } else {
                    mTypePopAdapter.getItem(popTypeList.size() - 1).setSelect(true);
                }
                // The tapped category's id becomes the type filter that the next getList sends.
                selectPopTypeId = mTypePopAdapter.getItem(position).getId();
            }

            mTypePopAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Address from reverse geocoding the first fix. It is shown when the location dot is tapped
     * and is null until getdata succeeds.
     */
    private String address;
    /**
     * Set to false after the first accepted fix, so the default view and the reverse geocoding run
     * only once for each fragment instance.
     */
    boolean isFirstLoc = true;
    boolean isFirstInstance = true;
    /**
     * Digest of the response last drawn by drawMapSpot. It is compared with
     * newAroundMapResponseDigest, which getList sets on each success.
     */
    private String aroundMapResponseDigest = null;
    private String newAroundMapResponseDigest = null;
    LocationClient mLocClient;

    /**
     * Fixed default point. Its numbers are stored with latitude and longitude swapped, and
     * setLoaclInNanjing reads them back swapped.
     */
    LatLng mLatLng = new LatLng(118.790593, 32.047982);
    BaiduMap.OnMapStatusChangeListener mOnMapStatusChangeListener = new BaiduMap.OnMapStatusChangeListener() {
        /**
         * 手势操作地图，设置地图状态等操作导致地图状态开始改变。
         * @param status 地图状态改变开始时的地图状态
         */
        public void onMapStatusChangeStart(MapStatus status) {

        }

        /**
         * 因某种原因导致地图状态开始改变。
         * @param status 地图状态改变开始时的地图状态
         * @param reason 地图状态改变的原因
         */
        public void onMapStatusChangeStart(MapStatus status, int reason) {

        }

        /**
         * 地图状态变化中
         * @param status 当前地图状态
         */
        public void onMapStatusChange(MapStatus status) {

        }

        /**
         * 地图状态改变结束
         * @param status 地图状态改变结束后的地图状态
         */
        public void onMapStatusChangeFinish(MapStatus status) {
            // Stored for the label rule in setMapData and drawMapSpot, which the getList call
            // below leads to.
            zoomLevel = status.zoom;
            int b = mapView.getBottom();
            int t = mapView.getTop();
            int r = mapView.getRight();
            int l = mapView.getLeft();
            mBaiduMap.getProjection().fromScreenLocation(new android.graphics.Point(l, t));
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            // Screen point (0,0), the top-left corner of the map view, is projected to map
            // coordinates.
            com.baidu.mapapi.model.inner.Point pty = new com.baidu.mapapi.model.inner.Point();
            pty.x = 0;
            pty.y = 0;
            LatLng lly = mapView.getMap().getProjection().fromScreenLocation(new android.graphics.Point(pty.getmPtx(), pty.getmPty()));
            // targetScreen is the screen point of the map centre, so llCenter becomes the new
            // query centre.
            int x = status.targetScreen.x;
            int y = status.targetScreen.y;
            LatLng llCenter = mapView.getMap().getProjection().fromScreenLocation(new android.graphics.Point(x, y));
            latCenter = llCenter.latitude;
            lonCenter = llCenter.longitude;
            //计算屏幕左上角到地图中心点的距离，作为查询范围
            distance = DistanceUtil.getDistance(lly.latitude, lly.longitude, llCenter.latitude, llCenter.longitude) + "";
            // Each finished move runs a fresh query, so fast panning sends one request per move,
            // and each response that arrives clears and redraws the map.
            getList();
        }
    };

    public void setDistance() {
    }

    /**
     * 定位SDK监听函数
     */
    public class MyLocationListenner implements BDLocationListener {

        /**
         * Each accepted fix updates the dot, the stored position and the zoom, then stops the
         * client until the next restart.
         */
        @Override
        public void onReceiveLocation(BDLocation location) {
            // map view 销毁后不在处理新接收的位置
            if (location == null || mapView == null || !LocalUtil.isLocated(location))
                return;
            // Stored so that onSensorChanged can redraw the arrow at this position when only the
            // heading changes.
            mCurrentLat = location.getLatitude();
            mCurrentLon = location.getLongitude();
            mCurrentAccracy = location.getRadius();
            locData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                    // 此处设置开发者获取到的方向信息，顺时针0-360
                    .direction(mCurrentDirection)
                    .latitude(location.getLatitude())
                    .longitude(location.getLongitude())
                    .build();
            mBaiduMap.setMyLocationData(locData);
            // Becomes the origin for marker distances in getDetail and the target of the locate
            // button.
            restartLatLng = new LatLng(location.getLatitude(),
                    location.getLongitude());
            //初始获取位置
            if (isFirstLoc) {
                // The first fix moves the map to the fixed default view at zoom 11 and queries
                // there, not at the device. Reverse geocoding of the device position follows.
                setLoaclInNanjing(11);
                isFirstLoc = false;
                if (restartLatLng != null) {
                    getdata(restartLatLng);
                }

            }
            Logger.e(restartLatLng.latitude + "/" + restartLatLng.longitude);
            zoomLevel = mBaiduMap.getMapStatus().zoom;
            // Stopping after each fix gives one fix per start or restart, which the ten-minute
            // timer and the locate button trigger.
            mLocClient.stop();

        }

        public void onReceivePoi(BDLocation poiLocation) {
        }
    }

    private void getdata(LatLng restartLatLng) {
        // A new GeoCoder is made for each lookup and destroyed inside its own result callback.
        final GeoCoder geoCoder = GeoCoder.newInstance();
        OnGetGeoCoderResultListener listener = new OnGetGeoCoderResultListener() {
            // 反地理编码查询结果回调函数
            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                // A null result or any error code shows a long toast and leaves address unchanged.
                if (result == null
                        || result.error != SearchResult.ERRORNO.NO_ERROR) {
                    Toast.makeText(getActivity(), "抱歉，未能找到结果",
                            Toast.LENGTH_LONG).show();
                } else {
                    address = result.getAddress();
                    Logger.e("+" + result.getAddress());
                }
                // Runs on both the success and the failure path, so each GeoCoder is released
                // after its single result.
                geoCoder.destroy();
            }

            // 地理编码查询结果回调函数
            @Override
            public void onGetGeoCodeResult(GeoCodeResult result) {
            }
        };

        // 设置地理编码检索监听者
        geoCoder.setOnGetGeoCodeResultListener(listener);

        geoCoder.reverseGeoCode(new ReverseGeoCodeOption()
                .location(restartLatLng));
    }


}
