/*
 * Holds the full detail of one clue under data: title, status, description, the result and date of
 * its handling, a creation time, a position, photo urls and three small nested beans naming its
 * category, the handling user and the relic point. Every member only stores values, so unset
 * strings, lists and beans are null and numbers default to 0.
 */
package com.obvotix.antique.entity.response.user;

import com.obvotix.baseProject.entity.response.common.CommResponse;
import java.util.List;

/**
 * Clue detail.
 */
public class MyClueDerailResponse extends CommResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String title;
        /**
         * A raw string kept as given; nothing here checks it against a set of values or ties it to
         * processResult.
         */
        private String status;
        private String description;
        /**
         * processResult, processDate and processUser are set independently of status; when unset
         * they read as null, 0 and null, so code showing them should treat a processDate of 0 as a
         * missing date rather than format it.
         */
        private String processResult;
        private long processDate;
        private long createDate;
        /**
         * The clue's own position; an unset pair reads as 0.0, 0.0.
         */
        private double latitude;
        private double longitude;
        /**
         * Plain url strings, unlike the wrapped photo beans of the footprint and gallery
         * responses; null and an empty list both mean no photos.
         */
        private List<String> photoUrlList;
        /**
         * Each of the three nested beans carries one display string only, so this detail has names
         * but no ids for the category, the handling user or the relic point.
         */
        private ClueCategoryBean clueCategory;
        private ProcessUserBean processUser;
        private RelicPointBean relicPoint;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getProcessResult() {
            return processResult;
        }

        public void setProcessResult(String processResult) {
            this.processResult = processResult;
        }

        public long getProcessDate() {
            return processDate;
        }

        public void setProcessDate(long processDate) {
            this.processDate = processDate;
        }

        public long getCreateDate() {
            return createDate;
        }

        public void setCreateDate(long createDate) {
            this.createDate = createDate;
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

        public List<String> getPhotoUrlList() {
            return photoUrlList;
        }

        public void setPhotoUrlList(List<String> photoUrlList) {
            this.photoUrlList = photoUrlList;
        }

        public ClueCategoryBean getClueCategory() {
            return clueCategory;
        }

        public void setClueCategory(ClueCategoryBean clueCategory) {
            this.clueCategory = clueCategory;
        }

        public ProcessUserBean getProcessUser() {
            return processUser;
        }

        public void setProcessUser(ProcessUserBean processUser) {
            this.processUser = processUser;
        }

        public RelicPointBean getRelicPoint() {
            return relicPoint;
        }

        public void setRelicPoint(RelicPointBean relicPoint) {
            this.relicPoint = relicPoint;
        }

        public static class ClueCategoryBean {

            private String name;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }

        public static class ProcessUserBean {

            private String nickname;

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }
        }

        public static class RelicPointBean {

            private String name;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
