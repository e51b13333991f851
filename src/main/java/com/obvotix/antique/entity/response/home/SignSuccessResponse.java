/*
 * Returns the outcome of a sign-in answer: whether it was right, the points and experience
 * granted, the sign-in record id, and the correct answer as a relic point with its area name and
 * category icon. Reading the icon takes getAnswer().getRelic().getRelicCategory().getIcon(), and a
 * null is possible at each step. The class only stores values and does not check that result
 * agrees with the reward amounts.
 */
package com.obvotix.antique.entity.response.home;

import com.obvotix.baseProject.entity.response.common.CommResponse;

/**
 * Result of a sign-in answer.
 */
public class SignSuccessResponse extends CommResponse {

    /**
     * Null until set; every field below is reached through it.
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
         * Defaults to false, so a response missing this field reads the same as a wrong answer.
         */
        private boolean result;
        /**
         * This and receiveExp both default to 0 when absent, the same as no reward.
         */
        private int receivePoint;
        private int receiveExp;
        /**
         * Null until set.
         */
        private String signInId;
        /**
         * Null when no answer is included, so the nested area and icon reads must check it first.
         */
        private AnswerBean answer;

        public boolean isResult() {
            return result;
        }

        public void setResult(boolean result) {
            this.result = result;
        }

        public int getReceivePoint() {
            return receivePoint;
        }

        public void setReceivePoint(int receivePoint) {
            this.receivePoint = receivePoint;
        }

        public int getReceiveExp() {
            return receiveExp;
        }

        public void setReceiveExp(int receiveExp) {
            this.receiveExp = receiveExp;
        }

        public String getSignInId() {
            return signInId;
        }

        public void setSignInId(String signInId) {
            this.signInId = signInId;
        }

        public AnswerBean getAnswer() {
            return answer;
        }

        public void setAnswer(AnswerBean answer) {
            this.answer = answer;
        }

        public static class AnswerBean {

            private String id;
            private String complexName;
            /**
             * Carries only the area name, and is null when no area is set.
             */
            private AreaBean area;
            private RelicBean relic;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getComplexName() {
                return complexName;
            }

            public void setComplexName(String complexName) {
                this.complexName = complexName;
            }

            public AreaBean getArea() {
                return area;
            }

            public void setArea(AreaBean area) {
                this.area = area;
            }

            public RelicBean getRelic() {
                return relic;
            }

            public void setRelic(RelicBean relic) {
                this.relic = relic;
            }

            public static class AreaBean {

                private String name;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }
            }

            public static class RelicBean {

                /**
                 * Only the category is kept; this relic carries no id or name of its own.
                 */
                private RelicCategoryBean relicCategory;

                public RelicCategoryBean getRelicCategory() {
                    return relicCategory;
                }

                public void setRelicCategory(RelicCategoryBean relicCategory) {
                    this.relicCategory = relicCategory;
                }

                public static class RelicCategoryBean {

                    private String icon;

                    public String getIcon() {
                        return icon;
                    }

                    public void setIcon(String icon) {
                        this.icon = icon;
                    }
                }
            }
        }
    }
}
