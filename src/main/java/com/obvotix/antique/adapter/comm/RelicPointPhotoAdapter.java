/*
 * Shows relic point photos and an add tile with the same branching as the common photo adapter but
 * a different row layout. Add items show a frame drawable and hide the caption and delete icon.
 * Other items show a caption when one is present and load the image from a URL, a File or a local
 * path, checked in that order. The delete icon's visibility is never set in the media branch.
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

import java.util.List;

/**
 * 遗物点图片适配器
 */
public class RelicPointPhotoAdapter extends BaseQuickAdapter<UpLoadResponse.DataBean,BaseViewHolder>{

    public RelicPointPhotoAdapter(@Nullable List<UpLoadResponse.DataBean> data) {
        // Rows are inflated from view_recyitem_common_photo2.
        super(R.layout.view_recyitem_common_photo2, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UpLoadResponse.DataBean item) {
        // Photo and delete taps both go to the adapter's item child click listener.
        helper.addOnClickListener(R.id.iv_photo);
        helper.addOnClickListener(R.id.iv_delete);

        ImageView ivPhoto=helper.getView(R.id.iv_photo);
        ImageView ivDelete=helper.getView(R.id.iv_delete);

        // The null check keeps an item with no type in the media branch.
        if(item.getType()!=null&&item.getType().equals("add")){//可添加
            ivPhoto.setImageResource(R.drawable.shipin_kuang);
            helper.setVisible(R.id.tv_photo,false);
            ivDelete.setVisibility(View.GONE);
        }else{
            if(!TextUtils.isEmpty(item.getDesc())){
                helper.setText(R.id.tv_photo,item.getDesc());
                helper.setVisible(R.id.tv_photo,true);
            }else{
                helper.setVisible(R.id.tv_photo,false);
            }
            // The sources are checked in order, so an edit-find item loads its URL even when a
            // File or local path is also present.
            if(item.isEditFind()){
                // dontAnimate turns off Glide's transition so the image appears at once. The
                // appended query asks the server for a copy 200 pixels wide.
                Glide.with(mContext).load(item.getUrl()+"?x-oss-process=image/resize,w_200,limit_0").dontAnimate().into(ivPhoto);
            }else if(item.getFile()!=null){
                Glide.with(mContext).load(item.getFile()).into(ivPhoto);
            }else if(!TextUtils.isEmpty(item.getLocalImage())){
                Glide.with(mContext).load(item.getLocalImage()).into(ivPhoto);
            }else{
                // With no source, nothing is loaded and the image view keeps whatever the reused
                // row showed before.
                return;
            }
        }
    }
}
