/*
 * Binds each year entry to a list row, showing the year and switching the year label between a
 * highlighted and a plain look by the entry's select flag. The adapter only reads the flag, and
 * convert runs only when a row is bound, so a changed flag shows after that row is bound again.
 */
package com.obvotix.antique.adapter.relicpointdetail;

import android.annotation.SuppressLint;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvotix.antique.R;
import com.obvotix.antique.entity.response.photo.RelicPointFootTimeResponse;

import java.util.List;

public class RelicPointFootTimeAdapter extends BaseQuickAdapter<RelicPointFootTimeResponse.DataBean,BaseViewHolder>{

    public RelicPointFootTimeAdapter(@Nullable List<RelicPointFootTimeResponse.DataBean> data) {
        super(R.layout.view_recyitem_relic_point_foot_time, data);


    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder helper, RelicPointFootTimeResponse.DataBean item) {
        // Concatenating with an empty string turns the year into a String, so the text overload of
        // setText is used.
        helper.setText(R.id.tv_year,""+item.getYear());

        TextView tvYear = helper.getView(R.id.tv_year);
        // Both branches set the background and the text color, because row views are reused and a
        // branch that left one out would keep the previous row's look.
        if (item.isSelect()){

            tvYear.setBackground(mContext.getResources().getDrawable(R.drawable.corn_gray2));
            tvYear.setTextColor(mContext.getResources().getColor(R.color.white));
        }else{
            tvYear.setBackground(mContext.getResources().getDrawable(R.drawable.corn_gray));
            tvYear.setTextColor(mContext.getResources().getColor(R.color.title_bar));
        }



    }
}
