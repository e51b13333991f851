/*
 * Shows one user's relic point list as a paged RecyclerView, labelling each entry with its
 * distance from the stored device position. initData sets up HomePageAdapter over mSearchList and
 * loads page 0. Later pages load when an EventHomepage with status photo arrives, and a loading
 * flag keeps one request in flight. Each successful page is appended, load more is switched on or
 * off against the server total, and every entry's distance label is recomputed. Tapping an entry
 * opens UIRelicPointDetail for a result, and the count changes it returns are added onto that
 * entry.
 */
package com.obvotix.antique.fragment.home;

import android.content.Intent;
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
import com.obvotix.antique.adapter.home.HomePageAdapter;
import com.obvotix.antique.busEvent.EventHomepage;
import com.obvotix.antique.entity.response.home.HomeSearchResponse;
import com.obvotix.antique.entity.resquest.common.PageInfo;
import com.obvotix.antique.http.impl.HomeApi;
import com.obvotix.antique.ui.relicpoint.UIRelicPointDetail;
import com.obvotix.antique.util.DistanceUtil;
import com.obvotix.antique.util.SettingPre;
import com.obvotix.baseProject.fragment.BaseFragment;
import com.obvotix.baseProject.http.MySubscriber;
import com.orhanobut.logger.Logger;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 主页内容
 */

public class HomePageRelicPointFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener {

    private String status;
    @BindView(R.id.rv_homepage)
    RecyclerView rvHomepage;
    Unbinder unbinder;
    private PageInfo pageInfo;

    /**
     * Created over mSearchList; the click and result handlers read rows back through getItem.
     */
    private HomePageAdapter mSearchAdapter;
    private List<HomeSearchResponse.DataBean> mSearchList = new ArrayList<>();
    private String userId;
    /**
     * Next page to request; it moves forward only after a successful response.
     */
    private int index;
    /**
     * Request code for the detail screen; onActivityResult acts only on results carrying this
     * code.
     */
    private int REQUEST_SEARCH = 202;
    /**
     * Checked at the top of getStatisticsRelicPointListSomeone and cleared by both callbacks.
     */
    private boolean loading;

