/*
 * Holds a page of the user's clues and a total count. Each DataBean is a summary row with id,
 * title, status, a photo count, a creation time and a small relic point bean of name and cover
 * image. MyClueDerailResponse's detail bean has no id field, so the row's id is the only clue id
 * either bean holds.
 */
package com.obvotix.antique.entity.response.user;

import com.obvotix.baseProject.entity.response.common.CommResponse;
import java.util.List;

/**
 * My clues.
 */
public class MyClueResponse extends CommResponse {

    private List<DataBean> data;
    /**
     * Stored as given, not computed from data's size.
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
        /**
         * A raw string, the same kind of field as the detail's status; nothing here checks it.
         */
        private String status;
        /**
         * A count given with the row, not the size of any list, since the row carries no photo
         * urls.
         */
        private int photoCount;
        private long createDate;
        private RelicPointBean relicPoint;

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

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public int getPhotoCount() {
            return photoCount;
        }

        public void setPhotoCount(int photoCount) {
            this.photoCount = photoCount;
        }

        public long getCreateDate() {
            return createDate;
        }

        public void setCreateDate(long createDate) {
            this.createDate = createDate;
        }

        public RelicPointBean getRelicPoint() {
            return relicPoint;
        }

        public void setRelicPoint(RelicPointBean relicPoint) {
            this.relicPoint = relicPoint;
        }

        public static class RelicPointBean {

            private String name;
            /**
             * A single string; nothing here falls back to another image when it is null.
             */
            private String coverImage;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getCoverImage() {
                return coverImage;
            }

            public void setCoverImage(String coverImage) {
                this.coverImage = coverImage;
            }
        }
    }
}
