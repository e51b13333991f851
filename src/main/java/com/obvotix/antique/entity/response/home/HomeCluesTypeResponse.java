/*
 * Holds a list of clue categories with a total count. Each DataBean has an id and a name from the
 * JSON, plus a select flag that reads false after parsing.
 */
package com.obvotix.antique.entity.response.home;

import com.obvotix.baseProject.entity.response.common.CommResponse;
import java.util.List;

/**
 * Clue category list.
 */
public class HomeCluesTypeResponse extends CommResponse {

    private List<DataBean> data;
    /**
     * Read from its own key and not derived from data; 0 when missing.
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
        private String name;
        /**
         * A screen can set this to highlight one category; nothing here clears it on the other
         * items.
         */
        private boolean select;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
