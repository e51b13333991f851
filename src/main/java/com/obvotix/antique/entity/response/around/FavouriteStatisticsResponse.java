/*
 * Carries three integer counts in a nested data holder next to the fields inherited from
 * CommResponse, read through getData() and then the DataBean getters.
 */
package com.obvotix.antique.entity.response.around;

import com.obvotix.baseProject.entity.response.common.CommResponse;

public class FavouriteStatisticsResponse extends CommResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Plain holder of relicPointsCount, alreadyCount and wantCount; an int field never set stays
     * 0, so a missing count reads as zero rather than null.
     */
    public static class DataBean {

        private int relicPointsCount;
        private int alreadyCount;
        private int wantCount;

        public int getRelicPointsCount() {
            return relicPointsCount;
        }

        public void setRelicPointsCount(int relicPointsCount) {
            this.relicPointsCount = relicPointsCount;
        }

        public int getAlreadyCount() {
            return alreadyCount;
        }

        public void setAlreadyCount(int alreadyCount) {
            this.alreadyCount = alreadyCount;
        }

        public int getWantCount() {
            return wantCount;
        }

        public void setWantCount(int wantCount) {
            this.wantCount = wantCount;
        }
    }
}
