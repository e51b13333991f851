/*
 * Carries the relic ranks on top of CommResponse; each rank has an id, a name and a color string,
 * plus a selection flag.
 */
package com.obvotix.antique.entity.response.antique;

import com.obvotix.baseProject.entity.response.common.CommResponse;
import java.util.List;

/**
 * Relic rank list. The leading "全部" item is built on the client.
 */
public class RankResponse extends CommResponse {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String id;
        private String name;
        private String color;
        private boolean select;

        /**
         * Leaves every field null or false.
         */
        public DataBean() {
        }

        /**
         * Builds an item with only a name and selection. Example: new DataBean("全部", true) yields
         * a selected entry whose id and color are null, so code reading those fields must allow
         * for it.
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

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
