/*
 * Lists operation team members, each with a logo image and a nickname. A default drawable stands
 * in when the logo string is empty.
 */
package com.obvotix.antique.adapter.around;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvotix.antique.R;
import com.obvotix.antique.entity.response.around.OperationTeamResponse;

import java.util.List;

/**
 * 运营团队适配器
 */
public class OperationTeamAdapter extends BaseQuickAdapter<OperationTeamResponse.DataBean,BaseViewHolder>{
    public OperationTeamAdapter(@Nullable List<OperationTeamResponse.DataBean> data) {
        super(R.layout.view_recyitem_pop_operation_team, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OperationTeamResponse.DataBean item) {
        // Registers the logo view for the adapter's item child click callback.
        helper.addOnClickListener(R.id.iv_team);
        // TextUtils.isEmpty covers both null and an empty logo, so either case falls back to
        // my_default.
        if(TextUtils.isEmpty(item.getLogo())){
            helper.setImageResource(R.id.iv_team,R.drawable.my_default);
        }else{
            // The appended image-processing query asks the server for a copy 200 pixels wide.
            // Glide also overrides the target size to 200 by 200.
            Glide.with(mContext).load(item.getLogo()+"?x-oss-process=image/resize,w_200,limit_0").override(200,200).into((ImageView)helper.getView(R.id.iv_team));
        }
        helper.setText(R.id.tv_team,item.getNickname());
    }

}
