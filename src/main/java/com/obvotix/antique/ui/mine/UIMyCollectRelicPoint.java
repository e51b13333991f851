/*
 * Shows collected relic points as two fixed tabs, "我想去" and "我去过", each backed by a
 * MyCollectRelicPointFragment. Both use MyFragmentPagerListAdapter with TabsResponse values "want"
 * and "already". initData builds the tabs and pages without any network call. The title bar
 * carries an icon, and a click handler bound by a numeric view id opens UIWantRelicBarChart.
 */
package com.obvotix.antique.ui.mine;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.obvotix.antique.R;
import com.obvotix.antique.adapter.comm.MyFragmentPagerListAdapter;
import com.obvotix.antique.application.MyBaseActivity;
import com.obvotix.antique.entity.response.common.TabsResponse;
import com.obvotix.antique.entity.resquest.common.PageInfo;
import com.obvotix.antique.fragment.user.MyCollectRelicPointFragment;
import com.obvotix.antique.ui.comm.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 我想去
 */
public class UIMyCollectRelicPoint extends MyBaseActivity {

    private TabLayout mTabLayout;
    private NoScrollViewPager mViewPager;
    private PageInfo pageInfo;
    private ArrayList<String> mTitleList = new ArrayList<>();

    public UIMyCollectRelicPoint() {
    }

    @Override
    protected void initView() {
        // Reuses the photo collection layout, which provides the same vp_view pager and tabs bar
        // looked up in initData.
        setContentView(R.layout.ui_my_collect_photo);
        initTitle("我想去", R.drawable.tongji);
        ButterKnife.bind(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mViewPager = findViewById(R.id.vp_view);
        mTabLayout = findViewById(R.id.tabs);
        initTabLayout();
        setViewPage();
        // setScanScroll(false) is called on the pager only after the adapter has been attached in
        // setViewPage.
        mViewPager.setScanScroll(false);
    }

    private void initTabLayout() {
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        mTabLayout.addTab(mTabLayout.newTab()
                .setText("我想去"));
        mTabLayout.addTab(mTabLayout.newTab()
                .setText("我去过"));
    }



    private void setViewPage() {
        List<String> mTitles = new ArrayList<>();
        List<Fragment> fragmentList = new ArrayList<>();
        List<TabsResponse> tabsResponses = new ArrayList<>();
        // The order of these entries sets the page order: index 0 carries "want" and index 1
        // carries "already", matching the two tabs added in initTabLayout.
        tabsResponses.add(new TabsResponse("我想去", "", "want"));
        tabsResponses.add(new TabsResponse("我去过", "", "already"));


        for (int i = 0; i < tabsResponses.size(); i++) {
            fragmentList.add(new MyCollectRelicPointFragment());
        }


        MyFragmentPagerListAdapter mAdapter = new MyFragmentPagerListAdapter(getSupportFragmentManager(), fragmentList, tabsResponses);
        mViewPager.setAdapter(mAdapter);
        // ViewPager raises an offscreen limit below 1 to 1, so the neighbouring page is still kept
        // alive.
        mViewPager.setOffscreenPageLimit(0);
        mTabLayout.setupWithViewPager(mViewPager);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Bound through ButterKnife.bind in onCreate; the click opens the bar chart screen through the
     * base class's startActivity helper.
     */
    @OnClick(2131296518)
    public void onViewClicked() {
        startActivity(this, UIWantRelicBarChart.class);
    }
}
