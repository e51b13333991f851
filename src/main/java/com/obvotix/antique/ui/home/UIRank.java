/*
 * Shows a ranking screen as seven swipeable tabs, each a RankSignFragment created with its own
 * type key. initData finds the tab bar and pager, adds the tab titles, then builds the pager. The
 * pager opens at the index given by the "pageNumber" extra, or 0 when that extra is absent.
 */
package com.obvotix.antique.ui.home;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.ButterKnife;

import com.obvotix.antique.R;
import com.obvotix.antique.adapter.comm.MyFragmentPagerAdapter;
import com.obvotix.antique.application.MyBaseActivity;
import com.obvotix.antique.fragment.home.RankSignFragment;

import java.util.ArrayList;
import java.util.List;

public class UIRank extends MyBaseActivity {

    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    /**
     * 记录要加载哪个类型
     */
    private int pageNumber;
    private ArrayList<String> mTitleList = new ArrayList<>();

    @Override
    protected void initView() {
        setContentView(R.layout.ui_rank);
        initTitle("排行榜");
        ButterKnife.bind(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mViewPager = (ViewPager) findViewById(R.id.vp_view);
        mTabLayout = (TabLayout) findViewById(R.id.tabs);
        pageNumber = getIntent().getIntExtra("pageNumber", 0);
        initTabLayout();
        setViewPage();
    }

    private void initTabLayout() {
        mTitleList.add("贡献度");
        mTitleList.add("文保点");
        mTitleList.add("图片");
        mTitleList.add("足迹");
        mTitleList.add("发现");
        mTitleList.add("反馈");
        mTitleList.add("经验");
        // Scrollable mode lets all seven titles fit by scrolling instead of squeezing them.
        mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        for (String title : mTitleList) {
            mTabLayout.addTab(mTabLayout.newTab().setText(title));
        }
    }

    private void setViewPage() {
        // Titles, tabs and fragments are matched by index, so all three must keep the same order.
        // For example, pageNumber 5 opens the fragment with key "clue" under the title 反馈.
        String[] strings = new String[]{"贡献度", "文保点", "图片", "足迹", "发现", "反馈", "经验"};
        List<Fragment> list = new ArrayList<>();
        list.add(RankSignFragment.getInstance("contribution"));//0
        list.add(RankSignFragment.getInstance("sign"));//1
        list.add(RankSignFragment.getInstance("photo"));//2
        list.add(RankSignFragment.getInstance("foot"));//3
        list.add(RankSignFragment.getInstance("find"));//4
        list.add(RankSignFragment.getInstance("clue"));//5
        list.add(RankSignFragment.getInstance("exp"));//6
        MyFragmentPagerAdapter mAdapter = new MyFragmentPagerAdapter(getSupportFragmentManager(), strings, list);
        mViewPager.setAdapter(mAdapter);
        // ViewPager clamps an out-of-range item to the nearest valid page. One offscreen page on
        // each side of the current one stays alive, and setupWithViewPager keeps tab selection and
        // swiping in step.
        mViewPager.setCurrentItem(pageNumber);
        mViewPager.setOffscreenPageLimit(1);
        mTabLayout.setupWithViewPager(mViewPager);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
