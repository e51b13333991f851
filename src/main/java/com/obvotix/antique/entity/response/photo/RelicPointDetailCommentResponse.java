/*
 * Carries a page of comments on a relic point, each with its text, a creation time, and the
 * commenting user's id, logo and nickname. data holds the comments in the order they were set.
 * total is a separate count that may not match the list size.
 */
package com.obvotix.antique.entity.response.photo;

import com.obvotix.baseProject.entity.response.common.CommResponse;
import java.util.List;

/**
 * Relic point comments.
 */
public class RelicPointDetailCommentResponse extends CommResponse {

    /**
     * Null until set, which is distinct from an empty list, so both cases must be handled.
     */
    private List<DataBean> data;
    /**
     * Stays 0 when absent, whatever the list holds.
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

        private String content;
        /**
         * Raw long timestamp, 0 when absent; no unit is applied here.
         */
        private long createDate;
        /**
         * Null when the author is missing, so getUser().getNickname() needs a check first.
         */
        private UserBean user;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public long getCreateDate() {
            return createDate;
        }

        public void setCreateDate(long createDate) {
            this.createDate = createDate;
        }

        public UserBean getUser() {
            return user;
        }

        public void setUser(UserBean user) {
            this.user = user;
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
    }
}
