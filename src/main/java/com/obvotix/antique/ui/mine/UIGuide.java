/*
 * Shows a four-page welcome pager and decides where the user goes next. When not on a first
 * launch, it closes the guide. On a first launch it sends a user with a stored token to UILogin;
 * with no token, it fetches nearby areas and lets the user pick one. Picking an area stores that
 * area's settings in SettingPre and restarts the app at UISplash. Location starts once the
 * permissions are granted and writes latitude and longitude into SettingPre, which getEntListLocal
 * reads. The area dialog, the location client and the EventBus registration are kept as activity
 * state and released in onDestroy.
 */
package com.obvotix.antique.ui.mine;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.IntRange;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.obvotix.antique.R;
import com.obvotix.antique.adapter.home.NearByAreaAdapter;
import com.obvotix.antique.application.MyApplication;
import com.obvotix.antique.application.MyBaseActivity;
import com.obvotix.antique.busEvent.EventLocal;
import com.obvotix.antique.entity.response.common.VersionResponse;
import com.obvotix.antique.entity.response.home.ChooseAddressNearByResponse;
import com.obvotix.antique.entity.resquest.common.PageInfo;
import com.obvotix.antique.entity.resquest.home.EntListRequest;
import com.obvotix.antique.http.impl.HomeApi;
import com.obvotix.antique.ui.comm.HackyViewPager;
import com.obvotix.antique.ui.login.UILogin;
import com.obvotix.antique.ui.login.UISplash;
import com.obvotix.antique.util.SettingPre;
import com.obvotix.baseProject.constant.UserPre;
import com.obvotix.baseProject.http.MySubscriber;
import com.obvotix.baseProject.http.RetrofitManager;
import com.obvotix.baseProject.util.DialogUtil;
import com.obvotix.baseProject.util.LogUtil;
import com.obvotix.baseProject.widget.MessageDialog;
import com.obvotix.antique.util.map.LocalUtil;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the item click listener for the area grid, so a tap on an area reaches onItemClick.
 */
