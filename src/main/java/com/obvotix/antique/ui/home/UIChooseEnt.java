/*
 * Lets the user pick an ent and switch the app to it. initData builds fixed letter groups for
 * mRvChoose and an empty three-column grid for mRvAddress, then getEntListLocal loads the ents of
 * type businessManager and keeps the "normal" ones in mBeans. Clicking a letter group filters
 * mBeans into midBeans by the first-letter spelling of each name. Clicking an ent calls
 * getEntSetting, which checks four required setting fields, saves them to SettingPre, records the
 * new active ent id and finishes with RESULT_OK. Both RecyclerViews report clicks to onItemClick,
 * which tells the adapters apart by type.
 */
package com.obvotix.antique.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obvotix.antique.R;
import com.obvotix.antique.adapter.home.AreaAdapter;
import com.obvotix.antique.adapter.home.ChooseAddressAdapter;
import com.obvotix.antique.application.MyApplication;
import com.obvotix.antique.application.MyBaseActivity;
import com.obvotix.antique.entity.response.common.VersionResponse;
import com.obvotix.antique.entity.response.home.ChooseAddressResponse;
import com.obvotix.antique.entity.response.home.ChooseResponse;
import com.obvotix.antique.entity.resquest.common.PageInfo;
import com.obvotix.antique.entity.resquest.home.EntListRequest;
import com.obvotix.antique.http.impl.HomeApi;
import com.obvotix.antique.util.SettingPre;
import com.obvotix.antique.util.login.PingYinUtils;
import com.obvotix.baseProject.application.AppContext;
import com.obvotix.baseProject.http.MySubscriber;
import com.obvotix.baseProject.http.RetrofitManager;
import com.obvotix.baseProject.util.DialogUtil;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

