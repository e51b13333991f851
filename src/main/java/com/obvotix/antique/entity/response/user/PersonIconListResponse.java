/*
 * Wraps the list of selectable avatar entries on top of CommResponse; unlike the favourites
 * replies it has no total, so the list length is the only count.
 */
package com.obvotix.antique.entity.response.user;

import com.obvotix.baseProject.entity.response.common.CommResponse;
import java.util.List;

/**
 * Default avatars to choose from. content is the image URL.
 */
public class PersonIconListResponse extends CommResponse {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One avatar entry with a single string field.
     */
    public static class DataBean {

        private String content;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
