/*
 * Shows one of two home-screen feeds, chosen once from the "status" argument. The value "动态" loads
 * dynamic entries into rvList through HomeSignAdapter, and any other value loads news into mRvNews
 * through HomeNewsAdapter, hiding the other list. Each feed is fetched from HomeApi ten items per
 * page, using a shared PageInfo whose filters are built from MyApplication.frontActiveEntId, and
 * each reply is appended to the list behind that feed's adapter. An EventHomeBottom posted on the
 * EventBus either reloads the feed from page 0 or fetches its next page. Taps on entries open
 * detail screens, some at once and some only after a detail request returns the extras they need.
 */
package com.obvotix.antique.fragment.home;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.obvotix.antique.R;
import com.obvotix.antique.adapter.home.HomeNewsAdapter;
import com.obvotix.antique.adapter.home.HomeSignAdapter;
import com.obvotix.antique.application.MyApplication;
import com.obvotix.antique.busEvent.EventHomeBottom;
import com.obvotix.antique.entity.response.around.CommentDetailResponse;
import com.obvotix.antique.entity.response.around.RelicPointDetailResponse;
import com.obvotix.antique.entity.response.home.HomeDynamicResponse;
import com.obvotix.antique.entity.response.home.HomePhotoDetailResponse;
import com.obvotix.antique.entity.response.home.NewResponse;
import com.obvotix.antique.entity.response.user.ArticleResponse;
import com.obvotix.antique.entity.resquest.common.PageInfo;
import com.obvotix.antique.http.impl.AroundApi;
import com.obvotix.antique.http.impl.HomeApi;
import com.obvotix.antique.http.impl.UserApi;
import com.obvotix.antique.ui.foot.UIFootDetail;
import com.obvotix.antique.ui.home.UIArticleH5;
import com.obvotix.antique.ui.home.UIArticleText;
import com.obvotix.antique.ui.home.UINewsDetail;
import com.obvotix.antique.ui.home.UISearchRelicDetail;
import com.obvotix.antique.ui.mine.UIHomePage;
import com.obvotix.antique.ui.photo.UIRelicPhotoDetail;
import com.obvotix.antique.ui.relicpoint.UIRelicPointDetail;
import com.obvotix.baseProject.fragment.BaseFragment;
import com.obvotix.baseProject.http.MySubscriber;
import com.obvotix.baseProject.util.LogUtil;
import com.obvotix.baseProject.util.UIUtils;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as item-click and item-child-click listener for both adapters, telling them apart by
 * checking the adapter argument with instanceof.
 */
