/*
 * Holds one long, activeEntId, which is 0 until setActiveEntId is called.
 */
package com.obvotix.antique.entity.resquest.user;

public class ChangeEntRequest {

    private long activeEntId;

    public long getActiveEntId() {
        return activeEntId;
    }

    public void setActiveEntId(long activeEntId) {
        this.activeEntId = activeEntId;
    }

}
