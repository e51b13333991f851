/*
 * Binds address items as selectable labels, showing each name in green on a green rounded
 * background when selected and in black3 on a gray rounded background otherwise. Both branches set
 * both the text color and the background. This matters because the same view is reused for other
 * items, and a branch that set only one of them would leave the look of an earlier item on screen.
 */
package com.obvotix.antique.adapter.home;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvotix.antique.R;
import com.obvotix.antique.entity.response.home.ChooseAddressResponse;
import com.obvotix.baseProject.util.UIUtils;

import java.util.List;

public class ChooseAddressAdapter extends BaseQuickAdapter<ChooseAddressResponse.DataBean, BaseViewHolder> {
    public ChooseAddressAdapter(@Nullable List<ChooseAddressResponse.DataBean> data) {
        super(R.layout.view_recyitem_choose_address, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChooseAddressResponse.DataBean item) {
        TextView textView = helper.getView(R.id.tv_name);
        helper.setText(R.id.tv_name,item.getName());
        if (item.isSelect()){
            // The color is set on the TextView itself because the helper calls used here only set
            // text and background.
            textView.setTextColor(UIUtils.getResources().getColor(R.color.ui_green_login));
            helper.setBackgroundRes(R.id.tv_name,R.drawable.shape_green_corn_bg);
        }else {
            textView.setTextColor(UIUtils.getResources().getColor(R.color.black3));
            helper.setBackgroundRes(R.id.tv_name,R.drawable.shape_gray_corn_bg);
        }
    }
}
