/*
 * Searches heritage points (文保点) by keyword, rank and category, shows them in a paged
 * pull-to-refresh list with each point's distance from the stored location, and opens detail or
 * map screens for a row. initData fetches the rank and category option lists into popList and
 * popTypeList, applies any ids, names and positions passed in the intent, then loads page 0
 * through getRelicPointList. The rank and category popups rewrite rankId or typeId, raise isRank
 * or isType and reload page 0, so the next response replaces the list instead of appending to it;
 * load-more appends the page held in index. listGeneration is bumped on refresh, which lets
 * callbacks from earlier requests be dropped. The title's right icon hands the current filters
 * back as a sticky EventSearch and finishes, and the detail screen's result adjusts one row's
 * counters.
 */
package com.obvotix.antique.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.obvotix.antique.R;
import com.obvotix.antique.adapter.around.SelectRankPopAdapter;
import com.obvotix.antique.adapter.around.SelectTypePopAdapter;
import com.obvotix.antique.adapter.home.HomeSearchAdapter;
import com.obvotix.antique.application.MyBaseActivity;
import com.obvotix.antique.busEvent.EventSearch;
import com.obvotix.antique.entity.response.antique.RankResponse;
import com.obvotix.antique.entity.response.antique.TypeResponse;
import com.obvotix.antique.entity.response.home.HomeSearchResponse;
import com.obvotix.antique.entity.resquest.common.PageInfo;
import com.obvotix.antique.entity.resquest.home.SearchRequest;
import com.obvotix.antique.http.impl.AntiqueApi;
import com.obvotix.antique.http.impl.HomeApi;
import com.obvotix.antique.ui.relicpoint.UIRelicPointDetail;
import com.obvotix.antique.util.DistanceUtil;
import com.obvotix.antique.util.PopupUtils;
import com.obvotix.antique.util.SettingPre;
import com.obvotix.baseProject.http.MySubscriber;
import com.obvotix.baseProject.util.UIUtils;
import com.obvotix.baseProject.widget.AutoImageView;
import com.orhanobut.logger.Logger;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 文保点搜索
 */

