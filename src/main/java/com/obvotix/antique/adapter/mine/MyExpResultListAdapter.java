/*
 * Lists experience results as numbered lines, each built from the entry's name and its signed
 * value.
 */
package com.obvotix.antique.adapter.mine;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvotix.antique.R;
import com.obvotix.antique.entity.response.user.ExpListResultResponse;

import java.util.List;

public class MyExpResultListAdapter extends BaseQuickAdapter<ExpListResultResponse.DataBean, BaseViewHolder> {

    public MyExpResultListAdapter(@Nullable List<ExpListResultResponse.DataBean> data) {
        super(R.layout.view_recyitem_my_exp_result, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExpListResultResponse.DataBean item) {
        // Numbering starts at 1, taken from the holder's layout position.
        int position = helper.getLayoutPosition() + 1;

        String value = "";
        // For example, the third row with name N reads "3、N+10" for value 10, "3、N-2" for -2 and
        // "3、N0" for 0.
        if (item.getValue() > 0) {
            value = "+" + item.getValue();

        } else {
            value = item.getValue() + "";
        }
        helper.setText(R.id.tv_title, position + "、" + item.getName() + value);
    }
}
