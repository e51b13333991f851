/*
 * Shows one leaderboard, chosen by a status string. It requests up to ten ranked entries from
 * HomeApi, puts the top three into fixed podium views and the next seven into a RecyclerView
 * through RankAdapter. Each loader fills a shared PageInfo, and all but the experience loader add
 * an ent.id filter taken from MyApplication.frontActiveEntId. Every success path ends in setDatas,
 * so experience and contribution responses are first reshaped into the entry-with-target form that
 * setDatas reads. The last response is kept so that taps on podium images and list avatars can
 * open UIHomePage with that user's id.
 */
package com.obvotix.antique.fragment.home;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obvotix.antique.R;
import com.obvotix.antique.adapter.home.RankAdapter;
import com.obvotix.antique.application.MyApplication;
import com.obvotix.antique.entity.response.home.ContributionListResponse;
import com.obvotix.antique.entity.response.home.StatisticsRelicPointListResponse;
import com.obvotix.antique.entity.resquest.common.PageInfo;
import com.obvotix.antique.http.impl.HomeApi;
import com.obvotix.antique.ui.mine.UIHomePage;
import com.obvotix.antique.util.PhotoSettingUtil;
import com.obvotix.baseProject.fragment.BaseFragment;
import com.obvotix.baseProject.http.MySubscriber;
import com.obvotix.baseProject.util.UIUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds both the views bound by ButterKnife and the request state. The view fields are null before
 * onCreateView binds them and again after onDestroyView unbinds them.
 */
public class RankSignFragment extends BaseFragment implements BaseQuickAdapter.OnItemChildClickListener {
    @BindView(R.id.rv_rank)
    RecyclerView mRvRank;
    @BindView(R.id.iv_second)
    com.obvotix.antique.util.CircleImageView mIvSecond;
    @BindView(R.id.iv_first)
    CircleImageView mIvFirst;
    @BindView(R.id.iv_third)
    com.obvotix.antique.util.CircleImageView mIvThird;
    @BindView(R.id.tv_second_name)
    TextView mTvSecondName;
    @BindView(R.id.tv_first_name)
    TextView mTvFirstName;
    @BindView(R.id.tv_third_name)
    TextView mTvThirdName;
    @BindView(R.id.tv_second_value)
    TextView mTvSecondValue;
    @BindView(R.id.tv_first_value)
    TextView mTvFirstValue;
    @BindView(R.id.tv_third_value)
    TextView mTvThirdValue;
    private RankAdapter adapter;
    /**
     * Handed to RankAdapter in initData and appended to by setDatas, which then calls
     * notifyDataSetChanged.
     */
    private List<StatisticsRelicPointListResponse.DataBean> mDatas;
    /**
     * Paging state used only by getExpList, which sends no filters.
     */
    private PageInfo pageInfo;
    /**
     * Paging state shared by every loader except the experience one; each loader rewrites its
     * filters and page size before sending.
     */
    private PageInfo pageEntInfo;
    private PageInfo.FiltersBean mFiltersEntBean;
    /**
     * Set inside the loop in setDatas, so a response with no entries leaves it unchanged; while it
     * is null, podium taps do nothing.
     */
    private StatisticsRelicPointListResponse statisticsRelicPointListResponse;
    /**
     * 当前排行状态  exp-经验  find-发现  sign-打卡  clue-获得的线索数  foot-行走的路程  photo  -拍照
     */
    private String status;

    /**
     * Set in onCreateView and released in onDestroyView, which nulls the bound view fields.
     */
    Unbinder unbinder;

    /**
     * status is kept in this field and saved with the instance state, not in the arguments, which
     * the pager adapter replaces. A recreated instance reads it back in onFragmentCreate.
     */
    public static RankSignFragment getInstance(String status) {
        RankSignFragment rankSignFragment = new RankSignFragment();
        rankSignFragment.status = status;
        return rankSignFragment;
    }

