/*
 * Mutable search criteria: free-text keywords, an area id, a distance and a position, plus lists
 * of category ids and rank ids. Every value is a string or a list of strings held as given, with
 * no parsing or defaults.
 */
package com.obvotix.antique.entity.resquest.home;

import java.util.List;

/**
 * Searches relic points or finds. distance is in metres; with no coordinates the position is not
 * used.
 */
public class SearchRequest {

    private String keywords;
    private String areaId;
    /**
     * The distance is a string, so the caller formats the metre value, for example "500" for half
     * a kilometre; nothing here parses it.
     */
    private String distance;
    private String latitude;
    private String longitude;
    /**
     * Both id lists are stored by reference and stay null until set, which is a different state
     * from an empty list.
     */
    private List<String> relicCategoryIdList;
    private List<String> relicRankIdList;

    public String getKeywords() {
        return keywords;
    }

    public void setKeywords(String keywords) {
        this.keywords = keywords;
    }

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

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

    public List<String> getRelicCategoryIdList() {
        return relicCategoryIdList;
    }

    public void setRelicCategoryIdList(List<String> relicCategoryIdList) {
        this.relicCategoryIdList = relicCategoryIdList;
    }

    public List<String> getRelicRankIdList() {
        return relicRankIdList;
    }

    public void setRelicRankIdList(List<String> relicRankIdList) {
        this.relicRankIdList = relicRankIdList;
    }
}
