/*
 * A relic-point picker that combines a keyword search with a paged list and hands the chosen point
 * back to the caller. Page requests go through getList, which appends results to mDatas, the list
 * the adapter displays. Each successful response also advances index, which load-more uses as the
 * next page. Pull-to-refresh, the search icon and the Enter key all clear the list and ask for
 * page 0 again. Tapping a row sets a RESULT_OK intent carrying the point's id, name and
 * coordinates, then finishes the activity.
 */
package com.obvotix.antique.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obvotix.antique.R;
import com.obvotix.antique.adapter.home.ChooseRelicPointAdapter;
import com.obvotix.antique.application.MyBaseActivity;
import com.obvotix.antique.entity.response.home.HomeSearchResponse;
import com.obvotix.antique.entity.resquest.common.PageInfo;
import com.obvotix.antique.entity.resquest.home.SearchRequest;
import com.obvotix.antique.http.impl.HomeApi;
import com.obvotix.antique.util.DistanceUtil;
import com.obvotix.antique.util.SettingPre;
import com.obvotix.baseProject.http.MySubscriber;
import com.orhanobut.logger.Logger;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * com.obvotix.antique.ui.home
 * describe:文保点搜索
 */

public class UIChooseRelicPoint extends MyBaseActivity implements BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener{
    @BindView(R.id.edit_home_search)
    EditText editHomeSearch;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    @BindView(R.id.ptr_main)
    PtrFrameLayout mPtrMain;
    private ChooseRelicPointAdapter adapter;
    /**
     * The adapter is built over this same list object, so clearing or appending to it followed by
     * a notify call is how the screen content changes.
     */
    private List<HomeSearchResponse.DataBean> mDatas;
    /**
     * Next page number to request. It is set only after a successful load, so a failed load-more
     * retries the same page.
     */
    private int index;
    private PageInfo pageInfo;
    View mViewTop;
    private PageInfo.FiltersBean filtersBean;
    private List<PageInfo.FiltersBean> beanList;
    /**
     * Intent extra read once in initData. The value "historyFoot" makes every search request carry
     * null coordinates.
     */
    private String status;
    /**
     * Counter captured by every request. Responses whose captured value no longer matches are
     * dropped, so replies that were in flight before a refresh cannot append to the new list.
     */
    private int listGeneration;

