/*
 * Holds a list of ents or areas in data. Each item carries identifiers, display names (name,
 * alias, pinyin), coordinates and three nested references: ent and parent by id, and manager by
 * logo. Items come either from parsing or from the two-argument constructor, which sets only name
 * and notShow. select and notShow are primitive flags, so both read false on every parsed item.
 */
package com.obvotix.antique.entity.response.home;

import com.obvotix.baseProject.entity.response.common.CommResponse;
import java.util.List;

/**
 * A list of ents or of areas. notShow marks the "current area" item built on the client at the
 * head of the list.
 */
public class ChooseAddressResponse extends CommResponse {

    /**
     * Null when the JSON has no data key, because the field is not initialised.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String id;
        private String name;
        private String alias;
        private String pinyin;
        private String status;
        /**
         * Coordinates are doubles that read 0.0 when absent. That cannot be told apart from a real
         * coordinate of zero.
         */
        private double latitude;
        private double longitude;
        /**
         * Only ent.id is mapped; ent is null when the key is missing, so reading the id needs a
         * null check first.
         */
        private EntBean ent;
        private ManagerBean manager;
        private ParentBean parent;
        /**
         * Nothing here keeps select unique across the list; setting it on one item leaves the
         * others as they were.
         */
        private boolean select;
        private boolean notShow;

        /**
         * The explicit no-argument constructor is needed because declaring the two-argument one
         * removes Java's implicit default constructor.
         */
        public DataBean() {
        }

        /**
         * Builds a client-made item: id, alias, pinyin, status, the nested beans and the
         * coordinates stay null or 0, so code reading this item must not expect them.
         */
        public DataBean(String name, boolean notShow) {
            this.name = name;
            this.notShow = notShow;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAlias() {
            return alias;
        }

        public void setAlias(String alias) {
            this.alias = alias;
        }

        public String getPinyin() {
            return pinyin;
        }

        public void setPinyin(String pinyin) {
            this.pinyin = pinyin;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public double getLatitude() {
            return latitude;
        }

        public void setLatitude(double latitude) {
            this.latitude = latitude;
        }

        public double getLongitude() {
            return longitude;
        }

        public void setLongitude(double longitude) {
            this.longitude = longitude;
        }

        public EntBean getEnt() {
            return ent;
        }

        public void setEnt(EntBean ent) {
            this.ent = ent;
        }

        public ManagerBean getManager() {
            return manager;
        }

        public void setManager(ManagerBean manager) {
            this.manager = manager;
        }

        public ParentBean getParent() {
            return parent;
        }

        public void setParent(ParentBean parent) {
            this.parent = parent;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public boolean isNotShow() {
            return notShow;
        }

        public void setNotShow(boolean notShow) {
            this.notShow = notShow;
        }

        public static class EntBean {

            private String id;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }
        }

        /**
         * Only logo is mapped from the manager object.
         */
        public static class ManagerBean {

            private String logo;

            public String getLogo() {
                return logo;
            }

            public void setLogo(String logo) {
                this.logo = logo;
            }
        }

        /**
         * Refers to another item by id alone; null for items whose JSON has no parent key.
         */
        public static class ParentBean {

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
