/*
 * Shows one photo passed in the launching Intent as JSON in a zoomable view with its description,
 * and can also page through every photo of a relic point. initData parses the JSON into one of two
 * response shapes chosen by the "status" extra and loads a resized image with Glide.
 * getRelicPointList fetches the list, finds the index of photoId and hands off to setPager.
 * setPager builds a ViewPageAdapter whose items are indices into mPhotoList. pagerNumber tracks
 * the current page and is returned as the "position" result when the left action closes the
 * screen; the right action saves photoUrl to the album.
 */
package com.obvotix.antique.ui.photo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bm.library.PhotoView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.google.gson.Gson;
import com.obvotix.antique.R;
import com.obvotix.antique.application.MyBaseActivity;
import com.obvotix.antique.entity.response.home.HomePhotoDetailResponse;
import com.obvotix.antique.entity.response.home.PhotoDetailResponse;
import com.obvotix.antique.entity.response.photo.RelicPhotoResponse;
import com.obvotix.antique.entity.resquest.common.PageInfo;
import com.obvotix.antique.http.impl.PhotoApi;
import com.obvotix.antique.ui.comm.LazyViewPager;
import com.obvotix.antique.util.SettingPre;
import com.obvotix.baseProject.http.MySubscriber;
import com.obvotix.baseProject.util.DialogUtil;
import com.obvotix.baseProject.util.saveImageToAlbumUtil;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;

public class UIRelicPhotoViewPager extends MyBaseActivity {


    @BindView(R.id.view_pager)
    LazyViewPager mVpView;
    @BindView(R.id.tv_photo_desc)
    TextView mTvPhotoDesc;
    @BindView(R.id.tv_photographer)
    TextView mTvPhotoGrapher;
    @BindView(R.id.tv_photo_date)
    TextView mTvPhotoDate;
    @BindView(R.id.tv_page_number)
    TextView mTvPageNumber;

    /**
     * Replaced wholesale on each successful fetch. Adapter items are indices into this list, so
     * its order must not change while the pager shows it.
     */
    private ArrayList<RelicPhotoResponse.DataBean> mPhotoList;
    /**
     * Built by setPager to hold the positions 0 to n-1 of mPhotoList, one per page.
     */
    private List<Integer> mDrawableResIdList;

    private String photoId;
    private ViewPageAdapter adpter;
    /**
     * Index into mPhotoList of the current page. Starts at 0, is set from the photoId match, and
     * is updated on every page selection.
     */
    private int pagerNumber;
    private String relicPointId;

    /**
     * Title used by initView before the Intent is read; initData replaces it with the
     * relicPointName extra.
     */
    private String relicPointName = "图片详情";
    private PhotoDetailResponse.DataBean dataPhotoBean;
    private String status;
    private HomePhotoDetailResponse.DataBean dataBean;
    /**
     * Unresized URL of the single photo from initData. The download button saves this URL, and it
     * stays null if no URL was found.
     */
    private String photoUrl;
    @BindView(R.id.photoView)
    PhotoView photoView;


