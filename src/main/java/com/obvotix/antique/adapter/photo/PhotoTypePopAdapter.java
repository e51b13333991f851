/*
 * Binds the rows of a pop-up list of photo categories. Each row shows the category name, and the
 * tick icon appears only when the item is marked selected.
 */
package com.obvotix.antique.adapter.photo;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvotix.antique.R;
import com.obvotix.antique.entity.response.user.PhotoTypeResponse;

import java.util.List;

public class PhotoTypePopAdapter extends BaseQuickAdapter<PhotoTypeResponse.DataBean, BaseViewHolder> {

    public PhotoTypePopAdapter(@Nullable List<PhotoTypeResponse.DataBean> data) {
        super(R.layout.view_recyitem_pop_list2, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PhotoTypeResponse.DataBean item) {
        helper.setText(R.id.tv_name, item.getName());
        // Both branches set visibility because rows are recycled. A row that showed a tick must
        // lose it when reused for an unselected item.
        if (item.isSelect()) {
            helper.setVisible(R.id.iv_select, true);
        }else {
            helper.setVisible(R.id.iv_select, false);
        }
    }
}
