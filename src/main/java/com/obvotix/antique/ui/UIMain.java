/*
 * Main tabbed screen that swaps five fragments inside one FrameLayout by hiding and showing them
 * as the RadioGroup changes. It also keeps the active region and its server settings in
 * SettingPre, using the last stored coordinates and the Baidu location client. Deep links arrive
 * through Intent extras at start and through an EventScheme event later; both fetch a relic point
 * or footprint, then either open its detail screen or first offer to switch to its region. On
 * first creation initData registers on EventBus, shows the home tab, loads areas and the nearest
 * region, and then starts location. Later network results and location fixes write their state
 * back into SettingPre, where the next request reads it.
 */
package com.obvotix.antique.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.google.gson.Gson;
import com.obvotix.antique.R;
import com.obvotix.antique.application.MyApplication;
import com.obvotix.antique.application.MyBaseActivity;
import com.obvotix.antique.busEvent.EventChooseEntDialog;
import com.obvotix.antique.busEvent.EventScheme;
import com.obvotix.antique.entity.response.around.RelicPointDetailResponse;
import com.obvotix.antique.entity.response.common.VersionResponse;
import com.obvotix.antique.entity.response.home.ChooseAddressNearByResponse;
import com.obvotix.antique.entity.response.home.ChooseAddressResponse;
import com.obvotix.antique.entity.response.home.HomeFootDetailResponse;
import com.obvotix.antique.entity.response.user.EntTypeResponse;
import com.obvotix.antique.entity.resquest.common.PageInfo;
import com.obvotix.antique.entity.resquest.home.EntListRequest;
import com.obvotix.antique.fragment.FootFragment;
import com.obvotix.antique.fragment.HomeFragment;
import com.obvotix.antique.fragment.MyFragment;
import com.obvotix.antique.fragment.PhotoFragment;
import com.obvotix.antique.fragment.RelicMapFragment;
import com.obvotix.antique.http.impl.AroundApi;
import com.obvotix.antique.http.impl.CommApi;
import com.obvotix.antique.http.impl.HomeApi;
import com.obvotix.antique.http.impl.UserApi;
import com.obvotix.antique.ui.relicpoint.UIRelicPointDetail;
import com.obvotix.antique.util.SettingPre;
import com.obvotix.antique.util.login.LoginUtils;
import com.obvotix.baseProject.application.AppContext;
import com.obvotix.baseProject.constant.UserPre;
import com.obvotix.baseProject.http.MySubscriber;
import com.obvotix.baseProject.http.RetrofitManager;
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
 * Is its own RadioGroup listener; every tab change goes through onCheckedChanged, including
 * changes made from code with setChecked.
 */
public class UIMain extends MyBaseActivity implements RadioGroup.OnCheckedChangeListener {
    @BindView(R.id.rg_main)
    RadioGroup rgMain;
    @BindView(R.id.fl_main)
    FrameLayout flMain;

    @BindView(R.id.rb_around)
    RadioButton mRbAround;
    @BindView(R.id.rb_antique)
    RadioButton mRbAntique;
    @BindView(R.id.rb_photo)
    RadioButton mRbPhoto;
    @BindView(R.id.rb_home)
    RadioButton mRbHome;
    @BindView(R.id.rb_me)
    RadioButton mRbMe;

    /**
     * Each fragment field is filled lazily by selectTab and can be null until its tab is first
     * shown; after recreation selectTab refills it by fragment tag.
     */
    private Fragment footFragment;
    private Fragment homeFragment;
    private Fragment photoFragment;
    private Fragment relicMapFragment;
    private Fragment myFragment;
    private LocationClient mLocClient;
    /**
     * Id from the latest deep link; getDetail and getFootDetail receive it as their argument.
     */
    private String schemeId;
    /**
     * Written by getDetail and getFootDetail and read later by getEntSetting when isNeedDetail is
     * true, so it carries the relic point across the region-switch dialog.
     */
    private String relicPointId;
    /**
     * Index of the tab last selected by the user (0 around, 1 antique, 2 home, 3 photo, 4 me); it
     * starts at 2 to match the home tab that initData shows.
     */
    private int tab = 2;
    /**
     * Shared by getAreaList and getEntListLocal, so each call overwrites the filters and page size
     * the other one set.
     */
    private PageInfo pageInfo;
    private PageInfo.FiltersBean mFiltersBean;
    /**
     * One listener instance is reused across clients so setLocalBaiDu and onDestroy can unregister
     * exactly the object they registered.
     */
    private LocalServiceListener localServiceListener = new LocalServiceListener();

