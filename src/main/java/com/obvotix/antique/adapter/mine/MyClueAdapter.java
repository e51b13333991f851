/*
 * Binds each clue entry to one row of a list layout through BaseQuickAdapter, which calls convert
 * once per visible row with the entry at that position. convert fills in the cover image and relic
 * point name, the title, the photo count, the creation date and a status icon. Whenever a piece of
 * data is missing it falls back to the empty logo drawable or fixed placeholder text. Rows are
 * recycled, so each branch sets its view explicitly rather than relying on the previous content.
 */
package com.obvotix.antique.adapter.mine;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvotix.antique.R;
import com.obvotix.antique.entity.response.user.MyClueResponse;
import com.obvotix.antique.util.PhotoSettingUtil;
import com.obvotix.baseProject.util.TimeUtils;

import java.util.List;

public class MyClueAdapter extends BaseQuickAdapter<MyClueResponse.DataBean, BaseViewHolder> {

    public MyClueAdapter(@Nullable List<MyClueResponse.DataBean> data) {
        // Every row is inflated from this layout resource. The list passed in becomes the
        // adapter's data and may be null.
        super(R.layout.view_recyitem_my_clue, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, MyClueResponse.DataBean item) {
        LinearLayout view = helper.getView(R.id.lin_content);
        helper.getView(R.id.view_bottom);
        ImageView imageView = helper.getView(R.id.imageView);


        if (item.getRelicPoint() != null) {
            if (!TextUtils.isEmpty(item.getRelicPoint().getCoverImage())) {
                PhotoSettingUtil.photoSetting(mContext, 400, imageView, item.getRelicPoint().getCoverImage(), R.drawable.empty_logo, true);
            } else {
                imageView.setImageResource(R.drawable.empty_logo);
            }
            helper.setText(R.id.tv_relic_type_name, item.getRelicPoint().getName());

        } else {
            imageView.setImageResource(R.drawable.empty_logo);
            helper.setText(R.id.tv_relic_type_name, "文保点名称暂无");
        }

        if (!TextUtils.isEmpty(item.getTitle())) {
            helper.setText(R.id.tv_clue_title, item.getTitle());
        } else {
            helper.setText(R.id.tv_clue_title, "线索名称暂无");
        }

        // A zero count and any other count both end up as the number's decimal text.
        if (item.getPhotoCount() == 0) {
            helper.setText(R.id.tv_photo_count, "0");
        } else {
            helper.setText(R.id.tv_photo_count, "" + item.getPhotoCount());
        }

        // Keeps only the first ten characters of the formatted creation time, so the string
        // TimeUtils returns must be at least that long.
        helper.setText(R.id.tv_create_data, (TimeUtils.millis2String(item.getCreateDate())).substring(0, 10));

        ImageView ivType = helper.getView(R.id.iv_type);
        // Only these three status values set the icon.
        switch (item.getStatus()) {
            case "unaudited":
                ivType.setImageResource(R.drawable.weichuli);
                break;
            case "agree":
                ivType.setImageResource(R.drawable.tongyi);
                break;
            case "disagree":
                ivType.setImageResource(R.drawable.jujue);
                break;
        }
    }
}
