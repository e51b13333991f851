/*
 * Shows a clue's photos full screen in a swipeable pager, opening at the tapped photo and keeping
 * a counter in step with the page. initView inflates the layout and binds the pager and counter,
 * and initData relies on those bound views. initData reads the URL list and the start index from
 * the intent, attaches the inner adapter and registers the page listener. The adapter reads the
 * shared photoList and builds one zoomable PhotoView per page, whose image Glide fetches at a
 * width derived from the photo setting.
 */
package com.obvotix.antique.ui.mine;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bm.library.PhotoView;
import com.bumptech.glide.Glide;
import com.obvotix.antique.R;
import com.obvotix.antique.application.MyBaseActivity;
import com.obvotix.antique.ui.comm.HackyViewPager;
import com.obvotix.antique.util.SettingPre;

import java.util.ArrayList;

/**
 * 线索图片：全屏左右滑动查看线索的图片，从点击的那张开始
 */
public class UIMyClueDetailPhoto extends MyBaseActivity {

    @BindView(R.id.vp_view)
    HackyViewPager mVpView;
    @BindView(R.id.tv_page_number)
    TextView mTvPageNumber;

    /**
     * Set in initData before the adapter is attached. getCount, instantiateItem and the counter
     * all read it, so the launching intent has to carry the "list" extra.
     */
    private ArrayList<String> photoList;

    @Override
    protected void initView() {
        setContentView(R.layout.ui_my_clue_detail_photo);
        ButterKnife.bind(this);
        initTitle("图片详情");
    }

    @Override
    @SuppressLint("SetTextI18n")
    protected void initData(Bundle savedInstanceState) {
        // The photo URLs of the clue and the zero-based index of the tapped one.
        photoList = getIntent().getStringArrayListExtra("list");
        int position = getIntent().getIntExtra("position", 0);
        mVpView.setAdapter(new PhotoPagerAdapter());
        mVpView.setCurrentItem(position);
        // The counter is 1-based: index 2 of 5 photos shows "3/5".
        mTvPageNumber.setText((position + 1) + "/" + photoList.size());
        // Added after setCurrentItem, so the initial jump never reaches this listener; that is why
        // the counter is also set directly above.
        mVpView.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mTvPageNumber.setText((position + 1) + "/" + photoList.size());
            }
        });
    }

    private class PhotoPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return photoList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the PhotoView itself as the page key, so an identity check
            // is enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            PhotoView photoView = new PhotoView(UIMyClueDetailPhoto.this);
            // 启用图片缩放功能
            photoView.enable();
            photoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // Same width rule as UIRelicPointPhoto: 1440 px divided by the photo setting.
            int imageQuality = 1440 / SettingPre.getPhotoSetting();
            // The resize parameters follow a '?', so each URL must not already carry a query
            // string. Example: a photo setting of 2 gives 1440 / 2 = 720, appended as w_720.
            Glide.with(UIMyClueDetailPhoto.this)
                    .load(photoList.get(position) + "?x-oss-process=image/resize,w_" + imageQuality + ",limit_0")
                    .into(photoView);
            container.addView(photoView);
            return photoView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the same PhotoView that instantiateItem added and returned as the key.
            container.removeView((View) object);
        }
    }
}
