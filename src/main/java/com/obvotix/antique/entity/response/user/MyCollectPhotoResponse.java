/*
 * Holds a page of gallery items, each a DataBean that extends MyCollectPhotoResponse2.DataBean and
 * adds a nested photo, relic point and gallery category. asFavouriteList turns the page into a
 * MyCollectPhotoResponse2: it first copies each item's photo fields and its relic point's name and
 * address into the inherited row fields, then wraps the same items in a new response with this
 * one's state, error message and total. Items are changed in place, so after the call both
 * responses share them and this page's items carry the row fields too.
 */
package com.obvotix.antique.entity.response.user;

import com.obvotix.baseProject.entity.response.common.CommResponse;
import java.util.ArrayList;
import java.util.List;

/**
 * Gallery items (my uploads, or someone's). clazz only marks on the client which screen listed the
 * item. Each item is also a MyCollectPhotoResponse2 row, so MyCollectPhotoFragment lists my uploads
 * with the rows of its favourites.
 */
public class MyCollectPhotoResponse extends CommResponse {

    /**
     * Null when never set; asFavouriteList copes with that and passes null on.
     */
    private List<DataBean> data;
    /**
     * Passed unchanged to the converted list; it is not recomputed from data.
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

    /**
     * This page as the favourite-photo list type, holding the same items, each with its row fields
     * taken from its photo and relic point.
     */
    public MyCollectPhotoResponse2 asFavouriteList() {
        // Looping over a fresh empty list when data is null skips the work without a separate
        // branch. Each element must be non-null, since item.photo is read at once; the nested
        // beans' private fields are read directly, which Java allows inside one top-level class.
        for (DataBean item : data == null ? new ArrayList<DataBean>() : data) {
            // An item without a photo keeps whatever row fields it had; nothing is cleared. With a
            // photo of url "a.jpg" and favouriteCount 3, the item gets setUrl("a.jpg") and
            // setFavouriteCount(3).
            if (item.photo != null) {
                item.setUrl(item.photo.url);
                item.setDescription(item.photo.description);
                item.setCreateDate(item.photo.createDate);
                item.setFavouriteCount(item.photo.favouriteCount);
                item.setIsFavourite(item.photo.isFavourite);
            }
            // A new RelationBean and inner relic point are built on every call, so converting
            // twice replaces the relation rather than reusing it; only name and address carry
            // over, not the point's id, coordinates or relic.
            if (item.relicPoint != null) {
                MyCollectPhotoResponse2.DataBean.RelationBean relation = new MyCollectPhotoResponse2.DataBean.RelationBean();
                relation.setRelicPoint(new MyCollectPhotoResponse2.DataBean.RelationBean.RelicPointBean());
                relation.getRelicPoint().setName(item.relicPoint.name);
                relation.getRelicPoint().setAddress(item.relicPoint.address);
                item.setRelation(relation);
            }
        }
        // A new response; only state, error message, data and total are set on it.
        MyCollectPhotoResponse2 list = new MyCollectPhotoResponse2();
        // state and errorMsg come through CommResponse's getters, so a failed page converts into a
        // list reporting the same failure.
        list.setState(getState());
        list.setErrorMsg(getErrorMsg());
        // The copy is a new list of the same item objects: adding or removing in one list leaves
        // the other alone, but edits to an item show in both. The diamond lets the copy take the
        // element type setData expects, since a List of a subclass is not a List of its parent in
        // Java generics. For example, 10 items with total 37 give a new list of those 10 items and
        // total 37.
        list.setData(data == null ? null : new ArrayList<>(data));
        list.setTotal(total);
        return list;
    }

    /**
     * Extending the row type lets each item sit in the favourite list as is; the three fields
     * below hold the data in nested form, and asFavouriteList fills the inherited row fields from
     * them.
     */
    public static class DataBean extends MyCollectPhotoResponse2.DataBean {

        private PhotoBean photo;
        private RelicPointBean relicPoint;
        /**
         * Not read by asFavouriteList; it stays only on this type.
         */
        private RelicPointGalleryCategoryBean relicPointGalleryCategory;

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
            private long createDate;
            private int favouriteCount;
            /**
             * asFavouriteList reads this field directly rather than through isIsFavourite.
             */
            private boolean isFavourite;
            private PhotoCategoryBean photoCategory;
            private UserBean user;
            /**
             * photographer and shootTime have getters but no setters, so within these classes they
             * are only read; shootTime is a string, unlike the long createDate, so the two cannot
             * be compared without parsing.
             */
            private String photographer;
            private String shootTime;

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

            public boolean isIsFavourite() {
                return isFavourite;
            }

            public void setIsFavourite(boolean isFavourite) {
                this.isFavourite = isFavourite;
            }

            public PhotoCategoryBean getPhotoCategory() {
                return photoCategory;
            }

            public void setPhotoCategory(PhotoCategoryBean photoCategory) {
                this.photoCategory = photoCategory;
            }

            public UserBean getUser() {
                return user;
            }

            public void setUser(UserBean user) {
                this.user = user;
            }

            public String getPhotographer() {
                return photographer;
            }

            public String getShootTime() {
                return shootTime;
            }

            public static class PhotoCategoryBean {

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

            public static class UserBean {

                /**
                 * Has a getter but no setter, unlike logo and nickname.
                 */
                private String id;
                private String logo;
                private String nickname;

                public String getId() {
                    return id;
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

        public static class RelicPointBean {

            private String id;
            private String name;
            private String complexName;
            /**
             * name and address are the only fields asFavouriteList copies into the row's relation.
             */
            private String address;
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

            public RelicBean getRelic() {
                return relic;
            }

            public void setRelic(RelicBean relic) {
                this.relic = relic;
            }

            public static class RelicBean {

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
         * Only a name; kept on the item and not copied by asFavouriteList.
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
