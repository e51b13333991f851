/*
 * Shows a paged list of favourited relic points, filtered by a status string taken from the
 * fragment's arguments. Every full reload follows the same order: clear mDatas, re-enable
 * load-more, notify the adapter, then request page 0 through getList1. Resume, pull-to-refresh, a
 * successful delete or edit, and an EventRefresh when status is "already" all start that reload.
 * getList1 appends each page to mDatas and records the next page in index, which
 * onLoadMoreRequested uses. Row child clicks route to edit, a delete confirmation, a direct delete
 * or the detail screen.
 */
package com.obvotix.antique.fragment.user;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.obvotix.antique.R;
import com.obvotix.antique.adapter.mine.MyCollectRelicPointAdapter;
import com.obvotix.antique.busEvent.EventRefresh;
import com.obvotix.antique.entity.response.common.SuccessResponse;
import com.obvotix.antique.entity.response.user.MyCollectRelicPointResponse;
import com.obvotix.antique.entity.resquest.common.PageInfo;
import com.obvotix.antique.entity.resquest.home.AddRelicFavouriteRequest;
import com.obvotix.antique.http.impl.AroundApi;
import com.obvotix.antique.http.impl.UserApi;
import com.obvotix.antique.ui.relicpoint.UIRelicPointDetail;
import com.obvotix.baseProject.fragment.BaseFragment;
import com.obvotix.baseProject.http.MySubscriber;
import com.obvotix.baseProject.util.UIUtils;
import com.obvotix.baseProject.widget.MessageDialog;
import com.orhanobut.logger.Logger;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyCollectRelicPointFragment extends BaseFragment implements BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemChildClickListener {
    Unbinder unbinder;
    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    @BindView(R.id.ptr_main)
    PtrFrameLayout mPtrMain;
    /**
     * Rows loaded so far across pages; getList1 only appends, so callers must clear this before
     * asking for page 0.
     */
    private List<MyCollectRelicPointResponse.DataBean> mDatas;
    private MyCollectRelicPointAdapter adapter;
    private PageInfo pageInfo;
    /**
     * Next page to request, set only on success, e.g. after page 0 loads it is 1. A failed
     * load-more leaves it alone, so the next attempt retries the same page.
     */
    private int index;
    /**
     * One filter object reused across requests and overwritten with the same fields each time;
     * mBeanList is rebuilt per call to hold just this filter.
     */
    private PageInfo.FiltersBean mFiltersBean;
    private ArrayList mBeanList;
    private String status;
    private boolean needRefresh;

    @Override
    protected void onFragmentCreate(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_my_collect_relic_point);
    }

    @Override
    protected void initView(View view) {
        unbinder = ButterKnife.bind(this, view);
        // This registration is paired with the unregister in onDestroyView; without that, events
        // would reach a fragment whose views are gone.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // With no arguments status stays null, so the filter value is null and onEventSave never
        // reloads.
        if (getArguments() != null) {
            status = getArguments().getString("status");
        }

        mDatas = new ArrayList<>();
        adapter = new MyCollectRelicPointAdapter(mDatas);
        // Passing mRvList lets the adapter call onLoadMoreRequested when the user scrolls to the
        // end of the list.
        adapter.setOnLoadMoreListener(this, mRvList);
        mRvList.setNestedScrollingEnabled(false);
        mRvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRvList.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        addRefresh(mPtrMain, null);

        adapter.setOnItemChildClickListener(this);
    }

    @Override
    public void refresh(PtrFrameLayout frame) {
        super.refresh(frame);
        // Clearing first stops page 0 from being appended after the rows already shown.
        mDatas.clear();
        adapter.setEnableLoadMore(true);
        adapter.notifyDataSetChanged();
        getList1(0);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so favourites changed on another screen show up when the user
        // returns.
        mDatas.clear();
        adapter.setEnableLoadMore(true);
        adapter.notifyDataSetChanged();
        getList1(0);

    }

    /**
     * Builds an "eq" filter on the enum property "type" with the current status, sets the page
     * index and requests that page; results are appended, never replaced.
     */
    public void getList1(final int pageIndex) {
        if (pageInfo == null) {
            pageInfo = new PageInfo();
        }
        if (mFiltersBean == null) {
            mFiltersBean = new PageInfo.FiltersBean();
        }
        mBeanList = new ArrayList<>();
        mFiltersBean.setProperty("type");
        mFiltersBean.setValue(status);
        mFiltersBean.setType("eq");
        mFiltersBean.setValueType("Enum");
        mFiltersBean.setEnumType("RelicPointFavouriteType");
        mBeanList.add(mFiltersBean);
        pageInfo.setFilters(mBeanList);
        pageInfo.setPageIndex(pageIndex);
        // Logs the filter list as JSON for debugging.
        Logger.e("" + new Gson().toJson(mBeanList));
        UserApi.getCollectRelicPointList(pageInfo).subscribe(new MySubscriber<MyCollectRelicPointResponse>() {
            @Override
            protected void onSuccess(MyCollectRelicPointResponse response) {
                mDatas.addAll(response.getData());
                adapter.notifyDataSetChanged();
                // Both indicators are ended because either a pull-to-refresh or a load-more may
                // have started this request.
                mPtrMain.refreshComplete();
                adapter.loadMoreComplete();
                adapter.notifyDataSetChanged();
                // Computed from the requested page rather than incremented, so overlapping reloads
                // still end on the page after the one that arrived.
                index = pageIndex + 1;
                // Load-more stops once every row the server counts is loaded, e.g. 25 of a total
                // of 25, or a page comes back empty.
                if (mDatas.size() >= response.getTotal() || response.getData().isEmpty()) {
                    adapter.setEnableLoadMore(false);
                }
                // The empty view follows the server's total, not the size of mDatas.
                if (response.getTotal() == 0) {
                    addEmptyView();
                } else {
                    removeEmptyView();
                }
            }

            @Override
            protected void error(int errorCode) {
                // On failure only the spinners stop; mDatas and index stay as they were.
                mPtrMain.refreshComplete();
                adapter.loadMoreComplete();
                adapter.notifyDataSetChanged();
            }

        });
    }

    public void deleteCollect(String id) {
        AroundApi.deleteCollect(id).subscribe(new MySubscriber<SuccessResponse>() {
            @Override
            protected void onSuccess(SuccessResponse response) {
                // After a delete the whole list is reloaded from page 0 rather than dropping one
                // row, so positions match the server again.
                showToast(response.getErrorMsg());
                mDatas.clear();
                adapter.setEnableLoadMore(true);
                adapter.notifyDataSetChanged();
                getList1(0);
            }

            @Override
            protected void error(int errorCode) {
                // The raw error code is shown as the toast text.
                showToast(errorCode + "");
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound views, and unregistering stops EventRefresh delivery once the
        // view is destroyed.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onLoadMoreRequested() {
        // Asks for the page after the last one that loaded.
        getList1(index);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        // Taps arriving too quickly after the previous one are ignored.
        if (!UIUtils.isFastDoubleClick()) {
            Bundle bundle = new Bundle();
            switch (view.getId()) {
                case R.id.tv_edit:
                    // tv_edit sets the favourite's type to "already"; tv_detail asks before
                    // deleting, while ll_work_status deletes at once.
                    editCollect(mDatas.get(position).getId());
                    break;
                case R.id.tv_detail:
                    showDialogDelete(position);
                    break;
                case R.id.ll_work_status:
                    deleteCollect(adapter.getData().get(position).getId());
                    break;
                case R.id.lin_content:
                    // Everything the detail screen needs is passed as strings, with coordinates
                    // turned to text by concatenation; isFavorite is true because every row here
                    // is a favourite.
                    bundle.putString("relicPointId", adapter.getItem(position).getId());
                    bundle.putString("photoCategoryId", adapter.getItem(position).getRelic().getRelicCategory().getId());
                    bundle.putString("latitude", "" + adapter.getItem(position).getLatitude());
                    bundle.putString("longitude", "" + adapter.getItem(position).getLongitude());
					bundle.putString("relicCategoryName", adapter.getItem(position).getRelic().getName());
                    bundle.putString("name", adapter.getItem(position).getName());
					bundle.putBoolean("isFavorite", true);
                    // A resize query is appended to the cover URL, asking for an image 1440 pixels
                    // wide.
                    bundle.putString("photo", adapter.getItem(position).getCover().getUrl() + "?x-oss-process=image/resize,w_1440,limit_0");
                    startActivity(getActivity(), UIRelicPointDetail.class, bundle);
                    break;
            }
        }
    }

    public void showDialogDelete(final int position) {
        final MessageDialog messageDialog = new MessageDialog(getActivity());
        messageDialog.getDialog("删除提醒", "是否需要删除？");
        messageDialog.seteditDialogListener(new MessageDialog.MessageDialogListener() {


            @Override
            public void sure() {
                // Deletes the row at the position captured when the dialog was opened.
                deleteCollect(mDatas.get(position).getId());
            }

            @Override
            public void cancel() {
                messageDialog.dismiss();
            }
        });
    }


    /**
     * Changes the favourite's type to "already", then reloads this list and posts EventRefresh so
     * other fragments showing "already" reload too.
     */
    public void editCollect(String id) {
        AddRelicFavouriteRequest relicFavouriteRequest = new AddRelicFavouriteRequest();
        relicFavouriteRequest.setType("already");
        AroundApi.editCollect(id, relicFavouriteRequest).subscribe(new MySubscriber<SuccessResponse>() {
            @Override
            protected void onSuccess(SuccessResponse response) {
                showToast(response.getErrorMsg());
                mDatas.clear();
                adapter.setEnableLoadMore(true);
                adapter.notifyDataSetChanged();
                getList1(0);
                // This fragment is registered as well, so when its own status is "already"
                // onEventSave starts another reload.
                EventBus.getDefault().post(new EventRefresh());
            }

            @Override
            protected void error(int errorCode) {
                showToast(errorCode + "");
            }
        });

    }

    /**
     * Runs on the main thread because it changes mDatas and notifies the adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventSave(EventRefresh event) {
        // Only instances showing the "already" status react; others ignore the event.
        if (TextUtils.equals(status, "already")) {
            mDatas.clear();
            adapter.setEnableLoadMore(true);
            adapter.notifyDataSetChanged();
            getList1(0);
        }

    }
}