public class UIGuide extends MyBaseActivity implements BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.view_pager)
    HackyViewPager mVpView;
    @BindView(R.id.tv_page_number)
    TextView mTvPageNumber;
    @BindView(R.id.dot_linear)
    LinearLayout mDotLinear;
    private viewpageAdapter adpter;
    private ArrayList<String> mDatas;
    /**
     * Page the pager opens on; nothing shown assigns it, so it stays 0, the first guide image.
     */
    private int pos;
    private List<View> list_view;
    /**
     * Must be true for a location fix to trigger getEntListLocal; the listener sets it false once
     * it has made that request on a first launch.
     */
    private boolean isFirstLocal;
    /**
     * Index of the page last reported by onPageScrolled.
     */
    private int pagerNumber;
    private LinearLayout dotLayout;
    private List<ImageView> dotViewLists = new ArrayList<>();
    private int img1 = R.drawable.kongyuan;
    private int img2 = R.drawable.gray;
    private int imgSize = 18;
    /**
     * Filter reused across calls to getEntListLocal: it is created only while pageInfo has no
     * filters yet, and every call rewrites all its fields.
     */
    private PageInfo.FiltersBean mFiltersBean;
    private PageInfo pageInfo;
    /**
     * Last area list fetched; kept so getEntSetting can reopen the chooser with the same entries
     * when an area's settings are incomplete.
     */
    private List<ChooseAddressNearByResponse.DataBean> mBeans = new ArrayList<>();
    private NearByAreaAdapter nearByAreaAdapter;
    /**
     * One listener instance is shared by every LocationClient that setLocalBaidu creates, so each
     * client can be unregistered with the same reference.
     */
    private LocalServiceListener localServiceListener = new LocalServiceListener();
    private LocationClient mLocClient;
    /**
     * Single request code used for the whole permission batch, not just the camera;
     * onRequestPermissionsResult hands results under any other code to the base class.
     */
    private static final int MY_PERMISSIONS_REQUEST_CAMERA = 100;//请求码
    /**
     * The only dialog reference kept; showChooseDialog dismisses it before replacing it, and
     * onDestroy dismisses it if it is still showing.
     */
    private AlertDialog alertDialog;

    @Override
    protected void initView() {
        setTheme(R.style.AppTheme);
        setContentView(R.layout.ui_guide);

        ButterKnife.bind(this);

        // Starts the permission check at once; location only begins when all permissions are
        // already granted or come back granted.
        requestPermission(this, MY_PERMISSIONS_REQUEST_CAMERA);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mDatas = new ArrayList<>();
        list_view = new ArrayList<View>();
        dotViewLists = new ArrayList<>();
        // Optional extra from the caller; any non-empty value lets the guide show again even after
        // the first launch.
        String clazz = getIntent().getStringExtra("clazz");

        // With no first launch and no "clazz" extra, it skips straight to UISplash; only the other
        // branch builds the pager and registers for EventBus.
        if (!SettingPre.getFirst() && TextUtils.isEmpty(clazz)) {
            startActivity(this, UISplash.class);
            finish();
        } else {
            setPager();
            EventBus.getDefault().register(this);
        }
    }

    public void setPager() {
        // Inflates four identical welcome views; the adapter fills in each image and the button
        // when a page is instantiated, and the counter text below assumes this count of 4.
        for (int i = 0; i < 4; i++) {
            View view = LayoutInflater.from(this).inflate(R.layout.ui_welcome, null);
            ImageView im_guid_viewpager = new ImageView(this);
            //要展示的图片
            list_view.add(view);
        }

        adpter = new viewpageAdapter(list_view);
        mVpView.setAdapter(adpter);
        mVpView.setCurrentItem(pos);

        //设置监听
        mVpView.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
                // The counter is one-based, so index 1 shows "2/4" and the last page shows "4/4".
                mTvPageNumber.setText((i + 1) + "/4");
                pagerNumber = i;
            }

            @Override
            public void onPageSelected(int i) {
                // Reaching the last page runs the same branching as the page button: on a first
                // launch, no token leads to choosing an area, a token leads to UILogin, and
                // otherwise the guide just closes.
                if (i == list_view.size() - 1) {
                    if (SettingPre.getFirst()) {
                        if (TextUtils.isEmpty(UserPre.getToken())) {
                            getEntListLocal();
                        } else {
                            startActivity(new Intent(UIGuide.this, UILogin.class));
                            finish();
                        }
                    } else {
                        finish();
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the three view fields again from the window's decor view after the base onCreate;
        // initView does the same lookup right after setContentView.
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
        // Detaches the shared listener before stopping, so no further fixes are delivered to this
        // activity.
        if (mLocClient != null) {
            mLocClient.unRegisterLocationListener(localServiceListener);
            mLocClient.stop();
        }
    }

    /**
     * Requests the nearby business-manager areas around the stored coordinates and, on success,
     * opens the area chooser with them; on error only the loading dialog is closed.
     */
    public void getEntListLocal() {
        EntListRequest request = new EntListRequest();
        // Coordinates come from the last fix that LocalServiceListener saved; if no fix has
        // arrived yet, the request uses whatever SettingPre already holds.
        request.setLatitude(SettingPre.getLat());
        request.setLongitude(SettingPre.getLon());
        if (pageInfo == null) {
            pageInfo = new PageInfo();
        }
        // On the first call the filters are still null, so a new bean is made; on later calls
        // pageInfo keeps the list set below and the earlier bean is reused.
        if (pageInfo.getFilters() == null) {
            mFiltersBean = new PageInfo.FiltersBean();
        }
        // The filter list is rebuilt with just this one bean on each call, so repeated requests
        // never stack filters.
        List<PageInfo.FiltersBean> beanList = new ArrayList<>();
        mFiltersBean.setProperty("type");
        mFiltersBean.setValue("businessManager");
        mFiltersBean.setType("eq");
        mFiltersBean.setValueType("Enum");
        mFiltersBean.setEnumType("EntType");
        beanList.add(mFiltersBean);
        pageInfo.setFilters(beanList);
        pageInfo.setPageSize(-1);
        HomeApi.getAreaListLocal(pageInfo, request).subscribe(new MySubscriber<ChooseAddressNearByResponse>() {
            @Override
            public void onStart() {
                super.onStart();
                DialogUtil.showLoadingDialog(UIGuide.this, "请稍后");
            }

            @Override
            protected void error(int errorCode) {
                DialogUtil.dissMissLoadingDialog();
            }

            @Override
            protected void onSuccess(ChooseAddressNearByResponse response) {
                DialogUtil.dissMissLoadingDialog();
                // Replaces rather than appends, so mBeans holds only the latest response for the
                // reopen in getEntSetting.
                mBeans.clear();
                mBeans.addAll(response.getData());
                showChooseDialog(UIGuide.this, 0, mBeans);
            }
        });
    }

    /**
     * Builds a dialog with a three-column grid of areas that back cannot close, so leaving it
     * means picking an area, which calls onItemClick on this activity.
     */
    public void showChooseDialog(Context context, int iconId, List<ChooseAddressNearByResponse.DataBean> list) {
        //创建一个构造器
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        //设置图标
        builder.setIcon(iconId);
        //设置标题
        builder.setTitle("选择一个地区");
        //设置不可通过back关闭弹窗
        builder.setCancelable(false);

        RecyclerView rvChooseArea;
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_select_area, null);
        rvChooseArea = (RecyclerView) view.findViewById(R.id.rv_choose_area);
        rvChooseArea.setLayoutManager(new GridLayoutManager(this, 3));
        // Kept in a field because onItemClick reads the tapped area from this adapter.
        nearByAreaAdapter = new NearByAreaAdapter(list);
        rvChooseArea.setAdapter(nearByAreaAdapter);
        nearByAreaAdapter.setOnItemClickListener(this);
        builder.setView(view);
        // Dismissing the previous dialog first keeps one chooser on screen, since getEntSetting
        // can call this again while the old one is still open.
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
        alertDialog = builder.show();
    }

    /**
     * Fetches the chosen area's settings and stores them field by field; only when no checked
     * field is empty does it record the area and restart at UISplash.
     */
    public void getEntSetting(String id, String businessName, String entName, String areaId, String area) {
        HomeApi.getEntSetting(id).subscribe(new MySubscriber<VersionResponse>() {
            @Override
            protected void error(int errorCode) {
            }

            @Override
            protected void onSuccess(VersionResponse response) {
                Double lat = 109.482861;
                Double lon = 34.555385;
                Float level = 13f;
                // The raw response is saved before any field is checked, so it stays stored even
                // when an empty value aborts the loop below.
                SettingPre.setEntProperties(new Gson().toJson(response));
                for (VersionResponse.DataBean response1 : response.getData()) {
                    String field = response1.getField();
                    // Each of the four known fields must be non-empty; the first empty one shows a
                    // toast, reopens the chooser and returns, leaving fields stored before it in
                    // place. Field names not listed are skipped.
                    switch (field) {
                        case "mapCenterPoint":
                            if (TextUtils.isEmpty(response1.getValue())) {
                                showToast("此地区账套还未配置,无法切换,请联系管理员!");
                                showChooseDialog(UIGuide.this, 0, mBeans);
                                return;
                            }
                            // The value is read as "longitude,latitude" split at the first comma;
                            // for example "108.9,34.2" gives lon 108.9 and lat 34.2. A value with
                            // no comma or a non-number part throws.
                            lon = Double.valueOf(response1.getValue().substring(0, response1.getValue().indexOf(",")));
                            lat = Double.valueOf(response1.getValue().substring(response1.getValue().indexOf(",") + 1, response1.getValue().length()));
                            SettingPre.setLocalLon(String.valueOf(lon));
                            SettingPre.setLocalLat(String.valueOf(lat));
                            break;
                        case "mapScalingRank":
                            if (TextUtils.isEmpty(response1.getValue())) {
                                showToast("此地区账套还未配置,无法切换,请联系管理员!");
                                showChooseDialog(UIGuide.this, 0, mBeans);
                                return;
                            }
                            SettingPre.setMapScalingRank(response1.getValue());
                            break;
                        case "businessName":
                            if (TextUtils.isEmpty(response1.getValue())) {
                                showToast("此地区账套还未配置,无法切换,请联系管理员!");
                                showChooseDialog(UIGuide.this, 0, mBeans);
                                return;
                            }
                            SettingPre.setBusinessName(response1.getValue());
                            break;
                        case "isDefaultShowSatelliteMap":
                            if (TextUtils.isEmpty(response1.getValue())) {
                                showToast("此地区账套还未配置,无法切换,请联系管理员!");
                                showChooseDialog(UIGuide.this, 0, mBeans);
                                return;
                            }
                            // Boolean.parseBoolean treats anything other than a case-insensitive
                            // "true" as false.
                            SettingPre.setIsDefaultShowSatelliteMap(Boolean.parseBoolean(response1.getValue()));
                            break;
                    }
                }
                // The active enterprise id is set both in memory and in SettingPre.
                MyApplication.frontActiveEntId = id;
                SettingPre.setFrontActiveEntId(MyApplication.frontActiveEntId);

                SettingPre.setAreaId(areaId);
                SettingPre.setArea(area);
                RetrofitManager.setmRetrofit(null);
                // All of the new area's settings are stored before UISplash starts and the guide
                // closes.
                startActivity(new Intent(UIGuide.this, UISplash.class));
                finish();
            }
        });
    }

    /**
     * Any posted EventLocal restarts location on the main thread; the subscription exists only
     * when initData took the pager branch.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventLocal eventLocal) {
        setLocalBaidu();
    }

    /**
     * Always discards the previous client first, so repeated calls leave a single client running
     * with the shared listener.
     */
    public void setLocalBaidu() {
        // 定位初始化
        if (mLocClient != null) {
            mLocClient.unRegisterLocationListener(localServiceListener);
            mLocClient.stop();
        }
        mLocClient = new LocationClient(getApplicationContext());
        mLocClient.registerLocationListener(localServiceListener);

        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);// 可选，默认高精度，设置定位模式，高精度，低功耗，仅设备
        option.setOpenGps(true);// 可选，默认false,设置是否使用gps
        option.setCoorType("bd09ll");// 可选，默认gcj02，设置返回的定位结果坐标系
        // Requests a fix every 10000 ms, that is every 10 s, until the listener stops the client.
        option.setScanSpan(10000);// 可选，默认0，即仅定位一次，设置发起定位请求的间隔需要大于等于1000ms才是有效的
        option.disableCache(false);// 可选，默认false,禁止缓存,缓存的非gps定位结果
        mLocClient.setLocOption(option);
        mLocClient.start();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Uses the tapped area's enterprise id for the settings request and the area's own id and
        // name as the area to store; the third argument is always empty.
        getEntSetting(nearByAreaAdapter.getItem(position).getEnt().getId(),
                nearByAreaAdapter.getItem(position).getName(), "",
                nearByAreaAdapter.getItem(position).getId(),
                nearByAreaAdapter.getItem(position).getName());
    }

    /**
     * Pager adapter over a fixed list of pre-inflated views; each page object is the view itself,
     * which is why isViewFromObject compares by identity.
     */
    public class viewpageAdapter extends PagerAdapter {
        private List<View> list_view;

        public viewpageAdapter(List<View> views) {
            this.list_view = views;
        }

        @Override
        public int getCount() {
            return list_view.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            TextView button = (TextView) list_view.get(position).findViewById(R.id.btn_welcome);
            ImageView imageView = (ImageView) list_view.get(position).findViewById(R.id.iv_guide);
            // Positions beyond 3 get no image and keep whatever the inflated layout shows.
            switch (position) {
                case 0:
                    imageView.setImageResource(R.drawable.guide_1);
                    break;
                case 1:
                    imageView.setImageResource(R.drawable.guide_2);
                    break;
                case 2:
                    imageView.setImageResource(R.drawable.guide_3);
                    break;
                case 3:
                    imageView.setImageResource(R.drawable.guide_4);
                    break;
            }

            // Only the last page's button is set here: it reads as a back button when the guide is
            // reopened, and it is hidden on a first launch, where arriving on the page already
            // triggers onPageSelected.
            if (position == 3) {
                button.setVisibility(View.VISIBLE);

                if (!SettingPre.getFirst()) {
                    button.setText("返回");
                } else {
                    button.setVisibility(View.GONE);
                    button.setText("欢迎使用");
                }
            }
            // Same branching as the last-page case in onPageSelected, attached to every page's
            // button.
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (SettingPre.getFirst()) {
                        if (TextUtils.isEmpty(UserPre.getToken())) {
                            getEntListLocal();
                        } else {
                            startActivity(new Intent(UIGuide.this, UILogin.class));
                            finish();
                        }
                    } else {
                        finish();
                    }
                }
            });

            // With four views and positions 0 to 3, the modulo returns the position itself; the
            // same view objects are added here and removed in destroyItem.
            container.addView(list_view.get(position % list_view.size()), ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT);

            return list_view.get(position % list_view.size());
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(list_view.get(position % list_view.size()));
        }
    }

    /**
     * Receives fixes from the Baidu client and saves them to SettingPre as strings for
     * getEntListLocal.
     */
    public class LocalServiceListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // A null or failed fix is ignored, and the client keeps running until a real fix arrives.
            if (location == null || !LocalUtil.isLocated(location)) {
                return;
            }
            String lat = String.valueOf(location.getLatitude());
            String lon = String.valueOf(location.getLongitude());
            SettingPre.setLat(lat);
            SettingPre.setLon(lon);

            if (isFirstLocal) {
                if (SettingPre.getFirst()) {
                    getEntListLocal();
                    isFirstLocal = false;
                }
                Logger.e("isFirstLocal:====");
            }
            // After a good fix the client is stopped, so the 10 s scan span only repeats while
            // fixes keep failing.
            mLocClient.stop();
            mLocClient.disableLocInForeground(false);
        }

    }

    /**
     * Checks five permissions and starts location only if all are granted; otherwise it asks for
     * six, adding ACCESS_FINE_LOCATION, and the answer arrives in onRequestPermissionsResult. The
     * code sent is always MY_PERMISSIONS_REQUEST_CAMERA.
     */
    public void requestPermission(@NonNull Activity activity, @IntRange(from = 0) int requestCode) {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                ) {
            LogUtil.d("Allowed");
            setLocalBaidu();
        } else {
            LogUtil.d("request");
            //验证是否许可权限
            ActivityCompat.requestPermissions(activity, new String[]{
                    Manifest.permission.CAMERA,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.ACCESS_FINE_LOCATION
            }, MY_PERMISSIONS_REQUEST_CAMERA);


        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == MY_PERMISSIONS_REQUEST_CAMERA) {
            LogUtil.d("Allow 1");
            // Counts granted entries, and only a full count starts location; an empty results
            // array also passes, since 0 equals its length, while any single denial shows the
            // settings prompt.
            int permissionNum = 0;
            for (int grantResult : grantResults) {
                if (grantResult == PackageManager.PERMISSION_GRANTED) {
                    permissionNum++;
                }
            }

            if (permissionNum == grantResults.length) {
                LogUtil.d("Allow 2");
                //用户允许改权限，0表示允许，-1表示拒绝 PERMISSION_GRANTED = 0， PERMISSION_DENIED = -1
                //这里进行授权被允许的处理
                setLocalBaidu();

            } else {
                //用户不允许改权限，提示以下，然后打开设置界面
                showPermissionDialog();
            }

        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Offers to open the app settings or, on cancel, closes the activity; returning from settings
     * leads to onActivityResult, where the check runs again.
     */
    private void showPermissionDialog() {
        final MessageDialog messageDialog = new MessageDialog(UIGuide.this);
        messageDialog.getDialog("提醒", "当前权限为应用所需基本权限，为了您的应用正常运行，请确定打开");
        messageDialog.seteditDialogListener(new MessageDialog.MessageDialogListener() {
            @Override
            public void sure() {
                //显示设置界面
                startAppSettings();
            }

            @Override
            public void cancel() {
                finish();
                messageDialog.dismiss();
            }
        });
    }

    /**
     * 启动应用的设置
     */
    private void startAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse("package:" + getPackageName()));
        // Request code 1 marks the return from settings, matched in onActivityResult.
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Whatever the result code, returning from settings reruns the permission check, so the
        // prompt repeats until all are granted or the user cancels.
        if (requestCode == 1) {
            requestPermission(this,MY_PERMISSIONS_REQUEST_CAMERA);
        }

    }

}
