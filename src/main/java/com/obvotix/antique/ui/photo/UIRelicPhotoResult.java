/*
 * Shows one screen of relic-point photo search results, loaded page by page from PhotoApi with
 * filters taken from the intent's keywords and typeId plus the active enterprise id. initView
 * binds the views and registers with EventBus, and initData builds the list and adapter before
 * requesting page 0. Pull-to-refresh clears the list and reloads page 0, and scrolling to the end
 * requests nextPage. Each successful page is appended to mDatas. A UIRelicPhotoEvent replaces the
 * whole list. Tapping a row opens UIRelicPhotoDetail, and tapping its favourite control adds or
 * removes a favourite once the user has a token.
 */
package com.obvotix.antique.ui.photo;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.obvotix.antique.R;
import com.obvotix.antique.adapter.photo.RelicPhotoAdapter;
import com.obvotix.antique.application.MyApplication;
import com.obvotix.antique.application.MyBaseActivity;
import com.obvotix.antique.busEvent.UIRelicPhotoEvent;
import com.obvotix.antique.entity.response.common.SuccessResponse;
import com.obvotix.antique.entity.response.photo.RelicPhotoResponse;
import com.obvotix.antique.entity.resquest.common.PageInfo;
import com.obvotix.antique.http.impl.PhotoApi;
import com.obvotix.antique.http.impl.UserApi;
import com.obvotix.antique.util.SettingPre;
import com.obvotix.antique.util.login.LoginUtils;
import com.obvotix.baseProject.constant.UserPre;
import com.obvotix.baseProject.http.MySubscriber;
import com.obvotix.baseProject.util.UIUtils;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UIRelicPhotoResult extends MyBaseActivity implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.ptr_main)
    PtrFrameLayout mPtrMain;     //刷新
    @BindView(R.id.rv_list)
    RecyclerView mRvList;       //列表
    /**
     * One past the last page that loaded successfully, so after pages 0 and 1 have loaded it holds
     * 2; onLoadMoreRequested requests this page.
     */
    private int nextPage;                //下页
    private RelicPhotoAdapter photoAdapter;
    private List<RelicPhotoResponse.DataBean> mDatas;
    /**
     * Request code passed to startActivityForResult when opening the detail screen.
     */
    private final static int REQUEST_RELIC_PHOPTO = 877;
    private PageInfo pageInfo;
    /**
     * The three filter beans are kept in fields so later requests can reuse and overwrite the same
     * objects.
     */
    private PageInfo.FiltersBean filtersTypeBean;
    private PageInfo.FiltersBean filtersKeywordsBean;
    private PageInfo.FiltersBean filtersEntBean;
    private List<PageInfo.FiltersBean> beanList;
    private String keywords;
    private String typeId;


    @Override
    protected void initView() {
        setContentView(R.layout.ui_relic_photo);
        ButterKnife.bind(this);
        // keywords is read before the title is set; when it is empty the title is just the search
        // label, and the keyword filter is skipped later.
        keywords = getIntent().getStringExtra("keywords");
        if (TextUtils.isEmpty(keywords)) {
            initTitle("搜索");
        } else {
            initTitle("搜索" + keywords);
        }
        addRefresh(mPtrMain, null);
        // Registration here is undone in onDestroy, so events are delivered only while this
        // activity exists.
        EventBus.getDefault().register(this);
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        // The list and adapter must exist before getRelicList runs, because the request callbacks
        // append to mDatas and notify photoAdapter.
        mDatas = new ArrayList<>();
        photoAdapter = new RelicPhotoAdapter(mDatas);
        photoAdapter.setOnLoadMoreListener(this, mRvList);
        mRvList.setNestedScrollingEnabled(false);
        mRvList.setLayoutManager(new LinearLayoutManager(this));
        mRvList.setAdapter(photoAdapter);
        photoAdapter.notifyDataSetChanged();
        //设置 item 点击监听
        photoAdapter.setOnItemClickListener(this);
        photoAdapter.setOnItemChildClickListener(this);
        // typeId must be read before the first request, because getRelicList decides from it
        // whether to add the category filter.
        typeId = getIntent().getStringExtra("typeId");
        getRelicList(0);
    }

    @Override
    public void refresh(final PtrFrameLayout frame) {
        super.refresh(frame);
        // Clearing first stops page 0 from being appended after old rows. Re-enabling load-more
        // undoes the disable a previous last page may have set.
        mDatas.clear();
        photoAdapter.setEnableLoadMore(true);
        getRelicList(0);

    }

    /**
     * 获取文保点图片列表
     */
    public void getRelicList(final int pageIndex) {
        if (pageInfo == null) {
            pageInfo = new PageInfo();
        }
        // The beans are created while pageInfo carries no filters, as on the first call. Later
        // calls keep the existing bean objects and overwrite their fields.
        if (pageInfo.getFilters() == null) {
            filtersTypeBean = new PageInfo.FiltersBean();
            filtersKeywordsBean = new PageInfo.FiltersBean();
            filtersEntBean = new PageInfo.FiltersBean();
        }
        // The list is rebuilt on every call in the order keywords, enterprise, type. For example,
        // with keywords set and no typeId it holds two filters.
        beanList = new ArrayList<>();
        if (!TextUtils.isEmpty(keywords)) {
            filtersKeywordsBean.setProperty("relicPoint.name");
            filtersKeywordsBean.setValue(keywords);
            filtersKeywordsBean.setType("like");
            filtersKeywordsBean.setValueType("String");
            filtersKeywordsBean.setEnumType(null);
            beanList.add(filtersKeywordsBean);
        }
        // The enterprise filter is added unconditionally, matching ent.id against
        // MyApplication.frontActiveEntId.
        filtersEntBean.setProperty("ent.id");
        filtersEntBean.setValue(MyApplication.frontActiveEntId);
        filtersEntBean.setType("eq");
        filtersEntBean.setValueType("Long");
        filtersEntBean.setEnumType(null);
        beanList.add(filtersEntBean);
        if (!TextUtils.isEmpty(typeId)) {
            filtersTypeBean.setProperty("relicPointGalleryCategory.id");
            filtersTypeBean.setValue(typeId);
            filtersTypeBean.setType("eq");
            filtersTypeBean.setValueType("Long");
            filtersTypeBean.setEnumType(null);
            beanList.add(filtersTypeBean);
        }
        pageInfo.setFilters(beanList);
        pageInfo.setPageIndex(pageIndex);
        PhotoApi.getRelicPointPhotoList(pageInfo).subscribe(new MySubscriber<RelicPhotoResponse>() {
            @Override
            public void onStart() {
                super.onStart();
                // The loading dialog opened here is dismissed in both the error and the success
                // callback.
                showLoadingDialog(UIRelicPhotoResult.this, "加载中");
            }

            @Override
            protected void error(int errorCode) {
                // On failure both spinners are stopped and the empty view is shown, even when
                // earlier pages are already in the list.
                mPtrMain.refreshComplete();
                photoAdapter.loadMoreComplete();
                photoAdapter.notifyDataSetChanged();
                dissMissLoadingDialog();
                addEmptyView();
            }

            @Override
            protected void onSuccess(RelicPhotoResponse response) {
                //存储
                SettingPre.setRelicPhoto(new Gson().toJson(response.getData()));
                //更新
                mDatas.addAll(response.getData());
                mPtrMain.refreshComplete();
                photoAdapter.loadMoreComplete();
                photoAdapter.notifyDataSetChanged();
                // nextPage advances only on success, so a failed page is requested again on the
                // next load-more.
                nextPage = pageIndex + 1;
                // Load-more stops once the loaded count reaches the total, e.g. 25 rows of a total
                // of 25, or when a page comes back empty.
                if (mDatas.size() >= response.getTotal() || response.getData().isEmpty()) {
                    photoAdapter.setEnableLoadMore(false);//禁止上拉加载
                }
                // The empty view follows the accumulated list, so it disappears as soon as any
                // page has rows.
                if (mDatas.size() == 0) {
                    addEmptyView();
                } else {
                    removeEmptyView();
                }
                // The total is shown on every successful page, including load-more pages.
                showToast("共有"+response.getTotal()+"文保点图片");
                dissMissLoadingDialog();
            }
        });
    }

    /**
     * 添加收藏
     */
    public void addCollect(String id, final int postion) {
        // Errors are ignored, so the row stays unchanged when the request fails.
        UserApi.addCollect(id).subscribe(new MySubscriber<SuccessResponse>() {
            @Override
            protected void error(int errorCode) {
            }

            @Override
            protected void onSuccess(SuccessResponse response) {
                showToast(response.getErrorMsg());
                // On success the row is marked as a favourite, its count goes up by one (4 becomes
                // 5), and only that row is redrawn.
                photoAdapter.getItem(postion).getPhoto().setIsFavourite(true);
                mDatas.get(postion).getPhoto().setFavouriteCount(mDatas.get(postion).getPhoto().getFavouriteCount()+1);
                photoAdapter.notifyItemChanged(postion);
            }
        });
    }

    /**
     * 取消收藏
     */
    public void deleteCollect(String id, final int postion) {
        // Mirrors addCollect: a failure leaves the row unchanged.
        UserApi.deleteCollect(id).subscribe(new MySubscriber<SuccessResponse>() {
            @Override
            protected void error(int errorCode) {
            }

            @Override
            protected void onSuccess(SuccessResponse response) {
                showToast(response.getErrorMsg());
                // On success the favourite flag is cleared and the count goes down by one (5
                // becomes 4).
                photoAdapter.getItem(postion).getPhoto().setIsFavourite(false);
                mDatas.get(postion).getPhoto().setFavouriteCount(mDatas.get(postion).getPhoto().getFavouriteCount()-1);
                photoAdapter.notifyItemChanged(postion);
            }
        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        //跳转至详情页面
        Intent intent = new Intent();
        intent.setClass(UIRelicPhotoResult.this, UIRelicPhotoDetail.class);
        // The detail screen receives the row position together with the relic point id and photo
        // id of the tapped item.
        intent.putExtra("position", position);
        intent.putExtra("relicPointId", photoAdapter.getItem(position).getRelicPoint().getId());
        intent.putExtra("photoId", photoAdapter.getItem(position).getId());
        startActivityForResult(intent, REQUEST_RELIC_PHOPTO);
    }


    @Override
    public void onLoadMoreRequested() {
        // Requests the page recorded by the last successful load; the adapter triggers this while
        // load-more is still enabled.
        getRelicList(nextPage);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        // Rapid repeated taps are dropped, which prevents two add or delete requests for the same
        // row.
        if (!UIUtils.isFastDoubleClick()) {
            switch (view.getId()) {
                case R.id.ll_work_status:
                    // With no stored token the user is sent to log in and no request is made.
                    // Otherwise the item's current favourite flag decides whether to delete or
                    // add.
                    if (TextUtils.isEmpty(UserPre.getToken())) {//判断用户已经登录
                        LoginUtils.Login(this);
                    } else {
                        if(photoAdapter.getData().get(position).getPhoto().isIsFavourite()){
                            deleteCollect(photoAdapter.getData().get(position).getPhoto().getId(), position);
                        }else{
                            addCollect(photoAdapter.getData().get(position).getPhoto().getId(), position);
                        }
                    }
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UIRelicPhotoEvent event) {
        // The event's list replaces the current rows. nextPage and the load-more state are left as
        // they were.
        mDatas.clear();
        mDatas.addAll(event.getDatas());
        photoAdapter.notifyDataSetChanged();
    }
}
