package com.obvotix.antique.adapter.home;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvotix.antique.R;
import com.obvotix.antique.entity.response.home.StatisticsRelicPointListResponse;
import com.obvotix.antique.util.PhotoSettingUtil;

import java.util.List;

/**
 * Binds ranking rows, each with a position number, the nickname of the target user, a value, and
 * an avatar whose taps go to the child-click listener. Numbering begins at 4, so this list lists
 * ranks from 4 onward. getTarget() must be non-null, because it supplies both the nickname and the
 * logo.
 */
public class RankAdapter extends BaseQuickAdapter<StatisticsRelicPointListResponse.DataBean, BaseViewHolder> {
    public RankAdapter(@Nullable List<StatisticsRelicPointListResponse.DataBean> data) {
        super(R.layout.view_recyitem_rank, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, StatisticsRelicPointListResponse.DataBean item) {
        helper.addOnClickListener(R.id.iv_rank);
        // Layout position 0 shows "4" and position 2 shows "6". The "" + prefix keeps setText from
        // treating the number as a string resource id.
        helper.setText(R.id.tv_position,""+(helper.getLayoutPosition()+4));
        helper.setText(R.id.tv_rank_name,item.getTarget().getNickname()  );
        helper.setText(R.id.tv_rank_number,""+item.getValue());
        ImageView imageView = helper.getView(R.id.iv_rank);
        // An empty logo shows my_default. A non-empty logo goes through PhotoSettingUtil, with
        // empty_logo as its fallback image.
        if (!TextUtils.isEmpty(item.getTarget().getLogo())){
            PhotoSettingUtil.photoSetting(mContext,200,imageView,item.getTarget().getLogo(),R.drawable.empty_logo,false);
        }else {
            imageView.setImageResource(R.drawable.my_default);
        }
    }
}
