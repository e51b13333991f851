/*
 * Shows one relic point's photos full screen in a swipeable, zoomable pager. initData reads the
 * relic point id and the tapped photo id from the launching intent. getRelicPointPhotoList then
 * requests that point's photos, collects their URLs in mDatas and records the tapped photo's
 * index. setPager builds the adapter over those indices and opens on that index. pagerNumber is
 * shared by the request callback, the page listener, the adapter's loading dialog and both exit
 * paths, which return it to the caller as "position".
 */
package com.obvotix.antique.ui.home;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import android.graphics.drawable.Drawable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bm.library.PhotoView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.obvotix.antique.R;
import com.obvotix.antique.application.MyBaseActivity;
import com.obvotix.antique.entity.response.photo.RelicPhotoResponse;
import com.obvotix.antique.entity.resquest.common.PageInfo;
import com.obvotix.antique.http.impl.PhotoApi;
import com.obvotix.antique.ui.comm.HackyViewPager;
import com.obvotix.antique.util.SettingPre;
import com.obvotix.baseProject.http.MySubscriber;
import com.obvotix.baseProject.util.DialogUtil;

import java.util.ArrayList;
import java.util.List;

public class UIRelicPointPhoto extends MyBaseActivity {

    @BindView(R.id.view_pager)
    HackyViewPager mVpView;
    @BindView(R.id.tv_page_number)
    TextView mTvPageNumber;

    private List<View> list_view ;
    private ViewpageAdapter adpter;
    /**
     * Index of the page on screen: 0 until the photo list arrives, then the tapped photo's index,
     * then whatever page the user swipes to.
     */
    private int pagerNumber;
    /**
     * Holds 0..n-1, each entry equal to its own position and used as an index into mDatas; for
     * example, three URLs give [0, 1, 2].
     */
    private List<Integer> mDrawableResIdList;
    /**
     * Photo URLs in the order the server returned them; adapter pages look up their image here by
     * index.
     */
    private ArrayList<String> mDatas;

    private PageInfo pageInfo;
    private List<PageInfo.FiltersBean> beanList;
    private PageInfo.FiltersBean filtersBean;

    private String photoId;//点击图片id
    @Override
    protected void initView() {
        setContentView(R.layout.ui_relic_point_photo);
        ButterKnife.bind(this);
        initTitle("图片详情", R.drawable.icon_more);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mDatas = new ArrayList<>();
        list_view = new ArrayList<>();
        // Either extra may be missing; an empty relic point id sends the request with an empty
        // filter list.
        String relicPointId = getIntent().getStringExtra("id");
        photoId = getIntent().getStringExtra("photoId");
        getRelicPointPhotoList(relicPointId);
    }

    /*
    根据文物点id，获取照片列表，并设置适配器adapter
     */
    public  void getRelicPointPhotoList(String relicPointId) {
        if (pageInfo == null) {
            pageInfo = new PageInfo();
        }
        // A new filter bean is made only while the page info has no filters, so a second call
        // reuses the bean from the first call.
        if (pageInfo.getFilters()==null){
            filtersBean=new PageInfo.FiltersBean();
        }
        beanList = new ArrayList<>();
        // The filter matches photos whose relicPoint.id equals the given id, with the value typed
        // as Long.
        if(!TextUtils.isEmpty(relicPointId)){
            filtersBean.setProperty("relicPoint.id");
            filtersBean.setValue(relicPointId);
            filtersBean.setType("eq");
            filtersBean.setValueType("Long");
            filtersBean.setEnumType(null);
            beanList.add(filtersBean);
        }
        pageInfo.setFilters(beanList);
        pageInfo.setPageSize(-1);
        PhotoApi.getRelicPointPhotoList(pageInfo).subscribe(new MySubscriber<RelicPhotoResponse>() {
            @Override
            protected void onSuccess(RelicPhotoResponse t) {
                // Collects every URL and notes the index whose id equals photoId. With no match,
                // pagerNumber keeps its earlier value (0 on first load); with repeated ids, the
                // last match wins.
                for(int i=0;i<t.getData().size();i++){
                    if(TextUtils.equals(t.getData().get(i).getId(),photoId)){
                        pagerNumber = i;
                    }
                    String photoUrl =t.getData().get(i).getPhoto().getUrl();
                    mDatas.add(photoUrl);
                }
                // Runs only after mDatas is filled, because the adapter count and the page label
                // are both taken from it.
                setPager();
            }
            @Override
            protected void error(int e) {
                Toast.makeText(UIRelicPointPhoto.this, "加载失败", Toast.LENGTH_SHORT).show();
                // On failure the caller gets RESULT_CANCELED with no position extra.
                setResult(Activity.RESULT_CANCELED);
                finish();
            }
        });
    }

