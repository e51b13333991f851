/*
 * Lists relic photos page by page, filtered by the "keywords" and "typeId" intent extras, with
 * pull-to-refresh, load-more and a favourite toggle on each row. getRelicList builds PageInfo
 * filters, calls PhotoApi and appends each page to mDatas, which the adapter shows, while index
 * remembers the next page to request. onResume, refresh and a successful favourite change all
 * clear mDatas, re-enable load-more and reload from page 0.
 */
package com.obvotix.antique.ui.photo;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.obvotix.antique.R;
import com.obvotix.antique.adapter.photo.RelicPhotoAdapter;
import com.obvotix.antique.entity.response.common.SuccessResponse;
import com.obvotix.antique.entity.response.photo.RelicPhotoResponse;
import com.obvotix.antique.entity.resquest.common.PageInfo;
import com.obvotix.antique.http.impl.PhotoApi;
import com.obvotix.antique.http.impl.UserApi;
import com.obvotix.antique.util.SettingPre;
import com.obvotix.baseProject.http.MySubscriber;
import com.obvotix.baseProject.ui.BaseActivity;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Describe: 文物拍图
 */

public class UIRelicPhoto extends BaseActivity implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    @BindView(R.id.ptr_main)
    PtrFrameLayout mPtrMain;
    private List<RelicPhotoResponse.DataBean> mDatas;
    private RelicPhotoAdapter adapter;
    private RelicPhotoResponse mResponse;
    /**
     * Next page to request on load-more: set to pageIndex + 1 after each successful page and left
     * unchanged on error, so a failed page is requested again.
     */
    private int index;
    private List<PageInfo.FiltersBean> beanList;
    private PageInfo pageInfo;
    private PageInfo.FiltersBean filtersTypeBean;
    private PageInfo.FiltersBean filtersKeywordsBean;
    private String typeId;
    private String keywords;

    @Override
    protected void initView() {
        setContentView(R.layout.ui_relic_photo);
        ButterKnife.bind(this);
        // With no or an empty keywords extra the title is just "搜索"; otherwise the keywords are
        // appended, so "vase" gives "搜索vase".
        if (TextUtils.isEmpty(getIntent().getStringExtra("keywords"))) {
            initTitle("搜索");
        } else {
            initTitle("搜索" + getIntent().getStringExtra("keywords"));
        }
        keywords = getIntent().getStringExtra("keywords");
        addRefresh(mPtrMain, null);
    }

    @Override
    protected void initData(Bundle bundle) {
        mDatas = new ArrayList<>();
        adapter = new RelicPhotoAdapter(mDatas);
        adapter.setOnLoadMoreListener(this, mRvList);
        mRvList.setNestedScrollingEnabled(false);
        mRvList.setLayoutManager(new LinearLayoutManager(this));
        mRvList.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);
        typeId = getIntent().getStringExtra("typeId");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every resume, including any return from the detail screen, discards loaded rows and
        // reloads from page 0; this relies on mDatas and adapter from initData.
        mDatas.clear();
        adapter.notifyDataSetChanged();
        adapter.setEnableLoadMore(true);
        getRelicList(0);
    }

    @Override
    public void refresh(PtrFrameLayout frame) {
        // Pull-to-refresh performs the same reset as onResume; either callback of getRelicList
        // stops the spinner.
        super.refresh(frame);
        mDatas.clear();
        adapter.notifyDataSetChanged();
        adapter.setEnableLoadMore(true);
        getRelicList(0);
    }


    /**
     * Fetches one page with the current filters and appends it, so callers clear mDatas before
     * requesting page 0.
     */
    public void getRelicList(final int pageIndex) {
        if (pageInfo == null) {
            pageInfo = new PageInfo();
        }
        if (pageInfo.getFilters() == null) {
            filtersTypeBean = new PageInfo.FiltersBean();
            filtersKeywordsBean = new PageInfo.FiltersBean();
        }

        // The filter list is rebuilt on every call, so a filter is sent only while its value is
        // non-empty; with neither value set, the list is empty.
        beanList = new ArrayList<>();
        if (!TextUtils.isEmpty(keywords)) {
            filtersKeywordsBean.setProperty("digest");
            filtersKeywordsBean.setValue(keywords);
            filtersKeywordsBean.setType("like");
            filtersKeywordsBean.setValueType("String");
            filtersKeywordsBean.setEnumType(null);
            beanList.add(filtersKeywordsBean);
        }

        if (!TextUtils.isEmpty(typeId)) {
            filtersTypeBean.setProperty("photoCategory.id");
            filtersTypeBean.setValue(typeId);
            filtersTypeBean.setType("eq");
            filtersTypeBean.setValueType("Long");
            filtersTypeBean.setEnumType(null);
            beanList.add(filtersTypeBean);
        }
        pageInfo.setFilters(beanList);
        pageInfo.setPageIndex(pageIndex);

        PhotoApi.getRelicPointPhotoList(pageInfo).subscribe(new MySubscriber<RelicPhotoResponse>() {
            @Override
            protected void error(int errorCode) {
                // On failure only the spinner and load-more indicator stop; rows and index stay as
                // they are.
                mPtrMain.refreshComplete();
                adapter.loadMoreComplete();
                adapter.notifyDataSetChanged();
            }

            @Override
            protected void onSuccess(RelicPhotoResponse response) {
                // Stores only this response's page as JSON, not the accumulated list.
                SettingPre.setRelicPhoto(new Gson().toJson(response.getData()));
                mResponse = response;
                mDatas.addAll(response.getData());
                mPtrMain.refreshComplete();
                adapter.loadMoreComplete();
                adapter.notifyDataSetChanged();
                // For example, a successful page 0 sets index to 1, so the next load-more requests
                // page 1.
                index = pageIndex + 1;
                // Load more stops when the count reaches total or a page comes back empty. For
                // example, two pages of 20 with a total of 40 disable it after the second page.
                if (mDatas.size() >= response.getTotal() || response.getData().isEmpty()) {
                    adapter.setEnableLoadMore(false);
                }
                // The empty view appears only when no rows have been loaded across all pages, not
                // when just a later page is empty.
                if (mDatas.size() == 0) {
                    addEmptyView();
                } else {
                    removeEmptyView();
                }
            }
        });
    }

    /**
     * On success, shows the server's message as a toast and reloads from page 0 so every row shows
     * its new favourite state; on an error the list is left as it is.
     */
    public void addCollect(String id) {
        UserApi.addCollect(id).subscribe(new MySubscriber<SuccessResponse>() {
            @Override
            protected void error(int errorCode) {

            }

            @Override
            protected void onSuccess(SuccessResponse response) {
                showToast(response.getErrorMsg());
                mDatas.clear();
                adapter.notifyDataSetChanged();
                adapter.setEnableLoadMore(true);
                getRelicList(0);


            }
        });
    }

    /**
     * Counterpart of addCollect: removes the favourite, with the same toast and reload on success
     * and no handling on error.
     */
    public void deleteCollect(String id) {
        UserApi.deleteCollect(id).subscribe(new MySubscriber<SuccessResponse>() {
            @Override
            protected void error(int errorCode) {

            }

            @Override
            protected void onSuccess(SuccessResponse response) {
                showToast(response.getErrorMsg());
                mDatas.clear();
                adapter.notifyDataSetChanged();
                adapter.setEnableLoadMore(true);
                getRelicList(0);
            }
        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent();
        intent.setClass(this, UIRelicPhotoDetail.class);
        // Passes the row position along with keywords and typeId, so the detail screen receives
        // the same filters as this list.
        intent.putExtra("position", position);
        intent.putExtra("keywords", keywords);
        intent.putExtra("typeId", typeId);
        startActivity(intent);
    }

    @Override
    public void onLoadMoreRequested() {
        getRelicList(index);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        switch (view.getId()) {
            case R.id.ll_work_status:
                // Reads the row through the adapter field, not the callback parameter; a set
                // isFavourite flag leads to deleteCollect, otherwise addCollect.
                if (adapter.getData().get(position).isIsFavourite()) {
                    deleteCollect(adapter.getData().get(position).getId());
                } else {
                    addCollect(adapter.getData().get(position).getId());
                }
                break;
        }
    }

}
