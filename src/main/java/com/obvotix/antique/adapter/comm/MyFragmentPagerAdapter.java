package com.obvotix.antique.adapter.comm;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages come from a fixed list of fragments with titles taken from tabs. getCount uses
 * tabs.length, so lists must hold at least that many fragments, in tab order.
 */
public class MyFragmentPagerAdapter extends FragmentPagerAdapter {

    public MyFragmentPagerAdapter(FragmentManager fm, String[] tabs, List<Fragment> lists) {
        super(fm);
        this.tabs = tabs;
        this.lists = lists;
    }

    private String[] tabs;
    private List<Fragment> lists;
    /**
     * Added to each position to make its item id. A swap moves it past the ids in use, so the
     * pager builds the new fragments instead of finding the old ones under the same ids.
     */
    private long firstItemId;

    @Override
    public Fragment getItem(int position) {
        // Each page gets its index under "Tag". getItem runs only for pages not already held by
        // the FragmentManager.
        Bundle bundle = new Bundle();
        bundle.putInt("Tag", position);
        Fragment ft = lists.get(position);
        ft.setArguments(bundle);
        return ft;
    }

    @Override
    public int getCount() {
        return tabs.length;
    }

    @Override
    public long getItemId(int position) {
        return firstItemId + position;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    //ViewPager与TabLayout绑定时，这个函数可以直接显示Title
    @Override
    public CharSequence getPageTitle(int position) {
        return tabs[position];
    }

    /**
     * Swaps titles and fragments together and then refreshes the pager. The two must stay matched
     * in length.
     */
    public void setTabsAndFragments(String[] tabs, List<Fragment> lists) {
        firstItemId += this.tabs.length;
        this.tabs = tabs;
        this.lists = lists;
        notifyDataSetChanged();
    }
}
