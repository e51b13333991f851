/*
 * Describes one row for a BaseQuickAdapter multi-type list: getItemType() returns the type it was
 * given, which the adapter uses to pick a layout, while spanSize, footBean and photoUrl carry the
 * row's width and content.
 */
package com.obvotix.antique.entity.response.photo;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.obvotix.antique.entity.response.user.FootPrintResponse;

public class RelicPointFootResponse implements MultiItemEntity {

    /**
     * HEADER, ATTACHMENT and BOTTOM are candidate item types; nothing here checks that itemType is
     * one of them.
     */
    public static final int HEADER = 1;
    public static final int ATTACHMENT = 2;
    public static final int BOTTOM = 3;
    private int itemType;
    private int spanSize;
    private FootPrintResponse.DataBean footBean;
    private String photoUrl;

    public void setFootBean(FootPrintResponse.DataBean footBean) {
        this.footBean = footBean;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public void setSpanSize(int spanSize) {
        this.spanSize = spanSize;
    }

    public RelicPointFootResponse(int itemType, int spanSize, FootPrintResponse.DataBean footBean, String photoUrl) {
        this.itemType = itemType;
        this.spanSize = spanSize;
        this.footBean = footBean;
        this.photoUrl = photoUrl;
    }

    public int getSpanSize() {
        return spanSize;
    }

    public FootPrintResponse.DataBean getFootBean() {
        return footBean;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    /**
     * The no-argument constructor leaves itemType and spanSize at 0 and the references null until
     * the setters run.
     */
    public RelicPointFootResponse() {
    }
}
