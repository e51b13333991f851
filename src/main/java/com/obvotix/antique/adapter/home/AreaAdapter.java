/*
 * Binds ChooseResponse rows into a grouped list where each row shows its name, plus an index label
 * only when that label differs from the previous row's. Layout position 1 is treated as the first
 * data row, so list index position - 2 is the row above the one being bound. For example, with
 * indexes A, A, B at positions 1, 2 and 3, the labels read A, hidden, B.
 */
package com.obvotix.antique.adapter.home;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvotix.antique.R;
import com.obvotix.antique.entity.response.home.ChooseResponse;

import java.util.List;

public class AreaAdapter extends BaseQuickAdapter<ChooseResponse, BaseViewHolder> {
    /**
     * This is the same list reference handed to the superclass. It is read to look up the row
     * before the one being bound.
     */
    private List<ChooseResponse> list;

    public AreaAdapter( @Nullable List<ChooseResponse> data) {
        super(R.layout.view_recyitem_select_ent,data);
        this.list = data;
    }

    @Override
    protected void convert(BaseViewHolder helper, ChooseResponse item) {
        //获取下标
        int position = helper.getLayoutPosition();
        if (position != 1) {
            if (list.get(position - 2).getIndex().equals(item.getIndex())) {
                // With BaseViewHolder.setGone, false means GONE, so a repeated index takes no
                // space.
                helper.setGone(R.id.tv_index, false);
            } else {
                helper.setText(R.id.tv_index, item.getIndex());
                helper.setVisible(R.id.tv_index,true);
            }
        } else {
            // The first row always starts a group, so it shows its index without any comparison.
            helper.setText(R.id.tv_index, item.getIndex());
            helper.setVisible(R.id.tv_index,true);
        }
        /**
         * 设置item的名字
         */
        if (position>0) {
            TextView view = helper.getView(R.id.tv_name);
            helper.setText(R.id.tv_name,item.getName());
        }else {
            // A row at position 0 gets no name shown.
            helper.setGone(R.id.tv_name,false);
        }
    }
}
