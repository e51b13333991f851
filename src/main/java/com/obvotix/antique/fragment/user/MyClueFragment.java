/*
 * Shows a paged list of clues that match one status value, loaded through UserApi.getClueList.
 * getList sends a PageInfo with a single equality filter on "clueCategory.name" and adds each
 * returned page to mDatas, which the adapter displays. index holds the next page number that
 * load-more asks for. Pull-to-refresh, becoming visible, a result from the detail screen and a
 * successful delete all clear mDatas and ask for page 0 again. A long press opens a confirmation
 * dialog, and only clues whose status is "unaudited" are sent for deletion.
 */
package com.obvotix.antique.fragment.user;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obvotix.antique.R;
import com.obvotix.antique.adapter.mine.MyClueAdapter;
import com.obvotix.antique.entity.response.common.SuccessResponse;
import com.obvotix.antique.entity.response.user.MyClueResponse;
import com.obvotix.antique.entity.resquest.common.PageInfo;
import com.obvotix.antique.http.impl.UserApi;
import com.obvotix.antique.ui.mine.UIMyClueDetail;
import com.obvotix.baseProject.fragment.BaseFragment;
import com.obvotix.baseProject.http.MySubscriber;
import com.obvotix.baseProject.widget.MessageDialog;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * des 我的线索
 **/
public class MyClueFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemLongClickListener {

    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    /**
     * Set in initView and released in onDestroyView.
     */
    Unbinder unbinder;
    @BindView(R.id.ptr_main)
    PtrFrameLayout mPtrMain;
    /**
     * Backing list shared with the adapter; pages are appended to it in place.
     */
    private List<MyClueResponse.DataBean> mDatas;
    private MyClueAdapter adapter;
    /**
     * Value used by the clue filter. getInstance sets it, and initData replaces it when arguments
     * are present.
     */
    private String status;//线索状态
    /**
     * Next page to request, set to pageIndex + 1 after each successful page.
     */
    private int index;
    /**
     * Created on the first request and reused after that; only its filters and page index change.
     */
    private PageInfo pageInfo;
    /**
     * Single filter object reused by every request; getList rewrites all of its fields each time.
     */
    private PageInfo.FiltersBean mFiltersBean;
    /**
     * Rebuilt on every getList call so filters do not pile up across requests.
     */
    private ArrayList mBeanList;

    /**
     * Request code for the detail screen, matched in onActivityResult to trigger a reload.
     */
    private static final int REQUEST_MY_CLUE = 233;

    /**
     * Sets status directly on the field rather than through arguments.
     */
    public static MyClueFragment getInstance(String status) {
        MyClueFragment f = new MyClueFragment();
        f.status = status;
        return f;
    }