    @Override
    protected void initView() {
        setContentView(R.layout.ui_choose_relic_point);
        ButterKnife.bind(this);
        initTitle("文保点搜索");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        status = getIntent().getStringExtra("status");
        mDatas = new ArrayList<>();
        adapter = new ChooseRelicPointAdapter(mDatas);
        adapter.setOnLoadMoreListener(this, mRvList);
        mRvList.setLayoutManager(new LinearLayoutManager(this));
        mRvList.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        adapter.setOnItemClickListener(this);
        // Refresh is wired before the first load, and the pull gesture runs refresh() below.
        addRefresh(mPtrMain,null);
        // Initial load with whatever the search box holds, normally empty.
        getList(0);
        search();
        ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editHomeSearch.setText("");
            }
        });
    }

    @Override
    public void refresh(PtrFrameLayout frame) {
        super.refresh(frame);
        // Bumping the generation before clearing makes any response still pending from the old
        // list ignore itself in its callbacks.
        listGeneration++;
        mDatas.clear();
        adapter.notifyDataSetChanged();
        adapter.setEnableLoadMore(true);
        getList(0);
    }

    @OnClick(R.id.iv_search)
    public void onViewClicked() {
        // Same reset as refresh, minus the generation bump, followed by hiding the soft keyboard.
        mDatas.clear();
        adapter.notifyDataSetChanged();
        adapter.setEnableLoadMore(true);
        getList(0);
        KeyboardUtils.hideSoftInput(editHomeSearch);

    }

    /**
     * Builds a request from the trimmed search text and the stored area id, then requests page
     * pageIndex. PageInfo is created once and reused, and its filter list is replaced with a new
     * empty list on every call.
     */
    private void getList(final int pageIndex) {
        if (pageInfo==null){
            pageInfo=new PageInfo();
        }
        if (pageInfo.getFilters()==null){
            filtersBean = new PageInfo.FiltersBean();
        }
        beanList=new ArrayList<>();
        SearchRequest request=new SearchRequest();
        if (TextUtils.equals("historyFoot",status)){
            request.setLatitude(null);
            request.setLongitude(null);
        }
        request.setAreaId(SettingPre.getAreaId());
        request.setKeywords(editHomeSearch.getText().toString().trim());
        pageInfo.setFilters(beanList);
        pageInfo.setPageIndex(pageIndex);
        final int generation=listGeneration;
        HomeApi.getRelic(pageInfo,request).subscribe(new MySubscriber<HomeSearchResponse>() {
            @Override
            protected void error(int errorCode) {
                if (generation!=listGeneration) return;
                // On failure the code is logged and both indicators are ended; index is not advanced.
                Logger.e(""+errorCode);
                mPtrMain.refreshComplete();
                adapter.loadMoreComplete();
            }

            @Override
            protected void onSuccess(HomeSearchResponse response) {
                // A response left over from a list that has since been refreshed is discarded
                // here.
                if (generation!=listGeneration) return;
                mDatas.addAll(response.getData());
                // With pageIndex 2 loaded, index becomes 3, and the next load-more asks for page
                // 3.
                index=pageIndex+1;
                // Load-more stops once the accumulated count reaches the reported total.
                if (mDatas.size()>=response.getTotal()){
                    adapter.setEnableLoadMore(false);
                }
                // The empty view is removed only when the server reports a nonzero total.
                if (response.getTotal()!=0){
                    removeEmptyView();
                }
                // Distances are recomputed for every row loaded so far, not only the new page,
                // measured from the stored latitude and longitude strings. A value of 1234.567
                // becomes 1.234567, rounds half-up to 1.23 and shows as "1.23千米". A value of
                // 856.789 shows as "856.79米". Exactly 1000 takes the 米 branch.
                for (int i = 0; i < mDatas.size(); i++) {
                    double relicPointDistance = DistanceUtil.getDistance(mDatas.get(i)
                                    .getLatitude()
                            , mDatas.get(i)
                                    .getLongitude(), Double.valueOf(SettingPre.getLat()), Double.valueOf(SettingPre.getLon()));
                    if (relicPointDistance>1000) {
                        BigDecimal decimal = new BigDecimal(relicPointDistance / 1000);
                        double KMDistance = decimal.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                        mDatas.get(i).setDistancePoint(KMDistance + "千米");
                    } else {
                        BigDecimal decimal = new BigDecimal(relicPointDistance);
                        double KMDistance = decimal.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                        mDatas.get(i).setDistancePoint(KMDistance + "米");
                    }
                }
                mPtrMain.refreshComplete();
                adapter.loadMoreComplete();
                adapter.notifyDataSetChanged();
            }
        });
    }



    @Override
    public void onLoadMoreRequested() {
        getList(index);
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        Intent intent=new Intent();
        intent.putExtra("id",adapter.getItem(position).getId());
        intent.putExtra("name",adapter.getItem(position).getName());
        // Coordinates are sent as strings produced by String.valueOf, not as doubles, so the
        // receiver must parse them.
        intent.putExtra("longitude",String.valueOf(adapter.getItem(position).getLongitude()));
        intent.putExtra("latitude",String.valueOf(adapter.getItem(position).getLatitude()));
        setResult(RESULT_OK,intent);
        finish();
    }

    public void search(){
        editHomeSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-down half of Enter triggers a search, so one press fires one
                // search.
                if (keyCode==KeyEvent.KEYCODE_ENTER&&event.getAction()==KeyEvent.ACTION_DOWN){
                    mDatas.clear();
                    adapter.notifyDataSetChanged();
                    adapter.setEnableLoadMore(true);
                    getList(0);
                    KeyboardUtils.hideSoftInput(editHomeSearch);
                }
                // Returning false leaves the key event unconsumed, so the EditText still handles
                // it normally.
                return false;
            }
        });
        editHomeSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon is hidden when the text is empty or only whitespace, and shown
                // otherwise.
                if (TextUtils.isEmpty(s.toString().trim())){
                    ivDelete.setVisibility(View.GONE);
                }else{
                    ivDelete.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
