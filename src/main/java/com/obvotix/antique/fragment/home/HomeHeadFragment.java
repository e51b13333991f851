/*
 * Shows a top-three ranking header for one of three boards, chosen by the "status" argument: relic
 * points, contributions or favourite photos. initData issues one HomeApi request, and each success
 * callback converts its own response type into a StatisticsRelicPointListResponse so that setDatas
 * can fill three fixed image, name and value slots. All three loaders share and mutate pageEntInfo
 * and mFiltersEntBean. setDatas keeps the last list shown, and onViewClicked reads that list
 * together with status to choose which detail screen to open for the tapped slot. The views are
 * bound in onCreateView and cleared in onDestroyView, and setDatas does nothing while they are
 * cleared.
 */
package com.obvotix.antique.fragment.home;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.obvotix.antique.R;
import com.obvotix.antique.application.MyApplication;
import com.obvotix.antique.entity.response.home.ContributionListResponse;
import com.obvotix.antique.entity.response.home.RelicPointHotResponse;
import com.obvotix.antique.entity.response.home.StatisticsFavoriteListResponse;
import com.obvotix.antique.entity.response.home.StatisticsRelicPointListResponse;
import com.obvotix.antique.entity.resquest.common.PageInfo;
import com.obvotix.antique.http.impl.HomeApi;
import com.obvotix.antique.ui.home.UIRank;
import com.obvotix.antique.ui.photo.UIRelicPhotoDetail;
import com.obvotix.antique.ui.relicpoint.UIRelicPointDetail;
import com.obvotix.antique.util.PhotoSettingUtil;
import com.obvotix.baseProject.fragment.BaseFragment;
import com.obvotix.baseProject.http.MySubscriber;
import com.obvotix.baseProject.util.LogUtil;
import com.obvotix.baseProject.util.UIUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class HomeHeadFragment extends BaseFragment {

    @BindView(R.id.iv_first)
    CircleImageView mIvFirst;
    /**
     * The second and third slots use com.obvotix.antique.util.CircleImageView, while mIvFirst uses
     * the hdodenhof class; the binder casts each view to the type declared here.
     */
    @BindView(R.id.iv_second)
    com.obvotix.antique.util.CircleImageView mIvSecond;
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
    Unbinder unbinder;
    /**
     * Read once in initData to pick the request, and again on every image click to pick the screen
     * to open; it stays null or empty if no "status" argument was passed.
     */
    private String status;
    private PageInfo pageInfo;
    private List<StatisticsRelicPointListResponse.DataBean> mDatas;
    /**
     * The same filter object is reused by every loader and its fields are rewritten on each call,
     * so it only ever describes the most recent request.
     */
    private PageInfo.FiltersBean mFiltersEntBean;
    /**
     * Shared request descriptor; filters and page size are overwritten per call, but fields a
     * loader does not set keep whatever an earlier call left in them.
     */
    private PageInfo pageEntInfo;

    @Override
    protected void onFragmentCreate(Bundle savedInstanceState) {
        setContentView(R.layout.viewpager_home_fragment_head);
    }

    @Override
    protected void initView(View view) {

    }

    /**
     * Runs one request at most: with a missing or empty status it returns before any network call,
     * and any status other than the three known ones loads the relic point board.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        if (getArguments() != null) {
            status = getArguments().getString("status");
        }

        if(TextUtils.isEmpty(status)){
            return;
        }
        switch (status) {
            case "relicPoint":
                getStatisticsRelicPointcList(0);
                break;
            case "contribution":
                getContributionList();
                break;
            case "photo":
                getStatisticsPhotoList(0);
                break;
            default:
                getStatisticsRelicPointcList(0);
                break;
        }

    }


    /**
     * Requests 10 contribution entries filtered by "ent.id" equal to
     * MyApplication.frontActiveEntId, sent as a Long. The page index is not set here, so it keeps
     * the value already held by pageEntInfo. Each returned entry's user logo, id and nickname
     * become the target, and its value is copied unchanged.
     */
    public void getContributionList() {

        if (null == pageEntInfo) {
            pageEntInfo = new PageInfo();
        }
        if (null == mFiltersEntBean) {
            mFiltersEntBean = new PageInfo.FiltersBean();
        }


        mFiltersEntBean.setProperty("ent.id");
        mFiltersEntBean.setValue(MyApplication.frontActiveEntId);
        mFiltersEntBean.setType("eq");
        mFiltersEntBean.setValueType("Long");
        mFiltersEntBean.setEnumType(null);

        // A new list is built on each call, so the request carries exactly one filter rather than
        // piling up copies of the shared bean.
        List<PageInfo.FiltersBean> beanList = new ArrayList<>();
        beanList.add(mFiltersEntBean);
        pageEntInfo.setFilters(beanList);
        pageEntInfo.setPageSize(10);

        HomeApi.getContributionList(pageEntInfo).subscribe(new MySubscriber<ContributionListResponse>() {
            @Override
            protected void error(int errorCode) {
                // Failures are only logged, so the header keeps whatever it showed before, or its
                // layout defaults.
                LogUtil.e("getContributionList");
            }

            @Override
            protected void onSuccess(ContributionListResponse contributionListResponse) {

                StatisticsRelicPointListResponse statisticsRelicPointListResponse =
                        new StatisticsRelicPointListResponse();
                List<StatisticsRelicPointListResponse.DataBean> dataBeanList = new ArrayList<>();
                for (ContributionListResponse.DataBean datum : contributionListResponse.getData()) {
                    StatisticsRelicPointListResponse.DataBean dataBean = new StatisticsRelicPointListResponse
                            .DataBean();
                    StatisticsRelicPointListResponse.DataBean.TargetBean targetBean = new
                            StatisticsRelicPointListResponse.DataBean.TargetBean();
                    targetBean.setLogo(datum.getUser().getLogo());
                    targetBean.setId(datum.getUser().getId());
                    targetBean.setNickname(datum.getUser().getNickname());

                    dataBean.setTarget(targetBean);
                    dataBean.setValue(datum.getValue());
                    dataBeanList.add(dataBean);
                }
                statisticsRelicPointListResponse.setData(dataBeanList);
                // isExp is false because the target has already been filled in above; the exp
                // remapping in setDatas only applies to data that arrives without one.
                setDatas(statisticsRelicPointListResponse, false);
            }
        });
    }


    /**
     * Requests one page of size 3 at pageIndex under the same enterprise filter. The cover URL
     * becomes the logo, the name becomes the nickname, and the footprint count becomes the
     * displayed value.
     */
    public void getStatisticsRelicPointcList(int pageIndex) {


        if (null == pageEntInfo) {
            pageEntInfo = new PageInfo();
        }
        if (null == mFiltersEntBean) {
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
        pageEntInfo.setPageSize(3);

        HomeApi.getRelicPointHotList(pageEntInfo).subscribe(new MySubscriber<RelicPointHotResponse>() {
            @Override
            protected void error(int errorCode) {
                LogUtil.e("getStatisticsRelicPointcList");
            }

            @Override
            protected void onSuccess(RelicPointHotResponse relicPointHotResponse) {

                StatisticsRelicPointListResponse statisticsRelicPointListResponse =
                        new StatisticsRelicPointListResponse();
                List<StatisticsRelicPointListResponse.DataBean> dataBeanList = new ArrayList<>();
                for (RelicPointHotResponse.DataBean datum : relicPointHotResponse.getData()) {
                    StatisticsRelicPointListResponse.DataBean dataBean = new StatisticsRelicPointListResponse
                            .DataBean();
                    StatisticsRelicPointListResponse.DataBean.TargetBean targetBean = new
                            StatisticsRelicPointListResponse.DataBean.TargetBean();
                    targetBean.setLogo(datum.getCover().getUrl());
                    targetBean.setId(datum.getId());
                    // The point's own id is stored as relicPointId too, because the "relicPoint"
                    // branch of onViewClicked reads relicPointId rather than id.
                    targetBean.setRelicPointId(datum.getId());
                    targetBean.setNickname(datum.getName());

                    dataBean.setTarget(targetBean);
                    dataBean.setValue(datum.getRelicPointFootprintCount());


                    dataBeanList.add(dataBean);
                }
                statisticsRelicPointListResponse.setData(dataBeanList);
                setDatas(statisticsRelicPointListResponse, false);
            }
        });
    }


    /**
     * Requests favourite photos, 10 per page at pageIndex, under the same enterprise filter. Each
     * photo is shown with its relic point's complex name as the caption, and its favourite value
     * as the number.
     */
    public void getStatisticsPhotoList(int pageIndex) {

        if (null == pageEntInfo) {
            pageEntInfo = new PageInfo();
        }
        if (null == mFiltersEntBean) {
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


        HomeApi.getFavouritePhotoList(pageEntInfo).subscribe(new MySubscriber<StatisticsFavoriteListResponse>() {
            @Override
            protected void error(int errorCode) {
                LogUtil.e("getStatisticsPhotoList");
            }

            @Override
            protected void onSuccess(StatisticsFavoriteListResponse statisticsFavoriteListResponse) {
                StatisticsRelicPointListResponse statisticsRelicPointListResponse = new StatisticsRelicPointListResponse();
                List<StatisticsRelicPointListResponse.DataBean> dataBeanList = new ArrayList<>();
                for (StatisticsFavoriteListResponse.DataBean datum : statisticsFavoriteListResponse.getData()) {
                    StatisticsRelicPointListResponse.DataBean dataBean = new StatisticsRelicPointListResponse
                            .DataBean();
                    StatisticsRelicPointListResponse.DataBean.TargetBean targetBean = new
                            StatisticsRelicPointListResponse.DataBean.TargetBean();
                    // Appending "" turns a null URL into the text "null", which TextUtils.isEmpty
                    // does not treat as empty, so such a photo is passed to PhotoSettingUtil
                    // instead of getting the placeholder.
                    targetBean.setLogo(datum.getTarget().getUrl() + "");
                    targetBean.setId(datum.getTarget().getId());

                    // relicPointId comes from the photo's related relic point, while id stays the
                    // photo id; the "photo" click branch sends both.
                    targetBean.setRelicPointId(datum.getTarget().getRelation().getRelicPoint().getId());
                    targetBean.setNickname(datum.getTarget().getRelation().getRelicPoint().getComplexName());

                    dataBean.setTarget(targetBean);
                    dataBean.setValue(datum.getValue());


                    dataBeanList.add(dataBean);
                }
                statisticsRelicPointListResponse.setData(dataBeanList);
                setDatas(statisticsRelicPointListResponse, false);
            }
        });
    }


    /**
     * Fills the three slots by list position. Index 0 goes to the first slot, 1 to the second and
     * 2 to the third, and later entries are walked but not shown. When isExp is true, each entry
     * first gets a fresh target built from its top-level exp, logo and nickName. The method
     * returns early while the views are unbound, which covers responses that arrive after
     * onDestroyView.
     */
    @SuppressLint("SetTextI18n")
    public void setDatas(StatisticsRelicPointListResponse datas, boolean isExp) {
        if (mIvFirst == null) {
            return;
        }
        for (int i = 0; i < datas.getData().size(); i++) {
            if (isExp) {//判断当前栏目是不是经验
                StatisticsRelicPointListResponse.DataBean.TargetBean targetBean = new StatisticsRelicPointListResponse.DataBean.TargetBean();
                datas.getData().get(i).setTarget(targetBean);
                datas.getData().get(i).setValue(datas.getData().get(i).getExp());
                datas.getData().get(i).getTarget().setLogo(datas.getData().get(i).getLogo());
                datas.getData().get(i).getTarget().setNickname(datas.getData().get(i).getNickName());
                datas.getData().get(i).getTarget().setId(datas.getData().get(i).getTarget().getId());
            }
            // With a two-entry list only the first and second slots change; the third keeps what
            // it showed before.
            if (i == 0) {
                // An empty or null logo shows the kongzhuangtai drawable directly. Any other value
                // is loaded at size 200, with the same drawable as placeholder.
                if(TextUtils.isEmpty(datas.getData().get(i).getTarget().getLogo())){
                    mIvFirst.setImageResource(R.drawable.kongzhuangtai);
                }else{
                    PhotoSettingUtil.photoSetting(getActivity(), 200, mIvFirst, datas.getData().get(i)
                            .getTarget().getLogo(), R.drawable.kongzhuangtai,false);
                }
                mTvFirstName.setText(datas.getData().get(i).getTarget().getNickname());
                // value + "" converts the number to text; a null value would show as "null".
                mTvFirstValue.setText(datas.getData().get(i).getValue() + "");
            } else if (i == 1) {
                if(TextUtils.isEmpty(datas.getData().get(i).getTarget().getLogo())){
                    mIvSecond.setImageResource(R.drawable.kongzhuangtai);
                } else{
                    PhotoSettingUtil.photoSetting(getActivity(), 200, mIvSecond,
                            datas.getData().get(i).getTarget().getLogo(), R.drawable.kongzhuangtai,false);
                }
                mTvSecondName.setText(datas.getData().get(i).getTarget().getNickname());
                mTvSecondValue.setText(datas.getData().get(i).getValue() + "");
            } else if (i == 2) {
                if(TextUtils.isEmpty(datas.getData().get(i).getTarget().getLogo())){
                    mIvThird.setImageResource(R.drawable.kongzhuangtai);
                }else{
                    PhotoSettingUtil.photoSetting(getActivity(), 200, mIvThird,
                            datas.getData().get(i).getTarget().getLogo(), R.drawable.kongzhuangtai,false);
                }
                mTvThirdName.setText(datas.getData().get(i).getTarget().getNickname());
                mTvThirdValue.setText(datas.getData().get(i).getValue() + "");
            }
            // The assignment sits inside the loop, so an empty list leaves the previously stored
            // data in place for onViewClicked.
            this.statisticsRelicPointListResponse = datas;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // The root view comes from BaseFragment, which received the layout id in onFragmentCreate;
        // binding it here gives every @BindView field a value before initData's requests can call
        // setDatas.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind the view fields are null again, which is what the mIvFirst check in
        // setDatas relies on.
        unbinder.unbind();
    }

    /**
     * The list last handed to setDatas; null until one arrives, and the only data onViewClicked
     * works from.
     */
    private StatisticsRelicPointListResponse statisticsRelicPointListResponse;

    /**
     * Does nothing when no list has been stored, when it is empty, or when
     * UIUtils.isFastDoubleClick reports a repeat tap. Otherwise slot n opens only if the list has
     * at least n entries. Then status decides the screen: "relicPoint" opens UIRelicPointDetail
     * for that entry's relicPointId, and "contribution" opens UIRank with pageNumber 0 whichever
     * slot was tapped. "photo" opens UIRelicPhotoDetail for that entry, and any other status opens
     * nothing.
     */
    @OnClick({R.id.iv_second, R.id.iv_first, R.id.iv_third})
    public void onViewClicked(View view) {
        Bundle bundle = new Bundle();
        if (statisticsRelicPointListResponse == null) {
            return;
        }
        if (statisticsRelicPointListResponse.getData().size() == 0) {
            return;
        } else if (UIUtils.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_first:
                if (statisticsRelicPointListResponse.getData().size() >= 1) {
                    switch (status) {
                        case "relicPoint":
                            bundle.putString("relicPointId", statisticsRelicPointListResponse.getData().get(0).getTarget().getRelicPointId());
                            startActivity(getActivity(), UIRelicPointDetail.class, bundle);
                            break;
                        case "contribution":
                            bundle.putInt("pageNumber", 0);
                            startActivity(getActivity(), UIRank.class, bundle);
                            break;
                        case "photo":
                            Intent intent = new Intent();
                            intent.setClass(getActivity(), UIRelicPhotoDetail.class);
                            // position is 0 for all three slots; the tapped photo is identified by
                            // photoId and relicPointId instead.
                            intent.putExtra("position", 0);
                            intent.putExtra("status", "photo");
                            intent.putExtra("relicPointId", statisticsRelicPointListResponse.getData().get(0).getTarget().getRelicPointId());
                            intent.putExtra("photoId", statisticsRelicPointListResponse.getData().get(0).getTarget().getId());
                            startActivity(intent);
                            break;
                    }
                }
                break;
            case R.id.iv_second:
                if (statisticsRelicPointListResponse.getData().size() >= 2) {
                    // Only the second slot adds "userId", taken from the entry's target id, and it
                    // does so before the status switch, so it rides along in every bundle that
                    // slot starts.
                    bundle.putString("userId", statisticsRelicPointListResponse.getData().get(1).getTarget().getId());
                    switch (status) {
                        case "relicPoint":
                            bundle.putString("relicPointId", statisticsRelicPointListResponse.getData().get(1).getTarget().getRelicPointId());
                            startActivity(getActivity(), UIRelicPointDetail.class, bundle);
                            break;
                        case "contribution":
                            bundle.putInt("pageNumber", 0);
                            startActivity(getActivity(), UIRank.class, bundle);
                            break;
                        case "photo":
                            Intent intent = new Intent();
                            intent.setClass(getActivity(), UIRelicPhotoDetail.class);
                            intent.putExtra("position", 0);
                            intent.putExtra("status", "photo");
                            intent.putExtra("relicPointId", statisticsRelicPointListResponse.getData().get(1).getTarget().getRelicPointId());
                            intent.putExtra("photoId", statisticsRelicPointListResponse.getData().get(1).getTarget().getId());
                            startActivity(intent);
                            break;
                    }
                }
                break;
            case R.id.iv_third:
                if (statisticsRelicPointListResponse.getData().size() >= 3) {
                    switch (status) {
                        case "relicPoint":
                            bundle.putString("relicPointId", statisticsRelicPointListResponse.getData().get(2).getTarget().getRelicPointId());
                            startActivity(getActivity(), UIRelicPointDetail.class, bundle);
                            break;
                        case "contribution":
                            bundle.putInt("pageNumber", 0);
                            startActivity(getActivity(), UIRank.class, bundle);
                            break;
                        case "photo":
                            Intent intent = new Intent();
                            intent.setClass(getActivity(), UIRelicPhotoDetail.class);
                            intent.putExtra("position", 0);
                            intent.putExtra("status", "photo");
                            intent.putExtra("relicPointId", statisticsRelicPointListResponse.getData().get(2).getTarget().getRelicPointId());
                            intent.putExtra("photoId", statisticsRelicPointListResponse.getData().get(2).getTarget().getId());
                            startActivity(intent);
                            break;
                    }
                }
                break;
        }
    }
}
