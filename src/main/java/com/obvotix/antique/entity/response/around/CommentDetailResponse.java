/*
 * Reduces a comment's detail to the id of its relic point, reached as
 * getData().getRelicPoint().getId().
 */
package com.obvotix.antique.entity.response.around;

import com.obvotix.baseProject.entity.response.common.CommResponse;

/**
 * Comment detail. Only the relic point it belongs to is read.
 */
public class CommentDetailResponse extends CommResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Null unless set, like data itself, so each step of that chain needs a check.
         */
        private RelicPointBean relicPoint;

        public RelicPointBean getRelicPoint() {
            return relicPoint;
        }

        public void setRelicPoint(RelicPointBean relicPoint) {
            this.relicPoint = relicPoint;
        }

        public static class RelicPointBean {

            /**
             * The only field kept from the relic point object.
             */
            private String id;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }
        }
    }
}
