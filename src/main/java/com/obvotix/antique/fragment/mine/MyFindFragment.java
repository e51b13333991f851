/*
 * Shows a paged list of finds loaded through AroundApi.getRelicPointMyFind, ten per page, with
 * pull-to-refresh and load-more on a RecyclerView. mDatas is the one list the adapter displays, so
 * every fetch appends to it and then notifies the adapter, while index holds the next page to
 * request. Pull-to-refresh, a returned edit screen, a successful delete and an EventRefresh post
 * all reload the same way: clear the list, re-enable load-more, then fetch page 0. Clicking an
 * item opens its detail screen, and its edit and delete buttons work only when the item's status
 * is "unaudited".
 */
package com.obvotix.antique.fragment.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obvotix.antique.R;
import com.obvotix.antique.adapter.mine.MyFindAdapter;
import com.obvotix.antique.busEvent.EventRefresh;
import com.obvotix.antique.entity.response.around.RelicFindResponse;
import com.obvotix.antique.entity.response.common.SuccessResponse;
import com.obvotix.antique.entity.resquest.common.PageInfo;
import com.obvotix.antique.http.impl.AroundApi;
import com.obvotix.antique.ui.home.UIFindTwo;
import com.obvotix.antique.ui.home.UISearchRelicDetail;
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
 * 描述:我的发现
 */
