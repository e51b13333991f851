/*
 * Binds a relic-photo card: thumbnail, like count, relic point name with an optional category, the
 * uploader with a relative upload day, and the like icon. Taps on the like area reach the hosting
 * screen as child clicks carrying this row's position.
 */
package com.obvotix.antique.adapter.photo;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvotix.antique.R;
import com.obvotix.antique.entity.response.photo.RelicPhotoResponse;
import com.obvotix.antique.util.DayUtil;
import com.obvotix.antique.util.PhotoSettingUtil;
import com.orhanobut.logger.Logger;

import java.util.List;

public class RelicPhotoAdapter extends BaseQuickAdapter<RelicPhotoResponse.DataBean, BaseViewHolder> {
    public RelicPhotoAdapter(@Nullable List<RelicPhotoResponse.DataBean> data) {
        super(R.layout.view_recyitem_relic_photo, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RelicPhotoResponse.DataBean item) {
        helper.addOnClickListener(R.id.ll_work_status);
        //图片
        ImageView imageView = (ImageView) helper.getView(R.id.imageView);
        // Empty URLs skip loading and show the placeholder. Other URLs go to photoSetting with 300
        // and the same placeholder.
        if (!TextUtils.isEmpty(item.getPhoto().getUrl())) {
            PhotoSettingUtil.photoSetting(mContext, 300, imageView, item.getPhoto().getUrl(), R.drawable.empty_logo, true);
        } else {
            imageView.setImageResource(R.drawable.empty_logo);
        }
        //点赞数量
        helper.setText(R.id.tv_like_count, "" + item.getPhoto().getFavouriteCount());
        //文保点名称
        if (item.getRelicPointGalleryCategory() != null) {
            helper.setText(R.id.tv_relic_name, item.getRelicPoint().getName() + "/" + item.getRelicPointGalleryCategory().getName());
        } else {
            helper.setText(R.id.tv_relic_name, item.getRelicPoint().getName());
        }
        // getCreateDate() is a number and getName() a String, so + joins them as text rather than
        // adding them.
        Logger.e(item.getPhoto().getCreateDate() + item.getRelicPoint().getName());
        // The line reads nickname, then the text DayUtil.setDay derives from the current time and
        // the upload time, then the upload label.
        helper.setText(R.id.tv_create_name, item.getPhoto().getUser().getNickname() + "在" + DayUtil.setDay(System.currentTimeMillis(), item.getPhoto().getCreateDate()) + "上传");
        //点赞状态
        if (item.getPhoto().isIsFavourite()) {
            // Both like icons are set explicitly so a recycled card never keeps the previous
            // item's state.
            helper.setImageResource(R.id.iv_work_status, R.drawable.dianzan);
        } else {
            helper.setImageResource(R.id.iv_work_status, R.drawable.dianzan_gray);
        }
    }
}
