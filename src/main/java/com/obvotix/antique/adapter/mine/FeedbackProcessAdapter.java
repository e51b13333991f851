/*
 * Renders the processing history of one feedback entry, one row per step. Each row gets a
 * bracketed status label with its colour and a content line made from a fixed heading for the
 * feedback type, a newline and either the original content or, for merged steps, the merged
 * content. Status and type are matched as exact strings, and an unknown value of either leaves the
 * matching view as the recycled holder had it. For example, status "accepted", type
 * "relicPointEraWrong" and content "Ming" give "[已接收]" in tab_green and "文保点信息内容错误（年代）:\nMing".
 */
package com.obvotix.antique.adapter.mine;

import android.content.res.ColorStateList;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvotix.antique.R;
import com.obvotix.antique.ui.mine.FeedbackDetailResponse;

import java.util.List;

/**
 * 意见反馈处理进度适配器
 */
public class FeedbackProcessAdapter extends BaseQuickAdapter<FeedbackDetailResponse.DataBean.FeedbackItemSetBean, BaseViewHolder> {

    public FeedbackProcessAdapter(@Nullable List<FeedbackDetailResponse.DataBean.FeedbackItemSetBean> data) {
        super(R.layout.view_recycle_feedback_process, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FeedbackDetailResponse.DataBean.FeedbackItemSetBean item) {
        TextView tvStatus = helper.getView(R.id.tv_status);
        // The layout's text colours are saved under the view's own id only on the first bind,
        // before any branch below recolours it; later binds of the same recycled view see the tag
        // and keep that first saved value.
        if (tvStatus.getTag(R.id.tv_status) == null) tvStatus.setTag(R.id.tv_status, tvStatus.getTextColors());

        // Four statuses are handled; a null status throws, as switching on a null String does, and
        // any other string sets nothing.
        switch (item.getStatus()) {
            case "accepted": //已接受,内容展示
                helper.setText(R.id.tv_status, "[已接收]");
                helper.setTextColor(R.id.tv_status, mContext.getResources().getColor(R.color.tab_green));

                // The seven type keys map to headings naming the wrong field: name, alias,
                // coordinates, introduction, address, opening information and era.
                switch (item.getType()) {
                    case "relicPointNameWrong":
                        helper.setText(R.id.tv_content, "文保点信息内容错误（名称）:\n" + item.getContent());
                        break;

                    case "relicPointAliasWrong":
                        helper.setText(R.id.tv_content, "文保点信息内容错误（别名）:\n" + item.getContent());
                        break;

                    case "relicPointLONAndLATWrong":
                        helper.setText(R.id.tv_content, "文保点信息内容错误（经纬度）:\n" + item.getContent());
                        break;

                    case "relicPointDescriptionWrong":
                        helper.setText(R.id.tv_content, "文保点信息内容错误（简介）:\n" + item.getContent());
                        break;

                    case "relicPointAddressWrong":
                        helper.setText(R.id.tv_content, "文保点信息内容错误（地址）:\n" + item.getContent());
                        break;

                    case "relicPointInformationWrong":
                        helper.setText(R.id.tv_content, "文保点信息内容错误（开放信息）:\n" + item.getContent());
                        break;

                    case "relicPointEraWrong":
                        helper.setText(R.id.tv_content, "文保点信息内容错误（年代）:\n" + item.getContent());
                        break;
                }
                break;

            case "reject": //已拒绝,展示原内容
                helper.setText(R.id.tv_status, "[已拒绝]");
                helper.setTextColor(R.id.tv_status, mContext.getResources().getColor(R.color.red));

                // Rejected steps reuse the same headings and original content; only the label and
                // the red colour differ from accepted ones.
                switch (item.getType()) {
                    case "relicPointNameWrong":
                        helper.setText(R.id.tv_content, "文保点信息内容错误（名称）:\n" + item.getContent());
                        break;

                    case "relicPointAliasWrong":
                        helper.setText(R.id.tv_content, "文保点信息内容错误（别名）:\n" + item.getContent());
                        break;

                    case "relicPointLONAndLATWrong":
                        helper.setText(R.id.tv_content, "文保点信息内容错误（经纬度）:\n" + item.getContent());
                        break;

                    case "relicPointDescriptionWrong":
                        helper.setText(R.id.tv_content, "文保点信息内容错误（简介）:\n" + item.getContent());
                        break;

                    case "relicPointAddressWrong":
                        helper.setText(R.id.tv_content, "文保点信息内容错误（地址）:\n" + item.getContent());
                        break;

                    case "relicPointInformationWrong":
                        helper.setText(R.id.tv_content, "文保点信息内容错误（开放信息）:\n" + item.getContent());
                        break;
                    case "relicPointEraWrong":
                        helper.setText(R.id.tv_content, "文保点信息内容错误（年代）:\n" + item.getContent());
                        break;
                }
                break;

            // merge restores the text colour that tv_status had in the layout.
            case "merge": //已合并,展示合并消息后的文案
                helper.setText(R.id.tv_status, "[已合并]");
                // The cast holds because the tag was stored from getTextColors, which returns a
                // ColorStateList.
                tvStatus.setTextColor((ColorStateList) tvStatus.getTag(R.id.tv_status));

                // Merged steps read getMergedContent instead of getContent, under the same seven
                // headings.
                switch (item.getType()) {
                    case "relicPointNameWrong":
                        helper.setText(R.id.tv_content, "文保点信息内容错误（名称）:\n" + item.getMergedContent());
                        break;

                    case "relicPointAliasWrong":
                        helper.setText(R.id.tv_content, "文保点信息内容错误（别名）:\n" + item.getMergedContent());
                        break;

                    case "relicPointLONAndLATWrong":
                        helper.setText(R.id.tv_content, "文保点信息内容错误（经纬度）:\n" + item.getMergedContent());
                        break;

                    case "relicPointDescriptionWrong":
                        helper.setText(R.id.tv_content, "文保点信息内容错误（简介）:\n" + item.getMergedContent());
                        break;

                    case "relicPointAddressWrong":
                        helper.setText(R.id.tv_content, "文保点信息内容错误（地址）:\n" + item.getMergedContent());
                        break;

                    case "relicPointInformationWrong":
                        helper.setText(R.id.tv_content, "文保点信息内容错误（开放信息）:\n" + item.getMergedContent());
                        break;

                    case "relicPointEraWrong":
                        helper.setText(R.id.tv_content, "文保点信息内容错误（年代）:\n" + item.getMergedContent());
                        break;
                }
                break;

            case "unProcessed": //待处理,展示原内容
                helper.setText(R.id.tv_status, "[待处理]");
                // Pending steps show the original content, with the label coloured
                // color_home_first.
                helper.setTextColor(R.id.tv_status, mContext.getResources().getColor(R.color.color_home_first));

                switch (item.getType()) {
                    case "relicPointNameWrong":
                        helper.setText(R.id.tv_content, "文保点信息内容错误（名称）:\n" + item.getContent());
                        break;

                    case "relicPointAliasWrong":
                        helper.setText(R.id.tv_content, "文保点信息内容错误（别名）:\n" + item.getContent());
                        break;

                    case "relicPointLONAndLATWrong":
                        helper.setText(R.id.tv_content, "文保点信息内容错误（经纬度）:\n" + item.getContent());
                        break;

                    case "relicPointDescriptionWrong":
                        helper.setText(R.id.tv_content, "文保点信息内容错误（简介）:\n" + item.getContent());
                        break;

                    case "relicPointAddressWrong":
                        helper.setText(R.id.tv_content, "文保点信息内容错误（地址）:\n" + item.getContent());
                        break;

                    case "relicPointInformationWrong":
                        helper.setText(R.id.tv_content, "文保点信息内容错误（开放信息）:\n" + item.getContent());
                        break;

                    case "relicPointEraWrong":
                        helper.setText(R.id.tv_content, "文保点信息内容错误（年代）:\n" + item.getContent());
                        break;
                }
                break;

            default:
                break;
        }
    }
}
