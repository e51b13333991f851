/*
 * Binds rows of relic points related to the current one: category icon, cover image, point name, a
 * rank/category label, and the distance from the user's saved position followed by the address.
 * Distance comes from DistanceUtil, given the item's coordinates and the latitude and longitude
 * kept in SettingPre. The code treats that value as metres, switching to kilometres above 1000.
 */
package com.obvotix.antique.adapter.relicpointdetail;

import android.annotation.SuppressLint;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvotix.antique.R;
import com.obvotix.antique.entity.response.home.RelicPointDetailAboutResponse;
import com.obvotix.antique.util.DistanceUtil;
import com.obvotix.antique.util.PhotoSettingUtil;
import com.obvotix.antique.util.SettingPre;

import java.math.BigDecimal;
import java.util.List;

public class RelicPointAboutAdapter extends BaseQuickAdapter<RelicPointDetailAboutResponse.DataBean, BaseViewHolder> {
    public RelicPointAboutAdapter(@Nullable List<RelicPointDetailAboutResponse.DataBean> data) {
        super(R.layout.view_recyitem_about_relic_point, data);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder helper, RelicPointDetailAboutResponse.DataBean item) {

        ImageView imageViewType = helper.getView(R.id.iv_antique_rank);
        // The appended query asks for the category icon resized to 100 pixels wide.
        Glide.with(mContext).load(item.getRelic().getRelicCategory().getIcon()+"?x-oss-process=image/resize,w_100,limit_0").into(imageViewType);
        ImageView imageViewUrl = helper.getView(R.id.imageView);
        // The cover may be null or have an empty URL; both cases show the placeholder.
        if (item.getCover() != null && !TextUtils.isEmpty(item.getCover().getUrl())) {
            PhotoSettingUtil.photoSetting(mContext, 300, imageViewUrl, item.getCover().getUrl(), R.drawable.empty_logo, true);
        } else {
            imageViewUrl.setImageResource(R.drawable.empty_logo);
        }
        helper.setText(R.id.tv_antique_type, item.getName());
        // Label is "rank name/category name". It needs the relic, its rank and its category to be
        // non-null.
        helper.setText(R.id.tv_antique_name, item.getRelic().getRelicRank().getName() + "/" + item.getRelic().getRelicCategory().getName());
        //距离
        TextView textViewDistance = helper.getView(R.id.tv_sign_number);
        // The saved position is converted with Double.valueOf, which throws on a value that is not
        // a valid number.
        double relicPointDistance = DistanceUtil.getDistance(item.getLatitude(), item.getLongitude(), Double.valueOf(SettingPre.getLat()), Double.valueOf(SettingPre.getLon()));
        // Over 1000 the value is shown in kilometres at two decimals, with four spaces before the
        // address: 2345.6 becomes 2.3456, then 2.35. BigDecimal is built from the exact binary
        // double, so half-up rounding works on that value.
        if (relicPointDistance > 1000) {
            BigDecimal b = new BigDecimal(relicPointDistance / 1000d);
            double KMDistance = b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            textViewDistance.setText(KMDistance + "千米" + "    " + item.getAddress());
        } else {
            // At 1000 or below the value stays in metres at two decimals, with no space before the
            // address: 512.347 shows as 512.35.
            BigDecimal b = new BigDecimal(relicPointDistance);
            double KMDistance = b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            textViewDistance.setText(KMDistance + "米" + item.getAddress());
        }
    }
}
