/*
 * Shows two tabs, footprints and drafts, each backed by its own fragment in a NoScrollViewPager.
 * The title's right-hand image is hidden on the first tab and shown on the second. Tapping the
 * image reads the saved draft JSON from SettingPre. It then counts the drafts whose area matches
 * the current area and asks the user to confirm. On confirmation it posts an EventAllUp on
 * EventBus. The tab titles in typeList, the TabsResponse entries and the fragments all follow the
 * same order: footprints at position 0, drafts at 1.
 */
package com.obvotix.antique.ui.mine;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obvotix.antique.R;
import com.obvotix.antique.adapter.comm.MyFragmentPagerListAdapter;
import com.obvotix.antique.application.MyBaseActivity;
import com.obvotix.antique.busEvent.EventAllUp;
import com.obvotix.antique.entity.response.common.TabsResponse;
import com.obvotix.antique.entity.resquest.around.FootRequest;
import com.obvotix.antique.fragment.mine.MyFootDraftFragment;
import com.obvotix.antique.fragment.mine.MyFootFragment;
import com.obvotix.antique.ui.comm.NoScrollViewPager;
import com.obvotix.antique.util.SettingPre;
import com.obvotix.baseProject.widget.AutoImageView;
import com.obvotix.baseProject.widget.MessageDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class UIFoot extends MyBaseActivity {

    @BindView(R.id.tabs)
    TabLayout mTabLayout;
    @BindView(R.id.vp_view)
    NoScrollViewPager mViewPager;
    @BindView(R.id.txt_action_right)
    TextView txtActionRight;
    @BindView(R.id.img_right)
    AutoImageView imgRight;

    /**
     * Tab titles, filled in initData; their order must match the fragments added in setViewPage.
     */
    private List<String> typeList = new ArrayList<>();


    @Override
    protected void initView() {
        setContentView(R.layout.ui_foot);
        initTitle("我的足迹", R.drawable.all_up);
        ButterKnife.bind(this);

        // Hidden at start because the first tab, footprints, is the one selected.
        imgRight.setVisibility(View.GONE);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        typeList.add("足迹");
        typeList.add("草稿");
        mViewPager.setScanScroll(false);
        initTabLayout();
        // Runs after initTabLayout because setupWithViewPager links the tabs to the pager built
        // here.
        setViewPage();

        imgRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

               showDialog();
            }
        });

    }

    private void initTabLayout() {
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        for (int i = 0; i < typeList.size(); i++) {
            mTabLayout.addTab(mTabLayout.newTab().setText(typeList.get(i)));
        }
    }

    private void setViewPage() {
        List<Fragment> content = new ArrayList<>();
        List<String> types = new ArrayList<>(typeList);
        // One entry per fragment, in the same order, passed to the pager adapter along with the
        // fragments.
        List<TabsResponse> tabsResponseList = new ArrayList<>();
        tabsResponseList.add(new TabsResponse("足迹", "", "足迹"));
        tabsResponseList.add(new TabsResponse("草稿", "", "草稿"));

        content.add(new MyFootFragment());
        content.add(new MyFootDraftFragment());

        MyFragmentPagerListAdapter mAdapter = new MyFragmentPagerListAdapter(getSupportFragmentManager(), content, tabsResponseList);
        mViewPager.setAdapter(mAdapter);
        mViewPager.setOffscreenPageLimit(0);
        // Links tabs and pager so selecting one moves the other; TabLayout repopulates its tabs
        // from the pager adapter at this point.
        mTabLayout.setupWithViewPager(mViewPager);

        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Only the drafts tab, position 1, offers the image that opens the draft-upload
                // dialog.
                if (tab.getPosition() == 0) {
                    imgRight.setVisibility(View.GONE);
                } else {
                    imgRight.setVisibility(View.VISIBLE);
                }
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
     * A missing or empty saved string, or JSON that parses to no drafts, only shows a toast.
     * Otherwise it opens a confirmation dialog whose count covers only drafts from the current
     * area.
     */
    public void showDialog() {
        //上传的data

        if (TextUtils.isEmpty(SettingPre.getSaveFootDraft())) {
            showToast("草稿箱没有数据");
        } else {
            List<FootRequest> list1 = new Gson().fromJson(SettingPre.getSaveFootDraft(), new TypeToken<List<FootRequest>>() {
            }.getType());
            // Gson can return null as well as an empty list, so both are treated as no drafts.
            if (list1 == null || list1.size() == 0) {
                showToast("草稿箱没有数据");
            } else {
                int count = 0;
                for (FootRequest f : list1) {
                    // For example, with three saved drafts of which two share
                    // SettingPre.getArea(), count is 2. TextUtils.equals treats two nulls as
                    // equal, so drafts with no area also match when the current area is null.
                    if (TextUtils.equals(f.getArea(), SettingPre.getArea())) {
                        count++;
                    }
                }
                MessageDialog messageDialog = new MessageDialog(UIFoot.this);
                messageDialog.getDialog("上传提醒", "是否将草稿箱" + count + "条足迹上传？");
                messageDialog.seteditDialogListener(new MessageDialog.MessageDialogListener() {
                    @Override
                    public void sure() {
                        // Confirming does no upload here; it only posts EventAllUp and closes the
                        // dialog.
                        EventBus.getDefault().post(new EventAllUp());

                        messageDialog.dismiss();
                    }

                    @Override
                    public void cancel() {
                        messageDialog.dismiss();
                    }
                });
            }


        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
