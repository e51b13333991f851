/*
 * Holds a list of name/value pairs in data, with the common response fields inherited from
 * CommResponse. field and value are both Strings, so any numeric or boolean setting must be parsed
 * by the caller.
 */
package com.obvotix.antique.entity.response.common;

import com.obvotix.baseProject.entity.response.common.CommResponse;
import java.util.List;

/**
 * A settings list: each item is a setting name (field) and its value.
 */
public class VersionResponse extends CommResponse {

    /**
     * Null when the JSON has no data key, because nothing initialises the list.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String field;
        private String value;

        public String getField() {
            return field;
        }

        public void setField(String field) {
            this.field = field;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