public class UIChooseEnt extends MyBaseActivity implements BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.rv_choose)
    RecyclerView mRvChoose;
    @BindView(R.id.rv_address)
    RecyclerView mRvAddress;
    @BindView(R.id.tv_all)
    TextView tvAll;
    /**
     * Holds every ent with status "normal" from the last list request. The grid shows this list
     * when group 0 is chosen.
     */
    private List<ChooseAddressResponse.DataBean> mBeans;
    /**
     * Holds the subset of mBeans for the chosen letter group and is rebuilt on each group click.
     */
    private List<ChooseAddressResponse.DataBean> midBeans;
    private AreaAdapter mAreaAdapter;
    /**
     * Letter groups used to filter the grid. Index 0, "全部", stands for no filter, and after any
     * click exactly one entry has select set.
     */
    private List<ChooseResponse> mChooseResponseList;
    private ChooseAddressAdapter mChooseAddressAdapter;
    private PageInfo pageInfo;
    private PageInfo.FiltersBean filtersBean;

    @Override
    protected void initView() {
        setContentView(R.layout.ui_select_ent);
        ButterKnife.bind(this);
        initTitle("选择地区");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        // Order matters here: onItemClick treats position 0 as "show all" and every other position
        // as a string of letters to match.
        mChooseResponseList = new ArrayList<>();
        mChooseResponseList.add(new ChooseResponse("全部", true));
        mChooseResponseList.add(new ChooseResponse("ABC", false));
        mChooseResponseList.add(new ChooseResponse("DEF", false));
        mChooseResponseList.add(new ChooseResponse("GHI", false));
        mChooseResponseList.add(new ChooseResponse("JKL", false));
        mChooseResponseList.add(new ChooseResponse("MNO", false));
        mChooseResponseList.add(new ChooseResponse("PQR", false));
        mChooseResponseList.add(new ChooseResponse("STU", false));
        mChooseResponseList.add(new ChooseResponse("VWX", false));
        mChooseResponseList.add(new ChooseResponse("YZ", false));
        mRvChoose.setLayoutManager(new LinearLayoutManager(this));
        mAreaAdapter = new AreaAdapter(mChooseResponseList);
        mRvChoose.setAdapter(mAreaAdapter);
        mAreaAdapter.setOnItemClickListener(this);
        mBeans = new ArrayList<>();
        midBeans = new ArrayList<>();
        // Both adapters send their clicks to this activity, and onItemClick tells them apart with
        // instanceof.
        mRvAddress.setLayoutManager(new GridLayoutManager(this, 3));
        mChooseAddressAdapter = new ChooseAddressAdapter(mBeans);
        mRvAddress.setAdapter(mChooseAddressAdapter);
        mChooseAddressAdapter.setOnItemClickListener(this);
        // Saved search data under "pre_search_data" is dropped each time this screen loads its
        // data.
        AppContext.getPreUtils().remove("pre_search_data");
        getEntListLocal();
    }

    /**
     * 账套选择列表
     */
    public void getEntListLocal() {
        EntListRequest request = new EntListRequest();
        request.setLatitude(SettingPre.getLat());
        request.setLongitude(SettingPre.getLon());
        // pageInfo and filtersBean are created lazily, so repeated calls reuse the same objects.
        if (pageInfo == null) {
            pageInfo = new PageInfo();
        }
        if (pageInfo.getFilters() == null) {
            filtersBean = new PageInfo.FiltersBean();
            new PageInfo.FiltersBean();
        }
        List<PageInfo.FiltersBean> filtersBeans = new ArrayList<>();
        // Requests only ents whose "type" equals the EntType enum value "businessManager", sent
        // together with the saved latitude and longitude.
        filtersBean.setProperty("type");
        filtersBean.setValue("businessManager");
        filtersBean.setType("eq");
        filtersBean.setValueType("Enum");
        filtersBean.setEnumType("EntType");
        filtersBeans.add(filtersBean);
        pageInfo.setFilters(filtersBeans);
        pageInfo.setPageSize(-1);
        HomeApi.getEntListLocal(pageInfo, request).subscribe(new MySubscriber<ChooseAddressResponse>() {
            @Override
            public void onStart() {
                super.onStart();
                showLoadingDialog(UIChooseEnt.this, "加载中");
            }

            @Override
            protected void onSuccess(ChooseAddressResponse data) {
                dissMissLoadingDialog();
                // The list is rebuilt from scratch, so a repeated load does not duplicate entries.
                mBeans.clear();
                for (ChooseAddressResponse.DataBean dataBean : data.getData()) {
                    // Only "normal" ents are kept. The ent matching MyApplication.frontActiveEntId
                    // is marked selected whatever its status, so it appears selected only when it
                    // is also normal.
                    if (TextUtils.equals(dataBean.getStatus(), "normal")) {
                        mBeans.add(dataBean);
                    }
                    if (TextUtils.equals(dataBean.getId(), MyApplication.frontActiveEntId)) {
                        dataBean.setSelect(true);
                    }
                }
                // The adapter was created over mBeans itself, so notifying it is enough to show
                // the new contents.
                mChooseAddressAdapter.notifyDataSetChanged();

            }

            @Override
            protected void error(int code) {
                dissMissLoadingDialog();
            }
        });
    }

    /**
     * Fetches the setting fields for ent id and switches to that ent only when all four required
     * fields are non-empty. On success it saves the map center, scaling rank, business name and
     * satellite flag to SettingPre and stores the active ent id in both MyApplication and
     * SettingPre. It also records setChangeEnt(true) and calls RetrofitManager.setmRetrofit(null)
     * before finishing with RESULT_OK.
     */
    public void getEntSetting(String id, String mstrEntName, String mstrEntSerial, String mstrEntAliasName) {
        HomeApi.getEntSetting(id).subscribe(new MySubscriber<VersionResponse>() {
            @Override
            public void onStart() {
                super.onStart();
                DialogUtil.showLoadingDialog(UIChooseEnt.this, "请稍后");
            }

            @Override
            protected void onSuccess(VersionResponse data) {
                double x = 109.482861;//中国地图x经度
                double y = 34.555385;//中国地图y纬度
                float max = 13;
                // Only an empty value is refused here. A required field that is absent from the
                // response passes, and nothing is saved for it. Fields outside these four are
                // ignored by both loops.
                for (VersionResponse.DataBean dataBean : data.getData()) {
                    switch (dataBean.getField()) {
                        case "mapCenterPoint":
                        case "mapScalingRank":
                        case "businessName":
                        case "isDefaultShowSatelliteMap":
                            if (TextUtils.isEmpty(dataBean.getValue())) {
                                Toast.makeText(UIChooseEnt.this,"此地区账套还未配置,无法切换,请联系管理员",Toast.LENGTH_SHORT).show();
                                DialogUtil.dissMissLoadingDialog();
                                return;
                            }
                            break;
                    }
                }
                for (VersionResponse.DataBean dataBean : data.getData()) {
                    // The loop above has already refused an empty value in any of these four
                    // fields, before anything is saved or the ent is switched.
                    switch (dataBean.getField()) {
                        case "mapCenterPoint":
                            // The value must be "longitude,latitude" with a comma. For example,
                            // "116.40,39.90" gives x = 116.40 from the part before the comma and y
                            // = 39.90 from the part after. A value with no comma makes indexOf
                            // return -1 and substring throw.
                            x = Double.valueOf(dataBean.getValue().substring(0, dataBean.getValue().indexOf(",")));
                            y = Double.valueOf(dataBean.getValue().substring(dataBean.getValue().indexOf(",") + 1, dataBean.getValue().length()));
                            // The stored strings come from the parsed doubles, so "116.40" is
                            // saved as "116.4".
                            SettingPre.setLocalLon(String.valueOf(x));
                            SettingPre.setLocalLat(String.valueOf(y));
                            break;
                        case "mapScalingRank":
                            SettingPre.setMapScalingRank(dataBean.getValue() );
                            break;
                        case "businessName":
                            SettingPre.setBusinessName(dataBean.getValue() );
                            break;
                        case "isDefaultShowSatelliteMap":
                            // Boolean.parseBoolean yields true only for "true" in any letter case,
                            // so "1" or "yes" save false.
                            SettingPre.setIsDefaultShowSatelliteMap(Boolean.parseBoolean(dataBean.getValue()) );
                            break;
                    }
                }
                SettingPre.setChangeEnt(true);
                MyApplication.frontActiveEntId = id;
                SettingPre.setFrontActiveEntId(id);
                RetrofitManager.setmRetrofit(null);
                Intent intent=new Intent();
                setResult(RESULT_OK,intent);
                DialogUtil.dissMissLoadingDialog();
                finish();
            }

            @Override
            protected void error(int code) {
                Toast.makeText(UIChooseEnt.this,"此地区账套还未配置,无法切换,请联系管理员",Toast.LENGTH_SHORT).show();
                DialogUtil.dissMissLoadingDialog();
            }
        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // A click on a letter group moves the single selection to it, shows its name in tvAll and
        // refilters the grid. Any other click is on an ent in the grid.
        if (adapter instanceof AreaAdapter) {
            for (int i = 0; i < mChooseResponseList.size(); i++) {
                if (i == position) {
                    mChooseResponseList.get(position).setSelect(true);
                } else {
                    mChooseResponseList.get(i).setSelect(false);
                }
            }
            tvAll.setText(mChooseResponseList.get(position).getName());

            mAreaAdapter.setNewData(mChooseResponseList);
            // Position 0 restores the full mBeans list and resets tvAll to "全部".
            if (position == 0) {
                mChooseAddressAdapter.setNewData(mBeans);
                tvAll.setText("全部");
            } else {
                midBeans.clear();
                for (ChooseAddressResponse.DataBean dataBean : mBeans) {
                    // Each ent is matched by the first character of its name. That character goes
                    // through PingYinUtils.converterToFirstSpell, and the ent is kept if the
                    // result contains any letter of the group name. For group "DEF", a result
                    // containing "E" matches at the second letter, and the break keeps the ent
                    // from being added twice.
                    String sub = dataBean.getName().substring(0, 1);
                    Logger.i(PingYinUtils.converterToFirstSpell(sub) + "");
                    for (int i = 0; i < mChooseResponseList.get(position).getName().length(); i++) {
                        String sub1 = mChooseResponseList.get(position).getName().substring(i, i + 1);
                        if (PingYinUtils.converterToFirstSpell(sub).contains(sub1)) {
                            midBeans.add(dataBean);
                            break;
                        }
                    }
                }
                // When nothing matches, tvAll shows "暂无账套" in place of the group name.
                if (midBeans.size() == 0) {
                    tvAll.setText("暂无账套");
                }
                mChooseAddressAdapter.setNewData(midBeans);
            }
        } else {
            // getItem reads from whichever list the grid was last given, mBeans or midBeans, so
            // position refers to the filtered list while a group is active. The ent's name is
            // passed as both name and alias, with an empty serial.
            getEntSetting(mChooseAddressAdapter.getItem(position).getEnt().getId(), mChooseAddressAdapter.getItem(position).getName(), "", mChooseAddressAdapter.getItem(position).getName());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }

}
