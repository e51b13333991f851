/*
 * Binds a search-result grid cell that shows only the photo of each RelicPhotoResponse.DataBean.
 * The photo is loaded at reduced width, or a placeholder is shown when the URL is empty.
 */
package com.obvotix.antique.adapter.photo;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvotix.antique.R;
import com.obvotix.antique.entity.response.photo.RelicPhotoResponse;
import com.obvotix.baseProject.util.GlideImageLoaderUtil;

import java.util.List;

public class PhotoSearchAdapter extends BaseQuickAdapter<RelicPhotoResponse.DataBean, BaseViewHolder> {
    public PhotoSearchAdapter(@Nullable List<RelicPhotoResponse.DataBean> data) {
        super(R.layout.view_recyitem_photo, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RelicPhotoResponse.DataBean item) {

        //照片
        ImageView imageView = (ImageView) helper.getView(R.id.iv_photo);
        // The appended query string asks the image server for a copy resized to 300 pixels wide
        // instead of the full-size file. An empty URL gets the placeholder without any request.
        if (!TextUtils.isEmpty(item.getPhoto().getUrl())) {
            GlideImageLoaderUtil.loadImageFromUrl(item.getPhoto().getUrl()+"?x-oss-process=image/resize,w_300,limit_0", imageView);
        } else {
            imageView.setImageResource(R.drawable.empty_logo);
        }
    }
}