public class MyFindFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    /**
     * Replaced by a fresh list in initData before the adapter is built, so the adapter and this
     * fragment share that instance; later code changes it in place and then notifies the adapter.
     */
    private List<RelicFindResponse.DataBean> mDatas = new ArrayList<>();
    private MyFindAdapter adapter;
    @BindView(R.id.ptr_main)
    PtrFrameLayout mPtrMain;
    private PageInfo pageInfoFind;
    private PageInfo.FiltersBean mFiltersBean;
    /**
     * Next page number to request on load-more; it is set to pageIndex + 1 only after a page
     * succeeds, so a failed page is asked for again the next time the list is scrolled to its end.
     */
    private int index;
    private String status;
    /**
     * Recomputed from the clicked item's status on every click; it only decides whether the edit
     * and delete buttons act.
     */
    private boolean isCanEdit = true;
    /**
     * Request code for the edit screen; any result with this code reloads the list, whatever its
     * result code.
     */
    private static final int REQUEST_EDIT = 988;


    @Override
    protected void initView(View view) {
        // Registered here and unregistered in onDestroyView, so the subscription follows the view;
        // EventBus rejects a second registration of the same subscriber, which keeps these two
        // calls paired.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this, view);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        if (getArguments() != null) {
            // Without a "status" argument, status stays null and the first page is not loaded
            // below.
            status = getArguments().getString("status");
        }
        mDatas = new ArrayList<>();
        adapter = new MyFindAdapter(mDatas);
        // Passing the RecyclerView lets the adapter call onLoadMoreRequested when the list is
        // scrolled to its end.
        adapter.setOnLoadMoreListener(this, mRvList);
        mRvList.setNestedScrollingEnabled(false);
        mRvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRvList.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        adapter.setOnItemChildClickListener(this);
        //刷新类
        addRefresh(mPtrMain, null);
        // Only the "发现" status loads the first page at startup; otherwise the list stays empty
        // until a pull-to-refresh or an EventRefresh.
        if (TextUtils.equals(status, "发现")) {
            getRelicFind(0);
        }

    }

    @Override
    public void refresh(PtrFrameLayout frame) {
        // mDatas is cleared because onSuccess appends, so without it page 0 would be added after
        // the old rows; re-enabling load-more undoes the stop set once all rows had arrived.
        super.refresh(frame);
        mDatas.clear();
        adapter.setEnableLoadMore(true);
        adapter.notifyDataSetChanged();
        getRelicFind(0);
    }

    /**
     * 获取我的发现列表
     */
    private void getRelicFind(final int pageIndex) {
        // Both request objects are created once and reused, so only the page index and size change
        // between calls; mFiltersBean is created but not attached to the request here.
        if (pageInfoFind == null) {
            pageInfoFind = new PageInfo();
        }
        if (mFiltersBean == null) {
            mFiltersBean = new PageInfo.FiltersBean();
        }
        pageInfoFind.setPageIndex(pageIndex);
        pageInfoFind.setPageSize(10);

        AroundApi.getRelicPointMyFind(pageInfoFind).subscribe(new MySubscriber<RelicFindResponse>() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            protected void error(int errorCode) {
                // On failure both spinners stop and the rows already shown stay; index is left
                // unchanged.
                mPtrMain.refreshComplete();
                adapter.loadMoreComplete();
                adapter.notifyDataSetChanged();
            }

            @Override
            protected void onSuccess(RelicFindResponse relicFindResponse) {
                // Rows are appended, so callers that want a fresh list clear mDatas first.
                mDatas.addAll(relicFindResponse.getData());
                mPtrMain.refreshComplete();
                adapter.loadMoreComplete();
                adapter.notifyDataSetChanged();
                index = pageIndex + 1;
                // Load-more stops once the loaded count equals the server total: for a total of
                // 23, pages 0, 1 and 2 bring 10, 10 and 3 rows, and after the third the count is
                // 23 and load-more is turned off.
                if (mDatas.size() == relicFindResponse.getTotal()) {
                    adapter.setEnableLoadMore(false);
                }
                // A total of zero shows the empty view instead of the list.
                if (relicFindResponse.getTotal() == 0) {
                    addEmptyView();
                }
            }


        });
    }

    @Override
    public void onLoadMoreRequested() {
        // Continues from index, the page after the last one that succeeded.
        getRelicFind(index);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (UIUtils.isFastDoubleClick()) {
            return;
        }
        Bundle bundle = new Bundle();
        // This local status shadows the status field read from the arguments.
        String status = this.adapter.getItem(position).getStatus();
        int index = -1;
        // The status string is first mapped to 0 to 4, leaving -1 for any other value; the second
        // switch then enables editing only for 0, "unaudited", so every other status, known or
        // not, blocks edit and delete.
        switch (status) {
            case "unaudited":
                index = 0;
                break;
            case "agree":
                index = 1;
                break;
            case "disagree":
                index = 2;
                break;
            case "transformed":
                index = 3;
                break;
            case "untransform":
                index = 4;
                break;
        }
        switch (index) {
            case 0:
                isCanEdit = true;
                break;
            case 1:
                isCanEdit = false;
                break;
            case 2:
                isCanEdit = false;
                break;
            case 3:
                isCanEdit = false;
                break;
            case 4:
                isCanEdit = false;
                break;
            default:
                isCanEdit = false;
                break;
        }
        switch (view.getId()) {
            case R.id.lin_content:
                // Opens the detail screen with the item's id, type "find", title and its
                // coordinates turned into strings.
                bundle.putString("relicPointId", this.adapter.getItem(position).getId());
                bundle.putString("type", "find");
                bundle.putString("title", this.adapter.getItem(position).getTitle());
                bundle.putString("latitude", String.valueOf(this.adapter.getItem(position).getLatitude()));
                bundle.putString("longitude", String.valueOf(this.adapter.getItem(position).getLongitude()));
                startActivity(getActivity(), UISearchRelicDetail.class, bundle);
                break;
            case R.id.tv_edit:
                if (isCanEdit) {
                    bundle.putString("findId", this.adapter.getItem(position).getId());
                    // Opened for a result so that onActivityResult reloads the list after editing.
                    startActivityForResult(getActivity(), UIFindTwo.class, REQUEST_EDIT, bundle);
                } else {
                    showToast("不是未审核状态的发现不可以编辑！");
                }
                break;
            case R.id.tv_delete:
                if (isCanEdit) {
                    showDialogDelete(this.adapter.getItem(position).getId(), position);
                } else {
                    showToast("不是未审核状态的发现不可以删除！");
                }
                break;
        }
        this.adapter.notifyDataSetChanged();
    }


    /**
     * Asks before deleting; only the sure button calls the server, and both buttons close the
     * dialog.
     */
    public void showDialogDelete(final String findId, final int position) {
        MessageDialog messageDialog = new MessageDialog(getActivity());
        messageDialog.getDialog("删除提醒", "是否需要删除？");
        messageDialog.seteditDialogListener(new MessageDialog.MessageDialogListener() {
            @Override
            public void sure() {
                setDeleteFind(findId, position);
                messageDialog.dismiss();

            }

            @Override
            public void cancel() {
                messageDialog.dismiss();
            }
        });
    }


    /**
     * 删除发现
     */
    public void setDeleteFind(String findId, final int position) {
        AroundApi.deleteFind(findId).subscribe(new MySubscriber<SuccessResponse>() {
            @Override
            protected void error(int errorCode) {

            }

            @Override
            protected void onSuccess(SuccessResponse successResponse) {
                // The list is reloaded from page 0 so that later pages line up with the server
                // after the removal.
                mDatas.clear();
                adapter.setEnableLoadMore(true);
                adapter.notifyDataSetChanged();
                getRelicFind(0);
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Same reload steps as refresh, triggered here by the edit screen returning.
        if (requestCode == REQUEST_EDIT) {
            mDatas.clear();
            adapter.setEnableLoadMore(true);
            adapter.notifyDataSetChanged();
            getRelicFind(0);

        }
    }

    @Override
    protected void onFragmentCreate(Bundle savedInstanceState) {
        // The layout must contain rv_list and ptr_main, because the view binding looks both up as
        // required views.
        setContentView(R.layout.fragment_my_find);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread because the handler touches the adapter; MyFootDraftFragment
     * posts this event after drafts are uploaded or edited.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventSave(EventRefresh event) {//刷新列表
        mDatas.clear();
        adapter.setEnableLoadMore(true);
        adapter.notifyDataSetChanged();
        getRelicFind(0);
    }
}
