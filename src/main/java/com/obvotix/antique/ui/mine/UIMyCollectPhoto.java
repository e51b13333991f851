/*
 * One screen serves two photo lists, chosen by the "clazz" intent extra: "llPhoto" gives the title
 * "我的图片", and anything else, including a missing extra, gives "图片收藏". initData builds the tabs and
 * pages at once from an empty typeList, so only the "全部" tab is built, and clazz is passed into
 * that tab's TabsResponse. getTypeList can fetch photo types and rebuild from them, but initData
 * does not call it.
 */
package com.obvotix.antique.ui.mine;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;

import butterknife.ButterKnife;

import com.obvotix.antique.R;
import com.obvotix.antique.adapter.comm.MyFragmentPagerListAdapter;
import com.obvotix.antique.application.MyBaseActivity;
import com.obvotix.antique.entity.response.common.TabsResponse;
import com.obvotix.antique.entity.response.user.PhotoTypeResponse;
import com.obvotix.antique.entity.resquest.common.PageInfo;
import com.obvotix.antique.fragment.user.MyCollectPhotoFragment;
import com.obvotix.antique.http.impl.UserApi;
import com.obvotix.baseProject.http.MySubscriber;

import java.util.ArrayList;
import java.util.List;

/**
 * 「图片收藏」和「我的图片」
 */
public class UIMyCollectPhoto extends MyBaseActivity {

    private TabLayout mTabLayout;
    private ViewPager mViewPager;
    private PageInfo pageInfo;
    private List<PhotoTypeResponse.DataBean> typeList;
    private ArrayList<String> mTitleList = new ArrayList<>();
    /**
     * Replaced in initView by the intent extra, which may be null when the extra is absent. The
     * null value is then passed into the TabsResponse.
     */
    private String clazz="";

    public UIMyCollectPhoto() {
    }

    @Override
    protected void initView() {
        setContentView(R.layout.ui_my_collect_photo);
        clazz = getIntent().getStringExtra("clazz");
        if (TextUtils.equals(clazz,"llPhoto")){
            initTitle("我的图片");
        }else{
            initTitle("图片收藏");
        }

        ButterKnife.bind(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mViewPager = findViewById(R.id.vp_view);
        mTabLayout = findViewById(R.id.tabs);
        typeList = new ArrayList<>();
        // typeList was just created empty, so initTabLayout adds only the "全部" tab.
        initTabLayout();
        setViewPage();

    }

    /**
     * Same flow as the clue type request: page size -1, types appended to typeList, then tabs and
     * pages built again. Each successful call adds tabs on top of those already present.
     */
    public void getTypeList(int index) {
        if (pageInfo == null) {
            pageInfo = new PageInfo();
        }
        pageInfo.setPageIndex(index);
        pageInfo.setPageSize(-1);
        UserApi
                .getPhotoType(pageInfo)
                .subscribe(new MySubscriber<PhotoTypeResponse>() {
                    @Override
                    protected void onSuccess(PhotoTypeResponse data) {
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

    private void setViewPage() {
        List<String> mTitles = new ArrayList<>();
        List<Fragment> fragmentList = new ArrayList<>();
        List<TabsResponse> tabsResponses = new ArrayList<>();

        // Only one TabsResponse is made, with clazz as its third value, while the fragment list
        // below receives two MyCollectPhotoFragment instances.
        tabsResponses.add(new TabsResponse("全部", "", clazz));
        fragmentList.add(new MyCollectPhotoFragment());
        for (int i = 0; i < 1; i++) {
            fragmentList.add(new MyCollectPhotoFragment());
        }


        MyFragmentPagerListAdapter mAdapter = new MyFragmentPagerListAdapter(getSupportFragmentManager(), fragmentList, tabsResponses);
        mViewPager.setAdapter(mAdapter);
        mViewPager.setOffscreenPageLimit(0);
        // setupWithViewPager replaces the tabs from initTabLayout with ones built from the
        // adapter. Without the auto-refresh flag, the tabs do not follow later changes to the
        // adapter.
        mTabLayout.setupWithViewPager(mViewPager);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
