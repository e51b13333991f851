/*
 * Holds one page of news items on top of the common fields inherited from CommResponse. data
 * carries the items in the order they were set, and total is a separate count; the two may differ,
 * and nothing here ties them together. Each DataBean nests a CreateUserBean for its author, read
 * through getCreateUser.
 */
package com.obvotix.antique.entity.response.home;

import com.obvotix.baseProject.entity.response.common.CommResponse;
import java.util.List;

/**
 * Latest news list.
 */
public class NewResponse extends CommResponse {

    /**
     * Null until set, which is a different state from an empty list, so callers must handle both.
     */
    private List<DataBean> data;
    /**
     * Stays 0 when never set, which looks the same as a real count of zero.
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
        private String title;
        private String coverImage;
        /**
         * Raw long timestamp; no unit or time zone is applied here, and it stays 0 when unset.
         */
        private long createDate;
        /**
         * Null when no author is set, so getCreateUser().getNickname() needs a null check first.
         */
        private CreateUserBean createUser;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getCoverImage() {
            return coverImage;
        }

        public void setCoverImage(String coverImage) {
            this.coverImage = coverImage;
        }

        public long getCreateDate() {
            return createDate;
        }

        public void setCreateDate(long createDate) {
            this.createDate = createDate;
        }

        public CreateUserBean getCreateUser() {
            return createUser;
        }

        public void setCreateUser(CreateUserBean createUser) {
            this.createUser = createUser;
        }

        public static class CreateUserBean {

            private String id;
            private String nickname;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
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
