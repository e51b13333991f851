/*
 * Binds a user's published footprints (FootPrintResponse.DataBean) to the footprint row layout
 * with the side action panel and edit view hidden. Each row shows the first photo, a category/rank
 * line, the point's complex name, the description as given, a shortened creation date, the photo
 * count, and a status label whose text and color are chosen by type.
 */
package com.obvotix.antique.adapter.mine;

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

public class MyHomePageFootAdapter extends BaseQuickAdapter<FootPrintResponse.DataBean, BaseViewHolder> {

    public MyHomePageFootAdapter(@Nullable List<FootPrintResponse.DataBean> data) {
        super(R.layout.view_recyitem_my_foot, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FootPrintResponse.DataBean item) {
        helper.addOnClickListener(R.id.tv_edit);
        helper.addOnClickListener(R.id.tv_delete);
        helper.addOnClickListener(R.id.lin_content);

        LinearLayout lin_content = helper.getView(R.id.lin_content);
        LinearLayout lin_right = helper.getView(R.id.right);
        // The right panel is hidden, so its edit and delete actions cannot be reached from this
        // list even though their click listeners are registered above.
        lin_right.setVisibility(View.GONE);

        ViewGroup.LayoutParams linparams = lin_right.getLayoutParams();
        linparams.height = UIUtils.getViewHeightOrWidth(lin_content, true);
        lin_right.setLayoutParams(linparams);

        TextView tvEdit = helper.getView(R.id.tv_edit);
        tvEdit.setVisibility(View.GONE);

        ImageView imageView = helper.getView(R.id.imageView);
        // Only the first photo's URL is loaded through PhotoSettingUtil; with no photos the empty
        // logo is set, so a recycled row drops its old image.
        if(item.getPhotoList() != null && item.getPhotoList().size()>0){
            PhotoSettingUtil.photoSetting(mContext,400,imageView,item.getPhotoList().get(0).getUrl(),R.drawable.empty_logo,true);
        }else {
            imageView.setImageResource(R.drawable.empty_logo);
        }

        // Category and rank names are joined with a slash, so A and B give A/B. The address line
        // below uses getComplexName rather than getName.
        helper.setText(R.id.tv_relic_type, item.getRelicPoint().getRelic().getRelicCategory().getName()+"/"+item.getRelicPoint().getRelic().getRelicRank().getName());
        helper.setText(R.id.tv_relic_type_name, item.getRelicPoint().getComplexName());
        // The description is set as it is, with no placeholder when it is empty.
        helper.setText(R.id.tv_desc, item.getDescription());
        // Keeps only the first ten characters of the text TimeUtils.millis2String formats from
        // createDate.
        helper.setText(R.id.tv_create_data, TimeUtils.millis2String(item.getCreateDate()).substring(0, 10));
        if(item.getPhotoList() != null && item.getPhotoList().size()>0){
            helper.setText(R.id.tv_photo_number, item.getPhotoList().size()+"");
        }else {
            helper.setText(R.id.tv_photo_number, "0");
        }

        TextView tvStatus = helper.getView(R.id.tv_status);
        if(TextUtils.equals("site", item.getType())){//现场足迹
            tvStatus.setText("现场足迹");
            helper.setTextColor(R.id.tv_status,mContext.getResources().getColor(R.color.green));
        } else {//历史足迹
            tvStatus.setText("历史足迹");
            helper.setTextColor(R.id.tv_status,mContext.getResources().getColor(R.color.color_home_first));
        }
    }
}
