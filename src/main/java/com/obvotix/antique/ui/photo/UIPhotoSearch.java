/*
 * Runs a photo search screen with a wrapping grid of hot-search keywords from AroundApi, a keyword
 * field, and a type picker popup filled from UserApi. Pressing search opens UIRelicPhotoResult
 * with the typed keywords and the chosen type id. Hot keywords load in initData, again on every
 * onResume and on pull-to-refresh, and tapping one copies it into the field. getHotSearchList and
 * getTypeList share one PageInfo, so values one of them sets, such as the page index, stay in
 * place for the other's next request.
 */
package com.obvotix.antique.ui.photo;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.obvotix.antique.R;
import com.obvotix.antique.adapter.around.HotSearchAdapter;
import com.obvotix.antique.adapter.photo.PhotoTypePopAdapter;
import com.obvotix.antique.application.MyBaseActivity;
import com.obvotix.antique.entity.response.antique.HotSearchResponse;
import com.obvotix.antique.entity.response.user.PhotoTypeResponse;
import com.obvotix.antique.entity.resquest.common.PageInfo;
import com.obvotix.antique.http.impl.AroundApi;
import com.obvotix.antique.http.impl.UserApi;
import com.obvotix.antique.util.PopupUtils;
import com.obvotix.baseProject.http.MySubscriber;
import com.obvotix.baseProject.util.UIUtils;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class UIPhotoSearch extends MyBaseActivity implements BaseQuickAdapter.OnItemClickListener {

    /**
     * Returned by ButterKnife.bind in initView; onDestroy calls unbind on it, which sets the bound
     * view fields below back to null.
     */
    Unbinder unbinder;
    @BindView(R.id.tv_photo_number)
    TextView mTvPhotoNumber;
    @BindView(R.id.edit_name)
    EditText mEditName;
    @BindView(R.id.tv_type)
    TextView mTvType;
    @BindView(R.id.rv_hot_search)
    RecyclerView mRvHotSearch;
    @BindView(R.id.tv_near_up)
    TextView mTvNearUp;
    @BindView(R.id.ptr_main)
    PtrFrameLayout mPtrMain;
    //热搜的数据
    private List<HotSearchResponse.DataBean> mDatas;
    private HotSearchAdapter hotSearchAdapter;
    private PageInfo pageInfo;
    private PageInfo.FiltersBean mFiltersBean;
    private List<PageInfo.FiltersBean> mBeanList;
    /**
     * Type id handed to the result screen; it stays null until a type is picked and goes back to
     * null when the trailing 全部 entry is chosen.
     */
    private String typeId;
    private PhotoTypePopAdapter typePopAdapter;
    /**
     * Shared by getTypeList and every popup adapter; once getTypeList has answered, its last
     * element is the 全部 entry appended there.
     */
    private List<PhotoTypeResponse.DataBean> popTypeList;


    @Override
    protected void initView() {
        setContentView(R.layout.ui_photo);
        unbinder = ButterKnife.bind(this);
        initTitle("画廊");
    }

    @Override
    protected void onResume() {
        super.onResume();
        getHotSearchList(0);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        getTypeList(0);
        popTypeList = new ArrayList<>();
        mDatas = new ArrayList<>();
        addRefresh(mPtrMain, null);
        hotSearchAdapter = new HotSearchAdapter(mDatas);
        // Row direction with wrapping lays the keyword chips out left to right and starts a new
        // line when the width is filled.
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(this);
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
        flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
        mRvHotSearch.setLayoutManager(flexboxLayoutManager);
        mRvHotSearch.setAdapter(hotSearchAdapter);
        hotSearchAdapter.setOnItemClickListener(this);
        getHotSearchList(0);
    }

    @Override
    public void refresh(PtrFrameLayout frame) {
        super.refresh(frame);
        getHotSearchList(0);
    }

    /**
     * Requests hot-search keywords of type relicPointPhoto, ten per page, and replaces the
     * contents of mDatas with the answer before refreshing the grid.
     */
    public void getHotSearchList(int pageIndex) { // 热搜词
        if (pageInfo == null) {
            pageInfo = new PageInfo();
        }
        if (mFiltersBean == null) {
            mFiltersBean = new PageInfo.FiltersBean();
        }
        // A fresh list on each call keeps the single reused filter bean from being added to the
        // filters more than once.
        mBeanList = new ArrayList<>();
        mFiltersBean.setProperty("type");
        mFiltersBean.setValue("relicPointPhoto");
        mFiltersBean.setType("eq");
        mFiltersBean.setValueType("Enum");
        mFiltersBean.setEnumType("HotSearchType");
        mBeanList.add(mFiltersBean);
        pageInfo.setFilters(mBeanList);
        pageInfo.setPageSize(10);
        AroundApi.getHotList(pageInfo).subscribe(new MySubscriber<HotSearchResponse>() {
            @Override
            protected void onSuccess(HotSearchResponse t) {
                // unbind in onDestroy sets mPtrMain to null, so a response that arrives after the
                // screen is gone returns here without touching any views.
                if (mPtrMain == null) return;
                mDatas.clear();
                // The server answer is filtered again on the client, keeping only entries whose
                // type is relicPointPhoto.
                for (HotSearchResponse.DataBean data : t.getData()) {
                    if (TextUtils.equals(data.getType(), "relicPointPhoto")) {
                        mDatas.add(data);
                    }
                }
                mPtrMain.refreshComplete();
                hotSearchAdapter.loadMoreComplete();
                hotSearchAdapter.notifyDataSetChanged();
                // Load-more is turned off once the kept entries reach the server total or a page
                // comes back empty.
                if (mDatas.size() >= t.getTotal() || t.getData().isEmpty()) {
                    hotSearchAdapter.setEnableLoadMore(false);
                }
                // Only a server total of zero adds the empty view; a nonzero total whose entries
                // are all filtered out leaves the grid blank without it.
                if (t.getTotal() == 0) {
                    addEmptyView();
                }
            }

            @Override
            protected void error(int errorCode) {
                // On failure the refresh and load-more indicators are still stopped, and the
                // keywords already shown are kept.
                if (mPtrMain == null) return;
                mPtrMain.refreshComplete();
                hotSearchAdapter.loadMoreComplete();
                hotSearchAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Loads the photo types into popTypeList and appends a 全部 entry at the end even when the
     * request fails, so after any answer the popup offers at least that choice.
     */
    public void getTypeList(int pageIndex) {
        if (pageInfo == null) {
            pageInfo = new PageInfo();
        }
        pageInfo.setPageIndex(pageIndex);
        pageInfo.setPageSize(-1);
        UserApi.getPhotoType(pageInfo).subscribe(new MySubscriber<PhotoTypeResponse>() {
            @Override
            protected void onSuccess(PhotoTypeResponse t) {
                popTypeList.clear();
                popTypeList.addAll(t.getData());
                popTypeList.add(new PhotoTypeResponse.DataBean("全部", true));
            }

            @Override
            protected void error(int errorCode) {
                popTypeList.clear();
                popTypeList.add(new PhotoTypeResponse.DataBean("全部", true));
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    /**
     * Rapid repeat taps are dropped twice over: by the binding's debouncing listener and by
     * isFastDoubleClick here.
     */
    @OnClick({R.id.ll_type, R.id.tv_search})
    public void onViewClicked(View view) {
        if (UIUtils.isFastDoubleClick()) return;
        switch (view.getId()) {
            case R.id.ll_type:
                showTypePop(mTvType);
                break;
            case R.id.tv_search:
                Bundle bundle = new Bundle();
                // Keywords are trimmed; typeId is null when no type has been picked or when 全部 was
                // chosen.
                bundle.putString("keywords", mEditName.getText().toString().trim());
                bundle.putString("typeId", typeId);
                startActivity(UIPhotoSearch.this, UIRelicPhotoResult.class, bundle);
                break;
        }
    }

    /**
     * Inflates a list popup anchored to showView. A new adapter is built on each opening over the
     * shared popTypeList, so selection flags set on its items carry over to the next opening.
     */
    private void showTypePop(View showView) {
        View view = UIUtils.inflate(R.layout.pop_marginleft_list);
        final PopupWindow finalPopupWindow = PopupUtils.showPopup(showView, this, view);
        RecyclerView rvDeciceType = view.findViewById(R.id.rv_device_type);
        typePopAdapter = new PhotoTypePopAdapter(popTypeList);
        rvDeciceType.setLayoutManager(new LinearLayoutManager(this));
        rvDeciceType.setAdapter(typePopAdapter);
        // Tapping the bottom view or the outer margin layout closes the popup without changing the
        // selection.
        view.findViewById(R.id.view_bottom).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finalPopupWindow.dismiss();

            }
        });
        LinearLayout linearLayout = view.findViewById(R.id.ll_pop_margin_left);
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (finalPopupWindow.isShowing()) {
                    finalPopupWindow.dismiss();
                }
            }
        });
        typePopAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                finalPopupWindow.dismiss();
                // After this loop exactly one item is marked selected: the one that was tapped.
                for (int j = 0; j < typePopAdapter.getData().size(); j++) {
                    if (j == position) {
                        typePopAdapter.getItem(position).setSelect(true);
                    } else {
                        typePopAdapter.getItem(j).setSelect(false);
                    }
                }
                // The last position is the 全部 entry appended by getTypeList; with three server
                // types the list holds four items, and tapping position 3 clears typeId.
                if (position == popTypeList.size() - 1) {
                    typeId = null;
                    mTvType.setText("全部");
                } else {
                    typeId = typePopAdapter.getItem(position).getId();
                    mTvType.setText(typePopAdapter.getItem(position).getName());
                }
            }
        });
        typePopAdapter.notifyDataSetChanged();
    }

    /**
     * Tapping a hot keyword marks only that keyword as selected and copies its text into the
     * search field, ready for the search button.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        for (int j = 0; j < hotSearchAdapter.getData().size(); j++) {
            if (j == position) {
                hotSearchAdapter.getItem(position).setSelect(true);
            } else {
                hotSearchAdapter.getItem(j).setSelect(false);
            }
            mEditName.setText(hotSearchAdapter.getItem(position).getKeyword());
        }
        hotSearchAdapter.notifyDataSetChanged();
    }
}
