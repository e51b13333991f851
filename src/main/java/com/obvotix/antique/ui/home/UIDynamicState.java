/*
 * An activity feed filtered to the active enterprise, loaded page by page into a list, with
 * pull-to-refresh and load-more. getDynamicList sends page pageIndex with a single "ent.id"
 * equality filter and appends the results to mDatas, which the adapter shares. It advances index
 * for the next load-more. Refresh bumps listGeneration so that late replies from the previous list
 * are dropped. Tapping an entry dispatches on its type string: some types open a detail screen
 * straight from the relation id, while others first fetch the record and navigate only if that
 * request succeeds.
 */
package com.obvotix.antique.ui.home;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.obvotix.antique.R;
import com.obvotix.antique.adapter.home.HomeSignAdapter;
import com.obvotix.antique.application.MyApplication;
import com.obvotix.antique.application.MyBaseActivity;
import com.obvotix.antique.entity.response.around.CommentDetailResponse;
import com.obvotix.antique.entity.response.home.HomeDynamicResponse;
import com.obvotix.antique.entity.response.home.HomeFootDetailResponse;
import com.obvotix.antique.entity.response.home.HomePhotoDetailResponse;
import com.obvotix.antique.entity.response.user.ArticleResponse;
import com.obvotix.antique.entity.resquest.common.PageInfo;
import com.obvotix.antique.http.impl.AroundApi;
import com.obvotix.antique.http.impl.HomeApi;
import com.obvotix.antique.http.impl.UserApi;
import com.obvotix.antique.ui.foot.UIFootDetail;
import com.obvotix.antique.ui.photo.UIRelicPhotoDetail;
import com.obvotix.antique.ui.relicpoint.UIRelicPointDetail;
import com.obvotix.baseProject.http.MySubscriber;
import com.obvotix.baseProject.util.UIUtils;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * com.obvotix.antique.ui.home
 * describe:动态
 */

