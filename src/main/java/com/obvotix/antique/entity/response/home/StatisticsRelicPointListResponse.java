/*
 * Models one ranking list whose items come in two shapes, both held in the same DataBean: flat
 * fields id, logo, nickName and exp, or a nested target plus value. Which set of fields is filled
 * depends on the ranking. The unused fields stay at their defaults: null for the strings and
 * target, 0 for the ints.
 */
package com.obvotix.antique.entity.response.home;

import com.obvotix.baseProject.entity.response.common.CommResponse;
import java.util.List;

/**
 * A ranking list. Items of the exp ranking are flat (id, logo, nickName, exp), those of the other
 * rankings are target plus value; the screens turn both into target plus value.
 */
public class StatisticsRelicPointListResponse extends CommResponse {

    /**
     * Null until set, which is distinct from an empty ranking.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * Null for flat exp items, so callers must check it before reading target fields.
         */
        private TargetBean target;
        /**
         * 0 for flat items, where exp holds the score instead; a real value of 0 looks the same.
         */
        private int value;
        private int exp;
        private String id;
        private String logo;
        /**
         * Spelled nickName here but nickname in TargetBean, so code reading each shape must use
         * that shape's getter.
         */
        private String nickName;

        public TargetBean getTarget() {
            return target;
        }

        public void setTarget(TargetBean target) {
            this.target = target;
        }

        public int getValue() {
            return value;
        }

        public void setValue(int value) {
            this.value = value;
        }

        public int getExp() {
            return exp;
        }

        public void setExp(int exp) {
            this.exp = exp;
        }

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

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public static class TargetBean {

            private String id;
            private String logo;
            private String nickname;
            /**
             * Stored as a string next to the target's own id, with no link made between the two
             * here.
             */
            private String relicPointId;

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

            public String getRelicPointId() {
                return relicPointId;
            }

            public void setRelicPointId(String relicPointId) {
                this.relicPointId = relicPointId;
            }
        }
    }
}