    @Override
    protected void initView() {
        setContentView(R.layout.ui_main);
        ButterKnife.bind(this);
        // The listener must be attached before initData calls selectTab or the scheme handlers
        // check buttons, or those changes would not reach onCheckedChanged.
        rgMain.setOnCheckedChangeListener(this);
        SettingPre.setFirst(false);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Adds a boolean so a recreated activity gets a non-null saved-state bundle; initData uses
        // a non-null bundle to skip area and location loading.
        outState.putBoolean("1",true);
    }

    private boolean isOpenApp;

    @Override
    protected void initData(Bundle bundle) {
        // Guards against registering twice, because EventBus throws if a subscriber registers
        // again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        getEntTypeList();
        isOpenApp = true;
        // Checking for an empty value first also keeps a null status out of the string switch
        // below, where it would throw a NullPointerException.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("scheme"))) {
            selectTab(2);

            String status = getIntent().getStringExtra("scheme");
            schemeId = getIntent().getStringExtra("id");
            // Three statuses are relic point links and go through getDetail; "footprint" needs the
            // footprint lookup first; any other value is ignored after the home tab is shown.
            switch (status) {
                case "sign":
                    getDetail(schemeId);
                    break;
                case "relicPoint":
                    getDetail(schemeId);
                    break;
                case "relicPointPhoto":
                    getDetail(schemeId);
                    break;
                case "footprint":
                    getFootDetail(schemeId);
                    break;
            }
        }else {
            selectTab(2);
        }


