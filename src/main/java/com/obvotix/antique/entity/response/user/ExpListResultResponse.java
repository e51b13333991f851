/*
 * Holds a list of name/amount pairs, each a DataBean of a string and an int, besides
 * CommResponse's fields.
 */
package com.obvotix.antique.entity.response.user;

import com.obvotix.baseProject.entity.response.common.CommResponse;
import java.util.List;

/**
 * How exp or points are earned: name is the action, value the amount.
 */
public class ExpListResultResponse extends CommResponse {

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
         * An int with no unset state, so a missing amount reads as 0, the same as an action worth
         * nothing.
         */
        private int value;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getValue() {
            return value;
        }

        public void setValue(int value) {
            this.value = value;
        }
    }
}
