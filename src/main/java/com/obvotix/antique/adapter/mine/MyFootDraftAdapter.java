/*
 * Binds locally saved footprint drafts (FootRequest) to the same row layout that the published
 * footprint list uses. It registers edit, delete and content as child-click targets and sizes the
 * right panel from the content row. It then fills the image, address, description, status, photo
 * count and creation date, with placeholder texts when the address or description is empty.
 */
package com.obvotix.antique.adapter.mine;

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
import com.obvotix.antique.entity.resquest.around.FootRequest;
import com.obvotix.baseProject.util.TimeUtils;
import com.obvotix.baseProject.util.UIUtils;

import java.util.List;

public class MyFootDraftAdapter extends BaseQuickAdapter<FootRequest, BaseViewHolder> {

    public MyFootDraftAdapter(@Nullable List<FootRequest> data) {
        super(R.layout.view_recyitem_my_foot, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FootRequest item) {
        helper.addOnClickListener(R.id.tv_edit);
        helper.addOnClickListener(R.id.tv_delete);
        helper.addOnClickListener(R.id.lin_content);

        LinearLayout lin_content = helper.getView(R.id.lin_content);
        LinearLayout lin_right = helper.getView(R.id.right);
        ViewGroup.LayoutParams linparams = lin_right.getLayoutParams();
        linparams.height = UIUtils.getViewHeightOrWidth(lin_content, true);
        lin_right.setLayoutParams(linparams);

        ImageView imageView = helper.getView(R.id.imageView);
        // Any first file qualifies here, even without a local image string. Its File loads when
        // non-null, otherwise its local image string does, with the empty logo on load failure.
        if(item.getFileInfoList() != null && item.getFileInfoList().size()>0){
            if(item.getFileInfoList().get(0).getFile() != null){
                Glide.with(mContext).load(item.getFileInfoList().get(0).getFile()).error(R.drawable.empty_logo).into(imageView);
            }else {
                Glide.with(mContext).load(item.getFileInfoList().get(0).getLocalImage()).error(R.drawable.empty_logo).into(imageView);
            }
        }else {
            imageView.setImageResource(R.drawable.empty_logo);
        }

        if (!TextUtils.isEmpty(item.getRelicPointAddress())) {
            helper.setText(R.id.tv_relic_type_name, item.getRelicPointAddress());
        } else {
            helper.setText(R.id.tv_relic_type_name, "文保地址暂无");
        }

        if (!TextUtils.isEmpty(item.getDescription())) {
            helper.setText(R.id.tv_desc, item.getDescription() + "");
        } else {
            helper.setText(R.id.tv_desc, "暂无描述");
        }

        TextView tvStatus = helper.getView(R.id.tv_status);
        // A site draft gets an empty status text in green; any other type, including null, shows
        // the second label in the other color.
        if(TextUtils.equals("site", item.getType())){//现场足迹
            tvStatus.setText("");
            helper.setTextColor(R.id.tv_status,mContext.getResources().getColor(R.color.green));
        } else {//历史足迹
            tvStatus.setText("历史足迹");
            helper.setTextColor(R.id.tv_status,mContext.getResources().getColor(R.color.color_home_first));
        }

        // The photo count is the size of the file list, so an empty list shows 0 and two files
        // show 2.
        if(item.getFileInfoList().size() == 0){
            helper.setText(R.id.tv_photo_number, "0");
        }else{
            helper.setText(R.id.tv_photo_number, item.getFileInfoList().size()+"");
        }

        // The draft's creation time is stored as a string of milliseconds. It is parsed to a long,
        // formatted with TimeUtils.millis2String and cut to its first ten characters.
        helper.setText(R.id.tv_create_data, TimeUtils.millis2String(Long.parseLong(item.getDraftCreateData())).substring(0, 10));
    }
}
