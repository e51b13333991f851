/*
 * Holds one page of relics in data plus a total count, with the common response fields from
 * CommResponse. Each DataBean names a relic and nests its category and rank as objects that carry
 * only a name. Showing either one therefore needs a null check on the nested bean first. choose is
 * a primitive flag that reads false after parsing.
 */
package com.obvotix.antique.entity.response.home;

import com.obvotix.baseProject.entity.response.common.CommResponse;
import java.util.List;

/**
 * Relic list (lite). choose only marks the chosen item on the client.
 */
public class ChooseRelicResponse extends CommResponse {

    private List<DataBean> data;
    /**
     * total is read from its own JSON key and is not derived from data. It is 0 when the key is
     * missing, even if data holds items.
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
         * Null when the relic has no category in the JSON; its name is reached through this bean.
         */
        private RelicCategoryBean relicCategory;
        private RelicRankBean relicRank;
        /**
         * Nothing here keeps choose unique; marking one item does not clear the others.
         */
        private boolean choose;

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

        public RelicCategoryBean getRelicCategory() {
            return relicCategory;
        }

        public void setRelicCategory(RelicCategoryBean relicCategory) {
            this.relicCategory = relicCategory;
        }

        public RelicRankBean getRelicRank() {
            return relicRank;
        }

        public void setRelicRank(RelicRankBean relicRank) {
            this.relicRank = relicRank;
        }

        public boolean isChoose() {
            return choose;
        }

        public void setChoose(boolean choose) {
            this.choose = choose;
        }

        /**
         * Maps only the name of the category object.
         */
        public static class RelicCategoryBean {

            private String name;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }

        /**
         * Maps only the name of the rank object; the category and rank can each be null
         * independently.
         */
        public static class RelicRankBean {

            private String name;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
