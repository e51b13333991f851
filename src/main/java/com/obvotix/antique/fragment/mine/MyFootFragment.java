/*
 * Shows the signed-in user's footprints as a paged list in a pull-to-refresh RecyclerView, filled
 * from UserApi.getFootList into the shared mDatas list. initData builds the adapter over mDatas
 * and loads page 0. Pull-to-refresh, an EventRefresh bus event and a successful delete each clear
 * mDatas, re-enable load-more and reload page 0, while reaching the list end asks for
 * nextPageIndex. Row taps open the footprint detail, and delete taps go through a confirmation
 * dialog before deleteFoot calls the server. The fragment joins the EventBus in initView and
 * leaves it in onDestroy.
 */
package com.obvotix.antique.fragment.mine;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obvotix.antique.R;
import com.obvotix.antique.adapter.mine.MyFootAdapter;
import com.obvotix.antique.busEvent.EventRefresh;
import com.obvotix.antique.entity.response.common.SuccessResponse;
import com.obvotix.antique.entity.response.home.HomeFootDetailResponse;
import com.obvotix.antique.entity.response.user.FootPrintResponse;
import com.obvotix.antique.entity.resquest.common.PageInfo;
import com.obvotix.antique.http.impl.UserApi;
import com.obvotix.antique.ui.foot.UIFootDetail;
import com.obvotix.antique.ui.relicpoint.UIRelicPointDetail;
import com.obvotix.baseProject.fragment.BaseFragment;
import com.obvotix.baseProject.http.MySubscriber;
import com.obvotix.baseProject.util.UIUtils;
import com.obvotix.baseProject.widget.MessageDialog;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 描述: 我的足迹
 */
public class MyFootFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemChildClickListener {
    /**
     * Wraps the same mDatas instance, so every change to mDatas must be followed by a notify call
     * on this adapter.
     */
    private MyFootAdapter adapter;
    private List<FootPrintResponse.DataBean> mDatas;
    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    @BindView(R.id.ptr_main)
    PtrFrameLayout mPtrMain;
    /**
     * Created on the first getList call and reused afterwards; each request only changes its page
     * index.
     */
    private PageInfo pageInfo;
    private PageInfo.FiltersBean mFiltersBean;
    /**
     * nextPageIndex is one past the last page that loaded, e.g. 1 after page 0 succeeds; a failed
     * request leaves it unchanged, so the next load-more asks for the same page again.
     */
    private int totalNumber, nextPageIndex;

