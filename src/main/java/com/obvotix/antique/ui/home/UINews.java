/*
 * Shows a paged list of news items, filtered by the active ent id, with pull-to-refresh and
 * load-more. initView sets the layout and binds views. initData attaches the adapter to newsList,
 * requests page 0, and registers the refresh and load-more hooks. getNewsList sends the filter and
 * page index to HomeApi. On success, page 0 replaces the list and later pages append to it; index
 * then advances, and load-more is switched off once the list reaches the server total. Tapping an
 * item opens UINewsDetail with that item's title and id.
 */
package com.obvotix.antique.ui.home;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obvotix.antique.R;
import com.obvotix.antique.adapter.home.HomeNewsAdapter;
import com.obvotix.antique.application.MyApplication;
import com.obvotix.antique.application.MyBaseActivity;
import com.obvotix.antique.entity.response.home.NewResponse;
import com.obvotix.antique.entity.resquest.common.PageInfo;
import com.obvotix.antique.http.impl.HomeApi;
import com.obvotix.baseProject.http.MySubscriber;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * @功能描述 资讯界面
 */
public class UINews extends MyBaseActivity implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {


    @BindView(R.id.rv_list)
    RecyclerView mRvNews;
    @BindView(R.id.ptr_main)
    PtrFrameLayout mPtrMain;

    /**
     * Built over newsList; each response is merged into that list before notifyDataSetChanged is
     * called.
     */
    private HomeNewsAdapter mNewsAdapter;
    private List<NewResponse.DataBean> newsList;
    /**
     * Both the page request and its filter are created once, then reused and refilled on every
     * call.
     */
    private PageInfo pageInfo;
    private PageInfo.FiltersBean mFiltersEntBean;
    /**
     * The next page to load-more; it changes only after a successful load.
     */
    private int index;

    @Override
    protected void initView() {
        setContentView(R.layout.ui_news);
        ButterKnife.bind(this);
        initTitle("资讯");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        newsList = new ArrayList<>();
        mNewsAdapter = new HomeNewsAdapter(newsList);
        mRvNews.setLayoutManager(new LinearLayoutManager(this));
        mRvNews.setAdapter(mNewsAdapter);
        mNewsAdapter.setOnItemClickListener(this);
        getNewsList(0);
        addRefresh(mPtrMain,null);
        mNewsAdapter.setOnLoadMoreListener(this,mRvNews);
    }


    /**
     * 下拉刷新完成后 需要的操作
     */
    @Override
    public void refresh(PtrFrameLayout ptrFrameLayout) {
        super.refresh(ptrFrameLayout);
        // Clearing first empties the screen while page 0 reloads. Re-enabling load-more undoes an
        // earlier stop at the server total.
        newsList.clear();
        mNewsAdapter.notifyDataSetChanged();
        mNewsAdapter.setEnableLoadMore(true);
        getNewsList(0);
    }

    /**
     * 获取资讯列表
     */
    public void getNewsList(final int pageIndex) {
        if (pageInfo == null) {
            pageInfo = new PageInfo();
        }
        if (mFiltersEntBean == null) {
            mFiltersEntBean = new PageInfo.FiltersBean();
        }
        // The filter matches ent.id equal to frontActiveEntId as a Long. It is refilled on every
        // call, so a changed active id takes effect on the next refresh.
        mFiltersEntBean.setProperty("ent.id");
        mFiltersEntBean.setValue(MyApplication.frontActiveEntId);
        mFiltersEntBean.setType("eq");
        mFiltersEntBean.setValueType("Long");
        mFiltersEntBean.setEnumType(null);
        // A fresh one-element list is set each time, so filters never build up across requests.
        List<PageInfo.FiltersBean> list = new ArrayList<>();
        list.add(mFiltersEntBean);
        pageInfo.setFilters(list);
        pageInfo.setPageIndex(pageIndex);
        HomeApi.getNewsList(pageInfo).subscribe(new MySubscriber<NewResponse>() {
            @Override
            protected void error(int type) {
                // On failure only the refresh and load-more indicators stop; newsList and index
                // stay as they were, so the next load-more asks for the same page again.
                mPtrMain.refreshComplete();
                mNewsAdapter.loadMoreComplete();
                mNewsAdapter.notifyDataSetChanged();

            }

            @Override
            protected void onSuccess(NewResponse newResponse) {
                // only the first page replaces the list; later pages are appended
                if (pageIndex == 0) {
                    newsList.clear();
                }
                newsList.addAll(newResponse.getData());
                mNewsAdapter.notifyDataSetChanged();
                mPtrMain.refreshComplete();
                mNewsAdapter.loadMoreComplete();
                mNewsAdapter.notifyDataSetChanged();
                // For example, after page 0 loads, index becomes 1 and the next load-more requests
                // page 1.
                index=pageIndex+1;
                // Load-more stops when the list holds at least the server's total, e.g. a total of
                // 23 with 23 items shown.
                if (newsList.size()>=newResponse.getTotal()){
                    mNewsAdapter.setEnableLoadMore(false);
                }
                mPtrMain.refreshComplete();
                mNewsAdapter.notifyDataSetChanged();

            }
        });

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Bundle bundle=new Bundle();
        // The title and id are passed as the "name" and "id" extras, which UINewsDetail reads in
        // initView and initData.
        bundle.putString("name",mNewsAdapter.getItem(position).getTitle());
        bundle.putString("id",mNewsAdapter.getItem(position).getId());
        startActivity(this,UINewsDetail.class,bundle);
    }

    @Override
    public void onLoadMoreRequested() {
        getNewsList(index);
    }
}
