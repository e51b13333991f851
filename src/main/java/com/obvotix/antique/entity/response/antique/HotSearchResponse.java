/*
 * Carries one page of hot-search items and a total count on top of CommResponse; each item pairs a
 * keyword with a type string.
 */
package com.obvotix.antique.entity.response.antique;

import com.obvotix.baseProject.entity.response.common.CommResponse;
import java.util.List;

/**
 * Paged list of hot searches. select only marks the chosen item on the client.
 */
public class HotSearchResponse extends CommResponse {

    private List<DataBean> data;
    /**
     * Reported next to data, which holds only the items of this page.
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

        private String keyword;
        private String type;
        /**
         * A plain flag that starts false; setting it on one item leaves the others unchanged, so
         * nothing here keeps a single selection.
         */
        private boolean select;

        public String getKeyword() {
            return keyword;
        }

        public void setKeyword(String keyword) {
            this.keyword = keyword;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
