/*
 * Shows a paged list of experience records fetched from UserApi for the id passed in the
 * arguments, with pull-to-refresh and load-more. initData builds the adapter and requests page 0.
 * Each successful response appends to mDatas, which the adapter shares, and records the next page
 * index that onLoadMoreRequested asks for. refresh clears the list and re-enables load-more before
 * requesting page 0 again. Tapping a row's tip icon flips that row's open flag. The fragment
 * registers with EventBus in initView and unregisters in onDestroy.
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
import com.obvotix.antique.adapter.mine.MyExpAdapter;
import com.obvotix.antique.busEvent.EventRefresh;
import com.obvotix.antique.entity.response.user.ExpListResponse;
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

public class MyExpFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemChildClickListener {
    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    @BindView(R.id.ptr_main)
    PtrFrameLayout mPtrMain;
    private MyExpAdapter adapter;
    private List<ExpListResponse.DataBean> mDatas;
    private PageInfo pageInfo;
    /**
     * Server-reported total, overwritten on each successful page.
     */
    private int totalNumber;
    /**
     * Page to request on the next load-more; it only advances on success, so after a failure the
     * same page is asked for again.
     */
    private int nextPageIndex;

    private String userId;
    private PageInfo.FiltersBean mFiltersBean;

    @Override
    protected void onFragmentCreate(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_my_foot);
    }

    @Override
    protected void initView(View view) {
        EventBus.getDefault().register(this);
        ButterKnife.bind(this, view);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        // The id comes from the "status" argument; without arguments userId stays null and is
        // passed to the request as null.
        if (getArguments() != null) userId = getArguments().getString("status");

        mDatas = new ArrayList<>();
        adapter = new MyExpAdapter(mDatas);
        // Load-more is bound to the RecyclerView so the adapter calls onLoadMoreRequested when the
        // end of the list is reached.
        adapter.setOnLoadMoreListener(this, mRvList);
        mRvList.setNestedScrollingEnabled(false);
        mRvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRvList.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        adapter.setOnItemChildClickListener(this);
        addRefresh(mPtrMain, null);
        getList(0);

    }

    @Override
    public void refresh(PtrFrameLayout frame) {
        super.refresh(frame);
        // The list is cleared first because onSuccess appends. Load-more is re-enabled because an
        // earlier pass may have turned it off.
        mDatas.clear();
        adapter.setEnableLoadMore(true);
        adapter.notifyDataSetChanged();
        getList(0);
    }

    public void getList(int pageIndex) {
        if (pageInfo == null) {
            pageInfo = new PageInfo();
        }
        if (mFiltersBean == null) {
            mFiltersBean = new PageInfo.FiltersBean();
        }
        // The same pageInfo object is reused, so only its page index changes between calls.
        pageInfo.setPageIndex(pageIndex);
        UserApi.getExpList(pageInfo,userId).subscribe(new MySubscriber<ExpListResponse>() {
            @Override
            protected void error(int errorCode) {
                mPtrMain.refreshComplete();
                adapter.loadMoreComplete();
                adapter.notifyDataSetChanged();
            }

            @Override
            protected void onSuccess(ExpListResponse response) {
                mDatas.addAll(response.getData());
                mPtrMain.refreshComplete();
                adapter.loadMoreComplete();
                adapter.notifyDataSetChanged();
                totalNumber = response.getTotal();
                // Example: a success for page 2 sets the next load-more request to page 3.
                nextPageIndex = pageIndex + 1;
                // Load more stops once the local count reaches the server total, e.g. 20 items of
                // a total of 20, or when a page comes back empty.
                if (mDatas.size() >= response.getTotal() || response.getData().isEmpty()) {
                    adapter.setEnableLoadMore(false);
                }
                // A total of zero means there are no records at all, so the empty view replaces
                // the list.
                if (response.getTotal() == 0) {
                    addEmptyView();
                }
            }
        });
    }


    @Override
    public void onLoadMoreRequested() {
        getList(nextPageIndex);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventSave(EventRefresh event) {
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
                // The flag is toggled on the shared list item and only that row is redrawn.
                mDatas.get(position).setOpen(!mDatas.get(position).isOpen());
                adapter.notifyItemChanged(position);
                break;
        }

    }
}
