/*
 * Holds one user record (id, logo, nickname) as the data of a response that inherits its common
 * fields from CommResponse.
 */
package com.obvotix.antique.entity.response.antique;

import com.obvotix.baseProject.entity.response.common.CommResponse;

/**
 * The manager of one area. data is a single object.
 */
public class CreateResponse extends CommResponse {

    /**
     * A single object, not a list; it stays null unless set.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Same three fields as OperationTeamResponse.DataBean and RelicPointDetailResponse's
     * CreateUserBean, but a separate type.
     */
    public static class DataBean {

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
