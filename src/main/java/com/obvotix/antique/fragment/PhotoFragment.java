/*
 * Shows a paged, refreshable list of relic photos filtered to the active entity id, and lets the
 * user open a photo, visit its author's page, or toggle its favourite. getRelicList is the single
 * loader: page 0 starts a new list generation, and replies from an older generation are dropped,
 * so a slow page cannot be appended after a refresh has cleared the list. Pull-to-refresh,
 * becoming visible, returning from the upload, detail or address screens, and the load-more
 * callback all go through it. A UIRelicPhotoEvent can replace the list's contents directly; the
 * subscription is registered in initData and removed in onDestroyView.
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
import com.obvotix.antique.adapter.photo.PhotoFragmentAdapter;
import com.obvotix.antique.application.MyApplication;
import com.obvotix.antique.busEvent.UIRelicPhotoEvent;
import com.obvotix.antique.entity.response.common.SuccessResponse;
import com.obvotix.antique.entity.response.photo.RelicPhotoResponse;
import com.obvotix.antique.entity.resquest.common.PageInfo;
import com.obvotix.antique.http.impl.PhotoApi;
import com.obvotix.antique.http.impl.UserApi;
import com.obvotix.antique.ui.comm.UIUpPhoto;
import com.obvotix.antique.ui.home.UIChooseAddress;
import com.obvotix.antique.ui.mine.UIHomePage;
import com.obvotix.antique.ui.photo.UIPhotoSearch;
import com.obvotix.antique.ui.photo.UIRelicPhotoDetail;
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
import org.greenrobot.eventbus.ThreadMode;

/**
 * Describe 拍照
 */