    @Override
    protected void onFragmentCreate(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_home_page);
        // It is null on first creation, when getInstance has already set both fields.
        if (savedInstanceState != null) {
            status = savedInstanceState.getString("status");
            userId = savedInstanceState.getString("userId");
        }
    }

    public static HomePageRelicPointFragment getInstance(String status, String userId) {
        HomePageRelicPointFragment homePageFragment = new HomePageRelicPointFragment();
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
        // Lets onEventMainThread receive EventHomepage posts; onDestroyView unregisters.
        EventBus.getDefault().register(this);
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        mSearchAdapter = new HomePageAdapter(mSearchList);
        rvHomepage.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvHomepage.setAdapter(mSearchAdapter);
        rvHomepage.setNestedScrollingEnabled(false);
        mSearchAdapter.setOnItemClickListener(this);
        getStatisticsRelicPointListSomeone(0);
    }


    /**
     * 获取列表信息,首页
     */

    public void getStatisticsRelicPointListSomeone(final int pageIndex) {
        // A call made while a page is loading is dropped, not queued.
        if (loading) {
            return;
        }
        loading = true;
        if (pageInfo == null) {
            pageInfo = new PageInfo();
        }
        pageInfo.setPageIndex(pageIndex);
        // Ten items per page, so a total of 27 needs pages 0 to 2.
        pageInfo.setPageSize(10);
        HomeApi.getStatisticsRelicListSomeone(pageInfo, userId).subscribe(new MySubscriber<HomeSearchResponse>() {
            @Override
            protected void error(int errorCode) {
                loading = false;
            }

            @Override
            protected void onSuccess(HomeSearchResponse HomeSearchResponse) {
                loading = false;

                mSearchList.addAll(HomeSearchResponse.getData());
                // Loading more is switched back on whenever the list is still short of the total,
                // e.g. 20 of 27. It is switched off once the list reaches or passes the total.
                if (mSearchList.size() >= HomeSearchResponse.getTotal()) {
                    mSearchAdapter.setEnableLoadMore(false);
                } else {
                    mSearchAdapter.setEnableLoadMore(true);
                }
                index = pageIndex + 1;
                // Every entry is recomputed on each page, not only the new ones, against the
                // latitude and longitude stored in SettingPre. Those values must parse as doubles,
                // or Double.valueOf throws.
                for (int i = 0; i < mSearchList.size(); i++) {
                    double relicPointDistance = DistanceUtil.getDistance(mSearchList.get(i).getLatitude(), mSearchList.get(i).getLongitude(), Double.valueOf(SettingPre.getLat()), Double.valueOf(SettingPre.getLon()));
                    // Values above 1000 are divided by 1000 and get the 千米 label, e.g. 1534.567
                    // becomes 1.53千米. Others keep their value with the 米 label, e.g. 850.126
                    // becomes 850.13米.
                    if (relicPointDistance > 1000) {
                        BigDecimal b = new BigDecimal(relicPointDistance / 1000);
                        // setScale(2, ROUND_HALF_UP) keeps two decimals, rounding halves away from
                        // zero.
                        double KMDistance = b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                        mSearchList.get(i).setDistancePoint(KMDistance + "千米");
                    } else {
                        BigDecimal b = new BigDecimal(relicPointDistance);
                        double KMDistance = b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                        mSearchList.get(i).setDistancePoint(KMDistance + "米");
                    }
                }
                mSearchAdapter.loadMoreComplete();
                mSearchAdapter.notifyDataSetChanged();
                // The empty view follows the server's total, not the list size.
                if (HomeSearchResponse.getTotal() == 0) {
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
        // Releases the binding made in onCreateView and the registration made in initView.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventHomepage eventHomepage) {
        // Only events with status photo trigger the next page here.
        if (eventHomepage.getStatus() == EnumHomepage.photo) {
            getStatisticsRelicPointListSomeone(index);
        }
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Bundle bundle = new Bundle();
        // relicName, relicPointName and name all carry the entry's own name, and latitude and
        // longitude are sent as text. getRelic must not return null.
        bundle.putString("relicId",mSearchAdapter.getItem(position).getRelic().getId());
        bundle.putString("relicPointId",mSearchAdapter.getItem(position).getId());
        bundle.putString("latitude", mSearchAdapter.getItem(position).getLatitude() + "");
        bundle.putString("longitude", mSearchAdapter.getItem(position).getLongitude() + "");
        bundle.putString("relicName", mSearchAdapter.getItem(position).getName());
        bundle.putString("relicPointName",  mSearchAdapter.getItem(position).getName());
        bundle.putString("photoUrl", mSearchAdapter.getItem(position).getCoverImage());
        bundle.putString("name", mSearchAdapter.getItem(position).getName());
        bundle.putInt("position", position);
        // The position is sent along so the detail screen can return it, which lets
        // onActivityResult find the entry to update.
        startActivityForResult(getActivity(), UIRelicPointDetail.class, REQUEST_SEARCH, bundle);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any data returned under REQUEST_SEARCH is applied, whatever the result code.
        if (null != data && requestCode == REQUEST_SEARCH) {
            //更新评论和足迹
            int foot=mSearchAdapter.getItem(data.getIntExtra("position", -1)).getRelicPointFootprintCount();
            // The returned counts are deltas added onto the entry at the returned position, e.g. a
            // footprint count of 5 with footCount 1 becomes 6, and a missing extra adds 0. The
            // result must carry a valid position, since the default of -1 is not a list index.
            int footAfter=data.getIntExtra("footCount",0);
            int footSum=foot + footAfter;
            mSearchList.get(data.getIntExtra("position", -1)).setCommentCount(mSearchAdapter.getItem(data.getIntExtra("position", -1)).getCommentCount() + data.getIntExtra("commentCount", 0));
            mSearchList.get(data.getIntExtra("position", -1)).setRelicPointFootprintCount(footSum);
            mSearchList.get(data.getIntExtra("position", -1)).setPhotoCount(mSearchAdapter.getItem(data.getIntExtra("position", -1)).getPhotoCount() + data.getIntExtra("photoCount", 0));
            Logger.e(":+" + mSearchAdapter.getItem(data.getIntExtra("position", -1)).getRelicPointFootprintCount() + data.getIntExtra("footCount", 0));
            // Only the changed row is redrawn.
            mSearchAdapter.notifyItemChanged(data.getIntExtra("position", -1));
        }
    }
}
