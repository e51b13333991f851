/*
 * Body for a nearby search, holding a distance string and a position as two doubles.
 */
package com.obvotix.antique.entity.resquest.around;

/**
 * Searches near a position. distance is in metres.
 */
public class MapPointNearByRequest {

    /**
     * A string, unlike the int distance in PhotoTypeResponse options, so an int choice such as
     * 5000 has to be turned into "5000".
     */
    private String distance;
    private double latitude;
    private double longitude;

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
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
}
