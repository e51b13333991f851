package com.obvotix.antique.adapter.home;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvotix.antique.R;
import com.obvotix.antique.entity.response.home.HomeSearchResponse;
import com.obvotix.antique.util.PhotoSettingUtil;

import java.util.List;

/**
 * Binds relic-point search results into cards with a logo, a cover image, an address, a name, a
 * rank/category line, a distance, and three counts. Items whose getRelic() is null return before
 * anything is bound, because the rank line reads nested relic fields. Taps on the cover image are
 * reported through the adapter's child-click listener.
 */
public class ChooseRelicPointAdapter extends BaseQuickAdapter<HomeSearchResponse.DataBean, BaseViewHolder> {
    public ChooseRelicPointAdapter(@Nullable List<HomeSearchResponse.DataBean> data) {
        super(R.layout.view_recyitem_choose_relic_point_foot, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeSearchResponse.DataBean item) {
        // This check guards the chained getRelic().getRelicRank() and getRelicCategory() calls
        // further down.
        if (item.getRelic()==null){
            return ;
        }
        // Registering the child view sends its taps to the adapter's item-child-click listener
        // instead of the whole-row click.
        helper.addOnClickListener(R.id.imageView);
        ImageView imageViewType = helper.getView(R.id.iv_antique_rank);
        Glide.with(mContext)
                .load(item.getLogo())
                .into(imageViewType);

        ImageView imageViewUrl = helper.getView(R.id.imageView);
        if (!TextUtils.isEmpty(item.getCoverImage())){
            // PhotoSettingUtil is used only for non-empty URLs. An empty or null cover falls back
            // to empty_logo directly.
            PhotoSettingUtil.photoSetting(mContext,400,imageViewUrl,item.getCoverImage(),R.drawable.empty_logo,true);
        }else {
            imageViewUrl.setImageResource(R.drawable.empty_logo);
        }
        helper.setText(R.id.tv_antique_name, item.getAddress());
        helper.setText(R.id.tv_antique_type, item.getName());
        // The text is built as rank name, then "/", then category name, for example "X/Y".
        helper.setText(R.id.tv_antique_rank, item.getRelic().getRelicRank().getName() + "/" + item.getRelic().getRelicCategory().getName());
        //将距离暂时放在这里
        TextView textViewDistance = helper.getView(R.id.tv_sign_number);
        textViewDistance.setText(item.getDistancePoint());
        // The "" + prefix turns each count into a CharSequence. A bare int would pick the setText
        // overload that takes a string resource id.
        helper.setText(R.id.tv_photo_number,""+item.getPhotoCount());
        helper.setText(R.id.tv_foot_number,""+item.getRelicPointFootprintCount());
        helper.setText(R.id.tv_comment_number,""+item.getCommentCount());

    }
}
