/*
 * Holds one share record as a single data object on top of CommResponse; data stays null unless
 * set.
 */
package com.obvotix.antique.entity.response.around;

import com.obvotix.baseProject.entity.response.common.CommResponse;

/**
 * Share detail: an icon and a text.
 */
public class ShareDetailResponse extends CommResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * id, icon and content are plain strings with no defaults, so each is null unless the response
     * fills it.
     */
    public static class DataBean {

        private String id;
        private String icon;
        private String content;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
