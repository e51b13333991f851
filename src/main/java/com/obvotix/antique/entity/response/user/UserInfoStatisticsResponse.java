/*
 * Wraps six integer counters in a nested DataBean alongside the inherited CommResponse fields;
 * getData() returns the bean, and each counter has a plain getter and setter pair.
 */
package com.obvotix.antique.entity.response.user;

import com.obvotix.baseProject.entity.response.common.CommResponse;

public class UserInfoStatisticsResponse extends CommResponse {

    /**
     * Null until setData is called, so getData().getX() throws NullPointerException on a response
     * whose data was never set.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Each counter is a primitive int that defaults to 0; a counter never set reads as zero, so a
     * true zero and a missing value cannot be told apart here.
     */
    public static class DataBean {

        private int photoChosenInGalleryCount;
        private int createRelicPointCount;
        private int createFootprintCount;
        private int createDiscoveryCount;
        private int createCommentCount;
        private int createFeedBackCount;

        public int getCreateRelicPointCount() {
            return createRelicPointCount;
        }

        public void setCreateRelicPointCount(int createRelicPointCount) {
            this.createRelicPointCount = createRelicPointCount;
        }

        public int getCreateFootprintCount() {
            return createFootprintCount;
        }

        public void setCreateFootprintCount(int createFootprintCount) {
            this.createFootprintCount = createFootprintCount;
        }

        public int getCreateDiscoveryCount() {
            return createDiscoveryCount;
        }

        public void setCreateDiscoveryCount(int createDiscoveryCount) {
            this.createDiscoveryCount = createDiscoveryCount;
        }

        public int getCreateCommentCount() {
            return createCommentCount;
        }

        public void setCreateCommentCount(int createCommentCount) {
            this.createCommentCount = createCommentCount;
        }

        public int getCreateFeedBackCount() {
            return createFeedBackCount;
        }

        public void setCreateFeedBackCount(int createFeedBackCount) {
            this.createFeedBackCount = createFeedBackCount;
        }

        /**
         * The accessors for photoChosenInGalleryCount sit last although the field is declared
         * first; the order carries no meaning.
         */
        public int getPhotoChosenInGalleryCount() {
            return photoChosenInGalleryCount;
        }

        public void setPhotoChosenInGalleryCount(int photoChosenInGalleryCount) {
            this.photoChosenInGalleryCount = photoChosenInGalleryCount;
        }
    }
}
