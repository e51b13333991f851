/*
 * Bundles search criteria as strings: a rank id, a type id, keywords, and optionally latitude and
 * longitude. The three-argument constructor leaves the coordinates null, while the five-argument
 * one takes latitude and longitude first, then the same three values.
 */
package com.obvotix.antique.busEvent;

public class EventSearch {

    private String selectPopRankId;
    private String selectPopTypeId;
    private String keywords;

    private String lat;
    private String lon;


    public EventSearch() {
    }

    public EventSearch(String selectPopRankId, String selectPopTypeId, String keywords) {
        this.selectPopRankId = selectPopRankId;
        this.selectPopTypeId = selectPopTypeId;
        this.keywords = keywords;
    }

    /**
     * All five parameters are strings, so passing them in the three-argument order here compiles
     * but puts the rank id into latitude and the type id into longitude.
     */
    public EventSearch(String lat, String lon, String selectPopRankId, String selectPopTypeId, String keywords) {
        this.lat = lat;
        this.lon = lon;
        this.selectPopRankId = selectPopRankId;
        this.selectPopTypeId = selectPopTypeId;
        this.keywords = keywords;
    }


    public String getSelectPopTypeId() {
        return selectPopTypeId;
    }

    public void setSelectPopTypeId(String selectPopTypeId) {
        this.selectPopTypeId = selectPopTypeId;
    }

    /**
     * getKeyworks and setKeyworks read and write the keywords field.
     */
    public String getKeyworks() {
        return keywords;
    }

    public void setKeyworks(String keyworks) {
        this.keywords = keyworks;
    }

    public String getSelectPopRankId() {
        return selectPopRankId;
    }

    public void setSelectPopRankId(String selectPopRankId) {
        this.selectPopRankId = selectPopRankId;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLon() {
        return lon;
    }

    public void setLon(String lon) {
        this.lon = lon;
    }
}
