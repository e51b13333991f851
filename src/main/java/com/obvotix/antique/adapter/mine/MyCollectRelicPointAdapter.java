/*
 * Binds favourite relic point entries to rows made of a content area and a separate right panel
 * whose height is matched to the content. convert registers the edit, detail and content views as
 * child click targets and sizes the right panel. It then fills in the cover, the rank icon, the
 * names, the rank/category text, the distance from the stored user position and three counts.
 * Entries without a relic stop early after the row is blanked, and the image click target is
 * registered only after that check.
 */
package com.obvotix.antique.adapter.mine;

import android.annotation.SuppressLint;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvotix.antique.R;
import com.obvotix.antique.entity.response.user.MyCollectRelicPointResponse;
import com.obvotix.antique.util.DistanceUtil;
import com.obvotix.antique.util.PhotoSettingUtil;
import com.obvotix.antique.util.SettingPre;
import com.obvotix.baseProject.util.UIUtils;

import java.math.BigDecimal;
import java.util.List;

/*我的收藏*/
public class MyCollectRelicPointAdapter extends BaseQuickAdapter<MyCollectRelicPointResponse.DataBean, BaseViewHolder> {


    public MyCollectRelicPointAdapter(@Nullable List<MyCollectRelicPointResponse.DataBean> data) {
        super(R.layout.view_recyitem_my_collect_photo, data);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder helper, MyCollectRelicPointResponse.DataBean item) {

        helper.addOnClickListener(R.id.tv_edit);
        helper.addOnClickListener(R.id.tv_detail);
        helper.addOnClickListener(R.id.lin_content);
        LinearLayout linContent = helper.getView(R.id.lin_content);
        LinearLayout linRight = helper.getView(R.id.right);
        //规定高度
        ViewGroup.LayoutParams layoutParams1 = linRight.getLayoutParams();
        // The right panel takes the height that UIUtils reports for the content layout, so both
        // parts of the row share one height.
        layoutParams1.height = UIUtils.getViewHeightOrWidth(linContent, true);
        linRight.setLayoutParams(layoutParams1);


        // Rows without a relic stop here. Their image, texts, distance and counts are cleared first
        // so the recycled view shows nothing from its previous item.
        if (item.getRelic() == null) {
            helper.setImageResource(R.id.imageView, R.drawable.empty_logo);
            helper.setImageResource(R.id.iv_antique_rank, R.drawable.empty_logo);
            helper.setText(R.id.tv_antique_name, "");
            helper.setText(R.id.tv_antique_type, "");
            helper.setText(R.id.tv_antique_rank, "");
            helper.setText(R.id.tv_sign_number, "");
            helper.setText(R.id.tv_photo_number, "");
            helper.setText(R.id.tv_foot_number, "");
            helper.setText(R.id.tv_comment_number, "");
            return;
        }
        // Only rows that pass the relic check register the image as a click target here.
        helper.addOnClickListener(R.id.imageView);
        ImageView imageViewType = helper.getView(R.id.iv_antique_rank);
        ImageView imageView = helper.getView(R.id.imageView);

        if (item.getCover() != null && !TextUtils.isEmpty(item.getCover().getUrl())) {
            PhotoSettingUtil.photoSetting(mContext, 400, imageView, item.getCover().getUrl(), R.drawable.empty_logo, true);
        } else {
            imageView.setImageResource(R.drawable.empty_logo);
        }
        // The edit action is shown only when the favourite type is "want"; otherwise setGone with
        // false removes it from the layout. getRelicPointFavourite must be non-null.
        if (TextUtils.equals(item.getRelicPointFavourite().getType(), "want")) {
            helper.setVisible(R.id.tv_edit, true);
        } else {
            helper.setGone(R.id.tv_edit, false);
        }

        // With no icon the rank image is reset to the placeholder.
        if (!TextUtils.isEmpty(item.getRelic().getRelicCategory().getIcon())) {
            PhotoSettingUtil.photoSetting(mContext, 50, imageViewType, item.getRelic().getRelicCategory().getIcon(), R.drawable.empty_logo, true);
        } else {
            imageViewType.setImageResource(R.drawable.empty_logo);
        }
        ImageView imageViewUrl = helper.getView(R.id.imageView);
        if (item.getCover() != null && !TextUtils.isEmpty(item.getCover().getUrl())) {
            PhotoSettingUtil.photoSetting(mContext, 400, imageViewUrl, item.getCover().getUrl(), R.drawable.empty_logo, true);
        } else {
            imageViewUrl.setImageResource(R.drawable.empty_logo);
        }
        helper.setText(R.id.tv_antique_name, item.getAddress());
        helper.setText(R.id.tv_antique_type, item.getComplexName());
        // Joins the rank and category names with a slash. Both objects are read without null
        // checks.
        helper.setText(R.id.tv_antique_rank, item.getRelic().getRelicRank().getName() + "/" + item.getRelic().getRelicCategory().getName());

        TextView textViewDistance = helper.getView(R.id.tv_sign_number);

        double KMDistance;
        // Measures from the entry's coordinates to the latitude and longitude that SettingPre
        // holds as strings. Double.valueOf throws NumberFormatException if either string is not a
        // number.
        double distance = DistanceUtil.getDistance(item.getLatitude(), item.getLongitude(), Double.valueOf(SettingPre.getLat()), Double.valueOf(SettingPre.getLon()));
        // Values above 1000 are treated as metres and shown in kilometres. For example, 2345.678
        // becomes 2.345678 and rounds half up to 2.35. A value of exactly 1000 stays in the metre
        // branch.
        if (distance > 1000) {
            BigDecimal bigDecimal = new BigDecimal(distance / 1000);

            KMDistance = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            textViewDistance.setText(KMDistance + "千米");
        } else {
            // Metres are rounded half up to two places, so 87.456 becomes 87.46. The double's text
            // form drops trailing zeros, so 87.5 shows as 87.5, not 87.50.
            BigDecimal bigDecimal = new BigDecimal(distance);
            KMDistance = bigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();

            textViewDistance.setText(KMDistance + "米");
        }


        helper.setText(R.id.tv_photo_number, item.getPhotoCount() + "");
        helper.setText(R.id.tv_foot_number, item.getFootprintCount() + "");
        helper.setText(R.id.tv_comment_number, item.getCommentCount() + "");


    }
}
