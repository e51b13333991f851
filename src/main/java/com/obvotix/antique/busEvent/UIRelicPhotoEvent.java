/*
 * Carries a list of photo entries and a position in it. The list reference is stored as given, so
 * later changes to that list show through, and pos stays 0 unless setPos is called.
 */
package com.obvotix.antique.busEvent;

import com.obvotix.antique.entity.response.photo.RelicPhotoResponse;

import java.util.List;

public class UIRelicPhotoEvent {

    private List<RelicPhotoResponse.DataBean>  mDatas;

    private int pos;



    public UIRelicPhotoEvent(List<RelicPhotoResponse.DataBean> datas) {
        mDatas = datas;
    }

    public UIRelicPhotoEvent() {
    }

    public List<RelicPhotoResponse.DataBean> getDatas() {
        return mDatas;
    }

    public void setDatas(List<RelicPhotoResponse.DataBean> datas) {
        mDatas = datas;
    }

    public int getPos() {
        return pos;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }
}
