/*
 * Shows a paged list of items related to one relic point, fetched from HomeApi ten per page for
 * the id passed in the "id" argument. initData sets up the list and adapter and requests page 0.
 * Pull-to-refresh clears the list and requests page 0 again, while the adapter's load-more
 * requests the page held in index, which each successful response advances. Every response appends
 * to photoList, puts the reported total in the title and shows or hides the empty view. Tapping an
 * item opens a confirmation dialog whose confirm button posts an EventChangeRelicPoint on
 * EventBus.
 */
package com.obvotix.antique.ui.relicpoint.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.obvotix.antique.adapter.relicpointdetail.RelicPointAboutAdapter;
import com.obvotix.antique.busEvent.EventChangeRelicPoint;
import com.obvotix.antique.entity.response.home.RelicPointDetailAboutResponse;
import com.obvotix.antique.entity.resquest.common.PageInfo;
import com.obvotix.antique.http.impl.HomeApi;
import com.obvotix.baseProject.fragment.BaseFragment;
import com.obvotix.baseProject.http.MySubscriber;
import com.obvotix.baseProject.widget.MessageDialog;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class RelicPointAboutDetailFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    Unbinder unbinder;
    @BindView(R.id.rv_list)
    RecyclerView mRvPhoto;
    @BindView(R.id.ptr_main)
    PtrFrameLayout mPtrMain;

    private RelicPointAboutAdapter photoAdapter;
    private int REQUEST_FRAGMENT_PHOTO = 378;

    /**
     * Items the adapter was built from; responses append here and refresh clears it, each change
     * followed by notifyDataSetChanged.
     */
    private ArrayList<RelicPointDetailAboutResponse.DataBean> photoList;
    /**
     * Paging request created on the first fetch and reused for every later page.
     */
    private PageInfo pageInfo;

    private List<PageInfo.FiltersBean> beanList;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    /**
     * Next page for load-more, advanced only in onSuccess, so a failed load-more asks for the same
     * page again.
     */
    private int index;
    private int positionNumber;
    private boolean isRelicAdd;
    private String status;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * Stays null when the fragment has no arguments, and is then passed to the request as null.
     */
    private String relicPointId;
    private int REQUEST_DETAIL;

    @Override
    protected void onFragmentCreate(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_relic_point_detail_about);
    }

    @Override
    protected void initView(View view) {
        ButterKnife.bind(this, view);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        if (getArguments() != null) {
            relicPointId = getArguments().getString("id");
        }

        photoList = new ArrayList<>();
        photoAdapter = new RelicPointAboutAdapter(photoList);
        mRvPhoto.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRvPhoto.setAdapter(photoAdapter);
        photoAdapter.setOnItemClickListener(this);
        addRefresh(mPtrMain, null);
        photoAdapter.setOnLoadMoreListener(this);

        // First load always starts at page 0.
        getRelicList(0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);

        return rootView;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void refresh(PtrFrameLayout frame) {
        super.refresh(frame);
        // Clearing before refetching page 0 keeps the fresh page from being appended after old
        // items; load-more is re-enabled because onSuccess may have turned it off at the end of
        // the previous list.
        photoList.clear();
        photoAdapter.notifyDataSetChanged();
        photoAdapter.setEnableLoadMore(true);
        getRelicList(0);
    }

    public void getRelicList(final int pageIndex) {
        if (pageInfo == null)
            pageInfo = new PageInfo();

        // A new empty filter list on every call, so this request sends no filters and only the
        // page index changes between calls.
        beanList = new ArrayList<>();
        pageInfo.setFilters(beanList);

        pageInfo.setPageSize(10);
        pageInfo.setPageIndex(pageIndex);

        // onStart shows the loading dialog, and exactly one of error or onSuccess is expected to
        // close it.
        HomeApi.getAboutRelicPoint(pageInfo, relicPointId).subscribe(new MySubscriber<RelicPointDetailAboutResponse>() {
            @Override
            public void onStart() {
                super.onStart();
                showLoadingDialog(getActivity(), "加载中");
            }

            @Override
            protected void error(int errorCode) {
                // A null binding means the view was already unbound in onDestroyView, so only the
                // dialog is closed and no view is touched.
                if (mPtrMain == null) {
                    dissMissLoadingDialog();
                    return;
                }
                mPtrMain.refreshComplete();
                photoAdapter.loadMoreComplete();
                photoAdapter.notifyDataSetChanged();
                dissMissLoadingDialog();

                // A failure shows the empty view only when no items are on screen.
                if (photoList.isEmpty())
                    llEmpty.setVisibility(View.VISIBLE);
            }

            @SuppressLint("SetTextI18n")
            @Override
            protected void onSuccess(RelicPointDetailAboutResponse response) {
                // tvTitle is checked as a sign that the views are still bound before any of them
                // is updated.
                if (tvTitle == null) {
                    dissMissLoadingDialog();
                    return;
                }
                tvTitle.setText("相关文保点 (" + response.getTotal() + " )");

                dissMissLoadingDialog();
                photoList.addAll(response.getData());
                mPtrMain.refreshComplete();
                photoAdapter.loadMoreComplete();
                photoAdapter.notifyDataSetChanged();
                // After page 0 succeeds, index becomes 1, so the next load-more requests page 1.
                index = pageIndex + 1;

                // Turns load-more off once every item is loaded or a page comes back empty. For a
                // total of 23, pages 0, 1 and 2 return 10 + 10 + 3 = 23.
                if (photoList.size() >= response.getTotal() || response.getData().isEmpty())
                    photoAdapter.setEnableLoadMore(false);

                // The empty view follows the server's total rather than the list size.
                if (response.getTotal() == 0)
                    llEmpty.setVisibility(View.VISIBLE);
                else
                    llEmpty.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

        showChangeRelicPoint(position);
    }

    @Override
    public void onLoadMoreRequested() {
        // Requests the page after the last one that loaded successfully.
        getRelicList(index);
    }


    public void showChangeRelicPoint(final int position) {
        final MessageDialog messageDialog = new MessageDialog(getActivity());
        // Names the tapped item in the dialog message by its complex name.
        messageDialog.getDialog("提醒", "是否查看" + photoAdapter.getItem(position).getComplexName());
        messageDialog.seteditDialogListener(new MessageDialog.MessageDialogListener() {
            @Override
            public void sure() {
                // Sends the tapped item's id, the constant 5 and the id of its relic; the dialog
                // is not dismissed here.
                EventBus.getDefault().post(new EventChangeRelicPoint(photoAdapter.getItem(position).getId(),
                        5, photoAdapter.getItem(position).getRelic().getId()));
            }

            @Override
            public void cancel() {
                // Cancel only closes the dialog, and nothing is posted.
                messageDialog.dismiss();
            }
        });
    }

}