    @SuppressLint("SetTextI18n")
    public void setPager(){
        mTvPageNumber.setVisibility(View.VISIBLE);
        mDrawableResIdList = new ArrayList<>();
        for(int i =0;i<mDatas.size();i++){
            mDrawableResIdList.add(i);
        }
        // The label is 1-based: a tapped photo at index 2 of 5 shows "3/5".
        mTvPageNumber.setText((pagerNumber+1)+"/"+mDatas.size());
        adpter = new ViewpageAdapter(this,mDrawableResIdList);
        mVpView.setAdapter(adpter);
        // Comes after setAdapter so the pager already has pages to jump to.
        mVpView.setCurrentItem(pagerNumber);
        mVpView.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            @SuppressLint("SetTextI18n")
            public void onPageSelected(int position) {
                // Keeps pagerNumber in step with swipes, so closing the screen reports the page
                // actually shown.
                pagerNumber = position;
                mTvPageNumber.setText((pagerNumber+1)+"/"+mDatas.size());
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    public class ViewpageAdapter extends PagerAdapter {

        private Context mContext;
        private List<Integer> mDrawableResIdList;
        private List<View> list_view;

        /**
         * The constructor setPager uses. The list_view constructor leaves the index list null, so
         * getCount then returns 0.
         */
        public ViewpageAdapter(Context context, List<Integer> drawableResIdList) {
            mContext = context;
            mDrawableResIdList = drawableResIdList;
        }
        public ViewpageAdapter(List<View> list_view) {
            this.list_view =list_view;
        }

        @Override
        public int getCount() {
            return mDrawableResIdList != null ? mDrawableResIdList.size() : 0;
        }

        @Override
        public int getItemPosition(Object object) {

            if (object == null || mDrawableResIdList == null)
                return POSITION_NONE;
            // The tag is the index set in instantiateItem. Because the list holds each index at
            // its own position, the search returns the tag itself (tag 4 gives 4), so existing
            // pages keep their place after notifyDataSetChanged.
            Integer itemResImageTag = (Integer) ((ImageView) object).getTag();
            if (itemResImageTag == null)
                return POSITION_NONE;
            for (int i = 0; i < mDrawableResIdList.size(); i++) {
                if (itemResImageTag.equals(mDrawableResIdList.get(i))) {
                    return i;
                }
            }
            return POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // The page key is the PhotoView itself, the same object instantiateItem returns.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            if (mDrawableResIdList == null || position >= mDrawableResIdList.size()) return null;
            final Integer itemResId = mDrawableResIdList.get(position);
            if (itemResId == null)
                return null;
            // The loading dialog appears only for the current page. The first image to finish
            // loading, or to fail, closes it.
            if(itemResId==pagerNumber){
                DialogUtil.showLoadingDialog(UIRelicPointPhoto.this,"加载中");
            }
            final PhotoView itemView;
            // Paints the pager background before the image arrives, so pages still loading show
            // this color.
            container.setBackgroundColor(getResources().getColor(R.color.order_sum_color));
            itemView = new PhotoView(mContext);
            //设置全屏图片大小
            itemView.enable();
            itemView.setMaxScale(itemView.getMaxScale());
            // Integer division: a photo setting of 3 requests images 480 px wide, and a setting of
            // 2 requests 720 px.
            int imageQuality = 1440/SettingPre.getPhotoSetting();
            itemView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // The URL comes from this page's index in mDatas plus a resize query carrying the
            // computed width.
            String imgUrl = mDatas.get(itemResId)+"?x-oss-process=image/resize,w_"+imageQuality+",limit_0";
            Glide.with(mContext)
                    .load(imgUrl)
                    .into(new SimpleTarget<GlideDrawable>() {
                        @Override
                        public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                            // Glide calls back after instantiateItem has returned, so the view is
                            // already in the pager when the image is set.
                            itemView.setImageDrawable(resource);
                            DialogUtil.dissMissLoadingDialog();
                        }

                        @Override
                        public void onLoadFailed(Exception e, Drawable errorDrawable) {
                            DialogUtil.dissMissLoadingDialog();
                        }
                    });
            // getItemPosition reads this tag back to find the page again.
            itemView.setTag(itemResId);
            ((ViewPager) container).addView(itemView);
            return itemView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            if (object == null)
                return;
            // Finds the page by object identity among the container's children and removes only
            // that view.
            ViewGroup viewGroup = container;
            int itemCount = viewGroup.getChildCount();
            for (int i = 0; i < itemCount; i++) {
                View itemView = viewGroup.getChildAt(i);
                if (itemView == object) {
                    viewGroup.removeView(itemView);
                    break;
                }
            }
        }

        /**
         * 更新pager里面item里面的显示数据
         * @param itemsResId  图片的资源id集合
         */
        public void updateData(List<Integer> itemsResId) {
            // A null list is ignored. Otherwise the index list is replaced and existing pages are
            // repositioned through getItemPosition.
            if (itemsResId == null) return;
            mDrawableResIdList = itemsResId;
            notifyDataSetChanged();
        }
    }

    @OnClick(R.id.iv_delete)
    public void onViewClicked() {
        Intent intent = new Intent();
        // Both exits return RESULT_OK with the index of the page on screen as "position".
        intent.putExtra("position",pagerNumber);
        setResult(Activity.RESULT_OK,intent);
        finish();
    }

    @Override
    public void onBackPressed() {
        // Back does the same as the delete button: it returns the current position with RESULT_OK.
        Intent intent = new Intent();
        intent.putExtra("position",pagerNumber);
        setResult(Activity.RESULT_OK,intent);
        finish();
    }
}
