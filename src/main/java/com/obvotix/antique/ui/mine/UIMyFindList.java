/*
 * Shows the user's finds in two fixed tabs, published finds and drafts, each backed by its own
 * fragment in a pager. The title list filled in initData feeds the tab setup, and its order has to
 * match the fragment order in setViewPage. The right-hand icon is visible only while the draft tab
 * is selected. Tapping it counts the saved drafts for the current area and, once the user
 * confirms, posts an EventAllUp on the default EventBus for subscribers to act on.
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
import com.obvotix.antique.entity.resquest.home.FindRequest;
import com.obvotix.antique.fragment.mine.MyFindDraftFragment;
import com.obvotix.antique.fragment.mine.MyFindFragment;
import com.obvotix.antique.ui.comm.NoScrollViewPager;
import com.obvotix.antique.util.SettingPre;
import com.obvotix.baseProject.widget.AutoImageView;
import com.obvotix.baseProject.widget.MessageDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class UIMyFindList extends MyBaseActivity {
    @BindView(R.id.tabs)
    TabLayout mTabLayout;
    @BindView(R.id.vp_view)
    NoScrollViewPager mViewPager;
    @BindView(R.id.txt_action_right)
    TextView txtActionRight;
    @BindView(R.id.img_right)
    AutoImageView imgRight;
    /**
     * Tab titles in display order: index 0 is the published list and index 1 the drafts, matching
     * the fragment order in setViewPage.
     */
    private List<String> typeList = new ArrayList<>();
    private final static int REQUEST_EDIT = 0x3dc;

    @Override
    protected void initView() {
        setContentView(R.layout.ui_my_find_list);
        initTitle("我的发现", R.drawable.all_up);
        ButterKnife.bind(this);
        // The first tab is selected at start, so the upload icon stays hidden until the tab
        // listener shows it for the draft tab.
        imgRight.setVisibility(View.GONE);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Titles must be added before initTabLayout runs, since it builds one tab per entry.
        typeList.add("发现");
        typeList.add("草稿");
        mViewPager.setScanScroll(false);
        initTabLayout();
        setViewPage();
        imgRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog();
            }
        });
    }

    /**
     * 提示上传草稿箱中当前地区的发现
     */
    public void showDialog() {
        // Drafts are kept as one JSON string holding a list of FindRequest objects; an empty or
        // missing string means nothing has been saved.
        if (TextUtils.isEmpty(SettingPre.getSaveDraft())) {
            showToast("草稿箱没有数据");
            return;
        }
        int draftNum = 0;
        final List<FindRequest> requests = new Gson().fromJson(SettingPre.getSaveDraft(), new TypeToken<List<FindRequest>>() {
        }.getType());
        // A null result from Gson or an empty array both mean there are no drafts.
        if (requests == null || requests.size() == 0) {
            showToast("草稿箱没有数据");
            return;
        }
        // Only drafts whose area equals the stored current area are counted, and TextUtils.equals
        // treats two nulls as equal. For example, three drafts with two in the current area put 2
        // into the dialog text.
        for (FindRequest findRequest : requests) {
            if (TextUtils.equals(findRequest.getArea(), SettingPre.getArea())) {
                ++draftNum;
            }
        }
        if (draftNum == 0) {
            showToast("没有发现草稿上传");
            return;
        }
        // The dialog only reports the count; confirming posts an EventAllUp built with no
        // arguments, and either button closes the dialog.
        final MessageDialog messageDialog = new MessageDialog(UIMyFindList.this);
        messageDialog.getDialog("上传提醒", "是否将草稿箱" + draftNum + "条发现上传？");
        messageDialog.seteditDialogListener(new MessageDialog.MessageDialogListener() {
            @Override
            public void sure() {
                EventBus.getDefault().post(new EventAllUp());
                messageDialog.dismiss();
            }

            @Override
            public void cancel() {
                messageDialog.dismiss();
            }
        });
    }

    private void initTabLayout() {
        // Fixed mode shows both tabs at once across the bar instead of scrolling.
        mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        for (int i = 0; i < typeList.size(); i++) {
            mTabLayout.addTab(mTabLayout.newTab().setText(typeList.get(i)));
        }
    }

    private void setViewPage() {
        // Fragments and TabsResponse entries are paired by index, so the find fragment must come
        // first and the draft fragment second, as the titles do.
        List<Fragment> content = new ArrayList<>();
        List tabsTypeList = new ArrayList(typeList);
        List<TabsResponse> tabsResponseList = new ArrayList<>();
        tabsResponseList.add(new TabsResponse("发现", "", "发现"));
        tabsResponseList.add(new TabsResponse("草稿", "", ""));
        content.add(new MyFindFragment());
        content.add(new MyFindDraftFragment());
        MyFragmentPagerListAdapter mAdapter = new MyFragmentPagerListAdapter(getSupportFragmentManager(), content, tabsResponseList);
        mViewPager.setAdapter(mAdapter);
        mViewPager.setOffscreenPageLimit(0);
        // Linking the tabs to the pager keeps selection in step both ways, so the listener below
        // also fires when the page changes.
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Position 0 is the published list, which has nothing to upload; any other
                // position, here only the draft tab, shows the upload icon.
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

}
