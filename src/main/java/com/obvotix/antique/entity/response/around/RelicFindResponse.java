/*
 * Holds one page of relic finds and the total on top of CommResponse. Each find carries an id,
 * title, address, status string, creation time, photo count, a coordinate pair and its photos; the
 * photo items use FootPrintResponse's PhotoListBean type, so they fit the same url-only conversion
 * FootFragmentAdapter applies before showing a grid.
 */
package com.obvotix.antique.entity.response.around;

import com.obvotix.antique.entity.response.user.FootPrintResponse;
import com.obvotix.baseProject.entity.response.common.CommResponse;
import java.util.List;

/**
 * Relic finds. The photoList items have the same shape as a footprint's photos.
 */
public class RelicFindResponse extends CommResponse {

    private List<DataBean> data;
    /**
     * Reported by the response and not derived from data, which holds only this page.
     */
    private int total;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public static class DataBean {

        private String id;
        private String title;
        private String address;
        private String status;
        /**
         * A long that reads 0 when unset.
         */
        private long createDate;
        /**
         * Not derived from photoList; nothing here keeps the count and the list in step.
         */
        private int photoCount;
        /**
         * Doubles, so unset coordinates read as 0.0, not null.
         */
        private double latitude;
        private double longitude;
        /**
         * Null unless set; FootFragmentAdapter treats a null photo list as empty, and any reader
         * of this list meets the same case.
         */
        private List<FootPrintResponse.DataBean.PhotoListBean> photoList;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public long getCreateDate() {
            return createDate;
        }

        public void setCreateDate(long createDate) {
            this.createDate = createDate;
        }

        public int getPhotoCount() {
            return photoCount;
        }

        public void setPhotoCount(int photoCount) {
            this.photoCount = photoCount;
        }

        public double getLatitude() {
            return latitude;
        }

        public void setLatitude(double latitude) {
            this.latitude = latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        public void setLongitude(double longitude) {
            this.longitude = longitude;
        }

        public List<FootPrintResponse.DataBean.PhotoListBean> getPhotoList() {
            return photoList;
        }

        public void setPhotoList(List<FootPrintResponse.DataBean.PhotoListBean> photoList) {
            this.photoList = photoList;
        }
    }
}
