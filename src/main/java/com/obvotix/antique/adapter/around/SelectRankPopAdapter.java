/*
 * Renders rank choices in a selection popup. Each row shows the rank name, with green text and a
 * green cornered background when the item is selected, and black text on a borderless grey
 * background otherwise.
 */
package com.obvotix.antique.adapter.around;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvotix.antique.R;
import com.obvotix.antique.entity.response.antique.RankResponse;
import com.obvotix.baseProject.util.UIUtils;

import java.util.List;

/**
 * 等级选择pop适配器
 */
public class SelectRankPopAdapter extends BaseQuickAdapter<RankResponse.DataBean,BaseViewHolder>{

    public SelectRankPopAdapter(@Nullable List<RankResponse.DataBean> data) {
        // Uses the shared row layout view_recyitem_pop_around_select, whose text view has id
        // tv_name.
        super(R.layout.view_recyitem_pop_around_select, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RankResponse.DataBean item) {

        helper.setText(R.id.tv_name,item.getName());
        TextView textView=helper.getView(R.id.tv_name);
        // Only the item's select flag decides the look, so a change to that flag shows once the
        // row is rebound.
        if(item.isSelect()){

            textView.setTextColor(UIUtils.getResources().getColor(R.color.ui_green_login));
            helper.setBackgroundRes(R.id.tv_name,R.drawable.shape_green_corn_bg);
        }else{
            // Setting both colour and background here undoes any highlight left on a recycled row.
            textView.setTextColor(UIUtils.getResources().getColor(R.color.black3));
            helper.setBackgroundRes(R.id.tv_name,R.drawable.shape_gray_noline_bg);
        }

    }

}
