/*
 * Shows two tabs of relic lists, each a FindNearByFragment created with the mode string "nearby"
 * or "all", in a ViewPager. The TabLayout is then bound to the pager so that taps and swipes stay
 * in step.
 */
package com.obvotix.antique.ui.home;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.obvotix.antique.R;
import com.obvotix.antique.adapter.comm.MyFragmentPagerAdapter;
import com.obvotix.antique.application.MyBaseActivity;
import com.obvotix.antique.fragment.find.FindNearByFragment;

import java.util.ArrayList;
import java.util.List;

public class UIChooseRelic extends MyBaseActivity {
    @BindView(R.id.tabs)
    TabLayout mTabLayout;
    @BindView(R.id.vp_view)
    ViewPager mViewPager;

    private ArrayList<String> mTitleList = new ArrayList<>();
    private int pageNumber;

    @Override
    protected void initView() {
        setContentView(R.layout.ui_choose_relic);
        ButterKnife.bind(this);
        initTitle("选择文保");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        initTabLayout();
        setViewPage();
    }

    private void initTabLayout() {
        // These tabs are replaced when setupWithViewPager rebuilds the tabs from the adapter.
        mTitleList.add("附近");
        mTitleList.add("全部");
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        for (String title : mTitleList) {
            mTabLayout.addTab(mTabLayout.newTab().setText(title));
        }
    }

    private void setViewPage() {
        // Titles must stay in the same order as the fragments in content.
        String[] tabs = {"附近", "全部"};

        List<Fragment> content = new ArrayList<>();
        content.add(FindNearByFragment.getInstance("nearby"));
        content.add(FindNearByFragment.getInstance("all"));

        MyFragmentPagerAdapter mAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), tabs, content);
        mViewPager.setAdapter(mAdapter);
        // pageNumber is never assigned, so it keeps its default of 0 and the pager opens on the
        // first page.
        mViewPager.setCurrentItem(pageNumber);
        // With only two pages, a limit of 1 keeps both fragments alive.
        mViewPager.setOffscreenPageLimit(1);
        mTabLayout.setupWithViewPager(mViewPager);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
