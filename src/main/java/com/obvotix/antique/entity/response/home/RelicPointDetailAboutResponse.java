/*
 * Carries a page of related relic points, each with name, address and coordinates, a cover image,
 * and the relic's category and rank. data lists the points, and total is a separate count that may
 * not match the list length. Display fields are reached through getCover().getUrl(),
 * getRelic().getRelicCategory().getIcon() and getRelic().getRelicRank().getName(), and any of
 * these nested objects can be null. The nested types only store and return values.
 */
package com.obvotix.antique.entity.response.home;

import com.obvotix.baseProject.entity.response.common.CommResponse;
import java.util.List;

/**
 * Related relic points.
 */
public class RelicPointDetailAboutResponse extends CommResponse {

    /**
     * Null until set, which is distinct from an empty list.
     */
    private List<DataBean> data;
    /**
     * Stays 0 if absent, whatever the list holds.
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
         * Stored as its own string next to name; the class does not build one from the other.
         */
        private String complexName;
        private String address;
        /**
         * Latitude and longitude default to 0.0 when absent, the same as a real coordinate, so a
         * missing position cannot be detected from these values alone.
         */
        private double latitude;
        private double longitude;
        /**
         * Wraps only a url and is null when the point has no cover set.
         */
        private CoverBean cover;
        /**
         * Null when unset, and relicCategory and relicRank below it can each be null on their own.
         */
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

        public String getComplexName() {
            return complexName;
        }

        public void setComplexName(String complexName) {
            this.complexName = complexName;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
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

        public CoverBean getCover() {
            return cover;
        }

        public void setCover(CoverBean cover) {
            this.cover = cover;
        }

        public RelicBean getRelic() {
            return relic;
        }

        public void setRelic(RelicBean relic) {
            this.relic = relic;
        }

        public static class CoverBean {

            private String url;

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }

        public static class RelicBean {

            /**
             * The relic's own id, kept separately from the point id above.
             */
            private String id;
            private RelicCategoryBean relicCategory;
            private RelicRankBean relicRank;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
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

            public static class RelicCategoryBean {

                private String name;
                /**
                 * Icon string stored as given; no path or URL is formed from it here.
                 */
                private String icon;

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
