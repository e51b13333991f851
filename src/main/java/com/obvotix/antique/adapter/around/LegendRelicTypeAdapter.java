/*
 * Shows relic type legend entries in a RecyclerView, each as an icon loaded with Glide and a name.
 * The row at the last layout position hides both views.
 */
package com.obvotix.antique.adapter.around;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvotix.antique.R;
import com.obvotix.antique.entity.response.antique.TypeResponse;

import java.util.List;

/**
 * 图例分类适配器，最后一项不显示
 */
public class LegendRelicTypeAdapter extends BaseQuickAdapter<TypeResponse.DataBean,BaseViewHolder>{
    /**
     * Holds the data list, read only for its size so convert can find the last row.
     */
    private List<TypeResponse.DataBean> list;
    public LegendRelicTypeAdapter(@Nullable List<TypeResponse.DataBean> data) {
        super(R.layout.view_recyitem_legend_relic_type, data);
        list=data;
    }

    @Override
    protected void convert(BaseViewHolder helper, TypeResponse.DataBean item) {
        // Size minus one is the last row. Other rows set both views back to visible because
        // holders are reused.
        if(helper.getLayoutPosition()==list.size()-1){
            helper.getView(R.id.iv_relic_type).setVisibility(View.GONE);
            helper.getView(R.id.tv_relic_type).setVisibility(View.GONE);
        }else{
            // Glide loads the icon URL into the image view with the target size overridden to 50
            // by 50 pixels.
            Glide.with(mContext).load(item.getIcon()).override(50,50).into((ImageView) helper.getView(R.id.iv_relic_type));
            helper.setText(R.id.tv_relic_type,item.getName());
            helper.getView(R.id.iv_relic_type).setVisibility(View.VISIBLE);
            helper.getView(R.id.tv_relic_type).setVisibility(View.VISIBLE);
        }

    }
}
