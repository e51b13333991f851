/*
 * Shows one image per string in the list, treating each string as an image address that is loaded
 * into the photo view. Null or empty strings show the empty logo drawable instead.
 */
package com.obvotix.antique.adapter.mine;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvotix.antique.R;
import com.obvotix.antique.util.PhotoSettingUtil;

import java.util.List;

public class MyClueDetailPhotoAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public MyClueDetailPhotoAdapter(@Nullable List<String> data) {
        super(R.layout.view_recyitem_common_photo, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

        ImageView ivPhoto = helper.getView(R.id.iv_photo);
        // TextUtils.isEmpty treats null and "" alike, so neither reaches the image loader.
        if (!TextUtils.isEmpty(item)) {
            PhotoSettingUtil.photoSetting(mContext, 400, ivPhoto, item, R.drawable.empty_logo, true);
        } else {
            ivPhoto.setImageResource(R.drawable.empty_logo);
        }

    }
}
