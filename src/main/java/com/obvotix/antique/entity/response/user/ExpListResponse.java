/*
 * Holds a page of change-log entries and a total count; each DataBean records a change kind, a
 * time, a description, an int amount and one client-side flag. LogListResponse reuses this whole
 * shape by extending the class.
 */
package com.obvotix.antique.entity.response.user;

import com.obvotix.baseProject.entity.response.common.CommResponse;
import java.util.List;

/**
 * Exp change log. open only marks the expanded item on the client.
 */
public class ExpListResponse extends CommResponse {

    private List<DataBean> data;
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

        private String changeType;
        private long createDate;
        private String description;
        /**
         * A plain int, so a negative change is held as is; no separate sign or direction field
         * exists.
         */
        private int value;
        /**
         * Never filled from the other fields; a new bean starts false, and setting it on one entry
         * leaves the others unchanged, so showing only one expanded item means resetting the rest.
         */
        private boolean open;

        public String getChangeType() {
            return changeType;
        }

        public void setChangeType(String changeType) {
            this.changeType = changeType;
        }

        public long getCreateDate() {
            return createDate;
        }

        public void setCreateDate(long createDate) {
            this.createDate = createDate;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public int getValue() {
            return value;
        }

        public void setValue(int value) {
            this.value = value;
        }

        public boolean isOpen() {
            return open;
        }

        public void setOpen(boolean open) {
            this.open = open;
        }
    }
}
