/*
 * Binds experience change records to rows showing a labelled signed value, a time and an
 * expandable description. The constructor fills a list of change type names from an enum list
 * cached as JSON in SettingPre. convert looks up each record's change type in that list to build
 * the label. The tip arrow is a child click target, and each record's open flag decides whether
 * its description is shown.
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
import com.obvotix.antique.entity.response.user.ExpListResponse;
import com.obvotix.antique.util.SettingPre;
import com.obvotix.baseProject.util.TimeUtils;

import java.util.ArrayList;
import java.util.List;

public class MyExpAdapter extends BaseQuickAdapter<ExpListResponse.DataBean, BaseViewHolder> {

    /**
     * Filled by getExpListEnum. If nothing could be loaded it stays empty, and labels then carry
     * only the value.
     */
    private List<EnumListResponse.DataBean.UserExpChangeTypeBean> expChangeTypeBean = new ArrayList<>();

    public MyExpAdapter(@Nullable List<ExpListResponse.DataBean> data) {
        super(R.layout.view_recyitem_my_exp, data);
        getExpListEnum();
    }

    @Override
    protected void convert(BaseViewHolder helper, ExpListResponse.DataBean item) {
        helper.addOnClickListener(R.id.iv_tip);
        String status = "";
        // Scans every type, so when values repeat the last match supplies the name, followed by
        // two spaces.
        for (EnumListResponse.DataBean.UserExpChangeTypeBean userExpChangeTypeBean : expChangeTypeBean) {
            if (TextUtils.equals(item.getChangeType(), userExpChangeTypeBean.getValue()))
                status = userExpChangeTypeBean.getName() + "  ";
        }
        // Positive values get a plus sign, negatives keep their own minus, and zero stays bare.
        // With a name X, 5 gives "X  +5" and -3 gives "X  -3".
        if (item.getValue()>0){
            status += "+";
        }
        helper.setText(R.id.tv_title, status + item.getValue());
        helper.setText(R.id.tv_create_data, TimeUtils.millis2String(item.getCreateDate()));
        ImageView ivTip = helper.getView(R.id.iv_tip);
        // Records without a description hide both the arrow and the text. Otherwise the open flag
        // picks the arrow drawable and shows or hides the text.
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

    /**
     * 获取枚举列表
     */
    public void getExpListEnum() {
        if (SettingPre.getEntType() != null) {
            String entTypeEnum = SettingPre.getEnumList();
            // Parses the cached enum JSON. The types are appended to the existing list rather than
            // replacing it.
            EnumListResponse.DataBean dataBean = new Gson().fromJson(entTypeEnum, EnumListResponse.DataBean.class);
            if (dataBean != null) {
                if (dataBean.getUserExpChangeType().size() > 0) {
                    expChangeTypeBean.addAll(dataBean.getUserExpChangeType());
                }

            }
        }
    }


}
