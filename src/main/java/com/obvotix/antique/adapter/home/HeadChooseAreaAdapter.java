package com.obvotix.antique.adapter.home;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvotix.antique.R;
import com.obvotix.antique.entity.response.home.ChooseAddressResponse;
import com.obvotix.baseProject.util.UIUtils;

import java.util.List;

/**
 * Binds area items into a header row of chips. Only the chip at layout position 0 can show the
 * iv_name image, and only while its item's isNotShow() is false; it is then drawn in black3 on a
 * gray background. Every other chip, and the first chip when isNotShow() is true, hides the image
 * and uses mainColor text on the main rounded background.
 */
public class HeadChooseAreaAdapter extends BaseQuickAdapter<ChooseAddressResponse.DataBean, BaseViewHolder> {
    public HeadChooseAreaAdapter(@Nullable List<ChooseAddressResponse.DataBean> data) {
        super(R.layout.view_recyitem_choose_address_head, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ChooseAddressResponse.DataBean item) {
        TextView textView = helper.getView(R.id.tv_name);
        ImageView imageView = helper.getView(R.id.iv_name);
        helper.setText(R.id.tv_name, item.getName());
        // The position is read from the view holder at bind time, so the first-chip rule follows
        // whichever item currently sits at position 0.
        if (helper.getLayoutPosition() == 0) {
            if (item.isNotShow()) {
                imageView.setVisibility(View.GONE);
                textView.setTextColor(UIUtils.getResources().getColor(R.color.mainColor));
                // The background goes on rl_name, the container, rather than on the text view.
                helper.setBackgroundRes(R.id.rl_name, R.drawable.shape_main_corn_bg);
            } else {
                imageView.setVisibility(View.VISIBLE);
                textView.setTextColor(UIUtils.getResources().getColor(R.color.black3));
                helper.setBackgroundRes(R.id.rl_name, R.drawable.shape_gray_corn_bg);
            }
        } else {
            // Every branch sets visibility, color and background, so a reused view drops the look
            // of the first chip.
            imageView.setVisibility(View.GONE);
            textView.setTextColor(UIUtils.getResources().getColor(R.color.mainColor));
            helper.setBackgroundRes(R.id.rl_name, R.drawable.shape_main_corn_bg);
        }
    }
}
