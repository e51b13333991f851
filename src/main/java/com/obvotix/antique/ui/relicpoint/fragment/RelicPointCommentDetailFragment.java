/*
 * Shows a paged list of comments for one relic point, fetched through PhotoApi with a single
 * equality filter on relicPoint.id taken from the "id" argument. initData sets up the list and
 * adapter and requests page 0. Pull-to-refresh and any EventRefresh received on EventBus both
 * clear the list and reload page 0, and load-more requests the page held in index, which each
 * successful response advances. Every response appends to photoList, puts the total in the title
 * and toggles the empty view. The fragment registers with EventBus in initView and unregisters in
 * onDestroyView. Tapping a comment's user icon opens UIHomePage for that user.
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
import com.obvotix.antique.adapter.relicpointdetail.RelicPointCommentAdapter;
import com.obvotix.antique.busEvent.EventRefresh;
import com.obvotix.antique.entity.response.photo.RelicPointDetailCommentResponse;
import com.obvotix.antique.entity.resquest.common.PageInfo;
import com.obvotix.antique.http.impl.PhotoApi;
import com.obvotix.antique.ui.mine.UIHomePage;
import com.obvotix.baseProject.fragment.BaseFragment;
import com.obvotix.baseProject.http.MySubscriber;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class RelicPointCommentDetailFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemChildClickListener {

    Unbinder unbinder;
    @BindView(R.id.rv_list)
    RecyclerView mRvPhoto;
    @BindView(R.id.ptr_main)
    PtrFrameLayout mPtrMain;

    private RelicPointCommentAdapter photoAdapter;
    private int REQUEST_FRAGMENT_PHOTO = 378;

    /**
     * Comments the adapter was built from; every load appends here, and refresh or EventRefresh
     * clear it first.
     */
    private ArrayList<RelicPointDetailCommentResponse.DataBean> photoList;
    private PageInfo pageInfo;

    private List<PageInfo.FiltersBean> beanList;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    /**
     * Next page for load-more, set only after a successful response, so a failed load-more asks
     * for the same page again.
     */
    private int index;
    private int positionNumber;
    private boolean isRelicAdd;
    private String status;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    private String relicPointId;
    private int REQUEST_DETAIL;
    /**
     * One filter object reused across calls, with every field reset before each request.
     */
    private PageInfo.FiltersBean mFiltersBean;

    @Override
    protected void onFragmentCreate(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_relic_point_detail_comment);
    }

    @Override
    protected void initView(View view) {
        ButterKnife.bind(this, view);
        // Registration must come before an EventRefresh can reach onEventSave, and it is paired
        // with the unregister in onDestroyView.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        if (getArguments() != null) {
            relicPointId = getArguments().getString("id");
        }

        photoList = new ArrayList<>();
        photoAdapter = new RelicPointCommentAdapter(photoList);
        mRvPhoto.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRvPhoto.setAdapter(photoAdapter);
        photoAdapter.setOnItemClickListener(this);
        photoAdapter.setOnItemChildClickListener(this);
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
        // Clearing first keeps reloaded comments from being appended after old ones; load-more is
        // re-enabled because onSuccess may have disabled it.
        photoList.clear();
        photoAdapter.notifyDataSetChanged();
        photoAdapter.setEnableLoadMore(true);
        getRelicList(0);
    }

    public void getRelicList(final int pageIndex) {
        if (pageInfo == null)
            pageInfo = new PageInfo();

        if (mFiltersBean == null)
            mFiltersBean = new PageInfo.FiltersBean();
        // For an id of "42", the request asks for comments whose relicPoint.id equals 42, read as
        // a Long.
        mFiltersBean.setProperty("relicPoint.id");
        mFiltersBean.setValue(relicPointId);
        mFiltersBean.setType("eq");
        mFiltersBean.setValueType("Long");
        mFiltersBean.setEnumType(null);

        // A new list holding only this filter, so a filter is never added twice across calls.
        List<PageInfo.FiltersBean> beanList = new ArrayList<>();
        beanList.add(mFiltersBean);
        pageInfo.setFilters(beanList);
        // Only the page index changes per call; no page size is set in this method.
        pageInfo.setPageIndex(pageIndex);

        PhotoApi.getRelicPointCommentList(pageInfo).subscribe(new MySubscriber<RelicPointDetailCommentResponse>() {
            @Override
            public void onStart() {
                super.onStart();
                showLoadingDialog(getActivity(), "加载中");
            }

            @Override
            protected void error(int errorCode) {
                // A null binding means the view was unbound in onDestroyView, so only the loading
                // dialog is closed.
                if (mPtrMain == null) {
                    dissMissLoadingDialog();
                    return;
                }
                mPtrMain.refreshComplete();
                photoAdapter.loadMoreComplete();
                photoAdapter.notifyDataSetChanged();
                dissMissLoadingDialog();

                // A failure shows the empty view only when no comments are listed.
                if (photoList.isEmpty())
                    llEmpty.setVisibility(View.VISIBLE);
            }

            @SuppressLint("SetTextI18n")
            @Override
            protected void onSuccess(RelicPointDetailCommentResponse response) {
                // tvTitle is checked as a sign that the views are still bound before any of them
                // is updated.
                if (tvTitle == null) {
                    dissMissLoadingDialog();
                    return;
                }
                tvTitle.setText("评论 ( " + response.getTotal() + " )");


                dissMissLoadingDialog();
                photoList.addAll(response.getData());
                mPtrMain.refreshComplete();
                photoAdapter.loadMoreComplete();
                photoAdapter.notifyDataSetChanged();
                // After page 2 succeeds, index becomes 3, and that is the page load-more asks for
                // next.
                index = pageIndex + 1;

                // Load-more stops once the loaded comments reach the reported total or a page comes
                // back empty.
                if (photoList.size() >= response.getTotal() || response.getData().isEmpty())
                    photoAdapter.setEnableLoadMore(false);

                // The empty view follows the reported total, not the number of comments loaded.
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
        // Unregistering here stops EventRefresh from reaching this fragment after its views are
        // gone.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Taps on a whole row do nothing; only child views react.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onLoadMoreRequested() {
        getRelicList(index);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        Bundle bundle = new Bundle();
        // Only the user icon is handled, and clicks on other child views are ignored.
        switch (view.getId()) {
            case R.id.iv_user_icon:
                // Passes the comment author's id to UIHomePage under the "userId" key.
                bundle.putString("userId", photoAdapter.getItem(position).getUser().getId());
                startActivity(getActivity(), UIHomePage.class, bundle);
                break;
        }
    }

    /**
     * Runs on every EventRefresh posted while the fragment is registered, with the same reset as
     * pull-to-refresh.
     */
    @Subscribe
    public void onEventSave(EventRefresh event) {
        photoList.clear();
        photoAdapter.notifyDataSetChanged();
        photoAdapter.setEnableLoadMore(true);
        getRelicList(0);
    }

}