public class PhotoFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.txt_action_title)
    TextView txtActionTitle;
    @BindView(R.id.ptr_main)
    PtrFrameLayout mPtrMain;
    @BindView(R.id.rv_list)
    RecyclerView mRvPhoto;
    private PhotoFragmentAdapter photoAdapter;


    /**
     * Backing list handed to the adapter at construction, so clearing or filling it and then
     * calling notifyDataSetChanged is what changes the rows on screen.
     */
    private ArrayList<RelicPhotoResponse.DataBean> photoList;

    /**
     * index is the next page to request, set after each successful load; 378 is the request code
     * for the upload screen; positionNumber is the row whose favourite is being toggled.
     */
    private int REQUEST_FRAGMENT_PHOTO = 378, index, REQUEST_DETAIL, positionNumber;
    @BindView(R.id.iv_map)
    AutoImageView mIvMap;
    @BindView(R.id.ll_title)
    LinearLayout llTitle;
    @BindView(R.id.txt_area)
    TextView txtArea;
    @BindView(R.id.ll_area)
    LinearLayout llArea;
    /**
     * unbinder comes from the bind in initView and unbinder1 from the bind in onCreateView;
     * onDestroyView releases both.
     */
    Unbinder unbinder;
    Unbinder unbinder1;
    @BindView(R.id.iv_add)
    AutoImageView mIvAdd;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    private PageInfo pageInfo;
    private PageInfo.FiltersBean mFiltersEntBean;
    /**
     * Bumped by every page-0 load and by every non-empty UIRelicPhotoEvent; each request captures
     * the value it started under so stale replies can be recognised.
     */
    private int listGeneration;

    @Override
    protected void onFragmentCreate(Bundle savedInstanceState) {
        setContentView(R.layout.photo_fragment);
    }


    @Override
    protected void initView(View view) {
        unbinder = ButterKnife.bind(this, view);

    }

    @Override
    @SuppressLint("SetTextI18n")
    protected void initData(Bundle savedInstanceState) {
        photoList = new ArrayList<>();
        photoAdapter = new PhotoFragmentAdapter(photoList);
        mRvPhoto.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRvPhoto.setAdapter(photoAdapter);
        photoAdapter.setOnItemClickListener(this);
        addRefresh(mPtrMain, null);
        photoAdapter.setOnItemChildClickListener(this);
        photoAdapter.setOnLoadMoreListener(this);
        // The first load happens here, so the adapter and listeners are already attached when rows
        // arrive.
        getRelicList(0);
        mIvMap.setOnClickListener(v -> startActivity(getActivity(), UIPhotoSearch.class));
        mIvAdd.setOnClickListener(v -> startActivityForResult(getActivity(), UIUpPhoto.class, REQUEST_FRAGMENT_PHOTO));
        // Registered after the list exists because the event handler writes into photoList; the
        // matching unregister is in onDestroyView.
        EventBus.getDefault().register(this);
        initPhotoTitle();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Each time the fragment is shown again, PtrFrameLayout.autoRefresh starts the
        // pull-to-refresh, which reloads from page 0.
        if (!hidden) {
            mPtrMain.autoRefresh();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    @SuppressLint("SetTextI18n")
    public void refresh(PtrFrameLayout frame) {
        super.refresh(frame);

        initPhotoTitle();
        // The list is cleared before page 0 is requested, so the reply replaces the rows rather
        // than adding to them; load-more is re-enabled because an earlier load may have turned it
        // off at the end of the data.
        photoList.clear();
        photoAdapter.setEnableLoadMore(true);
        getRelicList(0);
    }


    /**
     * Requests one page of photos from PhotoApi and, on success, appends it to photoList.
     * pageIndex 0 means a fresh list, and callers clear photoList before calling with 0.
     */
    public void getRelicList(int pageIndex) {
        if (pageInfo == null) {
            pageInfo = new PageInfo();
        }
        if (mFiltersEntBean == null) {
            mFiltersEntBean = new PageInfo.FiltersBean();
        }
        // The filter is rebuilt on every call, so each page reads MyApplication.frontActiveEntId
        // afresh; it asks for rows whose ent.id equals that value, typed as Long.
        mFiltersEntBean.setProperty("ent.id");
        mFiltersEntBean.setValue(MyApplication.frontActiveEntId);
        mFiltersEntBean.setType("eq");
        mFiltersEntBean.setValueType("Long");
        mFiltersEntBean.setEnumType(null);
        List<PageInfo.FiltersBean> beanList = new ArrayList<>();
        beanList.add(mFiltersEntBean);
        pageInfo.setFilters(beanList);

        pageInfo.setPageIndex(pageIndex);
        if (pageIndex == 0) {
            // Example: page 1 of generation 3 is in flight when a refresh starts generation 4;
            // when page 1 returns, 3 != 4, so its rows are dropped.
            listGeneration++;
        }
        final int generation = listGeneration;

        PhotoApi.getRelicPointPhotoList(pageInfo).subscribe(new MySubscriber<RelicPhotoResponse>() {
            @Override
            public void onStart() {
                super.onStart();
                showLoadingDialog(getActivity(), "加载中");
            }

            @Override
            protected void error(int errorCode) {
                // On failure the refresh and load-more spinners are stopped and the empty view is
                // shown, even if rows from earlier pages are still listed.
                mPtrMain.refreshComplete();
                photoAdapter.loadMoreComplete();
                photoAdapter.notifyDataSetChanged();
                this.dissMissLoadingDialog();
                llEmpty.setVisibility(View.VISIBLE);
            }

            @Override
            protected void onSuccess(RelicPhotoResponse response) {
                this.dissMissLoadingDialog();
                // A stale reply still ends the adapter's load-more state, so the footer is not
                // left spinning, but it touches neither photoList nor index.
                if (generation != listGeneration) {
                    photoAdapter.loadMoreComplete();
                    return;
                }
                photoList.addAll(response.getData());
                mPtrMain.refreshComplete();
                photoAdapter.loadMoreComplete();
                photoAdapter.notifyDataSetChanged();
                // With pageIndex 2 loaded, index becomes 3, which onLoadMoreRequested asks for
                // next.
                index = pageIndex + 1;
                // Paging stops once the list size reaches the server total. For example, with a
                // total of 25 it stops on the load that brings the list to 25 rows.
                if (photoList.size() >= response.getTotal()) {
                    photoAdapter.setEnableLoadMore(false);
                }

                // The empty view depends on the server total, not on photoList's size.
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
        EventBus.getDefault().unregister(this);
        // Both unbinders are released here, so they must both have been set by onCreateView and
        // initView before the view is torn down.
        unbinder.unbind();
        unbinder1.unbind();
    }

    //点击打开照片详情
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent();
        intent.setClass(getActivity(), UIRelicPhotoDetail.class);
        intent.putExtra("position", position);
        // The detail screen receives the tapped position, its relic point id and the photo id; its
        // result comes back through onActivityResult.
        intent.putExtra("relicPointId", photoAdapter.getItem(position).getRelicPoint().getId());
        intent.putExtra("photoId", photoAdapter.getItem(position).getId());
        startActivityForResult(intent, REQUEST_DETAIL);

    }

    //关注，收藏操作
    @Override
    public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        Bundle bundle = new Bundle();
        // Rapid repeat taps are ignored, so one tap cannot send two favourite requests.
        if (!UIUtils.isFastDoubleClick()) {
            switch (view.getId()) {
                case R.id.iv_user_icon:
                    bundle.putString("userId", photoAdapter.getItem(position).getPhoto().getUser().getId());
                    startActivity(this.getActivity(), UIHomePage.class, bundle);
                    break;
                case R.id.ll_like:
                    // Without a stored token the login flow is opened and no favourite request is
                    // made.
                    if (TextUtils.isEmpty(UserPre.getToken())) {
                        LoginUtils.Login(getActivity());
                    } else {
                        // The add and delete calls take the row at positionNumber when they are
                        // made, so each reply updates the row that was tapped.
                        positionNumber = position;
                        if (!photoAdapter.getItem(positionNumber).getPhoto().isIsFavourite()) {
                            addCollect(photoAdapter.getItem(position).getPhoto().getId());
                        } else {
                            deleteCollect(photoAdapter.getItem(position).getPhoto().getId());
                        }

                    }
                    break;
            }
        }
    }

    //加载更多
    @Override
    public void onLoadMoreRequested() {
        // Continues from the page after the last successful load.
        getRelicList(index);
    }

    //收藏
    public void addCollect(String photoId) {
        // The row is looked up now rather than in the reply, so a later tap that changes
        // positionNumber cannot redirect this update.
        final RelicPhotoResponse.DataBean item = photoList.get(positionNumber);
        UserApi.addCollect(photoId).subscribe(new MySubscriber<SuccessResponse>() {

            // A failed request leaves the row's favourite flag and count unchanged.
            @Override
            protected void error(int errorCode) {

            }

            @Override
            protected void onSuccess(SuccessResponse response) {
                PhotoFragment.this.showToast("收藏成功");
                item.getPhoto().setIsFavourite(true);
                // The count is adjusted locally (for example 4 becomes 5) instead of reloading the
                // page.
                item.getPhoto().setFavouriteCount(item.getPhoto().getFavouriteCount() + 1);
                photoAdapter.notifyDataSetChanged();
            }
        });
    }

    //取消收藏
    public void deleteCollect(String photoId) {
        final RelicPhotoResponse.DataBean item = photoList.get(positionNumber);
        UserApi.deleteCollect(photoId).subscribe(new MySubscriber<SuccessResponse>() {
            @Override
            protected void error(int errorCode) {
            }

            @Override
            protected void onSuccess(SuccessResponse response) {
                PhotoFragment.this.showToast("取消收藏成功");
                item.getPhoto().setIsFavourite(false);
                item.getPhoto().setFavouriteCount(item.getPhoto().getFavouriteCount() - 1);
                photoAdapter.notifyDataSetChanged();

            }
        });
    }

    /**
     * Delivered on the main thread, so the adapter can be notified directly. An event with no
     * items is ignored. Otherwise the list is replaced and the generation bumped, so server pages
     * still in flight are dropped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UIRelicPhotoEvent event) {
        if (event.getDatas().size() > 0) {
            listGeneration++;
            photoList.clear();
            photoList.addAll(event.getDatas());
            photoAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with no Intent, such as a screen closed without setting one, causes no reload.
        if (data == null) {
            return;
        }
        //更新列表
        if (REQUEST_FRAGMENT_PHOTO == requestCode || requestCode == REQUEST_DETAIL) {
            // Returning from the upload or detail screen reloads from page 0, so new or changed
            // photos appear.
            photoList.clear();
            photoAdapter.setEnableLoadMore(true);
            getRelicList(0);
        }
        //更新地址
        if (requestCode == 1000) {
            // Code 1000 is the address chooser opened from initPhotoTitle; the area label is
            // reread from SettingPre before the list reloads.
            initPhotoTitle();
            photoList.clear();
            photoAdapter.setEnableLoadMore(true);
            getRelicList(0);
        }
    }



    @SuppressLint("SetTextI18n")
    private void initPhotoTitle() {
        txtArea.setText(SettingPre.getArea());
        // The chooser is started with request code 1000, which onActivityResult treats as an area
        // change.
        llArea.setOnClickListener(v -> startActivityForResult(getActivity(), UIChooseAddress.class, 1000));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // The layout's views are bound into this fragment's fields as soon as the base class has
        // created the root view.
        unbinder1 = ButterKnife.bind(this, rootView);
        return rootView;
    }
}
