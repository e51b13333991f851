/*
 * data is a single object whose only field is the id; it stays null unless set, so check it before
 * calling getId.
 */
package com.obvotix.antique.entity.response.around;

import com.obvotix.baseProject.entity.response.common.CommResponse;

/**
 * The id of the share just created.
 */
public class ShareSuccessResponse extends CommResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String id;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
