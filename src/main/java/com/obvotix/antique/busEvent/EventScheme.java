package com.obvotix.antique.busEvent;

/**
 * A deep link opened from outside: the target id and its kind ("sign", "relicPoint",
 * "relicPointPhoto" or "footprint").
 */
public class EventScheme {

    private String relicSchemeId;
    private String status;

    public EventScheme(String relicSchemeId, String status) {
        this.relicSchemeId = relicSchemeId;
        this.status = status;
    }

    public String getRelicSchemeId() {
        return relicSchemeId;
    }

    public String getStatus() {
        return status;
    }
}
