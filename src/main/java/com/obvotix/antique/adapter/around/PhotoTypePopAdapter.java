/*
 * Renders the album type choices of a selection popup. Each row shows a name and is styled green
 * with a cornered background when selected, and grey otherwise.
 */
package com.obvotix.antique.adapter.around;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvotix.antique.R;
import com.obvotix.antique.entity.response.user.PhotoTypeResponse;
import com.obvotix.baseProject.util.UIUtils;

import java.util.List;

/**
 * 选择图集类型
 */
public class PhotoTypePopAdapter extends BaseQuickAdapter<PhotoTypeResponse.DataBean,BaseViewHolder>{
    public PhotoTypePopAdapter(@Nullable List<PhotoTypeResponse.DataBean> data) {
        // Shares the row layout view_recyitem_pop_around_select with the rank and type selection
        // adapters.
        super(R.layout.view_recyitem_pop_around_select, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PhotoTypeResponse.DataBean item) {
        helper.setText(R.id.tv_name,item.getName());
        TextView textView=helper.getView(R.id.tv_name);
        // The highlight follows only the item's select flag, so a change to that flag shows when
        // the row is bound again.
        if(item.isSelect()){

            textView.setTextColor(UIUtils.getResources().getColor(R.color.ui_green_login));
            helper.setBackgroundRes(R.id.tv_name,R.drawable.shape_green_corn_bg);
        }else{
            // Unselected rows use text_gray_666 text on a borderless grey background, unlike the
            // black3 text of the rank and type popups.
            textView.setTextColor(UIUtils.getResources().getColor(R.color.text_gray_666));
            helper.setBackgroundRes(R.id.tv_name,R.drawable.shape_gray_noline_bg);
        }
    }

}
