/*
 * Carries one refresh flag, which stays false unless the constructor or setter sets it.
 */
package com.obvotix.antique.busEvent;

public class EventHomeBottom {

    private boolean isRefresh=false;
    public EventHomeBottom() {
    }

    public EventHomeBottom(boolean isRefresh) {
        this.isRefresh = isRefresh;
    }

    public boolean isRefresh() {
        return isRefresh;
    }

    public void setRefresh(boolean refresh) {
        isRefresh = refresh;
    }
}
