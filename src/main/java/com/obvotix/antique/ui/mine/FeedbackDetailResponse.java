/*
 * Models the detail of one feedback entry on top of the shared CommResponse fields. data carries
 * the entry's type, status, description and processing result, along with its photo URLs, its
 * per-item corrections and the target it concerns. That target holds a name, an address and a
 * cover image. Every nested type is a plain mutable bean with one getter and setter per field and
 * no validation, so every object field is null until it is set.
 */
package com.obvotix.antique.ui.mine;

import com.obvotix.baseProject.entity.response.common.CommResponse;
import java.util.List;

/**
 * Feedback detail. feedbackItemSet holds the corrections one by one, matching
 * FeedbackRequest.ItemBean.
 */
public class FeedbackDetailResponse extends CommResponse {

    /**
     * Null until set; callers reading nested values should check data, target and cover before
     * following the chain.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String type;
        private String status;
        private String description;
        private String processResult;
        private List<String> photoUrlList;
        private List<FeedbackItemSetBean> feedbackItemSet;
        /**
         * This target has a name, an address and a cover, unlike the target in FeedbackResponse's
         * list entries, which has only a name.
         */
        private TargetBean target;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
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

        /**
         * Returns the stored list itself rather than a copy, so a caller that changes it changes
         * this bean.
         */
        public List<String> getPhotoUrlList() {
            return photoUrlList;
        }

        /**
         * Stores the given reference as is and accepts null; later changes the caller makes to
         * that list show through getPhotoUrlList.
         */
        public void setPhotoUrlList(List<String> photoUrlList) {
            this.photoUrlList = photoUrlList;
        }

        public List<FeedbackItemSetBean> getFeedbackItemSet() {
            return feedbackItemSet;
        }

        public void setFeedbackItemSet(List<FeedbackItemSetBean> feedbackItemSet) {
            this.feedbackItemSet = feedbackItemSet;
        }

        public TargetBean getTarget() {
            return target;
        }

        public void setTarget(TargetBean target) {
            this.target = target;
        }

        public static class FeedbackItemSetBean {

            private String type;
            private String status;
            private String content;
            /**
             * mergedContent is a separate field from content; nothing here derives one from the
             * other.
             */
            private String mergedContent;

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getMergedContent() {
                return mergedContent;
            }

            public void setMergedContent(String mergedContent) {
                this.mergedContent = mergedContent;
            }
        }

        public static class TargetBean {

            private String name;
            private String address;
            private CoverBean cover;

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

            public CoverBean getCover() {
                return cover;
            }

            public void setCover(CoverBean cover) {
                this.cover = cover;
            }

            /**
             * The cover is a nested object holding only a URL, so reading it takes
             * getTarget().getCover().getUrl(), and any step may be null.
             */
            public static class CoverBean {

                private String url;

                public String getUrl() {
                    return url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }
            }
        }
    }
}
