/*
 * Shows one relic point's gallery photos in a two-column grid. Photos are paged from the server
 * ten at a time, with pull-to-refresh, load-more and an optional category filter picked from a
 * popup. The "id" argument selects the relic point. getRelicList builds the request filters and
 * appends each result page to photoList, which the adapter shows directly. The index field carries
 * the next page number from a successful response to onLoadMoreRequested. Categories are fetched
 * at startup, and again on a chooser tap if none are loaded. Tapping a photo opens its detail
 * screen.
 */
package com.obvotix.antique.ui.relicpoint.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obvotix.antique.R;
import com.obvotix.antique.adapter.photo.PhotoTypePopAdapter;
import com.obvotix.antique.adapter.relicpointdetail.RelicPointGalleryAdapter;
import com.obvotix.antique.entity.response.photo.RelicPhotoResponse;
import com.obvotix.antique.entity.response.user.PhotoTypeResponse;
import com.obvotix.antique.entity.resquest.common.PageInfo;
import com.obvotix.antique.http.impl.PhotoApi;
import com.obvotix.antique.http.impl.UserApi;
import com.obvotix.antique.ui.photo.UIRelicPhotoDetail;
import com.obvotix.antique.util.PopupUtils;
import com.obvotix.baseProject.fragment.BaseFragment;
import com.obvotix.baseProject.http.MySubscriber;
import com.obvotix.baseProject.util.UIUtils;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class RelicPointGalleryDetailFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Read from the "id" argument in initData and used as the relic point filter value on every
     * page request; it stays null when the fragment has no arguments.
     */
    private String relicPointId;
    @BindView(R.id.ptr_main)
    PtrFrameLayout mPtrMain;
    @BindView(R.id.rv_list)
    RecyclerView mRvPhoto;
    Unbinder unbinder;
    private List<PageInfo.FiltersBean> beanList;
    private ArrayList<RelicPhotoResponse.DataBean> photoList;
    private RelicPointGalleryAdapter photoAdapter;
    /**
     * index is the next page to request. It is set only in onSuccess, so a failed load-more asks
     * for the same page again.
     */
    private int index, positionNumber;
    private String status;
    private PageInfo.FiltersBean mFiltersBean, mFiltersTypeBean;
    private PageInfo pageInfo, pageInfoType;
    private boolean isRelicAdd;
    private int REQUEST_DETAIL;
    /**
     * Category id from the popup; while null or empty, requests carry no category filter.
     */
    private String galleryType;
    private int REQUEST_FRAGMENT_PHOTO = 0x17a;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    @BindView(R.id.tv_choose_type)
    TextView tvChooseType;

    /**
     * getTypeList fills this with a leading entry whose id is empty, followed by the server's
     * categories; showTypePop reads from it.
     */
    private List<PhotoTypeResponse.DataBean> typeList = new ArrayList<>();
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @Override
    protected void onFragmentCreate(Bundle savedInstanceState) {
        setContentView(R.layout.fragment_relic_point_detail_gallery);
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
        // The adapter holds this same list instance, so each later clear or addAll followed by
        // notifyDataSetChanged updates the grid.
        photoList = new ArrayList<>();
        photoAdapter = new RelicPointGalleryAdapter(photoList);
        mRvPhoto.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        mRvPhoto.setAdapter(photoAdapter);
        photoAdapter.setOnItemClickListener(this);
        addRefresh(mPtrMain, null);
        photoAdapter.setOnLoadMoreListener(this);
        // The two requests run independently; the category list is needed only once the chooser is
        // tapped.
        getRelicList(0);
        getTypeList();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void refresh(PtrFrameLayout frame) {
        super.refresh(frame);
        photoList.clear();
        // Load-more may have been switched off when the last page arrived, so it is turned back on
        // before loading the first page again.
        photoAdapter.setEnableLoadMore(true);
        getRelicList(0);
    }

    /**
     * A pageIndex of 0 starts over: the grid is emptied at once and a loading dialog is shown. Any
     * other index appends to what is already shown.
     */
    public void getRelicList(int pageIndex) {
        if (pageIndex == 0) {
            photoList.clear();
            photoAdapter.notifyDataSetChanged();
        }
        if (pageInfo == null) {
            pageInfo = new PageInfo();
        }
        // Both beans are created together, so mFiltersTypeBean is non-null whenever mFiltersBean
        // is.
        if (mFiltersBean == null) {
            mFiltersBean = new PageInfo.FiltersBean();
            mFiltersTypeBean = new PageInfo.FiltersBean();
        }
        mFiltersBean.setProperty("relicPoint.id");
        mFiltersBean.setValue(relicPointId);
        mFiltersBean.setType("eq");
        mFiltersBean.setValueType("Long");
        mFiltersBean.setEnumType(null);
        // A new local list on each call means that a category cleared back to empty is dropped
        // from the next request instead of staying in pageInfo.
        List<PageInfo.FiltersBean> beanList = new ArrayList<>();
        if (!TextUtils.isEmpty(galleryType)) {
            mFiltersTypeBean.setProperty("relicPointGalleryCategory.id");
            mFiltersTypeBean.setValue(galleryType);
            mFiltersTypeBean.setType("eq");
            mFiltersTypeBean.setValueType("Long");
            mFiltersTypeBean.setEnumType(null);
            beanList.add(mFiltersTypeBean);
        }
        beanList.add(mFiltersBean);
        // For example, with category 5 chosen the filters are [category eq 5, relic point eq id],
        // sent with page size 10 and the given page index.
        pageInfo.setFilters(beanList);
        pageInfo.setPageSize(10);
        pageInfo.setPageIndex(pageIndex);

        PhotoApi.getRelicPointPhotoList(pageInfo).subscribe(new MySubscriber<RelicPhotoResponse>() {
            @Override
            public void onStart() {
                super.onStart();
                if (pageIndex == 0) {
                    showLoadingDialog(getActivity(), "加载中");
                }
            }

            @Override
            protected void error(int errorCode) {
                // ButterKnife's unbind clears bound views, so a null here means the view is gone;
                // only the dialog is closed.
                if (mPtrMain == null) {
                    dissMissLoadingDialog();
                    return;
                }
                mPtrMain.refreshComplete();
                photoAdapter.loadMoreComplete();
                photoAdapter.notifyDataSetChanged();
                dissMissLoadingDialog();
                // The empty view appears only if nothing has loaded at all; a failed later page
                // leaves earlier photos in place.
                llEmpty.setVisibility(photoList.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            @SuppressLint("SetTextI18n")
            protected void onSuccess(RelicPhotoResponse response) {
                // Same guard as in error: after unbind the views are null, so only the dialog is
                // closed.
                if (tvTitle == null) {
                    dissMissLoadingDialog();
                    return;
                }
                // The title shows the server's total for the current filters, not the number of
                // photos loaded so far.
                tvTitle.setText("画廊" + " ( " + response.getTotal() + " )");
                dissMissLoadingDialog();
                photoList.addAll(response.getData());
                mPtrMain.refreshComplete();
                photoAdapter.loadMoreComplete();
                photoAdapter.notifyDataSetChanged();
                index = pageIndex + 1;
                // Load-more stops once the list holds as many photos as the server reports in
                // total, e.g. 23 photos at 10 per page stops after the third page, or once a page
                // comes back empty.
                if (photoList.size() >= response.getTotal() || response.getData().isEmpty()) {
                    photoAdapter.setEnableLoadMore(false);
                }
                // Emptiness follows the reported total, so a filtered category with no photos
                // shows the empty view.
                if (response.getTotal()==0){
                    llEmpty.setVisibility(View.VISIBLE);
                }else {
                    llEmpty.setVisibility(View.GONE);
                }
            }
        });
    }


    public RelicPointGalleryDetailFragment() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), UIRelicPhotoDetail.class);
        intent.putExtra("position", position);
        intent.putExtra("relicPointId", photoAdapter.getItem(position).getRelicPoint().getId());
        intent.putExtra("photoId", photoAdapter.getItem(position).getId());
        startActivityForResult(intent, REQUEST_DETAIL);
    }

    @Override
    public void onLoadMoreRequested() {
        // Uses the page number saved by the last successful load.
        getRelicList(index);
    }

    @OnClick({R.id.tv_choose_type})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.tv_choose_type) {
            // If the categories have not arrived, for example after a failed startup request, a
            // tap only fetches them; a second tap opens the popup.
            if (typeList != null && typeList.size() > 0) {
                showTypePop(tvChooseType);
            } else {
                getTypeList();
            }
        }
    }


    private void showTypePop(View showView) {
        View view = UIUtils.inflate(R.layout.pop_marginleft_list2);

        final PopupWindow finalPopupWindow = PopupUtils.showPopup(showView, getActivity(), view);
        // The popup gets new beans built from each name and id, so selection flags set here never
        // reach typeList and each opening starts unselected.
        List<PhotoTypeResponse.DataBean> popTypeList = new ArrayList<>();
        for (PhotoTypeResponse.DataBean dataBean : typeList) {
            popTypeList.add(new PhotoTypeResponse.DataBean(dataBean.getName(), dataBean.getId()));
        }
        RecyclerView rvDeciceType = view.findViewById(R.id.rv_device_type);
        final PhotoTypePopAdapter typePopAdapter = new PhotoTypePopAdapter(popTypeList);
        rvDeciceType.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvDeciceType.setAdapter(typePopAdapter);
        // Both the bottom view and the outer layout close the popup when tapped, so a tap outside
        // the list dismisses it.
        view.findViewById(R.id.view_bottom).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                finalPopupWindow.dismiss();
            }
        });

        LinearLayout linearLayout = view.findViewById(R.id.ll_pop_margin_left);
        linearLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view2) {
                if (finalPopupWindow.isShowing()) {
                    finalPopupWindow.dismiss();
                }
            }
        });
        typePopAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                finalPopupWindow.dismiss();
                // Only the tapped item is marked selected; the reload runs once, inside the
                // matching branch, with load-more re-enabled first.
                for (int i = 0; i < typePopAdapter.getData().size(); i++) {
                    if (i == position) {
                        typePopAdapter.getItem(position).setSelect(true);
                        tvChooseType.setText(typePopAdapter.getItem(position).getName());
                        // Choosing the leading entry sets an empty id, which removes the category
                        // filter from the next request.
                        galleryType = typePopAdapter.getItem(position).getId();
                        photoAdapter.setEnableLoadMore(true);
                        getRelicList(0);
                    } else {
                        typePopAdapter.getItem(i).setSelect(false);
                    }
                }
            }
        });
        typePopAdapter.notifyDataSetChanged();
    }

    public void getTypeList() {
        if (pageInfoType == null) {
            pageInfoType = new PageInfo();
        }
        pageInfoType.setPageSize(-1);
        UserApi.getPhotoType(pageInfoType).subscribe(new MySubscriber<PhotoTypeResponse>() {
            @Override
            protected void error(int errorCode) {

            }

            @Override
            protected void onSuccess(PhotoTypeResponse response) {
                // The list is rebuilt on each success, so repeated fetches never duplicate
                // entries; on error typeList keeps its previous contents.
                typeList.clear();
                typeList.add(new PhotoTypeResponse.DataBean("全部",""));
                typeList.addAll(response.getData());
            }
        });
    }

}
