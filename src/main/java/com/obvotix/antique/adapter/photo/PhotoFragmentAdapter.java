/*
 * Binds one photo-feed row per RelicPhotoResponse.DataBean: uploader avatar, the photo, nickname,
 * upload time, category, relic point name, description, like count and like icon. The base adapter
 * calls convert for each visible row. Rows are recycled, so each block sets its view in both
 * outcomes and leaves nothing from a previous item. Taps on the like area and the avatar are
 * registered as child clicks, so the hosting screen handles them through the adapter's child-click
 * listener, which receives this row's position.
 */
package com.obvotix.antique.adapter.photo;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvotix.antique.R;
import com.obvotix.antique.entity.response.photo.RelicPhotoResponse;
import com.obvotix.antique.util.PhotoSettingUtil;
import com.obvotix.baseProject.util.TimeUtils;

import java.util.List;

public class PhotoFragmentAdapter extends BaseQuickAdapter<RelicPhotoResponse.DataBean, BaseViewHolder> {
    public PhotoFragmentAdapter(@Nullable List<RelicPhotoResponse.DataBean> data) {
        super(R.layout.view_recyitem_photo_fragment, data);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder helper, RelicPhotoResponse.DataBean item) {

        helper.addOnClickListener(R.id.ll_like);
        helper.addOnClickListener(R.id.iv_user_icon);
        //用户头像
        ImageView imageView1 = (ImageView) helper.getView(R.id.iv_user_icon);
        // Only a null logo falls back to the default drawable here. An empty string still goes to
        // photoSetting, unlike the photo URL below, which is checked with isEmpty.
        if (item.getPhoto().getUser().getLogo() != null) {
            PhotoSettingUtil.photoSetting(mContext, 200, imageView1, item.getPhoto().getUser().getLogo(), R.drawable.my_default, false);
        } else {
            imageView1.setImageResource(R.drawable.my_default);
        }

        //照片
        ImageView imageView = (ImageView) helper.getView(R.id.iv_photo_detail_url);
        if (!TextUtils.isEmpty(item.getPhoto().getUrl())) {
            PhotoSettingUtil.photoSetting(mContext, 768, imageView, item.getPhoto().getUrl(), R.drawable.empty_logo, true);

        } else {
            imageView.setImageResource(R.drawable.empty_logo);
        }
        //用户名
        helper.setText(R.id.tv_userName, item.getPhoto().getUser().getNickname());
        //时间
        long min = (System.currentTimeMillis() - item.getPhoto().getCreateDate()) / 1000 / 60;
        if (item.getPhoto().getCreateDate() != 0) {
            if (TimeUtils.isToday(item.getPhoto().getCreateDate())) {
                // Uploads from today that are at least 5 minutes old show only characters 11 to 18
                // of the formatted timestamp. substring throws if that string is shorter than 19
                // characters. Uploads younger than 5 minutes get the "just uploaded" text instead.
                if (min >= 5) {
                    helper.setText(R.id.tv_date, TimeUtils.millis2String(item.getPhoto().getCreateDate()).substring(11, 19) + " 上传");

                } else {
                    helper.setText(R.id.tv_date, " 刚刚上传");
                }
            } else {
                helper.setText(R.id.tv_date, TimeUtils.millis2String(item.getPhoto().getCreateDate()) + " 上传");
            }
        } else {
            // A zero createDate clears the text, so a recycled row does not keep an older item's
            // date.
            helper.setText(R.id.tv_date, "");
        }

        if (item.getRelicPointGalleryCategory() != null) {
            helper.setText(R.id.tv_photo_type, item.getRelicPointGalleryCategory().getName());
        } else {
            helper.setText(R.id.tv_photo_type, "未分类");
        }
        //文保点名称
        if (item.getRelicPoint() == null || TextUtils.isEmpty(item.getRelicPoint().getComplexName())) {
            helper.setText(R.id.tv_relic_point_name, "文保点名称");
        } else {
            helper.setText(R.id.tv_relic_point_name, item.getRelicPoint().getComplexName());
        }
        //描述
        TextView tvDesc = (TextView) helper.getView(R.id.tv_photo_desc);
        if (!TextUtils.isEmpty(item.getPhoto().getDescription())) {
            tvDesc.setText("" + item.getPhoto().getDescription());
            // Both branches set the typeface. A recycled row that last showed the italic
            // placeholder therefore returns to normal style.
            tvDesc.setTypeface(Typeface.SANS_SERIF, Typeface.NORMAL);
        } else {
            tvDesc.setTypeface(Typeface.SANS_SERIF, Typeface.ITALIC);
            tvDesc.setText("暂无描述");
        }
        //点赞数量
        if (item.getPhoto().getFavouriteCount() > 99) {
            helper.setText(R.id.tv_like_number, "99+");
        } else {
            helper.setText(R.id.tv_like_number, "" + item.getPhoto().getFavouriteCount());
        }
        //点赞状态
        ImageView imageViewLike = helper.getView(R.id.iv_like);

        if (item.getPhoto().isIsFavourite()) {
            imageViewLike.setImageResource(R.drawable.dianzan);
        } else {
            imageViewLike.setImageResource(R.drawable.dianzan_gray);

        }
    }
}