        /**
         * 只在首次创建（非重建）时加载区域和定位
         */
        if (bundle == null) {
            // The area list is fetched only when no area id is stored yet, so a stored area is
            // kept across launches.
            if (TextUtils.isEmpty(SettingPre.getAreaId())) {
                getAreaList();
            }
            // Runs before setLocal, so the nearest-region request uses the coordinates saved by a
            // previous location fix, not the fix this launch will get.
            getEntListLocal();
            setLocal();
        }

    }

    public void getEntTypeList() {
        // Errors are ignored; on success the old "pre_ent" entry is removed and the enterprise
        // types are stored again as JSON.
        CommApi.getEnumEntType()
                .subscribe(new MySubscriber<EntTypeResponse>() {
                    @Override
                    protected void error(int errorCode) {

                    }

                    @Override
                    protected void onSuccess(EntTypeResponse response) {
                       AppContext.getPreUtils().remove("pre_ent");
                        SettingPre.setEntType(new Gson().toJson(response.getData()));
                    }
                });
    }


    /**
     * Asks for the areas of the stored enterprise with one filter, ent.id eq
     * SettingPre.getEntId(), and page size -1, then stores the first area returned as the current
     * one.
     */
    public void getAreaList() {
        if (pageInfo == null) {
            pageInfo = new PageInfo();
        }
        if (pageInfo.getFilters() == null) {
            // mFiltersBean is created only here when pageInfo has no filters; when filters are
            // already set, the existing mFiltersBean object is reused and its fields are
            // overwritten.
            mFiltersBean = new PageInfo.FiltersBean();
        }
        List<PageInfo.FiltersBean> listBean = new ArrayList<>();
        mFiltersBean.setValueType("Long");
        mFiltersBean.setValue(SettingPre.getEntId());
        mFiltersBean.setType("eq");
        mFiltersBean.setProperty("ent.id");
        mFiltersBean.setEnumType(null);
        listBean.add(mFiltersBean);
        pageInfo.setFilters(listBean);
        pageInfo.setPageSize(-1);
        HomeApi.getAreaList(pageInfo)
                .subscribe(new MySubscriber<ChooseAddressResponse>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        showLoadingDialog(UIMain.this, "加载中");
                    }

                    @Override
                    protected void error(int errorCode) {
                        dissMissLoadingDialog();
                    }

                    @Override
                    protected void onSuccess(ChooseAddressResponse response) {
                        dissMissLoadingDialog();
                        // Uses index 0, so the response list must hold at least one area or get(0)
                        // throws.
                        SettingPre.setAreaId(response.getData().get(0).getId());
                        SettingPre.setArea(response.getData().get(0).getName());

                    }
                });
    }


    /**
     * 切换到对应的 fragment（hide/show）
     */
    public void selectTab(int tab) {
        // Every tab builds one transaction that hides all known fragments and then adds or shows
        // the chosen one, so only one fragment is visible after the commit.
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        switch (tab) {
            case 0:
                hideTab(ft);
                // Looks the fragment up by tag because after recreation the FragmentManager
                // restores fragments while the field is null; adding a new one without this would
                // stack a duplicate.
                relicMapFragment = getSupportFragmentManager().findFragmentByTag("around");
                if (relicMapFragment == null) {
                    relicMapFragment = new RelicMapFragment();
                    ft.add(R.id.fl_main, relicMapFragment, "around");
                } else {
                    ft.show(relicMapFragment);
                }
                // Only the around tab sets the map flag to true; the home tab leaves the flag as
                // it was, and tabs 1, 3 and 4 clear it.
                SettingPre.setMap(true);
                break;
            case 1:
                LogUtil.e("onDestroyView");
                footFragment = getSupportFragmentManager().findFragmentByTag("antique");
                hideTab(ft);
                if (footFragment == null) {
                    footFragment = new FootFragment();
                    ft.add(R.id.fl_main, footFragment, "antique");
                } else {
                    ft.show(footFragment);
                }
                SettingPre.setMap(false);
                break;
            case 2:
                homeFragment = getSupportFragmentManager().findFragmentByTag("home");
                hideTab(ft);

                if (homeFragment == null) {
                    homeFragment = new HomeFragment();
                    ft.add(R.id.fl_main, homeFragment, "home");
                } else {
                    ft.show(homeFragment);
                }
                break;
            case 3:
                photoFragment = getSupportFragmentManager().findFragmentByTag("photo");
                hideTab(ft);
                if (photoFragment == null) {
                    photoFragment = new PhotoFragment();
                    ft.add(R.id.fl_main, photoFragment, "photo");
                } else {
                    ft.show(photoFragment);
                }
                SettingPre.setMap(false);
                break;
            case 4:
                myFragment = getSupportFragmentManager().findFragmentByTag("my");
                hideTab(ft);
                if (myFragment == null) {
                    myFragment = new MyFragment();
                    ft.add(R.id.fl_main, myFragment, "my");
                } else {
                    ft.show(myFragment);
                }
                SettingPre.setMap(false);
                break;
        }
        // commitAllowingStateLoss lets the switch happen even after onSaveInstanceState, where a
        // plain commit throws IllegalStateException.
        ft.commitAllowingStateLoss();
        // Any tab switch stops a running location client; it is started again only through
        // setLocal or setLocalBaiDu.
        if (mLocClient != null && mLocClient.isStarted()) {
            mLocClient.stop();
        }
    }

    /**
     * Hides only fragments already created; null fields are skipped because
     * FragmentTransaction.hide needs a real fragment.
     */
    private void hideTab(FragmentTransaction ft) {
        if (relicMapFragment != null) {
            ft.hide(relicMapFragment);
        }
        if (footFragment != null) {
            ft.hide(footFragment);
        }
        if (homeFragment != null) {
            ft.hide(homeFragment);
        }
        if (photoFragment != null) {
            ft.hide(photoFragment);
        }
        if (myFragment != null) {
            ft.hide(myFragment);
        }
    }


    //单选按钮选择事件监听
    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int enterId) {
        // 判断当前的登录状态
        if (R.id.rb_me == radioGroup.getCheckedRadioButtonId()) {
            // Without a token the "me" tab is refused: the button for the last tab is checked
            // again, which fires this listener again with that button's id. Example: tab is 1, the
            // user taps Me, mRbAntique is checked, and the re-entry runs selectTab(1) with tab
            // still 1.
            if (TextUtils.isEmpty(UserPre.getToken())) {
                switch (tab) {
                    case 0:
                        mRbAround.setChecked(true);
                        break;
                    case 1:
                        mRbAntique.setChecked(true);
                        break;
                    case 2:
                        mRbHome.setChecked(true);
                        break;
                    case 3:
                        mRbPhoto.setChecked(true);
                        break;
                    default:
                        break;
                }
                // If the last tab was 4, no other button is re-checked, so this only clears Me
                // before the login screen opens.
                mRbMe.setChecked(false);
                LoginUtils.Login(UIMain.this);
                return;
            }
        }

        switch (enterId) {
            case R.id.rb_around:
                tab = 0;
                selectTab(0);
                break;
            case R.id.rb_antique:
                tab = 1;
                selectTab(1);
                break;
            case R.id.rb_home:
                tab = 2;
                selectTab(2);
                break;
            case R.id.rb_photo:
                tab = 3;
                selectTab(3);
                break;
            case R.id.rb_me:
                tab = 4;
                selectTab(4);
                break;
            default:
                // An unknown id resets tab to 2 without changing the fragment shown.
                tab = 2;
                break;
        }

    }

    @Override
    public void onBackPressed() {
        // Back never goes to the system default; it always uses the press-twice check in exit.
        exit();
    }


    private long exitTime;

    public void exit() {
        // Two presses within 2000 ms quit. The first press always shows the toast because exitTime
        // starts at 0; for example, a press at t and another at t + 1500 ms exits, but a second
        // press at t + 2500 ms only shows the toast again.
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            showToast("再按一次退出程序");
            exitTime = System.currentTimeMillis();
        } else {
            SettingPre.setIngoreGps(false);
            this.finish();
            // Besides finishing this activity, System.exit ends the whole process, so nothing
            // after finish in other components runs.
            System.exit(0);
        }
    }

    public void setLocal() {
        LocationManager lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        // Location starts only when the GPS provider is on; otherwise nothing happens, and
        // onActivityResult can call this again for request code 1315.
        boolean isLocal = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
        if (isLocal) {
            ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION);
            setLocalBaiDu();
        }
    }

    /**
     * Loads the settings of an enterprise and applies them field by field. The switch to entId is
     * committed only if every checked field has a non-empty value; an empty one shows a toast and
     * returns, leaving the area and active enterprise as they were.
     */
    public void getEntSetting(final String entId, final String area, final String areaId, final boolean isNeedDetail) {
        HomeApi.getEntSetting(entId).subscribe(new MySubscriber<VersionResponse>() {
            @Override
            protected void error(int errorCode) {
                Logger.e("" + errorCode);
            }

            @Override
            protected void onSuccess(VersionResponse response) {
                // The whole response is stored before validation, so the saved properties change
                // even when an empty field later stops the switch.
                SettingPre.setEntProperties(new Gson().toJson(response));
                for (VersionResponse.DataBean dataBean : response.getData()) {
                    switch (dataBean.getField()) {
                        case "mapCenterPoint":
                            if (TextUtils.isEmpty(dataBean.getValue())) {
                                showToast("此地区账套还未配置,无法切换,请联系管理员!");
                                return;
                            }
                            // The value is split at the first comma as "lon,lat": for
                            // "116.4,39.9", lon is 116.4 and lat is 39.9. A value without a comma
                            // makes indexOf return -1 and substring throw.
                            Double lon = Double.valueOf(dataBean.getValue().substring(0, dataBean.getValue().indexOf(",")));
                            Double lat = Double.valueOf(dataBean.getValue().substring(dataBean.getValue().indexOf(",") + 1, dataBean.getValue().length()));
                            SettingPre.setLocalLon(String.valueOf(lon));
                            SettingPre.setLocalLat(String.valueOf(lat));
                            break;

                        case "mapScalingRank":
                            if (TextUtils.isEmpty(dataBean.getValue())) {
                                showToast("此地区账套还未配置,无法切换,请联系管理员!");
                                return;
                            }
                            SettingPre.setMapScalingRank(dataBean.getValue());
                            break;

                        case "businessName":
                            if (TextUtils.isEmpty(dataBean.getValue())) {
                                showToast("此地区账套还未配置,无法切换,请联系管理员!");
                                return;
                            }
                            SettingPre.setBusinessName(dataBean.getValue());
                            break;
                        case "isDefaultShowSatelliteMap":
                            if (TextUtils.isEmpty(dataBean.getValue())) {
                                showToast("此地区账套还未配置,无法切换,请联系管理员!");
                                return;
                            }
                            // This case has no break and falls into default, which only breaks, so
                            // the result is the same.
                            SettingPre.setIsDefaultShowSatelliteMap(Boolean.parseBoolean(dataBean.getValue()));
                        default:
                            break;
                    }
                }
                SettingPre.setChangeEnt(true);
                // The in-memory and stored active enterprise ids are set together so both stay the
                // same.
                MyApplication.frontActiveEntId = entId;
                SettingPre.setFrontActiveEntId(MyApplication.frontActiveEntId);
                SettingPre.setAreaId(areaId);
                SettingPre.setArea(area);
                // Clears the stored Retrofit instance after the region changes.
                RetrofitManager.setmRetrofit(null);
                // Posts EventChooseEntDialog once the new enterprise and area are stored, so
                // subscribers read the updated settings.
                EventBus.getDefault().post(new EventChooseEntDialog());
                // Used only by the region-switch dialog for deep links; the detail opens with the
                // relicPointId saved earlier by getDetail or getFootDetail.
                if (isNeedDetail) {
                    Bundle bundle = new Bundle();
                    bundle.putString("relicPointId", relicPointId);
                    startActivity(UIMain.this, UIRelicPointDetail.class, bundle);
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Marks the enterprise as changed on exit as well, the same flag getEntSetting sets after
        // a switch.
        SettingPre.setChangeEnt(true);
        // Stops location and detaches the listener so no fix arrives for a destroyed activity.
        if (mLocClient != null) {
            mLocClient.unRegisterLocationListener(localServiceListener);
            mLocClient.stop();
        }

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);  //取消注册
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is checked before the request code; checking the around button sends the
        // change through onCheckedChanged, which sets tab 0 and shows the map. Request 1315
        // retries location only when the result code is not 1000.
        if (resultCode == 1000) {
            mRbAround.setChecked(true);
        } else if (requestCode == 1315) {
            setLocal();
        }

    }

    public void setLocalBaiDu() {
        // An earlier client is stopped and detached first, so the shared listener is never
        // attached to two clients at once.
        if (mLocClient != null) {
            mLocClient.unRegisterLocationListener(localServiceListener);
            mLocClient.stop();
        }
        // 申明LocationClient类
        mLocClient = new LocationClient(getApplicationContext());
        // 注册监听函数
        mLocClient.registerLocationListener(localServiceListener);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true); // 打开gps
        // bd09ll is Baidu's latitude/longitude system, so the stored lat and lon are in that
        // system.
        option.setCoorType("bd09ll"); // 设置坐标类型
        option.setIsNeedAddress(true);
        // Asks for a fix every 30000 ms, but the listener stops the client after the first valid
        // fix.
        option.setScanSpan(30000);
        option.disableCache(false);//不禁用缓存定位
        mLocClient.setLocOption(option);
        mLocClient.start();

    }

    /**
     * Stores the fix as lat/lon strings and stops the client after the first successful location.
     * A null or failed location is ignored and the client keeps running.
     */
    public class LocalServiceListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // Leaves the client running on null or unlocated results, so it keeps retrying at the
            // scan interval.
            if (location == null || !LocalUtil.isLocated(location)) {
                return;
            }
            String lon;
            String lat;
            lat = String.valueOf(location.getLatitude());
            lon = String.valueOf(location.getLongitude());
            SettingPre.setLat(lat);
            SettingPre.setLon(lon);
            Logger.e(location.getCity() + "丶" + location.getProvince() + "丶" + location.getAddrStr() + "丶" + location.getCityCode());
            // mLocClient is the client this listener was registered on, set by setLocalBaiDu
            // before it started.
            mLocClient.stop();
            mLocClient.disableLocInForeground(false);
        }
    }

    /**
     * Builds a confirm dialog whose sure() switches to the nearest region without opening a
     * detail, and whose cancel() only dismisses it.
     */
    private void changeArea(final String area, final String entId, final String areaId) {
        final MessageDialog messageDialog = new MessageDialog(this);
        messageDialog.getDialog("切换地区提醒", "当前选择的区域最近的是" + area + "，是否切换地区？");
        messageDialog.seteditDialogListener(new MessageDialog.MessageDialogListener() {
            @Override
            public void sure() {
                messageDialog.dismiss();
                getEntSetting(entId, area, areaId, false);

            }

            @Override
            public void cancel() {
                messageDialog.dismiss();
            }
        });

        // Independently of the dialog, the active enterprise's settings are reloaded whenever one
        // is stored.
        if (!TextUtils.isEmpty(SettingPre.getFrontActiveEntId())) {
            getEntSetting(SettingPre.getFrontActiveEntId(), SettingPre.getArea(), SettingPre.getAreaId(), false);
        }
    }

    /**
     * 第一次进地圖 获取最近的区域 lat lon
     */
    public void getEntListLocal() {
        // Coordinates come from SettingPre, written by LocalServiceListener; before any fix they
        // hold whatever SettingPre returns by default.
        EntListRequest request = new EntListRequest();
        request.setLatitude(SettingPre.getLat());
        request.setLongitude(SettingPre.getLon());
        if (pageInfo == null) {
            pageInfo = new PageInfo();
        }
        if (pageInfo.getFilters() == null) {
            mFiltersBean = new PageInfo.FiltersBean();
            new PageInfo.FiltersBean();
        }
        new ArrayList<>();
        // Clears the filters so this request is not limited to one enterprise, unlike getAreaList.
        pageInfo.setFilters(null);
        pageInfo.setPageSize(-1);
        HomeApi.getAreaListLocal(pageInfo, request)
                .subscribe(new MySubscriber<ChooseAddressNearByResponse>() {
                    @Override
                    public void onStart() {
                        super.onStart();
                        showLoadingDialog(UIMain.this, "加载中");
                    }

                    @Override
                    protected void error(int errorCode) {
                        dissMissLoadingDialog();
                    }

                    @Override
                    protected void onSuccess(ChooseAddressNearByResponse response) {
                        dissMissLoadingDialog();
                        // The first result is treated as the nearest area. If its enterprise
                        // differs from the active one, the region-switch dialog is built;
                        // otherwise the active enterprise's settings are reloaded, but only when
                        // one is stored.
                        if (!TextUtils.equals(response.getData().get(0).getEnt().getId(), SettingPre.getFrontActiveEntId())) {
                            changeArea(response.getData().get(0).getName(), response.getData().get(0).getEnt().getId(), response.getData().get(0).getId());
                        } else {
                            if (!TextUtils.isEmpty(SettingPre.getFrontActiveEntId())) {
                                getEntSetting(SettingPre.getFrontActiveEntId(), SettingPre.getArea(), SettingPre.getAreaId(), false);
                            }

                        }
                    }
                });

    }

    /**
     * Runs on the main thread because it changes fragments and checks radio buttons.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventAllUp(EventScheme event) {
        // Deep links sent while the activity is alive take the same path as the Intent branch in
        // initData, and the home tab and button are selected first.
        if (!TextUtils.isEmpty(event.getRelicSchemeId())) {
            selectTab(2);
            mRbHome.setChecked(true);
            schemeId = event.getRelicSchemeId();
            String status = event.getStatus();
            switch (status) {
                case "sign":
                    getDetail(schemeId);
                    break;
                case "relicPoint":
                    getDetail(schemeId);
                    break;
                case "relicPointPhoto":
                    getDetail(schemeId);
                    break;
                case "footprint":
                    getFootDetail(schemeId);
                    break;
            }
        }

    }

    /**
     * Used only for deep links: confirming switches to the target region with isNeedDetail true,
     * so the detail screen opens after the new settings are stored.
     */
    private void changeAreaDialog(final String entId, final String area, final String areaId) {
        final MessageDialog messageDialog = new MessageDialog(this);
        messageDialog.getDialog("提醒", "您将要查看的信息位于" + area + "\n地区，是否切换？");
        messageDialog.seteditDialogListener(new MessageDialog.MessageDialogListener() {
            @Override
            public void sure() {
                getEntSetting(entId, area, areaId, true);
                messageDialog.dismiss();
            }

            @Override
            public void cancel() {
                messageDialog.dismiss();
            }
        });
    }

    /**
     * Looks up a relic point and opens its detail screen only if it is in the current area; for
     * another area it asks the user to switch first, storing the point's id in relicPointId for
     * after the switch.
     */
    public void getDetail(String id) {
        AroundApi
                .getMapNearByDetail(id)
                .subscribe(new MySubscriber<RelicPointDetailResponse>() {
                    @Override
                    protected void error(int errorCode) {
                        LogUtil.e("1022222222222");
                    }

                    @Override
                    protected void onSuccess(RelicPointDetailResponse response) {
                        LogUtil.e("1033333333333333333");
                        relicPointId = response.getData().getId();
                        // Areas are compared by id string with TextUtils.equals, so a missing
                        // stored area id counts as a different area and leads to the dialog.
                        if (TextUtils.equals(SettingPre.getAreaId(), response.getData().getArea().getId())) {
                            Bundle bundle = new Bundle();
                            bundle.putString("relicPointId", relicPointId);
                            startActivity(UIMain.this, UIRelicPointDetail.class, bundle);
                        } else {
                            changeAreaDialog(response.getData().getEnt().getId(), response.getData().getArea().getName(), response.getData().getArea().getId());

                        }

                    }
                });
    }

    /**
     * Same flow as getDetail, but the relic point, its area and its enterprise are read from the
     * footprint's relic point.
     */
    public void getFootDetail(String id) {
        UserApi
                .getFoot(id)
                .subscribe(new MySubscriber<HomeFootDetailResponse>() {
                    @Override
                    protected void error(int errorCode) {
                        LogUtil.e("11");
                    }

                    @Override
                    protected void onSuccess(HomeFootDetailResponse response) {
                        // The footprint's relic point id replaces relicPointId, so getEntSetting
                        // opens that point after a confirmed switch.
                        relicPointId = response.getData().getRelicPoint().getId();
                        if (TextUtils.equals(SettingPre.getAreaId(), response.getData().getRelicPoint().getArea().getId())) {
                            Bundle bundle = new Bundle();
                            bundle.putString("relicPointId", relicPointId);
                            startActivity(UIMain.this, UIRelicPointDetail.class, bundle);
                        } else {
                            changeAreaDialog(response.getData().getRelicPoint().getEnt().getId(), response.getData().getRelicPoint().getArea().getName(), response.getData().getRelicPoint().getArea().getId());

                        }

                    }
                });
    }

}
