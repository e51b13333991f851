/*
 * Holds a list of name/value pairs in data, each a DataBean of two strings, besides CommResponse's
 * fields.
 */
package com.obvotix.antique.entity.response.user;

import com.obvotix.baseProject.entity.response.common.CommResponse;
import java.util.List;

/**
 * EntType enum values. Only stored as a whole in SettingPre.
 */
public class EntTypeResponse extends CommResponse {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String name;
        /**
         * A string even when it looks numeric, so compare it with equals; duplicate or empty
         * values are not rejected here.
         */
        private String value;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
