/*
 * Binds a flatter collected-photo entry onto the same row layout as MyCollectPhotoAdapter. Here
 * the url, counts, dates and favourite flag sit on the entry itself, and the relic point is
 * reached through getRelation. Unlike that adapter, it always prints the full formatted upload
 * time and uses the relic point name without a category prefix. The like icon is a child click
 * target, and it is hidden along with the count for entries whose clazz names the home page
 * fragment.
 */
package com.obvotix.antique.adapter.mine;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvotix.antique.R;
import com.obvotix.antique.entity.response.user.MyCollectPhotoResponse2;
import com.obvotix.antique.util.PhotoSettingUtil;
import com.obvotix.baseProject.util.TimeUtils;

import java.util.List;

public class MyCollectPhotoAdapter2 extends BaseQuickAdapter<MyCollectPhotoResponse2.DataBean, BaseViewHolder> {

    public MyCollectPhotoAdapter2(@Nullable List<MyCollectPhotoResponse2.DataBean> data) {
        super(R.layout.view_recyitem_my_collect_photo2, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyCollectPhotoResponse2.DataBean item) {
        helper.addOnClickListener(R.id.iv_work_status);

        ImageView imageView = helper.getView(R.id.imageView);
        if (TextUtils.isEmpty(item.getUrl())) {
            imageView.setImageResource(R.drawable.empty_logo);
        } else {
            PhotoSettingUtil.photoSetting(mContext,400, imageView, item.getUrl(), R.drawable.empty_logo, true);
        }
        if (TextUtils.isEmpty("" + item.getFavouriteCount())) {
            helper.setVisible(R.id.tv_like_count, false);
        } else {
            helper.setText(R.id.tv_like_count, item.getFavouriteCount() + "");
        }
        TextView textView = helper.getView(R.id.tv_relic_type_name);
        // getRelation and its relic point are dereferenced directly, so both must be non-null for
        // every entry.
        helper.setText(R.id.tv_relic_name, item.getRelation().getRelicPoint().getAddress());

        helper.setText(R.id.tv_relic_type_name, item.getRelation().getRelicPoint().getName());
        long time = System.currentTimeMillis();
        long minus = (time - item.getCreateDate()) / (60 * 1000);

        // A create date of 0 is still formatted here; there is no special case for it.
        helper.setText(R.id.tv_create_name, TimeUtils.millis2String(item.getCreateDate()) + "上传");

        if (TextUtils.equals("HomePageRelicPhotoFragment", item.getClazz())) {
            helper.setVisible(R.id.iv_work_status, false);
            helper.setVisible(R.id.tv_like_count, false);
        } else {
            helper.setVisible(R.id.iv_work_status, true);
            helper.setVisible(R.id.tv_like_count, true);
            // Filled icon when favourited, grey otherwise.
            helper.setImageResource(R.id.iv_work_status, item.isIsFavourite() ? R.drawable.dianzan : R.drawable.dianzan_gray);
        }

    }
}
