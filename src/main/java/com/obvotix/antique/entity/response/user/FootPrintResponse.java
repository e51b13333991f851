/*
 * Holds a page of footprint entries and a total count. Each DataBean records what was done, when
 * and where, with its own latitude and longitude, plus nested beans for its photos, the user who
 * left it and the relic point it belongs to. The relic point nests its area, an ent id and the
 * relic's category and rank. All members only store values, so any nested bean or list can be null
 * and numeric fields default to 0.
 */
package com.obvotix.antique.entity.response.user;

import com.obvotix.baseProject.entity.response.common.CommResponse;
import java.util.List;

/**
 * Footprint list. Its DataBean is also the data of a footprint detail.
 */
public class FootPrintResponse extends CommResponse {

    private List<DataBean> data;
    /**
     * Stored as given, not computed from data's size.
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
        /**
         * A raw string with no check against a fixed set of values.
         */
        private String type;
        private String description;
        /**
         * actionDate and createDate are set independently; nothing here orders or compares them.
         */
        private long actionDate;
        private long createDate;
        /**
         * The footprint's own position, kept apart from relicPoint's latitude and longitude, so
         * the two can differ. An unset coordinate reads as 0.0, which is also a real place, so 0.0
         * alone does not prove a value was missing.
         */
        private double latitude;
        private double longitude;
        /**
         * Each element wraps one url; null and an empty list both mean there is nothing to show.
         */
        private List<PhotoListBean> photoList;
        /**
         * Only the id, logo and nickname of the user are carried.
         */
        private UserBean user;
        /**
         * A trimmed relic point holding just the fields of RelicPointBean; other details of the
         * point are not in this response.
         */
        private RelicPointBean relicPoint;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public long getActionDate() {
            return actionDate;
        }

        public void setActionDate(long actionDate) {
            this.actionDate = actionDate;
        }

        public long getCreateDate() {
            return createDate;
        }

        public void setCreateDate(long createDate) {
            this.createDate = createDate;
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

        public List<PhotoListBean> getPhotoList() {
            return photoList;
        }

        public void setPhotoList(List<PhotoListBean> photoList) {
            this.photoList = photoList;
        }

        public UserBean getUser() {
            return user;
        }

        public void setUser(UserBean user) {
            this.user = user;
        }

        public RelicPointBean getRelicPoint() {
            return relicPoint;
        }

        public void setRelicPoint(RelicPointBean relicPoint) {
            this.relicPoint = relicPoint;
        }

        /**
         * Wraps a single url in a bean instead of using plain strings as MyClueDerailResponse's
         * photoUrlList does, so code reading photos unwraps each element with getUrl.
         */
        public static class PhotoListBean {

            private String url;

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }

        public static class UserBean {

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

        public static class RelicPointBean {

            private String id;
            private String name;
            /**
             * Kept beside name as a separate string; neither is built from the other here.
             */
            private String complexName;
            private double latitude;
            private double longitude;
            /**
             * area, ent and relic may each be null, so a chain such as
             * getRelic().getRelicCategory().getName() needs a check at each step; for example, a
             * point with no relic fails at getRelicCategory if unchecked.
             */
            private AreaBean area;
            private EntBean ent;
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

            public RelicBean getRelic() {
                return relic;
            }

            public void setRelic(RelicBean relic) {
                this.relic = relic;
            }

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
             * Carries only an id; nothing else about it is in this response.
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
             * Holds none of the relic's own fields, only its category, with name and icon, and its
             * rank, with a name.
             */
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
                    /**
                     * A plain string; turning it into an image is not done here.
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
}
