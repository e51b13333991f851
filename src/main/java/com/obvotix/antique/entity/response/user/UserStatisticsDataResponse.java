/*
 * Wraps footprint, relic point and relic point photo counts in a nested DataBean next to the
 * CommResponse fields; read them through getData() and then the bean getters.
 */
package com.obvotix.antique.entity.response.user;

import com.obvotix.baseProject.entity.response.common.CommResponse;

public class UserStatisticsDataResponse extends CommResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * All three counts are int and default to 0, and getData() itself returns null until setData
     * runs.
     */
    public static class DataBean {

        private int footprintCount;
        private int relicPointCount;
        private int relicPointPhotoCount;

        public int getFootprintCount() {
            return footprintCount;
        }

        public void setFootprintCount(int footprintCount) {
            this.footprintCount = footprintCount;
        }

        public int getRelicPointPhotoCount() {
            return relicPointPhotoCount;
        }

        public void setRelicPointPhotoCount(int relicPointPhotoCount) {
            this.relicPointPhotoCount = relicPointPhotoCount;
        }

        /**
         * The accessors follow a different order from the fields, so pair each one with its field
         * by name, not position.
         */
        public int getRelicPointCount() {
            return relicPointCount;
        }

        public void setRelicPointCount(int relicPointCount) {
            this.relicPointCount = relicPointCount;
        }
    }
}
