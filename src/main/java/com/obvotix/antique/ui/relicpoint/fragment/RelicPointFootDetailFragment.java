/*
 * Shows a paged list of footprints for one relic point in one of two modes, chosen by isNew.
 * Newest mode filters on the site footprint type, and year mode filters actionDate between the
 * first and last second of a chosen year. Each reload clears photoList, re-enables load more and
 * calls getRelicList with page 0, which rebuilds the filters on the shared pageInfo and appends
 * each returned page. getFootTimeList fills timeList with years, which both the year adapter and
 * the year-mode button read. Item clicks from both adapters arrive in one listener and are told
 * apart by adapter class.
 */
package com.obvotix.antique.ui.relicpoint.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obvotix.antique.R;
import com.obvotix.antique.adapter.relicpointdetail.RelicPointFootAdapter;
import com.obvotix.antique.adapter.relicpointdetail.RelicPointFootTimeAdapter;
import com.obvotix.antique.entity.response.photo.RelicPointFootTimeResponse;
import com.obvotix.antique.entity.response.user.FootPrintResponse;
import com.obvotix.antique.entity.resquest.common.PageInfo;
import com.obvotix.antique.http.impl.AntiqueApi;
import com.obvotix.antique.ui.foot.UIFootDetail;
import com.obvotix.antique.ui.mine.UIHomePage;
import com.obvotix.baseProject.fragment.BaseFragment;
import com.obvotix.baseProject.http.MySubscriber;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Footprint list of a relic point, either newest first or filtered by year.
 */