public class HomeBottomFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.tv_dynamic)
    TextView mTvDynamic;
    @BindView(R.id.rv_news)
    RecyclerView mRvNews;
    @BindView(R.id.ll_first_sign)
    LinearLayout mLlFirstSign;
    @BindView(R.id.ll_second_sign)
    LinearLayout mLlSecondSign;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.iv_dynamic)
    ImageView ivDynamic;
    @BindView(R.id.iv_news)
    ImageView ivNews;
    /**
     * Empty-state view; the request callbacks null-check it because unbind sets it to null in
     * onDestroyView while a reply may still be pending.
     */
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;

    /**
     * Releases the view bindings and the EventBus registration made in initData; the isRegistered
     * check keeps unregister from running for a subscriber that was never registered.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    Unbinder unbinder;

    private HomeSignAdapter adapter;
    private PtrFrameLayout mPtrMain;
    /**
     * Filter on ent.id equal to the active entity id; its fields are rewritten on every request
     * and it is shared by both feeds.
     */
    private PageInfo.FiltersBean mFiltersEntBean;
    private PageInfo.FiltersBean mFiltersTypeBean;
    /**
     * Filter of type isNull on the ent property; the news request sends it with mFiltersEntBean
     * inside mFiltersTypeBean, whose type is "or".
     */
    private PageInfo.FiltersBean mFiltersTypeBean2;
    private PageInfo pageInfo;
    /**
     * Backing list handed to HomeNewsAdapter, so clearing or appending here changes what that
     * adapter shows after notifyDataSetChanged.
     */
    private List<NewResponse.DataBean> newsList;
    private HomeNewsAdapter mNewsAdapter;
    /**
     * Backing list handed to HomeSignAdapter, with the same sharing as newsList.
     */
    private List<HomeDynamicResponse.DataBean> mDatas;
    /**
     * Read once in initData; "动态" selects the dynamic feed, and any other value, null included,
     * selects news, since TextUtils.equals accepts null.
     */
    private String status;


    @Override
    protected void onFragmentCreate(Bundle savedInstanceState) {
        setContentView(R.layout.viewpager_home_fragment);
    }

    @Override
    protected void initView(View view) {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Guarded because EventBus throws if the same subscriber is registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if (getArguments() != null) {
            status = getArguments().getString("status");
        }
        // The lists must exist before the adapters, since each adapter is built around its list
        // and later appends go through the same instance.
        mDatas = new ArrayList<>();
        newsList = new ArrayList<>();
        photoList = new ArrayList<>();
        adapter = new HomeSignAdapter(mDatas);
        // Nested scrolling is turned off so the list scrolls with its parent instead of on its
        // own.
        rvList.setNestedScrollingEnabled(false);
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvList.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);

        mNewsAdapter = new HomeNewsAdapter(newsList);
        mRvNews.setNestedScrollingEnabled(false);
        mRvNews.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRvNews.setAdapter(mNewsAdapter);
        mNewsAdapter.setOnItemClickListener(this);
        mNewsAdapter.setOnItemChildClickListener(this);

        if (TextUtils.equals("动态", status)) {
            ivDynamic.setImageResource(R.drawable.huangse_yuan);
            ivNews.setImageResource(R.drawable.huise_yuan);
            mRvNews.setVisibility(View.GONE);
            mTvDynamic.setText("动态");
            newsList.clear();
            // The first load always starts at page 0.
            getDynamicList(0);
        } else {
            ivDynamic.setImageResource(R.drawable.huise_yuan);
            ivNews.setImageResource(R.drawable.huangse_yuan);
            mTvDynamic.setText("资讯");
            rvList.setVisibility(View.GONE);
            mDatas.clear();
            getNewsList(0);
        }
    }


    /**
     * Next dynamic page to request: set to pageIndex + 1 after each success and reset to 0 by a
     * refresh event, so after page 0 loads it holds 1.
     */
    private int index;

    /**
     * Requests one page of ten dynamic entries for the active entity and appends them to mDatas;
     * pageInfo is shared with getNewsList, and its filters are replaced on each call.
     */
    public void getDynamicList(final int pageIndex) {
        adapter.loadMoreEnd(true);
        if (pageInfo == null) {
            pageInfo = new PageInfo();
        }
        if (mFiltersEntBean == null) {
            mFiltersEntBean = new PageInfo.FiltersBean();
        }
        mFiltersEntBean.setProperty("ent.id");
        mFiltersEntBean.setValue(MyApplication.frontActiveEntId);
        mFiltersEntBean.setType("eq");
        mFiltersEntBean.setValueType("Long");
        mFiltersEntBean.setEnumType(null);

        // A fresh list is built each call so the filters from an earlier request are replaced, not
        // added to.
        List<PageInfo.FiltersBean> beanList = new ArrayList<>();
        beanList.add(mFiltersEntBean);

        pageInfo.setFilters(beanList);
        pageInfo.setPageIndex(pageIndex);
        pageInfo.setPageSize(10);
        HomeApi.getDenamicList(pageInfo).subscribe(new MySubscriber<HomeDynamicResponse>() {

            @Override
            protected void error(int errorCode) {
                LogUtil.e("getDynamicList");
                if (mPtrMain != null) {
                    adapter.notifyDataSetChanged();
                }
                if (llEmpty != null) {
                    llEmpty.setVisibility(View.VISIBLE);
                }
            }

            @Override
            protected void onSuccess(HomeDynamicResponse response) {
                // Advanced only on success, so after a failure the next event asks for the same
                // page again.
                index = pageIndex + 1;

                mDatas.addAll(response.getData());
                adapter.notifyDataSetChanged();
                if (response.getTotal() == mDatas.size()) {
                    adapter.setEnableLoadMore(true);
                }
                if (llEmpty != null) {
                    // A total of 0 shows the empty view; any other total hides it.
                    if (response.getTotal() == 0) {
                        llEmpty.setVisibility(View.VISIBLE);
                    } else {
                        llEmpty.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * Next news page to request, kept like index: pageIndex + 1 after a success, 0 after a
     * refresh.
     */
    private int newIndex;

    /**
     * Requests one page of ten news items matching the entity filter or the null-ent filter and
     * appends them to newsList.
     */
    public void getNewsList(final int pageIndex) {
        if (pageInfo == null) {
            pageInfo = new PageInfo();
        }
        if (mFiltersEntBean == null) {
            mFiltersEntBean = new PageInfo.FiltersBean();
        }
        if (mFiltersTypeBean == null) {
            mFiltersTypeBean = new PageInfo.FiltersBean();
        }
        if (mFiltersTypeBean2 == null) {
            mFiltersTypeBean2 = new PageInfo.FiltersBean();
        }
        mFiltersEntBean.setProperty("ent.id");
        mFiltersEntBean.setValue(MyApplication.frontActiveEntId);
        mFiltersEntBean.setType("eq");
        mFiltersEntBean.setValueType("Long");
        mFiltersEntBean.setEnumType(null);

        // Only type and property are set here; this bean carries no value.
        mFiltersTypeBean2.setType("isNull");
        mFiltersTypeBean2.setProperty("ent");

        List<PageInfo.FiltersBean> filtersBeanList = new ArrayList<>();
        filtersBeanList.add(mFiltersEntBean);
        filtersBeanList.add(mFiltersTypeBean2);

        // The or-filter nests the two filters built above, and it is the only top-level filter
        // sent.
        mFiltersTypeBean.setType("or");
        mFiltersTypeBean.setFiltersBean(filtersBeanList);

        List<PageInfo.FiltersBean> beanList = new ArrayList<>();
        beanList.add(mFiltersTypeBean);

        pageInfo.setFilters(beanList);
        pageInfo.setPageIndex(pageIndex);
        pageInfo.setPageSize(10);
        // Logs the request serialized to JSON with Gson.
        LogUtil.e("" + new Gson().toJson(pageInfo));
        HomeApi.getNewsList(pageInfo).subscribe(new MySubscriber<NewResponse>() {

            @Override
            protected void error(int errorCode) {
                LogUtil.e("getNewsList");
                if (mPtrMain != null) {
                    adapter.notifyDataSetChanged();
                }
                if (llEmpty != null) {
                    llEmpty.setVisibility(View.VISIBLE);
                }
            }

            @Override
            protected void onSuccess(NewResponse response) {
                newIndex = pageIndex + 1;

                newsList.addAll(response.getData());
                mNewsAdapter.notifyDataSetChanged();
                if (response.getTotal() == newsList.size()) {
                    mNewsAdapter.setEnableLoadMore(true);
                }
                if (llEmpty != null) {
                    if (response.getTotal() == 0) {
                        llEmpty.setVisibility(View.VISIBLE);
                    } else {
                        llEmpty.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    /**
     * News items open UINewsDetail directly with their title and id, while dynamic items branch on
     * their type string and pass their relationId; only the dynamic branch is guarded by
     * isFastDoubleClick.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Bundle bundle = new Bundle();
        if (adapter instanceof HomeNewsAdapter) {
            bundle.putString("name", mNewsAdapter.getItem(position).getTitle());
            bundle.putString("id", mNewsAdapter.getItem(position).getId());
            startActivity(getActivity(), UINewsDetail.class, bundle);
        } else if (adapter instanceof HomeSignAdapter) {
            if (!UIUtils.isFastDoubleClick()) {
                // addFootprint, addRelicPoint and addNews open a screen at once, addArticle,
                // addRelicPointPhoto, addRelicPointComment and addDiscovery first fetch details,
                // addRelic shows a toast, and any other type does nothing.
                switch (this.adapter.getData().get(position).getType()) {
                    case "addFootprint":
                        bundle.putString("id", this.adapter.getItem(position).getRelationId());
                        startActivity(getActivity(), UIFootDetail.class, bundle);
                        break;
                    case "addRelic":
                        showToast("暂无文保详情，只有文保点详情");
                        break;
                    case "addRelicPoint":
                        bundle.putString("relicPointId", this.adapter.getItem(position).getRelationId());
                        startActivity(getActivity(), UIRelicPointDetail.class, bundle);
                        break;
                    case "addArticle":
                        getArticleDetail(this.adapter.getItem(position).getRelationId());
                        break;
                    case "addRelicPointPhoto":
                        getDetail(this.adapter.getItem(position).getRelationId());
                        break;
                    case "addRelicPointComment":
                        getCommentDetail(this.adapter.getItem(position).getRelationId());
                        break;
                    case "addNews":
                        bundle.putString("id", this.adapter.getItem(position).getRelationId());
                        startActivity(getActivity(), UINewsDetail.class, bundle);
                        break;
                    case "addDiscovery":
                        getFindDetail(this.adapter.getItem(position).getRelationId());
                        break;
                }
            }
        }

    }

    /**
     * 查看发现
     */
    public void getFindDetail(String findId) {
        // On failure only a log line is written, and no screen opens.
        AroundApi.getFindDetail(findId).subscribe(new MySubscriber<RelicPointDetailResponse>() {
            @Override
            protected void error(int errorCode) {
                LogUtil.e("getNewsList");
            }

            @SuppressLint("SetTextI18n")
            @Override
            protected void onSuccess(RelicPointDetailResponse response) {
                Bundle bundle = new Bundle();
                bundle.putString("relicPointId", response.getData().getId());
                bundle.putString("type", "find");
                bundle.putString("title", response.getData().getTitle());
                // Coordinates are passed as strings via String.valueOf, so the receiving screen
                // gets text, not numbers.
                bundle.putString("latitude", String.valueOf(response.getData().getLatitude()));
                bundle.putString("longitude", String.valueOf(response.getData().getLongitude()));
                startActivity(getActivity(), UISearchRelicDetail.class, bundle);
            }
        });
    }

    /**
     * 查看评论详情
     */
    public void getCommentDetail(String commentId) {
        // Looks up the comment, then opens the detail of the relic point it belongs to, not of the
        // comment itself.
        AroundApi.getCommentDetail(commentId).subscribe(new MySubscriber<CommentDetailResponse>() {
            @Override
            protected void error(int errorCode) {
                LogUtil.e("getCommentDetail");
            }

            @Override
            protected void onSuccess(CommentDetailResponse response) {
                Bundle bundle = new Bundle();
                bundle.putString("relicPointId", response.getData().getRelicPoint().getId());
                startActivity(getActivity(), UIRelicPointDetail.class, bundle);
            }
        });
    }

    /**
     * Holds the URL of the photo last fetched by getDetail; it is cleared before each add, so it
     * has one entry.
     */
    private ArrayList<String> photoList;

    /**
     * 查看详情
     */
    public void getDetail(final String photoId) {
        // Fetches the photo, then opens UIRelicPhotoDetail at position 0 with the photo id and its
        // relic point id; a failed fetch shows a toast.
        UserApi.getRelicPhoto(photoId).subscribe(new MySubscriber<HomePhotoDetailResponse>() {
            @Override
            protected void error(int errorCode) {
                showToast("抱歉，您所要查找的图片已丢失");
            }

            @Override
            protected void onSuccess(HomePhotoDetailResponse response) {
                photoList.clear();
                photoList.add(response.getData().getPhoto().getUrl());
                Bundle bundle = new Bundle();
                bundle.putInt("position", 0);
                bundle.putString("photoId", photoId);
                bundle.putString("relicPointId", response.getData().getRelicPoint().getId());
                startActivity(getActivity(), UIRelicPhotoDetail.class, bundle);
            }
        });
    }

    /**
     * 查看文章详情
     */
    public void getArticleDetail(final String articleId) {
        // Fetches the article and chooses the screen by content type: "url" and "richText" both
        // open UIArticleH5, "text" opens UIArticleText, and any other type opens nothing.
        UserApi.getArticleDetail(articleId).subscribe(new MySubscriber<ArticleResponse>() {
            @Override
            protected void error(int errorCode) {
                showToast("抱歉，您所要查找的文章已丢失");
            }

            @Override
            protected void onSuccess(ArticleResponse response) {
                Bundle bundle = new Bundle();
                bundle.putString("id", response.getData().getId());
                bundle.putString("title", response.getData().getTitle());
                switch (response.getData().getContentType()) {
                    case "url":// 如果文章的类型是url
                    case "richText":// 如果文章的类型是富文本
                        startActivity(getActivity(), UIArticleH5.class,bundle);
                        break;
                    case "text":// 如果文章的类型是文本
                        startActivity(getActivity(), UIArticleText.class,bundle);
                        break;
                }
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding runs on the view returned by the base class; the Unbinder kept here is released
        // in onDestroyView.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // bind
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Runs on the main thread. A refresh event clears both lists and resets both page indexes, so
     * page 0 is loaded fresh. Any other event asks for the next page: after pages 0 and 1 are
     * loaded, index is 2 and page 2 is appended.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventHomeBottom event) {
        if (event.isRefresh()) {
            index = 0;
            newIndex = 0;
            newsList.clear();
            mDatas.clear();
        }
        if (TextUtils.equals("动态", status)) {
            mRvNews.setVisibility(View.GONE);
            // The list of the hidden feed is cleared so its adapter stays empty.
            newsList.clear();
            getDynamicList(index);
        } else {
            rvList.setVisibility(View.GONE);
            mDatas.clear();
            getNewsList(newIndex);
        }
    }

    /**
     * Only the iv_icon child is handled. It opens UIHomePage with the entry's user id, which comes
     * from getUser for dynamic entries and from getCreateUser for news.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        Bundle bundle = new Bundle();
        if (!UIUtils.isFastDoubleClick()) {
            switch (view.getId()) {
                case R.id.iv_icon:
                    if (adapter instanceof HomeSignAdapter) {
                        bundle.putString("userId", this.adapter.getItem(position).getUser().getId());
                    } else {
                        bundle.putString("userId", mNewsAdapter.getItem(position).getCreateUser().getId());
                    }
                    startActivity(getActivity(), UIHomePage.class, bundle);
                    break;
            }
        }
    }
}
