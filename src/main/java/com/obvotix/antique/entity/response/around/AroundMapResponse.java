package com.obvotix.antique.entity.response.around;

import com.obvotix.baseProject.entity.response.common.CommResponse;
import java.util.List;

/**
 * Nearby relic points, as read by the old map screen.
 */
public class AroundMapResponse extends CommResponse {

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
        private double latitude;
        private double longitude;
        private RelicBean relic;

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

        public double getLatitude() {
            return latitude;
        }

        public void setLatitude(double latitude) {
            this.latitude = latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        public void setLongitude(double longitude) {
            this.longitude = longitude;
        }

        public RelicBean getRelic() {
            return relic;
        }

        public void setRelic(RelicBean relic) {
            this.relic = relic;
        }

        public static class RelicBean {

            private RelicCategoryBean relicCategory;
            private RelicRankBean relicRank;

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

            public static class RelicCategoryBean {

                private String name;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }
            }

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
}
