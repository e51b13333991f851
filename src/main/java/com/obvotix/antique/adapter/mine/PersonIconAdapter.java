/*
 * Shows one avatar image per PersonIconListResponse.DataBean, loading each item's content through
 * PhotoSettingUtil.
 */
package com.obvotix.antique.adapter.mine;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvotix.antique.R;
import com.obvotix.antique.entity.response.user.PersonIconListResponse;
import com.obvotix.antique.util.PhotoSettingUtil;

import java.util.List;

public class PersonIconAdapter extends BaseQuickAdapter<PersonIconListResponse.DataBean, BaseViewHolder> {

    public PersonIconAdapter(@Nullable List<PersonIconListResponse.DataBean> data) {
        super(R.layout.view_recyitem_person_icon, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, PersonIconListResponse.DataBean item) {
        // The item's content is passed as the image source, with R.drawable.my_default as the
        // drawable argument; this adapter registers no click listeners.
        ImageView ivDefault = helper.getView(R.id.iv_default);
        PhotoSettingUtil.photoSetting(mContext, 200, ivDefault, item.getContent(), R.drawable.my_default, true);
    }


}
