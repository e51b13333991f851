/*
 * Runs the home screen: a top-three ranking podium, the area title with a first-run guide, a
 * search box with a type filter, a three-tab header pager and a two-tab bottom pager inside a
 * nested scroll view, and popups for user actions and the area's maintainer team. The radio
 * buttons choose which ranking endpoint fills the podium. Each ranking request reuses the shared
 * pageEntInfo and filter, asks for three rows, and hands its result to setDatas. Pull-to-refresh,
 * becoming visible again, returning from request 1000 and an EventChooseEntDialog event each
 * reload parts of this state. radioNumber is shared state: the ranking choice and the header
 * arrows both write it, and it sets the header pager's page and the page opened on the rank
 * screen.
 */
package com.obvotix.antique.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obvotix.antique.R;
import com.obvotix.antique.adapter.around.SelectTypePopAdapter;
import com.obvotix.antique.adapter.around.OperationTeamAdapter;
import com.obvotix.antique.adapter.comm.MyFragmentPagerListAdapter;
import com.obvotix.antique.application.MyApplication;
import com.obvotix.antique.busEvent.EventChooseEntDialog;
import com.obvotix.antique.busEvent.EventFind;
import com.obvotix.antique.busEvent.EventHomeBottom;
import com.obvotix.antique.entity.response.antique.CreateResponse;
import com.obvotix.antique.entity.response.antique.TypeResponse;
import com.obvotix.antique.entity.response.around.OperationTeamResponse;
import com.obvotix.antique.entity.response.common.TabsResponse;
import com.obvotix.antique.entity.response.home.ChooseAddressResponse;
import com.obvotix.antique.entity.response.home.ContributionListResponse;
import com.obvotix.antique.entity.response.home.StatisticsRelicPointListResponse;
import com.obvotix.antique.entity.response.user.UserInfoResponse;
import com.obvotix.antique.entity.resquest.common.PageInfo;
import com.obvotix.antique.fragment.home.HomeBottomFragment;
import com.obvotix.antique.fragment.home.HomeHeadFragment;
import com.obvotix.antique.http.impl.AntiqueApi;
import com.obvotix.antique.http.impl.HomeApi;
import com.obvotix.antique.http.impl.UserApi;
import com.obvotix.antique.ui.around.UIUpComment;
import com.obvotix.antique.ui.around.UIUpFoot;
import com.obvotix.antique.ui.comm.ScrollViewPager;
import com.obvotix.antique.ui.comm.UIUpPhoto;
import com.obvotix.antique.ui.home.UIChooseAddress;
import com.obvotix.antique.ui.home.UIFindOne;
import com.obvotix.antique.ui.home.UIRank;
import com.obvotix.antique.ui.home.UISearch;
import com.obvotix.antique.ui.home.UISign;
import com.obvotix.antique.ui.mine.UIHomePage;
import com.obvotix.antique.util.PhotoSettingUtil;
import com.obvotix.antique.util.PopUpUtil;
import com.obvotix.antique.util.PopupUtils;
import com.obvotix.antique.util.SettingPre;
import com.obvotix.antique.util.login.LoginUtils;
import com.obvotix.baseProject.constant.UserPre;
import com.obvotix.baseProject.fragment.BaseFragment;
import com.obvotix.baseProject.http.MySubscriber;
import com.obvotix.baseProject.util.LogUtil;
import com.obvotix.baseProject.util.UIUtils;
import com.obvotix.baseProject.widget.AutoImageView;
import com.orhanobut.logger.Logger;

import de.hdodenhof.circleimageview.CircleImageView;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Listens for the ranking radio group and for quick-adapter clicks. Only the child-click callback
 * is connected, to the maintainer list in the team popup; onItemClick has an empty body.
 */
