package com.obvotix.antique.adapter.home;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvotix.antique.R;
import com.obvotix.antique.entity.response.home.ChooseRelicResponse;

import java.util.List;

/**
 * Binds relic choices, showing each name, a check image for chosen items, and a line made of the
 * rank name and category name.
 */
public class ChooseRelicAdapter extends BaseQuickAdapter<ChooseRelicResponse.DataBean, BaseViewHolder> {
    public ChooseRelicAdapter(@Nullable List<ChooseRelicResponse.DataBean> data) {
        super(R.layout.view_recyitem_choose_relic, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChooseRelicResponse.DataBean item) {
        ImageView ivChoose = helper.getView(R.id.iv_select);
        // GONE removes the image's space, unlike setVisible(false) in other adapters here.
        ivChoose.setVisibility(item.isChoose() ? View.VISIBLE : View.GONE);
        helper.setText(R.id.tv_name,item.getName());
        // The two names are joined by two spaces, so rank X and category Y show "X  Y". Both
        // getRelicRank() and getRelicCategory() must be non-null.
        helper.setText(R.id.tv_rank,item.getRelicRank().getName()+"  "+item.getRelicCategory().getName());
    }
}
