/*
 * Binds footprint rows: avatar, nickname, description, action date, a coloured label for on-site
 * versus historical footprints, and a nested three-column grid of the footprint's photos. Each
 * bind builds a new RelicPointPhotoAdapter for that row's grid. Tapping a grid photo opens
 * UIBigPhoto with the photo list as JSON and the tapped index. The Activity passed in supplies the
 * grid's layout manager context and the intent's target.
 */
package com.obvotix.antique.adapter.relicpointdetail;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.obvotix.antique.R;
import com.obvotix.antique.adapter.comm.RelicPointPhotoAdapter;
import com.obvotix.antique.entity.response.common.UpLoadResponse;
import com.obvotix.antique.entity.response.user.FootPrintResponse;
import com.obvotix.antique.ui.comm.UIBigPhoto;
import com.obvotix.baseProject.util.TimeUtils;

import java.util.ArrayList;
import java.util.List;

public class RelicPointFootAdapter extends BaseQuickAdapter<FootPrintResponse.DataBean, BaseViewHolder> {
    private Activity activity;
    /**
     * Overwritten on every bind, so it refers only to the most recently bound row's grid. Click
     * handling uses its own captured list and never reads it.
     */
    private RelicPointPhotoAdapter photoAdapter;
    public RelicPointFootAdapter(@Nullable List<FootPrintResponse.DataBean> data, Activity activity) {
        super(R.layout.view_recyitem_relic_point_foot, data);
        this.activity = activity;
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(BaseViewHolder helper, FootPrintResponse.DataBean item) {
        helper.addOnClickListener(R.id.iv_user_icon);
        ImageView imageViewIcon = helper.getView(R.id.iv_user_icon);
        Glide.with(mContext).load(item.getUser().getLogo()).into(imageViewIcon);
        helper.setText(R.id.tv_userName, item.getUser().getNickname());
        if (TextUtils.isEmpty(item.getDescription())) {
            // An empty or null description shows the fixed placeholder text rather than a blank
            // line.
            helper.setText(R.id.tv_content, "无");
        } else {
            helper.setText(R.id.tv_content, item.getDescription());

        }
        helper.setText(R.id.tv_create_data, TimeUtils.millis2String(item.getActionDate()));
        // Only a type exactly equal to "site" gets the on-site label in green. Any other value,
        // null included (TextUtils.equals accepts null), gets the historical label and colour.
        if (TextUtils.equals("site", item.getType())) {
            helper.setText(R.id.tv_status, "现场足迹");
            helper.setTextColor(R.id.tv_status, mContext.getResources().getColor(R.color.green));

        } else {
            helper.setText(R.id.tv_status, "历史足迹");
            helper.setTextColor(R.id.tv_status, mContext.getResources().getColor(R.color.color_home_first));
        }

            RecyclerView recyclerView = helper.getView(R.id.rv_photo);
            // setPhoto calls size() on this list, so each footprint must have a non-null photo
            // list.
            setPhoto(recyclerView, item.getPhotoList());

    }

    private void setPhoto(RecyclerView rvList, List<FootPrintResponse.DataBean.PhotoListBean> photoList) {
        List<UpLoadResponse.DataBean> photos = new ArrayList<>();
        // An empty list clears any adapter left on the grid by a recycled row and returns.
        if (photoList.size()<=0){
            rvList.setAdapter(null);
            return;
        }
        for (FootPrintResponse.DataBean.PhotoListBean url:photoList) {
            // Each photo URL is wrapped in an UpLoadResponse.DataBean with the other fields blank
            // or zero, the type that RelicPointPhotoAdapter and the big-photo screen take.
            photos.add(new UpLoadResponse.DataBean(url.getUrl(), "", "", 0, "", "", true));
        }
        photoAdapter = new RelicPointPhotoAdapter(photos);
        // A new three-column GridLayoutManager is set each time, replacing the one a recycled row
        // left behind.
        rvList.setLayoutManager(new GridLayoutManager(activity, 3));
        rvList.setAdapter(photoAdapter);
        photoAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // photos is this row's own list captured by the listener, so the position indexes
                // the tapped row's photos even after the field has been replaced.
                showBigPhoto(photos,position);
            }
        });
    }

    /**
     * 查看大图
     */
    public void showBigPhoto(List<UpLoadResponse.DataBean> dataBeans, int position) {
        // The receiving screen gets the start index under "pagerNumber" and the photo list as a
        // Gson JSON array under "photos". It is started through the adapter's context.
        Intent intent = new Intent();
        intent.putExtra("pagerNumber", position);
        intent.putExtra("photos",new Gson().toJson(dataBeans));
        intent.setClass(activity, UIBigPhoto.class);
        mContext.startActivity(intent);
    }

}
