/*
 * Binds hot-search keyword items to RecyclerView rows through BaseQuickAdapter. Each row shows the
 * item's keyword in a TextView, and its text colour and background follow the item's select flag.
 */
package com.obvotix.antique.adapter.around;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.flexbox.FlexboxLayout;
import com.obvotix.antique.R;
import com.obvotix.antique.entity.response.antique.HotSearchResponse;
import com.obvotix.baseProject.util.UIUtils;

import java.util.List;

/**
 * 热门搜索关键词适配器
 */
public class HotSearchAdapter extends BaseQuickAdapter<HotSearchResponse.DataBean,BaseViewHolder> {
    public HotSearchAdapter(@Nullable List<HotSearchResponse.DataBean> data) {
        // Rows are inflated from view_cycle_flexbox. The list goes to BaseQuickAdapter, which
        // calls convert once for each row it binds.
        super(R.layout.view_cycle_flexbox, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HotSearchResponse.DataBean item) {
        FlexboxLayout view= helper.getView(R.id.flexboxLayout);
        TextView textView=helper.getView(R.id.tv);
        textView.setText(item.getKeyword());
        // Both branches set colour and background because a recycled holder still carries the look
        // of the item it showed before.
        if(item.isSelect()){
            textView.setTextColor(UIUtils.getResources().getColor(R.color.ui_green_login));
            helper.setBackgroundRes(R.id.tv,R.drawable.shape_green_corn_bg);
        }else{
            textView.setTextColor(UIUtils.getResources().getColor(R.color.black3));
            helper.setBackgroundRes(R.id.tv,R.drawable.shape_white_bg);
        }

    }

}
