/*
 * Renders type choices in a selection popup. Each row shows the type name, highlighted green with
 * a cornered background when the item is selected, and shown in black on a borderless grey
 * background otherwise.
 */
package com.obvotix.antique.adapter.around;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvotix.antique.R;
import com.obvotix.antique.entity.response.antique.TypeResponse;
import com.obvotix.baseProject.util.UIUtils;

import java.util.List;

/**
 * 分类选择pop适配器
 */
public class SelectTypePopAdapter extends BaseQuickAdapter<TypeResponse.DataBean,BaseViewHolder> {

    public SelectTypePopAdapter(@Nullable List<TypeResponse.DataBean> data) {
        // Uses the shared row layout view_recyitem_pop_around_select, so the tv_name id is common
        // to all three selection adapters.
        super(R.layout.view_recyitem_pop_around_select, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TypeResponse.DataBean item) {

        helper.setText(R.id.tv_name, item.getName());
        TextView textView = helper.getView(R.id.tv_name);
        // The look depends only on isSelect, so the flag on the data item must change before the
        // row is bound again for the highlight to move.
        if (item.isSelect()) {

            textView.setTextColor(UIUtils.getResources().getColor(R.color.ui_green_login));
            helper.setBackgroundRes(R.id.tv_name, R.drawable.shape_green_corn_bg);
        } else {
            // Resetting colour and background clears the green style a reused holder may still
            // carry.
            textView.setTextColor(UIUtils.getResources().getColor(R.color.black3));
            helper.setBackgroundRes(R.id.tv_name, R.drawable.shape_gray_noline_bg);
        }
    }
}
