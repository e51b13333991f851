/*
 * Groups five lookup tables of name/value pairs under one DataBean. Each table is a list of its
 * own empty subclass of EnumBean, so all tables share EnumBean's two fields while keeping distinct
 * element types. The beans only store values, so a table that was never set stays null.
 */
package com.obvotix.antique.entity.response.user;

import com.obvotix.baseProject.entity.response.common.CommResponse;
import java.util.List;

/**
 * The enum value tables. data is a single object, stored in SettingPre and read back as a DataBean.
 */
public class EnumListResponse extends CommResponse {

    /**
     * A single object, not a list; null until set.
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
         * A null table and an empty one are different states here; code offering these choices
         * should treat both as having none.
         */
        private List<BlackListTypeBean> blackListType;
        private List<CrimeReportTypeBean> crimeReportType;
        private List<FeedbackTypeBean> feedbackType;
        private List<UserExpChangeTypeBean> userExpChangeType;
        private List<UserPointChangeTypeBean> userPointChangeType;

        public List<BlackListTypeBean> getBlackListType() {
            return blackListType;
        }

        public void setBlackListType(List<BlackListTypeBean> blackListType) {
            this.blackListType = blackListType;
        }

        public List<CrimeReportTypeBean> getCrimeReportType() {
            return crimeReportType;
        }

        public void setCrimeReportType(List<CrimeReportTypeBean> crimeReportType) {
            this.crimeReportType = crimeReportType;
        }

        public List<FeedbackTypeBean> getFeedbackType() {
            return feedbackType;
        }

        public void setFeedbackType(List<FeedbackTypeBean> feedbackType) {
            this.feedbackType = feedbackType;
        }

        public List<UserExpChangeTypeBean> getUserExpChangeType() {
            return userExpChangeType;
        }

        public void setUserExpChangeType(List<UserExpChangeTypeBean> userExpChangeType) {
            this.userExpChangeType = userExpChangeType;
        }

        public List<UserPointChangeTypeBean> getUserPointChangeType() {
            return userPointChangeType;
        }

        public void setUserPointChangeType(List<UserPointChangeTypeBean> userPointChangeType) {
            this.userPointChangeType = userPointChangeType;
        }

        /**
         * One enum value: name is shown to the user, value is sent to the server.
         */
        public static class EnumBean {

            private String name;
            /**
             * No map from value to name is built, so finding a name means scanning the list: to
             * show the name for value v in feedbackType, walk it until getValue().equals(v) and
             * read getName() from that entry.
             */
            private String value;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }
        }

        /**
         * None of the five subclasses adds a member, so code written against EnumBean reads name
         * and value from any table alike.
         */
        public static class BlackListTypeBean extends EnumBean {
        }

        public static class CrimeReportTypeBean extends EnumBean {
        }

        public static class FeedbackTypeBean extends EnumBean {
        }

        public static class UserExpChangeTypeBean extends EnumBean {
        }

        public static class UserPointChangeTypeBean extends EnumBean {
        }
    }
}