public class UIDynamicState extends MyBaseActivity implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.rv_list)
    RecyclerView mRvList;
    @BindView(R.id.ptr_main)
    PtrFrameLayout mPtrMain;
    private List<HomeDynamicResponse.DataBean> mDatas;
    private HomeSignAdapter adapter;
    private PageInfo pageInfo;
    /**
     * Page to request on the next load-more. Stays unchanged after a failed load, so the same page
     * is retried.
     */
    private int index;
    /**
     * Reused holder for the URL of the last photo fetched by getDetail. It is cleared before each
     * add, so it holds at most one entry.
     */
    private ArrayList<String> photoList;
    private PageInfo.FiltersBean mFiltersEntBean;
    private int listGeneration;
    @Override
    protected void initView() {
        setContentView(R.layout.ui_dynamic_state);
        ButterKnife.bind(this);
        initTitle("动态");
        // Refresh is attached here in initView, before initData builds the list it clears.
        addRefresh(mPtrMain, null);


    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mDatas=new ArrayList<>();
        adapter=new HomeSignAdapter(mDatas);
        photoList=new ArrayList<>();
        adapter.setOnLoadMoreListener(this,mRvList);
        // Nested scrolling is turned off for the list.
        mRvList.setNestedScrollingEnabled(false);
        mRvList.setLayoutManager(new LinearLayoutManager(this));
        mRvList.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        adapter.setOnItemClickListener(this);

        getDynamicList(0);

    }

    @Override
    public void refresh(PtrFrameLayout frame) {
        super.refresh(frame);
        // Raising the generation first makes callbacks from requests started earlier return
        // without touching the new list.
        listGeneration++;
        mDatas.clear();
        adapter.setEnableLoadMore(true);
        adapter.notifyDataSetChanged();
        getDynamicList(0);
    }

    /**
     * The filter bean and PageInfo are created lazily and then overwritten field by field on each
     * call. The request always carries exactly one filter: ent.id equals the current
     * frontActiveEntId, sent with value type Long.
     */
    public void getDynamicList(final int pageIndex) {
        if (pageInfo==null){
            pageInfo=new PageInfo();
        }
        if (mFiltersEntBean==null){
            mFiltersEntBean=new PageInfo.FiltersBean();
        }
        mFiltersEntBean.setProperty("ent.id");
        mFiltersEntBean.setValue(MyApplication.frontActiveEntId);
        mFiltersEntBean.setType("eq");
        mFiltersEntBean.setValueType("Long");
        mFiltersEntBean.setEnumType(null);
        List<PageInfo.FiltersBean> beanList=new ArrayList<>();
        beanList.add(mFiltersEntBean);
        pageInfo.setFilters(beanList);
        pageInfo.setPageIndex(pageIndex);
        final int generation=listGeneration;
        HomeApi.getDenamicList(pageInfo).subscribe(new MySubscriber<HomeDynamicResponse>() {

            @Override
            protected void error(int errorCode) {
                if (generation!=listGeneration) return;
                mPtrMain.refreshComplete();
                adapter.loadMoreComplete();
                adapter.notifyDataSetChanged();
            }

            @Override
            protected void onSuccess(HomeDynamicResponse response) {
                // Stale responses from before a refresh are ignored.
                if (generation!=listGeneration) return;
                mDatas.addAll(response.getData());
                adapter.notifyDataSetChanged();
                mPtrMain.refreshComplete();
                adapter.loadMoreComplete();
                adapter.notifyDataSetChanged();
                // After page 0 succeeds, index becomes 1, so onLoadMoreRequested asks for page 1.
                index=pageIndex+1;
                // Load-more stops once the loaded count reaches the total or a page comes back empty.
                if (mDatas.size()>=response.getTotal()||response.getData().isEmpty()){
                    adapter.setEnableLoadMore(false);
                }
            }
        });
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        Bundle bundle=new Bundle();
        // A tap counted as a fast double click is ignored entirely, so rapid taps cannot launch
        // the same screen twice.
        if (!UIUtils.isFastDoubleClick())
        switch (adapter.getData().get(position).getType()){
            case "addNews":
                bundle.putString("id",adapter.getItem(position).getRelationId());
                startActivity(this,UINewsDetail.class,bundle);
                break;
            // Detail screens expecting a relic point receive its id under the key "relicPointId",
            // while news and footprint screens receive it under "id".
            case "addRelicPoint":
                bundle.putString("relicPointId",adapter.getItem(position).getRelationId());
                startActivity(this,UIRelicPointDetail.class,bundle);
                break;
            case "addArticle":
                getArticleDetail(adapter.getItem(position).getRelationId());

                break;
            case "addFootprint":
                getFoot(adapter.getItem(position).getRelationId());
                break;
            // Entries of type addRelic have no detail screen, so only a toast is shown. Unknown
            // types fall to default and do nothing.
            case "addRelic":
                showToast("暂无文保详情，只有文保点详情");
                break;
            case "addRelicPointPhoto":
             getDetail(adapter.getItem(position).getRelationId());
                break;
            case "addRelicPointComment":
                getCommentDetail(adapter.getItem(position).getRelationId());
                break;
            default:
                break;
        }
    }

    /**
     * Fetches the article so its content type can pick the screen. "text" opens the plain-text
     * view, while "url" and "richText" open the web view. Any other content type opens nothing. A
     * failed fetch shows a toast.
     */
    public void getArticleDetail(String articleId){
        UserApi.getArticleDetail(articleId).subscribe(new MySubscriber<ArticleResponse>() {
            @Override
            protected void error(int errorCode) {
                showToast("抱歉，您所要查找的文章已丢失");
            }

            @Override
            protected void onSuccess(ArticleResponse response) {
                Bundle bundle=new Bundle();
                bundle.putString("id",response.getData().getId());
                bundle.putString("title",response.getData().getTitle());
                switch (response.getData().getContentType()){
                    case "text":
                      startActivity(UIDynamicState.this,UIArticleText.class,bundle);
                        break;
                    case "url":
                    case "richText":
                        startActivity(UIDynamicState.this,UIArticleH5.class,bundle);
                        break;
                }
            }
        });
    }

    /**
     * The footprint is fetched only to confirm it exists. The response body is unused, and the
     * detail screen gets the original footId. On failure nothing is shown.
     */
    public void getFoot(final String footId){
        UserApi.getFoot(footId).subscribe(new MySubscriber<HomeFootDetailResponse>() {

            @Override
            protected void error(int errorCode) {

            }

            @Override
            protected void onSuccess(HomeFootDetailResponse response) {
                Bundle bundle=new Bundle();
                bundle.putString("id",footId);
                startActivity(UIDynamicState.this,UIFootDetail.class,bundle);
            }
        });
    }

    /**
     * A comment entry opens the relic point the comment belongs to, using the point id taken from
     * the comment's details. Errors are silent.
     */
    public void getCommentDetail(String commentId){
        AroundApi.getCommentDetail(commentId).subscribe(new MySubscriber<CommentDetailResponse>() {

            @Override
            protected void error(int errorCode) {

            }

            @Override
            protected void onSuccess(CommentDetailResponse response) {
                Bundle bundle=new Bundle();
                bundle.putString("relicPointId",response.getData().getRelicPoint().getId());
                startActivity(UIDynamicState.this,UIRelicPointDetail.class,bundle);
            }
        });



    }

    /**
     * On success, the photo's URL is stored in photoList, and the photo detail screen opens at
     * position 0 with the photo id and its relic point id. On failure a toast is shown.
     */
    public void getDetail(final String photoId){
        UserApi.getRelicPhoto(photoId).subscribe(new MySubscriber<HomePhotoDetailResponse>() {

            @Override
            protected void error(int errorCode) {
                showToast("抱歉，您所要查找的图片已丢失");
            }

            @Override
            protected void onSuccess(HomePhotoDetailResponse response) {
                photoList.clear();
                photoList.add(response.getData().getPhoto().getUrl());
                Bundle bundle=new Bundle();
                bundle.putInt("position",0);
                bundle.putString("photoId",photoId);
                bundle.putString("relicPointId",response.getData().getRelicPoint().getId());
                startActivity(UIDynamicState.this,UIRelicPhotoDetail.class,bundle);
            }
        });
    }

    @Override
    public void onLoadMoreRequested() {
        getDynamicList(index);
    }
}
