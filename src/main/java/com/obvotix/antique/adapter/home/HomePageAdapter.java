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
 * Binds relic points into home-page cards. Each card has a category icon, a cover image, an
 * address, a name, a rank/category line, a distance, and three counts. Unlike the search adapters,
 * this one reads getRelic() with no null check, so every item must carry a relic with a rank and a
 * category.
 */
public class HomePageAdapter extends BaseQuickAdapter<HomeSearchResponse.DataBean, BaseViewHolder> {
    public HomePageAdapter(@Nullable List<HomeSearchResponse.DataBean> data) {
        super(R.layout.view_recyitem_home_page, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeSearchResponse.DataBean item) {
        ImageView imageViewType = helper.getView(R.id.iv_antique_rank);
        // The icon URL gets an image-resize query appended, which asks for a width of 100.
        Glide.with(mContext)
                .load(item.getRelic().getRelicCategory().getIcon()+"?x-oss-process=image/resize,w_100,limit_0")
                .into(imageViewType);

        ImageView imageViewUrl = helper.getView(R.id.imageView);
        // Both a null cover object and an empty URL fall back to empty_logo without calling
        // PhotoSettingUtil. The URL is checked only after the null check, so no null dereference
        // happens here.
        if (item.getCover()!=null&&!TextUtils.isEmpty(item.getCover().getUrl())){
            PhotoSettingUtil.photoSetting(mContext,300,imageViewUrl,item.getCover().getUrl(),R.drawable.empty_logo,true);
        }else {
            imageViewUrl.setImageResource(R.drawable.empty_logo);
        }
        helper.setText(R.id.tv_antique_name, item.getAddress());
        helper.setText(R.id.tv_antique_type, item.getName());
        // The line is the rank name and category name joined by "/", for example "X/Y".
        helper.setText(R.id.tv_antique_rank, item.getRelic().getRelicRank().getName() + "/" + item.getRelic().getRelicCategory().getName());
        //将距离暂时放在这里
        TextView textViewDistance = helper.getView(R.id.tv_sign_number);
        textViewDistance.setText(item.getDistancePoint());
        // Each count is prefixed with "" so the CharSequence overload of setText is used, not the
        // one that takes a string resource id.
        helper.setText(R.id.tv_photo_number,""+item.getPhotoCount());
        helper.setText(R.id.tv_foot_number,""+item.getRelicPointFootprintCount());
        helper.setText(R.id.tv_comment_number,""+item.getCommentCount());
    }
}