public class HomeFragment extends BaseFragment implements RadioGroup.OnCheckedChangeListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.edit_home_search)
    EditText mEditHomeSearch;
    @BindView(R.id.view_top)
    View mViewTop;
    @BindView(R.id.rb_photo)
    RadioButton mRbPhoto;
    @BindView(R.id.rb_foot)
    RadioButton mRbFoot;
    @BindView(R.id.rg_home_detail)
    RadioGroup mRgHomeDetail;
    @BindView(R.id.iv_first)
    CircleImageView mIvFirst;
    @BindView(R.id.tv_first_name)
    TextView mTvFirstName;
    @BindView(R.id.tv_first_value)
    TextView mTvFirstValue;
    @BindView(R.id.iv_second)
    com.obvotix.antique.util.CircleImageView mIvSecond;
    @BindView(R.id.tv_second_name)
    TextView mTvSecondName;
    @BindView(R.id.tv_second_value)
    TextView mTvSecondValue;
    @BindView(R.id.iv_third)
    com.obvotix.antique.util.CircleImageView mIvThird;
    @BindView(R.id.tv_third_name)
    TextView mTvThirdName;
    @BindView(R.id.tv_third_value)
    TextView mTvThirdValue;
    @BindView(R.id.ptr_main)
    PtrFrameLayout mPtrMain;
    @BindView(R.id.tv_home_type)
    TextView mTvHomeType;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    @BindView(R.id.vp_view)
    ScrollViewPager mVpView;
    @BindView(R.id.rb_sign)
    RadioButton mRbSign;
    @BindView(R.id.iv_sign)
    CircleImageView ivSign;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.iv_head_left)
    ImageView ivHeadLeft;
    @BindView(R.id.iv_head_right)
    ImageView ivHeadRight;
    @BindView(R.id.tv_small_title)
    TextView tvSmallTitle;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.guide_area)
    ImageView guideArea;
    @BindView(R.id.guide_search)
    ImageView guideSearch;
    @BindView(R.id.txt_action_title)
    TextView txtActionTitle;
    @BindView(R.id.txt_area)
    TextView txtArea;
    @BindView(R.id.iv_team)
    AutoImageView ivTeam;
    @BindView(R.id.ll_area)
    LinearLayout llArea;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.ll_guide_add)
    LinearLayout  llGuideAdd;
    @BindView(R.id.ll_guide_search)
    LinearLayout  llGuideSearch;
    /**
     * Holds the binder returned by the ButterKnife binding done in onCreateView.
     */
    Unbinder unbinder1;
    /**
     * Step counter for the first-run guide overlay: 0 shows the area hint, 1 the search hint, 2
     * the add hint, and reaching 3 hides the overlay.
     */
    int guildNumber = 0;
    /**
     * Used by getExpList, which sets page 0 and size 3 and no filters; getOperationTeam also
     * creates it lazily.
     */
    private PageInfo pageInfo;
    /**
     * Request object shared by every ranking call and by getTypeList. Each caller overwrites its
     * filters, page index and page size before sending, so it keeps whatever the last caller
     * wrote.
     */
    private PageInfo pageEntInfo;
    private PageInfo.FiltersBean mFiltersBean;
    /**
     * Filter reused by the ranking calls; each call resets it to "ent.id eq frontActiveEntId"
     * typed as Long.
     */
    private PageInfo.FiltersBean mFiltersEntBean;
    private static final int REQUEST_SEARCH = 4444;
    /**
     * Codes written by onCheckedChanged: 0 contribution, 1 relic point, 2 photo, 3 foot, 4 find, 5
     * clue, 6 exp. The header arrows overwrite it with a page index from 0 to 2, and the rank
     * screen receives it as pageNumber.
     */
    private int radioNumber = 0;
    private SelectTypePopAdapter mTypePopAdapter;
    /**
     * Backs the type popup: the server's types followed by one trailing "all" entry, so the last
     * index means no type filter. It stays empty until getTypeList succeeds.
     */
    private List<TypeResponse.DataBean> popTypeList;
    private int img1 = R.drawable.huangse_yuan;
    private int img2 = R.drawable.gray;
    /**
     * Id of the chosen type, sent to the search screen; null means all types.
     */
    private String typeId;
    private int imgSize = 18;
    /**
     * Index of the chosen row in the type popup, or -1 until the user picks one. It is forwarded
     * to the search screen.
     */
    private int typePosition = -1;
    /**
     * Both setHeadViewPage and setViewPage reassign this field, so it holds the adapter of
     * whichever pager was built last.
     */
    private MyFragmentPagerListAdapter mAdapter;
    private int REQUEST_SIGN = 222;
    private HomeBottomFragment mHomeBottomFragment;
    /**
     * Nothing in this class writes it, so it stays 0 and the bottom pager opens on its first tab.
     */
    private int pagerNumber;
    private List<ChooseAddressResponse.DataBean> mBeans = new ArrayList<>();
    private OperationTeamAdapter operationTeamAdapter;
    /**
     * The same list instance is cleared and refilled by getOperationTeam and read by the adapter
     * built in setOperationInit.
     */
    private List<OperationTeamResponse.DataBean> operationTeamResponseList = new ArrayList<>();
    /**
     * Starts as an empty response and is replaced by the result of getRelicCreate before the team
     * popup is shown.
     */
    private CreateResponse createResponse = new CreateResponse();
    private List<TabsResponse> tabsResponseList = new ArrayList<>();
    private List<TabsResponse> tabsResponseHaedList = new ArrayList<>();

    @Override
    protected void onFragmentCreate(Bundle savedInstanceState) {
        setContentView(R.layout.home_fragment);
    }

    @Override
    protected void initView(View view) {
        // Views must be bound before any listener below touches them. The EventBus registration
        // here is paired with the unregister in onDestroyView.
        ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        addRefresh(mPtrMain, null);
        LogUtil.e(BarUtils.getStatusBarHeight() + "");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        SettingPre.setCustom(true);
        //点击各种选项刷新列表
        setRadioGroup();
        popTypeList = new ArrayList<>();
        // Kept disabled until getTypeList succeeds, so the type popup cannot open over an empty
        // list.
        mTvHomeType.setEnabled(false);
        getTypeList(0);
        //默认为贡献列表
        getContributionList();
        setViewPage();
        setHeadViewPage();
        search();
        initHomeTitle();
        setHomeBottomFragmentMore();
        // The sign badge shows only while the stored flag says the user has not signed in today;
        // getData updates that flag.
        if (SettingPre.getSignedIn()) {
            ivSign.setVisibility(View.GONE);
        } else {
            ivSign.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void refresh(PtrFrameLayout frame) {
        super.refresh(frame);
        initHomeTitle();
        // Puts placeholders on the podium before the current tab's data is requested again.
        setDefaultData();
        // Replays the radio listener with the currently checked id, which reloads that tab's
        // ranking. An id of -1 (nothing checked) falls into the default branch and loads the
        // contribution ranking.
        onCheckedChanged(mRgHomeDetail, mRgHomeDetail.getCheckedRadioButtonId());
        setHeadViewPage();
        // The event built with true marks a refresh, as opposed to the no-argument event that the
        // scroll listener posts when the bottom is reached.
        EventBus.getDefault().post(new EventHomeBottom(true));
        if (mVpView == null) {
            setViewPage();
        }
        if (SettingPre.getSignedIn()) {
            ivSign.setVisibility(View.GONE);
        } else {
            ivSign.setVisibility(View.VISIBLE);
        }
        // The spinner is closed after a fixed one second, whether or not the requests above have
        // returned.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mPtrMain.refreshComplete();
            }
        }, 1000);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            // Each time the fragment is shown again, asks the pull-to-refresh layout to refresh
            // itself.
            mPtrMain.autoRefresh();
        }
    }

    public void setRadioGroup() {
        mRgHomeDetail.setOnCheckedChangeListener(this);
    }

    public void setHomeBottomFragmentMore() {
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Fires only when the scroll offset exactly equals the content height minus the
                // viewport height. Example: content 3000 px and viewport 1800 px post the event at
                // scrollY 1200.
                if (scrollY == v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight()) {
                    EventBus.getDefault().post(new EventHomeBottom());
                    // Drops focus at the bottom; any other position makes the scroll view
                    // focusable again.
                    scrollView.clearFocus();
                } else {
                    scrollView.setFocusable(true);
                }
            }
        });
    }

    /**
     * The exp ranking is sent without the enterprise filter. The podium is filled with isExp true
     * because these rows carry flat logo, nickName and exp fields.
     */
    public void getExpList() {
        if (pageInfo == null) {
            pageInfo = new PageInfo();
        }
        pageInfo.setPageIndex(0);
        pageInfo.setPageSize(3);
        HomeApi.getExpList(pageInfo)
                .subscribe(new MySubscriber<StatisticsRelicPointListResponse>() {
                    @Override
                    protected void error(int errorCode) {
                        LogUtil.e("getExpList");
                    }

                    @Override
                    protected void onSuccess(StatisticsRelicPointListResponse response) {
                        setDatas(response, true);
                    }
                });
    }

    /**
     * 我要提供的贡献排行
     */
    public void getContributionList() {
        if (pageEntInfo == null) {
            pageEntInfo = new PageInfo();
        }
        if (mFiltersEntBean == null) {
            mFiltersEntBean = new PageInfo.FiltersBean();
        }
        // Limits the ranking to the enterprise currently active in the application.
        mFiltersEntBean.setProperty("ent.id");
        mFiltersEntBean.setValue(MyApplication.frontActiveEntId);
        mFiltersEntBean.setType("eq");
        mFiltersEntBean.setValueType("Long");
        mFiltersEntBean.setEnumType(null);
        List<PageInfo.FiltersBean> beanList = new ArrayList<>();
        beanList.add(mFiltersEntBean);
        pageEntInfo.setFilters(beanList);
        pageEntInfo.setPageIndex(0);
        pageEntInfo.setPageSize(3);
        HomeApi.getContributionList(pageEntInfo)
                .subscribe(new MySubscriber<ContributionListResponse>() {
                    @Override
                    protected void error(int errorCode) {
                        LogUtil.e("getContributionList");

                    }

                    @Override
                    protected void onSuccess(ContributionListResponse response) {
                        // Converts each contribution row into the StatisticsRelicPointListResponse
                        // shape so setDatas can show it. The user's logo and nickname become the
                        // target, and the row's value is copied across.
                        StatisticsRelicPointListResponse statisticsRelicPointListResponse = new StatisticsRelicPointListResponse();
                        List<StatisticsRelicPointListResponse.DataBean> dataBeanList = new ArrayList<>();
                        for (ContributionListResponse.DataBean datum : response.getData()) {
                            StatisticsRelicPointListResponse.DataBean dataBean = new StatisticsRelicPointListResponse.DataBean();
                            StatisticsRelicPointListResponse.DataBean.TargetBean targetBean = new StatisticsRelicPointListResponse.DataBean.TargetBean();
                            targetBean.setLogo(datum.getUser().getLogo());
                            targetBean.setNickname(datum.getUser().getNickname());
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
     * 文保点贡献排行
     */
    public void getStatisticsRelicPointcList() {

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
        pageEntInfo.setPageIndex(0);
        pageEntInfo.setPageSize(3);
        // The response already has the podium shape, so it goes straight to setDatas.
        HomeApi.getStatisticsRelicPointList(pageEntInfo)
                .subscribe(new MySubscriber<StatisticsRelicPointListResponse>() {

                    @Override
                    protected void error(int errorCode) {
                        LogUtil.e("getStatisticsRelicPointcList");

                    }

                    @Override
                    protected void onSuccess(StatisticsRelicPointListResponse response) {

                        setDatas(response, false);
                    }
                });


    }

    /**
     * 图片贡献排行
     *
     * @param pageNumber
     */
    public void getStatisticsPhotoList(int pageNumber) {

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
        pageEntInfo.setPageIndex(0);
        pageEntInfo.setPageSize(3);
        // The pageNumber argument does not reach the request; the index is fixed at 0 like the
        // other rankings.
        HomeApi.getStatisticsPhotoList(pageEntInfo)
                .subscribe(new MySubscriber<StatisticsRelicPointListResponse>() {
                    @Override
                    protected void error(int errorCode) {
                        LogUtil.e("getStatisticsPhotoList");


                    }

                    @Override
                    protected void onSuccess(StatisticsRelicPointListResponse response) {
                        setDatas(response, false);
                    }
                });


    }

    /**
     * 足迹贡献排行
     *
     * @param pageNumber
     */
    public void getStatisticsFootList(int pageNumber) {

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
        pageEntInfo.setPageIndex(0);
        pageEntInfo.setPageSize(3);
        HomeApi.getStatisticsFootList(pageEntInfo)
                .subscribe(new MySubscriber<StatisticsRelicPointListResponse>() {
                    @Override
                    protected void error(int errorCode) {
                        LogUtil.e("getStatisticsFootList");

                    }

                    @Override
                    protected void onSuccess(StatisticsRelicPointListResponse response) {
                        setDatas(response, false);
                    }
                });


    }


    /**
     * 寻找贡献排行
     */
    public void getFindRankList() {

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
        pageEntInfo.setPageIndex(0);
        pageEntInfo.setPageSize(3);
        // The error callback is empty, so a failed request leaves the "--" placeholders set by
        // onCheckedChanged.
        HomeApi.getFindRankList(pageEntInfo)
                .subscribe(new MySubscriber<StatisticsRelicPointListResponse>() {
                    @Override
                    protected void error(int errorCode) {

                    }

                    @Override
                    protected void onSuccess(StatisticsRelicPointListResponse response) {
                        setDatas(response, false);
                    }
                });


    }

    /**
     * 提供线索贡献排行
     */
    public void getClueRankList(int pageNumber) {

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
        pageEntInfo.setPageIndex(0);
        pageEntInfo.setPageSize(3);
        // A failed request here also leaves the placeholders, because the error callback does
        // nothing.
        HomeApi.getClueRankList(pageEntInfo)
                .subscribe(new MySubscriber<StatisticsRelicPointListResponse>() {
                    @Override
                    protected void error(int errorCode) {

                    }

                    @Override
                    protected void onSuccess(StatisticsRelicPointListResponse response) {
                        setDatas(response, false);
                    }
                });


    }

    /**
     * 默认数据
     */
    public void setDefaultData() {
        // Same reset as the start of onCheckedChanged: default avatar and "--" in all three podium
        // slots.
        mIvFirst.setImageResource(R.drawable.my_default);
        mTvFirstName.setText("--");
        mTvFirstValue.setText("--");
        mIvSecond.setImageResource(R.drawable.my_default);
        mTvSecondName.setText("--");
        mTvSecondValue.setText("--");
        mIvThird.setImageResource(R.drawable.my_default);
        mTvThirdName.setText("--");
        mTvThirdValue.setText("--");
    }

    @SuppressLint("SetTextI18n")
    public void setDatas(StatisticsRelicPointListResponse datas, boolean isExp) {
        // Only indices 0 to 2 are drawn and later rows are ignored. With fewer than three rows,
        // the remaining slots keep their placeholders, and an empty list changes nothing.
        for (int x = 0; x < datas.getData().size(); x++) {
            if (isExp) {
                // For exp rows this rewrites the response in place: it builds a target from the
                // flat logo and nickName and copies exp into value, so the shared code below can
                // read every row the same way.
                StatisticsRelicPointListResponse.DataBean.TargetBean targetBean = new StatisticsRelicPointListResponse.DataBean.TargetBean();
                datas.getData().get(x).setTarget(targetBean);
                datas.getData().get(x).setValue(datas.getData().get(x).getExp());
                datas.getData().get(x).getTarget().setLogo(datas.getData().get(x).getLogo());
                datas.getData().get(x).getTarget().setNickname(datas.getData().get(x).getNickName());
            }

            if (x == 0) {
                // An empty or null logo shows the default avatar. Otherwise PhotoSettingUtil loads
                // it at size 200 with the default as fallback.
                if (TextUtils.isEmpty(datas.getData().get(x).getTarget().getLogo())) {
                    mIvFirst.setImageResource(R.drawable.my_default);
                } else {
                    PhotoSettingUtil.photoSetting(getActivity(), 200, mIvFirst, datas.getData().get(x).getTarget().getLogo(), R.drawable.my_default, false);

                }
                mTvFirstName.setText(datas.getData().get(x).getTarget().getNickname());
                // Concatenation turns the number into text. A bare int would call the
                // setText(resource id) overload instead.
                mTvFirstValue.setText(datas.getData().get(x).getValue() + "");
            } else if (x == 1) {
                if (TextUtils.isEmpty(datas.getData().get(x).getTarget().getLogo())) {
                    mIvSecond.setImageResource(R.drawable.my_default);
                } else {
                    PhotoSettingUtil.photoSetting(getActivity(), 200, mIvSecond, datas.getData().get(x).getTarget().getLogo(), R.drawable.my_default, false);

                }
                mTvSecondName.setText(datas.getData().get(x).getTarget().getNickname());
                mTvSecondValue.setText(datas.getData().get(x).getValue() + "");
            } else if (x == 2) {
                if (TextUtils.isEmpty(datas.getData().get(x).getTarget().getLogo())) {
                    mIvThird.setImageResource(R.drawable.my_default);
                } else {
                    PhotoSettingUtil.photoSetting(getActivity(), 200, mIvThird, datas.getData().get(x).getTarget().getLogo(), R.drawable.my_default, false);

                }
                mTvThirdName.setText(datas.getData().get(x).getTarget().getNickname());
                mTvThirdValue.setText(datas.getData().get(x).getValue() + "");
            }
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register in initView; both run again whenever the view is recreated.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Clears the podium first so the previous tab's leaders never show under the newly chosen
        // tab while the request is in flight.
        mIvFirst.setImageResource(R.drawable.my_default);
        mTvFirstName.setText("--");
        mTvFirstValue.setText("--");
        mIvSecond.setImageResource(R.drawable.my_default);
        mTvSecondName.setText("--");
        mTvSecondValue.setText("--");
        mIvThird.setImageResource(R.drawable.my_default);
        mTvThirdName.setText("--");
        mTvThirdValue.setText("--");
        // Example: choosing rb_photo requests the photo ranking and sets radioNumber to 2, so
        // tapping the rank row then opens UIRank with pageNumber 2.
        switch (checkedId) {
            case R.id.rb_photo:
                //图片贡献排行
                getStatisticsPhotoList(0);
                radioNumber = 2;
                break;
            case R.id.rb_foot:
                //获取足迹贡献排行
                getStatisticsFootList(0);
                radioNumber = 3;


                break;
            case R.id.rb_contribution:
                //我要提供
                radioNumber = 0;
                getContributionList();

                break;
            //活跃积分排行
            case R.id.rb_exp:
                radioNumber = 6;

                getExpList();

                break;
            case R.id.rb_clue:
                //提供线索贡献排行
                getClueRankList(0);
                radioNumber = 5;

                break;
            //文保点贡献排行
            case R.id.rb_sign:

                getStatisticsRelicPointcList();
                radioNumber = 1;
                break;

            case R.id.rb_find:
                //寻找贡献排行
                getFindRankList();
                radioNumber = 4;

                break;
            // Reached for any other id, such as -1 when nothing is checked, and behaves like the
            // contribution tab.
            default:
                radioNumber = 0;

                getContributionList();

                break;
        }

    }

    /**
     * 搜索
     */
    public void search() {
        //键盘搜索
        mEditHomeSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Reacts only to the key-down of Enter, so one key press opens the search screen
                // once. The current type id, name, position and keywords go with it.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    Bundle bundle = new Bundle();
                    bundle.putString("typeId", typeId);
                    bundle.putString("typeName", mTvHomeType.getText().toString().trim());
                    bundle.putInt("typePosition", typePosition);
                    bundle.putString("keywords", mEditHomeSearch.getText().toString().trim());
                    startActivityForResult(getActivity(), UISearch.class, REQUEST_SEARCH, bundle);
                    KeyboardUtils.hideSoftInput(mEditHomeSearch);
                }
                // Returning false lets the EditText go on handling the key.
                return false;
            }
        });

        mEditHomeSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear icon shows only while the box holds non-blank text.
                if (TextUtils.isEmpty(s.toString().trim())) {
                    ivDelete.setVisibility(View.GONE);
                } else {
                    ivDelete.setVisibility(View.VISIBLE);
                }

            }
        });
    }

    @OnClick({R.id.ll_home_rank, R.id.iv_provide_clues, R.id.tv_home_search, R.id.tv_home_type, R.id.iv_delete, R.id.iv_head_left, R.id.iv_head_right, R.id.ll_guide_search})
    public void onViewClicked(View view) {
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            //删除
            case R.id.iv_delete:
                // Setting empty text fires afterTextChanged, which hides this icon.
                mEditHomeSearch.setText("");
                break;
            case R.id.iv_head_left:
                // The arrows step from the pager's current page, store the result in radioNumber
                // and clamp it to 0..2, the three head tabs.
                radioNumber = viewPager.getCurrentItem() - 1;
                if (radioNumber < 0) {
                    radioNumber = 0;
                }
                viewPager.setCurrentItem(radioNumber);
                break;
            case R.id.iv_head_right:
                // Example: from page 1 a right tap gives 2; from page 2 it gives 3, which is
                // clamped back to 2.
                radioNumber = viewPager.getCurrentItem() + 1;
                if (radioNumber > 2) {
                    radioNumber = 2;
                }
                viewPager.setCurrentItem(radioNumber);
                break;
            case R.id.ll_home_rank:
                if (!UIUtils.isFastDoubleClick()) {
                    // Sends whichever value last wrote radioNumber: the ranking choice or a header
                    // arrow.
                    bundle.putInt("pageNumber", radioNumber);
                    startActivity(getActivity(), UIRank.class, bundle);
                }
                break;
            case R.id.iv_provide_clues:
                if (!UIUtils.isFastDoubleClick()) {
                    // For a logged-in user, refreshes the signed-in flag in the background. The
                    // popup opens right away, so its sign label reads the flag as it was stored
                    // before this request returns.
                    if(!TextUtils.isEmpty(UserPre.getToken())){
                        getData();
                    }
                    showPopHome(mViewTop);

                }
                break;
            case R.id.tv_home_search:
                if (!UIUtils.isFastDoubleClick()) {
                    bundle.putString("typeId", typeId);
                    bundle.putString("typeName", mTvHomeType.getText().toString().trim());
                    bundle.putInt("typePosition", typePosition);
                    bundle.putString("keywords", mEditHomeSearch.getText().toString().trim());
                    startActivityForResult(getActivity(), UISearch.class, REQUEST_SEARCH, bundle);
                }
                break;
            case R.id.tv_home_type:
                if (!UIUtils.isFastDoubleClick()) {
                    //显示
                    showTypePop(mTvHomeType);
                }
                break;
            case R.id.ll_guide_search:
                //首页引导，每次点击进入下一步，第三次点击后关闭
                guildNumber++;

                // Trace: the first three taps set the counter to 1, 2 and 3. At 3, with the guide
                // visible, the guide is hidden, the first-guide setting is turned off and the
                // counter goes back to 0.
                if(llGuideSearch.getVisibility()==View.VISIBLE){
                    if(guildNumber==3){
                        llGuideSearch.setVisibility(View.GONE);
                        SettingPre.setFirstGuideHome(false);
                        guildNumber=0;
                    }
                }

                // Counter values above 2 match no case and leave the three hint views unchanged.
                switch (guildNumber) {
                    case 0:
                        guideArea.setVisibility(View.VISIBLE);
                        guideSearch.setVisibility(View.GONE);
                        llGuideAdd.setVisibility(View.GONE);
                        break;
                    case 1:
                        guideArea.setVisibility(View.GONE);
                        guideSearch.setVisibility(View.VISIBLE);
                        llGuideAdd.setVisibility(View.GONE);

                        break;
                    case 2:
                        guideArea.setVisibility(View.GONE);
                        guideSearch.setVisibility(View.GONE);
                        llGuideAdd.setVisibility(View.VISIBLE);


                        break;
                }
                break;
        }
    }

    /**
     * Stores whether the user has signed in today; errors are ignored and the stored flag keeps
     * its previous value.
     */
    public void getData() {
        UserApi.getUserInfo().subscribe(new MySubscriber<UserInfoResponse>() {
            @Override
            protected void error(int errorCode) {

            }

            @Override
            protected void onSuccess(UserInfoResponse response) {
                SettingPre.setSignedIn(response.getData().isIsTodaySignedIn());
            }
        });

    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    }


    /**
     * Action sheet anchored to mViewTop. Except for share and close, each action sends a user
     * without a token to login, and every action dismisses the sheet.
     */
    private void showPopHome(View showView) {
        View view = UIUtils.inflate(R.layout.pop_home_fragment_type);
        final PopupWindow finalPopupWindow = PopupUtils.showPopupParent(showView, getActivity(), view);
        TextView tvUpPhoto = (TextView) view.findViewById(R.id.tv_up_photo);
        TextView tvUpFoot = (TextView) view.findViewById(R.id.tv_up_foot);
        TextView tvComment = (TextView) view.findViewById(R.id.tv_comment);
        TextView tvSign = (TextView) view.findViewById(R.id.tv_sign);
        ImageView ivSign = (ImageView) view.findViewById(R.id.iv_sign);
        TextView tvShare = (TextView) view.findViewById(R.id.tv_share);
        TextView tvFind = (TextView) view.findViewById(R.id.tv_find); // 寻找一遍
        ImageView ivHomeDelete = (ImageView) view.findViewById(R.id.iv_home_close);
        LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.ll_bottom);
        // The sign label and its dot follow the stored flag at the moment the sheet opens.
        if (SettingPre.getSignedIn()) {
            tvSign.setText("已签到");
            ivSign.setVisibility(View.GONE);
        } else {
            tvSign.setText("签到");
            ivSign.setVisibility(View.VISIBLE);
        }
        //点击空白处消失
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (finalPopupWindow.isShowing()) {
                    finalPopupWindow.dismiss();
                }
            }
        });
        //上传图片
        tvUpPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finalPopupWindow.dismiss();
                if (TextUtils.isEmpty(UserPre.getToken())) {
                    LoginUtils.Login(getActivity());
                } else {
                    startActivity(getActivity(), UIUpPhoto.class);
                }
            }
        });

        //上传足迹
        tvUpFoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finalPopupWindow.dismiss();
                if (TextUtils.isEmpty(UserPre.getToken())) {
                    LoginUtils.Login(getActivity());
                } else {
                    startActivity(getActivity(), UIUpFoot.class);
                }
            }
        });
        //纠错评论
        tvComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finalPopupWindow.dismiss();
                if (TextUtils.isEmpty(UserPre.getToken())) {
                    LoginUtils.Login(getActivity());
                } else {
                    // Comment upload uses request 1000, so onActivityResult runs the same full
                    // reload as for the area chooser.
                    startActivityForResult(getActivity(), UIUpComment.class, 1000);
                }
            }
        });

        //签到
        tvSign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finalPopupWindow.dismiss();
                if (TextUtils.isEmpty(UserPre.getToken())) {
                    LoginUtils.Login(getActivity());
                } else {
                    // A user who has already signed in gets a toast; otherwise UISign opens.
                    if (SettingPre.getSignedIn()) {
                        //提示签到完成
                        showToast("今日已经签到过了~");
                    } else {
                        startActivity(getActivity(), UISign.class);
                        finalPopupWindow.dismiss();
                    }

                }
            }
        });

        //分享
        tvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finalPopupWindow.dismiss();
                String description = "欢迎下载华夏古迹图客户端，关注身边文物古迹，守护华夏历史文化！";
                String url = "https://h5.heritage-app.example/appShare";
                // Shares the fixed app link and description through PopUpUtil with an empty second
                // argument; no login is needed.
                PopUpUtil.shareWeChat(url, "", getActivity(), description, true);
            }
        });
        tvFind.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A user without a token goes through LoginFind, which takes no activity argument.
                // A logged-in user opens UIFindOne with request 343.
                if (TextUtils.isEmpty(UserPre.getToken())) {
                    LoginUtils.LoginFind();
                    finalPopupWindow.dismiss();
                } else {
                    finalPopupWindow.dismiss();
                    startActivityForResult(getActivity(), UIFindOne.class, 343);
                }

            }
        });

        //关闭
        ivHomeDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finalPopupWindow.dismiss();
            }
        });

    }

    /**
     * 类型列表
     *
     * @param pageNum
     */
    public void getTypeList(int pageNum) {
        // Uses its own filter bean but the shared pageEntInfo, so the page size stays at 10 until
        // the next ranking call sets it back to 3.
        if (pageEntInfo == null) {
            pageEntInfo = new PageInfo();
        }

        if (mFiltersBean == null) {
            mFiltersBean = new PageInfo.FiltersBean();
        }
        List<PageInfo.FiltersBean> beanList = new ArrayList<>();
        mFiltersBean.setProperty("ent.id");
        mFiltersBean.setValue(MyApplication.frontActiveEntId);
        mFiltersBean.setType("eq");
        mFiltersBean.setValueType("Long");
        mFiltersBean.setEnumType(null);
        beanList.add(mFiltersBean);
        pageEntInfo.setFilters(beanList);
        pageEntInfo.setPageIndex(pageNum);
        pageEntInfo.setPageSize(10);
        AntiqueApi.getRelicType(pageEntInfo)
                .subscribe(new MySubscriber<TypeResponse>() {
                    @Override
                    protected void error(int errorCode) {

                    }

                    @Override
                    protected void onSuccess(TypeResponse response) {
                        // Clearing first keeps repeated loads from piling up duplicates. The "all"
                        // entry always goes last, then the type selector is enabled.
                        popTypeList.clear();
                        popTypeList.addAll(response.getData());
                        popTypeList.add(new TypeResponse.DataBean("全部", true));
                        mTvHomeType.setEnabled(true);
                        // When the server reports zero types, the base class shows its empty-state
                        // view.
                        if (response.getTotal() == 0) {
                            addEmptyView(R.drawable.kongzhuangtai, "");
                        }
                    }
                });
    }

    private void showTypePop(View showView) {
        View view = UIUtils.inflate(R.layout.pop_list);
        final PopupWindow finalPopupWindow = PopupUtils.showPopup(showView, getActivity(), view);
        RecyclerView rvDeciceType = (RecyclerView) view.findViewById(R.id.rv_device_type);
        // A new adapter is built on every opening, but over the same popTypeList, so the selection
        // flags stored on the items carry over between openings.
        mTypePopAdapter = new SelectTypePopAdapter(popTypeList);
        rvDeciceType.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvDeciceType.setAdapter(mTypePopAdapter);
        //点击空白处消失
        view.findViewById(R.id.view_bottom).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finalPopupWindow.dismiss();
            }
        });
        mTypePopAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                finalPopupWindow.dismiss();
                // Single choice: the tapped row is marked selected and every other row is cleared.
                for (int i = 0; i < mTypePopAdapter.getData().size(); i++) {
                    if (i == position) {
                        mTypePopAdapter.getItem(position).setSelect(true);
                    } else {
                        mTypePopAdapter.getItem(i).setSelect(false);
                    }
                }
                // Example: with 5 server types the list holds 6 rows, and tapping position 5 picks
                // "all", which clears typeId.
                if (position == popTypeList.size() - 1) {
                    typeId = null;
                    mTvHomeType.setText("全部");
                } else {
                    typeId = mTypePopAdapter.getItem(position).getId();
                    mTvHomeType.setText(mTypePopAdapter.getItem(position).getName());
                }
                typePosition = position;
            }
        });

    }

    /**
     * 加载从头部滑动的Fragment
     */
    private void setHeadViewPage() {
        // Builds three HomeHeadFragment pages under the child fragment manager, one per tab keyed
        // relicPoint, photo and contribution. A fresh set is created on every call.
        List<Fragment> content = new ArrayList<>();
        tabsResponseHaedList.clear();
        tabsResponseHaedList.add(new TabsResponse("文保点", "", "relicPoint"));
        tabsResponseHaedList.add(new TabsResponse("图片", "", "photo"));
        tabsResponseHaedList.add(new TabsResponse("贡献", "", "contribution"));

        for (int i = 0; i < tabsResponseHaedList.size(); i++) {
            content.add(new HomeHeadFragment());
        }


        mAdapter = new MyFragmentPagerListAdapter(getChildFragmentManager(), content, tabsResponseHaedList);
        viewPager.setAdapter(mAdapter);
        // The offscreen limit equals the page count, so all three pages stay alive.
        viewPager.setOffscreenPageLimit(mAdapter.getCount());
        // Opens on radioNumber, the same field the ranking tabs and header arrows write.
        viewPager.setCurrentItem(radioNumber);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onPageSelected(int position) {
                // Hides the left arrow on the first page and the right arrow on the last, matching
                // the clamping in onViewClicked.
                if (position == 0) {
                    ivHeadLeft.setVisibility(View.GONE);
                    ivHeadRight.setVisibility(View.VISIBLE);
                } else if (position == 2) {
                    ivHeadRight.setVisibility(View.GONE);
                    ivHeadLeft.setVisibility(View.VISIBLE);
                } else {
                    ivHeadLeft.setVisibility(View.VISIBLE);
                    ivHeadRight.setVisibility(View.VISIBLE);
                }
                // The small title is set only from this callback, in parentheses around the
                // selected tab's name.
                tvSmallTitle.setText("(" + tabsResponseHaedList.get(position).getName() + ")");

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    /**
     * 加载从底部上滑的Fragment
     */
    private void setViewPage() {
        // Builds two HomeBottomFragment feed pages with their tab titles.
        List<Fragment> content = new ArrayList<>();
        tabsResponseList.clear();
        tabsResponseList.add(new TabsResponse("动态"));
        tabsResponseList.add(new TabsResponse("资讯"));

        for (int i = 0; i < tabsResponseList.size(); i++) {
            content.add(new HomeBottomFragment());
        }

        mAdapter = new MyFragmentPagerListAdapter(getChildFragmentManager(), content, tabsResponseList);
        mVpView.setAdapter(mAdapter);
        mVpView.setOffscreenPageLimit(mAdapter.getCount());
        mVpView.setCurrentItem(pagerNumber);
        mVpView.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // On each page change, asks for a new layout pass and scrolls the outer scroll
                // view back to the top.
                mVpView.requestLayout();
                scrollView.scrollTo(0, 0);
                scrollView.setFocusable(true);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result that comes back without an Intent is ignored entirely, including request
        // 1000.
        if (data == null) {
            return;
        }
        if (requestCode == REQUEST_SEARCH) {
            scrollView.scrollTo(0, 0);
        }
        // Request 1000 is used both by the area chooser and by comment upload. Either result
        // rebuilds the whole screen: podium reloaded, title, type list and both pagers.
        if(requestCode== 1000){
            scrollView.scrollTo(0, 0);
            setDefaultData();
            onCheckedChanged(mRgHomeDetail, mRgHomeDetail.getCheckedRadioButtonId());
            initHomeTitle();
            getTypeList(0);
            setHeadViewPage();
            setViewPage();
            Logger.i(resultCode+"");
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base class inflates the view; binding it here as well stores the unbinder in
        // unbinder1.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder1 = ButterKnife.bind(this, rootView);
        return rootView;
    }

    private void initHomeTitle() {
        // Shows the area name stored by the settings.
        txtArea.setText(SettingPre.getArea());
        // The guide stays visible only while the first-guide setting is on. Every call returns it
        // to the area hint, but guildNumber keeps its value.
        if(SettingPre.isFirstGuideHome()){
            llGuideSearch.setVisibility(View.VISIBLE);
        }else{
            llGuideSearch.setVisibility(View.GONE);
        }
        guideArea.setVisibility(View.VISIBLE);
        guideSearch.setVisibility(View.GONE);
        llGuideAdd.setVisibility(View.GONE);

        txtActionTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Brings the guide back when isFastDoubleClick reports a quick repeat tap on the
                // title.
                if(UIUtils.isFastDoubleClick()){
                    llGuideSearch.setVisibility(View.VISIBLE);
                }
            }
        });
        //选择地区
        llArea.setOnClickListener(v -> {
            if (!UIUtils.isFastDoubleClick()) {

                final Bundle bundle = new Bundle();
                // The area row and the title both open UIChooseAddress with the same status and
                // request 1000.
                bundle.putString("status", "noRefreshMap");
                startActivityForResult(getActivity(), UIChooseAddress.class, 1000,bundle);

            }

        });

        llTitle.setOnClickListener(v -> {
            if (!UIUtils.isFastDoubleClick()) {
                Bundle bundle = new Bundle();
                bundle.putString("status", "noRefreshMap");
                startActivityForResult(getActivity(), UIChooseAddress.class, 1000,bundle);
            }
        });

        // The team icon starts a chain: getRelicCreate, then getOperationTeam, then showLegendPop.
        ivTeam.setOnClickListener((v) -> {
            getRelicCreate();
        });


    }

    private void showLegendPop(View showView) {
        View view = UIUtils.inflate(R.layout.pop_home_fragment_team);
        final PopupWindow popupWindow = PopupUtils.showPopup(showView, getActivity(), view);
        LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.ll_around);
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.rv_operation_pop);

        // The maintainer list is bound before the null check below, so it appears even when there
        // is no creator data.
        setOperationInit(recyclerView);
        ImageView ivLead = (ImageView) view.findViewById(R.id.iv_lead);
        if (createResponse == null) {
            return;
        }

        // Loads the creator's logo with an image-resize query asking for a width of 200.
        Glide.with(getActivity()).load(createResponse.getData().getLogo() + "?x-oss-process=image/resize,w_200,limit_0").into(ivLead);

        ivLead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                Bundle bundle = new Bundle();
                bundle.putString("userId", createResponse.getData().getId());
                startActivity(getActivity(), UIHomePage.class, bundle);

            }
        });
        ((TextView) view.findViewById(R.id.tv_lead)).setText(createResponse.getData().getNickname());
        // Styles the lead title with a green background and green text.
        TextView tvLeadTitle = (TextView) view.findViewById(R.id.tv_lead_title);
        tvLeadTitle.setBackgroundResource(R.drawable.shape_green_corn_bg);
        tvLeadTitle.setTextColor(getResources().getColor(R.color.ui_green_login));


    }

    public void getRelicCreate() {
        // Requests the creator for the stored area id. The team is fetched only after this
        // succeeds, so the popup always sees the new createResponse; on error no popup opens.
        AntiqueApi.getRelicCreate(SettingPre.getAreaId()).subscribe(new MySubscriber<CreateResponse>() {
            @Override
            protected void error(int errorCode) {
                LogUtil.e("getRelicCreate");
            }

            @Override
            protected void onSuccess(CreateResponse response) {
                createResponse = response;
                getOperationTeam();
            }
        });
    }


    public void getOperationTeam() {
        if (pageInfo == null) {
            pageInfo = new PageInfo();
        }
        AntiqueApi.getRelicMaintainerList(null, SettingPre.getAreaId()).subscribe(new MySubscriber<OperationTeamResponse>() {
            @Override
            protected void error(int errorCode) {
                // On failure the raw error code is shown as a toast.
                showToast(errorCode + "");
            }

            @Override
            protected void onSuccess(OperationTeamResponse response) {

                Logger.e(response.getData().size() + "");
                operationTeamResponseList.clear();
                operationTeamResponseList.addAll(response.getData());
                // The popup opens only after the list has been refilled, so the new adapter shows
                // the fresh data.
                showLegendPop(mViewTop);
            }
        });
    }

    public void setOperationInit(RecyclerView rv) {
        // A new adapter is built for each popup over the shared list, and its child clicks are
        // routed to onItemChildClick.
        operationTeamAdapter = new OperationTeamAdapter(operationTeamResponseList);
        rv.setLayoutManager(new LinearLayoutManager(getActivity()));
        rv.setAdapter(operationTeamAdapter);
        operationTeamAdapter.notifyDataSetChanged();
        operationTeamAdapter.setOnItemChildClickListener(this);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        Bundle bundle = new Bundle();
        // Opens the profile of the maintainer at the clicked position, using the adapter's current
        // data.
        bundle.putString("userId", operationTeamAdapter.getData().get(position).getId());
        startActivity(getActivity(), UIHomePage.class, bundle);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventChooseEntDialog(EventChooseEntDialog event) {
        // Switches to the contribution tab, then reruns initData to reload the type list, the
        // pagers, the title and the sign badge. initData also loads the contribution ranking, so
        // that ranking loads even when the tab was already checked.
        mRgHomeDetail.check(R.id.rb_contribution);
        initData(null);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventAllUp(EventFind event) {
        // Opens UIFindOne with request 343, the same as the find action in the action sheet.
        startActivityForResult(getActivity(), UIFindOne.class, 343);
    }
}
