/*
 * Shows a screen for picking an area, and through it the account set that the app switches to. On
 * open it sends three list requests: nearby areas, all areas, and hot areas. The full list feeds a
 * pinyin-sorted list with a letter side bar. A header holds three grids: located areas, nearby
 * areas and hot areas. The search box filters the areas in place. Once the area list arrives, a
 * location fix (or a reverse geocode from a returned activity result) fills the located grid.
 * Picking an item fetches that ent's settings, stores the map and area values in SettingPre, and
 * finishes with RESULT_OK.
 */
package com.obvotix.antique.ui.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.blankj.utilcode.util.KeyboardUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gjiazhe.wavesidebar.WaveSideBar;
import com.obvotix.antique.R;
import com.obvotix.antique.adapter.home.AreaAdapter;
import com.obvotix.antique.adapter.home.AreaSearchPopAdapter;
import com.obvotix.antique.adapter.home.ChooseAddressAdapter;
import com.obvotix.antique.adapter.home.HeadChooseAreaAdapter;
import com.obvotix.antique.adapter.home.HotAreaAdapter;
import com.obvotix.antique.adapter.home.NearByAreaAdapter;
import com.obvotix.antique.application.MyApplication;
import com.obvotix.antique.application.MyBaseActivity;
import com.obvotix.antique.busEvent.EventChooseEnt;
import com.obvotix.antique.entity.response.common.VersionResponse;
import com.obvotix.antique.entity.response.home.ChooseAddressNearByResponse;
import com.obvotix.antique.entity.response.home.ChooseAddressResponse;
import com.obvotix.antique.entity.response.home.ChooseResponse;
import com.obvotix.antique.entity.response.home.HotAreaResponse;
import com.obvotix.antique.entity.resquest.common.PageInfo;
import com.obvotix.antique.entity.resquest.home.EntListRequest;
import com.obvotix.antique.http.impl.HomeApi;
import com.obvotix.antique.util.SettingPre;
import com.obvotix.baseProject.application.AppContext;
import com.obvotix.baseProject.http.MySubscriber;
import com.obvotix.baseProject.http.RetrofitManager;
import com.obvotix.baseProject.util.DialogUtil;
import com.obvotix.antique.util.map.LocalUtil;
import com.orhanobut.logger.Logger;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

/**
 * One onItemClick handles taps from all five adapters created in initData, and it tells them apart
 * by adapter type. The TextWatcher callbacks run the search on every edit of the search box.
 */
public class UIChooseAddress extends MyBaseActivity implements BaseQuickAdapter.OnItemClickListener, TextWatcher {

    private ChooseAddressAdapter mChooseAddressAdapter;
    /**
     * Every area item whose status is "normal", in server order. The location callbacks search it
     * for the province and its child cities.
     */
    private List<ChooseAddressResponse.DataBean> mBeans = new ArrayList<>();
    /**
     * Search results shown by searchPopAdapter. setSearch refills this same list object, so the
     * adapter keeps seeing it.
     */
    private List<ChooseAddressResponse.DataBean> midBeans = new ArrayList<>();
    /**
     * Only the "normal" items that have an ent. The main list, the sort and the search are all
     * built from this list.
     */
    private List<ChooseAddressResponse.DataBean> mBeansNoEnt = new ArrayList<>();
    /**
     * Nearby items whose status is "normal", cut to at most six in getNearByArea.
     */
    private List<ChooseAddressNearByResponse.DataBean> nearbyList = new ArrayList<>();
    /**
     * Hot items whose status is "normal", cut to at most nine in getHotArea.
     */
    private List<HotAreaResponse.DataBean> hotCityBean = new ArrayList<>();
    private AreaAdapter mAreaAdapter;

