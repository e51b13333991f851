/*
 * Binds the user's find records to rows made of a content area and a right panel sized to match
 * it. The edit and delete actions and the content area are registered as child click targets. Each
 * row shows a photo, the address, the title, the photo count, the creation date and a status label
 * whose text and colour depend on the status string. A missing photo, address or title falls back
 * to the empty logo or fixed placeholder text.
 */
package com.obvotix.antique.adapter.mine;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvotix.antique.R;
import com.obvotix.antique.entity.response.around.RelicFindResponse;
import com.obvotix.antique.util.PhotoSettingUtil;
import com.obvotix.baseProject.util.TimeUtils;
import com.obvotix.baseProject.util.UIUtils;

import java.util.List;

public class MyFindAdapter extends BaseQuickAdapter<RelicFindResponse.DataBean, BaseViewHolder> {

    public MyFindAdapter(@Nullable List<RelicFindResponse.DataBean> data) {
        super(R.layout.view_recyitem_my_find, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, RelicFindResponse.DataBean item) {
        helper.addOnClickListener(R.id.tv_edit);
        helper.addOnClickListener(R.id.tv_delete);
        helper.addOnClickListener(R.id.lin_content);

        LinearLayout linContent = helper.getView(R.id.lin_content);
        LinearLayout linRight = helper.getView(R.id.right);
        //规定高度
        ViewGroup.LayoutParams layoutParams1 = linRight.getLayoutParams();
        // The height comes from UIUtils for the content layout, so the right panel matches the
        // content row.
        layoutParams1.height = UIUtils.getViewHeightOrWidth(linContent, true);
        linRight.setLayoutParams(layoutParams1);

        ImageView imageView = helper.getView(R.id.imageView);
        // Only the first photo is shown.
        if (item.getPhotoList() != null && item.getPhotoList().size() > 0) {
            PhotoSettingUtil.photoSetting(mContext, 200, imageView, item.getPhotoList().get(0).getUrl(), R.drawable.empty_logo, true);
        } else {
            imageView.setImageResource(R.drawable.empty_logo);
        }

        if (!TextUtils.isEmpty(item.getAddress())) {
            helper.setText(R.id.tv_relic_type_name, item.getAddress());
        } else {
            helper.setText(R.id.tv_relic_type_name, "文保地址暂无");
        }
        if (!TextUtils.isEmpty(item.getTitle())) {
            helper.setText(R.id.tv_clue_title, item.getTitle());
        } else {
            helper.setText(R.id.tv_clue_title, "发现名称暂无");
        }


        // A zero count and any other count both show the number's decimal text.
        if (item.getPhotoCount() == 0) {
            helper.setText(R.id.tv_photo_count, "0");
        } else {
            helper.setText(R.id.tv_photo_count, "" + item.getPhotoCount());
        }

        // Only the first ten characters of the formatted creation time are kept, so that string
        // must be at least ten characters long.
        helper.setText(R.id.tv_create_data, (TimeUtils.millis2String(item.getCreateDate())).substring(0, 10));

        TextView textView = helper.getView(R.id.tv_type);
        // Five known status values each set their own text and colour. The two transformation
        // states share the green used for agree.
        switch (item.getStatus()) {
            case "unaudited":
                helper.setText(R.id.tv_type, "未审核");
                textView.setTextColor(UIUtils.getResources().getColor(R.color.color_datalib_orange));
                break;
            case "agree":
                helper.setText(R.id.tv_type, "已同意");
                textView.setTextColor(UIUtils.getResources().getColor(R.color.green));
                break;
            case "disagree":
                helper.setText(R.id.tv_type, "已拒绝");
                textView.setTextColor(UIUtils.getResources().getColor(R.color.red));
                break;
            case "untransform":
                textView.setTextColor(UIUtils.getResources().getColor(R.color.green));
                helper.setText(R.id.tv_type, "不转化");
                break;

            case "transformed":
                textView.setTextColor(UIUtils.getResources().getColor(R.color.green));
                helper.setText(R.id.tv_type, "已转化");
                break;

            // Any other status string shows a fixed fallback label in the same orange as
            // unaudited.
            default:
                helper.setText(R.id.tv_type, "未处理");
                textView.setTextColor(UIUtils.getResources().getColor(R.color.color_datalib_orange));
                break;
        }

    }
}
