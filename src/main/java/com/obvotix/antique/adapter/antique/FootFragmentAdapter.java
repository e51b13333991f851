/*
 * Binds footprint records into list rows: convert fills the avatar, nickname, relic point name,
 * description, date and a coloured type badge, then passes the footprint's photos to setPhoto.
 * setPhoto converts those photos into the UpLoadResponse.DataBean shape that
 * RelicPointPhotoAdapter and UIBigPhoto take, lays them out in a nested three-column grid and, on
 * a tap, sends the whole list as JSON with the tapped index to UIBigPhoto.
 */
package com.obvotix.antique.adapter.antique;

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

/**
 * 足迹列表适配器：用户、文保点、描述、时间、足迹类型和图片
 */
public class FootFragmentAdapter extends BaseQuickAdapter<FootPrintResponse.DataBean, BaseViewHolder> {

    /**
     * data may be null; every row inflates the same view_recyitem_foot_fragment layout.
     */
    public FootFragmentAdapter(@Nullable List<FootPrintResponse.DataBean> data) {
        super(R.layout.view_recyitem_foot_fragment, data);
    }

    /**
     * Runs for each row bind; item.getUser() and item.getRelicPoint() are dereferenced with no
     * null check, so every item must carry both.
     */
    @Override
    protected void convert(BaseViewHolder helper, FootPrintResponse.DataBean item) {
        // The avatar opens the user's home page (FootFragment.onItemChildClick).
        helper.addOnClickListener(R.id.iv_user_icon);
        ImageView ivUserIcon = helper.getView(R.id.iv_user_icon);
        Glide.with(mContext).load(item.getUser().getLogo()).into(ivUserIcon);
        helper.setText(R.id.tv_userName, item.getUser().getNickname());
        helper.setText(R.id.tv_relic_name, item.getRelicPoint().getComplexName());
        // A null or empty description shows 无 rather than a blank field.
        helper.setText(R.id.tv_content, TextUtils.isEmpty(item.getDescription()) ? "无" : item.getDescription());
        helper.setText(R.id.tv_create_data, TimeUtils.millis2String(item.getActionDate()));
        // Only "site" is an on-site footprint; any other type, null included, is historical.
        if (TextUtils.equals("site", item.getType())) {
            helper.setText(R.id.tv_status, "现场足迹");
            helper.setTextColor(R.id.tv_status, mContext.getResources().getColor(R.color.green));
        } else {
            helper.setText(R.id.tv_status, "历史足迹");
            helper.setTextColor(R.id.tv_status, mContext.getResources().getColor(R.color.color_home_first));
        }
        setPhoto(helper.getView(R.id.rv_photo), item.getPhotoList());
    }

    /**
     * A 3-column grid of the footprint's photos; a tap opens them full screen at that photo.
     */
    private void setPhoto(RecyclerView rvPhoto, List<FootPrintResponse.DataBean.PhotoListBean> photoList) {
        // Only each photo's url is carried over; the remaining constructor arguments are fixed
        // empty strings, 0 and true. A null photoList gives an empty list, which hides the grid
        // below.
        final List<UpLoadResponse.DataBean> photos = new ArrayList<>();
        if (photoList != null) {
            for (FootPrintResponse.DataBean.PhotoListBean photo : photoList) {
                photos.add(new UpLoadResponse.DataBean(photo.getUrl(), "", "", 0, "", "", true));
            }
        }
        // Set on every bind, so a recycled row never keeps another footprint's photos.
        rvPhoto.setVisibility(photos.isEmpty() ? View.GONE : View.VISIBLE);
        // The adapter and the three-column grid manager are replaced on each bind rather than
        // updated in place.
        RelicPointPhotoAdapter photoAdapter = new RelicPointPhotoAdapter(photos);
        rvPhoto.setLayoutManager(new GridLayoutManager(mContext, 3));
        rvPhoto.setAdapter(photoAdapter);
        // photos is final so this listener can read it. Example: tapping the third photo sends
        // pagerNumber 2 together with every photo of this footprint as one JSON string, so
        // UIBigPhoto can page across all of them.
        photoAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mContext, UIBigPhoto.class);
                intent.putExtra("pagerNumber", position);
                intent.putExtra("photos", new Gson().toJson(photos));
                mContext.startActivity(intent);
            }
        });
    }
}
