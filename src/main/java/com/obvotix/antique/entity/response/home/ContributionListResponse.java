/*
 * Holds the ranking list in data; each entry pairs a user (id, logo, nickname) with an integer
 * value. Entries keep the order of the JSON array, because nothing here sorts them.
 */
package com.obvotix.antique.entity.response.home;

import com.obvotix.baseProject.entity.response.common.CommResponse;
import java.util.List;

/**
 * User contribution ranking.
 */
public class ContributionListResponse extends CommResponse {

    /**
     * Null when the JSON has no data key, since the list is not initialised.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private UserBean user;
        /**
         * Primitive int, so a missing value reads as 0.
         */
        private int value;

        public UserBean getUser() {
            return user;
        }

        public void setUser(UserBean user) {
            this.user = user;
        }

        public int getValue() {
            return value;
        }

        public void setValue(int value) {
            this.value = value;
        }

        /**
         * Has the same three fields as the user in HomeDynamicResponse but is a separate class, so
         * an instance of one cannot be passed where the other is expected.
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
}
