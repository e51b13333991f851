/*
 * Shows a paged log list for the user id passed in the "status" argument, using the same page-0
 * reload and nextPageIndex load-more scheme as the footprint list, in the same layout.
 * Pull-to-refresh clears mDatas, re-enables load-more and reloads page 0. Tapping a row's iv_tip
 * toggles that entry's open flag and redraws only that row. The fragment joins the EventBus in
 * initView and leaves it in onDestroy.
 */
package com.obvotix.antique.fragment.mine;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obvotix.antique.R;
import com.obvotix.antique.adapter.mine.MyLogAdapter;
import com.obvotix.antique.busEvent.EventRefresh;
import com.obvotix.antique.entity.response.user.LogListResponse;
import com.obvotix.antique.entity.resquest.common.PageInfo;
import com.obvotix.antique.http.impl.UserApi;
import com.obvotix.baseProject.fragment.BaseFragment;
import com.obvotix.baseProject.http.MySubscriber;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyLogFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemChildClickListener {
    private MyLogAdapter adapter;
    private List<LogListResponse.DataBean> mDatas;
    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    @BindView(R.id.ptr_main)
    PtrFrameLayout mPtrMain;
    private PageInfo pageInfo;
    private PageInfo.FiltersBean mFiltersBean;
    /**
     * nextPageIndex is one past the last page that loaded; a failed request leaves it unchanged,
     * so the next load-more retries that page.
     */
    private int totalNumber, nextPageIndex;
    /**
     * Stays null when the fragment has no arguments; getList passes it to the request as it is.
     */
    private String userId; //status 标记为用户id

    @Override
    protected void onFragmentCreate(Bundle savedInstanceState) {
        // Reuses the footprint layout, which provides the rv_list and ptr_main ids bound below.
        setContentView(R.layout.fragment_my_foot);
    }

    @Override
    protected void initView(View view) {
        EventBus.getDefault().register(this);
        ButterKnife.bind(this, view);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Read before the first getList so that page 0 is already requested for this user.
        if (getArguments() != null) {
            userId = getArguments().getString("status");
        }
        mDatas = new ArrayList<>();
        adapter = new MyLogAdapter(mDatas);
        adapter.setOnLoadMoreListener(this, mRvList);
        mRvList.setNestedScrollingEnabled(false);
        mRvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRvList.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        addRefresh(mPtrMain, null);
        getList(0);
        adapter.setOnItemChildClickListener(this);
    }

    @Override
    public void refresh(PtrFrameLayout frame) {
        super.refresh(frame);
        // Clearing comes first because getList appends; load-more is re-enabled since a full
        // earlier load may have switched it off.
        mDatas.clear();
        adapter.setEnableLoadMore(true);
        adapter.notifyDataSetChanged();
        getList(0);
    }

    public void getList(final int pageIndex) {
        if (pageInfo == null) {
            pageInfo = new PageInfo();
        }
        if (mFiltersBean == null) {
            mFiltersBean = new PageInfo.FiltersBean();
        }
        pageInfo.setPageIndex(pageIndex);
        // The request is scoped by userId as well as by the page index.
        UserApi.getLogList(pageInfo, userId).subscribe(new MySubscriber<LogListResponse>() {
            @Override
            protected void onSuccess(LogListResponse response) {
                mDatas.addAll(response.getData());
                mPtrMain.refreshComplete();
                adapter.loadMoreComplete();
                adapter.notifyDataSetChanged();
                totalNumber = response.getTotal();
                nextPageIndex = pageIndex + 1;
                // Load-more stops when the local count equals the server total, e.g. 12 rows after
                // pages of 10 and 2 with total 12.
                if (mDatas.size() == response.getTotal()) {
                    adapter.setEnableLoadMore(false);
                }
                if (response.getTotal() == 0) {
                    // A total of zero shows the base class's empty view.
                    addEmptyView();
                }
            }

            @Override
            protected void error(int errorCode) {
                // On failure the loaded rows stay and only the spinners stop.
                mPtrMain.refreshComplete();
                adapter.loadMoreComplete();
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onLoadMoreRequested() {
        // Asks for the page after the last one that loaded.
        getList(nextPageIndex);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventSave(EventRefresh eventRefresh) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter baseAdapter, View view, int position) {
        switch (view.getId()) {
            case R.id.iv_tip:
                // The open state lives on the data item rather than the view, so it survives view
                // recycling; notifyItemChanged rebinds just this position.
                mDatas.get(position).setOpen(!mDatas.get(position).isOpen());
                adapter.notifyItemChanged(position);
                break;
        }
    }
}
