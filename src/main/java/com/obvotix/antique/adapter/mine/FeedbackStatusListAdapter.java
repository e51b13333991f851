/*
 * Lists feedback-type enum entries in popup rows, showing only each entry's display name.
 */
package com.obvotix.antique.adapter.mine;

import android.annotation.SuppressLint;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvotix.antique.R;
import com.obvotix.antique.entity.response.user.EnumListResponse;

import java.util.List;

/**
 * 意见反馈状态列表适配器
 */
public class FeedbackStatusListAdapter extends BaseQuickAdapter<EnumListResponse.DataBean.FeedbackTypeBean, BaseViewHolder> {

    public FeedbackStatusListAdapter(@Nullable List<EnumListResponse.DataBean.FeedbackTypeBean> data) {
        super(R.layout.view_recyitem_pop_list, data);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder helper, EnumListResponse.DataBean.FeedbackTypeBean item) {
        // The entry's value is not shown in the row; only the name is bound.
        helper.setText(R.id.tv_name, item.getName());
    }
}
