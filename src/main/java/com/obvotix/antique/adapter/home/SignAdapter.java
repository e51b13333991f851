/*
 * Binds each option of a sign question to a cell holding a text view, stretching the cell across
 * its flexbox line and styling it from the item's selection flag: green text on a rounded green
 * background when selected, dark text on a white background otherwise.
 */
package com.obvotix.antique.adapter.home;

import android.support.annotation.Nullable;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.obvotix.antique.R;
import com.obvotix.antique.entity.response.home.SignResponse;
import com.obvotix.baseProject.util.UIUtils;

import java.util.List;

/**
 * 题目适配器
 */
public class SignAdapter extends BaseQuickAdapter<SignResponse.DataBean.OptionListBean, BaseViewHolder> {

    public SignAdapter(@Nullable List<SignResponse.DataBean.OptionListBean> data) {
        super(R.layout.view_cycle_flexbox, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SignResponse.DataBean.OptionListBean item) {

        FlexboxLayout flexboxLayout=helper.getView(R.id.flexboxLayout);
        ViewGroup.LayoutParams params = flexboxLayout.getLayoutParams();
        // The params come from the view's parent and are only of the FlexboxLayoutManager type
        // when the list uses that layout manager, so the cast is guarded and other managers leave
        // the params untouched.
        if (params instanceof FlexboxLayoutManager.LayoutParams) {
            FlexboxLayoutManager.LayoutParams flexboxParams = (FlexboxLayoutManager.LayoutParams)
                    params;
            // A grow factor of 1 makes options on one line share the leftover width, so each line
            // is filled edge to edge.
            flexboxParams.setFlexGrow(1.0f);
        }
        TextView textView=helper.getView(R.id.tv);
        textView.setText(item.getComplexName());
        // Both branches set colour and background because recycled holders keep the last item's
        // styling; setting only the selected case would leave old green cells on unselected
        // options.
        if (item.isSelect()){
            textView.setTextColor(UIUtils.getResources().getColor(R.color.ui_green_login));
            helper.setBackgroundRes(R.id.tv,R.drawable.shape_green_corn_bg);
        }else {
            textView.setTextColor(UIUtils.getResources().getColor(R.color.black3));
            helper.setBackgroundRes(R.id.tv,R.drawable.shape_white_bg);
        }
    }


}
