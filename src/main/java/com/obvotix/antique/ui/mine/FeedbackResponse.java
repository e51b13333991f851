/*
 * Models a page of the user's feedback list on top of CommResponse. data holds one summary per
 * entry with its id, type, status, description, creation time and target name. total is a separate
 * count.
 */
package com.obvotix.antique.ui.mine;

import com.obvotix.baseProject.entity.response.common.CommResponse;
import java.util.List;

/**
 * My feedback list. status is "accepted", "reject", "processed" or "unProcessed".
 */
public class FeedbackResponse extends CommResponse {

    private List<DataBean> data;
    /**
     * Kept independently of data: nothing here ties it to the size of data, and it reads 0 until
     * set.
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

        private String id;
        private String type;
        private String status;
        private String description;
        /**
         * A primitive long, so an absent value reads as 0 rather than null; this class does not
         * fix its unit.
         */
        private long createDate;
        private TargetBean target;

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

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public long getCreateDate() {
            return createDate;
        }

        public void setCreateDate(long createDate) {
            this.createDate = createDate;
        }

        public TargetBean getTarget() {
            return target;
        }

        public void setTarget(TargetBean target) {
            this.target = target;
        }

        /**
         * This target carries only a name, unlike the detail response's target, which adds an
         * address and a cover.
         */
        public static class TargetBean {

            private String name;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }
    }
}
