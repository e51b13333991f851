/*
 * Holds a relic point id, a view pager position and a relic id. The constructors fill these in
 * order: one argument sets only the point id, two add the position, three add the relic id. An
 * unset position stays 0 and unset ids stay null, so a receiver cannot tell position 0 from no
 * position given.
 */
package com.obvotix.antique.busEvent;

public class EventChangeRelicPoint {

    private String relicPointId;

    private int viewPagerPosition;

    private String relicId;

    public String getRelicId() {
        return relicId;
    }

    public void setRelicId(String relicId) {
        this.relicId = relicId;
    }

    public EventChangeRelicPoint() {
    }

    public EventChangeRelicPoint(String relicPointId) {
        this.relicPointId = relicPointId;
    }

    public EventChangeRelicPoint(String relicPointId, int viewPagerPosition) {
        this.relicPointId = relicPointId;
        this.viewPagerPosition = viewPagerPosition;
    }

    public EventChangeRelicPoint(String relicPointId, int viewPagerPosition, String relicId) {
        this.relicPointId = relicPointId;
        this.viewPagerPosition = viewPagerPosition;
        this.relicId = relicId;
    }



    public int getViewPagerPosition() {
        return viewPagerPosition;
    }

    public void setViewPagerPosition(int viewPagerPosition) {
        this.viewPagerPosition = viewPagerPosition;
    }

    public String getRelicPointId() {
        return relicPointId;
    }

    public void setRelicPointId(String relicPointId) {
        this.relicPointId = relicPointId;
    }
}
