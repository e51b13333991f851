/*
 * Holds the relic points shown on a map, on top of CommResponse; each point has an id, a name, a
 * complex name, a logo and a latitude/longitude pair, and can be parsed or built through the full
 * constructor.
 */
package com.obvotix.antique.entity.response.around;

import com.obvotix.baseProject.entity.response.common.CommResponse;
import java.util.List;

/**
 * Relic points on the map (lite: position only). A point with an empty logo is a find.
 */
public class AroundMapLiteResponse extends CommResponse {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String name;
        /**
         * A double, so an unset coordinate reads as 0.0 rather than null and cannot be told apart
         * from a real zero.
         */
        private double latitude;
        private String complexName;
        private String logo;
        private String id;
        private double longitude;

        public DataBean() {
        }

        /**
         * Arguments run name, latitude, complexName, logo, id, longitude, so the two coordinates
         * are not adjacent. Example: new DataBean(name, 39.9, complexName, logo, id, 116.4) places
         * the point at latitude 39.9 and longitude 116.4; swapping the two numbers still compiles.
         */
        public DataBean(String name, double latitude, String complexName, String logo, String id, double longitude) {
            this.name = name;
            this.latitude = latitude;
            this.complexName = complexName;
            this.logo = logo;
            this.id = id;
            this.longitude = longitude;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public double getLatitude() {
            return latitude;
        }

        public void setLatitude(double latitude) {
            this.latitude = latitude;
        }

        public String getComplexName() {
            return complexName;
        }

        public void setComplexName(String complexName) {
            this.complexName = complexName;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public double getLongitude() {
            return longitude;
        }

        public void setLongitude(double longitude) {
            this.longitude = longitude;
        }
    }
}
