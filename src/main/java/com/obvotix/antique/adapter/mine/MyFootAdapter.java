/*
 * Binds a user's published footprints (FootPrintResponse.DataBean) to the footprint row layout.
 * Each row offers delete and open actions but hides edit. It shows the first photo, the relic
 * point name, the category/rank pair, the description or an italic placeholder, a shortened
 * creation date, the photo count and a status label whose text and color depend on the footprint
 * type.
 */
package com.obvotix.antique.adapter.mine;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvotix.antique.R;
import com.obvotix.antique.entity.response.user.FootPrintResponse;
import com.obvotix.antique.util.PhotoSettingUtil;
import com.obvotix.baseProject.util.TimeUtils;
import com.obvotix.baseProject.util.UIUtils;

import java.util.List;

public class MyFootAdapter extends BaseQuickAdapter<FootPrintResponse.DataBean, BaseViewHolder> {

    public MyFootAdapter(@Nullable List<FootPrintResponse.DataBean> data) {
        super(R.layout.view_recyitem_my_foot, data);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder helper, FootPrintResponse.DataBean item) {
        helper.addOnClickListener(R.id.tv_edit);
        helper.addOnClickListener(R.id.tv_delete);
        helper.addOnClickListener(R.id.lin_content);

        LinearLayout lin_content = helper.getView(R.id.lin_content);
        LinearLayout lin_right = helper.getView(R.id.right);
        ViewGroup.LayoutParams linparams = lin_right.getLayoutParams();
        linparams.height = UIUtils.getViewHeightOrWidth(lin_content, true);
        lin_right.setLayoutParams(linparams);

        // The edit view stays registered for clicks above but is hidden, so delete and the content
        // row are the only visible actions.
        TextView tvEdit = helper.getView(R.id.tv_edit);
        tvEdit.setVisibility(View.GONE);

        ImageView imageView = helper.getView(R.id.imageView);
        // Only the first photo's URL is loaded; with no photos the empty logo is set directly, so
        // a recycled row does not keep another footprint's image.
        if(item.getPhotoList() != null && item.getPhotoList().size()>0){
            PhotoSettingUtil.photoSetting(mContext,400,imageView,item.getPhotoList().get(0).getUrl(),R.drawable.empty_logo,true);
        }else {
            imageView.setImageResource(R.drawable.empty_logo);
        }

        helper.setText(R.id.tv_relic_type_name, item.getRelicPoint().getName());

        // Category and rank names are joined with a slash, so a category named A and a rank named
        // B give A/B.
        helper.setText(R.id.tv_relic_type, item.getRelicPoint().getRelic().getRelicCategory().getName()+"/"+item.getRelicPoint().getRelic().getRelicRank().getName());

        TextView tvDesc = helper.getView(R.id.tv_desc);
        // The typeface is set in both branches because views are recycled: a row that last showed
        // the italic placeholder must go back to normal when a description exists.
        if (!TextUtils.isEmpty(item.getDescription())) {
            tvDesc.setText(item.getDescription()+"");
            tvDesc.setTypeface(Typeface.SANS_SERIF,Typeface.NORMAL);
        } else {
            tvDesc.setTypeface(Typeface.SANS_SERIF,Typeface.ITALIC);
            tvDesc.setText("没有留下心情");
        }

        // Formats createDate with TimeUtils.millis2String and keeps only the first ten characters
        // of the result.
        helper.setText(R.id.tv_create_data, TimeUtils.millis2String(item.getCreateDate()).substring(0, 10));
        if(item.getPhotoList() != null && item.getPhotoList().size()>0){
            helper.setText(R.id.tv_photo_number, item.getPhotoList().size()+"");
        }else {
            helper.setText(R.id.tv_photo_number, "0");
        }

        TextView tvStatus = helper.getView(R.id.tv_status);
        // Only a type equal to site gets the first label in green; any other value, including
        // null, gets the second label and color.
        if(TextUtils.equals("site", item.getType())){//现场足迹
            tvStatus.setText("现场足迹");
            helper.setTextColor(R.id.tv_status,mContext.getResources().getColor(R.color.green));
        } else {//历史足迹
            tvStatus.setText("历史足迹");
            helper.setTextColor(R.id.tv_status,mContext.getResources().getColor(R.color.color_home_first));
        }
    }
}
