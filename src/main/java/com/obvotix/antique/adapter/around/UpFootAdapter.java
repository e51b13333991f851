/*
 * Renders mood choices for a footprint popup. Items are UpFootResponse objects used directly
 * rather than nested data beans. A selected mood is shown in green on a cornered green background,
 * and the others in black on a cornered grey one.
 */
package com.obvotix.antique.adapter.around;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvotix.antique.R;
import com.obvotix.antique.entity.response.around.UpFootResponse;
import com.obvotix.baseProject.util.UIUtils;

import java.util.List;

/**
 * 足迹心情选择pop适配器
 */
public class UpFootAdapter extends BaseQuickAdapter<UpFootResponse,BaseViewHolder>{

    public UpFootAdapter(@Nullable List<UpFootResponse> data) {
        // Rows use view_recyitem_pop_around_select2 rather than the layout shared by the other
        // selection adapters.
        super(R.layout.view_recyitem_pop_around_select2, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UpFootResponse item) {
        // The row text is the item's mood string.
        helper.setText(R.id.tv_name,item.getMood());
        TextView textView=helper.getView(R.id.tv_name);
        if(item.isSelect()){
            textView.setTextColor(UIUtils.getResources().getColor(R.color.ui_green_login));
            helper.setBackgroundRes(R.id.tv_name,R.drawable.shape_green_corn_bg);
        }else{
            textView.setTextColor(UIUtils.getResources().getColor(R.color.black3));
            // Unselected rows use the cornered grey shape, where the other selection popups use
            // the borderless grey one.
            helper.setBackgroundRes(R.id.tv_name,R.drawable.shape_gray_corn_bg);
        }

    }

}
