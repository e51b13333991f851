/*
 * Holds three String fields, relationId, relicPoint and type, each with a getter and setter and
 * null until set.
 */
package com.obvotix.antique.entity.resquest.home;

public class AddRelicFavouriteRequest {

    private String relationId;
    private String relicPoint;
    /**
     * type is free text; no value is checked or limited here.
     */
    private String type;

    public String getRelationId() {
        return relationId;
    }

    public void setRelationId(String relationId) {
        this.relationId = relationId;
    }

    public String getRelicPoint() {
        return relicPoint;
    }

    public void setRelicPoint(String relicPoint) {
        this.relicPoint = relicPoint;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
