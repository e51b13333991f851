/*
 * Shows the user's feedback entries as a paged list with pull-to-refresh and load-more, and opens
 * a detail screen when a row is tapped. All fetching goes through getList, starting at page index
 * 0. Refresh clears the rows and fetches page 0 again. Load-more asks for nextPage, which advances
 * only after a successful response. Rows pile up in mDatas, the list handed to the adapter, and
 * each response appends to it before notifying the adapter.
 */
package com.obvotix.antique.ui.mine;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obvotix.antique.R;
import com.obvotix.antique.adapter.mine.FeedbackListAdapter;
import com.obvotix.antique.application.MyBaseActivity;
import com.obvotix.antique.entity.resquest.common.PageInfo;
import com.obvotix.antique.http.impl.AntiqueApi;
import com.obvotix.baseProject.http.MySubscriber;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class UIFeedbackList extends MyBaseActivity implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    @BindView(R.id.ptr_main)
    PtrFrameLayout mPtrMain;
    private FeedbackListAdapter adapter;
    /**
     * Rows from every page loaded so far, in arrival order; positions in the adapter index
     * straight into it.
     */
    private List<FeedbackResponse.DataBean> mDatas;
    /**
     * Created once on first fetch and reused; only its page index changes between requests.
     */
    private PageInfo pageInfo;
    /**
     * Page index the next load-more asks for, set from the last page that loaded successfully.
     */
    private int nextPage;
    private PageInfo.FiltersBean mFiltersBean;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_uifeedback_list);
        initTitle("我的反馈");
        // Binding has to follow setContentView so the bound views exist in the window.
        ButterKnife.bind(this);


    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mDatas = new ArrayList<>();
        adapter = new FeedbackListAdapter(mDatas);
        adapter.setOnLoadMoreListener(this, mRvList);
        mRvList.setNestedScrollingEnabled(false);
        mRvList.setLayoutManager(new LinearLayoutManager(this));
        mRvList.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        adapter.setOnItemClickListener(this);
        addRefresh(mPtrMain, null);
        // First page is index 0, so the pages follow 0, 1, 2 as load-more continues.
        getList(0);
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void refresh(PtrFrameLayout frame) {
        super.refresh(frame);
        // Rows are cleared first because the response appends to mDatas. Load-more is turned back
        // on because an earlier load may have switched it off at the total.
        mDatas.clear();
        adapter.setEnableLoadMore(true);
        adapter.notifyDataSetChanged();
        getList(0);
    }

    public void getList(int index) {
        if (pageInfo == null) {
            pageInfo = new PageInfo();
        }
        if (mFiltersBean == null) {
            mFiltersBean = new PageInfo.FiltersBean();
        }
        pageInfo.setPageIndex(index);
        AntiqueApi.getFeedbackList(pageInfo).subscribe(new MySubscriber<FeedbackResponse>() {
            @Override
            protected void onSuccess(FeedbackResponse response) {
                mDatas.addAll(response.getData());
                // The same callback serves pull-to-refresh and load-more, so both indicators are
                // ended whichever one started the request.
                mPtrMain.refreshComplete();
                adapter.loadMoreComplete();
                adapter.notifyDataSetChanged();
                // Set only on success. For example, after page 0 loads, nextPage is 1; if page 1
                // then fails, nextPage stays 1 and the next load-more asks for it again.
                nextPage = index + 1;
                // Load-more stops once the rows held reach the server total or a page comes back
                // empty. For example,
                // with a total of 25 and pages of 10, 10 and 5, it stops after the third page.
                if (mDatas.size() >= response.getTotal() || response.getData().isEmpty()) {
                    adapter.setEnableLoadMore(false);
                }
                // The empty view depends on the server total, not on the rows held.
                if (response.getTotal() == 0) {
                    addEmptyView();
                } else {
                    removeEmptyView();
                }
            }

            @Override
            protected void error(int stateCode) {
                // On failure both indicators are stopped so neither spins forever, and the empty
                // view is shown.
                mPtrMain.refreshComplete();
                adapter.loadMoreComplete();
                adapter.notifyDataSetChanged();
                addEmptyView();
            }
        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Bundle bundle = new Bundle();
        // The detail screen receives the row's id under the key "feedbackId".
        bundle.putString("feedbackId", mDatas.get(position).getId());
        startActivity(this, UIMyFeedBackDetail.class, bundle);
    }

    @Override
    public void onLoadMoreRequested() {
        getList(nextPage);
    }
}
