/*
 * Carries the user's favourite relic points: a data list plus a separately stored total, on top of
 * CommResponse. Each DataBean holds a point's names, address, coordinates and three counters. It
 * also nests a cover image, a relic with its category and rank, and a favourite marker. Nested
 * objects are reached only through their parent getters, so each link (item, relic, relicCategory)
 * may be null and must be checked before going deeper. No class computes anything; values stay as
 * set.
 */
package com.obvotix.antique.entity.response.user;

import com.obvotix.baseProject.entity.response.common.CommResponse;
import java.util.List;

/**
 * My favourite relic points.
 */
public class MyCollectRelicPointResponse extends CommResponse {

    private List<DataBean> data;
    /**
     * Not derived from data, so it can differ from data.size().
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
         * Kept beside name as a second, separate string; nothing here builds one from the other.
         */
        private String complexName;
        private String address;
        /**
         * Primitive doubles default to 0.0, so a point whose coordinates were never set reads as
         * 0.0, 0.0 rather than null and cannot be told apart from a real position at 0.0.
         */
        private double latitude;
        private double longitude;
        /**
         * All three counters are ints that default to 0 when absent, and none is checked against
         * any list in this class.
         */
        private int commentCount;
        private int footprintCount;
        private int photoCount;
        private CoverBean cover;
        private RelicBean relic;
        private RelicPointFavouriteBean relicPointFavourite;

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

        public int getCommentCount() {
            return commentCount;
        }

        public void setCommentCount(int commentCount) {
            this.commentCount = commentCount;
        }

        public int getFootprintCount() {
            return footprintCount;
        }

        public void setFootprintCount(int footprintCount) {
            this.footprintCount = footprintCount;
        }

        public int getPhotoCount() {
            return photoCount;
        }

        public void setPhotoCount(int photoCount) {
            this.photoCount = photoCount;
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

        public RelicPointFavouriteBean getRelicPointFavourite() {
            return relicPointFavourite;
        }

        public void setRelicPointFavourite(RelicPointFavouriteBean relicPointFavourite) {
            this.relicPointFavourite = relicPointFavourite;
        }

        /**
         * Holds only the cover image URL; getCover returns null when no cover was set.
         */
        public static class CoverBean {

            private String url;

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }

        /**
         * The relic the point belongs to, with its category and rank as separate nested objects
         * that may each be null.
         */
        public static class RelicBean {

            private String name;
            private RelicCategoryBean relicCategory;
            private RelicRankBean relicRank;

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

            /**
             * The category carries its own id and an icon string alongside the name.
             */
            public static class RelicCategoryBean {

                private String id;
                private String name;
                private String icon;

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
            }

            /**
             * Rank exposes only a name, with no id or order value, so ranks cannot be sorted from
             * this object alone.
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

        /**
         * type is a free string; this class defines no set of allowed values.
         */
        public static class RelicPointFavouriteBean {

            private String type;

            public String getType() {
                return type;
            }

            public void setType(String type) {
                this.type = type;
            }
        }
    }
}
