/*
 * Fills each article row with its title, description, creation time, author and bracketed category
 * name.
 */
package com.obvotix.antique.adapter.relicpointdetail;

import android.annotation.SuppressLint;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvotix.antique.R;
import com.obvotix.antique.entity.response.photo.RelicPointDetailTextResponse;
import com.obvotix.baseProject.util.TimeUtils;

import java.util.List;

public class RelicPointTextAdapter extends BaseQuickAdapter<RelicPointDetailTextResponse.DataBean,BaseViewHolder>{


    public RelicPointTextAdapter(@Nullable List<RelicPointDetailTextResponse.DataBean> data) {
        super(R.layout.view_recyitem_text_relic_point, data);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder helper, RelicPointDetailTextResponse.DataBean item) {

        helper.setText(R.id.tv_title,item.getTitle());

        helper.setText(R.id.tv_content,item.getDescription());

        // The creation time in milliseconds is formatted as a string, and only its first 16
        // characters are kept. A formatted string shorter than 16 characters makes substring
        // throw.
        helper.setText(R.id.tv_create_data,TimeUtils.millis2String(item.getCreateDate()).substring(0,16));

        // The fixed label before the author reads "Author:".
        helper.setText(R.id.tv_author,"作者："+item.getAuthor());

        // The article category must be non-null; its name is wrapped in square brackets, e.g. a
        // category named News shows as [News].
        helper.setText(R.id.tv_type,"["+item.getArticleCategory().getName()+"]");
    }
}
