package com.obvotix.antique.adapter.home;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvotix.antique.R;
import com.obvotix.antique.entity.response.home.NewResponse;
import com.obvotix.antique.util.PhotoSettingUtil;
import com.obvotix.baseProject.util.TimeUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * Binds news items into rows with a title, a line made of the author's nickname plus a relative or
 * absolute time, and a cover image whose taps go to the child-click listener. Times under five
 * minutes old on the same day show "刚刚". Other times from today show only characters 11 to 18 of
 * the formatted date. Older items show the full formatted string.
 */
public class HomeNewsAdapter extends BaseQuickAdapter<NewResponse.DataBean, BaseViewHolder> {
    public HomeNewsAdapter(@Nullable List<NewResponse.DataBean> data) {
        super(R.layout.view_recyitem_home_sign, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewResponse.DataBean item) {
        helper.addOnClickListener(R.id.iv_icon);
        helper.setText(R.id.tv_title, item.getTitle());
        // Integer division by 60000 turns elapsed milliseconds into whole minutes. For example,
        // 299999 ms gives 4, which is still below 5. A creation time in the future gives a
        // negative value and also falls into the "刚刚" branch.
        long min = (System.currentTimeMillis() - item.getCreateDate()) / 60000;
        if (TimeUtils.isToday(item.getCreateDate())){
            if (min >= 5) {
                // substring(11, 19) needs a formatted string of at least 19 characters, or it
                // throws StringIndexOutOfBoundsException.
                helper.setText(R.id.tv_name, item.getCreateUser().getNickname() + " " + TimeUtils.millis2String(item.getCreateDate()).substring(11,19));
            }else {
                helper.setText(R.id.tv_name, item.getCreateUser().getNickname() + " 刚刚");
            }
        }else {
            helper.setText(R.id.tv_name, item.getCreateUser().getNickname() + " " +TimeUtils.millis2String(item.getCreateDate()));
        }
        CircleImageView imageView = helper.getView(R.id.iv_icon);
        // With no cover, the row shows logo_gary. With a cover, my_default is passed to
        // PhotoSettingUtil as its fallback image.
        if (!TextUtils.isEmpty(item.getCoverImage())) {
            PhotoSettingUtil.photoSetting(mContext, 200, imageView, item.getCoverImage(), R.drawable.my_default, false);
        } else {
            imageView.setImageResource(R.drawable.logo_gary);
        }
    }
}
