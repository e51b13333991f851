/*
 * Shows another user's profile page for the user id passed in the launching intent. Header data
 * and three counters come from two independent server requests, and three fragments for that same
 * user sit in a view pager inside a nested scroll view. The outer scroll view owns scrolling, so
 * reaching its bottom is detected here and turned into an event bus post naming the visible page,
 * letting that page load more. Views must be bound before initData runs. userId must be read
 * before the requests and the fragments are created, since all of them receive it.
 */
package com.obvotix.antique.ui.mine;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.obvotix.antique.Enums.EnumHomepage;
import com.obvotix.antique.R;
import com.obvotix.antique.adapter.comm.MyFragmentPagerAdapter;
import com.obvotix.antique.application.MyBaseActivity;
import com.obvotix.antique.busEvent.EventHomepage;
import com.obvotix.antique.entity.response.user.UserInfoResponse;
import com.obvotix.antique.entity.response.user.UserInfoStatisticsResponse;
import com.obvotix.antique.fragment.home.HomePageFootFragment;
import com.obvotix.antique.fragment.home.HomePageRelicPhotoFragment;
import com.obvotix.antique.fragment.home.HomePageRelicPointFragment;
import com.obvotix.antique.http.impl.UserApi;
import com.obvotix.antique.ui.comm.ScrollViewPager;
import com.obvotix.antique.util.SettingPre;
import com.obvotix.baseProject.http.MySubscriber;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class UIHomePage extends MyBaseActivity {
    @BindView(R.id.iv_user_header)
    CircleImageView mIvUserHeader;
    @BindView(R.id.tv_realName)
    TextView mTvRealName;
    @BindView(R.id.tv_introduction)
    TextView mTvIntroduction;

    @BindView(R.id.tv_mine_photo)
    TextView mTvMinePhoto;
    @BindView(R.id.tv_mine_sign)
    TextView mTvMineSign;
    @BindView(R.id.tv_mine_foot)
    TextView mTvMineFoot;
    @BindView(R.id.tv_point)
    TextView mTvPoint;

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_exp)
    TextView tvExp;
    @BindView(R.id.vp_view)
    ScrollViewPager mVpView;
    @BindView(R.id.tabs)
    TabLayout mTabLayout;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    /**
     * Tab titles added by initTabLayout; the list starts empty and gains three entries on each
     * initData call.
     */
    private List<String> mTitleList = new ArrayList<>();
    @BindView(R.id.ll_expLog)
    LinearLayout llExpLog;

    /**
     * Id of the profile being shown, taken from the "userId" intent extra and null if that extra
     * is absent. It is passed as-is to both requests, the three fragments and the log screen.
     */
    private String userId;

    @Override
    protected void initView() {
        setContentView(R.layout.ui_home_page);
        // Binding must follow setContentView, or the required views are not found in the layout.
        ButterKnife.bind(this);
        initTitle("个人主页");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        userId = getIntent().getStringExtra("userId");
        getDataPersonSomeone(userId);
        getUserInfoStatisticsSomeone(userId);
        // Tabs are built before setViewPage links the tab layout to the pager.
        initTabLayout();
        setViewPage();
        setLoadMore();

        // Opens the points and experience log for the same user, forwarding userId under the key
        // UILogExp reads.
        llExpLog.setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString("userId", userId);
            startActivity(this, UILogExp.class, bundle);

        });
    }

    /**
     * 初始化TabLayout
     */
    private void initTabLayout() {
        mTitleList.add("文保点");
        mTitleList.add("图片");
        mTitleList.add("足迹");

        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        for (String name : mTitleList) {
            mTabLayout.addTab(mTabLayout.newTab().setText(name));
        }
    }

    /**
     * 设置ViewPage
     */
    private void setViewPage() {
        String[] mTitles = {"文保点", "图片", "足迹"};
        List<Fragment> mFragmentList = new ArrayList<>();

        // This order fixes the page positions at 0, 1 and 2, which the switch in setLoadMore
        // relies on. Reordering the pages here requires reordering those cases.
        mFragmentList.add(HomePageRelicPointFragment.getInstance("sign", userId));
        mFragmentList.add(HomePageRelicPhotoFragment.getInstance("photo", userId));
        mFragmentList.add(HomePageFootFragment.getInstance("foot", userId));
        MyFragmentPagerAdapter mAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), mTitles, mFragmentList);
        mVpView.setAdapter(mAdapter);
        // A limit equal to the page count (3) keeps every fragment alive, so switching tabs does
        // not recreate them or drop their loaded lists.
        mVpView.setOffscreenPageLimit(mAdapter.getCount());
        mVpView.setCurrentItem(0);
        mTabLayout.setupWithViewPager(mVpView);

        mVpView.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // After a page change the pager is laid out again and the outer scroll view
                // returns to the top. The newly shown page then starts at its first item rather
                // than at the previous page's scroll offset.
                mVpView.requestLayout();
                scrollView.scrollTo(0, 0);
                scrollView.setFocusable(true);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    /**
     * 个人主页信息
     */
    public void getDataPersonSomeone(String userId) {
        // Failures are ignored, so on error the header keeps whatever the layout shows.
        UserApi.getUserInfoSomeone(userId)
                .subscribe(new MySubscriber<UserInfoResponse>() {

                    @Override
                    protected void error(int errorCode) {

                    }

                    @SuppressLint("SetTextI18n")
                    @Override
                    protected void onSuccess(UserInfoResponse response) {
                        // When the logo is empty or null, no image request is made and the
                        // layout's default header image stays.
                        if (!TextUtils.isEmpty(response.getData().getLogo())) {
                            // The appended query asks the image server for a copy resized to 200
                            // pixels wide instead of the full-size file.
                            String limit = response.getData().getLogo() + "?x-oss-process=image/resize,w_200,limit_0";
                            // A SimpleTarget receives the loaded drawable and sets it on the
                            // circular image view itself.
                            Glide.with(UIHomePage.this).load(limit).into(new SimpleTarget<GlideDrawable>() {
                                @Override
                                public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                                    mIvUserHeader.setImageDrawable(resource);
                                }
                            });
                        }
                        tvTitle.setText(response.getData().getTitle());
                        tvExp.setText("经验值: " + response.getData().getExp());
                        mTvPoint.setText("积分: " + response.getData().getPoint());
                        // An empty or null description falls back to a fixed placeholder text.
                        mTvIntroduction.setText(TextUtils.isEmpty(response.getData().getDescription()) ? "暂无简介" : response.getData().getDescription());
                        mTvRealName.setText(response.getData().getNickname());
                    }
                });
    }

    /**
     * 个人主页统计信息
     */
    public void getUserInfoStatisticsSomeone(String userId) {
        // The area id saved in SettingPre is sent along with the user id, so the counts are
        // requested for that stored area.
        UserApi.getUserInfoStatisticsSomeone(userId, SettingPre.getAreaId())
                .subscribe(new MySubscriber<UserInfoStatisticsResponse>() {

                    @Override
                    protected void error(int errorCode) {
                    }

                    @SuppressLint("SetTextI18n")
                    @Override
                    protected void onSuccess(UserInfoStatisticsResponse response) {
                        // Appending "" turns each numeric count into its decimal string, so 12
                        // becomes "12". Passing an int straight to setText would be read as a
                        // string resource id.
                        mTvMineFoot.setText(response.getData().getCreateFootprintCount() + "");
                        mTvMinePhoto.setText(response.getData().getPhotoChosenInGalleryCount() + "");
                        mTvMineSign.setText(response.getData().getCreateRelicPointCount() + "");
                    }
                });
    }

    /**
     * 滑动底部加载数据
     */
    public void setLoadMore() {
        // The child's measured height minus the scroll view's own height is the largest possible
        // offset. For example, content of 3000 px in an 1800 px view gives 1200, so the bottom
        // branch runs only when scrollY equals exactly that value.
        scrollView.setOnScrollChangeListener((NestedScrollView.OnScrollChangeListener) (v, scrollX, scrollY, oldScrollX, oldScrollY) -> {
            //判断view是否滑到底
            if (scrollY == ((v.getChildAt(0).getMeasuredHeight()) - v.getMeasuredHeight())) {
                //获取当前页的position
                int vpPosition = mVpView.getCurrentItem();
                // Positions match the fragment order in setViewPage; any other position posts
                // nothing.
                switch (vpPosition) {
                    case 0:
                        EventBus.getDefault().post(new EventHomepage(EnumHomepage.relicPoint));
                        break;
                    case 1:
                        EventBus.getDefault().post(new EventHomepage(EnumHomepage.photo));
                        break;
                    case 2:
                        EventBus.getDefault().post(new EventHomepage(EnumHomepage.foot));
                        break;
                }
                scrollView.clearFocus();
            } else {
                scrollView.setFocusable(true);
            }

        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Binds the annotated fields once the superclass's onCreate has run.
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
