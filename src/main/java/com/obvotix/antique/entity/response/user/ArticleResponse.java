/*
 * Holds one article in full under data, besides CommResponse's fields; data stays null until set.
 */
package com.obvotix.antique.entity.response.user;

import com.obvotix.baseProject.entity.response.common.CommResponse;

/**
 * Article detail. contentType is "text", "url" or "richText".
 */
public class ArticleResponse extends CommResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String id;
        private String title;
        /**
         * One string for every contentType, so it may hold plain text, a link or rich text, and
         * code showing it must branch on contentType first.
         */
        private String content;
        /**
         * Kept as given, with no check that it is one of the three kinds.
         */
        private String contentType;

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

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getContentType() {
            return contentType;
        }

        public void setContentType(String contentType) {
            this.contentType = contentType;
        }
    }
}
