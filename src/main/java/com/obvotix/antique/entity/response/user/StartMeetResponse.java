/*
 * Wraps a DataBean of three strings, launchPcClientUrl, confKey and meetingPwd, alongside the
 * fields inherited from CommResponse, read through getData() and then the bean getters.
 */
package com.obvotix.antique.entity.response.user;

import com.obvotix.baseProject.entity.response.common.CommResponse;

public class StartMeetResponse extends CommResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Each field is a String that stays null when never set, so code reading one before it is
     * filled must allow for null.
     */
    public static class DataBean {

        private String launchPcClientUrl;
        private String confKey;
        private String meetingPwd;

        public String getLaunchPcClientUrl() {
            return launchPcClientUrl;
        }

        public void setLaunchPcClientUrl(String launchPcClientUrl) {
            this.launchPcClientUrl = launchPcClientUrl;
        }

        public String getConfKey() {
            return confKey;
        }

        public void setConfKey(String confKey) {
            this.confKey = confKey;
        }

        public String getMeetingPwd() {
            return meetingPwd;
        }

        public void setMeetingPwd(String meetingPwd) {
            this.meetingPwd = meetingPwd;
        }
    }
}
