/*
 * Shows rank legend entries in a RecyclerView, each as a coloured swatch and a name. The row at
 * the last layout position hides both views instead. The swatch colour is parsed from the item's
 * colour string and set on the view's GradientDrawable background.
 */
package com.obvotix.antique.adapter.around;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvotix.antique.R;
import com.obvotix.antique.entity.response.antique.RankResponse;

import java.util.List;

/**
 * 图例等级适配器，最后一项不显示
 */
public class LegendRelicRankAdapter extends BaseQuickAdapter<RankResponse.DataBean,BaseViewHolder>{
    /**
     * This is the same list passed to the superclass, kept only to read its size in convert.
     */
    private List<RankResponse.DataBean> list;

    public LegendRelicRankAdapter(@Nullable List<RankResponse.DataBean> data) {
        super(R.layout.view_recyitem_legend_relic_rank, data);
        list=data;
    }

    @Override
    protected void convert(BaseViewHolder helper, RankResponse.DataBean item) {
        // With five items, layout position 4 hides both views and positions 0 to 3 show them. The
        // else branch makes them visible again because a reused row may have been hidden.
        if(helper.getLayoutPosition()==list.size()-1){
            helper.getView(R.id.iv_relic_rank).setVisibility(View.GONE);
            helper.getView(R.id.tv_relic_rank).setVisibility(View.GONE);
        }else{

            View   view =  helper.getView(R.id.iv_relic_rank);
           // The cast requires the background to be a GradientDrawable. Color.parseColor throws
           // IllegalArgumentException on a colour string it cannot read.
           GradientDrawable myGrad = (GradientDrawable)view.getBackground();
            myGrad.setColor(Color.parseColor(item.getColor()));
            helper.setText(R.id.tv_relic_rank,item.getName());
            helper.getView(R.id.iv_relic_rank).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_relic_rank).setVisibility(View.VISIBLE);
        }
    }
}
