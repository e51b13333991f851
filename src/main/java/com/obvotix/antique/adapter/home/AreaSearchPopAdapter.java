/*
 * Binds address items into a popup list that shows each name and, for selected items, a check
 * image.
 */
package com.obvotix.antique.adapter.home;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvotix.antique.R;
import com.obvotix.antique.entity.response.home.ChooseAddressResponse;

import java.util.List;

public class AreaSearchPopAdapter extends BaseQuickAdapter<ChooseAddressResponse.DataBean, BaseViewHolder> {
    public AreaSearchPopAdapter(@Nullable List<ChooseAddressResponse.DataBean> data) {
        super(R.layout.view_recyitem_pop_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChooseAddressResponse.DataBean item) {
        helper.setText(R.id.tv_name, item.getName());
        if (item.isSelect()) {
            helper.setVisible(R.id.iv_select, true);
        } else {
            // setVisible(false) makes the view INVISIBLE rather than GONE, so the image keeps its
            // space whether or not it is shown.
            helper.setVisible(R.id.iv_select, false);

        }

    }
}
