/*
 * Shows one footprint post with its author, description, date, photos, relic point name, distance
 * and map markers, and offers share, report and blacklist actions from a popup. initView sets the
 * layout and binds the views. initData then reads the footprint id from the intent, sets up and
 * centers the map, and calls getFoot. On success, getFoot fills the views and stores the response
 * in responseData and the author id in currentFooterId. Share, blacklist and the author click read
 * those fields and return early until a load with an author has succeeded, while reports use
 * footId. onDestroy tears down the map and resets the global custom-map flag that initData may
 * have turned on.
 */
package com.obvotix.antique.ui.foot;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.google.gson.Gson;
import com.obvotix.antique.R;
import com.obvotix.antique.application.MyBaseActivity;
import com.obvotix.antique.busEvent.EventRefresh;
import com.obvotix.antique.entity.response.common.SuccessResponse;
import com.obvotix.antique.entity.response.common.UpLoadResponse;
import com.obvotix.antique.entity.response.home.HomeFootDetailResponse;
import com.obvotix.antique.entity.response.user.EnumListResponse;
import com.obvotix.antique.entity.response.user.FootPrintResponse;
import com.obvotix.antique.entity.resquest.home.AddRelicFavouriteRequest;
import com.obvotix.antique.entity.resquest.user.BlackListRequest;
import com.obvotix.antique.entity.resquest.user.CrimeReportRequest;
import com.obvotix.antique.http.impl.UserApi;
import com.obvotix.antique.ui.comm.UIBigPhoto;
import com.obvotix.antique.ui.home.UISignResult;
import com.obvotix.antique.ui.mine.UIHomePage;
import com.obvotix.antique.ui.relicpoint.UIRelicPointDetail;
import com.obvotix.antique.util.DistanceUtil;
import com.obvotix.antique.util.PhotoSettingUtil;
import com.obvotix.antique.util.PopupUtils;
import com.obvotix.antique.util.SettingPre;
import com.obvotix.antique.util.login.LoginUtils;
import com.obvotix.baseProject.constant.UserPre;
import com.obvotix.baseProject.http.MySubscriber;
import com.obvotix.baseProject.util.TimeUtils;
import com.obvotix.baseProject.util.UIUtils;
import com.obvotix.baseProject.widget.AutoImageView;
import com.obvotix.baseProject.widget.EditDialog;
import com.obvotix.baseProject.widget.MessageDialog;
import com.obvotix.baseProject.widget.MessageSingleDialog;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerClickListener;
import com.youth.banner.loader.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 足迹详情
 */
public class UIFootDetail extends MyBaseActivity {