    @Override
    protected void initView() {
        setContentView(R.layout.ui_relic_photo_view_pager);
        ButterKnife.bind(this);
        // The Intent has not been read yet, so the default title is shown here.
        initTitle(relicPointName);
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        mPhotoList = new ArrayList<>();
        // Without an Intent the list stays empty and the default title remains.
        if (getIntent() == null) {
            return;
        }
        photoId = getIntent().getStringExtra("photoId");
        relicPointId = getIntent().getStringExtra("relicPointId");

        relicPointName = getIntent().getStringExtra("relicPointName");
        // Re-titles with the extra, which may be null, and adds the download icon on the right.
        initTitle(relicPointName, R.drawable.icon_download);

        String relicPoint = getIntent().getStringExtra("relicPointDetail");
        status = getIntent().getStringExtra("status");
        // "photo" means the JSON has the URL at top level (PhotoDetailResponse); any other status,
        // including null, reads it nested under getPhoto() (HomePhotoDetailResponse).
        if (TextUtils.equals("photo", status)) {
            dataPhotoBean = new Gson().fromJson(relicPoint, PhotoDetailResponse.DataBean.class);
            int size = 1440;
            if (dataPhotoBean != null) {
                if (!TextUtils.isEmpty(dataPhotoBean.getUrl())) {
                    photoUrl = dataPhotoBean.getUrl();
                    // For a URL ".../a.jpg" this requests
                    // ".../a.jpg?x-oss-process=image/resize,w_1440,limit_0"; photoUrl keeps the
                    // plain URL for saving.
                    String url = dataPhotoBean.getUrl() + "?x-oss-process=image/resize,w_" + size + ",limit_0";
                    // onResourceReady runs only once the image is ready, so the description and
                    // the loading-dialog dismissal wait for the image.
                    Glide.with(mContext).load(url).into(new SimpleTarget<GlideDrawable>() {
                        @Override
                        public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                            photoView.setImageDrawable(resource);
                            // 启用图片缩放功能
                            photoView.enable();
                            photoView.setMaxScale(photoView.getMaxScale());
                            mTvPhotoDesc.setText(dataPhotoBean.getDescription());
                            DialogUtil.dissMissLoadingDialog();
                        }
                    });
                }
            }
        } else {
            dataBean = new Gson().fromJson(relicPoint, HomePhotoDetailResponse.DataBean.class);
            int size = 1440;
            if (dataBean != null) {
                // getPhoto() is checked first because the URL and description both live on the
                // nested photo object.
                if (dataBean.getPhoto() != null && !TextUtils.isEmpty(dataBean.getPhoto().getUrl())) {
                    photoUrl = dataBean.getPhoto().getUrl();
                    String url = dataBean.getPhoto().getUrl() + "?x-oss-process=image/resize,w_" + size + ",limit_0";
                    Glide.with(mContext).load(url).into(new SimpleTarget<GlideDrawable>() {
                        @Override
                        public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                            photoView.setImageDrawable(resource);
                            // 启用图片缩放功能
                            photoView.enable();
                            photoView.setMaxScale(photoView.getMaxScale());
                            mTvPhotoDesc.setText(dataBean.getPhoto().getDescription());
                            DialogUtil.dissMissLoadingDialog();
                        }
                    });
                }
            }
        }
    }

    private PageInfo pageInfo;
    private PageInfo.FiltersBean mFiltersBean;
    private List<PageInfo.FiltersBean> beanList;

    /**
     * Asks the server for every photo whose relicPoint.id equals the given id, then builds the
     * pager from the reply.
     */
    public void getRelicPointList(String relicPointId) {
        if (pageInfo == null) {
            pageInfo = new PageInfo();
        }
        if (pageInfo.getFilters() == null) {
            mFiltersBean = new PageInfo.FiltersBean();
        }
        // A fresh list on each call keeps filters from piling up; with an empty id no filter is
        // sent.
        beanList = new ArrayList<>();
        if (!TextUtils.isEmpty(relicPointId)) {
            mFiltersBean.setProperty("relicPoint.id");
            mFiltersBean.setValue(relicPointId);
            mFiltersBean.setType("eq");
            mFiltersBean.setValueType("Long");
            mFiltersBean.setEnumType(null);
            beanList.add(mFiltersBean);
        }
        pageInfo.setFilters(beanList);
        // The page size -1 is sent unchanged to the server.
        pageInfo.setPageSize(-1);
        PhotoApi.getRelicPointPhotoList(pageInfo)
                .subscribe(new MySubscriber<RelicPhotoResponse>() {
                    // Failures are ignored, so no pager is built.
                    @Override
                    protected void error(int errorCode) {

                    }

                    @Override
                    protected void onSuccess(RelicPhotoResponse relicPhotoResponse) {
                        mPhotoList.clear();
                        mPhotoList.addAll(relicPhotoResponse.getData());

                        // Linear search by id. For ids [7, 9, 12] and photoId "12", pagerNumber
                        // becomes 2 and the label reads "3/3". With no match, pagerNumber keeps
                        // its earlier value.
                        for (int i = 0; i < mPhotoList.size(); i++) {
                            if (TextUtils.equals(mPhotoList.get(i).getId(), photoId)) {
                                pagerNumber = i;
                                break;
                            }
                        }
                        mTvPageNumber.setText((pagerNumber + 1) + "/" + mPhotoList.size());
                        setPager();
                        DialogUtil.dissMissLoadingDialog();

                    }
                });

    }

    /**
     * Rebuilds the index list and adapter from mPhotoList, jumps to pagerNumber, and keeps the
     * counter in step with swipes.
     */
    public void setPager() {

        mDrawableResIdList = new ArrayList<>();

        for (int i = 0; i < mPhotoList.size(); i++) {
            mDrawableResIdList.add(i);
        }
        adpter = new ViewPageAdapter(this, mDrawableResIdList);
        mVpView.setAdapter(adpter);
        mVpView.setOffscreenPageLimit(0);//此处设置预显示页面数.
        // This must follow setAdapter, because the pager only knows its item count once the
        // adapter is set.
        mVpView.setCurrentItem(pagerNumber);
        DialogUtil.dissMissLoadingDialog();
        mVpView.setOnPageChangeListener(new LazyViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                DialogUtil.dissMissLoadingDialog();
            }

            @Override
            public void onPageSelected(int position) {
                // The position is 0-based and the label is 1-based, so page 0 of 5 shows "1/5".
                mTvPageNumber.setText((position + 1) + "/" + mPhotoList.size());
                pagerNumber = position;
                DialogUtil.dissMissLoadingDialog();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    /**
     * Each page is a PhotoView tagged with its Integer index. The view itself is the page object,
     * so isViewFromObject compares by identity.
     */
    public class ViewPageAdapter extends PagerAdapter {


        private List<Integer> mDrawableResIdList;
        private Context mContext;

        public ViewPageAdapter(Context context, List<Integer> drawableResIdList) {
            mContext = context;
            mDrawableResIdList = drawableResIdList;
        }

        public int getCount() {
            if (mDrawableResIdList != null) {
                return mDrawableResIdList.size();
            }
            return 0;
        }

        @Override
        public int getItemPosition(Object object) {
            if (object != null && mDrawableResIdList != null) {
                // The cast relies on every page object being the PhotoView created in
                // instantiateItem. The tag maps it back to its index.
                Integer resObj = (Integer) ((ImageView) object).getTag();
                if (resObj != null) {
                    for (int i = 0; i < mDrawableResIdList.size(); i++) {
                        if (resObj.equals(mDrawableResIdList.get(i))) {
                            return i;
                        }
                    }
                }
            }
            // Returned when the tag is missing or no longer listed, so the pager drops that page
            // after notifyDataSetChanged.
            return POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }


        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            // Out-of-range or null entries yield no page.
            if (mDrawableResIdList != null && position < mDrawableResIdList.size()) {
                final Integer resId = mDrawableResIdList.get(position);
                if (resId != null) {
                    // Only the page matching pagerNumber shows the loading dialog; its image
                    // callback dismisses it.
                    if (resId == pagerNumber) {
                        DialogUtil.showLoadingDialog(UIRelicPhotoViewPager.this, "加载中");
                    }
                    container.setBackgroundColor(UIRelicPhotoViewPager.this.getResources().getColor(R.color.order_sum_color));

                    final PhotoView itemView = new PhotoView(mContext);
                    // 启用图片缩放功能
                    itemView.enable();
                    itemView.setMaxScale(itemView.getMaxScale());

                    // Integer division: a setting of 2 requests width 1500, and a setting of 3
                    // requests 1000.
                    int size = 3000 / SettingPre.getPhotoSetting();

                    itemView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    // resId doubles as the index into mPhotoList, which works because setPager
                    // fills the list with 0 to n-1.
                    String url = mPhotoList.get(resId).getPhoto().getUrl() + "?x-oss-process=image/resize,w_" + size + ",limit_0";
                    Glide.with(mContext).load(url).into(new SimpleTarget<GlideDrawable>() {
                        @Override
                        public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {

                            itemView.setImageDrawable(resource);
                            // The description is set by whichever page's image finished loading
                            // most recently.
                            mTvPhotoDesc.setText(mPhotoList.get(resId).getPhoto().getDescription());

                            Logger.e("" + String.valueOf(resId));
                            DialogUtil.dissMissLoadingDialog();
                        }
                    });
                    // The tag lets getItemPosition map this view back to its index.
                    itemView.setTag(resId);
                    container.addView(itemView);
                    return itemView;
                }
            }
            return null;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the first child identical to the page object. The loop stops after removing
            // it, so the cached count is never used past the change.
            if (object != null) {
                final ViewGroup viewPager = container;
                final int count = viewPager.getChildCount();
                for (int i = 0; i < count; i++) {
                    View childView = viewPager.getChildAt(i);
                    if (childView == object) {
                        viewPager.removeView(childView);
                        break;
                    }
                }
            }
        }


        /**
         * Null is ignored. Otherwise the list is swapped and the pager re-asks getItemPosition for
         * each page.
         */
        public void updateData(List<Integer> itemsResId) {
            if (itemsResId == null) {
                return;
            }
            mDrawableResIdList = itemsResId;
            //必须调用notifyDataSetChanged（）方法，不然viewpager不会刷新数据
            notifyDataSetChanged();
        }


    }

    /**
     * The left action returns the current index as "position" with RESULT_OK and closes the
     * screen. The right action saves the image.
     */
    @OnClick({R.id.img_action_left, R.id.img_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_action_left:
                Intent intent=new Intent();
                intent.putExtra("position",pagerNumber);
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.img_right:
                // This saves the single photo from initData, not the pager's current page.
                saveImageToAlbumUtil.saveImg(this, photoUrl);
                break;
            default:
                break;
        }
    }
}
