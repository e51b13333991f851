/*
 * Holds a page of blacklist entries and a total count. Each DataBean pairs its own id and type
 * with a nested RelationBean of the other user's id, logo and nickname; all members only store
 * values.
 */
package com.obvotix.antique.entity.response.user;

import com.obvotix.baseProject.entity.response.common.CommResponse;
import java.util.List;

/**
 * My blacklist. relation is the blocked user.
 */
public class BlackListResponse extends CommResponse {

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

        /**
         * The entry's own id, separate from the id inside relation.
         */
        private String id;
        /**
         * A raw string with no check against any set of allowed values.
         */
        private String type;
        /**
         * May be null, so check it before reaching the nested user fields.
         */
        private RelationBean relation;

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

        public RelationBean getRelation() {
            return relation;
        }

        public void setRelation(RelationBean relation) {
            this.relation = relation;
        }

        public static class RelationBean {

            private String id;
            private String logo;
            /**
             * Logo and nickname are plain strings for display; nothing here supplies a default
             * when they are null.
             */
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
