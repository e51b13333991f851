package com.obvotix.antique.adapter.home;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvotix.antique.R;
import com.obvotix.antique.entity.response.home.HotAreaResponse;
import com.obvotix.baseProject.util.UIUtils;

import java.util.List;

/**
 * Binds hot areas into selectable labels. A selected area gets green text on the main rounded
 * background; any other area gets black3 text on a gray rounded background. Both branches set
 * color and background, so reused views do not keep the other state.
 */
public class HotAreaAdapter extends BaseQuickAdapter<HotAreaResponse.DataBean, BaseViewHolder> {
    public HotAreaAdapter(@Nullable List<HotAreaResponse.DataBean> data) {
        super(R.layout.view_recyitem_choose_address, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HotAreaResponse.DataBean item) {
        TextView textView = helper.getView(R.id.tv_name);
        helper.setText(R.id.tv_name, item.getName());
        if (item.isSelect()) {
            textView.setTextColor(UIUtils.getResources().getColor(R.color.ui_green_login));
            // The text turns green here, but the background is shape_main_corn_bg, not the green
            // shape used by ChooseAddressAdapter.
            helper.setBackgroundRes(R.id.tv_name, R.drawable.shape_main_corn_bg);
        } else {
            textView.setTextColor(UIUtils.getResources().getColor(R.color.black3));
            helper.setBackgroundRes(R.id.tv_name, R.drawable.shape_gray_corn_bg);
        }
    }
}
