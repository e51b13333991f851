package com.obvotix.antique.busEvent;

import android.app.Activity;

/**
 * Starts the upload of the picked photos. activity is the screen that asked for it, or null when
 * built with the no-argument constructor.
 */
public class EventSave {

    private Activity activity;

    public EventSave() {
    }

    public EventSave(Activity activity) {
        this.activity = activity;
    }

    public Activity getActivity() {
        return activity;
    }
}
