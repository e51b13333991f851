/*
 * Shows a paged list of articles for one relic point, identified by the "id" argument. initData
 * builds a RecyclerView over photoList, hooks up pull-to-refresh and load-more, and requests page
 * 0. Refresh, load-more and the first load all go through getRelicList. That method asks PhotoApi
 * for ten items per page, appends the results, sets the title from the server total and stores the
 * next page number in index. It also turns load-more off once everything is loaded. Tapping a row
 * opens an article screen chosen by the row's content type.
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
import com.obvotix.antique.adapter.relicpointdetail.RelicPointTextAdapter;
import com.obvotix.antique.entity.response.photo.RelicPointDetailTextResponse;
import com.obvotix.antique.entity.resquest.common.PageInfo;
import com.obvotix.antique.http.impl.PhotoApi;
import com.obvotix.antique.ui.home.UIArticleH5;
import com.obvotix.antique.ui.home.UIArticleText;
import com.obvotix.baseProject.fragment.BaseFragment;
import com.obvotix.baseProject.http.MySubscriber;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 文保点详情-文章
 */
public class RelicPointTextDetailFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rv_list)
    RecyclerView mRvPhoto;
    @BindView(R.id.ptr_main)
    PtrFrameLayout mPtrMain;
    Unbinder unbinder;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    private RelicPointTextAdapter photoAdapter;
    /**
     * A new empty filter list is created for each request, so no filters are ever sent.
     */
    private List<PageInfo.FiltersBean> beanList;
    private ArrayList<RelicPointDetailTextResponse.DataBean> photoList;
    private PageInfo pageInfo;
    private String relicId, id, type, title, status;
    /**
     * index holds the next page to request. It is set only on success, so after a failed load-more
     * the same page is asked for again.
     */
    private int REQUEST_FRAGMENT_PHOTO = 378, REQUEST_DETAIL, positionNumber, index;
    private boolean isRelicAdd;

    @Override
    protected void onFragmentCreate(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_relic_point_detail_text);
    }

    @Override
    protected void initView(View view) {
        ButterKnife.bind(this, view);

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Without arguments relicId stays null and is still passed to the request.
        if (getArguments() != null) {
            relicId = getArguments().getString("id");
        }
        photoList = new ArrayList<>();
        photoAdapter = new RelicPointTextAdapter(photoList);
        mRvPhoto.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRvPhoto.setAdapter(photoAdapter);
        photoAdapter.setOnItemClickListener(this);
        addRefresh(mPtrMain, null);
        photoAdapter.setOnLoadMoreListener(this);
        getRelicList(0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // This binding's Unbinder is the one released in onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }


    // 刷新
    @SuppressLint("SetTextI18n")
    @Override
    public void refresh(PtrFrameLayout frame) {
        super.refresh(frame);
        // Load-more is re-enabled because it may have been switched off when the previous list
        // reached the end.
        photoList.clear();
        photoAdapter.setEnableLoadMore(true);
        getRelicList(0);

    }

    public void getRelicList(final int pageIndex) {
        // Page 0 means a fresh list, so old rows are cleared and the adapter notified before the
        // request starts.
        if (pageIndex == 0) {
            photoList.clear();
            photoAdapter.notifyDataSetChanged();
        }
        if (pageInfo == null) {
            pageInfo = new PageInfo();
        }
        // The PageInfo object is reused across calls, and only its filters, page size and page
        // index are reset here.
        beanList = new ArrayList<>();
        pageInfo.setFilters(beanList);
        pageInfo.setPageSize(10);
        pageInfo.setPageIndex(pageIndex);
        // The loading dialog is opened in onStart and is dismissed on every path of both
        // callbacks.
        PhotoApi.getRelicPointTextList(pageInfo, relicId).subscribe(new MySubscriber<RelicPointDetailTextResponse>() {
            @Override
            public void onStart() {
                super.onStart();
                showLoadingDialog(getActivity(), "加载中");
            }

            @Override
            protected void error(int errorCode) {
                // A null view field means the views were already unbound, so only the dialog is
                // closed and no view is touched.
                if (mPtrMain == null) {
                    dissMissLoadingDialog();
                    return;
                }
                // Both the refresh and load-more spinners are stopped so the user can try again.
                // The empty view is shown only when no pages are listed.
                mPtrMain.refreshComplete();
                photoAdapter.loadMoreComplete();
                photoAdapter.notifyDataSetChanged();
                dissMissLoadingDialog();
                if (photoList.isEmpty()) {
                    llEmpty.setVisibility(View.VISIBLE);
                }
            }

            @SuppressLint("SetTextI18n")
            @Override
            protected void onSuccess(RelicPointDetailTextResponse response) {

                // This uses the same guard as in error: once the view has been torn down, the
                // response is dropped.
                if (tvTitle == null) {
                    dissMissLoadingDialog();
                    return;
                }
                // The title shows the server's total, not the number of rows loaded so far.
                tvTitle.setText("文章 ( " + response.getTotal() + " )");

                dissMissLoadingDialog();
                // Rows are appended. For page 0 the list was already cleared, so the result there
                // is that page alone.
                photoList.addAll(response.getData());
                mPtrMain.refreshComplete();
                photoAdapter.loadMoreComplete();
                photoAdapter.notifyDataSetChanged();
                // For example, after page 2 loads, index becomes 3, which the next load-more
                // requests.
                index = pageIndex + 1;
                // The accumulated count is compared with the server total. With a total of 23,
                // pages 0, 1 and 2 give 10+10+3 = 23 and loading stops; an empty page stops it too.
                if (photoList.size() >= response.getTotal() || response.getData().isEmpty()) {
                    //数据全部加载完毕
                    photoAdapter.setEnableLoadMore(false);
                }
                // A total of zero keeps the empty view visible. Any other total hides it,
                // including after an earlier error had shown it.
                if (response.getTotal() == 0) {
                    llEmpty.setVisibility(View.VISIBLE);
                    return;
                }
                llEmpty.setVisibility(View.GONE);

            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    // item点击
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Bundle bundle = new Bundle();
        // Position indexes photoList directly, because the adapter was built over that same list.
        bundle.putString("id", photoList.get(position).getId());
        bundle.putString("type", photoList.get(position).getContentType());
        bundle.putString("title", photoList.get(position).getTitle());
        type = photoList.get(position).getContentType();
        // Both "url" and "richText" open UIArticleH5 and "text" opens UIArticleText. Any other
        // type opens nothing.
        switch (type){
            case "url":
                startActivity(getActivity(), UIArticleH5.class, bundle);
                break;
            case "richText":
                startActivity(getActivity(), UIArticleH5.class, bundle);
                break;
            case "text":
                startActivity(getActivity(), UIArticleText.class, bundle);
                break;
        }
    }


    @Override
    public void onLoadMoreRequested() {
        // This asks for the page after the last one that loaded successfully.
        getRelicList(index);
    }

}
