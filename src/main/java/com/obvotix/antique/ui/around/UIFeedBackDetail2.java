/*
 * Lets the user report wrong details about a relic point and send the report with photos and an
 * optional corrected location. The point's details arrive as JSON in the launching Intent; they
 * are parsed once, fill editable fields, and place a marker on a Baidu map after the first
 * location fix. Each checkbox row unlocks one field, and only checked rows become feedback items.
 * Sending runs through EventBus: the upload click posts EventSave, and an EventSaveUrl received
 * later gathers the photo list and calls addFeedback. A successful request shows a dialog that
 * closes the screen with RESULT_OK.
 */
package com.obvotix.antique.ui.around;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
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
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.map.UiSettings;
import com.baidu.mapapi.model.LatLng;
import com.google.gson.Gson;
import com.obvotix.antique.R;
import com.obvotix.antique.busEvent.EventSave;
import com.obvotix.antique.busEvent.EventSaveUrl;
import com.obvotix.antique.entity.response.around.RelicPointDetailResponse;
import com.obvotix.antique.entity.response.common.SuccessResponse;
import com.obvotix.antique.entity.response.common.UpLoadResponse;
import com.obvotix.antique.entity.resquest.around.FeedbackRequest;
import com.obvotix.antique.http.impl.AroundApi;
import com.obvotix.antique.ui.home.UIChooseLng;
import com.obvotix.antique.util.SettingPre;
import com.obvotix.antique.util.photo.UpPhotoActivity;
import com.obvotix.baseProject.http.MySubscriber;
import com.obvotix.baseProject.util.UIUtils;
import com.obvotix.baseProject.widget.MessageSingleDialog;
import com.obvotix.antique.util.map.LocalUtil;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Photo handling comes from UpPhotoActivity through upPhoto and upPhotoData, and RadioGroup
 * changes switch between satellite and normal map styles.
 */
