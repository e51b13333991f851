/*
 * Wraps one gallery item in data. The item holds its own id, the photo (url, description, creation
 * time, favourite count, favourite state and uploader), the relic point it belongs to with its
 * coordinates, and the gallery category name. Every nested bean is a plain holder filled by
 * parsing, so each is null when its JSON key is missing, and each level needs a null check before
 * use. Counts and coordinates are primitives and read 0 when absent.
 */
package com.obvotix.antique.entity.response.home;

import com.obvotix.baseProject.entity.response.common.CommResponse;

/**
 * Detail of one gallery item. It has the same shape as an item of RelicPhotoResponse and
 * MyCollectPhotoResponse, so their JSON parses into it.
 */
public class HomePhotoDetailResponse extends CommResponse {

    /**
     * Null when the response has no data key, for example when the call failed.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Id of the gallery entry. It is read separately from photo.id, and the two keys need not
         * match.
         */
        private String id;
        /**
         * Holds the image itself and its social state; null if the JSON has no photo object.
         */
        private PhotoBean photo;
        /**
         * Names the point the photo belongs to and gives its position.
         */
        private RelicPointBean relicPoint;
        /**
         * Only its name is mapped.
         */
        private RelicPointGalleryCategoryBean relicPointGalleryCategory;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public PhotoBean getPhoto() {
            return photo;
        }

        public void setPhoto(PhotoBean photo) {
            this.photo = photo;
        }

        public RelicPointBean getRelicPoint() {
            return relicPoint;
        }

        public void setRelicPoint(RelicPointBean relicPoint) {
            this.relicPoint = relicPoint;
        }

        public RelicPointGalleryCategoryBean getRelicPointGalleryCategory() {
            return relicPointGalleryCategory;
        }

        public void setRelicPointGalleryCategory(RelicPointGalleryCategoryBean relicPointGalleryCategory) {
            this.relicPointGalleryCategory = relicPointGalleryCategory;
        }

        public static class PhotoBean {

            private String id;
            private String url;
            private String description;
            /**
             * Reads 0 when absent, in whatever unit the JSON supplies.
             */
            private long createDate;
            /**
             * Not kept in step with isFavourite here. Code that toggles the favourite must update
             * both fields itself, for example by setting the count from 4 to 5 when the flag is
             * set to true.
             */
            private int favouriteCount;
            /**
             * The field name isFavourite yields the accessors isIsFavourite and setIsFavourite.
             * Renaming the field changes the JSON key that Gson maps to it.
             */
            private boolean isFavourite;
            private UserBean user;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public long getCreateDate() {
                return createDate;
            }

            public void setCreateDate(long createDate) {
                this.createDate = createDate;
            }

            public int getFavouriteCount() {
                return favouriteCount;
            }

            public void setFavouriteCount(int favouriteCount) {
                this.favouriteCount = favouriteCount;
            }

            /**
             * Returns false both for a photo that is not a favourite and for JSON that lacks the
             * key.
             */
            public boolean isIsFavourite() {
                return isFavourite;
            }

            public void setIsFavourite(boolean isFavourite) {
                this.isFavourite = isFavourite;
            }

            public UserBean getUser() {
                return user;
            }

            public void setUser(UserBean user) {
                this.user = user;
            }

            /**
             * The uploader of the photo, with id, logo and nickname only.
             */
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
        }

        /**
         * The relic point as seen from the photo: id, name and position, without the counts found
         * in search results.
         */
        public static class RelicPointBean {

            private String id;
            private String name;
            /**
             * 0.0 when missing, which is a valid coordinate, so a missing position cannot be
             * detected from these fields alone.
             */
            private double latitude;
            private double longitude;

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
        }

        /**
         * Only the category name is mapped.
         */
        public static class RelicPointGalleryCategoryBean {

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
