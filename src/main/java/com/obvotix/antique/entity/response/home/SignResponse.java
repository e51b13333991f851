/*
 * Carries one sign-in question and the relic points offered as answers, each with an id, a display
 * name and a select flag. setSelect writes the flag on each option separately, and nothing here
 * limits the marking to one option at a time.
 */
package com.obvotix.antique.entity.response.home;

import com.obvotix.baseProject.entity.response.common.CommResponse;
import java.util.List;

/**
 * Today's sign-in question: question is an image URL and optionList the relic points to choose
 * from.
 */
public class SignResponse extends CommResponse {

    /**
     * Null until set, for example when the response carries no question.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private String question;
        /**
         * Null when absent, which is distinct from an empty list of options.
         */
        private List<OptionListBean> optionList;

        public String getQuestion() {
            return question;
        }

        public void setQuestion(String question) {
            this.question = question;
        }

        public List<OptionListBean> getOptionList() {
            return optionList;
        }

        public void setOptionList(List<OptionListBean> optionList) {
            this.optionList = optionList;
        }

        public static class OptionListBean {

            private String id;
            private String complexName;
            /**
             * Defaults to false, so every option starts unselected until setSelect is called.
             */
            private boolean select;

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

            public boolean isSelect() {
                return select;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }
        }
    }
}