public class UIFeedBackDetail2 extends UpPhotoActivity implements RadioGroup.OnCheckedChangeListener{
    @BindView(R.id.edit_comment)
    EditText editComment;
    @BindView(R.id.rv_photo)
    RecyclerView rvPhoto;
    @BindView(R.id.iv_relic_point_name)
    CheckBox ivRelicPointName;
    @BindView(R.id.et_relic_point_name)
    EditText etRelicPointName;
    @BindView(R.id.iv_alia)
    CheckBox ivAlia;
    @BindView(R.id.et_alia)
    EditText etAlia;
    @BindView(R.id.iv_era)
    CheckBox ivEra;
    @BindView(R.id.et_era)
    EditText etEra;
    @BindView(R.id.iv_address)
    CheckBox ivAddress;
    @BindView(R.id.et_address)
    EditText etAddress;
    @BindView(R.id.iv_viewPermission)
    CheckBox ivViewPermission;
    @BindView(R.id.et_viewPermission)
    EditText etViewPermission;
    @BindView(R.id.iv_desc)
    CheckBox ivDesc;
    @BindView(R.id.et_desc)
    EditText etDesc;
    @BindView(R.id.view_top)
    View viewTop;
    @BindView(R.id.iv_local)
    CheckBox ivLocal;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.feedback_map)
    TextureMapView feedbackMap;
    @BindView(R.id.rg_find_map)
    RadioGroup rgFindMap;
    /**
     * The list handed to upPhoto as the photo grid's backing list.
     */
    private List<UpLoadResponse.DataBean> photos;
    private BaiduMap baiduMap;
    private String type;
    private String aroundMapDetailResponseString;
    private RelicPointDetailResponse relicPointDetailResponse;
    private UiSettings settings;
    /**
     * Location sent with the location item. The first location fix sets it to the relic's own
     * coordinates, and a pick in UIChooseLng replaces it.
     */
    private LatLng feedBacklatLng;
    private String relicPointName;
    /**
     * Photo entries for the request. It is cleared and rebuilt on every EventSaveUrl, so a
     * repeated send never doubles them.
     */
    private List<FeedbackRequest.PhotoUrlListBean> fileInfoList;
    private LocationClient mLocClient;
    private  LocalServiceListener localServiceListener = new LocalServiceListener();
    /**
     * Selects satellite (true) or normal map style in setAroundMapType. Satellite is also the
     * fallback for unknown radio ids.
     */
    private boolean isSatellite = true;
    /**
     * Request code that ties the UIChooseLng result to the branch in onActivityResult.
     */
    private static final int REQUEST_CHOOSE_LNG = 0x239;

    @Override
    protected void initView() {
        // The layout must be set before ButterKnife binds, or the bound views would not be found.
        setContentView(R.layout.activity_uifeed_back_detail2);
        ButterKnife.bind(this);
        initTitle("反馈问题");
        // Registration lets onEventSaveUrl receive events; onDestroy unregisters it.
        EventBus.getDefault().register(this);
    }

    @Override
    @SuppressLint("SetTextI18n")
    protected void initData(Bundle savedInstanceState) {

        baiduMap = feedbackMap.getMap();
        settings = baiduMap.getUiSettings();
        // The map starts read-only; only checking the location row turns gestures on.
        settings.setAllGesturesEnabled(false);

        photos = new ArrayList<>();
        fileInfoList = new ArrayList<>();
        // Appending "" turns a missing typeName extra into the text "null" rather than passing
        // null.
        tvType.setText(getIntent().getStringExtra("typeName") + "");
        type =  getIntent().getStringExtra("type");
        aroundMapDetailResponseString = getIntent().getStringExtra("aroundMapDetailResponse");
        // Gson returns null for a null JSON string, so setRelicPointData then leaves the fields as
        // they are.
        relicPointDetailResponse = new Gson().fromJson(aroundMapDetailResponseString, RelicPointDetailResponse.class);
        setRelicPointData();
        // Passes the photo list, grid and top view to the base class, which manages adding and
        // showing photos.
        upPhoto(photos, rvPhoto, viewTop,false);
        // This is a static call, so it switches custom styling for every TextureMapView, not only
        // this one. That is why it is turned off again before the screen finishes.
        TextureMapView.setMapCustomEnable(true);
        // Starts location updates; the first valid fix places the markers.
        setLocalBaiDu();

        baiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
                // Picking a new point is only offered while the location row is checked. The same
                // JSON is forwarded so the chooser can show the same relic point.
                if (ivLocal.isChecked()) {
                    Bundle bundle = new Bundle();
                    bundle.putString("aroundMapDetailResponse", getIntent().getStringExtra("aroundMapDetailResponse"));
                    startActivityForResult(UIFeedBackDetail2.this, UIChooseLng.class, REQUEST_CHOOSE_LNG, bundle);
                }
            }
            @Override
            public void onMapPoiClick(MapPoi mapPoi) {
            }
        });
        rgFindMap.setOnCheckedChangeListener(this);
        baiduMap.setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {
                // Custom styling and satellite type are applied again once the map has loaded.
                TextureMapView.setMapCustomEnable(true);
                baiduMap.setMapType(BaiduMap.MAP_TYPE_SATELLITE);
            }
        });
        // The style file is copied out of assets first because the map reads its style from a file
        // path.
        String customMap =  getCustomStyleFilePath(this, "custom_config_dark.json");
        feedbackMap.setMapCustomStylePath(customMap);
        feedbackMap.setMapCustomStyleEnable(true);

    }

    /**
     * Copies the parsed point's name, alias, era, address, information and description into their
     * fields, with the cursor at the end of each.
     */
    public void setRelicPointData() {
        if (relicPointDetailResponse != null) {
            etRelicPointName.setText(relicPointDetailResponse.getData().getName());
            etRelicPointName.setSelection(etRelicPointName.length());
            etAlia.setText(relicPointDetailResponse.getData().getAlias());
            etAlia.setSelection(etAlia.length());
            etEra.setText(relicPointDetailResponse.getData().getEra());
            etEra.setSelection(etEra.length());
            etAddress.setText(relicPointDetailResponse.getData().getAddress());
            etAddress.setSelection(etAddress.length());
            // Information is written only when non-empty; otherwise the field keeps whatever text
            // it already had.
            if (!TextUtils.isEmpty(relicPointDetailResponse.getData().getInformation())) {
                etViewPermission.setText(relicPointDetailResponse.getData().getInformation());
            }
            etViewPermission.setSelection(etViewPermission.length());
            etDesc.setText(relicPointDetailResponse.getData().getDescription());
            etDesc.setSelection(etDesc.length());
            // Takes the name from the nested relic object, not from the point's own name.
            relicPointName = relicPointDetailResponse.getData().getRelic().getName();

        }

    }

    /**
     * Copies an asset into the app's files directory, replacing any older copy, and returns the
     * file's path. A copy failure is only logged, and the path is still returned. Null is returned
     * only when closing a stream throws.
     */
    private String getCustomStyleFilePath(Context context, String customStyleFileName) {
        InputStream inputStream = null;
        FileOutputStream outputStream = null;
        String parentPath = null;
        try {

            inputStream = context.getAssets().open(customStyleFileName);
            // Sizes the buffer from available() and fills it with a single read.
            byte[] b = new byte[inputStream.available()];
            inputStream.read(b);
            parentPath = context.getFilesDir().getAbsolutePath();
            File customStyleFile = new File(parentPath + "/" + customStyleFileName);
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick({2131296704, 2131297168, 2131296706, 2131296640, 2131296665, 2131296724, 2131296661, 2131296682,
            2131296639})
    public void onViewClicked(View view) {
        // Each row click flips its checkbox. Checking enables the field, focuses it and moves the
        // cursor to the end. Unchecking disables it, so its text is only sent while checked.
        switch (view.getId()) {
            case R.id.ll_relic_point_name:
                ivRelicPointName.setChecked(!ivRelicPointName.isChecked());
                if (ivRelicPointName.isChecked()) {
                    etRelicPointName.requestFocus();
                    etRelicPointName.setEnabled(true);
                    etRelicPointName.setSelection(etRelicPointName.length());
                } else {
                    etRelicPointName.clearFocus();
                    etRelicPointName.setEnabled(false);
                }
                break;
            case R.id.ll_alia:
                ivAlia.setChecked(!ivAlia.isChecked());
                if (ivAlia.isChecked()) {
                    etAlia.requestFocus();
                    etAlia.setEnabled(true);
                    etAlia.setSelection(etAlia.length());
                } else {
                    etAlia.clearFocus();
                    etAlia.setEnabled(false);
                }
                break;
            case R.id.ll_era:
                ivEra.setChecked(!ivEra.isChecked());
                if (ivEra.isChecked()) {
                    etEra.setEnabled(true);
                    etEra.requestFocus();
                    etEra.setSelection(etEra.length());
                } else {
                    etEra.clearFocus();
                    etEra.setEnabled(false);
                }
                break;
            case R.id.ll_address:
                ivAddress.setChecked(!ivAddress.isChecked());
                if (ivAddress.isChecked()) {
                    etAddress.setEnabled(true);
                    etAddress.requestFocus();
                    etAddress.setSelection(etAddress.length());
                } else {
                    etAddress.clearFocus();
                    etAddress.setEnabled(false);
                }
                break;
            case R.id.ll_viewPermission:
                ivViewPermission.setChecked(!ivViewPermission.isChecked());
                if (ivViewPermission.isChecked()) {
                    etViewPermission.setEnabled(true);
                    etViewPermission.requestFocus();
                    etViewPermission.setSelection(etViewPermission.length());
                } else {
                    etViewPermission.clearFocus();
                    etViewPermission.setEnabled(false);
                }
                break;
            case R.id.ll_desc:
                ivDesc.setChecked(!ivDesc.isChecked());
                if (ivDesc.isChecked()) {
                    etDesc.setEnabled(true);
                    etDesc.requestFocus();
                    etDesc.setSelection(etDesc.length());
                } else {
                    etDesc.clearFocus();
                    etDesc.setEnabled(false);
                }
                break;
            case R.id.ll_local:

                // Map gestures follow the checkbox, so map clicks open the chooser only while it
                // is checked.
                ivLocal.setChecked(!ivLocal.isChecked());
                if (ivLocal.isChecked()) {
                    settings.setAllGesturesEnabled(true);
                } else {
                    settings.setAllGesturesEnabled(false);
                }

                break;
            case R.id.tv_upload:
                // Repeat taps that UIUtils.isFastDoubleClick reports are ignored, and an empty or
                // whitespace-only comment stops the send with a toast. Otherwise EventSave is
                // posted and the request waits for a later EventSaveUrl.
                if (!UIUtils.isFastDoubleClick()) {
                    if (TextUtils.isEmpty(editComment.getText().toString().trim())) {
                        showToast("请输入反馈内容");
                    } else {
                        EventBus.getDefault().post(new EventSave());
                    }
                }
                break;
        }
    }

    /**
     * Runs on the main thread because it reads checkboxes and text fields in addFeedback.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventSaveUrl(EventSaveUrl event) {
        fileInfoList.clear();
        for (UpLoadResponse.DataBean dataBean : upPhotoData()) {
            // Entries whose type is "add" are left out. Each other entry's size is turned into a
            // string for the request.
            if (!TextUtils.equals(dataBean.getType(), "add")) {
                fileInfoList.add(new FeedbackRequest.PhotoUrlListBean(
                        dataBean.getUrl(),
                        dataBean.getOriginalFileName(),
                        dataBean.getFileName(),
                        dataBean.getSize()+"",
                        dataBean.getMd5())
                );
            }

        }
        addFeedback();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The location client exists only after setLocalBaiDu has run, hence the null check.
        if (mLocClient != null) {
            mLocClient.unRegisterLocationListener(localServiceListener);
            mLocClient.stop();
        }
        EventBus.getDefault().unregister(this);
        baiduMap.setMyLocationEnabled(false);
        feedbackMap.setMapCustomStyleEnable(false);
        baiduMap.clear();
        feedbackMap.onDestroy();
        // The map fields are set to null, so setMark and addMarkerRelic return early if called
        // afterwards.
        feedbackMap = null;
        baiduMap = null;
    }


    /**
     * Builds the request from the type extra, one item per checked row (a fixed key plus the
     * trimmed field text), the photo list, the trimmed comment and the relicPointId extra, then
     * sends it. Only a success shows the closing dialog.
     */
    public void addFeedback() {
        FeedbackRequest feedbackRequest = new FeedbackRequest();
        List<FeedbackRequest.ItemBean> item = new ArrayList<>();
        feedbackRequest.setType(type);
        if (ivRelicPointName.isChecked()) {
            item.add(new FeedbackRequest.ItemBean("relicPointNameWrong", etRelicPointName.getText().toString().trim()));
        }
        if (ivAlia.isChecked()) {
            item.add(new FeedbackRequest.ItemBean("relicPointAliasWrong", etAlia.getText().toString().trim()));
        }
        if (ivEra.isChecked()) {
            item.add(new FeedbackRequest.ItemBean("relicPointEraWrong", etEra.getText().toString().trim()));
        }
        if (ivAddress.isChecked()) {
            item.add(new FeedbackRequest.ItemBean("relicPointAddressWrong", etAddress.getText().toString().trim()));
        }
        if (ivViewPermission.isChecked()) {
            item.add(new FeedbackRequest.ItemBean("relicPointInformationWrong", etViewPermission.getText().toString().trim()));
        }
        if (ivDesc.isChecked()) {
            item.add(new FeedbackRequest.ItemBean("relicPointDescriptionWrong", etDesc.getText().toString().trim()));
        }
        // The location item needs both the checked row and a known point. It is sent as
        // "longitude,latitude"; for example, lon 116.4 and lat 39.9 become "116.4,39.9".
        if (ivLocal.isChecked() && feedBacklatLng != null) {
            item.add(new FeedbackRequest.ItemBean("relicPointLONAndLATWrong", feedBacklatLng.longitude + "," + feedBacklatLng.latitude));
        }
        feedbackRequest.setPhotoUrlList(fileInfoList);
        feedbackRequest.setDescription(editComment.getText().toString().trim());
        feedbackRequest.setItem(item);
        feedbackRequest.setRelationId(getIntent().getStringExtra("relicPointId"));
        AroundApi.addFeedback(feedbackRequest)
                .subscribe(new MySubscriber<SuccessResponse>() {
                    @Override
                    protected void error(int error) {

                    }

                    @Override
                    protected void onSuccess(SuccessResponse successResponse) {
                        showDialogBack();
                    }
                });
    }

    /**
     * Copies the dark style asset into the files directory, like getCustomStyleFilePath, and then
     * sets that file as the global TextureMapView style path. Failures are printed and nothing is
     * returned.
     */
    public void setMapCustomFile(Context context, String PATH) {
        FileOutputStream outputStream = null;
        InputStream inputStream = null;
        String moduleName = "custom_config_dark.json";
        try {
            inputStream = getAssets().open(moduleName);
            byte[] b = new byte[inputStream.available()];
            inputStream.read(b);

            String dir = getFilesDir().getAbsolutePath();
            File file = new File(dir + "/" + moduleName);
            if (file.exists()) {
                file.delete();
            }
            file.createNewFile();
            outputStream = new FileOutputStream(file);
            outputStream.write(b);
            Log.i("Arround", "setCustomMapStylePath->  " + dir + "/" + moduleName);
            TextureMapView.setCustomMapStylePath(dir + "/" + moduleName);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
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

    /**
     * Sets up a high-accuracy GPS location client with address info and a 30000 ms request
     * interval. The listener stops it after the first valid fix.
     */
    public void setLocalBaiDu() {

        mLocClient = new LocationClient(getApplicationContext());
        mLocClient.registerLocationListener(localServiceListener); // 注册监听函数
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);// 高精度定位模式
        option.setOpenGps(true);  //打开GPS
        option.setCoorType("bd09ll");  //百度经纬度坐标系
        option.setIsNeedAddress(true);//需要地址信息
        option.setScanSpan(30000);//定位请求的间隔，单位ms
        option.disableCache(false);//不禁用缓存定位
        mLocClient.setLocOption(option);
        mLocClient.start();

    }

    /**
     * Clears all overlays before placing the own-location icon. Because of this, it must run
     * before addMarkerRelic, or the relic marker would be wiped.
     */
    public void setMark(LatLng latLng) {
        if(baiduMap == null){
            return;
        }
        baiduMap.clear();
        BitmapDescriptor bitmapIcon = BitmapDescriptorFactory.fromResource(R.drawable.wodeweizhi);
        MarkerOptions text = new MarkerOptions()//地图标记覆盖物参数配置类
                .position(latLng)//覆盖物位置点
                .icon(bitmapIcon)//设置 marker覆盖物的图标
                .title("11111111111111111111");//设置 marker覆盖物的标题
        baiduMap.addOverlay(text);//在地图上添加此图层


        //设置好之后防止图片内存泄露，手动回池
        bitmapIcon.recycle();
    }

    //自定义Marker
    Marker marker;
    /**
     * Removes the marker kept from the previous call, so at most one marker from this method stays
     * on the map.
     */
    public void addMarker(LatLng latLng) {
        //清除原有的Marker
        if(marker != null){
            marker.remove();
        }
        //获取点标记显示的自定义View
        View markerView = View.inflate(this,R.layout.view_feedback_marker,null);
        //获取View中的控件
        ImageView img_head = markerView.findViewById(R.id.iv_marker);
        TextView tv_mark = markerView.findViewById(R.id.tv_marker);

        //为当前Marker添加文本信息
        tv_mark.setText(relicPointName);
        // The second setText overrides the first, so the label shows this fixed text.
        tv_mark.setText("当前位置");
        img_head.setImageDrawable(getResources().getDrawable(R.drawable.icon_8_map_guzhang));
        //定义要在地图上显示的Marker标记资源
        MarkerOptions ooA = new MarkerOptions()
                .position(latLng)
                .icon(BitmapDescriptorFactory.fromView(markerView))
                .title("lead");
        marker = (Marker) baiduMap.addOverlay(ooA);
}

    /**
     * Draws the relic marker from an inflated view and animates the map to it at zoom 18.
     */
    public void addMarkerRelic(LatLng latLng) {
        if (baiduMap == null) {
            return;
        }

        //获取点标记显示的自定义View
        View markerView = View.inflate(this, R.layout.view_feedback_marker, null);
        //获取View中的控件
        ImageView img_head = markerView.findViewById(R.id.iv_marker);
        TextView tv_mark = markerView.findViewById(R.id.tv_marker);
        tv_mark.setText("当前位置");
        img_head.setImageDrawable(getResources().getDrawable(R.drawable.dingweilan));
        //定义要在地图上显示的Marker标记资源
        MarkerOptions ooA = new MarkerOptions()
                .position(latLng)
                .icon(BitmapDescriptorFactory.fromView(markerView))
                .title("lead");
        baiduMap.addOverlay(ooA);

        MapStatus mMapStatus = new MapStatus.Builder()
                .target(latLng)
                .zoom(18)
                .build();
        MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory
                .newMapStatus(mMapStatus);
        baiduMap.animateMapStatus(mMapStatusUpdate);
    }

/**
 * Both dialog buttons turn off global custom styling, set RESULT_OK (-1) and finish.
 */
public void showDialogBack() {
    MessageSingleDialog dialog = new MessageSingleDialog(this);
    dialog.getDialog("反馈提醒", "反馈成功");
    dialog.seteditDialogListener(new MessageSingleDialog.MessageDialogListener() {
        @Override
        public void sure() {
            TextureMapView.setMapCustomEnable(false);
            setResult(-1);
            finish();
        }

        @Override
        public void cancel() {
            TextureMapView.setMapCustomEnable(false);
            setResult(-1);
            finish();
        }
    });
}
    public class LocalServiceListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {


            // Null fixes and fixes that LocalUtil.isLocated rejects are ignored, so the client
            // keeps running until a usable one arrives.
            if (location == null || !LocalUtil.isLocated(location)){
                return;
            }
            String lat = String.valueOf(location.getLatitude());
            String lon = String.valueOf(location.getLongitude());
            // Stores the device position in SettingPre as strings.
            SettingPre.setLat(lat);
            SettingPre.setLon(lon);


            LatLng latLng = new LatLng(location.getLatitude(),location.getLongitude());
            setMark(latLng);
            // The relic's own coordinates are the default reported location until the user picks
            // another.
            LatLng latLng2 = new LatLng(relicPointDetailResponse.getData().getLatitude(),relicPointDetailResponse.getData().getLongitude());
            addMarkerRelic(latLng2);
            feedBacklatLng = latLng2;
            //获取地址信息
            Logger.e(location.getCity() + "丶" + location.getProvince()+ "丶" + location.getAddrStr()  + "丶" + location.getCityCode());

            // Stops after the first valid fix, so the 30000 ms interval never repeats here.
            mLocClient.stop();
            mLocClient.disableLocInForeground(false);
        }

    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rb_satellite:
                isSatellite = true;
                setAroundMapType();
                break;
            case R.id.rb_map:
                isSatellite = false;
                setAroundMapType();
                break;
            // Any other id falls back to satellite.
            default:
                isSatellite = true;
                setAroundMapType();
        }
    }

    /**
     * Satellite mode turns both the instance style and the global custom flag on. Normal mode
     * turns both off.
     */
    public void setAroundMapType() {
        if (isSatellite) {
            feedbackMap.setMapCustomStyleEnable(true);
            TextureMapView.setMapCustomEnable(true);
            baiduMap.setMapType(BaiduMap.MAP_TYPE_SATELLITE);
        } else {
            TextureMapView.setMapCustomEnable(false);
            feedbackMap.setMapCustomStyleEnable(false);
            baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a non-null result Intent is handled. A missing lat or lon extra defaults to 0.
        if(data != null){
            switch (requestCode) {
                case REQUEST_CHOOSE_LNG:
                    Double lat = data.getDoubleExtra("lat", 0);
                    Double lon= data.getDoubleExtra("lon", 0);
                    LatLng latLng = new LatLng(lat, lon);
                    MapStatus mMapStatus = new MapStatus.Builder()
                            .target(latLng)
                            .zoom(18)
                            .build();
                    // The picked point replaces the relic coordinates sent with the location item.
                    feedBacklatLng = latLng;
                    MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory
                            .newMapStatus(mMapStatus);
                    baiduMap.animateMapStatus(mMapStatusUpdate);
                    // Switches back to satellite style after a pick.
                    isSatellite = true;
                    setAroundMapType();
                    break;
            }
        }

    }

    @Override
    public void onBackPressed() {
        // Turns off the global custom map flag before closing, as the dialog buttons do, and
        // finishes without a result.
        TextureMapView.setMapCustomEnable(false);
        finish();
    }
}
