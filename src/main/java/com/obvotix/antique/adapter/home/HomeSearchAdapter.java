package com.obvotix.antique.adapter.home;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvotix.antique.R;
import com.obvotix.antique.entity.response.home.HomeSearchResponse;
import com.obvotix.antique.util.PhotoSettingUtil;
import com.obvotix.baseProject.util.UIUtils;

import java.util.List;

/**
 * Search results with map, detail and content actions.
 */
public class HomeSearchAdapter extends BaseQuickAdapter<HomeSearchResponse.DataBean, BaseViewHolder> {
    public HomeSearchAdapter(@Nullable List<HomeSearchResponse.DataBean> data) {
        super(R.layout.view_recyitem_home_search, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeSearchResponse.DataBean item) {
        // Listeners are set before the relic check, so rows without a relic
        // still respond to these taps.
        helper.addOnClickListener(R.id.tv_map);
        helper.addOnClickListener(R.id.tv_detail);
        helper.addOnClickListener(R.id.lin_content);
        LinearLayout linContent = helper.getView(R.id.lin_content);
        LinearLayout linRight = helper.getView(R.id.right);
        // Items without a relic get no click listener on their image and an empty rank text.
        if (item.getRelic() != null) {
            helper.addOnClickListener(R.id.imageView);
        }
        ImageView imageViewType = helper.getView(R.id.iv_antique_rank);
        Glide.with(mContext)
                .load(item.getLogo())
                .into(imageViewType);
        ImageView imageViewUrl = helper.getView(R.id.imageView);
        if (!TextUtils.isEmpty(item.getCoverImage())) {
            PhotoSettingUtil.photoSetting(mContext, 400, imageViewUrl, item.getCoverImage(), R.drawable.empty_logo, true);
        } else {
            imageViewUrl.setImageResource(R.drawable.empty_logo);
        }
        helper.setText(R.id.tv_antique_name, item.getAddress());
        helper.setText(R.id.tv_antique_type, item.getName());
        helper.setText(R.id.tv_antique_rank, item.getRelic() == null ? "" : item.getRelic().getRelicRank().getName() + "/" + item.getRelic().getRelicCategory().getName());
        //将距离暂时放在这里
        TextView textViewDistance = helper.getView(R.id.tv_sign_number);
        textViewDistance.setText(item.getDistancePoint());
        // The empty-string prefix turns each count into text rather than a string resource id.
        helper.setText(R.id.tv_photo_number, "" + item.getPhotoCount());
        helper.setText(R.id.tv_foot_number, "" + item.getRelicPointFootprintCount());
        helper.setText(R.id.tv_comment_number, "" + item.getCommentCount());
        ViewGroup.LayoutParams layoutParams = linRight.getLayoutParams();
        // The right-hand panel takes the measured height of the content on every bind, after the
        // texts are set, so both stay the same height for each reused row.
        layoutParams.height = UIUtils.getViewHeightOrWidth(linContent, true);
        linRight.setLayoutParams(layoutParams);
    }
}
