/*
 * Shows a user's submitted feedback: target relic point, description, creation time, a coloured
 * status badge and a title taken from the feedback-type enum. The enum list is read once, in the
 * constructor, from JSON cached in SettingPre. Each bind then scans that list for the entry whose
 * value equals the item's type.
 */
package com.obvotix.antique.adapter.mine;

import android.annotation.SuppressLint;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.obvotix.antique.R;
import com.obvotix.antique.entity.response.user.EnumListResponse;
import com.obvotix.antique.ui.mine.FeedbackResponse;
import com.obvotix.antique.util.SettingPre;
import com.obvotix.baseProject.util.TimeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 意见反馈列表适配器
 */
public class FeedbackListAdapter extends BaseQuickAdapter<FeedbackResponse.DataBean, BaseViewHolder> {

    /**
     * Filled only by getFeedBackListEnum; it stays empty when no enum JSON is cached, and then
     * convert never sets tv_content.
     */
    private List<EnumListResponse.DataBean.FeedbackTypeBean> feedbackTypeBeans = new ArrayList<>(); //反馈类型枚举

    public FeedbackListAdapter(@Nullable List<FeedbackResponse.DataBean> data) {
        super(R.layout.view_recycle_feedback_list, data);

        //反馈类型枚举列表
        getFeedBackListEnum();
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder helper, FeedbackResponse.DataBean item) {
        helper.setText(R.id.tv_relic_point, "文保点：" + item.getTarget().getName());

        helper.setText(R.id.tv_desc, "描述：" + item.getDescription());

        // createDate is treated as epoch milliseconds and formatted by TimeUtils.
        helper.setText(R.id.tv_date, TimeUtils.millis2String(item.getCreateDate()));

        // Statuses other than these four set neither text nor background, so a recycled badge
        // keeps what the previous item left on it.
        switch (item.getStatus()) {
            case "accepted":
                helper.setText(R.id.tv_status, "已接受");
                helper.setBackgroundRes(R.id.tv_status, R.color.tab_green);
                break;

            case "reject":
                helper.setText(R.id.tv_status, "已拒绝");
                helper.setBackgroundRes(R.id.tv_status, R.color.red);
                break;

            case "processed":
                helper.setText(R.id.tv_status, "已处理");
                helper.setBackgroundRes(R.id.tv_status, R.color.tab_green);
                break;

            case "unProcessed":
                helper.setText(R.id.tv_status, "待处理");
                helper.setBackgroundRes(R.id.tv_status, R.color.color_home_first);
                break;

            default:
                break;
        }

        TextView tvTitle = helper.getView(R.id.tv_content);

        // The scan does not stop at a match, so when several entries share a value the last one
        // wins; with no match tv_content keeps its earlier text.
        for (EnumListResponse.DataBean.FeedbackTypeBean feedbackTypeBean : feedbackTypeBeans) {
            if (TextUtils.equals(feedbackTypeBean.getValue(), item.getType())) {
                // Prefixing "" turns a null name into the text "null".
                tvTitle.setText("" + feedbackTypeBean.getName());
            }
        }

    }

    /**
     * 获取反馈类型枚举
     */
    public void getFeedBackListEnum() {
        // The guard tests getEntType but parses getEnumList; Gson returns null for null or empty
        // JSON, which the next check covers.
        if (SettingPre.getEntType() != null) {
            String entTypeEnum = SettingPre.getEnumList();

            EnumListResponse.DataBean dataBean = new Gson().fromJson(entTypeEnum, EnumListResponse.DataBean.class);

            if (dataBean != null && dataBean.getFeedbackType() != null) {

                // addAll appends, so calling this public method again after construction lists
                // each type twice.
                feedbackTypeBeans.addAll(dataBean.getFeedbackType());
            }
        }

    }
}
