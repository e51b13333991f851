/*
 * Lists points returned by a location-based search and hands the tapped one back to the calling
 * screen. initData wires the adapter to mDatas, runs getList once, and only then starts Baidu
 * location updates. getList builds the request around latCenter/lonCenter, falling back to
 * coordinates saved in SettingPre. On success it appends the results, updates load-more and the
 * empty layout, and writes a distance label into every item. The location listener stores the
 * first valid fix in SettingPre and the search centre, then stops the client.
 */
package com.obvotix.antique.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obvotix.antique.R;
import com.obvotix.antique.adapter.home.UpFootRelicPointAdapter;
import com.obvotix.antique.application.MyBaseActivity;
import com.obvotix.antique.entity.response.home.HomeSearchResponse;
import com.obvotix.antique.entity.resquest.common.PageInfo;
import com.obvotix.antique.entity.resquest.home.SearchRequest;
import com.obvotix.antique.http.impl.HomeApi;
import com.obvotix.antique.util.DistanceUtil;
import com.obvotix.antique.util.SettingPre;
import com.obvotix.baseProject.http.MySubscriber;
import com.obvotix.antique.util.map.LocalUtil;
import com.orhanobut.logger.Logger;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class UIUpFootRelicPoint extends MyBaseActivity implements BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    @BindView(R.id.ptr_main)
    PtrFrameLayout mPtrMain;
    @BindView(R.id.lin_main)
    LinearLayout mLinMain;

    /**
     * Replaced by a new empty list on every getList call and set as the page filters, so no
     * filters from an earlier call are ever sent.
     */
    private ArrayList<PageInfo.FiltersBean> beanList;
    private PageInfo.FiltersBean filtersBean;

    /**
     * Created lazily on the first getList call and reused by later refreshes.
     */
    private PageInfo pageInfo;
    /**
     * Sent as the request's distance string, "1000". It is separate from the 1000 used to choose
     * between the metre and kilometre labels.
     */
    private static final int DISTANCE_RANGE = 1000;
    /**
     * Shared with the adapter by reference. refresh clears it, and each successful response
     * appends to it.
     */
    private List<HomeSearchResponse.DataBean> mDatas;
    private UpFootRelicPointAdapter adapter;
    /**
     * Zero means no centre yet, which makes getList load both coordinates from SettingPre. The
     * location listener overwrites both.
     */
    private double latCenter;
    private double lonCenter;
    private LocationClient mLocClient;
    /**
     * The same instance is registered in setLocal and unregistered in onDestroy.
     */
    private UIUpFootRelicPoint.LocalServiceListener localServiceListener = new UIUpFootRelicPoint.LocalServiceListener();


    @Override
    protected void initView() {
        setContentView(R.layout.ui_up_foot_relic_point);
        ButterKnife.bind(this);
        initTitle("选择文保点");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mDatas = new ArrayList<>();
        adapter = new UpFootRelicPointAdapter(mDatas);
        mRvList.setLayoutManager(new LinearLayoutManager(this));
        mRvList.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        adapter.setOnItemClickListener(this);
        addRefresh(mPtrMain, null);
        // getList runs before setLocal, so the first search uses the saved coordinates, not a
        // fresh fix.
        getList();
        setLocal();
    }

    @Override
    public void refresh(PtrFrameLayout frame) {
        super.refresh(frame);
        // The list is emptied first because getList only appends.
        mDatas.clear();
        adapter.notifyDataSetChanged();
        getList();
    }

    private void getList() {
        if (pageInfo == null) {
            pageInfo = new PageInfo();
        }
        if (pageInfo.getFilters() == null) {
            filtersBean = new PageInfo.FiltersBean();
        }
        beanList = new ArrayList<>();
        SearchRequest request = new SearchRequest();
        request.setDistance(Integer.toString(DISTANCE_RANGE));
        // Double.valueOf throws NumberFormatException if the stored string is not a number. Once
        // latCenter is non-zero the saved values are not read again here.
        if (latCenter == 0) {
            latCenter = Double.valueOf(SettingPre.getLat());
            lonCenter = Double.valueOf(SettingPre.getLon());
        }
        request.setLatitude(String.valueOf(latCenter));
        request.setLongitude(String.valueOf(lonCenter));
        request.setKeywords("");
        request.setAreaId(SettingPre.getAreaId());
        pageInfo.setFilters(beanList);
        pageInfo.setPageSize(-1);
        HomeApi.getRelic(pageInfo, request).subscribe(new MySubscriber<HomeSearchResponse>() {
            @Override
            protected void error(int errorCode) {
                Logger.e(errorCode + "");
                // Ends both the refresh and load-more indicators; the list keeps its earlier
                // contents.
                UIUpFootRelicPoint.this.mPtrMain.refreshComplete();
                UIUpFootRelicPoint.this.adapter.loadMoreComplete();
            }

            @Override
            protected void onSuccess(HomeSearchResponse response) {
                UIUpFootRelicPoint.this.mDatas.addAll(response.getData());
                // Load-more is turned off once the list holds as many items as the server's total,
                // or a page comes back empty.
                if (UIUpFootRelicPoint.this.mDatas.size() >= response.getTotal() || response.getData().isEmpty()) {
                    UIUpFootRelicPoint.this.adapter.setEnableLoadMore(false);
                }
                // mLinMain is shown only when the server total is zero; otherwise it is hidden and
                // the empty view removed.
                if (response.getTotal() != 0) {
                    UIUpFootRelicPoint.this.removeEmptyView();
                    mLinMain.setVisibility(View.GONE);
                } else {
                    mLinMain.setVisibility(View.VISIBLE);
                }
                //计算出两个经纬度之间的距离
                for (int i = 0; i < UIUpFootRelicPoint.this.mDatas.size(); i++) {
                    double relicPointDistance = DistanceUtil.getDistance(UIUpFootRelicPoint.this.mDatas.get(i).getLatitude(), UIUpFootRelicPoint.this.mDatas.get(i).getLongitude(), Double.valueOf(SettingPre.getLat()), Double.valueOf(SettingPre.getLon()));
                    if (relicPointDistance > 1000) {
                        //如果超过1000米(即为一千米)就转化为千米
                        BigDecimal b = new BigDecimal(relicPointDistance / 1000);
                        double KMDistance = b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                        UIUpFootRelicPoint.this.mDatas.get(i).setDistancePoint(KMDistance + "千米");
                    } else {
                        BigDecimal b = new BigDecimal(relicPointDistance);
                        double KMDistance = b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                        UIUpFootRelicPoint.this.mDatas.get(i).setDistancePoint(KMDistance + "米");
                    }
                }
                UIUpFootRelicPoint.this.mPtrMain.refreshComplete();
                UIUpFootRelicPoint.this.adapter.loadMoreComplete();
                UIUpFootRelicPoint.this.adapter.notifyDataSetChanged();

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
        // mLocClient is null if setLocal never ran.
        if (mLocClient != null) {
            mLocClient.unRegisterLocationListener(localServiceListener);
            mLocClient.stop();
        }
        super.onDestroy();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent();
        // The caller receives id, name, longitude and latitude, the coordinates as strings.
        // setResult must come before finish for the result to be delivered.
        intent.putExtra("id", this.adapter.getItem(position).getId());
        // TextUtils.equals accepts nulls. StringUtils.abbreviate cuts a string longer than 8 chars
        // to 5 chars plus "...", so "ABCDEFGHIJ" becomes "ABCDE...".
        if (TextUtils.equals(this.adapter.getItem(position).getRelic().getName(), this.adapter.getItem(position).getName()))
            intent.putExtra("name", this.adapter.getItem(position).getName());
        else
            intent.putExtra("name", StringUtils.abbreviate(this.adapter.getItem(position).getRelic().getName(), 8) + "-" + StringUtils.abbreviate(this.adapter.getItem(position).getName(), 8));
        intent.putExtra("longitude", String.valueOf(this.adapter.getItem(position).getLongitude()));
        intent.putExtra("latitude", String.valueOf(this.adapter.getItem(position).getLatitude()));
        setResult(RESULT_OK, intent);
        finish();
    }

    public void setLocal() {
        mLocClient = new LocationClient(this.getApplicationContext());
        mLocClient.registerLocationListener(localServiceListener); // 注册监听函数
        LocationClientOption locationOption = new LocationClientOption();
        locationOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        locationOption.setOpenGps(true); // 打开gps
        locationOption.setCoorType("bd09ll");  // 设置坐标类型
        // The 10-second span only repeats until the listener accepts a fix, since it then stops
        // the client.
        locationOption.setScanSpan(10000);
        //每隔10秒获取一次
        locationOption.disableCache(false); //不禁用缓存定位
        mLocClient.setLocOption(locationOption);
        mLocClient.start();  //启动
    }

    /**
     * Saves a fix into SettingPre and the search centre. A null or failed fix is ignored and the client
     * keeps running.
     */
    public class LocalServiceListener implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            if (bdLocation == null || !LocalUtil.isLocated(bdLocation)) {
                return;
            }
            String lat = String.valueOf(bdLocation.getLatitude());
            String lon = String.valueOf(bdLocation.getLongitude());
            SettingPre.setLat(lat);
            SettingPre.setLon(lon);
            // Nothing here reloads the list. The new centre takes effect on the next getList call,
            // such as a pull refresh.
            UIUpFootRelicPoint.this.latCenter = bdLocation.getLatitude();
            UIUpFootRelicPoint.this.lonCenter = bdLocation.getLongitude();
            // Stopping after the first accepted fix makes this a one-shot lookup.
            mLocClient.stop();
            mLocClient.disableLocInForeground(false);
        }
    }

}
