package com.obvotix.antique.adapter.home;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvotix.antique.R;
import com.obvotix.antique.entity.response.home.HomeCluesTypeResponse;
import com.obvotix.baseProject.util.UIUtils;

import java.util.List;

/**
 * Binds clue types into a popup of selectable labels. A selected item shows green text on a green
 * rounded background; any other item shows black3 text on a gray rounded background. Each bind
 * sets both color and background, so a reused view never keeps the other item's look.
 */
public class CluesTypePopAdapter extends BaseQuickAdapter<HomeCluesTypeResponse.DataBean, BaseViewHolder> {
    public CluesTypePopAdapter(@Nullable List<HomeCluesTypeResponse.DataBean> data) {
        super(R.layout.view_recyitem_pop_around_select, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeCluesTypeResponse.DataBean item) {
        helper.setText(R.id.tv_name, item.getName());
        // The text color is applied through the TextView directly, while the background goes
        // through the helper.
        TextView textView = helper.getView(R.id.tv_name);
        if (item.isSelect()) {
            textView.setTextColor(UIUtils.getResources().getColor(R.color.ui_green_login));
            helper.setBackgroundRes(R.id.tv_name,R.drawable.shape_green_corn_bg);
        } else {
            textView.setTextColor(UIUtils.getResources().getColor(R.color.black3));
            helper.setBackgroundRes(R.id.tv_name,R.drawable.shape_gray_corn_bg);
        }
    }
}
