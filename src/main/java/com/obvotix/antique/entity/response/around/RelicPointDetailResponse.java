/*
 * Describes one relic point, or one find, in full. The class declares no fields of its own and
 * only adds DataBean, which the inherited data field and getData use as their type, so every value
 * is read through getData(). DataBean holds text, coordinates and counters, plus nested beans for
 * area, ent, cover, the creating and discovering users, the listed relic with its category and
 * rank, and the favourite record. Primitives start as 0, 0.0 or false and strings, lists and
 * nested beans as null until set, so a chain such as getRelic().getRelicRank().getName() needs a
 * check at each level.
 */
package com.obvotix.antique.entity.response.around;

import java.util.List;

/**
 * Relic point detail, also used for a find's detail (a find fills title, alias, era and
 * discoverUser). data is declared in the superclass AroundMapDetailResponse.
 */
public class RelicPointDetailResponse extends AroundMapDetailResponse {

    /**
     * One bean serves both kinds of record; fields a record does not fill stay null or zero, so
     * any screen showing either kind must tolerate gaps in the other kind's fields.
     */
    public static class DataBean {

        private String id;
        private String name;
        private String title;
        private String alias;
        private String era;
        private String address;
        /**
         * coverImage and cover.url are separate fields filled independently; code picking a cover
         * image decides which one to read and must handle either being null.
         */
        private String coverImage;
        private String description;
        private String information;
        private String openInformation;
        /**
         * Doubles, so an unset coordinate reads as 0.0 and looks like a real position at zero.
         */
        private double latitude;
        private double longitude;
        /**
         * Reads 0 when unset rather than null.
         */
        private long createDate;
        /**
         * Each counter is a separate int taken from the response; none is recomputed from the
         * lists here, so commentCount and photoCount need not match any list length.
         */
        private int commentCount;
        private int photoCount;
        private int relicPointFootprintCount;
        /**
         * favouriteCount, favouriteAlreadyCount and favouriteWantCount are independent; nothing
         * here makes the first the sum of the other two.
         */
        private int favouriteCount;
        private int favouriteAlreadyCount;
        private int favouriteWantCount;
        /**
         * Kept apart from relicPointFootprintCount; no check here that it stays within that count.
         */
        private int siteRelicPointFootprintCount;
        /**
         * Plain url strings, unlike the object-based photo lists elsewhere; its size is not tied
         * to photoCount.
         */
        private List<String> photoUrlList;
        /**
         * Its getters are isFavourite() and isIsFavourite(), which return the same value;
         * setIsFavourite is its only setter.
         */
        private boolean isFavourite;
        /**
         * area, ent and cover each hold a small nested bean rather than a bare id or url, so each
         * adds one more level that can be null.
         */
        private AreaBean area;
        private EntBean ent;
        private CoverBean cover;
        /**
         * createUser and discoverUser share the CreateUserBean type but are set independently;
         * either may be null.
         */
        private CreateUserBean createUser;
        private CreateUserBean discoverUser;
        private RelicBean relic;
        /**
         * Separate from isFavourite; nothing here keeps the two consistent, so a reader comparing
         * them must allow a mismatch.
         */
        private RelicPointFavouriteBean relicPointFavourite;

        public boolean isFavourite() {
            return isFavourite;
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

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getAlias() {
            return alias;
        }

        public void setAlias(String alias) {
            this.alias = alias;
        }

        public String getEra() {
            return era;
        }

        public void setEra(String era) {
            this.era = era;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getCoverImage() {
            return coverImage;
        }

        public void setCoverImage(String coverImage) {
            this.coverImage = coverImage;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getInformation() {
            return information;
        }

        public void setInformation(String information) {
            this.information = information;
        }

        public String getOpenInformation() {
            return openInformation;
        }

        public void setOpenInformation(String openInformation) {
            this.openInformation = openInformation;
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

        public long getCreateDate() {
            return createDate;
        }

        public void setCreateDate(long createDate) {
            this.createDate = createDate;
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

        public int getFavouriteCount() {
            return favouriteCount;
        }

        public void setFavouriteCount(int favouriteCount) {
            this.favouriteCount = favouriteCount;
        }

        public int getFavouriteAlreadyCount() {
            return favouriteAlreadyCount;
        }

        public void setFavouriteAlreadyCount(int favouriteAlreadyCount) {
            this.favouriteAlreadyCount = favouriteAlreadyCount;
        }

        public int getFavouriteWantCount() {
            return favouriteWantCount;
        }

        public void setFavouriteWantCount(int favouriteWantCount) {
            this.favouriteWantCount = favouriteWantCount;
        }

        public int getSiteRelicPointFootprintCount() {
            return siteRelicPointFootprintCount;
        }

        public void setSiteRelicPointFootprintCount(int siteRelicPointFootprintCount) {
            this.siteRelicPointFootprintCount = siteRelicPointFootprintCount;
        }

        public List<String> getPhotoUrlList() {
            return photoUrlList;
        }

        public void setPhotoUrlList(List<String> photoUrlList) {
            this.photoUrlList = photoUrlList;
        }

        public boolean isIsFavourite() {
            return isFavourite;
        }

        /**
         * Changing the flag leaves favouriteCount and relicPointFavourite untouched, so a screen
         * toggling it updates those itself when it shows them.
         */
        public void setIsFavourite(boolean isFavourite) {
            this.isFavourite = isFavourite;
        }

        public AreaBean getArea() {
            return area;
        }

        public void setArea(AreaBean area) {
            this.area = area;
        }

        public EntBean getEnt() {
            return ent;
        }

        public void setEnt(EntBean ent) {
            this.ent = ent;
        }

        public CoverBean getCover() {
            return cover;
        }

        public void setCover(CoverBean cover) {
            this.cover = cover;
        }

        public CreateUserBean getCreateUser() {
            return createUser;
        }

        public void setCreateUser(CreateUserBean createUser) {
            this.createUser = createUser;
        }

        public CreateUserBean getDiscoverUser() {
            return discoverUser;
        }

        public void setDiscoverUser(CreateUserBean discoverUser) {
            this.discoverUser = discoverUser;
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
         * Only the area's id and name are kept.
         */
        public static class AreaBean {

            private String id;
            private String name;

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
        }

        /**
         * Only the ent id is kept.
         */
        public static class EntBean {

            private String id;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }
        }

        /**
         * Holds just the cover url; coverImage is the other cover field.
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
         * Same three fields as CreateResponse.DataBean and OperationTeamResponse.DataBean, yet a
         * distinct type, so values move between them only by copying.
         */
        public static class CreateUserBean {

            private String id;
            private String logo;
            private String nickname;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getLogo() {
                return logo;
            }

            public void setLogo(String logo) {
                this.logo = logo;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }
        }

        /**
         * The listed relic behind this point; batch is a free string, and relicCategory and
         * relicRank stay null unless set.
         */
        public static class RelicBean {

            private String id;
            private String name;
            private String batch;
            private String description;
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

            public String getBatch() {
                return batch;
            }

            public void setBatch(String batch) {
                this.batch = batch;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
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
             * Mirrors TypeResponse.DataBean without select. To find this category in that list,
             * compare ids with a null-tolerant check, because the client-built leading item there
             * has a null id.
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
             * Holds only a name, while RankResponse.DataBean also has id and color, so matching
             * this rank against that list has to go by name.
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
         * type is "want" or "already".
         */
        public static class RelicPointFavouriteBean {

            /**
             * A plain string with no check against the two values, so any other or null value
             * passes through unchanged.
             */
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
