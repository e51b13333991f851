/*
 * Shows a paged, pull-to-refresh list of footprints filtered by MyApplication.frontActiveEntId,
 * and routes taps to the detail, user page, map, upload and area screens. initData builds the
 * adapter and loads page 0; refresh, a return from the upload screen and an EventRefresh event
 * clear the list and reload page 0, while load-more asks for nextPage. Each request captures a
 * generation number, and its callbacks drop the result if a newer page-0 load has started or the
 * view is gone, so mDatas only grows from the latest load.
 */
package com.obvotix.antique.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obvotix.antique.R;
import com.obvotix.antique.adapter.antique.FootFragmentAdapter;
import com.obvotix.antique.application.MyApplication;
import com.obvotix.antique.busEvent.EventRefresh;
import com.obvotix.antique.entity.response.user.FootPrintResponse;
import com.obvotix.antique.entity.resquest.common.PageInfo;
import com.obvotix.antique.http.impl.AntiqueApi;
import com.obvotix.antique.ui.around.UIUpFoot;
import com.obvotix.antique.ui.foot.UIFootDetail;
import com.obvotix.antique.ui.foot.UIFootMap;
import com.obvotix.antique.ui.home.UIChooseAddress;
import com.obvotix.antique.ui.mine.UIHomePage;
import com.obvotix.antique.util.SettingPre;
import com.obvotix.antique.util.login.LoginUtils;
import com.obvotix.baseProject.constant.UserPre;
import com.obvotix.baseProject.fragment.BaseFragment;
import com.obvotix.baseProject.http.MySubscriber;
import com.obvotix.baseProject.util.UIUtils;
import com.obvotix.baseProject.widget.AutoImageView;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class FootFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener,
        BaseQuickAdapter.OnItemLongClickListener, BaseQuickAdapter.OnItemClickListener,
        BaseQuickAdapter.OnItemChildClickListener {


    @BindView(R.id.view_top)
    View mViewTop;
    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    @BindView(R.id.ptr_main)
    PtrFrameLayout mPtrMain;
    @BindView(R.id.iv_map)
    AutoImageView mImgMap;
    @BindView(R.id.txt_action_title)
    TextView mTxtActionTitle;
    @BindView(R.id.iv_add)
    AutoImageView mIvAdd;
    Unbinder unbinder;
    private FootFragmentAdapter adapter;
    /**
     * Backing list shared with the adapter; the code here changes it in place and then notifies
     * the adapter, so replacing the reference would disconnect the two.
     */
    private List<FootPrintResponse.DataBean> mDatas;
    private int REQUEST_ANTIQUE_ADD = 254;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;

    /**
     * pageInfo and mFiltersBean are created on the first getList call and reused by every later
     * one, so each call overwrites their fields.
     */
    private PageInfo pageInfo;
    private PageInfo.FiltersBean mFiltersBean;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.txt_area)
    TextView txtArea;
    @BindView(R.id.ll_area)
    LinearLayout llArea;

    @Override
    protected void onFragmentCreate(Bundle savedInstanceState) {
        setContentView(R.layout.antique_fragment);
    }

    @Override
    protected void initView(View view) {
        unbinder = ButterKnife.bind(this, view);
        addRefresh(mPtrMain, null);
        // Pairs with the unregister in onDestroyView; EventBus throws if the same subscriber
        // registers twice without unregistering in between.
        EventBus.getDefault().register(this);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void initData(Bundle savedInstanceState) {
        mDatas = new ArrayList<>();
        adapter = new FootFragmentAdapter(mDatas);
        // Load-more is tied to mRvList; the adapter calls onLoadMoreRequested as the list nears
        // its end while loading is enabled.
        adapter.setOnLoadMoreListener(this, mRvList);
        mRvList.setNestedScrollingEnabled(false);
        mRvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRvList.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);
        addRefresh(mPtrMain, null);
        getList(0);
        adapter.setOnItemLongClickListener(this);
        mImgMap.setOnClickListener(v -> startActivity(getActivity(), UIFootMap.class));
        mIvAdd.setOnClickListener(v -> {
            if (TextUtils.isEmpty(UserPre.getToken())) {
                LoginUtils.Login(getActivity());
            } else {
                startActivityForResult(getActivity(), UIUpFoot.class, REQUEST_ANTIQUE_ADD);
            }
        });

        initFootTitle();
    }


    @SuppressLint("SetTextI18n")
    @Override
    public void refresh(PtrFrameLayout frame) {
        super.refresh(frame);
        initFootTitle();
        // Clearing before getList(0), and re-enabling load-more that an earlier last page may have
        // turned off, restarts paging from an empty list.
        mDatas.clear();
        adapter.setEnableLoadMore(true);
        adapter.notifyDataSetChanged();
        getList(0);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            mPtrMain.autoRefresh();
        }
    }

    /**
     * Page index the next load-more requests; set to pageIndex + 1 after each accepted response,
     * e.g. 2 after page 1 arrives.
     */
    private int nextPage;

    /**
     * Incremented on every page 0 request, so responses from an earlier list load are dropped.
     */
    private int listGeneration;

    /**
     * Sets a single equality filter on ent.id with frontActiveEntId as a Long, sets the page index
     * and fetches that page; accepted results are appended to mDatas, so callers wanting a fresh
     * list clear mDatas first, as refresh, onActivityResult and onEventSave do.
     */
    public void getList(final int pageIndex) {
        if (pageInfo == null) {
            pageInfo = new PageInfo();
        }
        if (mFiltersBean == null) {
            mFiltersBean = new PageInfo.FiltersBean();
        }
        if (mFiltersBean == null) {
            mFiltersBean = new PageInfo.FiltersBean();
        }
        mFiltersBean.setProperty("ent.id");
        mFiltersBean.setValue(MyApplication.frontActiveEntId);
        mFiltersBean.setType("eq");
        mFiltersBean.setValueType("Long");
        mFiltersBean.setEnumType(null);
        List<PageInfo.FiltersBean> beanList = new ArrayList<>();
        beanList.add(mFiltersBean);
        pageInfo.setFilters(beanList);
        pageInfo.setPageIndex(pageIndex);
        // Page 0 starts a new generation and later pages reuse the current one. Example: the first
        // load takes generation 1; a refresh while page 2 is in flight makes listGeneration 2, so
        // the page 2 reply, carrying 1, is ignored.
        final int generation = pageIndex == 0 ? ++listGeneration : listGeneration;

        AntiqueApi.getFootList(pageInfo).subscribe(new MySubscriber<FootPrintResponse>() {
            @Override
            protected void error(int errorCode) {
                // mPtrMain is null after unbind, so this return also covers replies that arrive
                // after the view is destroyed.
                if (mPtrMain == null || generation != listGeneration) {
                    return;
                }
                mPtrMain.refreshComplete();
                adapter.loadMoreComplete();
                adapter.notifyDataSetChanged();
                // The empty view is shown on any failure of the current generation, including a
                // failed later page.
                llEmpty.setVisibility(View.VISIBLE);
            }

            @Override
            protected void onSuccess(FootPrintResponse response) {
                if (mPtrMain == null || generation != listGeneration) {
                    return;
                }
                mDatas.addAll(response.getData());
                mPtrMain.refreshComplete();
                adapter.loadMoreComplete();
                adapter.notifyDataSetChanged();
                nextPage = pageIndex + 1;
                // Load more stops once the loaded count reaches the server total, e.g. 20 rows
                // loaded of a total of 20, or a page comes back empty.
                if (mDatas.size() >= response.getTotal() || response.getData().isEmpty()) {
                    adapter.setEnableLoadMore(false);
                }
                // Visibility follows the server total rather than mDatas, so a nonzero total with
                // an empty page still hides the empty view.
                if (response.getTotal() == 0) {
                    llEmpty.setVisibility(View.VISIBLE);
                } else {
                    llEmpty.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Both unbinders are released because the views are bound twice, in onCreateView and again
        // in initView.
        unbinder.unbind();
        unbinder1.unbind();
        EventBus.getDefault().unregister(this);
    }


    @Override
    public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        // Shows the relic point name of the pressed row; the false return reports the long press
        // as not consumed.
        showToast(mDatas.get(position).getRelicPoint().getName());
        return false;
    }

    @Override
    public void onLoadMoreRequested() {
        getList(nextPage);
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        Bundle bundle = new Bundle();
        bundle.putString("id", adapter.getItem(position).getId());
        startActivity(getActivity(), UIFootDetail.class, bundle);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result delivered without an Intent is ignored for both request codes.
        if (data == null) {
            return;
        }
        if (requestCode == REQUEST_ANTIQUE_ADD) {
            mDatas.clear();
            adapter.setEnableLoadMore(true);
            adapter.notifyDataSetChanged();
            getList(0);
        }
        // 1000 matches the request code passed to UIChooseAddress in initFootTitle.
        if (requestCode == 1000) {
            mPtrMain.autoRefresh();
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        Bundle bundle = new Bundle();
        if (UIUtils.isFastDoubleClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_user_icon:
                bundle.putString("userId", adapter.getItem(position).getUser().getId());
                startActivity(getActivity(), UIHomePage.class, bundle);
                break;
        }
    }

    Unbinder unbinder1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // A second ButterKnife binding on the same root; its Unbinder is kept in unbinder1 and
        // released in onDestroyView.
        unbinder1 = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @SuppressLint("SetTextI18n")
    private void initFootTitle() {
        txtArea.setText(SettingPre.getArea());
        llArea.setOnClickListener(v -> {
            Bundle mBundle = new Bundle();
            mBundle.putString("status", "noRefreshMap");
            startActivityForResult(getActivity(), UIChooseAddress.class, 1000, mBundle);
        });
    }

    /**
     * Any EventRefresh posted on EventBus restarts the list from page 0, the same steps as refresh
     * without the title update.
     */
    @Subscribe
    public void onEventSave(EventRefresh event) {
        mDatas.clear();
        adapter.setEnableLoadMore(true);
        adapter.notifyDataSetChanged();
        getList(0);
    }
}