    @Override
    protected void onFragmentCreate(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_my_clue);
    }

    @Override
    protected void initView(View view) {
        unbinder = ButterKnife.bind(this, view);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Arguments take priority over the value passed to getInstance.
        if (getArguments() != null) {
            status = getArguments().getString("status");
        }
        mDatas = new ArrayList<>();
        adapter = new MyClueAdapter(mDatas);
        // Load-more is triggered by scrolling mRvList and calls onLoadMoreRequested.
        adapter.setOnLoadMoreListener(this, mRvList);
        mRvList.setNestedScrollingEnabled(false);
        mRvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRvList.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        adapter.setOnItemClickListener(this);
        adapter.setOnItemLongClickListener(this);
        // Registers mPtrMain with the base class pull-to-refresh handling.
        addRefresh(mPtrMain, null);
        // First load of page 0 with an empty list.
        getList(0);
    }

    @Override
    public void refresh(PtrFrameLayout frame) {
        super.refresh(frame);
        // Clear the list before asking for page 0 again, so old and new rows are not mixed.
        mDatas.clear();
        // Switches load-more back on, because the last page of an earlier pass may have turned it
        // off.
        adapter.setEnableLoadMore(true);
        adapter.notifyDataSetChanged();
        getList(0);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // mDatas is null until initData runs, so a visibility change before then sends no request.
        if (getUserVisibleHint()) {
            if (mDatas != null) {
                mDatas.clear();
                getList(0);
            }
        }
    }

    /**
     * 请求网络
     */
    public void getList(int pageIndex) {
        // Load-more is switched on at the start of every request; a successful response switches
        // it off again once the list is complete.
        adapter.setEnableLoadMore(true);
        if (pageInfo == null) {
            pageInfo = new PageInfo();
        }
        if (mFiltersBean == null) {
            mFiltersBean = new PageInfo.FiltersBean();
        }
        mBeanList = new ArrayList();

        // Sets an equality match of the String status against the clue category name, with no enum
        // type.
        mFiltersBean.setProperty("clueCategory.name");
        mFiltersBean.setValue(status);
        mFiltersBean.setType("eq");
        mFiltersBean.setValueType("String");
        mFiltersBean.setEnumType(null);
        mBeanList.add(mFiltersBean);

        pageInfo.setFilters(mBeanList);
        pageInfo.setPageIndex(pageIndex);
        // The request is asynchronous; mDatas changes only inside the callbacks below.
        UserApi.getClueList(pageInfo).subscribe(new MySubscriber<MyClueResponse>() {
            @Override
            protected void error(int errorCode) {
                // mPtrMain can be null after the views are unbound in onDestroyView.
                if (mPtrMain != null) {
                    mPtrMain.refreshComplete();
                }
                // On error no page is added and index stays the same, so the next load-more asks
                // for the same page again.
                adapter.loadMoreComplete();
                adapter.notifyDataSetChanged();
            }

            @Override
            protected void onSuccess(MyClueResponse response) {
                mDatas.addAll(response.getData());
                adapter.notifyDataSetChanged();
                if (mPtrMain != null) {
                    mPtrMain.refreshComplete();
                }
                adapter.loadMoreComplete();
                adapter.notifyDataSetChanged();
                // For example, after page 0 succeeds index is 1, so the next load-more requests
                // page 1.
                index = pageIndex + 1;
                // Load-more stops once the rows held reach the server total or a page comes back
                // empty. With total 25 and pages of 10, 10 and 5, the third page makes size 25.
                if (mDatas.size() >= response.getTotal() || response.getData().isEmpty()) {
                    adapter.setEnableLoadMore(false);
                }
                // The empty view depends on the server total, not on the local list size.
                if (response.getTotal() == 0) {
                    addEmptyView();
                } else {
                    removeEmptyView();
                }
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the view fields bound in initView.
        unbinder.unbind();
    }

    @Override
    public void onLoadMoreRequested() {
        // Requests the page after the last one that loaded successfully.
        getList(index);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Bundle bundle = new Bundle();
        // The detail screen gets only the clue id, under the "clueId" key.
        bundle.putString("clueId", this.adapter.getItem(position).getId());
        startActivityForResult(getActivity(), UIMyClueDetail.class, REQUEST_MY_CLUE, bundle);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result that carries no Intent does not trigger a reload.
        if (data == null) {
            return;
        }

        if (requestCode == REQUEST_MY_CLUE) {
            mDatas.clear();
            getList(0);
        }
    }

    /**
     * 删除线索
     *
     * @param clueId 线索id
     * @param pos    position
     */
    public void deleteClue(String clueId, int pos) {
        // Errors are ignored, and the list stays as it is.
        UserApi.deteleClueDetail(clueId).subscribe(new MySubscriber<SuccessResponse>() {
            @Override
            protected void error(int errorCode) {

            }

            @Override
            protected void onSuccess(SuccessResponse response) {
                showToast(response.getErrorMsg());
                // Any deletion reloads from page 0, so the server pages and the total stay in
                // step with the local rows.
                mDatas.clear();
                adapter.notifyDataSetChanged();
                getList(0);
            }
        });
    }

    /**
     * 删除线索提醒
     *
     * @param clueStatus 线索状态
     */
    public void showDialog(String clueStatus, String clueId, int position) {
        MessageDialog messageDialog = new MessageDialog(getActivity());
        // The message shown depends on whether the clue is still "unaudited".
        if (TextUtils.equals(clueStatus, "unaudited")) {
            messageDialog.getDialog("删除提醒", "是否需要删除？");
        } else {
            messageDialog.getDialog("删除提醒", "同意和拒绝的线索无法删除？");
        }
        messageDialog.seteditDialogListener(new MessageDialog.MessageDialogListener() {
            @Override
            public void sure() {
                // Only "unaudited" clues are deleted; for any other status confirming just closes
                // the dialog.
                if (TextUtils.equals(clueStatus, "unaudited")) {
                    deleteClue(clueId, position);
                    messageDialog.dismiss();
                } else {
                    messageDialog.dismiss();
                }
            }

            @Override
            public void cancel() {
                messageDialog.dismiss();
            }
        });
    }

    @Override
    public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        // Reads the status and id of the pressed item from the adapter; returning true marks the
        // long press as handled.
        showDialog(this.adapter.getItem(position).getStatus(), this.adapter.getItem(position).getId(), position);
        return true;
    }
}
