/*
 * Wraps one EnumHomepage status; the no-argument constructor leaves it null until setStatus is
 * called.
 */
package com.obvotix.antique.busEvent;

import com.obvotix.antique.Enums.EnumHomepage;

public class EventHomepage {

    private EnumHomepage status;

    public EventHomepage() {
    }

    public EventHomepage(EnumHomepage status) {
        this.status = status;
    }

    public EnumHomepage getStatus() {
        return status;
    }

    public void setStatus(EnumHomepage status) {
        this.status = status;
    }
}
