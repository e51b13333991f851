/*
 * Holds a user profile as one DataBean, not a list, on top of CommResponse. The bean keeps
 * identity, contact and display strings, two integer scores and a daily sign-in flag, each only
 * stored and returned.
 */
package com.obvotix.antique.entity.response.user;

import com.obvotix.baseProject.entity.response.common.CommResponse;

/**
 * User profile.
 */
public class UserInfoResponse extends CommResponse {

    /**
     * A single object that is null when the reply carried no profile, so check it before reading
     * any field.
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
         * String fields stay null when absent; nothing here substitutes an empty string or a
         * default name.
         */
        private String id;
        private String username;
        private String nickname;
        private String realName;
        /**
         * Kept as a raw string; this class maps it to no enum or fixed set.
         */
        private String genderType;
        private String description;
        /**
         * Stored as a string only; no URL or path check is done.
         */
        private String logo;
        private String phone;
        private String email;
        private String title;
        /**
         * exp and point are plain ints that default to 0, so an absent value reads as zero.
         */
        private int exp;
        private int point;
        private boolean isTodaySignedIn;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getRealName() {
            return realName;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }

        public String getGenderType() {
            return genderType;
        }

        public void setGenderType(String genderType) {
            this.genderType = genderType;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getExp() {
            return exp;
        }

        public void setExp(int exp) {
            this.exp = exp;
        }

        public int getPoint() {
            return point;
        }

        public void setPoint(int point) {
            this.point = point;
        }

        /**
         * The accessor name doubles the is prefix because the field itself starts with is; the
         * flag defaults to false when absent.
         */
        public boolean isIsTodaySignedIn() {
            return isTodaySignedIn;
        }

        public void setIsTodaySignedIn(boolean isTodaySignedIn) {
            this.isTodaySignedIn = isTodaySignedIn;
        }
    }
}
