/*
 * Full-screen photo viewer. initData parses a JSON list of UpLoadResponse.DataBean from the
 * "photos" extra, drops the entries whose type is "add", and shows an "n/total" counter. setPager
 * builds a list of indexes into photos, and ViewPageAdapter turns each index into a zoomable
 * PhotoView page. A page takes its image from the first source present, in the order bitmap, file,
 * local image path, then remote url, and a loading dialog is shown meanwhile. The selected page is
 * tracked in pagerNumber, which the img_right button uses to save that photo's url to the album.
 */
package com.obvotix.antique.ui.comm;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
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
import com.google.gson.reflect.TypeToken;
import com.obvotix.antique.R;
import com.obvotix.antique.application.MyBaseActivity;
import com.obvotix.antique.entity.response.common.UpLoadResponse;
import com.obvotix.baseProject.util.DialogUtil;
import com.obvotix.baseProject.util.saveImageToAlbumUtil;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class UIBigPhoto extends MyBaseActivity {
    /**
     * Starts from the "pagerNumber" extra, or -1 when it is absent, and follows the selected page
     * after that.
     */
    private int pagerNumber;
    /**
     * Holds positions into photos, not drawable resource ids. The adapter reads them back through
     * each page's tag.
     */
    private List<Integer> mDrawableResIdList;
    private ViewPageAdapter adpter;
    @BindView(R.id.tv_page_number)
    TextView tvPageNumber;
    /**
     * Replaced by the parsed list in initData. It is null if the "photos" extra is missing.
     */
    private List<UpLoadResponse.DataBean> photos = new ArrayList<>();
    private UpLoadResponse.DataBean dataBean;
    private String imageType;
    @BindView(R.id.view_pager)
    ViewPager viewPager;


    @Override
    protected void initView() {
        setContentView(R.layout.ui_big_photo);
        ButterKnife.bind(this);
        initTitle("查看大图", R.drawable.icon_download);
    }

    @Override
    @SuppressLint("SetTextI18n")
    protected void initData(Bundle savedInstanceState) {
        pagerNumber = getIntent().getIntExtra("pagerNumber", -1);
        imageType = getIntent().getStringExtra("imageType");
        String stringPhoto = getIntent().getStringExtra("photos");
        // The TypeToken keeps the generic element type, which a plain List class would lose to
        // erasure.
        photos = new Gson().fromJson(stringPhoto, new TypeToken<List<UpLoadResponse.DataBean>>() {
        }.getType());
        if (photos != null && photos.size() > 0) {

            // Removing through the iterator avoids a ConcurrentModificationException while
            // filtering.
            Iterator<UpLoadResponse.DataBean> iterator = photos.iterator();
            while (iterator.hasNext()) {
                UpLoadResponse.DataBean bean = iterator.next();
                if (TextUtils.equals(bean.getType(), "add")) {
                    iterator.remove();
                }
            }
            tvPageNumber.setVisibility(View.VISIBLE);
            // The int addition runs before the concatenation, so pagerNumber 2 with 5 photos shows
            // "3/5".
            tvPageNumber.setText(pagerNumber + 1 + "/" + photos.size());
        }
        setPager();

    }

    public void setPager() {
        mDrawableResIdList = new ArrayList<>();
        if (null != photos && photos.size() > 0) {
            // Since initData already removed the "add" entries, three photos give the list [0, 1,
            // 2], so a pager position equals a photos index.
            for (int i = 0; i < photos.size(); i++) {

                if (!TextUtils.equals(photos.get(i).getType(), "add")) {
                    mDrawableResIdList.add(i);
                }
            }
        }
        adpter = new ViewPageAdapter(this, mDrawableResIdList);
        //绑定适配器
        viewPager.setAdapter(adpter);
        viewPager.setOffscreenPageLimit(0);
        viewPager.setCurrentItem(pagerNumber);

        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            /**
             * 页面正在滚动时调用
             */
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            /**
             * 页面选择完成
             * position：选中的那一页的下标
             */
            @SuppressLint("SetTextI18n")
            public void onPageSelected(int position) {

                if (photos != null || photos.size() >= 0) {
                    tvPageNumber.setText(position + 1 + "/" + photos.size());
                }
                // Saved so the download button acts on the photo now shown.
                pagerNumber = position;
            }

            /**
             * 页面滚动状态发生改变之后调用
             */
            public void onPageScrollStateChanged(int state) {


            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    public class ViewPageAdapter extends PagerAdapter {
        private Context mContext;
        private List<Integer> mDrawableResIdList;

        ViewPageAdapter(Context context, List<Integer> drawableResIdList) {
            mContext = context;
            mDrawableResIdList = drawableResIdList;
        }

        /**
         * 返回数据条数
         */
        @Override
        public int getCount() {

            // A null list yields zero pages rather than an exception.
            return mDrawableResIdList != null ? mDrawableResIdList.size() : 0;
        }

        /**
         * 判断instantiateItem(ViewGroup container, int position)
         * 函数所返回来的Key与一个页面视图是否是 Object
         * 函数所返回来的 key 的作用
         * ，其实就是为了找到该 View，用 key 当成这个 View 的 Tag，
         * 然后滑动的时候 findViewWithTag(key)就可以找到这个 View
         */
        @Override
        public boolean isViewFromObject(View view, Object o) {
            // Each page view is itself the key returned by instantiateItem.
            return view == o;
        }

        @Override
        public int getItemPosition(Object object) {

            // Maps a page back through its tag, which holds a photos index, to its current
            // position. If the index is no longer in the list, it returns POSITION_NONE, so the
            // pager removes the page after notifyDataSetChanged.
            if (object != null && mDrawableResIdList != null) {
                Integer resId = (Integer) (((ImageView) object).getTag());
                if (resId != null) {
                    for (int i = 0; i < mDrawableResIdList.size(); ++i) {
                        if (resId.equals(mDrawableResIdList.get(i))) {
                            return i;
                        }
                    }
                }
            }
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            //将要显示的图片加入到视图容器中
            if (mDrawableResIdList == null || position >= mDrawableResIdList.size()) {
                // Out-of-range or null entries produce no page.
                return null;
            }

            final Integer resId = mDrawableResIdList.get(position);
            if (resId == null) {
                return null;
            }
            // Shown for every page built. The bitmap, file and local branches dismiss it right
            // after starting the load, and the remote branch dismisses it from its callbacks.
            DialogUtil.showLoadingDialog(UIBigPhoto.this,"加载中");
            container.setBackgroundColor(getResources().getColor(R.color.order_sum_color));
            final PhotoView itemView = new PhotoView(mContext);
            itemView.enable();
            itemView.setMaxScale(itemView.getMaxScale());
            if (photos != null && photos.size() > 0) {
                // Picks the first available source: an in-memory bitmap, then a file, then a local
                // image path, and finally the remote url.
                if (photos.get(resId).getBitmap() != null) {
                    itemView.setImageBitmap(photos.get(resId).getBitmap());
                    DialogUtil.dissMissLoadingDialog();
                } else if (photos.get(resId).getFile() != null) {
                    Glide.with(mContext).load(photos.get(resId).getFile()).into(itemView);
                    DialogUtil.dissMissLoadingDialog();
                } else {
                    //判断是否有本地图片
                    if (TextUtils.isEmpty(photos.get(resId).getLocalImage())) {
                        // Appends a fixed query string to the url. Because it loads into a
                        // SimpleTarget, the dialog closes only when the image is ready or the load
                        // fails.
                        Glide.with(mContext).load(photos.get(resId).getUrl() + "?x-oss-process=image/resize,w_3080,limit_0").into(new SimpleTarget<GlideDrawable>() {
                            @Override
                            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                                itemView.setImageDrawable(resource);
                                Logger.e("" + String.valueOf(resId));
                                DialogUtil.dissMissLoadingDialog();
                            }

                            @Override
                            public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                super.onLoadFailed(e, errorDrawable);
                                DialogUtil.dissMissLoadingDialog();
                            }
                        });

                    } else {
                        Glide.with(mContext).load(photos.get(resId).getLocalImage()).into(itemView);
                        DialogUtil.dissMissLoadingDialog();
                    }

                }
            }
            // The tag is what getItemPosition reads to locate this page later.
            itemView.setTag(resId);
            container.addView(itemView);
            return itemView;


        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            //将要移除的条目从容器ViewGroup中删除
            if (object != null) {
                // Removes the page only if it is still a child of the container.
                int count = container.getChildCount();
                for (int i = 0; i < count; ++i) {
                    final View child = container.getChildAt(i);
                    if (child == object) {
                        container.removeView(child);
                        break;
                    }
                }
            }
        }

        public void updateData(List<Integer> itemsResId) {

            // A null list is ignored, and the current pages are kept.
            if (itemsResId == null) {
                return;
            }

            mDrawableResIdList = itemsResId;

            // Makes the pager ask getItemPosition for each existing page against the new list.
            notifyDataSetChanged();
        }
    }

    @OnClick({R.id.img_right,R.id.img_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.img_right:

                // Uses the index kept by onPageSelected, which matches the photos list because
                // pager positions and photo indexes coincide.
                saveImageToAlbumUtil.saveImg(this,photos.get(pagerNumber).getUrl());

                break;
            case R.id.img_back:
                break;
        }
    }

}