    /**
     * Rows of the main list in pinyin order. Each row carries the uppercased first letter that the
     * side bar matches against.
     */
    private List<ChooseResponse> mChooseResponseList;
    private PageInfo.FiltersBean mFiltersBean;
    private PageInfo pageInfo;
    @BindView(R.id.rv_address)
    RecyclerView mRvAddress;
    @BindView(R.id.rv_search)
    RecyclerView rvSearch;
    @BindView(R.id.side_bar)
    WaveSideBar sideBar;
    @BindView(R.id.edit_area_search)
    EditText etAreaSearch;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;

    @BindView(R.id.fl_search)
    FrameLayout flSearch;
    @BindView(R.id.fl_area)
    FrameLayout flArea;
    private AreaSearchPopAdapter searchPopAdapter;
    /**
     * One listener instance, so onDestroy can unregister the same object that setLocalBaiDu
     * registered.
     */
    private LocalServiceListener localServiceListener = new LocalServiceListener();
    private LocationClient mLocClient;
    private HeadChooseAreaAdapter headChooseAreaAdapter;
    private NearByAreaAdapter nearByAreaAdapter;
    private HotAreaAdapter hotAreaAdapter;
    private View headerView;
    /**
     * Intent extra read once in initData. The value "noRefreshMap" stops getEntSetting from
     * posting EventChooseEnt.
     */
    private String status;
    public static final int REQUEST_CHOOSE_LNG = 0x299;
    /**
     * Rows of the located-area grid. Each location result or reverse geocode result clears and
     * rebuilds it.
     */
    private List<ChooseAddressResponse.DataBean> headChooseList = new ArrayList<>();

