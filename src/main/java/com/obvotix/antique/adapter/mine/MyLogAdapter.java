/*
 * Shows a user's point-change log as rows with a title, a time and an expandable description.
 * Change-type names are loaded once in the constructor from a JSON enum list kept in SettingPre.
 * Each row looks up its name by the item's change type.
 */
package com.obvotix.antique.adapter.mine;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.obvotix.antique.R;
import com.obvotix.antique.entity.response.user.EnumListResponse;
import com.obvotix.antique.entity.response.user.LogListResponse;
import com.obvotix.antique.util.SettingPre;
import com.obvotix.baseProject.util.TimeUtils;

import java.util.ArrayList;
import java.util.List;

public class MyLogAdapter extends BaseQuickAdapter<LogListResponse.DataBean, BaseViewHolder> {

    /**
     * Filled only by getExpListEnum. It stays empty when no stored enum list parses, and titles
     * then show just the signed value.
     */
    private List<EnumListResponse.DataBean.UserPointChangeTypeBean> changeTypeBeans = new ArrayList<>();

    public MyLogAdapter(@Nullable List<LogListResponse.DataBean> data) {
        super(R.layout.view_recyitem_my_exp, data);
        getExpListEnum();
    }

    @Override
    protected void convert(BaseViewHolder helper, LogListResponse.DataBean item) {

        helper.addOnClickListener(R.id.iv_tip);

        String status = "";
        // When several entries share a value, the last match wins. A match named Sign with value 5
        // gives Sign  +5; a value of -3 gives Sign  -3, since the minus comes from the number
        // itself; 0 gets no sign.
        for (EnumListResponse.DataBean.UserPointChangeTypeBean changeTypeBean : changeTypeBeans) {
            if (TextUtils.equals(item.getChangeType(), changeTypeBean.getValue())) {
                status = changeTypeBean.getName() + "  ";
            }
        }
        if (item.getValue() > 0) {
            status = status + "+";
        }
        helper.setText(R.id.tv_title, status + item.getValue());

        helper.setText(R.id.tv_create_data, TimeUtils.millis2String(item.getCreateDate()));

        ImageView ivTip = helper.getView(R.id.iv_tip);
        // A row without a description hides both the arrow and the text. Otherwise isOpen chooses
        // between showing the text with one arrow drawable and hiding it with the other; this
        // method only reads the flag.
        if (TextUtils.isEmpty(item.getDescription())) {
            helper.setGone(R.id.iv_tip, false);
            helper.setGone(R.id.tv_desc, false);
        } else {
            if (item.isOpen()) {
                helper.setVisible(R.id.tv_desc, true);
                ivTip.setImageResource(R.drawable.xianxia);
            } else {
                ivTip.setImageResource(R.drawable.xiangyou);
                helper.setGone(R.id.tv_desc, false);
            }
            helper.setText(R.id.tv_desc, item.getDescription());
            helper.setVisible(R.id.iv_tip, true);
        }
    }

    public void getExpListEnum() {

        if (SettingPre.getEntType() != null) {
            String entTypeEnum = SettingPre.getEnumList();
            Gson gson = new Gson();
            EnumListResponse.DataBean dataBean = gson.fromJson(entTypeEnum, EnumListResponse.DataBean.class);
            if (dataBean != null && dataBean.getUserPointChangeType().size() > 0) {
                changeTypeBeans.addAll(dataBean.getUserPointChangeType());
            }
        }
    }

}
