package com.obvotix.antique.adapter.home;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvotix.antique.R;
import com.obvotix.antique.entity.response.home.HomeDynamicResponse;
import com.obvotix.antique.util.PhotoSettingUtil;
import com.obvotix.baseProject.util.TimeUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * Binds user activity items into rows with a description, a line made of the user's nickname plus
 * a time, and the user's avatar, whose taps go to the child-click listener. The time rule matches
 * the news rows. On the same day, an item under five minutes old shows "刚刚" and an older one shows
 * characters 11 to 18 of the formatted date; earlier days show the whole string.
 */
public class HomeSignAdapter extends BaseQuickAdapter<HomeDynamicResponse.DataBean, BaseViewHolder> {
    public HomeSignAdapter(@Nullable List<HomeDynamicResponse.DataBean> data) {
        super(R.layout.view_recyitem_home_sign, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeDynamicResponse.DataBean item) {
        helper.addOnClickListener(R.id.iv_icon);
        helper.setText(R.id.tv_title, item.getDescription());
        // Elapsed milliseconds are divided by 60000 into whole minutes. For example, 4 min 59 s
        // gives 4, which shows "刚刚".
        long min = (System.currentTimeMillis() - item.getCreateDate()) / 60000;
        if (TimeUtils.isToday(item.getCreateDate())){
            if (min >= 5) {
                // substring(11, 19) requires a formatted string of at least 19 characters, or it
                // throws.
                helper.setText(R.id.tv_name, item.getUser().getNickname() + " " + TimeUtils.millis2String(item.getCreateDate()).substring(11,19));
            }else {
                helper.setText(R.id.tv_name, item.getUser().getNickname() + " 刚刚");
            }
        }else {
            helper.setText(R.id.tv_name, item.getUser().getNickname() + " " +TimeUtils.millis2String(item.getCreateDate()));
        }
        CircleImageView imageView = helper.getView(R.id.iv_icon);
        // getUser() must be non-null, because it is read for both the nickname and the logo. An
        // empty logo shows my_default, while a failed load inside PhotoSettingUtil uses empty_logo
        // instead.
        if (!TextUtils.isEmpty(item.getUser().getLogo())) {
            PhotoSettingUtil.photoSetting(mContext, 200, imageView, item.getUser().getLogo(), R.drawable.empty_logo,false);
        } else {
            imageView.setImageResource(R.drawable.my_default);
        }
    }
}
