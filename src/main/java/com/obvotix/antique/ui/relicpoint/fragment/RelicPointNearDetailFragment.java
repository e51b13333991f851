/*
 * Shows one relic point on a Baidu map and draws markers for the points around it. initData reads
 * the point id from the arguments and calls getDetail; its response re-centres the map through
 * setMark and starts getRelicListNearBy, which fills mList and draws one marker per entry through
 * setMapData and drawMapSpot. Tapping a marker finds its mList entry by exact coordinates and,
 * once the dialog is confirmed, posts an EventBus event carrying the new point id. The distance
 * popup changes distance and zoom and repeats the whole load, and the radio group switches between
 * the normal and satellite map.
 */
package com.obvotix.antique.ui.relicpoint.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obvotix.antique.R;
import com.obvotix.antique.adapter.photo.PhotoTypePopAdapter;
import com.obvotix.antique.busEvent.EventChangeRelicPoint;
import com.obvotix.antique.entity.response.around.AroundMapLiteResponse;
import com.obvotix.antique.entity.response.around.RelicPointDetailResponse;
import com.obvotix.antique.entity.response.user.PhotoTypeResponse;
import com.obvotix.antique.entity.resquest.around.MapPointNearByRequest;
import com.obvotix.antique.entity.resquest.common.PageInfo;
import com.obvotix.antique.http.impl.AroundApi;
import com.obvotix.antique.util.PopupUtils;
import com.obvotix.antique.util.SettingPre;
import com.obvotix.baseProject.fragment.BaseFragment;
import com.obvotix.baseProject.http.MySubscriber;
import com.obvotix.baseProject.util.DialogUtil;
import com.obvotix.baseProject.util.TimeUtils;
import com.obvotix.baseProject.util.UIUtils;
import com.obvotix.baseProject.widget.MessageDialog;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * Handles the map-type radio group itself; initData registers the listener only after the initial
 * checked state is set from the saved setting.
 */
public class RelicPointNearDetailFragment extends BaseFragment implements RadioGroup.OnCheckedChangeListener{
    /**
     * Comes from the "id" argument and is replaced by the tapped point's id when the change dialog
     * is confirmed; every distance change reloads using this value.
     */
    private String relicPointId;

