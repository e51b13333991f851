/*
 * Binds collected photo entries to rows showing the photo, its favourite count, the relic point
 * address, a category-prefixed name, an upload time label and a like icon. Every entry's photo and
 * relic point objects are read without null checks, so both must be present. The like icon is
 * registered as a child click target so the host can handle taps on it. Both the icon and the
 * count are hidden when the entry's clazz equals the home page fragment name.
 */
package com.obvotix.antique.adapter.mine;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvotix.antique.R;
import com.obvotix.antique.entity.response.user.MyCollectPhotoResponse;
import com.obvotix.antique.util.PhotoSettingUtil;
import com.obvotix.baseProject.util.TimeUtils;

import java.util.List;

public class MyCollectPhotoAdapter extends BaseQuickAdapter<MyCollectPhotoResponse.DataBean, BaseViewHolder> {

    public MyCollectPhotoAdapter(@Nullable List<MyCollectPhotoResponse.DataBean> data) {
        super(R.layout.view_recyitem_my_collect_photo2, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyCollectPhotoResponse.DataBean item) {
        helper.addOnClickListener(R.id.iv_work_status);

        ImageView imageView = helper.getView(R.id.imageView);
        if (TextUtils.isEmpty(item.getPhoto().getUrl())) {
            imageView.setImageResource(R.drawable.empty_logo);
        } else {
            PhotoSettingUtil.photoSetting(mContext,400, imageView, item.getPhoto().getUrl(), R.drawable.empty_logo, true);
        }
        if (TextUtils.isEmpty("" + item.getPhoto().getFavouriteCount())) {
            helper.setVisible(R.id.tv_like_count, false);
        } else {
            helper.setText(R.id.tv_like_count, item.getPhoto().getFavouriteCount() + "");
        }
        TextView textView = helper.getView(R.id.tv_relic_type_name);
        helper.setText(R.id.tv_relic_name, item.getRelicPoint().getAddress());

        if (item.getRelicPointGalleryCategory() != null) {
            // Without a gallery category, the name gets a fixed bracketed placeholder prefix in
            // place of the category name.
            helper.setText(R.id.tv_relic_type_name, "[" + item.getRelicPointGalleryCategory().getName() + "]" + item.getRelicPoint().getName());
        } else {
            helper.setText(R.id.tv_relic_type_name, "[未分类]" + item.getRelicPoint().getName());
        }
        long time = System.currentTimeMillis();
        // Whole minutes since the upload, truncated by integer division. For example, 330000 ms
        // gives 5 and 299999 ms gives 4.
        long minus = (time - item.getPhoto().getCreateDate()) / (60 * 1000);

        // A create date of 0 leaves the time label untouched.
        if (item.getPhoto().getCreateDate() != 0) {
            if (TimeUtils.isToday(item.getPhoto().getCreateDate())) {
                if (minus >= 5) {
                    // Uploads from today that are at least five minutes old show characters 11 to
                    // 18 of the formatted time. Newer ones get a fixed short text instead.
                    helper.setText(R.id.tv_create_name, ((TimeUtils.millis2String(item.getPhoto().getCreateDate())).substring(11, 19)) + " 上传");
                } else {
                    helper.setText(R.id.tv_create_name, " 刚刚上传");
                }
            } else {
                helper.setText(R.id.tv_create_name, (TimeUtils.millis2String(item.getPhoto().getCreateDate())) + " 上传");
            }
        }
        if (TextUtils.equals("HomePageRelicPhotoFragment", item.getClazz())) {
            helper.setVisible(R.id.iv_work_status, false);
            helper.setVisible(R.id.tv_like_count, false);
        } else {
            helper.setVisible(R.id.iv_work_status, true);
            helper.setVisible(R.id.tv_like_count, true);
            // The favourite flag picks the filled icon or the grey one.
            helper.setImageResource(R.id.iv_work_status, item.getPhoto().isIsFavourite() ? R.drawable.dianzan : R.drawable.dianzan_gray);
        }

    }
}
