/*
 * Holds the gallery category list, where each DataBean is one selectable option with an id, a
 * name, a selected flag and, for distance choices, a zoom level and a distance. The constructors
 * fill different subsets of these and leave the rest at their defaults.
 */
package com.obvotix.antique.entity.response.user;

import com.obvotix.baseProject.entity.response.common.CommResponse;
import java.util.List;

/**
 * Gallery category list. The 4-argument constructor also builds the distance choices on the client
 * (zoom is the map level, distance is in metres).
 */
public class PhotoTypeResponse extends CommResponse {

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
        private boolean select;
        private int zoom;
        private int distance;

        public DataBean() {
        }

        /**
         * Leaves id null and zoom and distance at 0; overload resolution picks this form over
         * (String, String) because the second argument is a boolean.
         */
        public DataBean(String name, boolean select) {
            this.name = name;
            this.select = select;
        }

        /**
         * Leaves select false, so nothing is marked chosen until setSelect is called; zoom and
         * distance stay 0.
         */
        public DataBean(String name, String id) {
            this.name = name;
            this.id = id;
        }

        public DataBean(String name, boolean select, int zoom, int distance) {
            this.name = name;
            this.select = select;
            this.zoom = zoom;
            this.distance = distance;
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

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public int getZoom() {
            return zoom;
        }

        public void setZoom(int zoom) {
            this.zoom = zoom;
        }

        public int getDistance() {
            return distance;
        }

        public void setDistance(int distance) {
            this.distance = distance;
        }
    }
}
