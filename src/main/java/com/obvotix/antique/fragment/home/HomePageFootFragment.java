/*
 * Shows one user's footprint list as a RecyclerView that grows one page at a time. initData builds
 * the adapter over mDatas and requests page 0. Later pages are requested when an EventHomepage
 * with status foot arrives over EventBus and no request is in flight. Each successful response is
 * appended to mDatas and moves nextPageIndex forward. It also decides whether loading more stays
 * on and whether the empty view shows. Tapping a row or its lin_content child opens UIFootDetail
 * with that item's id.
 */
package com.obvotix.antique.fragment.home;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obvotix.antique.Enums.EnumHomepage;
import com.obvotix.antique.R;
import com.obvotix.antique.adapter.mine.MyHomePageFootAdapter;
import com.obvotix.antique.busEvent.EventHomepage;
import com.obvotix.antique.entity.response.user.FootPrintResponse;
import com.obvotix.antique.entity.resquest.common.PageInfo;
import com.obvotix.antique.http.impl.HomeApi;
import com.obvotix.antique.ui.foot.UIFootDetail;
import com.obvotix.baseProject.fragment.BaseFragment;
import com.obvotix.baseProject.http.MySubscriber;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 主页内容
 */

public class HomePageFootFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {

    private String status;
    @BindView(R.id.rv_homepage)
    RecyclerView rvHomepage;
    Unbinder unbinder;
    /**
     * Reused across requests; each call overwrites its page index and size instead of building a
     * new object.
     */
    private PageInfo pageInfo;

    private MyHomePageFootAdapter adapter;
    /**
     * Passed to the adapter at creation; responses are appended here and then the adapter is
     * notified. Items are only ever added, never cleared.
     */
    private List<FootPrintResponse.DataBean> mDatas = new ArrayList<>();
    private String userId;
    /**
     * Page to ask for next. It moves forward only on success, so a failed page is asked for again
     * by the next event.
     */
    private int nextPageIndex;
    /**
     * True while a request is in flight; onEventMainThread checks it so the same page is not asked
     * for twice.
     */
    private boolean loading;

    @Override
    protected void onFragmentCreate(Bundle savedInstanceState) {
        // On first creation savedInstanceState is null, so the values set by getInstance stay in
        // place.
        if (savedInstanceState != null) {
            status = savedInstanceState.getString("status");
            userId = savedInstanceState.getString("userId");
        }
        setContentView(R.layout.fragment_home_page);
    }

    /**
     * status and userId are kept in fields and saved with the instance state, not in the
     * arguments, which the pager adapter replaces. A fragment that the system recreates gets both
     * back.
     */
    public static HomePageFootFragment getInstance(String status, String userId) {
        HomePageFootFragment homePageFragment = new HomePageFootFragment();
        homePageFragment.status = status;
        homePageFragment.userId = userId;
        return homePageFragment;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("status", status);
        outState.putString("userId", userId);
    }

    @Override
    protected void initView(View view) {
        ButterKnife.bind(this, view);
        // Registration lets onEventMainThread receive EventHomepage posts until onDestroyView
        // unregisters.
        EventBus.getDefault().register(this);
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        adapter = new MyHomePageFootAdapter(mDatas);
        rvHomepage.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvHomepage.setAdapter(adapter);
        rvHomepage.setNestedScrollingEnabled(false);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);
        // Called directly, so this first request skips the loading check that onEventMainThread
        // applies.
        getStatisticsFootListSomeone(0);
    }

    /**
     * 获取列表信息,首页
     */
    public void getStatisticsFootListSomeone(final int pageIndex) {
        if (pageInfo == null) {
            pageInfo = new PageInfo();
        }
        pageInfo.setPageIndex(pageIndex);
        // Pages hold ten items. With a total of 23, pages 0, 1 and 2 bring mDatas to 10, 20 and
        // 23.
        pageInfo.setPageSize(10);
        loading = true;
        // Both callbacks clear loading, so the next event can start another request after either
        // outcome.
        HomeApi.getStatisticsFootListSomeone(pageInfo, userId).subscribe(new MySubscriber<FootPrintResponse>() {
            @Override
            protected void error(int errorCode) {
                loading = false;
            }

            @Override
            protected void onSuccess(FootPrintResponse footPrintResponse) {
                loading = false;
                mDatas.addAll(footPrintResponse.getData());
                adapter.loadMoreComplete();//结束加载
                adapter.notifyDataSetChanged();
                nextPageIndex = pageIndex + 1;
                // Load more turns off only when the count equals the total exactly, e.g. 23 of 23
                // after page 2.
                if (mDatas.size() == footPrintResponse.getTotal()) {
                    adapter.setEnableLoadMore(false);
                }
                // Chosen from the server's total rather than the list size; any nonzero total
                // removes the empty view on every page.
                if (footPrintResponse.getTotal() == 0) {
                    addEmptyView();
                } else {
                    removeEmptyView();
                }
            }
        });

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // The Unbinder kept here is the one released in onDestroyView.
        unbinder = ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The view binding and the EventBus registration are released together, so no more page
        // events reach a fragment whose view is gone.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventHomepage eventHomepage) {
        // Events for other tabs are ignored, as are events that arrive while a page is still
        // loading.
        if (eventHomepage.getStatus() == EnumHomepage.foot && !loading) {
            getStatisticsFootListSomeone(nextPageIndex);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Bundle bundle = new Bundle();
        // The clicked item is looked up through the adapter field, not the adapter argument; the
        // detail screen receives only its id under "id".
        bundle.putString("id", this.adapter.getItem(position).getId());
        startActivity(getActivity(), UIFootDetail.class, bundle);
    }


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            // Only the lin_content child opens the detail screen; clicks on any other child view
            // do nothing.
            case R.id.lin_content:
                Bundle bundle = new Bundle();
                bundle.putString("id", this.adapter.getItem(position).getId());
                startActivity(getActivity(), UIFootDetail.class, bundle);
                break;
            default:
                break;
        }
    }
}
