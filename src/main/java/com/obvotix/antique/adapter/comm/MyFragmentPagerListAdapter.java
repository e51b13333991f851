/*
 * Pages a list of fragments in a ViewPager using FragmentStatePagerAdapter, with page count and
 * titles taken from the tab response list. When a page is built, getItem packs the tab's position,
 * name, id and status into a Bundle and sets it as that fragment's arguments. The fragment list
 * and the tab list are matched by index.
 */
package com.obvotix.antique.adapter.comm;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.obvotix.antique.entity.response.common.TabsResponse;

import java.util.List;

public class MyFragmentPagerListAdapter extends FragmentStatePagerAdapter {


    /**
     * Fragments indexed by page position, paired with tabsResponseList at the same index.
     */
    private List<Fragment> lists;
    private List<TabsResponse> tabsResponseList;
    private List<String> tabList;




    public MyFragmentPagerListAdapter(FragmentManager fm,  List<Fragment> lists, List<TabsResponse> tabsResponseList) {
        super(fm);
        this.lists = lists;
        this.tabsResponseList = tabsResponseList;

    }

    @Override
    public Fragment getItem(int position) {
        Bundle bundle = new Bundle();
        bundle.putInt("Tag", position);
        bundle.putString("name", tabsResponseList.get(position).getName());
        bundle.putString("id", tabsResponseList.get(position).getId());
        bundle.putString("status", tabsResponseList.get(position).getStatus());
        bundle.putInt("fragmentPosition", position);
        Fragment ft = lists.get(position);
        ft.setArguments(bundle);
        return ft;
    }

    @Override
    public int getCount() {
        // The count comes from the tab list, so the fragment list must hold at least as many
        // entries or lists.get throws IndexOutOfBoundsException.
        return tabsResponseList.size();
    }

    //ViewPager与TabLayout绑定时，这个函数可以直接显示Title
    @Override
    public CharSequence getPageTitle(int position) {
        return tabsResponseList.get(position).getName();
    }
    @Override
    public int getItemPosition(Object object) {
       // POSITION_NONE makes the pager treat every existing page as removed on
       // notifyDataSetChanged, so pages are rebuilt from the current lists.
       return super.POSITION_NONE;
    }




}
