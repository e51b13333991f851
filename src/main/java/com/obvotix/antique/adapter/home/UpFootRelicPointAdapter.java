/*
 * Fills each row of a relic-point search list with a rank logo, a cover image, address, name, a
 * rank/category label, a distance and three counters. Taps on the cover image are registered as
 * child clicks for the host's child-click listener.
 */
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

public class UpFootRelicPointAdapter extends BaseQuickAdapter<HomeSearchResponse.DataBean, BaseViewHolder> {

    public UpFootRelicPointAdapter(@Nullable List<HomeSearchResponse.DataBean> data) {
        super(R.layout.view_recyitem_choose_relic_point_foot, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, HomeSearchResponse.DataBean item) {
        // Registering imageView as a child view lets the host tell taps on the cover apart from
        // taps on the whole row.
        helper.addOnClickListener(R.id.imageView);

        ImageView iv_rank = helper.getView(R.id.iv_antique_rank);

        // Glide loads the logo with the adapter's context and no placeholder, with no check for an
        // empty URL.
        Glide.with(mContext).load(item.getLogo()).into(iv_rank);

        ImageView imageView = helper.getView(R.id.imageView);

        // A null or empty cover URL shows empty_logo directly; otherwise PhotoSettingUtil loads it
        // with empty_logo as its fallback, passing 400 and true as its settings.
        if (!TextUtils.isEmpty(item.getCoverImage())){
            PhotoSettingUtil.photoSetting(mContext,400,imageView,item.getCoverImage(), R.drawable.empty_logo,true);
        }else{
            imageView.setImageResource(R.drawable.empty_logo);
        }

        // The view ids are crossed: tv_antique_name receives the address and tv_antique_type
        // receives the point's name.
        helper.setText(R.id.tv_antique_name, item.getAddress()); //（文保点）地址

        helper.setText(R.id.tv_antique_type, item.getName()); //文保点名称


        // Rank and category must both be non-null. For example, rank "A" and category "B" give
        // "A/B".
        // Rows without a relic show an empty rank.
        if (item.getRelic()==null){
            helper.setText(R.id.tv_antique_rank, "");
        }else{
            helper.setText(R.id.tv_antique_rank, item.getRelic().getRelicRank().getName() + "/" + item.getRelic().getRelicCategory().getName());//级别+类别
        }

        TextView textViewDistance = helper.getView(R.id.tv_sign_number); //与文保点距离

        // The distance is shown as the item supplies it; no unit or rounding is added here.
        textViewDistance.setText(item.getDistancePoint());

        // Each count is joined with "" to make a string, because passing an int to setText would
        // be read as a string resource id.
        helper.setText(R.id.tv_photo_number, item.getPhotoCount()+""); //图片数量

        helper.setText(R.id.tv_foot_number, item.getRelicPointFootprintCount()+""); //足迹数量

        helper.setText(R.id.tv_comment_number, item.getCommentCount()+""); //评论数量


    }
}
