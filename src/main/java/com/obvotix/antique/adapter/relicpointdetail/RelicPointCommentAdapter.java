/*
 * Binds comment rows with avatar, timestamp, nickname and content, and folds long content to LINES
 * lines behind an open/close toggle. Whether a comment overflows is measured once, after layout,
 * in setNumbers and stored per item in ellipsisMap. The current fold state is kept in showAllMap.
 * Later binds of an already measured item restore from both maps instead of measuring again, and
 * the toggle's listener flips showAllMap. Both maps are HashMaps keyed by the item objects, so
 * lookups rely on the DataBean's equals and hashCode.
 */
package com.obvotix.antique.adapter.relicpointdetail;

import android.annotation.SuppressLint;
import android.support.annotation.Nullable;
import android.text.Layout;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvotix.antique.R;
import com.obvotix.antique.entity.response.photo.RelicPointDetailCommentResponse;
import com.obvotix.baseProject.util.TimeUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RelicPointCommentAdapter extends BaseQuickAdapter<RelicPointDetailCommentResponse.DataBean, BaseViewHolder> {
    private static final int LINES = 3;// 默认的行数
    /**
     * Values from the latest measurement only; the state of each row is kept per item in the maps
     * below.
     */
    private boolean isShowAll = false;
    private boolean isEllipsis = false;
    /**
     * A true value matches the folded state (at most LINES lines, expand label). False matches
     * full height with the collapse label. A missing entry is read as false.
     */
    private final Map<RelicPointDetailCommentResponse.DataBean, Boolean> showAllMap = new HashMap<>();
    /**
     * True when the measured text ran past LINES lines or its last line was ellipsized. It decides
     * whether the toggle is visible. An item absent from this map has not been measured yet.
     */
    private final Map<RelicPointDetailCommentResponse.DataBean, Boolean> ellipsisMap = new HashMap<>();

    public RelicPointCommentAdapter(@Nullable List<RelicPointDetailCommentResponse.DataBean> data) {
        super(R.layout.view_recyitem_relic_point_comment, data);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder helper, RelicPointDetailCommentResponse.DataBean item) {
        helper.addOnClickListener(R.id.iv_user_icon);
        ImageView imageViewIcon = helper.getView(R.id.iv_user_icon);
        TextView tvOpen = helper.getView(R.id.tv_open);
        if (!TextUtils.isEmpty(item.getUser().getLogo())) {
            // The query string and override(50, 50) both ask for a 50 by 50 avatar. An empty logo
            // shows the placeholder.
            Glide.with(mContext).load(item.getUser().getLogo()+"?x-oss-process=image/resize,w_50,h_50,limit_0").override(50, 50).into(imageViewIcon);
        } else {
            imageViewIcon.setImageResource(R.drawable.empty_logo);
        }

        // Keeps the first 16 characters of the formatted creation date. substring throws if the
        // string is shorter.
        helper.setText(R.id.tv_create_data, TimeUtils.millis2String(item.getCreateDate()).substring(0, 16));
        helper.setText(R.id.tv_userName, item.getUser().getNickname());
        TextView textView = helper.getView(R.id.tv_content);
        if (!TextUtils.isEmpty(item.getContent())) {
            textView.setText(item.getContent());
            // Measures when the TextView has no layout yet or this item was never measured.
            // Otherwise the saved state is applied at once, without waiting for layout.
            if (textView.getLayout() == null || !ellipsisMap.containsKey(item)) {
                setNumbers(textView, item, tvOpen);
            } else {
                tvOpen.setVisibility(Boolean.TRUE.equals(ellipsisMap.get(item)) ? View.VISIBLE : View.GONE);
                if (!Boolean.TRUE.equals(showAllMap.get(item))) {
                    // In TextView a pixel max height replaces the earlier line limit, so the full
                    // text can grow up to one screen's height.
                    textView.setMaxHeight(mContext.getResources().getDisplayMetrics().heightPixels);
                    tvOpen.setText("收起");
                } else {
                    tvOpen.setText("展开");
                    textView.setMaxLines(3);
                }
            }

        }

        // A new listener is set on every bind, replacing the one left on a recycled row. Each tap
        // flips this item's show-all flag.
        tvOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A missing entry counts as false, so the first tap on such an item stores true
                // and folds it.
                boolean b = !Boolean.TRUE.equals(showAllMap.get(item));
                showAllMap.put(item, b);

                if (!b) {
                    textView.setMaxHeight(mContext.getResources().getDisplayMetrics().heightPixels);
                    tvOpen.setText("收起");
                } else {
                    tvOpen.setText("展开");
                    textView.setMaxLines(LINES);
                }

            }
        });
    }

    private void setNumbers(TextView textView, @Nullable RelicPointDetailCommentResponse.DataBean item, TextView tvOpen) {
        // post defers the measurement until the queued layout pass has run, so getLayout and
        // getLineCount reflect the text just set.
        textView.post(new Runnable() {
            @Override
            public void run() {
                Layout layout = textView.getLayout();
                int lineCount = textView.getLineCount();
                // Number of characters ellipsized on the last line. It is non-zero only when the
                // layout actually cut that line short.
                int ellipsisCount = layout.getEllipsisCount(lineCount - 1);

                textView.getLayout().getEllipsisCount(textView.getLineCount() - 1);

                // Text wrapping to 5 lines gives 5 > 3, so the toggle is shown. Two unellipsized
                // lines give false, and the toggle is hidden.
                isEllipsis = textView.getLineCount() > LINES || ellipsisCount != 0;
                ellipsisMap.put(item, isEllipsis);
                //已省略的字符个数
                if (ellipsisCount > 0) {
                    textView.setMaxHeight(mContext.getResources().getDisplayMetrics().heightPixels);
                    tvOpen.setText("收起");
                } else {
                    tvOpen.setText("展开");
                    textView.setMaxLines(LINES);
                }
                // Stores the state just applied: false after expanding, true after folding. A
                // later bind restores the same look.
                isShowAll = ellipsisCount <= 0;
                showAllMap.put(item, isShowAll);
                tvOpen.setVisibility(isEllipsis ? View.VISIBLE : View.GONE);
            }
        });
    }
}