    @Override
    protected void initView() {
        setContentView(R.layout.ui_select_address);
        ButterKnife.bind(this);
        initTitle("选择地区");
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        // May be null when the extra is absent. TextUtils.equals then treats it as different from
        // "noRefreshMap", so the event is still posted.
        status = getIntent().getStringExtra("status");
        mChooseResponseList = new ArrayList<>();
        mRvAddress.setLayoutManager(new LinearLayoutManager(this));
        mAreaAdapter = new AreaAdapter(mChooseResponseList);
        mRvAddress.setAdapter(mAreaAdapter);
        mAreaAdapter.setOnItemClickListener(this);
        // The header is the single view added to mAreaAdapter. Main-list positions are therefore
        // shifted by getHeaderLayoutCount when scrolling to a letter.
        headerView = LayoutInflater.from(this).inflate(R.layout.ui_select_address_head, null);
        mAreaAdapter.addHeaderView(headerView);
        RecyclerView rvHeadChoose = headerView.findViewById(R.id.rv_head_choose);
        RecyclerView rvHotCity = headerView.findViewById(R.id.rv_hot_city);
        RecyclerView rvNearCity = headerView.findViewById(R.id.rv_near_city);
        // Each of the three header grids uses three columns.
        rvHeadChoose.setLayoutManager(new GridLayoutManager(this, 3));
        headChooseAreaAdapter = new HeadChooseAreaAdapter(headChooseList);
        rvHeadChoose.setAdapter(headChooseAreaAdapter);
        headChooseAreaAdapter.setOnItemClickListener(this);
        rvHotCity.setLayoutManager(new GridLayoutManager(this, 3));
        hotAreaAdapter = new HotAreaAdapter(hotCityBean);
        rvHotCity.setAdapter(hotAreaAdapter);
        hotAreaAdapter.setOnItemClickListener(this);
        rvNearCity.setLayoutManager(new GridLayoutManager(this, 3));
        nearByAreaAdapter = new NearByAreaAdapter(nearbyList);
        rvNearCity.setAdapter(nearByAreaAdapter);
        nearByAreaAdapter.setOnItemClickListener(this);
        // searchPopAdapter stays hidden inside flSearch until setSearch gets non-empty text.
        searchPopAdapter = new AreaSearchPopAdapter(midBeans);
        rvSearch.setLayoutManager(new LinearLayoutManager(this));
        rvSearch.setAdapter(searchPopAdapter);
        searchPopAdapter.setOnItemClickListener(this);
        etAreaSearch.addTextChangedListener(this);
        AppContext.getPreUtils().remove("pre_search_data");
        // All three requests are asynchronous, so their results can arrive in any order. Only the
        // area-list result goes on to start location, because the located grid is built from
        // mBeans.
        getNearByArea();
        getAreaList();
        getHotArea();


        //快速查询
        sideBar.setIndexItems("当前", "附近", "热门", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z");
        sideBar.setOnSelectIndexItemListener(new WaveSideBar.OnSelectIndexItemListener() {
            @Override
            public void onSelectIndexItem(String index) {
                // The loop finds the first row whose index equals the chosen letter. If
                // mChooseResponseList is empty, the loop body never runs, so no label scrolls, not
                // even the three header labels.
                for (int i = 0; i < mChooseResponseList.size(); i++) {
                    // The labels for the current, nearby and hot groups all sit in the header, so
                    // each one scrolls to adapter position 0.
                    if (TextUtils.equals(index, "当前") || TextUtils.equals(index, "附近") || TextUtils.equals(index, "热门")) {
                        ((LinearLayoutManager) mRvAddress.getLayoutManager()).scrollToPositionWithOffset(0, 0);
                        return;
                    } else if (mChooseResponseList.get(i).getIndex().equals(index)) {
                        ((LinearLayoutManager) mRvAddress.getLayoutManager()).scrollToPositionWithOffset(i + mAreaAdapter.getHeaderLayoutCount(), 0);
                        return;
                    }
                }
            }
        });

        // Setting empty text fires afterTextChanged, which calls setSearch with an empty string.
        // That hides the search panel and shows the area list and header again.
        ivDelete.setOnClickListener(v -> {
            etAreaSearch.setText("");
            midBeans.clear();
            KeyboardUtils.hideSoftInput(this);
        });

        tvCancel.setOnClickListener(v -> {
            // Runs the search again with the trimmed current text. When the box is empty, this
            // restores the normal list view.
            setSearch(etAreaSearch.getText().toString().trim());
            KeyboardUtils.hideSoftInput(this);
        });

        mRvAddress.setNestedScrollingEnabled(false);
    }

    /**
     * Matching is a case-insensitive substring test on each name in mBeansNoEnt. Example: "an"
     * matches a name that contains "AN". Non-empty text swaps the area list and header for the
     * search panel. Empty text shows the list and header again and hides the keyboard.
     */
    public void setSearch(String searchContent) {
        midBeans.clear();
        if (!TextUtils.isEmpty(searchContent)) {
            for (ChooseAddressResponse.DataBean mBean : mBeansNoEnt) {
                if (mBean.getName().toLowerCase().contains(searchContent.toLowerCase())) {
                    midBeans.add(mBean);
                }
            }
            ivDelete.setVisibility(View.VISIBLE);
            flSearch.setVisibility(View.VISIBLE);
            flArea.setVisibility(View.GONE);
            headerView.setVisibility(View.GONE);
            searchPopAdapter.notifyDataSetChanged();
        } else {
            ivDelete.setVisibility(View.VISIBLE);
            flSearch.setVisibility(View.GONE);
            flArea.setVisibility(View.VISIBLE);
            headerView.setVisibility(View.VISIBLE);
            KeyboardUtils.hideSoftInput(this);
        }
    }

    /**
     * Requests every area at once (page size -1) through the shared pageInfo. The result fills
     * mBeans and mBeansNoEnt, and then sorting and location start.
     */
    public void getAreaList() {
        if (pageInfo==null)
            pageInfo = new PageInfo();
        if (pageInfo.getFilters()==null)
            mFiltersBean = new PageInfo.FiltersBean();


        // A page size of -1 is set in all three requests on this screen, asking for the whole list
        // instead of a page.
        pageInfo.setPageSize(-1);
        HomeApi.getAreaList(pageInfo).subscribe(new MySubscriber<ChooseAddressResponse>() {

            @Override
            public void onStart() {
                super.onStart();
                showLoadingDialog(UIChooseAddress.this, "加载中");
            }

            @Override
            protected void error(int errorCode) {
                dissMissLoadingDialog();
            }

            @Override
            protected void onSuccess(ChooseAddressResponse response) {
                dissMissLoadingDialog();
                mBeans.clear();
                mBeansNoEnt.clear();
                // Both lists are cleared first, so a repeated response replaces them rather than
                // appending to them.
                for (ChooseAddressResponse.DataBean dataBean : response.getData()) {
                    if (TextUtils.equals(dataBean.getStatus(), "normal")) {
                        mBeans.add(dataBean);
                        // Only items with an ent go into mBeansNoEnt. The main list and the search
                        // therefore never show an area without an ent.
                        if (dataBean.getEnt() != null)
                            mBeansNoEnt.add(dataBean);
                    }
                    // This check runs for every item, whatever its status. It flags the area whose
                    // id equals the active ent id held in MyApplication.
                    if (TextUtils.equals(dataBean.getId(),MyApplication.frontActiveEntId))
                        dataBean.setSelect(true);
                }
                // Location starts only after sorting, so mBeans is already filled when the first
                // fix is compared against it.
                sortPinYin();
                setLocalBaiDu();
            }
        });
    }

    /**
     * Latitude and longitude come from SettingPre as stored before this screen opened. The fix
     * taken later on this screen updates SettingPre but does not send this request again.
     */
    public void getNearByArea() {
        EntListRequest request = new EntListRequest();
        request.setLatitude(SettingPre.getLat());
        request.setLongitude(SettingPre.getLon());
        if (pageInfo==null)
            pageInfo = new PageInfo();
        if (pageInfo.getFilters()==null)
            mFiltersBean = new PageInfo.FiltersBean();
        List<PageInfo.FiltersBean> beanList = new ArrayList<>();
        // The single filter asks for items whose EntType enum property "type" equals
        // "businessManager".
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
            protected void error(int errorCode) {
            }

            @Override
            protected void onSuccess(ChooseAddressNearByResponse response) {
                nearbyList.clear();
                for (ChooseAddressNearByResponse.DataBean dataBean : response.getData()) {
                    if (TextUtils.equals(dataBean.getStatus(), "normal")) {
                        nearbyList.add(dataBean);
                    }
                }
                // i-- followed by i++ keeps i at 6, so each pass removes index 6 until the size
                // drops to six or fewer. Example: 8 items lead to two removals, leaving the first
                // 6.
                for (int i = 6; i < nearbyList.size(); i--,i++) {
                        nearbyList.remove(i);
                }
                nearByAreaAdapter.notifyDataSetChanged();
            }
        });
        // The paging header is encoded above, so the shared pageInfo drops the filter before the
        // area and hot-area requests reuse it.
        pageInfo.setFilters(null);
    }

    /**
     * Loads the hot areas into the header grid. Like getAreaList, it shows the shared loading
     * dialog while the request runs.
     */
    public void getHotArea() {
        if (pageInfo==null)
            pageInfo = new PageInfo();
        if (pageInfo.getFilters()==null)
            mFiltersBean = new PageInfo.FiltersBean();


        pageInfo.setPageSize(-1);
        HomeApi.getHotAreaList(pageInfo).subscribe(new MySubscriber<HotAreaResponse>() {

            @Override
            public void onStart() {
                super.onStart();
                showLoadingDialog(UIChooseAddress.this, "加载中");
            }

            @Override
            protected void error(int errorCode) {
                dissMissLoadingDialog();
            }

            @Override
            protected void onSuccess(HotAreaResponse response) {
                dissMissLoadingDialog();
                hotCityBean.clear();
                for (HotAreaResponse.DataBean dataBean : response.getData()) {
                    if (TextUtils.equals(dataBean.getStatus(),"normal"))
                        hotCityBean.add(dataBean);
                }
                // Same trimming as in getNearByArea, but stopping at nine. Example: 12 items lead
                // to three removals of index 9, leaving the first 9.
                for (int i = 9; i < hotCityBean.size(); i--,i++) {
                    hotCityBean.remove(i);
                }
                hotAreaAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Sorts mBeansNoEnt in place with a Chinese-locale Collator on pinyin, then appends one row
     * per item. The list is not cleared first. Each pinyin must be non-empty, because substring(0,
     * 1) takes its first character.
     */
    public void sortPinYin() {
        Collections.sort(mBeansNoEnt, (o1, o2) -> Collator.getInstance(Locale.CHINA).compare(o1.getPinyin(), o2.getPinyin()));
        for (ChooseAddressResponse.DataBean mBean : mBeansNoEnt) {
            if (mBean.getEnt() !=null)
                mChooseResponseList.add(new ChooseResponse(mBean.getName(), mBean.getPinyin().substring(0, 1).toUpperCase(), mBean.getEnt().getId(),mBean.getId(), false));
            else
                mChooseResponseList.add(new ChooseResponse(mBean.getName(), mBean.getPinyin().substring(0, 1).toUpperCase(), "",mBean.getId(), false));

        }
        mAreaAdapter.notifyDataSetChanged();
    }

    private String areaId;



    /**
     * Fetches the settings of the chosen ent. Only entId, areaId, area, activity and isBack affect
     * the result. name and description are not read here.
     */
    public void getEntSetting(String entId,String name,String description,String areaId,String area,Activity activity,boolean isBack) {
        HomeApi.getEntSetting(entId).subscribe(new MySubscriber<VersionResponse>() {

            @Override
            public void onStart() {
                super.onStart();
                DialogUtil.showLoadingDialog(activity, "请稍后");
            }

            @Override
            protected void error(int errorCode) {
                // A failed request also clears isClick, so the user can pick another area.
                Toast.makeText(activity, "此地区账套还未配置,无法切换,请联系管理员", Toast.LENGTH_SHORT).show();
                DialogUtil.dissMissLoadingDialog();
                isClick = false;
            }

            @Override
            protected void onSuccess(VersionResponse response) {
                Double mapCenterPoint_low_lng_1;
                Double mapCenterPoint_low_lng = 109.482861;
                Double mapCenterPoint_low_lat = 34.555385;
                Float mapScalingRank = 13f;
                // Fields other than the four named cases are ignored. Values are saved in the
                // order they arrive, so an empty field ends the loop but leaves any values already
                // saved in SettingPre.
                for (VersionResponse.DataBean dataBean : response.getData()) {
                    switch (dataBean.getField()) {
                        case "mapCenterPoint"://地图中心点（经、纬度
                            // An empty value in any of the four fields stops the switch: a toast
                            // is shown, the dialog is dismissed, and isClick is reset. The active
                            // ent and area are then left unchanged.
                            if (TextUtils.isEmpty(dataBean.getValue())) {
                                Toast.makeText(activity, "此地区账套还未配置,无法切换,请联系管理员", Toast.LENGTH_SHORT).show();
                                DialogUtil.dissMissLoadingDialog();
                                isClick = false;
                                return;
                            }
                            // The value is split at the first comma, longitude first. Example:
                            // "108.9,34.2" stores longitude 108.9 and latitude 34.2. A value
                            // without a comma makes indexOf return -1, and substring(0, -1) then
                            // throws.
                            mapCenterPoint_low_lng_1 = Double.valueOf(dataBean.getValue().substring(0, dataBean.getValue().indexOf(",")));//地图中心点经度
                            mapCenterPoint_low_lat = Double.valueOf(dataBean.getValue().substring(dataBean.getValue().indexOf(",") + 1, dataBean.getValue().length()));//地图中心点纬度
                            SettingPre.setLocalLon(String.valueOf(mapCenterPoint_low_lng_1));
                            SettingPre.setLocalLat(String.valueOf(mapCenterPoint_low_lat));
                            break;
                        case "mapScalingRank"://地图缩放比例
                            if (TextUtils.isEmpty(dataBean.getValue())) {
                                Toast.makeText(activity, "此地区账套还未配置,无法切换,请联系管理员", Toast.LENGTH_SHORT).show();
                                DialogUtil.dissMissLoadingDialog();
                                isClick = false;
                                return;
                            }
                            SettingPre.setMapScalingRank(dataBean.getValue());
                            break;
                        case "businessName":

                            if (TextUtils.isEmpty(dataBean.getValue())) {
                                Toast.makeText(activity, "此地区账套还未配置,无法切换,请联系管理员", Toast.LENGTH_SHORT).show();
                                DialogUtil.dissMissLoadingDialog();
                                isClick = false;
                                return;
                            }
                            SettingPre.setBusinessName(dataBean.getValue());
                            break;
                        case "isDefaultShowSatelliteMap"://是否默认地图模式

                            if (TextUtils.isEmpty(dataBean.getValue())) {
                                Toast.makeText(activity, "此地区账套还未配置,无法切换,请联系管理员", Toast.LENGTH_SHORT).show();
                                DialogUtil.dissMissLoadingDialog();
                                isClick = false;
                                return;
                            }
                            // Boolean.parseBoolean gives true only for "true", ignoring case. Any
                            // other non-empty text stores false.
                            SettingPre.setIsDefaultShowSatelliteMap(Boolean.parseBoolean(dataBean.getValue()));
                            break;
                    }

                }

                // This point is reached only when no listed field was empty. After that the active
                // ent and area are replaced.
                SettingPre.setChangeEnt(true);
                // The assignment updates MyApplication.frontActiveEntId and passes the same value
                // on to SettingPre.
                SettingPre.setFrontActiveEntId(MyApplication.frontActiveEntId=entId);
                //更改地区
                SettingPre.setAreaId(areaId);
                SettingPre.setArea(area);
                // Runs after the new ent id is stored, so requests built after this point go
                // through a Retrofit instance that RetrofitManager creates again.
                RetrofitManager.setmRetrofit(null);

                // finish() here does not stop the rest of this callback. The dialog is still
                // dismissed and the event is still posted after it.
                if (isBack) {
                    Intent intent = new Intent();
                    setResult(RESULT_OK, intent);
                    finish();
                }
                DialogUtil.dissMissLoadingDialog();
                // When the event is posted, the change flag is set a second time.
                if (!TextUtils.equals("noRefreshMap",status)) {
                    EventBus.getDefault().post(new EventChooseEnt());
                    SettingPre.setChangeEnt(true);
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    private boolean isClick;

    /**
     * Handles a tap from any of the five adapters. The header grid is the only one not named here,
     * so it falls to the last branch. A hot or nearby item without an ent returns early, before
     * isClick is set, so those taps can be repeated.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // isClick is set after any item click, even one that only finishes. A failed settings
        // request clears it again, so another area can then be picked.
        if (isClick)
            return;
        // Row data comes from ChooseResponse. Its getId and getAreaId supply the ent and area
        // arguments, and its name is used for both name and area.
        if (adapter instanceof AreaAdapter)
                getEntSetting(mAreaAdapter.getItem(position).getId(), mAreaAdapter.getItem(position).getName(),"",mAreaAdapter.getItem(position).getAreaId(),mAreaAdapter.getItem(position).getName(),UIChooseAddress.this,true);

        else if (adapter instanceof HotAreaAdapter) {
                if (hotAreaAdapter.getItem(position).getEnt() == null)
                    return;
                getEntSetting(hotAreaAdapter.getItem(position).getEnt().getId(), hotAreaAdapter.getItem(position).getName(), "",hotAreaAdapter.getItem(position).getId(),hotAreaAdapter.getItem(position).getName(), UIChooseAddress.this,true);
        }

        else if (adapter instanceof NearByAreaAdapter) {
                if (nearByAreaAdapter.getItem(position).getEnt() == null)
                    return;
                getEntSetting(nearByAreaAdapter.getItem(position).getEnt().getId(), nearByAreaAdapter.getItem(position).getName(), "",nearByAreaAdapter.getItem(position).getId(),nearByAreaAdapter.getItem(position).getName(), UIChooseAddress.this,true);
        }

        else if (adapter instanceof AreaSearchPopAdapter)
                getEntSetting(searchPopAdapter.getItem(position).getEnt().getId(), searchPopAdapter.getItem(position).getName(), "",searchPopAdapter.getItem(position).getId(),searchPopAdapter.getItem(position).getName(), UIChooseAddress.this,true);
        else
        {

            // In the located grid, position 0 switches to that area, or just closes when isNotShow
            // is true, and position 1 closes the screen. Taps at other positions do nothing except
            // set isClick.
            switch (position){
                case 0:
                    if (headChooseAreaAdapter.getItem(position).isNotShow())
                        finish();
                    else
                            getEntSetting(headChooseAreaAdapter.getItem(position).getEnt().getId(), headChooseAreaAdapter.getItem(position).getName(), "",headChooseAreaAdapter.getItem(position).getId(),headChooseAreaAdapter.getItem(position).getName(), UIChooseAddress.this,true);
                    break;
                case 1:
                    finish();
                    break;
            }
        }
        isClick = true;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Runs after every edit, with the text trimmed. Typing only spaces therefore behaves like an
     * empty box.
     */
    @Override
    public void afterTextChanged(Editable s) {
        setSearch(s.toString().trim());
    }
    //获取到经纬度之后利用百度地图获取省市 根据省名称，市名称自动选择需要切换的地区
     private void getData(final LatLng latLng) {
        // Reverse-geocodes the point and rebuilds the located grid by substring matching. A
        // province or city name only has to contain an area's name, whereas the location listener
        // requires an exact alias match.
        GeoCoder mSearch = GeoCoder.newInstance();
        OnGetGeoCoderResultListener listener = new OnGetGeoCoderResultListener() {

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                // A null result or any error code shows a toast and leaves headChooseList as it
                // was.
                if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                    Toast.makeText(UIChooseAddress.this, "GPS信号弱，未能找到结果", Toast.LENGTH_LONG).show();
                } else {
                    Logger.e("bdLocation1" + result.getAddressDetail().province);
                    headChooseList.clear();
                    for (ChooseAddressResponse.DataBean mBean : mBeans) {
                        // An area with an ent is added itself. Otherwise its child areas (items
                        // whose parent id equals its id) are added when they have an ent and the
                        // city name contains theirs.
                        if (result.getAddressDetail().province.contains(mBean.getName())) {
                            if (mBean.getEnt()!=null)
                                headChooseList.add(mBean);
                            else {
                                for (ChooseAddressResponse.DataBean bean : mBeans) {
                                    if (bean.getParent()!=null&& TextUtils.equals(mBean.getId(),bean.getParent().getId()))
                                        if (bean.getEnt() != null && result.getAddressDetail().city.contains(bean.getName()))
                                            headChooseList.add(bean);
                                }
                            }
                        }
                    }
                    // The loop iterates over a copy, so adding to headChooseList inside it does
                    // not disturb the iteration. One extra row built from the stored area name is
                    // appended when any listed name differs from it. An empty list gets no extra
                    // row.
                    for (ChooseAddressResponse.DataBean dataBean : new ArrayList<>(headChooseList)) {
                        if (!TextUtils.equals(dataBean.getName(),SettingPre.getArea())) {
                            headChooseList.add(new ChooseAddressResponse.DataBean(SettingPre.getArea(), true));
                            break;
                        }
                    }
                    headChooseAreaAdapter.notifyDataSetChanged();
                }
                // The GeoCoder is created per call and destroyed once the reverse result has been
                // handled.
                mSearch.destroy();
            }

            @Override
            public void onGetGeoCodeResult(GeoCodeResult result) {
                if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                }
            }

        };
        mSearch.setOnGetGeoCodeResultListener(listener);
        mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(latLng));//根据经纬度查询
    }

    /**
     * Creates a new client each time it is called, registering the shared listener and starting
     * requests for a located, address-bearing fix.
     */
    public void setLocalBaiDu() {
        mLocClient = new LocationClient(getApplicationContext());
        mLocClient.registerLocationListener(localServiceListener);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        // bd09ll coordinates are requested and address details are enabled, because the listener
        // reads province and city names from the fix.
        option.setCoorType("bd09ll");
        option.setIsNeedAddress(true);
        // Requests repeat every 30000 ms until the listener stops the client after the first
        // usable fix.
        option.setScanSpan(30000);
        option.disableCache(false);
        mLocClient.setLocOption(option);
        mLocClient.start();
    }

    /**
     * Turns one location fix into the located-area rows, stores the fix in SettingPre, and then
     * stops further updates.
     */
    private class LocalServiceListener implements BDLocationListener {

        public void onReceiveLocation(BDLocation bdLocation) {

            // A null result, or one that LocalUtil.isLocated rejects, is skipped. The client keeps
            // running, so a later request may still be handled.
            if (bdLocation == null || !LocalUtil.isLocated(bdLocation))
                return;
            String latitude = String.valueOf(bdLocation.getLatitude());
            String longitude = String.valueOf(bdLocation.getLongitude());
            SettingPre.setLat(latitude);
            SettingPre.setLon(longitude);
            headChooseList.clear();
            for (ChooseAddressResponse.DataBean mBean : mBeans) {
                // Here the match is exact equality between the fix's province or city and an
                // item's alias, not its name.
                if (bdLocation.getProvince() != null && bdLocation.getProvince().equals(mBean.getAlias())) {
                    if (mBean.getEnt()!=null)
                        headChooseList.add(mBean);
                    else {
                        for (ChooseAddressResponse.DataBean bean : mBeans) {
                            if (bean.getParent()!=null&& TextUtils.equals(mBean.getId(),bean.getParent().getId()))
                                if (bean.getEnt() != null && bdLocation.getCity().equals(bean.getAlias()))
                                    headChooseList.add(bean);
                        }
                    }
                }
            }
            // Same rule as in getData: one stored-area row is appended only when some located row
            // has a different name.
            for (ChooseAddressResponse.DataBean dataBean : new ArrayList<>(headChooseList)) {
                if (!TextUtils.equals(dataBean.getName(),SettingPre.getArea())) {
                    headChooseList.add(new ChooseAddressResponse.DataBean(SettingPre.getArea(),true));
                    break;
                }
            }
            headChooseAreaAdapter.notifyDataSetChanged();
            Logger.e(bdLocation.getCity() + "丶" + bdLocation.getProvince() + "丶" + bdLocation.getAddrStr() + "丶" + bdLocation.getCityCode());
            // Stopping after the first accepted fix means the grid is built once per start of the
            // client.
            mLocClient.stop();
            mLocClient.disableLocInForeground(false);
            return;
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This runs for any request code and result code whenever data is present. Missing extras
        // fall back to latitude 30.0 and longitude 118.0.
        if (data!=null) {
            LatLng point = new LatLng(data.getDoubleExtra("lat", 30.0), data.getDoubleExtra("lon", 118.0));
            getData(point);
        }
    }


    @Override
    protected void onDestroy() {
        // Unregisters and stops the client only if location was started, that is, only after the
        // area list had loaded.
        super.onDestroy();
        DialogUtil.dissMissLoadingDialog();
        if (mLocClient != null) {
            mLocClient.unRegisterLocationListener(localServiceListener);
            mLocClient.stop();
        }
    }
}