    @BindView(R.id.iv_user_icon)
    CircleImageView mIvUserIcon;
    @BindView(R.id.tv_userName)
    TextView mTvUserName;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_date)
    TextView mTvDate;
    @BindView(R.id.tv_relic_name)
    TextView mTvRelicName;
    @BindView(R.id.tv_distance)
    TextView mTvDistance;
    @BindView(R.id.view_top)
    View mViewTop;
    @BindView(R.id.img_right)
    AutoImageView mImgRight;

    /**
     * Footprint id from the "id" intent extra; getFoot loads it and addReport sends it as the
     * relation id.
     */
    private String footId;
    /**
     * Id of the footprint's author, set in getFoot only when the response carries a user; it stays
     * null otherwise, which addBlackList checks.
     */
    private String currentFooterId;

    /**
     * Icon for the marker placed at the footprint's own position when its type is "site".
     */
    BitmapDescriptor bitmap = BitmapDescriptorFactory.fromResource(R.drawable.wodeweizhi);
    @BindView(R.id.mapView_foot_detail)
    MapView mMapViewFootDetail;
    private BaiduMap mBaiduMap;
    private MyLocationConfiguration.LocationMode mCurrentMode;
    /**
     * Markers made by drawMapSpot, appended only after each icon image has loaded.
     */
    private List<Marker> markers;
    /**
     * Position used for the "site" marker and camera target: the footprint's coordinates, or the
     * relic point's when the footprint latitude is 0.
     */
    private LatLng latLng;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.iv_banner)
    ImageView ivBanner;
    /**
     * Icon built from the inflated marker view in the latest drawMapSpot callback; each callback
     * replaces it.
     */
    private BitmapDescriptor descriptor;
    /**
     * Latest detail response, null until getFoot succeeds, so every reader checks it before use.
     */
    private HomeFootDetailResponse responseData;

    @Override
    protected void initView() {
        setContentView(R.layout.ui_foot_detail);
        // Binding must follow setContentView, because ButterKnife looks up the annotated views in
        // the layout just set.
        ButterKnife.bind(this);
        initTitle("足迹详情", R.drawable.icon_more);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        markers = new ArrayList<>();
        footId = getIntent().getStringExtra("id");
        mBaiduMap = mMapViewFootDetail.getMap();
        mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;
        // The request is asynchronous, and its success callback draws on mBaiduMap, so the map is
        // fetched first as above.
        getFoot(footId);
        mImgRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty token sends the user to the login flow instead of opening the
                // more-menu.
                if (TextUtils.isEmpty(UserPre.getToken())) {
                    LoginUtils.Login(UIFootDetail.this);
                } else {
                    showMore();
                }
            }
        });
        //初始化地图中心点
        initMap();
        //设置卫星地图&深色地图
        if (TextUtils.equals("卫星",SettingPre.getMapSetting())){
            // The saved map setting picks the style: "卫星" gives satellite with the custom flag on,
            // "普通" gives normal with it off, and setCustom stores whichever flag was chosen.
            TextureMapView.setMapCustomEnable(true);//true 为深色 false 为浅色
            mBaiduMap.setMapType(BaiduMap.MAP_TYPE_SATELLITE);
            SettingPre.setCustom(true);
        }else if (TextUtils.equals("普通",SettingPre.getMapSetting())){
            TextureMapView.setMapCustomEnable(false);//true 为深色 false 为浅色
            mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
            SettingPre.setCustom(false);
        }else {
            // Reached when the setting is neither value; the default-satellite preference then
            // chooses between the same two configurations.
            if (SettingPre.getIsDefaultShowSatelliteMap()){
                TextureMapView.setMapCustomEnable(true);//true 为深色 false 为浅色
                mBaiduMap.setMapType(BaiduMap.MAP_TYPE_SATELLITE);
                SettingPre.setCustom(true);
            }else {
                TextureMapView.setMapCustomEnable(false);//true 为深色 false 为浅色
                mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
                SettingPre.setCustom(false);
            }
        }
        // getCustomStyleFilePath copies the dark style JSON from assets into the app's files
        // directory and returns that file path, which the map view then uses as its custom style.
        String path = getCustomStyleFilePath(UIFootDetail.this, "custom_config_dark.json");
        mMapViewFootDetail.setMapCustomStylePath(path);
        mMapViewFootDetail.setMapCustomStyleEnable(true);
        mBaiduMap.setOnMapTouchListener(new BaiduMap.OnMapTouchListener() {
            @Override
            public void onTouch(MotionEvent motionEvent) {

                // While a finger is down on the map, the enclosing scroll view is told not to
                // intercept, so drags pan the map rather than scroll the page; ACTION_UP allows
                // interception again.
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    scrollView.requestDisallowInterceptTouchEvent(false);
                } else {
                    scrollView.requestDisallowInterceptTouchEvent(true);
                }
            }
        });
    }

    //获取足迹详情
    public void getFoot(String articleId) {
        UserApi.getFoot(articleId).subscribe(new MySubscriber<HomeFootDetailResponse>() {
            @Override
            protected void error(int errorCode) {
                // Only error code 5 is handled here, by the deleted-footprint dialog; other codes
                // leave the screen as it is.
                if (errorCode == 5) {
                    UIFootDetail.this.showDialogBack();
                }
            }

            @Override
            protected void onSuccess(HomeFootDetailResponse response) {
                UIFootDetail.this.responseData = response;
                if (response.getData().getUser() != null) {
                    // When the response has no user, currentFooterId keeps its earlier value.
                    currentFooterId = response.getData().getUser().getId();
                }
                if (response.getData().getPhotoList().size() >= 0) {
                    // Each photo URL becomes one banner page; displayImage hides the static
                    // placeholder ivBanner as soon as the banner draws an image.
                    List<String> images = new ArrayList<>();
                    for (FootPrintResponse.DataBean.PhotoListBean photoListBean : response.getData().getPhotoList()) {
                        images.add(photoListBean.getUrl());
                    }
                    banner.setBannerStyle(5);
                    banner.setImageLoader(new ImageLoader() {
                        @Override
                        public void displayImage(Context context, Object path, ImageView imageView) {
                            ivBanner.setVisibility(View.GONE);
                            PhotoSettingUtil.photoSetting(context, 1080, imageView, (String) path, R.drawable.empty_logo, true);
                        }
                    });
                    banner.setImages(images);
                    banner.setBannerAnimation(Transformer.Default);
                    banner.setDelayTime(3000);
                    banner.isAutoPlay(false).setBannerStyle(2);
                    banner.setOnBannerClickListener(new OnBannerClickListener() {
                        @Override
                        public void OnBannerClick(int position) {
                            Bundle args = new Bundle();
                            // The full-screen viewer gets all photos as a JSON list of
                            // UpLoadResponse.DataBean and a start index one less than the reported
                            // position, e.g. position 1 opens at index 0.
                            args.putInt("pagerNumber", position - 1);
                            List<UpLoadResponse.DataBean> photos = new ArrayList<>();
                            for (FootPrintResponse.DataBean.PhotoListBean photoListBean : response.getData().getPhotoList()) {
                                photos.add(new UpLoadResponse.DataBean(photoListBean.getUrl(), ""));
                            }
                            args.putString("photos", new Gson().toJson(photos));
                            startActivity(UIFootDetail.this, UIBigPhoto.class, args);
                        }
                    });
                    banner.setIndicatorGravity(7).start();
                } else {
                    ivBanner.setVisibility(View.VISIBLE);
                }
                if (response.getData().getUser() != null) {
                    // The logo URL gets a resize query for width 200, and a failed load shows the
                    // default avatar.
                    Glide.with(UIFootDetail.this)
                            .load(response.getData().getUser().getLogo() + "?x-oss-process=image/resize,w_200,limit_0")
                            .error(R.drawable.my_default)
                            .into(mIvUserIcon);
                    mTvUserName.setText(response.getData().getUser().getNickname());
                }
                mTvTitle.setText(response.getData().getDescription());
                // When actionDate is 0, the creation date is shown instead; both are millisecond
                // values formatted by millis2Stringnosecond.
                if (response.getData().getActionDate() != 0) {
                    mTvDate.setText(TimeUtils.millis2Stringnosecond(response.getData().getActionDate()));
                } else {
                    mTvDate.setText(TimeUtils.millis2Stringnosecond(response.getData().getCreateDate()));
                }
                mTvRelicName.setText(response.getData().getRelicPoint().getComplexName());
                // Tapping the relic name opens that relic point's detail page by its id.
                mTvRelicName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Bundle bundle = new Bundle();
                        bundle.putString("relicPointId", response.getData().getRelicPoint().getId());
                        startActivity(UIFootDetail.this, UIRelicPointDetail.class, bundle);
                    }
                });
                // This bundle becomes the relic marker's extra info and carries the footprint id
                // added below.
                Bundle bundle = new Bundle();
                // A footprint latitude of 0 is treated as no position: the distance shows "未知" and
                // latLng falls back to the relic point's coordinates.
                if (response.getData().getLatitude() == 0) {
                    mTvDistance.setText("未知");
                    latLng = new LatLng(response.getData().getRelicPoint().getLatitude(), response.getData().getRelicPoint().getLongitude());
                } else {
                    latLng = new LatLng(response.getData().getLatitude(), response.getData().getLongitude());
                    // Distance between the relic point and the footprint position, shown in 千米
                    // from 1000 upward and in 米 below that.
                    double distance = DistanceUtil.getDistance(response.getData().getRelicPoint().getLatitude(), response.getData().getRelicPoint().getLongitude(), Double.valueOf(response.getData().getLatitude()), Double.valueOf(response.getData().getLongitude()));
                    // Example: 1534.7 becomes 1.5347, is rounded to 1.53, and the int cast leaves
                    // "1千米"; below 1000, 523.456 rounds to 523.46 and shows as "523米".
                    if (distance >= 1000) {
                        BigDecimal b = new BigDecimal(distance / 1000);
                        double KMDistance = b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                        mTvDistance.setText((int) KMDistance + "千米");
                    } else {
                        BigDecimal b = new BigDecimal(distance);
                        double KMDistance = b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                        mTvDistance.setText((int) KMDistance + "米");
                    }
                }
                // A "site" footprint gets a green "现场" label, a visible distance, a marker at
                // latLng and a camera move there at zoom 14. Any other type gets an orange "历史"
                // label, hides the distance and keeps the initMap view.
                if (TextUtils.equals("site", response.getData().getType())) {
                    tvStatus.setText("现场");
                    tvStatus.setBackground(getResources().getDrawable(R.color.green3));
                    mTvDistance.setVisibility(View.VISIBLE);
                    OverlayOptions option = new MarkerOptions().position(latLng).icon(bitmap);
                    mBaiduMap.addOverlay(option);
                    MapStatus.Builder builder = new MapStatus.Builder();
                    builder.target(latLng).zoom(14.0f);
                    mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
                } else {
                    tvStatus.setText("历史");
                    tvStatus.setBackground(getResources().getDrawable(R.color.color_datalib_orange));
                    mTvDistance.setVisibility(View.GONE);
                }
                bundle.putString("id", response.getData().getId());
                // Whatever the type, a successful load always adds a relic point marker whose icon
                // is the relic category's image; drawMapSpot adds it once that image arrives.
                drawMapSpot(new LatLng(response.getData().getRelicPoint().getLatitude(), response.getData().getRelicPoint().getLongitude()), bundle, "", "", response.getData().getRelicPoint().getRelic().getRelicCategory().getIcon());
            }
        });
    }

    /**
     * 在地图上添加带图标的 marker 标点
     *
     * @param latLng
     * @param state
     */
    private void drawMapSpot(LatLng latLng, Bundle state, String color, String type, String url) {
        // The marker icon is a snapshot of view_marker with the category image inside, so the
        // bitmap can only be built after Glide delivers the image in onResourceReady.
        View view = View.inflate(UIFootDetail.this, R.layout.view_marker, null);
        ImageView imgHead = (ImageView) view.findViewById(R.id.iv_marker);
        final ImageView finalImgHead = imgHead;
        final View finalView = view;
        Glide.with(UIFootDetail.this).load(url).into(new SimpleTarget<GlideDrawable>() {
            @Override
            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                finalImgHead.setImageDrawable(resource);
                descriptor = BitmapDescriptorFactory.fromView(finalView);
                OverlayOptions options = new MarkerOptions().position(latLng).icon(descriptor).extraInfo(state);
                // The image load can finish after onDestroy has nulled mBaiduMap; this check then
                // skips adding an overlay to the destroyed map.
                if (mBaiduMap == null) {
                    return;
                }
                // The state bundle travels with the marker as its extra info.
                Marker marker = (Marker) mBaiduMap.addOverlay(options);
                markers.add(marker);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Overlays are cleared and the view destroyed before both fields are nulled; the null
        // check in drawMapSpot's callback depends on mBaiduMap being null here.
        mBaiduMap.clear();
        mMapViewFootDetail.onDestroy();
        mMapViewFootDetail = null;
        mBaiduMap = null;
        // setMapCustomEnable is static, so the flag initData may have set would stay on for other
        // maps unless it is reset here.
        TextureMapView.setMapCustomEnable(false);
    }

    //右上角多选框
    public void showMore() {
        // The shared three-item popup layout is relabelled: tv_default becomes share, tv_take
        // becomes report and tv_photo becomes blacklist, while tv_cancel only dismisses.
        View popLayout = UIUtils.inflate(R.layout.view_take_photo_person_info_pop);
        final PopupWindow popupWindow = PopupUtils.showPopupParent(mImgRight, this, popLayout);
        popLayout.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        final TextView tvShare = (TextView) popLayout.findViewById(R.id.tv_default);
        tvShare.setText("分享");
        final TextView tvReport = (TextView) popLayout.findViewById(R.id.tv_take);
        tvReport.setText("举报");
        TextView tvBlackList = (TextView) popLayout.findViewById(R.id.tv_photo);
        tvBlackList.setText("加入黑名单");
        tvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uses responseData, so the share entry works only after the detail has loaded
                // with its author.
                if (responseData == null || responseData.getData().getUser() == null) {
                    return;
                }
                // The share text names the app, the business name and the author's nickname. The
                // request marks the share as type "footPrint" with the relic point and footprint
                // ids, and UISignResult.addShare sends it.
                String content="我刚在" + UIFootDetail.this.getResources().getString(R.string.app_name)+"-"+SettingPre.getBusinessName() + "客户端看到关于" +responseData.getData().getUser().getNickname() + "留下的足迹，赞一个！";
                AddRelicFavouriteRequest addRelicFavouriteRequest = new AddRelicFavouriteRequest();
                addRelicFavouriteRequest.setType("footPrint");
                addRelicFavouriteRequest.setRelicPoint(responseData.getData().getRelicPoint().getId());
                addRelicFavouriteRequest.setRelationId(responseData.getData().getId());
                UISignResult.addShare(addRelicFavouriteRequest,UIFootDetail.this,content);
            }
        });
        tvReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The popup closes before the report dialog opens on top of the screen.
                popupWindow.dismiss();
                showReport();
            }
        });
        popLayout.findViewById(R.id.tv_photo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDialog();
                popupWindow.dismiss();
            }
        });
    }

    //    加入黑名单
    public void addBlackList(String type) {
        BlackListRequest request = new BlackListRequest();
        // The type comes from getBlackListEnum and may be "" when no enum data is saved.
        request.setType(type);
        // currentFooterId must hold a numeric id, so blacklisting works only after getFoot
        // succeeded with an author; before that nothing is sent.
        if (currentFooterId == null) {
            return;
        }
        request.setRelationId(Long.valueOf(currentFooterId));
        UserApi.addBlackList(request).subscribe(new MySubscriber<SuccessResponse>() {
            @Override
            public void onStart() {
                super.onStart();
                showLoadingDialog(UIFootDetail.this, "请稍后");
            }

            @Override
            protected void error(int errorCode) {
            }

            @Override
            protected void onSuccess(SuccessResponse response) {
                // On success the screen closes and an EventRefresh is posted on the default bus,
                // so subscribed screens can reload.
                showToast("操作成功");
                finish();
                EventBus.getDefault().post(new EventRefresh());
            }
        });
    }

    //枚举获取黑名单
    public String getBlackListEnum() {
        // Returns the value of the first blacklist type in the saved enum JSON, and "" when no ent
        // type is saved or the JSON parses to null.
        String entTypeEnum;
        if (SettingPre.getEntType() != null) {
            entTypeEnum = SettingPre.getEnumList();
        } else {
            return "";
        }
        EnumListResponse.DataBean dataBean = new Gson().fromJson(entTypeEnum, EnumListResponse.DataBean.class);
        if (dataBean != null) {
            return dataBean.getBlackListType().get(0).getValue();
        } else {
            return "";
        }
    }

    //枚举获取举报
    public String getReportEnum() {
        String entTypeEnum;
        String reportType = "";
        if (SettingPre.getEntType() != null) {
            entTypeEnum = SettingPre.getEnumList();
        } else {
            return "";
        }
        EnumListResponse.DataBean dataBean = new Gson().fromJson(entTypeEnum, EnumListResponse.DataBean.class);
        if (dataBean != null) {
            // Scans the crime report types for the one named "足迹" and keeps its value; with
            // several matches the last one wins, and with none the result stays "".
            for (EnumListResponse.DataBean.CrimeReportTypeBean responseData : dataBean.getCrimeReportType()) {
                if (TextUtils.equals(responseData.getName(),"足迹")){
                    reportType = responseData.getValue();
                }
            }
        } else {
            return "";
        }
        return reportType;
    }

    //举报
    public void showReport() {
        final EditDialog editDialog = new EditDialog(UIFootDetail.this);
        editDialog.getDialog("内容举报", "请输入举报内容");
        editDialog.seteditDialogListener(new EditDialog.EditDialogListener() {
            @Override
            public void sure(String content, EditDialog dialog) {
                getReportEnum();
                // The report type is looked up when the user confirms, and the entered text
                // becomes the report description.
                addReport(getReportEnum(), content);
                dialog.dismiss();
            }

            @Override
            public void cancel() {
                editDialog.dismiss();
            }
        });
    }

    //    举报
    public void addReport(String type, String contentStr) {
        CrimeReportRequest request = new CrimeReportRequest();
        request.setType(type);
        // Blacklisting targets the author, while a report targets the footprint itself through
        // footId.
        request.setRelationId(Long.valueOf(footId));
        request.setDescription(contentStr);
        UserApi.addCrimeReport(request).subscribe(new MySubscriber<SuccessResponse>() {
            @Override
            public void onStart() {
                super.onStart();
                showLoadingDialog(UIFootDetail.this, "请稍后");
            }

            @Override
            protected void error(int errorCode) {
            }

            @Override
            protected void onSuccess(SuccessResponse response) {
                // On success the toast shows the server's message and the screen closes.
                showToast(response.getErrorMsg());
                finish();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Tapping the author header opens the author's home page by user id; nothing happens until a
     * detail with a user has loaded.
     */
    @OnClick(2131296606)
    public void onViewClicked() {
        if (responseData == null || responseData.getData().getUser() == null) {
            return;
        }
        Bundle args = new Bundle();
        args.putString("userId", responseData.getData().getUser().getId());
        startActivity(UIFootDetail.this, UIHomePage.class, args);
    }

    private void initMap() {
        // Centers the map on the locally stored coordinates at the stored zoom level, both kept as
        // strings in SettingPre and parsed here; non-site footprints keep this view.
        LatLng latLng = new LatLng(Double.valueOf(SettingPre.getLocalLat()), Double.valueOf(SettingPre.getLocalLon()));
        MapStatus.Builder mapStatusBuilder = new MapStatus.Builder();
        mapStatusBuilder.target(latLng).zoom(Float.valueOf(SettingPre.getMapScalingRank()));
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(mapStatusBuilder.build()));
    }

    public void showDialogBack() {
        // Both buttons set RESULT_OK before finishing, so a caller that started this screen for a
        // result receives RESULT_OK either way.
        final MessageSingleDialog messageDialog = new MessageSingleDialog(this);
        messageDialog.getDialog("提醒", "此足迹已被删除。");
        messageDialog.seteditDialogListener(new MessageSingleDialog.MessageDialogListener() {
            @Override
            public void sure() {
                setResult(Activity.RESULT_OK);
                finish();
            }

            @Override
            public void cancel() {
                setResult(Activity.RESULT_OK);
                finish();
            }
        });
    }

    private String getCustomStyleFilePath(Context context, String customStyleFileName) {
        InputStream inputStream = null;
        FileOutputStream outputStream = null;
        String moduleName = null;
        try {
            // Copies the asset byte for byte into the files directory and returns the target path;
            // a failure to close a stream returns null, and other IO failures are logged.
            inputStream = context.getAssets().open(customStyleFileName);
            byte[] b = new byte[inputStream.available()];
            inputStream.read(b);

            moduleName = context.getFilesDir().getAbsolutePath();
            File file = new File(moduleName + "/" + customStyleFileName);
            // Any earlier copy is deleted first, so each call replaces it with the asset's current
            // content.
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
                if (inputStream != null) {
                    inputStream.close();
                    inputStream = null;
                }
                if (outputStream != null) {
                    outputStream.close();
                    outputStream = null;
                }
            } catch (IOException e) {
                Log.e("CustomMapDemo", "Close stream failed", e);
                return null;
            }
        }
        return moduleName + "/" + customStyleFileName;
    }

    //加入黑名单
    public void showDialog() {
        // Confirming sends the blacklist request with the type from getBlackListEnum and then
        // closes the dialog; cancel only closes it.
        final MessageDialog messageDialog = new MessageDialog(UIFootDetail.this);
        messageDialog.getDialog("提醒", "确定要加入黑名单？");
        messageDialog.seteditDialogListener(new MessageDialog.MessageDialogListener() {
            @Override
            public void sure() {
                addBlackList(getBlackListEnum());
                messageDialog.dismiss();
            }

            @Override
            public void cancel() {
                messageDialog.dismiss();
            }
        });
    }
}