    @Override
    protected void onFragmentCreate(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_my_foot);
    }

    @Override
    protected void initView(View view) {
        // Registration here is matched by the unregister in onDestroy and is what lets onEventSave
        // receive EventRefresh.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this, view);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mDatas = new ArrayList<>();
        adapter = new MyFootAdapter(mDatas);
        // Attaching the listener to mRvList makes reaching the end of the list call
        // onLoadMoreRequested.
        adapter.setOnLoadMoreListener(this, mRvList);
        mRvList.setNestedScrollingEnabled(false);
        mRvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRvList.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        adapter.setOnItemChildClickListener(this);
        addRefresh(mPtrMain, null);
        // The first fetch starts at page 0 on an empty list.
        getList(0);
    }

    @Override
    public void refresh(PtrFrameLayout frame) {
        super.refresh(frame);
        // getList appends, so the old rows must go first or page 0 would be added after them;
        // load-more is switched back on because a full earlier load may have turned it off.
        mDatas.clear();
        adapter.setEnableLoadMore(true);
        adapter.notifyDataSetChanged();
        getList(0);
    }

    public void getList(final int pageIndex) {
        if (pageInfo == null) {
            pageInfo = new PageInfo();
        }
        if (mFiltersBean == null) {
            mFiltersBean = new PageInfo.FiltersBean();
        }
        pageInfo.setPageIndex(pageIndex);
        UserApi.getFootList(pageInfo).subscribe(new MySubscriber<FootPrintResponse>() {
            @Override
            protected void onSuccess(FootPrintResponse response) {
                // Rows are appended to whatever is already shown, which is why every fresh load
                // clears mDatas first.
                mDatas.addAll(response.getData());
                // Both spinners are stopped whichever of refresh or load-more started this
                // request.
                mPtrMain.refreshComplete();
                adapter.loadMoreComplete();
                adapter.notifyDataSetChanged();
                totalNumber = response.getTotal();
                nextPageIndex = pageIndex + 1;
                // Load-more stops once the local count equals the server total, e.g. total 25 with
                // pages of 10, 10 and 5 reaches 25 after the third load.
                if (mDatas.size() == response.getTotal()) {
                    adapter.setEnableLoadMore(false);
                }
                // A total of zero shows the base class's empty view.
                if (response.getTotal() == 0) {
                    addEmptyView();
                }
            }

            @Override
            protected void error(int errorCode) {
                // On failure the rows already shown stay and only the spinners stop.
                mPtrMain.refreshComplete();
                adapter.loadMoreComplete();
                adapter.notifyDataSetChanged();
            }
        });
    }

    public void deleteFoot(String footId, final int pos) {
        UserApi.deleteFoot(footId).subscribe(new MySubscriber<SuccessResponse>() {
            @Override
            protected void onSuccess(SuccessResponse response) {
                // The toast text comes from the server response.
                showToast(response.getErrorMsg());
                // Any deletion reloads from page 0 with load-more switched back on, so the server
                // pages and the total stay in step with the local rows.
                mDatas.clear();
                adapter.setEnableLoadMore(true);
                // Only when the deleted row was not the first is the adapter notified and its load
                // animation set before the reload.
                if (pos != 0) {
                    adapter.notifyDataSetChanged();
                    adapter.openLoadAnimation(1);
                }
                getList(0);
            }

            // A failed delete leaves the list as it is.
            @Override
            protected void error(int errorCode) {

            }
        });
    }

    /**
     * Fetches one footprint's detail and opens the relic-point detail screen with that footprint's
     * relic point id under the key "relicPointId".
     */
    public void getFoot(String id) {
        UserApi.getFoot(id).subscribe(new MySubscriber<HomeFootDetailResponse>() {
            @Override
            protected void onSuccess(HomeFootDetailResponse response) {
                Bundle bundle = new Bundle();
                bundle.putString("relicPointId", response.getData().getRelicPoint().getId());
                startActivity(getActivity(), UIRelicPointDetail.class, bundle);
            }

            @Override
            protected void error(int errorCode) {

            }
        });
    }

    @Override
    public void onLoadMoreRequested() {
        // Continues from the page after the last one that loaded.
        getList(nextPageIndex);
    }

    /**
     * Confirming deletes the footprint and then closes the dialog; cancelling only closes it. The
     * row position is passed on to deleteFoot.
     */
    public void showDialog(final String footId, final int position) {
        final MessageDialog messageDialog = new MessageDialog(getActivity());
        messageDialog.getDialog("删除提醒", "是否需要删除？");
        messageDialog.seteditDialogListener(new MessageDialog.MessageDialogListener() {
            @Override
            public void sure() {
                deleteFoot(footId, position);
                messageDialog.dismiss();
            }

            @Override
            public void cancel() {
                messageDialog.dismiss();
            }
        });
    }

    /**
     * Delivered on the main thread, because it clears mDatas and drives the adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventSave(EventRefresh eventRefresh) {
        mDatas.clear();
        adapter.setEnableLoadMore(true);
        adapter.notifyDataSetChanged();
        getList(0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter baseAdapter, View view, int position) {
        // Repeated taps in quick succession are dropped so a screen or dialog is not opened twice.
        if (UIUtils.isFastDoubleClick()) {
            return;
        }
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.lin_content:
                // The detail screen receives the footprint id under the key "id".
                bundle.putString("id", adapter.getItem(position).getId());
                startActivity(getActivity(), UIFootDetail.class, bundle);
                break;
            case R.id.tv_delete:
                // Deleting always asks for confirmation first.
                showDialog(adapter.getItem(position).getId(), position);
                break;
        }
        // Runs after either branch, and also for any other child id.
        adapter.notifyDataSetChanged();
    }
}
