/*
 * Holds a list of member records, each with an id, a logo and a nickname, on top of CommResponse;
 * data is null unless set and may be empty.
 */
package com.obvotix.antique.entity.response.around;

import com.obvotix.baseProject.entity.response.common.CommResponse;
import java.util.List;

/**
 * The maintenance team list of one area.
 */
public class OperationTeamResponse extends CommResponse {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Same fields as CreateResponse.DataBean but a distinct type, so records move between the two
     * only by copying field by field.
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
