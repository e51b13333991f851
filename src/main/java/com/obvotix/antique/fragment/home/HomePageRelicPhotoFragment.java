/*
 * Shows one user's relic photo list as a paged RecyclerView. initData sets up the adapter over
 * mDatas and requests page 0. Later pages are requested when an EventHomepage with status photo
 * arrives. A loading flag inside the request method keeps one request in flight. Each successful
 * page is appended and tagged with this fragment's class name, and it decides load-more and the
 * empty view. Tapping a photo opens UIRelicPhotoViewPager with the item's position, ids and the
 * whole item as JSON.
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
import com.google.gson.Gson;
import com.obvotix.antique.Enums.EnumHomepage;
import com.obvotix.antique.R;
import com.obvotix.antique.adapter.mine.MyCollectPhotoAdapter;
import com.obvotix.antique.busEvent.EventHomepage;
import com.obvotix.antique.entity.response.user.MyCollectPhotoResponse;
import com.obvotix.antique.entity.resquest.common.PageInfo;
import com.obvotix.antique.http.impl.HomeApi;
import com.obvotix.antique.ui.photo.UIRelicPhotoViewPager;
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

public class HomePageRelicPhotoFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener {

    private String status;
    @BindView(R.id.rv_homepage)
    RecyclerView rvHomepage;
    Unbinder unbinder;
    private PageInfo pageInfo;

    private MyCollectPhotoAdapter adapter;
    /**
     * Passed to the adapter at creation; pages are appended here and never cleared.
     */
    private List<MyCollectPhotoResponse.DataBean> mDatas = new ArrayList<>();
    private String userId;
    /**
     * Next page to request; it moves forward only after a successful response.
     */
    private int index;
    private String clazz;
    /**
     * Checked inside getStatisticsPhotoListSomeone itself, so the first load and event-driven
     * loads alike are limited to one request at a time.
     */
    private boolean loading;

    @Override
    protected void onFragmentCreate(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_home_page);
        // Restores the values getInstance set when the system recreates the fragment; it is null
        // on first creation.
        if (savedInstanceState != null) {
            status = savedInstanceState.getString("status");
            userId = savedInstanceState.getString("userId");
        }
    }

    public static HomePageRelicPhotoFragment getInstance(String status, String userId) {
        HomePageRelicPhotoFragment homePageFragment = new HomePageRelicPhotoFragment();
        homePageFragment.status = status;
        homePageFragment.userId = userId;
        return homePageFragment;
    }

    /**
     * status and userId are saved here, not in the arguments, which the pager adapter replaces.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("status", status);
        outState.putString("userId", userId);
    }

    @Override
    protected void initView(View view) {
        ButterKnife.bind(this, view);
        // Lets onEventMainThread receive EventHomepage posts until onDestroyView unregisters.
        EventBus.getDefault().register(this);
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        adapter = new MyCollectPhotoAdapter(mDatas);
        rvHomepage.setNestedScrollingEnabled(false);
        rvHomepage.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvHomepage.setAdapter(adapter);
        adapter.setOnItemClickListener(this);

        getStatisticsPhotoListSomeone(0);
    }


    /**
     * 获取列表信息,首页
     */

    public void getStatisticsPhotoListSomeone(final int pageIndex) {
        // A call made while a page is loading is dropped, not queued, so the event that caused it
        // has no effect.
        if (loading) {
            return;
        }
        // Set before the request starts and cleared in both callbacks, so a failure does not block
        // later pages.
        loading = true;
        if (pageInfo == null) {
            pageInfo = new PageInfo();
        }
        pageInfo.setPageIndex(pageIndex);
        pageInfo.setPageSize(10);
        HomeApi.getStatisticsPhotoListSomeone(pageInfo, userId).subscribe(new MySubscriber<MyCollectPhotoResponse>() {
            @Override
            protected void error(int errorCode) {
                loading = false;
            }

            @Override
            protected void onSuccess(MyCollectPhotoResponse myCollectPhotoResponse) {
                loading = false;
                mDatas.addAll(myCollectPhotoResponse.getData());
                // Every item in the list is tagged, including ones from earlier pages, not only
                // the newly added ones.
                for (MyCollectPhotoResponse.DataBean bean : mDatas) {
                    bean.setClazz("HomePageRelicPhotoFragment");
                }
                adapter.loadMoreComplete();//结束加载
                index = pageIndex + 1;
                // Load more turns off only when the count equals the total exactly. With a total
                // of 15, that happens once page 1 brings the list to 15.
                if (mDatas.size() == myCollectPhotoResponse.getTotal()) {
                    adapter.setEnableLoadMore(false);
                }
                adapter.notifyDataSetChanged();
                // The empty view follows the server's total, not the list size.
                if (myCollectPhotoResponse.getTotal() == 0) {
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
        unbinder = ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventHomepage eventHomepage) {
        // Events for other tabs are ignored.
        if (eventHomepage.getStatus() == EnumHomepage.photo) {
            getStatisticsPhotoListSomeone(index);
        }
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Bundle bundle = new Bundle();
        // The viewer gets the tapped position, the item's relic point name and id, the photo id,
        // and a Gson JSON copy of the whole item. getRelicPoint must not return null here.
        bundle.putInt("position", position);
        bundle.putString("relicPointName", mDatas.get(position).getRelicPoint().getName());
        bundle.putString("relicPointId", mDatas.get(position).getRelicPoint().getId());
        bundle.putString("photoId", mDatas.get(position).getId());
        bundle.putString("relicPointDetail", new Gson().toJson(mDatas.get(position)));
        startActivity(getActivity(), UIRelicPhotoViewPager.class, bundle);
    }
}
