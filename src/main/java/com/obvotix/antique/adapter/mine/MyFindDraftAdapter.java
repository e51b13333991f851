/*
 * Binds locally saved find drafts (FindRequest) to rows of the my-find layout, one row per draft.
 * Each bind registers the edit, delete and content views as child-click targets and sizes the
 * right-hand panel from the content row. It then fills the cover, address, title, photo count and
 * creation text, using placeholder text where data is missing.
 */
package com.obvotix.antique.adapter.mine;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.obvotix.antique.R;
import com.obvotix.antique.entity.resquest.home.FindRequest;
import com.obvotix.baseProject.util.UIUtils;

import java.util.List;

public class MyFindDraftAdapter extends BaseQuickAdapter<FindRequest, BaseViewHolder> {

    public MyFindDraftAdapter(@Nullable List<FindRequest> data) {
        super(R.layout.view_recyitem_my_find, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FindRequest item) {
        // Registering these ids sends taps on them to the adapter's item-child-click listener, so
        // the owner of the adapter decides what edit, delete and opening a draft do.
        helper.addOnClickListener(R.id.tv_edit);
        helper.addOnClickListener(R.id.tv_delete);
        helper.addOnClickListener(R.id.lin_content);

        LinearLayout lin_content = helper.getView(R.id.lin_content);
        LinearLayout lin_right = helper.getView(R.id.right);
        // The height is set again on every bind because rows are recycled and would otherwise keep
        // the layout params left by a previous draft.
        ViewGroup.LayoutParams linparams = lin_right.getLayoutParams();
        linparams.height = UIUtils.getViewHeightOrWidth(lin_content, true);
        lin_right.setLayoutParams(linparams);

        ImageView imageView = helper.getView(R.id.imageView);
        // A cover shows only when the first file has a non-empty local image: its File loads if it
        // is non-null, otherwise the local image string does, with the empty logo on load failure.
        // Any other case sets the empty logo directly, which also clears a recycled row's old
        // picture.
        if(item.getFileInfoList() != null && item.getFileInfoList().size()>0 && !TextUtils.isEmpty(item.getFileInfoList().get(0).getLocalImage())){
            if(item.getFileInfoList().get(0).getFile() != null){
                Glide.with(mContext).load(item.getFileInfoList().get(0).getFile()).error(R.drawable.empty_logo).into(imageView);
            }else {
                Glide.with(mContext).load(item.getFileInfoList().get(0).getLocalImage()).error(R.drawable.empty_logo).into(imageView);
            }
        }else {
            imageView.setImageResource(R.drawable.empty_logo);
        }

        if (!TextUtils.isEmpty(item.getRelicAddress())) {
            helper.setText(R.id.tv_relic_type_name, item.getRelicAddress());
        } else {
            helper.setText(R.id.tv_relic_type_name, "文保地址暂无");
        }

        if (!TextUtils.isEmpty(item.getTitle())) {
            helper.setText(R.id.tv_clue_title, item.getTitle());
        } else {
            helper.setText(R.id.tv_clue_title,"发现名称暂无");
        }
        // A null list and an empty list both show 0; otherwise the text is the list size, so three
        // files show 3.
        if(item.getFileInfoList() != null){
            if(item.getFileInfoList().size() == 0){
                helper.setText(R.id.tv_photo_count, "0");
            }else{
                helper.setText(R.id.tv_photo_count, item.getFileInfoList().size()+"");
            }
        }else{
            helper.setText(R.id.tv_photo_count, "0");
        }

        helper.setText(R.id.tv_create_data, item.getDraftCreateData());
    }
}