    private String status;
    /**
     * Set by getDetail and read by getRelicListNearBy for the centre latitude and longitude, so
     * the nearby request needs a successful detail response first.
     */
    private RelicPointDetailResponse mapResponse;
    @BindView(R.id.baidumap)
    TextureMapView baiduMap;
    @BindView(R.id.rg_find_map)
    RadioGroup rgFindMap;
    @BindView(R.id.rb_map)
    RadioButton rbMap;
    @BindView(R.id.rb_satellite)
    RadioButton rbSatellite;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_choose_zoom)
    TextView tvChooseZoom;
    /**
     * Shared by every drawMapSpot call and every pool runnable, each of which overwrites it, so it
     * holds only the most recently built icon.
     */
    private BitmapDescriptor descriptor;
    /**
     * Builds marker icons off the main thread after Glide finishes loading an image: up to 6 core
     * and 8 total threads, a 1-second idle time and room for 10000 queued tasks.
     */
    final ThreadPoolExecutor threadPoolExecutor
            = new ThreadPoolExecutor(6, 8, 1, TimeUnit.SECONDS,
            new LinkedBlockingQueue<Runnable>(10000));
    private PageInfo pageInfo;
    Unbinder unbinder;
    Bundle bundle = new Bundle();
    Thread thread = null;
    private boolean isShowText = true;
    private BaiduMap mBaiduMap;
    private List<Marker> markers;
    private Marker marker;
    private ArrayList<LatLng> latLngs;
    private List<OverlayOptions> overlayList = new ArrayList<>();

    /**
     * Nearby results from the last successful request; the marker click listener maps a tapped
     * marker back to an index in this list.
     */
    private List<AroundMapLiteResponse.DataBean> mList;
    private PageInfo.FiltersBean mFiltersBean;
    private BaiduMap.OnMarkerClickListener onMarkerClickListener;
    private boolean isRelicAdd;
    private String relicId;


    /**
     * Lets core threads time out as well, so the pool keeps no idle threads once marker drawing
     * stops.
     */
    @Override
    protected void onFragmentCreate(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_relic_point_detail_near);
        threadPoolExecutor.allowCoreThreadTimeOut(true);
    }

    @Override
    protected void initView(View v) {
        ButterKnife.bind(this,v);
    }

    /**
     * Reads the arguments, starts the detail request, installs the marker click listener, then
     * applies the saved or default map type and the custom style file.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        if (getArguments() != null) {
            status = getArguments().getString("status");
            relicPointId = getArguments().getString("id");
        }

        mList = new ArrayList<>();

        mBaiduMap = baiduMap.getMap();

        getDetail(relicPointId);

        //marker 点击事件
        onMarkerClickListener = new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // Scans the whole list rather than stopping at the first match, so several entries
                // with exactly the same coordinates would each open a dialog.
                for (int i = 0; i < mList.size(); i++) {
                    if (marker.getPosition().latitude== mList.get(i).getLatitude()
                            &&marker.getPosition().longitude== mList.get(i).getLongitude()){
                        // relicPointId changes only when the dialog is confirmed.
                        showChangeRelicPoint(i);
                    }
                }
                // Returning false means the tap is not reported as consumed by this listener.
                return false;
            }
        };

        mBaiduMap.setOnMarkerClickListener(onMarkerClickListener);

        //根据用户选择设置地图
        if (TextUtils.equals("卫星",SettingPre.getMapSetting())){
            TextureMapView.setMapCustomEnable(true);
            mBaiduMap.setMapType(2);
            rbSatellite.setChecked(true);
            SettingPre.setCustom(true);
        }else if (TextUtils.equals("普通",SettingPre.getMapSetting())){
            TextureMapView.setMapCustomEnable(false);
            mBaiduMap.setMapType(1);
            SettingPre.setCustom(false);
            rbMap.setChecked(true);
        }else {//未选择时使用默认设置
            // With no stored choice, the default-satellite flag decides; each branch stores the
            // custom flag with SettingPre.setCustom and checks the matching radio button.
            if (SettingPre.getIsDefaultShowSatelliteMap()){
                TextureMapView.setMapCustomEnable(true);
                mBaiduMap.setMapType(2);
                SettingPre.setCustom(true);
                rbSatellite.setChecked(true);
            }else {
                TextureMapView.setMapCustomEnable(false);
                mBaiduMap.setMapType(1);
                SettingPre.setCustom(false);
                rbMap.setChecked(true);
            }
        }

        //加载地图自定义
        String customMap = getCustomStyleFilePath(getActivity(),"custom_config_dark.json");
        baiduMap.setMapCustomStylePath(customMap);
        baiduMap.setMapCustomStyleEnable(true);

        rgFindMap.setOnCheckedChangeListener(this);
    }

    /**
     * Defaults used until a distance is picked from the popup; zoom goes to setMark and distance,
     * in metres, to the nearby request.
     */
    private int zoom = 15;
    private int distance = 1000;

    /**
     * Captures the id before the dialog opens so the confirm callback uses the tapped entry even
     * if mList is refilled in the meantime.
     */
    public void showChangeRelicPoint(int position){
        final String pointId = mList.get(position).getId();
        MessageDialog messageDialog = new MessageDialog(getActivity());
        messageDialog.getDialog("提醒","是否查看"+mList.get(position).getComplexName());
        messageDialog.seteditDialogListener(new MessageDialog.MessageDialogListener() {
            @Override
            public void sure() {
                // Removing the listener on confirm means later marker taps open no further dialogs
                // in this fragment.
                mBaiduMap.removeMarkerClickListener(onMarkerClickListener);
                relicPointId = pointId;
                // Sends the chosen point id, the fixed value 4 and the relic id taken from the
                // last detail response.
                EventBus.getDefault().post(new EventChangeRelicPoint(relicPointId,4,relicId));
            }

            @Override
            public void cancel() {
                // Cancel only closes the dialog and leaves relicPointId unchanged.
                messageDialog.dismiss();
            }
        });
    }

    /**
     * 根据当前点获取附近
     * */
    public void getRelicListNearBy(){

        // Distance is sent as a string, so the default 1000 goes out as "1000".
        MapPointNearByRequest pointNearByRequest=new MapPointNearByRequest();
        pointNearByRequest.setDistance(Integer.toString(distance));
        pointNearByRequest.setLatitude(mapResponse.getData().getLatitude());
        pointNearByRequest.setLongitude(mapResponse.getData().getLongitude());
        if (pageInfo == null){
            pageInfo = new PageInfo();
        }

        // The same PageInfo is reused across reloads and its page size is set to -1 on every call.
        pageInfo.setPageSize(-1);

        AroundApi.getMapNearByListLite(pointNearByRequest,pageInfo)
                .subscribe(new MySubscriber<AroundMapLiteResponse>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        DialogUtil.showLoadingDialog(getActivity(),"加载中");
                    }

                    @Override
                    protected void error(int code) {
                        // Only error code 2 shows the no-points toast; every error code closes the
                        // loading dialog.
                        if (code == 2){
                            showToast("3000米范围内没有文保点");
                        }
                        DialogUtil.dissMissLoadingDialog();
                    }

                    @SuppressLint("SetTextI18n")
                    @Override
                    protected void onSuccess(AroundMapLiteResponse response) {
                        DialogUtil.dissMissLoadingDialog();
                        // Clears the list before adding the new results, so the click lookup and
                        // the markers drawn next both follow the latest response.
                        mList.clear();
                        mList.addAll(response.getData());
                        setMapData(mList);
                    }
                });
    }

    @SuppressLint("SetTextI18n")
    public void setMapData(List<AroundMapLiteResponse.DataBean> mapData){
        // Reset on each call; points are passed straight to addMarker and not stored in this list.
        latLngs = new ArrayList<>();
        int len = mapData.size();
        Logger.e("渲染开始:"+ TimeUtils.millis2String(System.currentTimeMillis()));
        for (int i = 0; i < len; i++) {
            LatLng lagLng = new LatLng(mapData.get(i).getLatitude(),mapData.get(i).getLongitude());
            //添加mark点
            addMarker(lagLng,mapData.get(i).getComplexName(),mapData.get(i).getLogo(),mapData.get(i).getId(),false);
        }
        Logger.e("end"+TimeUtils.millis2String(System.currentTimeMillis()));
    }

    /**
     * Passes a null descriptor and the shared bundle; the id is accepted but not passed on to
     * drawMapSpot.
     */
    public void addMarker(final LatLng latLng, final String relicPointName, String url, String id, boolean isLead) {
        drawMapSpot(latLng, bundle, relicPointName, url, null, isLead);
    }

    @SuppressLint("SetTextI18n")
    private void drawMapSpot(final LatLng latLng, Bundle bundle, final String relicPointName, final String url, BitmapDescriptor bitmapDescriptor, boolean isLead) {
        if (isLead){
            final View view = View.inflate(getActivity(), R.layout.view_lead_marker, null);
            final ImageView img_head = (ImageView) view.findViewById(R.id.iv_marker);
            TextView textView = (TextView) view.findViewById(R.id.tv_marker);
            textView.setVisibility(View.VISIBLE);
            textView.setText(relicPointName);
            final MarkerOptions options = new MarkerOptions().position(latLng);
            descriptor = BitmapDescriptorFactory.fromView(view);
            // The icon is first made before the image arrives, and the runnable rebuilds it from
            // the same view once the image is set.
            options.icon(descriptor).title("lead");

            // Requests a 50-pixel-wide resize through the URL query and skips the disk cache, so
            // each draw fetches the image again.
            Glide.with(getActivity()).load(url + "?x-oss-process=image/resize,w_50,limit_0").diskCacheStrategy(DiskCacheStrategy.NONE).into(new SimpleTarget<GlideDrawable>() {
                @Override
                public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                    img_head.setImageDrawable(resource);
                    Runnable runnable = new Runnable() {
                        @Override
                        public void run() {
                            descriptor = BitmapDescriptorFactory.fromView(view);
                            options.icon(descriptor);
                            // Checked on the pool thread because onDestroyView nulls mBaiduMap, so
                            // runnables that finish after the view is gone draw nothing.
                            if (mBaiduMap == null){
                                return;
                            }
                            marker = (Marker) mBaiduMap.addOverlay(options);
                            marker.setToTop();
                            try {
                                // Records markers only while fewer than mList.size() are held; any
                                // exception here is ignored and the overlay already added stays on
                                // the map.
                                if (markers.size() < mList.size()){
                                    markers.add(marker);
                                }
                            }catch (Exception e){

                            }
                        }
                    };
                    threadPoolExecutor.execute(runnable);
                }
            });


            if (thread != null && thread.isAlive()) {
                thread.interrupt();
                thread = null;
            }
        }else {
            final View view = View.inflate(getActivity(), R.layout.view_marker, null);
            final ImageView img_head = (ImageView) view.findViewById(R.id.iv_marker);
            final TextView textView = (TextView) view.findViewById(R.id.tv_marker);
            if (textView != null){
                // The text view is visible in both cases; the point name is written only when
                // isShowText is true.
                if (isShowText) {
                    textView.setVisibility(View.VISIBLE);
                    textView.setText(relicPointName);
                } else {
                    textView.setVisibility(View.VISIBLE);
                }
            }

            final MarkerOptions options = new MarkerOptions().position(latLng);
            // Entries with no logo get the marker_find drawable and are drawn right away on the
            // calling thread, and only these options go into overlayList.
            if (TextUtils.isEmpty(url)) {
                //没有图片时使用默认标志点
                img_head.setImageResource(R.drawable.marker_find);
                descriptor = BitmapDescriptorFactory.fromView(view);
                options.icon(descriptor).title("find");
                if (mBaiduMap == null){
                    return;
                }
                marker = (Marker) mBaiduMap.addOverlay(options);
                marker.setToTop();
                try {
                    if (markers.size() < mList.size()){
                        markers.add(marker);
                    }
                }catch (Exception e){

                }
                overlayList.add(options);
            } else {
                // Loads the full image without resizing; unlike the lead branch, the marker added
                // below is not raised with setToTop.
                Glide.with(getActivity()).load(url).diskCacheStrategy(DiskCacheStrategy.NONE).into(new SimpleTarget<GlideDrawable>() {
                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                        img_head.setImageDrawable(resource);

                        Runnable runnable = new Runnable() {
                            @Override
                            public void run() {
                                descriptor = BitmapDescriptorFactory.fromView(view);
                                options.icon(descriptor);
                                // Same early return as the lead branch, so a runnable that runs
                                // after the view is destroyed is dropped.
                                if (mBaiduMap == null){
                                    return;
                                }
                                marker = (Marker) mBaiduMap.addOverlay(options);
                                try {
                                    if (markers.size() < mList.size()){
                                        markers.add(marker);
                                    }
                                }catch (Exception e){

                                }
                            }
                        };
                        threadPoolExecutor.execute(runnable);
                    }
                });

                if (thread != null && thread.isAlive()) {
                    thread.interrupt();
                    thread = null;
                }
            }
        }

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, root);

        return root;
    }

    /**
     * Clears and destroys the map, then nulls both references so pending pool runnables and later
     * setMark calls return early; the static custom-map flag is reset to false.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mBaiduMap != null && baiduMap != null){
            mBaiduMap.clear();

            baiduMap.onDestroy();

            baiduMap = null;
            mBaiduMap = null;

            TextureMapView.setMapCustomEnable(false);
        }
        // Releases the binding made in onCreateView.
        unbinder.unbind();


    }

    /**
     * 清空地图并移动到指定位置
     */
    public void setMark(LatLng latLng) {
        if (mBaiduMap == null){
            return;
        }
        mBaiduMap.clear();
        //自己位置
        BitmapDescriptor bd = BitmapDescriptorFactory.fromResource(R.drawable.wodeweizhi);
        bd.recycle();

        //设置地图显示地点
        MapStatus mMapStatus = new MapStatus.Builder()
                .target(latLng)
                .zoom(zoom)
                .build();

        //转换为更新地图状态的描述对象
        MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
        // Animates rather than jumps, so the camera move from a distance change is visible, for
        // example zoom 15 to 14 on picking 5KM.
        mBaiduMap.animateMapStatus(mMapStatusUpdate);


    }

    /**
     * Runs on start and on each distance pick; a failed request is ignored, so mapResponse,
     * relicId and the map keep their previous state.
     */
    public void getDetail(String id){
        AroundApi.getMapNearByDetail(id)
                .subscribe(new MySubscriber<RelicPointDetailResponse>() {
                    @Override
                    protected void error(int code) {

                    }

                    @SuppressLint("SetTextI18n")
                    @Override
                    protected void onSuccess(RelicPointDetailResponse response) {
                        mapResponse = response;
                        // Stored for the change event posted from showChangeRelicPoint.
                        relicId = mapResponse.getData().getRelic().getId();
                        //根据文物点请求附近列表
                        getRelicListNearBy();
                        LatLng relicLng = new LatLng(response.getData().getLatitude(), response.getData().getLongitude());
                        setMark(relicLng);
                    }
                });
    }

    /**
     * Copies the asset into the app files directory, replacing any older copy, and returns its
     * path; a copy failure is only logged and the path string is still returned, while null is
     * returned only when closing a stream fails.
     */
    private String getCustomStyleFilePath(Context context, String customStyleFileName) {
        String parentPath = null;
        InputStream inputStream = null;
        FileOutputStream outputStream = null;

        try {
            inputStream = context.getAssets()
                    .open(customStyleFileName);
            // Sizes the buffer from available() and fills it with a single read call.
            byte[] buffer = new byte[inputStream.available()];
            inputStream.read(buffer);
            parentPath = context.getFilesDir().getAbsolutePath();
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


    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId){
            case R.id.rb_map :
                setAroundMapType(false);
                break;
            case R.id.rb_satellite :
                setAroundMapType(true);
                break;
        }
    }

    /**
     * Satellite turns on both the static custom-map flag and this view's custom style and sets map
     * type 2; normal turns both off and sets map type 1.
     */
    public void setAroundMapType(boolean isSatellite){
        if (isSatellite){
            TextureMapView.setMapCustomEnable(true);
            mBaiduMap.setMapType(2);
            baiduMap.setMapCustomStyleEnable(true);
        }else {
            TextureMapView.setMapCustomEnable(false);
            mBaiduMap.setMapType(1);
            baiduMap.setMapCustomStyleEnable(false);
        }
    }

    @OnClick(R.id.tv_choose_zoom)
    public void onViewClicked(View view) {
        switch (view.getId()){
            case R.id.tv_choose_zoom :
                showTypePop(tvChooseZoom);
                break;
        }
    }

    /**
     * Fills a popup list with three fixed choices, each holding a label, a selected flag, a zoom
     * and a distance in metres.
     */
    private void showTypePop(View showView) {
        final View view = UIUtils.inflate(R.layout.pop_marginleft_list2);
        final PopupWindow finalPopupWindow = PopupUtils.showPopup(showView, getActivity(), view);

        List<PhotoTypeResponse.DataBean>  popTypeList = new ArrayList<>();
        // For example, picking 5KM sets distance 5000 and zoom 14 and triggers a reload centred on
        // the current point.
        popTypeList.add(new PhotoTypeResponse.DataBean("1KM",false,16,1000));
        popTypeList.add(new PhotoTypeResponse.DataBean("5KM",false,14,5000));
        popTypeList.add(new PhotoTypeResponse.DataBean("10KM",false,13,10000));

        RecyclerView rvDeciceType = (RecyclerView) view.findViewById(R.id.rv_device_type);
        final PhotoTypePopAdapter typePopAdapter = new PhotoTypePopAdapter(popTypeList);
        rvDeciceType.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvDeciceType.setAdapter(typePopAdapter);
        // Taps on the bottom area or on the outer layout close the popup without changing the
        // distance.
        view.findViewById(R.id.view_bottom).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finalPopupWindow.dismiss();
            }
        });
        LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.ll_pop_margin_left);
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (finalPopupWindow.isShowing()) {
                    finalPopupWindow.dismiss();
                }
            }
        });
        typePopAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Dismisses first, then marks only the tapped item as selected and clears the rest
                // in one pass.
                finalPopupWindow.dismiss();
                for (int i = 0; i <typePopAdapter.getData().size(); i++) {
                    if (i == position){
                        typePopAdapter.getItem(position).setSelect(true);

                        tvChooseZoom.setText(typePopAdapter.getItem(position).getName());
                        distance = typePopAdapter.getItem(position).getDistance();
                        zoom = typePopAdapter.getItem(position).getZoom();
                        // Reloads through getDetail so the map is cleared and recentred at the new
                        // zoom before the wider nearby list is requested.
                        getDetail(relicPointId);
                    }else {
                        typePopAdapter.getItem(i).setSelect(false);
                    }
                }
            }
        });

        // The list is rebuilt on each open, so the selected flags set above are not kept between
        // popups.
        typePopAdapter.notifyDataSetChanged();
    }
}
