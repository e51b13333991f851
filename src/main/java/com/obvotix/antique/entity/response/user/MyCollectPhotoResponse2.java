/*
 * Holds a reply listing the user's favourite photos: a list of DataBean items plus a separately
 * stored total, on top of what CommResponse carries. Each DataBean describes one photo and reaches
 * its relic point through two nested holders. Reading a point name therefore goes through data,
 * then the item, then relation, then relicPoint, and any of these may be null. Every class here
 * only stores and returns values; nothing is validated or derived.
 */
package com.obvotix.antique.entity.response.user;

import com.obvotix.baseProject.entity.response.common.CommResponse;
import java.util.List;

/**
 * My favourite photos. Each item is one photo, and relation points to its relic point.
 */
public class MyCollectPhotoResponse2 extends CommResponse {

    /**
     * Null until set, so callers iterating it have to handle null as well as an empty list.
     */
    private List<DataBean> data;
    /**
     * Stored independently of data, so nothing keeps it equal to data.size(); a reply may carry,
     * say, 10 items and a total of 37.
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
        private String url;
        private String description;
        /**
         * Raw long kept as received; this class does no date conversion, and 0 means either unset
         * or a real zero.
         */
        private long createDate;
        private int favouriteCount;
        private boolean isFavourite;
        private String clazz;
        private RelationBean relation;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public long getCreateDate() {
            return createDate;
        }

        public void setCreateDate(long createDate) {
            this.createDate = createDate;
        }

        public int getFavouriteCount() {
            return favouriteCount;
        }

        public void setFavouriteCount(int favouriteCount) {
            this.favouriteCount = favouriteCount;
        }

        /**
         * The field is isFavourite and the usual is prefix is added to it, giving isIsFavourite;
         * renaming either side changes the property name that accessor-based tools derive.
         */
        public boolean isIsFavourite() {
            return isFavourite;
        }

        public void setIsFavourite(boolean isFavourite) {
            this.isFavourite = isFavourite;
        }

        public String getClazz() {
            return clazz;
        }

        public void setClazz(String clazz) {
            this.clazz = clazz;
        }

        /**
         * Returns null when the reply had no relation, so guard it before calling getRelicPoint.
         */
        public RelationBean getRelation() {
            return relation;
        }

        public void setRelation(RelationBean relation) {
            this.relation = relation;
        }

        public static class RelationBean {

            private RelicPointBean relicPoint;

            public RelicPointBean getRelicPoint() {
                return relicPoint;
            }

            public void setRelicPoint(RelicPointBean relicPoint) {
                this.relicPoint = relicPoint;
            }

            /**
             * Only the point's name and address are kept here, not its id.
             */
            public static class RelicPointBean {

                private String name;
                private String address;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getAddress() {
                    return address;
                }

                public void setAddress(String address) {
                    this.address = address;
                }
            }
        }
    }
}