    @Override
    protected void onFragmentCreate(Bundle savedInstanceState) {
        setContentView(R.layout.rank_sign_fragment);
        if (savedInstanceState != null) {
            status = savedInstanceState.getString("status");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The key must match the one read back in onFragmentCreate.
        outState.putString("status", status);
    }

    @Override
    protected void initView(View view) {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // A fresh list, so the adapter starts empty until a network callback reaches setDatas.
        mDatas = new ArrayList<>();
        adapter = new RankAdapter(mDatas);
        mRvRank.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRvRank.setAdapter(adapter);
        mRvRank.setNestedScrollingEnabled(false);
        //根据不同状态，加载不同排行
        if (TextUtils.isEmpty(status)) {
            // With no status nothing is requested, and the item-child listener below is never set.
            return;
        }
        // Case strings must match what callers pass to getInstance, and any other non-empty value
        // falls back to the contribution board. Only the sign, photo, foot and clue loaders take a
        // page index, and each starts at page 0.
        switch (status) {
            case "contribution"://贡献值排行
                getContributionList();
                break;
            case "exp"://经验排行
                getExpList();
                break;
            case "sign"://打卡排行
                getStatisticsRelicPointcList(0);
                break;
            case "photo"://拍照排行
                getStatisticsPhotoList(0);
                break;
            case "foot"://行走的路程排行
                getStatisticsFootList(0);
                break;
            case "find"://发现排行
                getFindRankList();
                break;
            case "clue"://获得的线索数
                getClueRankList(0);
                break;
            default:
                getContributionList();
                break;
        }
        adapter.setOnItemChildClickListener(this);
    }

    /**
     * 获取经验排行
     */
    public void getExpList() {
        // Uses its own pageInfo instead of pageEntInfo, always at page 0 with ten entries and no
        // filters. It passes isExp true so that setDatas rebuilds each entry's target from its
        // flat fields.
        if (pageInfo == null) {
            pageInfo = new PageInfo();
        }
        pageInfo.setPageIndex(0);
        pageInfo.setPageSize(10);
        HomeApi.getExpList(pageInfo).subscribe(new MySubscriber<StatisticsRelicPointListResponse>() {
            // The error override does nothing, as in every loader below, so a failed request
            // leaves the views as they were.
            @Override
            protected void error(int code) {

            }

            @Override
            protected void onSuccess(StatisticsRelicPointListResponse datas) {
                setDatas(datas, true);
            }
        });
    }

    /**
     * 获取贡献值排行榜
     */
    public void getContributionList() {
        // Filters on ent.id equal to MyApplication.frontActiveEntId, typed Long with no enum type.
        // The page index is not set here, so whatever pageEntInfo already holds is sent.
        if (pageEntInfo == null) {
            pageEntInfo = new PageInfo();
        }
        if (mFiltersEntBean == null) {
            mFiltersEntBean = new PageInfo.FiltersBean();
        }
        mFiltersEntBean.setProperty("ent.id");
        mFiltersEntBean.setValue(MyApplication.frontActiveEntId);
        mFiltersEntBean.setType("eq");
        mFiltersEntBean.setValueType("Long");
        mFiltersEntBean.setEnumType(null);
        // A new one-element list on each call keeps the filters from piling up across requests.
        List<PageInfo.FiltersBean> beanList = new ArrayList<>();
        beanList.add(mFiltersEntBean);
        pageEntInfo.setFilters(beanList);
        pageEntInfo.setPageSize(10);

        HomeApi.getContributionList(pageEntInfo).subscribe(new MySubscriber<ContributionListResponse>() {
            @Override
            protected void error(int code) {

            }

            @Override
            protected void onSuccess(ContributionListResponse datas) {
                // Contribution rows carry a nested user rather than a target. Each row is copied
                // into a new entry whose target holds the user's logo, id and nickname and whose
                // value is the contribution value. For example, a row for user A with value 40
                // becomes an entry showing A and 40.
                StatisticsRelicPointListResponse relicPointListResponse = new StatisticsRelicPointListResponse();
                List<StatisticsRelicPointListResponse.DataBean> dataBeanList = new ArrayList<>();
                for (ContributionListResponse.DataBean dataBean2 : datas.getData()) {
                    StatisticsRelicPointListResponse.DataBean dataBean = new StatisticsRelicPointListResponse.DataBean();
                    StatisticsRelicPointListResponse.DataBean.TargetBean targetBeanTop = new StatisticsRelicPointListResponse.DataBean.TargetBean();
                    targetBeanTop.setLogo(dataBean2.getUser().getLogo());
                    targetBeanTop.setId(dataBean2.getUser().getId());
                    targetBeanTop.setNickname(dataBean2.getUser().getNickname());
                    dataBean.setTarget(targetBeanTop);
                    dataBean.setValue(dataBean2.getValue());
                    dataBeanList.add(dataBean);
                }
                relicPointListResponse.setData(dataBeanList);
                // isExp is false because the targets are already filled in.
                setDatas(relicPointListResponse, false);
            }
        });
    }

    /**
     * 获取打卡排行
     */
    public void getStatisticsRelicPointcList(int pageIndex) {
        // Same ent.id filter as the contribution board, but the caller's page index is sent, with
        // a page size of ten.
        if (pageEntInfo == null) {
            pageEntInfo = new PageInfo();
        }
        if (mFiltersEntBean == null) {
            mFiltersEntBean = new PageInfo.FiltersBean();
        }
        mFiltersEntBean.setProperty("ent.id");
        mFiltersEntBean.setValue(MyApplication.frontActiveEntId);
        mFiltersEntBean.setType("eq");
        mFiltersEntBean.setValueType("Long");
        mFiltersEntBean.setEnumType(null);
        List<PageInfo.FiltersBean> beanList = new ArrayList<>();
        beanList.add(mFiltersEntBean);
        pageEntInfo.setFilters(beanList);
        pageEntInfo.setPageIndex(pageIndex);
        pageEntInfo.setPageSize(10);
        HomeApi.getStatisticsRelicPointList(pageEntInfo).subscribe(new MySubscriber<StatisticsRelicPointListResponse>() {
            @Override
            protected void error(int code) {
            }

            @Override
            protected void onSuccess(StatisticsRelicPointListResponse datas) {
                setDatas(datas, false);
            }
        });
    }

    /**
     * 获取拍照排行
     */
    public void getStatisticsPhotoList(int pageIndex) {
        // Set up the same way as the sign board; only the HomeApi endpoint differs.
        if (pageEntInfo == null) {
            pageEntInfo = new PageInfo();
        }
        if (mFiltersEntBean == null) {
            mFiltersEntBean = new PageInfo.FiltersBean();
        }
        mFiltersEntBean.setProperty("ent.id");
        mFiltersEntBean.setValue(MyApplication.frontActiveEntId);
        mFiltersEntBean.setType("eq");
        mFiltersEntBean.setValueType("Long");
        mFiltersEntBean.setEnumType(null);
        List<PageInfo.FiltersBean> beanList = new ArrayList<>();
        beanList.add(mFiltersEntBean);
        pageEntInfo.setFilters(beanList);
        pageEntInfo.setPageIndex(pageIndex);
        pageEntInfo.setPageSize(10);
        HomeApi.getStatisticsPhotoList(pageEntInfo).subscribe(new MySubscriber<StatisticsRelicPointListResponse>() {
            @Override
            protected void error(int code) {
            }

            @Override
            protected void onSuccess(StatisticsRelicPointListResponse datas) {
                setDatas(datas, false);
            }
        });
    }

    /**
     * 获取行走的路程排行
     */
    public void getStatisticsFootList(int pageIndex) {
        // Same setup again, aimed at the walking-distance endpoint.
        if (pageEntInfo == null) {
            pageEntInfo = new PageInfo();
        }
        if (mFiltersEntBean == null) {
            mFiltersEntBean = new PageInfo.FiltersBean();
        }
        mFiltersEntBean.setProperty("ent.id");
        mFiltersEntBean.setValue(MyApplication.frontActiveEntId);
        mFiltersEntBean.setType("eq");
        mFiltersEntBean.setValueType("Long");
        mFiltersEntBean.setEnumType(null);
        List<PageInfo.FiltersBean> beanList = new ArrayList<>();
        beanList.add(mFiltersEntBean);
        pageEntInfo.setFilters(beanList);
        pageEntInfo.setPageIndex(pageIndex);
        pageEntInfo.setPageSize(10);
        HomeApi.getStatisticsFootList(pageEntInfo).subscribe(new MySubscriber<StatisticsRelicPointListResponse>() {
            @Override
            protected void error(int code) {
            }

            @Override
            protected void onSuccess(StatisticsRelicPointListResponse datas) {
                setDatas(datas, false);
            }
        });
    }

    /**
     * 获取发现排行榜
     */
    public void getFindRankList() {
        // Like the contribution board, it sends no page index of its own.
        if (pageEntInfo == null) {
            pageEntInfo = new PageInfo();
        }
        if (mFiltersEntBean == null) {
            mFiltersEntBean = new PageInfo.FiltersBean();
        }
        mFiltersEntBean.setProperty("ent.id");
        mFiltersEntBean.setValue(MyApplication.frontActiveEntId);
        mFiltersEntBean.setType("eq");
        mFiltersEntBean.setValueType("Long");
        mFiltersEntBean.setEnumType(null);
        List<PageInfo.FiltersBean> beanList = new ArrayList<>();
        beanList.add(mFiltersEntBean);
        pageEntInfo.setFilters(beanList);
        pageEntInfo.setPageSize(10);
        HomeApi.getFindRankList(pageEntInfo).subscribe(new MySubscriber<StatisticsRelicPointListResponse>() {
            @Override
            protected void error(int code) {

            }

            @Override
            protected void onSuccess(StatisticsRelicPointListResponse datas) {
                setDatas(datas, false);
            }
        });
    }

    /**
     * 获取获得的线索数
     */
    public void getClueRankList(int pageIndex) {
        // Same setup as the sign board, aimed at the clue endpoint.
        if (pageEntInfo == null) {
            pageEntInfo = new PageInfo();
        }
        if (mFiltersEntBean == null) {
            mFiltersEntBean = new PageInfo.FiltersBean();
        }
        mFiltersEntBean.setProperty("ent.id");
        mFiltersEntBean.setValue(MyApplication.frontActiveEntId);
        mFiltersEntBean.setType("eq");
        mFiltersEntBean.setValueType("Long");
        mFiltersEntBean.setEnumType(null);
        List<PageInfo.FiltersBean> beanList = new ArrayList<>();
        beanList.add(mFiltersEntBean);
        pageEntInfo.setFilters(beanList);
        pageEntInfo.setPageIndex(pageIndex);
        pageEntInfo.setPageSize(10);
        HomeApi.getClueRankList(pageEntInfo).subscribe(new MySubscriber<StatisticsRelicPointListResponse>() {
            @Override
            protected void error(int code) {
            }

            @Override
            protected void onSuccess(StatisticsRelicPointListResponse datas) {
                setDatas(datas, false);
            }
        });
    }

    /**
     * 设置数据
     */
    @SuppressLint("SetTextI18n")
    public void setDatas(StatisticsRelicPointListResponse datas, boolean isExp) {
        // Responses can arrive after onDestroyView has unbound the views, which nulls mRvRank;
        // returning here keeps the released views untouched.
        if (mRvRank == null) {
            return;
        }
        // The position in the response is the rank. Indices 0 to 2 fill the podium, 3 to 9 go to
        // the list, and anything past 9 is ignored. With twelve entries, three appear on the
        // podium, seven in the list, and two are dropped.
        for (int i = 0; i < datas.getData().size(); i++) {
            // A new target is built from the entry's own logo, nickname and id, and exp is copied
            // into value, so the code below reads one shape for every board.
            if (isExp) {//经验值排行 目标对象是直接给的，没有封装起来
                StatisticsRelicPointListResponse.DataBean.TargetBean targetBean = new StatisticsRelicPointListResponse.DataBean.TargetBean();//目标用户
                datas.getData().get(i).setTarget(targetBean);//目标用户
                datas.getData().get(i).setValue(datas.getData().get(i).getExp());
                datas.getData().get(i).getTarget().setLogo(datas.getData().get(i).getLogo());
                datas.getData().get(i).getTarget().setNickname(datas.getData().get(i).getNickName());
                datas.getData().get(i).getTarget().setId(datas.getData().get(i).getId());
            }
            if (i == 0) {
                // An empty logo shows the placeholder drawable directly; otherwise
                // PhotoSettingUtil loads the logo, with the same drawable as its fallback.
                if (TextUtils.isEmpty(datas.getData().get(i).getTarget().getLogo())) {
                    mIvFirst.setImageResource(R.drawable.kongzhuangtai);
                } else {
                    PhotoSettingUtil.photoSetting(getActivity(), 200, mIvFirst, datas.getData().get(i).getTarget().getLogo(), R.drawable.kongzhuangtai, false);
                }
                mTvFirstName.setText(datas.getData().get(i).getTarget().getNickname());
                // Appending the value to an empty string turns it into text.
                mTvFirstValue.setText(datas.getData().get(i).getValue() + "");
            } else if (i == 1) {
                if (TextUtils.isEmpty(datas.getData().get(i).getTarget().getLogo())) {
                    mIvSecond.setImageResource(R.drawable.kongzhuangtai);
                } else {
                    PhotoSettingUtil.photoSetting(getActivity(), 200, mIvSecond, datas.getData().get(i).getTarget().getLogo(), R.drawable.kongzhuangtai, false);
                }
                mTvSecondName.setText(datas.getData().get(i).getTarget().getNickname());
                mTvSecondValue.setText(datas.getData().get(i).getValue() + "");
            } else if (i == 2) {
                if (TextUtils.isEmpty(datas.getData().get(i).getTarget().getLogo())) {
                    mIvThird.setImageResource(R.drawable.kongzhuangtai);
                } else {
                    PhotoSettingUtil.photoSetting(getActivity(), 200, mIvThird, datas.getData().get(i).getTarget().getLogo(), R.drawable.kongzhuangtai, false);
                }
                mTvThirdName.setText(datas.getData().get(i).getTarget().getNickname());
                mTvThirdValue.setText(datas.getData().get(i).getValue() + "");
            }
            if (i >= 3 && i < 10) {
                // Entries are appended to whatever mDatas already holds.
                mDatas.add(datas.getData().get(i));
            }
            this.statisticsRelicPointListResponse = datas;
        }

        adapter.notifyDataSetChanged();
        // With three or fewer entries the list below the podium gets nothing, so the empty view is
        // shown; with four or more it is removed.
        if (datas.getData().size() <= 3) {
            addEmptyView();
        } else {
            removeEmptyView();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding runs on the root returned by the base class, so the view fields can be used only
        // after this returns.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        Bundle bundle = new Bundle();
        // The parameter named adapter shadows the field, so this.adapter is used to read the item.
        // The list holds only ranks four onward, so position 0 is the fourth-ranked user. The fast
        // double-click guard drops rapid repeats.
        if (!UIUtils.isFastDoubleClick() && view.getId() == R.id.iv_rank) {
            bundle.putString("userId", this.adapter.getItem(position).getTarget().getId());
            startActivity(getActivity(), UIHomePage.class, bundle);
        }
    }

    @OnClick({R.id.iv_second, R.id.iv_first, R.id.iv_third})
    public void onViewClicked(View view) {
        Bundle bundle = new Bundle();
        // Nothing is stored until a response with entries has arrived, so earlier taps are
        // ignored.
        if (statisticsRelicPointListResponse == null || statisticsRelicPointListResponse.getData().size() == 0) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_second:
                // Each podium image maps to a fixed index: first 0, second 1, third 2. A tap is
                // acted on only when the stored response has that many entries, so a board with
                // two users ignores taps on the third image.
                if (!UIUtils.isFastDoubleClick() && statisticsRelicPointListResponse.getData().size() >= 2) {
                    bundle.putString("userId", statisticsRelicPointListResponse.getData().get(1).getTarget().getId());
                    startActivity(getActivity(), UIHomePage.class, bundle);
                }
                break;
            case R.id.iv_first:
                if (!UIUtils.isFastDoubleClick() && statisticsRelicPointListResponse.getData().size() >= 1) {
                    bundle.putString("userId", statisticsRelicPointListResponse.getData().get(0).getTarget().getId());
                    startActivity(getActivity(), UIHomePage.class, bundle);
                }
                break;
            case R.id.iv_third:
                if (!UIUtils.isFastDoubleClick() && statisticsRelicPointListResponse.getData().size() >= 3) {
                    bundle.putString("userId", statisticsRelicPointListResponse.getData().get(2).getTarget().getId());
                    startActivity(getActivity(), UIHomePage.class, bundle);
                }
                break;
        }
    }
}
