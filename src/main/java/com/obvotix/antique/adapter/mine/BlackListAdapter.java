/*
 * Fills each blocked-entry row with the related account's nickname, avatar and a type label. Taps
 * on the avatar are registered as child clicks for the host to handle.
 */
package com.obvotix.antique.adapter.mine;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvotix.antique.R;
import com.obvotix.antique.entity.response.user.BlackListResponse;
import com.obvotix.antique.util.PhotoSettingUtil;

import java.util.List;

/**
 * 黑名单适配器
 */
public class BlackListAdapter extends BaseQuickAdapter<BlackListResponse.DataBean, BaseViewHolder> {

    public BlackListAdapter(@Nullable List<BlackListResponse.DataBean> data) {
        super(R.layout.view_recycle_black_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BlackListResponse.DataBean item) {
        helper.addOnClickListener(R.id.imageView);

        helper.setText(R.id.tv_name, item.getRelation().getNickname());   //名称

        ImageView imageView = helper.getView(R.id.imageView);
        // Only a null logo shows my_default directly; any non-null value, even an empty string,
        // goes to PhotoSettingUtil with my_default as its fallback.
        if (item.getRelation().getLogo() != null) {
            PhotoSettingUtil.photoSetting(mContext, 400, imageView, item.getRelation().getLogo(), R.drawable.my_default, false);
        } else {
            imageView.setImageResource(R.drawable.my_default);
        }

        // Every type, "user" or any other string, shows the same 用户 label; a null type throws, as
        // switching on a null String does.
        switch (item.getType()) {
            case "user":
                helper.setText(R.id.tv_type, "用户");
                break;

            default:
                helper.setText(R.id.tv_type, "用户");
                break;
        }

    }
}
