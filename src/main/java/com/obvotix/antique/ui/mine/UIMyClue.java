/*
 * Shows the user's clues in a tab bar over a pager, with a "全部" tab first and then one tab for
 * each clue type the server returns. initData finds the tab bar and pager, then getTypeList asks
 * for the types. Tabs and pages are built only in the success callback, so nothing is shown until
 * that reply arrives, and a failed request leaves the screen empty. initTabLayout and setViewPage
 * both read the shared typeList, which must be filled before either runs.
 */
package com.obvotix.antique.ui.mine;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.ButterKnife;

import com.obvotix.antique.R;
import com.obvotix.antique.adapter.comm.MyFragmentPagerListAdapter;
import com.obvotix.antique.application.MyBaseActivity;
import com.obvotix.antique.entity.response.common.TabsResponse;
import com.obvotix.antique.entity.response.user.ClueTypeResponse;
import com.obvotix.antique.entity.resquest.common.PageInfo;
import com.obvotix.antique.fragment.user.MyClueFragment;
import com.obvotix.antique.http.impl.UserApi;
import com.obvotix.baseProject.http.MySubscriber;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的线索
 */
public class UIMyClue extends MyBaseActivity {

    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    private PageInfo pageInfo;
    private List<ClueTypeResponse.DataBean> typeList;
    private ArrayList<String> mTitleList = new ArrayList<>();

    public UIMyClue() {
    }

    @Override
    protected void initView() {
        setContentView(R.layout.ui_my_clue);
        initTitle("我的线索");
        ButterKnife.bind(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mViewPager = findViewById(R.id.vp_view);
        mTabLayout = findViewById(R.id.tabs);
        typeList = new ArrayList<>();
        getTypeList(0);
    }

    /**
     * Requests clue types for the given page index, with a page size of -1. Results are appended
     * to typeList rather than replacing it, so a second successful call keeps the earlier types,
     * adds the new ones after them and adds further tabs.
     */
    public void getTypeList(int index) {
        if (pageInfo == null) {
            pageInfo = new PageInfo();
        }
        pageInfo.setPageIndex(index);
        pageInfo.setPageSize(-1);
        UserApi
                .getClueTypeList(pageInfo)
                .subscribe(new MySubscriber<ClueTypeResponse>() {
                    @Override
                    protected void onSuccess(ClueTypeResponse data) {
                        typeList.addAll(data.getData());
                        initTabLayout();
                        setViewPage();
                    }

                    @Override
                    protected void error(int code) {
                    }
                });
    }

    private void initTabLayout() {
        mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        mTabLayout.addTab(mTabLayout.newTab().setText("全部"));
        for (int i = 0; i < typeList.size(); i++) {
            mTabLayout.addTab(mTabLayout.newTab().setText(typeList.get(i).getName()));
        }
    }

    /**
     * Builds one TabsResponse per tab. The "全部" entry comes first with an empty third value, then
     * one entry per type with the type name as its third value, so two types give three entries.
     * The first fragment comes from MyClueFragment.getInstance with an empty string, and a plain
     * MyClueFragment is then added for each TabsResponse entry.
     */
    private void setViewPage() {
        List<String> mTitles = new ArrayList<>();
        List<Fragment> fragmentList = new ArrayList<>();
        List<TabsResponse> tabsResponses = new ArrayList<>();

        fragmentList.add(MyClueFragment.getInstance(""));
        tabsResponses.add(new TabsResponse("全部", "", ""));


        for (int i = 0; i < typeList.size(); i++) {
            tabsResponses.add(new TabsResponse(typeList.get(i).getName(), "", typeList.get(i).getName()));
        }

        for (int i = 0; i < tabsResponses.size(); i++) {
            fragmentList.add(new MyClueFragment());
        }


        MyFragmentPagerListAdapter mAdapter = new MyFragmentPagerListAdapter(getSupportFragmentManager(), fragmentList, tabsResponses);
        mViewPager.setAdapter(mAdapter);
        mViewPager.setOffscreenPageLimit(0);
        // setupWithViewPager removes the tabs added by initTabLayout and recreates them from the
        // adapter. Passing true makes the tab bar follow later changes to the adapter.
        mTabLayout.setupWithViewPager(mViewPager, true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
