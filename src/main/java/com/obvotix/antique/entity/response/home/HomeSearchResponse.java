/*
 * Holds one page of relic point search results with a total count. Each DataBean carries a point's
 * name, address, images, coordinates and its counts of comments, photos and footprints. It also
 * nests a relic with its category (name and icon) and rank (name). distancePoint stays null after
 * parsing unless the caller sets it. A list shown before that has no distance text.
 */
package com.obvotix.antique.entity.response.home;

import com.obvotix.baseProject.entity.response.common.CommResponse;
import java.util.List;

/**
 * Relic point search results. distancePoint is a distance text computed on the client.
 */
public class HomeSearchResponse extends CommResponse {

    private List<DataBean> data;
    /**
     * Read from its own key, not from data.size(); for example, data may hold 10 items while total
     * reads 57.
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
        private String address;
        /**
         * A separate image key from coverImage and cover; any of them may be null on its own.
         */
        private String logo;
        /**
         * coverImage and cover.url are separate keys, and either may be present without the other.
         * Code that shows a cover must choose which to read and handle both being null.
         */
        private String coverImage;
        /**
         * Latitude and longitude are doubles that read 0.0 when absent. A distance computed from
         * such a point is measured from 0,0 rather than from the real site.
         */
        private double latitude;
        private double longitude;
        /**
         * The three counts are primitive ints that read 0 when absent, so a zero does not tell an
         * empty point from a missing field.
         */
        private int commentCount;
        private int photoCount;
        private int relicPointFootprintCount;
        /**
         * A plain String rather than a number, so sorting results by distance has to use the
         * coordinates, not this text.
         */
        private String distancePoint;
        /**
         * Only url is mapped; null when the JSON has no cover object.
         */
        private CoverBean cover;
        /**
         * The relic the point belongs to; its category and rank beans can each be null
         * independently.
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

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getCoverImage() {
            return coverImage;
        }

        public void setCoverImage(String coverImage) {
            this.coverImage = coverImage;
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

        public int getPhotoCount() {
            return photoCount;
        }

        public void setPhotoCount(int photoCount) {
            this.photoCount = photoCount;
        }

        public int getRelicPointFootprintCount() {
            return relicPointFootprintCount;
        }

        public void setRelicPointFootprintCount(int relicPointFootprintCount) {
            this.relicPointFootprintCount = relicPointFootprintCount;
        }

        public String getDistancePoint() {
            return distancePoint;
        }

        public void setDistancePoint(String distancePoint) {
            this.distancePoint = distancePoint;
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

            private String id;
            private String name;
            /**
             * Null when the JSON has no category; the name and icon are reached through it.
             */
            private RelicCategoryBean relicCategory;
            private RelicRankBean relicRank;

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

            /**
             * Maps name and icon; icon exists only on this bean, not on the rank.
             */
            public static class RelicCategoryBean {

                private String name;
                /**
                 * Read as a plain string; nothing here checks whether it is a url or a key.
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

            /**
             * Carries only the rank name.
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
}
