/*
 * Shows a grid of uploaded or picked photos, one UpLoadResponse.DataBean per cell, and picks one
 * of three looks from each item's own type string. "noDelete" items show the image with no delete
 * button or caption. "empty" items show a placeholder. Any other type, null included, shows the
 * delete button, an optional caption and the image. The adapter's own type field is only stored
 * and returned; convert never reads it.
 */
package com.obvotix.antique.adapter.photo;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvotix.antique.R;
import com.obvotix.antique.entity.response.common.UpLoadResponse;
import com.obvotix.baseProject.util.GlideImageLoaderUtil;

import java.util.List;

public class PhotoNoAddAdapter extends BaseQuickAdapter<UpLoadResponse.DataBean, BaseViewHolder> {
    private String type;

    public PhotoNoAddAdapter(@Nullable List<UpLoadResponse.DataBean> data, String type) {
        super(R.layout.view_recyitem_common_photo_weight, data);
        this.type = type;

    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, UpLoadResponse.DataBean item) {
        helper.addOnClickListener(R.id.iv_photo);
        helper.addOnClickListener(R.id.iv_delete);
        ImageView imageView = helper.getView(R.id.iv_photo);
        // Cancels any Glide load still pending on this recycled ImageView before the new image is
        // set, so an earlier request cannot finish onto this row.
        Glide.clear(imageView);
        Glide.with(mContext).pauseRequests();
        ImageView imageViewDelete = helper.getView(R.id.iv_delete);
        // The null check comes first, so an item with a null type falls through to the
        // removable-photo branch rather than throwing.
        if (item.getType() != null && item.getType().equals("noDelete")) {
            imageViewDelete.setVisibility(View.GONE);
            helper.setVisible(R.id.tv_photo, false);
            if (!TextUtils.isEmpty(item.getUrl())) {
                GlideImageLoaderUtil.loadImageFromUrl("" + item.getUrl(), imageView);
            } else {
                imageView.setImageBitmap(item.getBitmap());
            }
        } else if (item.getType() != null && item.getType().equals("empty")) {
            imageViewDelete.setVisibility(View.GONE);
            helper.setVisible(R.id.tv_photo, false);
            imageView.setImageResource(R.drawable.empty_logo);
        } else {
            imageViewDelete.setVisibility(View.VISIBLE);
            // The caption is shown only for a non-empty description. It is hidden otherwise so a
            // recycled row's old text does not show through.
            if (!TextUtils.isEmpty(item.getDesc())) {
                helper.setText(R.id.tv_photo, item.getDesc());
                helper.setVisible(R.id.tv_photo, true);
            } else {
                helper.setVisible(R.id.tv_photo, false);
            }
            // The remote URL is preferred. An item with no URL is drawn from its in-memory bitmap.
            if (!TextUtils.isEmpty(item.getUrl())) {
                GlideImageLoaderUtil.loadImageFromUrl("" + item.getUrl(), imageView);
            } else {
                imageView.setImageBitmap(item.getBitmap());
            }
        }
    }
}