public class UISearch extends MyBaseActivity implements BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemChildClickListener {
    @BindView(R.id.title)
    RelativeLayout mTitle;
    @BindView(R.id.ll_rank)
    LinearLayout mLlRank;
    @BindView(R.id.ll_type)
    LinearLayout mLlType;
    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    @BindView(R.id.ptr_main)
    PtrFrameLayout mPtrMain;
    @BindView(R.id.img_right)
    AutoImageView imgRight;
    @BindView(R.id.lin_main)
    LinearLayout mLinMain;
    @BindView(R.id.tv_type)
    TextView mTvType;
    @BindView(R.id.tv_rank)
    TextView mTvRank;
    /**
     * Page request for the rank option list, created lazily in getRankList and reused on later
     * calls.
     */
    private PageInfo pageInfo;
    /**
     * Page request for the category option list, reused by getTypeList.
     */
    private PageInfo pageNoEntInfo;
    /**
     * Page request for the search results; getRelicPointList sets its page index on every call.
     */
    private PageInfo pageSearchInfo;
    //页码
    public int index;
    private SelectRankPopAdapter popAdapter;
    private List<RankResponse.DataBean> popList;
    private List<TypeResponse.DataBean> popTypeList;
    private PageInfo.FiltersBean mFiltersEntBean;
    private HomeSearchAdapter mSearchAdapter;
    private List<HomeSearchResponse.DataBean> mSearchList;
    /**
     * isType, isRank and isLocated make the next successful search response clear mSearchList
     * before appending, and each flag is reset once used.
     */
    private boolean isType, isRank, isLocated, isClick;
    /**
     * Incremented on pull-to-refresh; each search request captures it, so responses to requests
     * started before a refresh are ignored.
     */
    private int listGeneration;
    private SelectTypePopAdapter mTypePopAdapter;
    private List<PageInfo.FiltersBean> beanList;
    private PageInfo.FiltersBean filtersTypeBean, filtersRankBean, filtersKeywordsBean;
    /**
     * An empty or null id means no filter on that field; choosing row 0 in a popup sets it to
     * null.
     */
    private String rankId = "", typeId = "";
    private String keywords = "";
    /**
     * -1 means no rank is preselected; otherwise it is an index into popList, where index 0 is the
     * 全部 entry.
     */
    private int rankPosition = -1;
    /**
     * -1 means no category is preselected; otherwise it is a zero-based index into the server
     * categories, which sit one slot after 全部 in popTypeList.
     */
    private int typePosition = -1;
    /**
     * 0x0ca equals 202, the request code that onActivityResult handles when the detail screen
     * returns.
     */
    private int REQUEST_SEARCH = 0x0ca;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        // The layout is set here and the views are bound right after, so the @BindView fields can
        // be used from this point on.
        setContentView(R.layout.ui_search);
        ButterKnife.bind(this);
        // This is null when the activity is launched without the extra, and it is sent as the
        // search keyword as it is.
        keywords = getIntent().getStringExtra("keywords");
        initTitle("文保点搜索", R.drawable.ditu);
        // A pull on mPtrMain ends up in refresh(frame) below.
        addRefresh(mPtrMain, null);
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        popList = new ArrayList<>();
        popTypeList = new ArrayList<>();
        mSearchList = new ArrayList<>();
        // Both option lists load asynchronously, and the popups show whatever popList and
        // popTypeList hold when they are opened.
        getRankList(0);
        getTypeList(0);
        // The adapter is built on mSearchList, which the search responses fill.
        mSearchAdapter = new HomeSearchAdapter(mSearchList);
        mRvList.setLayoutManager(new LinearLayoutManager(this));
        mRvList.setAdapter(mSearchAdapter);
        mSearchAdapter.setOnLoadMoreListener(this, mRvList);
        mSearchAdapter.setOnItemChildClickListener(this);
        // Filter ids, labels and positions from the intent replace the defaults only when they are
        // present and non-empty.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("rankId"))) {
            rankId = getIntent().getStringExtra("rankId");
        }
        if (!TextUtils.isEmpty(getIntent().getStringExtra("typeId"))) {
            typeId = getIntent().getStringExtra("typeId");
        }
        if (!TextUtils.isEmpty(getIntent().getStringExtra("rankName"))) {
            mTvRank.setText(getIntent().getStringExtra("rankName"));
            // rankPosition is read only when a rank name came with the intent; without one, the
            // default -1 keeps 全部 selected.
            rankPosition = getIntent().getIntExtra("rankPosition", -1);
        }
        if (!TextUtils.isEmpty(getIntent().getStringExtra("typeName"))) {
            // A type name of 类别 is displayed as 全部.
            if (TextUtils.equals("类别", getIntent().getStringExtra("typeName"))) {
                mTvType.setText("全部");
            } else {
                mTvType.setText(getIntent().getStringExtra("typeName"));
            }
            typePosition = getIntent().getIntExtra("typePosition", -1);
        }
        imgRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The current filters are saved as JSON in preferences and also posted as a sticky
                // EventSearch, so a subscriber that registers later still receives them; result
                // code 1000 marks this way of leaving.
                SettingPre.setSearchData(new Gson().toJson(new EventSearch(rankId, typeId, keywords)));
                EventBus.getDefault().postSticky(new EventSearch(rankId, typeId, keywords));
                setResult(1000);
                finish();
            }
        });
        // The first page of results uses the intent filters read above.
        getRelicPointList(0);
    }

    @Override
    public void refresh(PtrFrameLayout frame) {
        super.refresh(frame);
        // The generation is bumped before the list is cleared, so any search callback still
        // running returns early and an old page cannot be appended to the fresh list.
        listGeneration++;
        mSearchList.clear();
        mSearchAdapter.notifyDataSetChanged();
        // Load-more is switched back on because an earlier last page may have turned it off.
        mSearchAdapter.setEnableLoadMore(true);
        getRelicPointList(0);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Fetches the rank options into popList; on failure it only stops the list's loading
     * indicators.
     */
    public void getRankList(int index) {
        if (pageInfo == null) {
            pageInfo = new PageInfo();
        }
        // The filter beans are created only while pageInfo has no filter list, which holds on the
        // first call; later calls reuse them.
        if (pageInfo.getFilters() == null) {
            filtersRankBean = new PageInfo.FiltersBean();
            filtersTypeBean = new PageInfo.FiltersBean();
        }
        beanList = new ArrayList<>();
        // A filter is added only for a non-empty id, so when both ids are empty the rank request
        // goes out with an empty filter list.
        if (!TextUtils.isEmpty(rankId)) {
            filtersRankBean.setProperty("customer.id");
            filtersRankBean.setValue(rankId);
            filtersRankBean.setType("eq");
            filtersRankBean.setValueType("Long");
            filtersRankBean.setEnumType(null);
            beanList.add(filtersRankBean);
        }
        if (!TextUtils.isEmpty(typeId)) {
            filtersTypeBean.setProperty("deviceModel.id");
            filtersTypeBean.setValue(typeId);
            filtersTypeBean.setType("eq");
            filtersTypeBean.setValueType("Long");
            filtersTypeBean.setEnumType(null);
            beanList.add(filtersTypeBean);
        }
        pageInfo.setFilters(beanList);
        pageInfo.setPageIndex(index);
        Logger.d(new Gson().toJson(beanList));
        AntiqueApi.getRelicRank(pageInfo)
                .subscribe(new MySubscriber<RankResponse>() {

                    @Override
                    protected void error(int errorCode) {
                        // On failure the refresh and load-more indicators are stopped so the list
                        // does not stay in a loading state.
                        mPtrMain.refreshComplete();
                        mSearchAdapter.loadMoreComplete();
                        mSearchAdapter.notifyDataSetChanged();
                    }

                    @Override
                    protected void onSuccess(RankResponse response) {
                        // The option list is rebuilt on every success: 全部 comes first and is
                        // selected only when no rank was preselected, followed by the server
                        // ranks.
                        popList.clear();
                        if (rankPosition != -1) {
                            popList.add(new RankResponse.DataBean("全部", false));
                        } else {
                            popList.add(new RankResponse.DataBean("全部", true));
                        }
                        popList.addAll(response.getData());
                        // rankPosition counts the 全部 entry, so rankPosition 2 marks
                        // popList.get(2), the second server rank; an out-of-range value selects
                        // nothing extra.
                        if (rankPosition != -1 && rankPosition < popList.size()) {
                            popList.get(rankPosition).setSelect(true);
                        }

                    }
                });
    }

    /**
     * Fetches the category options into popTypeList; a failure leaves the list as it was.
     */
    public void getTypeList(final int index) {
        if (pageNoEntInfo == null) {
            pageNoEntInfo = new PageInfo();
        }
        pageNoEntInfo.setPageIndex(index);
        pageNoEntInfo.setPageSize(-1);
        AntiqueApi.getRelicType(pageNoEntInfo)
                .subscribe(new MySubscriber<TypeResponse>() {

                    @Override
                    protected void error(int errorCode) {
                    }

                    @Override
                    protected void onSuccess(TypeResponse response) {
                        popTypeList.clear();
                        // With a preselected category, 全部 starts unselected; otherwise it starts
                        // selected.
                        if (typePosition != -1) {
                            popTypeList.add(new TypeResponse.DataBean("全部", false));
                        } else {
                            if (typePosition == response.getTotal()) {
                                popTypeList.add(new TypeResponse.DataBean("全部", true));
                            } else {
                                popTypeList.add(new TypeResponse.DataBean("全部", true));
                            }
                        }

                        popTypeList.addAll(response.getData());
                        // typePosition is offset by one for 全部: typePosition 2 selects
                        // popTypeList.get(3), the third server category, and -1 selects 全部 at
                        // index 0.
                        if (typePosition + 1 < popTypeList.size()) {
                            popTypeList.get(typePosition + 1).setSelect(true);
                        }
                    }
                });
    }

    /**
     * Loads one page of results for the current keyword, rank and category into mSearchList; index
     * is the page to request, and 0 starts a fresh list.
     */
    public void getRelicPointList(final int index) {
        if (pageSearchInfo == null) {
            pageSearchInfo = new PageInfo();
        }
        if (pageSearchInfo.getFilters() == null) {
            filtersRankBean = new PageInfo.FiltersBean();
            filtersTypeBean = new PageInfo.FiltersBean();
            filtersKeywordsBean = new PageInfo.FiltersBean();
        }
        beanList = new ArrayList<>();
        // The search criteria travel in SearchRequest: the area from preferences, the keyword, and
        // a one-element or empty id list each for rank and category.
        SearchRequest request = new SearchRequest();
        request.setAreaId(SettingPre.getAreaId());
        request.setKeywords(keywords);
        List<String> rankList = new ArrayList<>();
        if (!TextUtils.isEmpty(rankId)) {
            rankList.add(rankId);
        }
        request.setRelicRankIdList(rankList);
        List<String> typeList = new ArrayList<>();
        if (!TextUtils.isEmpty(typeId)) {
            typeList.add(typeId);
        }
        request.setRelicCategoryIdList(typeList);
        if (mFiltersEntBean == null) {
            mFiltersEntBean = new PageInfo.FiltersBean();
        }
        // beanList is new and empty here, so the page request carries no filters of its own.
        pageSearchInfo.setFilters(beanList);
        pageSearchInfo.setPageIndex(index);
        Logger.d(new Gson().toJson(beanList));
        // Captured so the callbacks below can tell whether a refresh happened after this request
        // was sent.
        final int generation = listGeneration;
        HomeApi.getRelic(pageSearchInfo, request)
                .subscribe(new MySubscriber<HomeSearchResponse>() {

                    @Override
                    protected void error(int errorCode) {
                        if (generation != listGeneration) return;
                        mPtrMain.refreshComplete();
                        mSearchAdapter.loadMoreComplete();
                        mSearchAdapter.notifyDataSetChanged();
                    }

                    @Override
                    protected void onSuccess(HomeSearchResponse response) {
                        if (generation != listGeneration) return;
                        // A page 0 triggered from a popup replaces the list; load-more responses
                        // append, and so do refresh responses, because refresh has already cleared
                        // the list.
                        if (isType) {
                            mSearchList.clear();
                            isType = false;
                        }
                        if (isRank) {
                            mSearchList.clear();
                            isRank = false;
                        }
                        if (isLocated) {
                            isLocated = false;
                            mSearchList.clear();
                        }
                        mSearchList.addAll(response.getData());
                        // Load-more stays on until the accumulated count reaches the server total:
                        // with a total of 25, 20 loaded rows keep it on, and the next 5 turn it
                        // off.
                        if (mSearchList.size() >= response.getTotal()) {
                            mSearchAdapter.setEnableLoadMore(false);
                        } else {
                            mSearchAdapter.setEnableLoadMore(true);
                        }
                        // The next load-more asks for the page after the one just loaded.
                        UISearch.this.index = index + 1;
                        // mLinMain is shown only when the server total is zero.
                        if (response.getTotal() == 0) {
                            mLinMain.setVisibility(View.VISIBLE);
                        } else {
                            mLinMain.setVisibility(View.GONE);
                        }
                        mPtrMain.refreshComplete();
                        mSearchAdapter.loadMoreComplete();
                        mSearchAdapter.notifyDataSetChanged();
                        for (int i = 0; i < mSearchList.size(); i++) {
                            // Distance from the stored latitude and longitude is recomputed for
                            // every loaded row, not just the new page; Double.valueOf throws if a
                            // stored value is not a numeric string.
                            double disP = DistanceUtil.getDistance(mSearchList.get(i).getLatitude(), mSearchList.get(i).getLongitude(), Double.valueOf(SettingPre.getLat()), Double.valueOf(SettingPre.getLon()));
                            // Values over 1000 are shown in 千米 and the rest in 米, both rounded
                            // half-up to two decimals: 1534.567 becomes 1.53千米 and 856.789 becomes
                            // 856.79米.
                            if (disP > 1000) {
                                BigDecimal b = new BigDecimal(disP / 1000);
                                double dou = b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                                mSearchList.get(i).setDistancePoint(dou + "千米");
                            } else {
                                BigDecimal b = new BigDecimal(disP);
                                double dou = b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                                mSearchList.get(i).setDistancePoint(dou + "米");
                            }

                        }
                    }
                });
    }

    @OnClick({R.id.ll_rank, R.id.ll_type})
    public void onViewClicked(View view) {
        // isFastDoubleClick drops repeated taps, so a quick second tap does not open another
        // popup.
        if (!UIUtils.isFastDoubleClick()) {
            switch (view.getId()) {
                case R.id.ll_rank:
                    showRankPop(mLlRank);
                    break;
                case R.id.ll_type:
                    showTypePop(mLlType);
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void showRankPop(View mTvDevice) {
        // A new popup and adapter are built each time it opens, both backed by the shared popList,
        // so selection flags persist between openings.
        View popView = UIUtils.inflate(R.layout.pop_list);
        final PopupWindow finalPopupWindow = PopupUtils.showPopup(mTvDevice, this, popView);
        RecyclerView rvDeciceType = (RecyclerView) popView.findViewById(R.id.rv_device_type);
        popAdapter = new SelectRankPopAdapter(popList);
        rvDeciceType.setLayoutManager(new LinearLayoutManager(this));
        rvDeciceType.setAdapter(popAdapter);
        popView.findViewById(R.id.view_bottom).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finalPopupWindow.dismiss();
            }
        });
        popAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                finalPopupWindow.dismiss();
                // The tapped row is the only one left with its select flag set.
                for (int i = 0; i < popAdapter.getData().size(); i++) {
                    if (i == position) {
                        popAdapter.getItem(position).setSelect(true);
                    } else {
                        popAdapter.getItem(i).setSelect(false);
                    }
                }
                // Row 0 is 全部: clearing rankId removes the rank id from the next SearchRequest.
                if (position == 0) {
                    rankId = null;
                    mTvRank.setText("全部");

                } else {
                    rankId = popAdapter.getItem(position).getId();
                    mTvRank.setText(popAdapter.getItem(position).getName());
                }
                // The flag is set before reloading so the page-0 response replaces the current
                // results.
                isRank = true;
                getRelicPointList(0);

            }

        });
        popAdapter.notifyDataSetChanged();
    }

    private void showTypePop(View mTvAbm) {
        View popView = UIUtils.inflate(R.layout.pop_list);
        final PopupWindow finalPopupWindow = PopupUtils.showPopup(mTvAbm, this, popView);
        RecyclerView rvDeciceType = (RecyclerView) popView.findViewById(R.id.rv_device_type);
        // This follows the rank popup's flow, working on popTypeList and typeId.
        mTypePopAdapter = new SelectTypePopAdapter(popTypeList);
        rvDeciceType.setLayoutManager(new LinearLayoutManager(this));
        rvDeciceType.setAdapter(mTypePopAdapter);
        popView.findViewById(R.id.view_bottom).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finalPopupWindow.dismiss();
            }
        });
        mTypePopAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                finalPopupWindow.dismiss();
                for (int i = 0; i < mTypePopAdapter.getData().size(); i++) {
                    if (i == position) {
                        mTypePopAdapter.getItem(position).setSelect(true);
                    } else {
                        mTypePopAdapter.getItem(i).setSelect(false);
                    }
                }
                if (position == 0) {
                    typeId = null;
                    mTvType.setText("全部");
                } else {
                    typeId = mTypePopAdapter.getItem(position).getId();
                    mTvType.setText(mTypePopAdapter.getItem(position).getName());
                }

                // The flag is set before reloading so the page-0 response replaces the current
                // results.
                isType = true;
                getRelicPointList(0);

            }

        });
        mTypePopAdapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadMoreRequested() {
        // Uses the page number left by the last successful search, which is 0 before any success.
        getRelicPointList(index);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        if (!UIUtils.isFastDoubleClick()) {
            switch (view.getId()) {
                // The row body and the detail button open the detail screen with the same extras;
                // the position is sent so the returned result can update this row.
                case R.id.lin_content:
                    bundle.putString("relicId", mSearchAdapter.getItem(position).getRelic().getId());
                    bundle.putString("relicPointId", mSearchAdapter.getItem(position).getId());
                    bundle.putString("latitude", "" + mSearchAdapter.getItem(position).getLatitude());
                    bundle.putString("longitude", "" + mSearchAdapter.getItem(position).getLongitude());
                    bundle.putString("relicName", mSearchAdapter.getItem(position).getName());
                    // relicName and relicPointName both carry the point's own name.
                    bundle.putString("relicPointName", mSearchAdapter.getItem(position).getName());
                    bundle.putString("photoUrl", mSearchAdapter.getItem(position).getCoverImage());
                    bundle.putInt("position", position);
                    // Launched for a result with REQUEST_SEARCH (202), which onActivityResult
                    // handles.
                    startActivityForResult(this, UIRelicPointDetail.class, REQUEST_SEARCH, bundle);
                    break;
                case R.id.tv_detail:
                    bundle.putString("relicId", mSearchAdapter.getItem(position).getRelic().getId());
                    bundle.putString("relicPointId", mSearchAdapter.getItem(position).getId());
                    bundle.putString("latitude", "" + mSearchAdapter.getItem(position).getLatitude());
                    bundle.putString("longitude", "" + mSearchAdapter.getItem(position).getLongitude());
                    bundle.putString("relicName", mSearchAdapter.getItem(position).getName());
                    bundle.putString("relicPointName", mSearchAdapter.getItem(position).getName());
                    bundle.putString("photoUrl", mSearchAdapter.getItem(position).getCoverImage());
                    bundle.putInt("position", position);
                    startActivityForResult(this, UIRelicPointDetail.class, REQUEST_SEARCH, bundle);
                    break;
                case R.id.tv_map:
                    // The map button passes only the coordinates and the logo, as strings, and
                    // starts the map without asking for a result.
                    bundle.putString("latitude", "" + mSearchAdapter.getItem(position).getLatitude());
                    bundle.putString("longitude", "" + mSearchAdapter.getItem(position).getLongitude());
                    bundle.putString("logo", "" + mSearchAdapter.getItem(position).getLogo());
                    mSearchAdapter.notifyDataSetChanged();
                    startActivity(this, UISearchMap.class, bundle);
                    break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that come back without an Intent are ignored.
        if (data != null) {
            switch (requestCode) {
                case 202:
                    // position defaults to -1 when the extra is missing, and the row is updated
                    // only when getItem returns an item for it.
                    if (mSearchAdapter.getItem(data.getIntExtra("position", -1)) != null) {
                        int foot = mSearchAdapter.getItem(data.getIntExtra("position", -1)).getRelicPointFootprintCount();
                        int footAfter = data.getIntExtra("footCount", 0);
                        // The returned counts are deltas added to the row's current values: 3
                        // footprints plus a returned 2 gives 5, and the same applies to comments
                        // and photos.
                        int footTotal = foot + footAfter;
                        mSearchList.get(data.getIntExtra("position", -1)).setCommentCount(mSearchAdapter.getItem(data.getIntExtra("position", -1)).getCommentCount() + data.getIntExtra("commentCount", 0));
                        mSearchList.get(data.getIntExtra("position", -1)).setRelicPointFootprintCount(footTotal);
                        mSearchList.get(data.getIntExtra("position", -1)).setPhotoCount(mSearchAdapter.getItem(data.getIntExtra("position", -1)).getPhotoCount() + data.getIntExtra("photoCount", 0));
                        // String concatenation joins the two numbers as text, so 3 and 2 are
                        // logged as ":+32".
                        Logger.e(":+" + mSearchAdapter.getItem(data.getIntExtra("position", -1)).getRelicPointFootprintCount() + data.getIntExtra("footCount", 0));
                        // Only the changed row is rebound.
                        mSearchAdapter.notifyItemChanged(data.getIntExtra("position", -1));
                    }
                    break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The result is set before super.onBackPressed so that RESULT_OK reaches the caller.
        setResult(RESULT_OK);
        super.onBackPressed();
        finish();
    }
}