public class RelicPointFootDetailFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener,
        BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemChildClickListener {

    private int REQUEST_DETAIL;

    private String status;
    private String relicPointId;

    /**
     * Next page to request; set to the loaded page plus one after each successful load and passed
     * on by onLoadMoreRequested.
     */
    private int index;
    /**
     * Reused across requests; getRelicList replaces its filter list and page index on every call.
     */
    private PageInfo pageInfo;
    private ArrayList<FootPrintResponse.DataBean> photoList;
    private RelicPointFootAdapter photoAdapter;

    @BindView(R.id.rv_list)
    RecyclerView mRvPhoto;
    @BindView(R.id.ptr_main)
    PtrFrameLayout mPtrMain;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    Unbinder unbinder;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_new)
    TextView tvNew;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.rv_time_list)
    RecyclerView rvTimeList;
    @BindView(R.id.rl_map)
    FrameLayout rlMap;

    /**
     * Filter beans kept between calls. mFiltersBean always matches relicPoint.id, and
     * mFiltersTypeBean matches the site type in newest mode. The relic and create-date beans hold
     * the lower and upper actionDate bounds in year mode.
     */
    private PageInfo.FiltersBean mFiltersBean;
    private PageInfo.FiltersBean mFiltersTypeBean;
    private PageInfo.FiltersBean mFiltersCreateDateBean;
    private PageInfo.FiltersBean mFiltersRelicBean;
    private PageInfo pageTimeInfo;
    private List<RelicPointFootTimeResponse.DataBean> timeList = new ArrayList<>();
    private RelicPointFootTimeAdapter footTimeAdapter;
    /**
     * Millisecond bounds of the selected year, read by getRelicList only when isNew is false.
     */
    private long startTime;
    private long endTime;
    private int positionNumber;
    private int REQUEST_FRAGMENT_PHOTO = 0x17a;
    private boolean isRelicAdd;
    /**
     * Picks the filter set in getRelicList; it starts true, so the first load is in newest mode.
     */
    private boolean isNew = true;

    @Override
    protected void onFragmentCreate(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_relic_point_detail_foot);
    }

    @Override
    protected void initView(View view) {
        ButterKnife.bind(this, view);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Without arguments relicPointId stays null, and that null is what the relic point filter
        // and the year request receive.
        if (getArguments() != null) {
            status = getArguments().getString("status");
            relicPointId = getArguments().getString("id");
        }
        photoList = new ArrayList<>();
        photoAdapter = new RelicPointFootAdapter(photoList, getActivity());
        mRvPhoto.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRvPhoto.setAdapter(photoAdapter);

        photoAdapter.setOnItemClickListener(this);
        addRefresh(mPtrMain, null);

        photoAdapter.setOnLoadMoreListener(this);
        getRelicList(0);
        getFootTimeList(0);
        // The year adapter wraps the same timeList instance that the year callback and the click
        // handlers modify.
        footTimeAdapter = new RelicPointFootTimeAdapter(timeList);
        rvTimeList.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvTimeList.setAdapter(footTimeAdapter);
        footTimeAdapter.setOnItemClickListener(this);
        photoAdapter.setOnItemChildClickListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void refresh(PtrFrameLayout frame) {
        super.refresh(frame);
        // Clearing comes first because onSuccess appends; without it, page 0 would be added after
        // the old rows.
        photoList.clear();
        photoAdapter.notifyDataSetChanged();
        // Re-enables load more, which onSuccess turns off once the total is reached.
        photoAdapter.setEnableLoadMore(true);
        getRelicList(0);
    }

    public void getRelicList(int pageIndex) {
        if (pageInfo == null)
            pageInfo = new PageInfo();
        if (mFiltersBean == null)
            mFiltersBean = new PageInfo.FiltersBean();
        if (mFiltersTypeBean == null)
            mFiltersTypeBean = new PageInfo.FiltersBean();
        if (mFiltersRelicBean == null) {
            mFiltersRelicBean = new PageInfo.FiltersBean();
        }
        if (mFiltersCreateDateBean == null) {
            mFiltersCreateDateBean = new PageInfo.FiltersBean();
        }
        // Year mode uses two actionDate filters, ge startTime and le endTime, to bound the range.
        // Setting mFiltersTypeBean to null leaves the site filter out of the request, and the null
        // check above rebuilds it when newest mode returns.
        if (!isNew) {
            mFiltersRelicBean.setProperty("actionDate");
            mFiltersRelicBean.setValue(startTime);
            mFiltersRelicBean.setType("ge");
            mFiltersRelicBean.setValueType("Date");
            mFiltersRelicBean.setEnumType(null);
            mFiltersCreateDateBean.setProperty("actionDate");
            mFiltersCreateDateBean.setValue(endTime);
            mFiltersCreateDateBean.setType("le");
            mFiltersCreateDateBean.setValueType("Date");
            mFiltersCreateDateBean.setEnumType(null);
            mFiltersTypeBean = null;
        } else {
            // Newest mode filters on the site footprint type. The two date beans are replaced with
            // new beans with no fields set, and these are still added to the list below.
            mFiltersTypeBean.setProperty("type");
            mFiltersTypeBean.setValue("site");
            mFiltersTypeBean.setType("eq");
            mFiltersTypeBean.setValueType("Enum");
            mFiltersTypeBean.setEnumType("RelicPointFootprintType");
            mFiltersRelicBean = null;
            mFiltersCreateDateBean = null;
            mFiltersRelicBean = new PageInfo.FiltersBean();
            mFiltersCreateDateBean = new PageInfo.FiltersBean();
        }

        // The relic point filter is set in both modes and added last.
        mFiltersBean.setProperty("relicPoint.id");
        mFiltersBean.setValue(relicPointId);
        mFiltersBean.setType("eq");
        mFiltersBean.setValueType("Long");
        mFiltersBean.setEnumType(null);

        List<PageInfo.FiltersBean> filtersBeans = new ArrayList<>();
        filtersBeans.add(mFiltersRelicBean);
        filtersBeans.add(mFiltersCreateDateBean);
        if (mFiltersTypeBean != null)
            filtersBeans.add(mFiltersTypeBean);
        filtersBeans.add(mFiltersBean);
        pageInfo.setFilters(filtersBeans);
        pageInfo.setPageIndex(pageIndex);
        AntiqueApi.getFootList(pageInfo).subscribe(new MySubscriber<FootPrintResponse>() {
            @Override
            public void onStart() {
                super.onStart();
                // Only page 0 shows the loading dialog; load-more pages show none.
                if (pageIndex == 0) {
                    showLoadingDialog(getActivity(), "加载中");
                }
            }

            @Override
            protected void error(int errorCode) {
                // ButterKnife's unbind in onDestroyView nulls the bound views, so a callback that
                // arrives after that only dismisses the dialog.
                if (mPtrMain == null) {
                    dissMissLoadingDialog();
                    return;
                }
                mPtrMain.refreshComplete();
                photoAdapter.loadMoreComplete();
                photoAdapter.notifyDataSetChanged();
                dissMissLoadingDialog();
                // A failure shows the empty view only when no footprints are listed.
                if (photoList.isEmpty())
                    llEmpty.setVisibility(View.VISIBLE);
            }

            @SuppressLint("SetTextI18n")
            @Override
            protected void onSuccess(FootPrintResponse response) {
                // Same guard as in error: once the views are unbound, only the dialog is
                // dismissed.
                if (tvTitle == null) {
                    dissMissLoadingDialog();
                    return;
                }
                tvTitle.setText("足迹 ( " + response.getTotal() + " )");
                dissMissLoadingDialog();
                photoList.addAll(response.getData());
                mPtrMain.refreshComplete();
                photoAdapter.loadMoreComplete();
                photoAdapter.notifyDataSetChanged();
                // Example: page 0 returns 10 of a total of 25, so index becomes 1 and load more
                // stays on. After page 2 the list holds 25, which is at least 25, so load more is
                // switched off.
                index = pageIndex + 1;
                // Load more stops once the list reaches the reported total or a page comes back
                // empty.
                if (photoList.size() >= response.getTotal() || response.getData().isEmpty()) {
                    photoAdapter.setEnableLoadMore(false);
                }
                // The empty view follows the reported total, not the size of the current page.
                if (response.getTotal() == 0) {
                    llEmpty.setVisibility(View.VISIBLE);
                } else {
                    llEmpty.setVisibility(View.GONE);
                }
                // The map container is visible in both modes; the year list is shown only in year
                // mode.
                if (isNew) {
                    rvTimeList.setVisibility(View.GONE);
                    rlMap.setVisibility(View.VISIBLE);
                } else {
                    rvTimeList.setVisibility(View.VISIBLE);
                    rlMap.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    public void getFootTimeList(int pageIndex) {
        if (pageTimeInfo == null)
            pageTimeInfo = new PageInfo();
        // The year result replaces timeList rather than appending to it.
        pageTimeInfo.setPageIndex(pageIndex);
        AntiqueApi.getFootTimeList(pageTimeInfo, relicPointId).subscribe(new MySubscriber<RelicPointFootTimeResponse>() {
            @Override
            public void onStart() {
                super.onStart();
                showLoadingDialog(getActivity(), "加载中");
            }

            @Override
            protected void error(int errorCode) {
            }

            @SuppressLint("SetTextI18n")
            @Override
            protected void onSuccess(RelicPointFootTimeResponse response) {
                timeList.clear();
                timeList.addAll(response.getData());
                // The first year is marked selected, which matches the year the tv_time button
                // loads.
                if (timeList.size() > 0)
                    timeList.get(0).setSelect(true);
                footTimeAdapter.setNewData(timeList);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound views, which the request callbacks check before touching the
        // UI.
        unbinder.unbind();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Both adapters send item clicks here, so the adapter's class decides the action.
        if (adapter instanceof RelicPointFootTimeAdapter) {
            // Example: year 2019 gives "2019-01-01 00:00:00" to "2019-12-31 23:59:59". TimeUtils
            // parses these with its default yyyy-MM-dd HH:mm:ss pattern into millisecond bounds.
            String startData = footTimeAdapter.getItem(position).getYear() + "-01-01 00:00:00";
            String endData = footTimeAdapter.getItem(position).getYear() + "-12-31 23:59:59";
            startTime = TimeUtils.string2Millis(startData);
            endTime = TimeUtils.string2Millis(endData);
            // The list is cleared and load more re-enabled before page 0 of the new year is
            // requested, as in refresh. isNew is not changed here.
            photoList.clear();
            photoAdapter.notifyDataSetChanged();
            photoAdapter.setEnableLoadMore(true);
            getRelicList(0);
            // Only the tapped year stays selected, and setNewData then redraws the year list.
            for (int i = 0; i < timeList.size(); i++) {
                if (i == position) {
                    timeList.get(position).setSelect(true);
                } else {
                    timeList.get(i).setSelect(false);
                }
            }
            footTimeAdapter.setNewData(timeList);
        } else if (adapter instanceof RelicPointFootAdapter) {
            Bundle bundle = new Bundle();
            // Opens the footprint detail screen, passing the tapped footprint's id under the key
            // id.
            bundle.putString("id", photoAdapter.getItem(position).getId());
            startActivity(getActivity(), UIFootDetail.class, bundle);
        }

    }

    @Override
    public void onLoadMoreRequested() {
        // Continues from the index set by the last successful page. A failed page leaves index
        // unchanged, so the next request asks for the same page again.
        getRelicList(index);
    }

    @OnClick({R.id.tv_new, R.id.tv_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // isNew is set before getRelicList, because that method reads the flag to choose its
            // filters.
            case R.id.tv_new:
                photoList.clear();
                photoAdapter.notifyDataSetChanged();
                photoAdapter.setEnableLoadMore(true);
                tvNew.setTextColor(getActivity().getResources().getColor(R.color.title_bar));
                tvTime.setTextColor(getActivity().getResources().getColor(R.color.color_text_black));
                isNew = true;
                getRelicList(0);
                break;
            case R.id.tv_time:
                isNew = false;
                photoList.clear();
                photoAdapter.notifyDataSetChanged();
                photoAdapter.setEnableLoadMore(true);
                tvTime.setTextColor(getActivity().getResources().getColor(R.color.title_bar));
                tvNew.setTextColor(getActivity().getResources().getColor(R.color.color_text_black));
                // With no years loaded, the year list and map are shown but no footprints are
                // requested, so the cleared list stays empty until a year is chosen.
                if (timeList.size() == 0) {
                    rvTimeList.setVisibility(View.VISIBLE);
                    rlMap.setVisibility(View.VISIBLE);
                } else {
                    // Otherwise the range comes from the first year in the list, the same one
                    // getFootTimeList marks selected.
                    String startData = footTimeAdapter.getItem(0).getYear() + "-01-01 00:00:00";
                    String endData = footTimeAdapter.getItem(0).getYear() + "-12-31 23:59:59";
                    startTime = TimeUtils.string2Millis(startData);
                    endTime = TimeUtils.string2Millis(endData);
                    getRelicList(0);
                }
                break;
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        Bundle bundle = new Bundle();
        // Only the user avatar child view is handled; it opens that footprint poster's home page
        // with their id under userId.
        switch (view.getId()) {
            case R.id.iv_user_icon:
                bundle.putString("userId", photoAdapter.getItem(position).getUser().getId());
                startActivity(getActivity(), UIHomePage.class, bundle);
                break;
        }
    }
}
