/*
 * Carries relic categories and their total on top of CommResponse; each category has an id, a name
 * and an icon string, plus a selection flag.
 */
package com.obvotix.antique.entity.response.antique;

import com.obvotix.baseProject.entity.response.common.CommResponse;
import java.util.List;

/**
 * Relic category list. The leading "全部" item is built on the client.
 */
public class TypeResponse extends CommResponse {

    private List<DataBean> data;
    /**
     * Taken as reported and never recomputed from data, so adding the client-built leading item to
     * data does not change it.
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
        private String icon;
        private boolean select;

        public DataBean() {
        }

        /**
         * Sets only name and select. Example: new DataBean("全部", true) is selected with a null id
         * and a null icon, so icon loading or id filtering must allow for that item.
         */
        public DataBean(String name, boolean select) {
            this.name = name;
            this.select = select;
        }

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

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
