/*
 * Shows each photo entry as an image in a list row, loading the entry's photo URL with Glide.
 */
package com.obvotix.antique.adapter.relicpointdetail;

import android.annotation.SuppressLint;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvotix.antique.R;
import com.obvotix.antique.entity.response.photo.RelicPhotoResponse;

import java.util.List;

public class RelicPointGalleryAdapter extends BaseQuickAdapter<RelicPhotoResponse.DataBean,BaseViewHolder>{

    public RelicPointGalleryAdapter(@Nullable List<RelicPhotoResponse.DataBean> data) {
        super(R.layout.view_recyitem_photo_fragment2, data);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder helper, RelicPhotoResponse.DataBean item) {


        ImageView relative = helper.getView(R.id.iv_photo);
        // The appended query asks the image server for a resized copy of 300 by 300, so each row
        // downloads a smaller image than the original. The item's photo must be non-null, or
        // binding the row throws.
        Glide.with(mContext).load(item.getPhoto().getUrl()+"?x-oss-process=image/resize,w_300,h_300,limit_0").into(relative);

    }
}
