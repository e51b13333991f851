/*
 * Shows a user's points log and experience log as two tabs. The title bar's icon opens a popup
 * explaining the rules for whichever tab is selected. A tab listener tracks the selected index in
 * viewPagerPosition; the icon uses it to pick which rule list to fetch, and the popup uses it
 * again for its heading. Both rule requests write into the same expList, which the popup's adapter
 * reads, and both share one lazily created PageInfo.
 */
package com.obvotix.antique.ui.mine;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obvotix.antique.R;
import com.obvotix.antique.adapter.comm.MyFragmentPagerListAdapter;
import com.obvotix.antique.adapter.mine.MyExpResultListAdapter;
import com.obvotix.antique.application.MyBaseActivity;
import com.obvotix.antique.entity.response.common.TabsResponse;
import com.obvotix.antique.entity.response.user.ExpListResultResponse;
import com.obvotix.antique.entity.resquest.common.PageInfo;
import com.obvotix.antique.fragment.mine.MyExpFragment;
import com.obvotix.antique.fragment.mine.MyLogFragment;
import com.obvotix.antique.http.impl.UserApi;
import com.obvotix.antique.ui.comm.NoScrollViewPager;
import com.obvotix.antique.util.PopupUtils;
import com.obvotix.baseProject.http.MySubscriber;
import com.obvotix.baseProject.util.UIUtils;
import com.obvotix.baseProject.widget.AutoImageView;

import java.util.ArrayList;
import java.util.List;

public class UILogExp extends MyBaseActivity {
    @BindView(R.id.tabs)
    TabLayout mTabLayout;
    @BindView(R.id.vp_view)
    NoScrollViewPager mViewPager;
    @BindView(R.id.img_right)
    AutoImageView imgRight;


    /**
     * Index of the selected tab: 0 for points, 1 for experience. It starts at 0 to match the first
     * tab, which is selected by default.
     */
    private int viewPagerPosition;
    /**
     * Created on the first rule request and reused by both requests, each of which sets its page
     * size again before sending.
     */
    private PageInfo pageInfo;
    /**
     * Taken from the "userId" extra, may be null, and stored in each tab entry.
     */
    private String userId;
    private List<TabsResponse> tabsResponseList;
    /**
     * Shared by both rule requests; each successful response replaces its contents before the
     * popup is built from it.
     */
    private List<ExpListResultResponse.DataBean> expList = new ArrayList<>();

    @Override
    protected void initView() {
        setContentView(R.layout.activity_uirank_exp);
        initTitle("详情",R.drawable.gantanhao_shi);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        userId = getIntent().getStringExtra("userId");
        mViewPager.setScanScroll(true);
        initTabLayout();
        // initTabLayout must run first because it creates tabsResponseList, which the adapter
        // receives.
        setViewPage();

        imgRight.setOnClickListener(v -> {
            // Any position other than 0 or 1 fetches nothing.
            switch (viewPagerPosition) {
                case 0:
                    getLogResultList();
                    break;
                case 1:
                    getExpResultList();
                    break;
            }
        });
    }

    /**
     * 初始化TabLayout
     */
    private void initTabLayout() {
        tabsResponseList = new ArrayList<>();
        // Each tab entry carries its display name, an empty second argument and the user id.
        tabsResponseList.add(new TabsResponse("积分明细", "", userId));
        tabsResponseList.add(new TabsResponse("经验明细", "", userId));
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        for (int i = 0; i < tabsResponseList.size(); i++) {
            mTabLayout.addTab(mTabLayout.newTab().setText(tabsResponseList.get(i).getName()));
        }
    }

    /**
     * 设置ViewPage
     */
    private void setViewPage() {
        List<Fragment> mFragmentList = new ArrayList<>();
        mFragmentList.add(new MyLogFragment());
        mFragmentList.add(new MyExpFragment());
        MyFragmentPagerListAdapter mAdapter = new MyFragmentPagerListAdapter(getSupportFragmentManager(), mFragmentList, tabsResponseList);
        mViewPager.setAdapter(mAdapter);
        // ViewPager treats a limit below 1 as 1, so with only two pages both stay loaded.
        mViewPager.setOffscreenPageLimit(0);
        mTabLayout.setupWithViewPager(mViewPager);

        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Only a change of selection updates the index; reselecting the current tab leaves
                // it as is.
                viewPagerPosition = tab.getPosition();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }


    /**
     * 获取经验规则列表
     */
    public void getExpResultList() {
        if (pageInfo == null) {
            pageInfo = new PageInfo();
        }
        pageInfo.setPageSize(-1);
        UserApi.getExpResultList(pageInfo).subscribe(new MySubscriber<ExpListResultResponse>() {
            @Override
            protected void error(int errorCode) {
            }

            @Override
            protected void onSuccess(ExpListResultResponse response) {
                // Clearing before adding keeps only the latest response. An error leaves the
                // previous list in place and opens no popup.
                expList.clear();
                expList.addAll(response.getData());
                // The popup opens only after data arrives, so each successful icon tap opens a new
                // popup.
                showTypePop(imgRight);
            }
        });
    }


    /**
     * 获取规则列表
     */
    public void getLogResultList() {
        if (pageInfo == null) {
            pageInfo = new PageInfo();
        }
        pageInfo.setPageSize(-1);

        UserApi.getLogResultList(pageInfo).subscribe(new MySubscriber<ExpListResultResponse>() {
            @Override
            protected void error(int errorCode) {
            }

            @Override
            protected void onSuccess(ExpListResultResponse response) {
                expList.clear();
                expList.addAll(response.getData());
                showTypePop(imgRight);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    /**
     * 规则说明
     *
     * @param showView 视图
     */
    private void showTypePop(View showView) {
        final View view = UIUtils.inflate(R.layout.pop_exp_result);
        // The popup is shown before its list and heading are filled in. The inflated view is the
        // same object, so the setup that follows still appears in it.
        final PopupWindow finalPopupWindow = PopupUtils.showPopupParent(showView, UILogExp.this, view);
        RecyclerView rvDeciceType = view.findViewById(R.id.rv_operation_pop);
        // The adapter is given expList itself, so it shows the rules just loaded.
        MyExpResultListAdapter mTypePopAdapter = new MyExpResultListAdapter(expList);
        rvDeciceType.setLayoutManager(new LinearLayoutManager(this));
        rvDeciceType.setAdapter(mTypePopAdapter);

        TextView tvStatus = view.findViewById(R.id.tv_status);
        // The heading is read when the popup is built. If the tab changed while the request was in
        // flight, the heading follows the new tab while the list came from the other request.
        if (viewPagerPosition == 0) {
            tvStatus.setText("积分规则说明");
        } else {
            tvStatus.setText("经验规则说明");
        }
        // Tapping the surrounding area closes the popup.
        view.findViewById(R.id.ll_around).setOnClickListener(view1 -> finalPopupWindow.dismiss());


    }
}
