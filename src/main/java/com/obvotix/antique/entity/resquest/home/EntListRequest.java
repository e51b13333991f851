/*
 * Carries only a latitude and a longitude as strings for a nearby lookup. Both stay null until set
 * and are passed on without parsing or range checks.
 */
package com.obvotix.antique.entity.resquest.home;

/**
 * Searches ents or areas near a position.
 */
public class EntListRequest {

    private String latitude;
    private String longitude;

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }
}
