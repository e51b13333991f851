/*
 * Shows the details of one feedback report, with its status, photos, processing steps and a map
 * point. initView inflates and binds the layout. initData then wires the photo grid and the
 * process list, picks the map type from stored settings, applies a map style copied out of the
 * assets, and starts a location client. When the first location fix arrives, LocalServiceListener
 * saves the coordinates, marks the user's position, requests the report by the intent's
 * "feedbackId" and stops the client. The response fills the views and the two adapter-backed
 * lists, and a coordinate-correction item adds a marker at the reported point.
 */
package com.obvotix.antique.ui.mine;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.obvotix.antique.R;
import com.obvotix.antique.adapter.mine.FeedbackProcessAdapter;
import com.obvotix.antique.adapter.photo.PhotoNoAddAdapter;
import com.obvotix.antique.application.MyBaseActivity;
import com.obvotix.antique.entity.response.common.UpLoadResponse;
import com.obvotix.antique.http.impl.AroundApi;
import com.obvotix.antique.ui.comm.UIBigPhoto;
import com.obvotix.antique.util.SettingPre;
import com.obvotix.baseProject.http.MySubscriber;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The activity itself receives child clicks from the photo grid, which are handled in
 * onItemChildClick.
 */
public class UIMyFeedBackDetail extends MyBaseActivity implements BaseQuickAdapter.OnItemChildClickListener {
    @BindView(R.id.rv_process)
    RecyclerView rvProcess;
    TextView tvNoProcess;
    @BindView(R.id.iv_status)
    ImageView ivStatus;
    @BindView(R.id.tv_feedback_status)
    TextView tvFeedbackStatus;
    @BindView(R.id.tv_processResult)
    TextView tvProcessResult;
    @BindView(R.id.imageView)
    ImageView imageView;
    @BindView(R.id.tv_relic_name)
    TextView tvRelicName;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.rv_photo)
    RecyclerView rvPhoto;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.ll_process_result)
    LinearLayout llProcessResult;
    @BindView(R.id.feedback_map)
    TextureMapView feedbackMap;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    private PhotoNoAddAdapter photoNoAddAdapter;
    /**
     * Shared with photoNoAddAdapter and filled from the response; it is also serialized whole when
     * a photo is opened full screen.
     */
    private List<UpLoadResponse.DataBean> photos = new ArrayList<>();
    /**
     * Backing list for feedbackProcessAdapter; the response's feedback items are appended here.
     */
    private List<FeedbackDetailResponse.DataBean.FeedbackItemSetBean> feedbackItemSetBeanList = new ArrayList<>();
    private LocationClient mLocClient;
    /**
     * Drives the screen: its first location callback is what triggers the detail request.
     */
    private LocalServiceListener localServiceListener = new LocalServiceListener();
    private BaiduMap baiduMap;
    /**
     * Set only when the response has a "relicPointLONAndLATWrong" item; it holds the reported
     * point, not the user's position.
     */
    private LatLng feedBacklatLng;
    private FeedbackProcessAdapter feedbackProcessAdapter;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_uimy_feed_back_detail);
        initTitle("反馈详情");
        // Binding must follow setContentView, because the bound views are looked up in the
        // inflated layout.
        ButterKnife.bind(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The "noDelete" mode is passed both here and on every photo entry built from the
        // response.
        photoNoAddAdapter = new PhotoNoAddAdapter(photos, "noDelete");
        rvPhoto.setLayoutManager(new GridLayoutManager(this, 4));
        rvPhoto.setAdapter(photoNoAddAdapter);
        photoNoAddAdapter.setOnItemChildClickListener(this);
        feedbackProcessAdapter = new FeedbackProcessAdapter(feedbackItemSetBeanList);
        rvProcess.setLayoutManager(new LinearLayoutManager(this));
        rvProcess.setAdapter(feedbackProcessAdapter);
        // Custom styling is switched off before getMap, and the branch below turns it back on for
        // satellite mode.
        TextureMapView.setMapCustomEnable(false);
        baiduMap = feedbackMap.getMap();
        // The location client starts before the map type is chosen, but nothing is loaded until
        // its first callback arrives.
        setLocalBaiDu();
        // An explicit "卫星" or "普通" setting wins; otherwise the default-satellite flag decides. For
        // example, an unset type with the flag true gives satellite. Each branch writes the result
        // back through SettingPre.setCustom.
        if (TextUtils.equals("卫星", SettingPre.getMapSetting())) {
            TextureMapView.setMapCustomEnable(true);
            baiduMap.setMapType(BaiduMap.MAP_TYPE_SATELLITE);
            SettingPre.setCustom(true);
        } else if (TextUtils.equals("普通", SettingPre.getMapSetting())) {
            TextureMapView.setMapCustomEnable(false);
            baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
            SettingPre.setCustom(false);
        } else {
            //未设置地图类型时按默认卫星图开关决定
            if (SettingPre.getIsDefaultShowSatelliteMap()) {
                TextureMapView.setMapCustomEnable(true);
                baiduMap.setMapType(BaiduMap.MAP_TYPE_SATELLITE);
                SettingPre.setCustom(true);
            } else {
                TextureMapView.setMapCustomEnable(false);
                baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
                SettingPre.setCustom(false);
            }
        }
        // The style file is copied from assets into internal storage on every open, and its path
        // is handed to the map view; the path is null only if closing a stream failed.
        String customMap = getCustomStyleFilePath(this,"custom_config_dark.json");
        feedbackMap.setMapCustomStylePath(customMap);
        // Style use is enabled whichever map type was chosen above.
        feedbackMap.setMapCustomStyleEnable(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    /**
     * 反馈详情
     */
    public void getFeedbackDetail(String feedbackId) {
        AroundApi.getFeedbackDetail(feedbackId).subscribe(new MySubscriber<FeedbackDetailResponse>() {
            @SuppressLint("SetTextI18n")
            @Override
            protected void onSuccess(FeedbackDetailResponse t) {

                // Unknown type strings have no default case, so the title keeps whatever it
                // already showed.
                switch (t.getData().getType()) {
                    case "relicPointNotExist"://文保点不存在
                        tvTitle.setText("此点不存在");
                        break;
                    case "relicPointContentWrong"://信息内容错误
                        tvTitle.setText("信息内容错误");
                        break;
                    case "relicPointDamaged"://文保点受损
                        tvTitle.setText("文保点受损");
                        break;
                    case "others"://其他问题
                        tvTitle.setText("其他问题");
                        break;
                }

                // An unknown status leaves the icon and the status text as they are in the layout.
                switch (t.getData().getStatus()) {
                    case "unProcessed":
                        ivStatus.setImageDrawable(getResources().getDrawable(R.drawable.daichuli));
                        tvFeedbackStatus.setText("待处理");
                        tvFeedbackStatus.setTextColor(getResources().getColor(R.color.color_home_first));
                        break;
                    case "accepted":
                        ivStatus.setImageDrawable(getResources().getDrawable(R.drawable.tongyi));
                        tvFeedbackStatus.setText("已接受");
                        tvFeedbackStatus.setTextColor(getResources().getColor(R.color.tab_green));
                        break;
                    case "reject":
                        ivStatus.setImageDrawable(getResources().getDrawable(R.drawable.jujue));
                        tvFeedbackStatus.setText("已拒绝");
                        tvFeedbackStatus.setTextColor(getResources().getColor(R.color.red));
                        break;
                }
                // A missing cover object or an empty URL falls back to the placeholder logo.
                if (t.getData().getTarget().getCover() != null && !TextUtils.isEmpty(t.getData().getTarget().getCover().getUrl())) {
                    // OSS resize parameters are appended to fetch a 400-pixel-wide version of the
                    // cover.
                    Glide.with(mContext).load(t.getData().getTarget().getCover().getUrl() +
                            "?x-oss-process=image/resize,w_400,limit_0").into(imageView);
                } else {
                    imageView.setImageDrawable(getResources().getDrawable(R.drawable.empty_logo));
                }
                tvRelicName.setText(t.getData().getTarget().getName());
                tvAddress.setText(t.getData().getTarget().getAddress());
                // With a null or empty URL list nothing is added, and setNewData still runs with
                // whatever photos holds.
                if (t.getData().getPhotoUrlList() != null && t.getData().getPhotoUrlList().size() > 0) {
                    for (String url : t.getData().getPhotoUrlList()) {
                        photos.add(new UpLoadResponse.DataBean(url, "noDelete"));
                    }
                }
                photoNoAddAdapter.setNewData(photos);
                feedbackItemSetBeanList.addAll(t.getData().getFeedbackItemSet());
                feedbackProcessAdapter.setNewData(feedbackItemSetBeanList);

                // Each coordinate-correction item makes the map visible and adds its own marker.
                // With several such items every one gets a marker, and feedBacklatLng keeps the
                // last one's point.
                for (FeedbackDetailResponse.DataBean.FeedbackItemSetBean feedbackItem : t.getData().getFeedbackItemSet()) {
                    if (TextUtils.equals(feedbackItem.getType(), "relicPointLONAndLATWrong")) {
                        //内容格式为 "经度,纬度"
                        String[] addressArr = feedbackItem.getContent().split(",");
                        feedbackMap.setVisibility(View.VISIBLE);
                        feedBacklatLng = new LatLng(Double.valueOf(addressArr[1]), Double.valueOf(addressArr[0]));
                        // A missing cover passes a null URL, which makes addMarkerRelic use the
                        // built-in pin image.
                        addMarkerRelic(feedBacklatLng, t.getData().getTarget().getCover() == null ? null : t.getData().getTarget().getCover().getUrl(), t.getData().getTarget().getName());
                    }
                }

                // A null or empty reply shows the "暂无回复" placeholder instead.
                if (TextUtils.isEmpty(t.getData().getProcessResult())) {
                    tvProcessResult.setText("暂无回复");
                } else {
                    tvProcessResult.setText(t.getData().getProcessResult());
                }
                tvDesc.setText(t.getData().getDescription());
            }

            @Override
            protected void error(int code) {

            }
        });
    }


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The viewer receives the tapped index plus the whole photo list as JSON, so it can page
        // through every photo starting from the tapped one.
        Bundle bundle = new Bundle();
        bundle.putInt("pagerNumber", position);
        bundle.putString("photos", new Gson().toJson(photos));
        startActivity(this, UIBigPhoto.class, bundle);
    }

    public void setLocalBaiDu() {
        // Built on the application context, not the activity.
        mLocClient = new LocationClient(getApplicationContext());
        //声明LocationClient类
        mLocClient.registerLocationListener(localServiceListener); //注册监听函数
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//可选，默认高精度，设置定位模式，高精度，低功耗，仅设备

        option.setOpenGps(true);//可选，默认false,设置是否使用gps
        option.setCoorType("bd09ll");//可选，默认gcj02，设置返回的定位结果坐标系
        option.setIsNeedAddress(true);//可选，设置是否需要地址信息，默认不需要
        // A 30 000 ms span asks for repeating fixes, but the listener stops the client after the
        // first fix it handles.
        option.setScanSpan(30000);//可选，默认0，即仅定位一次，设置发起定位请求的间隔需要大于等于1000ms才是有效的
        option.disableCache(false);
        mLocClient.setLocOption(option);
        mLocClient.start();
    }

    /**
     * Does nothing before the map exists. It clears every overlay first, so any earlier marker is
     * removed; it runs before the detail request, so relic markers added later survive.
     */
    public void setMark(LatLng latLng) {
        if (baiduMap == null) {
            return;
        }
        baiduMap.clear();
        BitmapDescriptor icon = BitmapDescriptorFactory.fromResource(R.drawable.wodeweizhi);
        MarkerOptions option = new MarkerOptions()
                .position(latLng)
                .icon(icon);
        //在地图上添加Marker，并显示
        baiduMap.addOverlay(option);
        // The descriptor is recycled only after addOverlay has used it.
        icon.recycle();
    }

    @Override
    protected void onDestroy() {
        // The map view is destroyed before super.onDestroy. The client is stopped only if still
        // running, since the listener normally stops it already. The global custom-style flag is
        // reset to off.
        feedbackMap.onDestroy();
        super.onDestroy();
        if (mLocClient.isStarted()) {
            mLocClient.stop();
        }
        TextureMapView.setMapCustomEnable(false);
    }

    public class LocalServiceListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            // A null fix is ignored and the client keeps running, so a later callback can still
            // load the report.
            if (bdLocation == null) {
                return;
            }
            String lat = String.valueOf(bdLocation.getLatitude());
            String lon = String.valueOf(bdLocation.getLongitude());
            // The latest coordinates are saved as strings in SettingPre.
            SettingPre.setLat(lat);
            SettingPre.setLon(lon);
            LatLng latLng = new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());
            setMark(latLng);
            // The detail request is issued from this callback and uses the "feedbackId" intent
            // extra.
            getFeedbackDetail(getIntent().getStringExtra("feedbackId"));
            Logger.e(bdLocation.getCity() + "丶" + bdLocation.getProvince() + "丶" +
                    bdLocation.getAddrStr() + "丶" + bdLocation.getCityCode());
            mLocClient.stop();
            mLocClient.disableLocInForeground(false);
        }
    }

    /**
     * Builds a marker view from view_marker with the point's name. Without a URL it uses the
     * default pin image and adds the marker at once. With a URL it loads a 50-pixel-wide thumbnail
     * and adds the marker in the load callback, so it appears only after the image arrives. Both
     * paths animate the camera to the point at zoom 18.
     */
    public void addMarkerRelic(final LatLng latLng, String url, String relicPointName) {
        View marker = View.inflate(this, R.layout.view_marker, null);
        ImageView headImage = (ImageView) marker.findViewById(R.id.iv_marker);

        TextView textView = (TextView) marker.findViewById(R.id.tv_marker);
        textView.setText(relicPointName);
        textView.setVisibility(View.VISIBLE);

        if (TextUtils.isEmpty(url)) {
            headImage.setImageDrawable(getResources().getDrawable(R.drawable.dingweilan));
            MarkerOptions options = new MarkerOptions().position(latLng);
            // fromView takes a snapshot of the view, so the image and label must be set before
            // this call.
            BitmapDescriptor bitmapIcon = BitmapDescriptorFactory.fromView(marker);
            options.icon(bitmapIcon).title("lead");
            baiduMap.addOverlay(options);
            MapStatus mMapStatus = new MapStatus.Builder().target(latLng).zoom(18).build();
            MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
            baiduMap.animateMapStatus(mMapStatusUpdate);
        } else {
            Glide.with(this).load(url +
                    "?x-oss-process=image/resize,w_50,limit_0")
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .into(new SimpleTarget<GlideDrawable>() {
                        @Override
                        public void onResourceReady(GlideDrawable loadedImage,
                                                    GlideAnimation<? super GlideDrawable> animation) {

                            // The loaded image is set before the snapshot below, so the marker
                            // shows the thumbnail.
                            headImage.setImageDrawable(loadedImage);

                            MarkerOptions options = new MarkerOptions().position(latLng);
                            BitmapDescriptor bitmapIcon = BitmapDescriptorFactory.fromView(marker);
                            options.icon(bitmapIcon).title("lead");
                            baiduMap.addOverlay(options);
                            MapStatus mMapStatus = new MapStatus.Builder().target(latLng).zoom(18).build();
                            MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
                            baiduMap.animateMapStatus(mMapStatusUpdate);
                        }
                    });
        }
    }

    /**
     * Reads the whole asset into a buffer sized by available(), then writes it to a file of the
     * same name in the app's files directory. It returns that directory path joined with the name.
     */
    private String getCustomStyleFilePath(Context context, String customStyleFileName)
    {
        String outputFilePath = null;
        InputStream inputStream = null;
        FileOutputStream outputStream = null;
        try
        {
            inputStream = context.getAssets().open(customStyleFileName);
            byte[] buffer = new byte[inputStream.available()];
            inputStream.read(buffer);
            outputFilePath = context.getFilesDir().getAbsolutePath();
            File outputFile = new File(outputFilePath + "/" + customStyleFileName);
            // Any old copy is deleted and recreated, so each call writes the file fresh from the
            // asset.
            if (outputFile.exists()) {
                outputFile.delete();
            }
            outputFile.createNewFile();
            outputStream = new FileOutputStream(outputFile);
            outputStream.write(buffer);
        }
        catch (IOException e)
        {
            Log.e("CustomMapDemo", "Copy custom style file failed", e);
        }
        finally
        {
            try
            {
                if (inputStream != null)
                    inputStream.close();
                if (outputStream != null)
                    outputStream.close();
            }
            catch (IOException e)
            {
                Log.e("CustomMapDemo", "Close stream failed", e);
                // A failure while closing either stream makes the method return null instead of
                // the path.
                return null;
            }
        }
        return (outputFilePath + "/" + customStyleFileName);
    }

}
