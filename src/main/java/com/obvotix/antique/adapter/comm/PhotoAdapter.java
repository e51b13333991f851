/*
 * Shows a grid of uploaded or picked photos and videos together with an add tile. An item whose
 * type is "add" shows a frame drawable and hides the caption and delete icon. Any other item shows
 * its description when it is not empty, then loads an image from a remote URL, a File or a local
 * path, checked in that order. Only when a source was loaded does it show the delete icon.
 */
package com.obvotix.antique.adapter.comm;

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

/**
 * 图片视频适配器
 */
public class PhotoAdapter extends BaseQuickAdapter<UpLoadResponse.DataBean,BaseViewHolder>{
    public PhotoAdapter(@Nullable List<UpLoadResponse.DataBean> data) {
        super(R.layout.view_recyitem_common_photo, data);
    }
    @Override
    protected void convert(BaseViewHolder helper, UpLoadResponse.DataBean item) {
        // Both the photo and the delete icon report taps through the adapter's item child click
        // listener, which must tell the add tile apart from media.
        helper.addOnClickListener(R.id.iv_photo);
        helper.addOnClickListener(R.id.iv_delete);

        ImageView ivPhoto=helper.getView(R.id.iv_photo);
        ImageView ivDelete=helper.getView(R.id.iv_delete);
        // The null check comes first, so an item with a null type takes the media branch instead
        // of throwing.
        if(item.getType()!=null&&item.getType().equals("add")){//可添加
            ivPhoto.setImageResource(R.drawable.shipin_kuang);
            helper.setVisible(R.id.tv_photo,false);
            ivDelete.setVisibility(View.GONE);
        }else{
            // A null or empty description hides the caption, since a reused row may still show an
            // old one.
            if(!TextUtils.isEmpty(item.getDesc())){
                helper.setText(R.id.tv_photo,item.getDesc());
                helper.setVisible(R.id.tv_photo,true);
            }else{
                helper.setVisible(R.id.tv_photo,false);
            }
            // Edit-find items hold a remote URL, and the appended query asks for a copy 200 pixels
            // wide. This case wins even when a File or local path is also set.
            if(item.isEditFind()){
                GlideImageLoaderUtil.loadImageFromUrl(item.getUrl()+"?x-oss-process=image/resize,w_200,limit_0",ivPhoto);
            }else if(item.getFile()!=null){
                Glide.with(mContext).load(item.getFile()).into(ivPhoto);
            }else if(!TextUtils.isEmpty(item.getLocalImage())){
                Glide.with(mContext).load(item.getLocalImage()).into(ivPhoto);
            }else{
                // With no source to load, convert returns before the delete icon is touched, so
                // the icon keeps whatever visibility the reused row had.
                return;
            }
            // Reached only after an image load was started for one of the three sources.
            ivDelete.setVisibility(View.VISIBLE);
        }
    }
}
