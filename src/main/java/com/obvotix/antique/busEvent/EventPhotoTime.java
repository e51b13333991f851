/*
 * Holds one long time value; the only constructor needs that value, so every instance starts with
 * one set.
 */
package com.obvotix.antique.busEvent;

public class EventPhotoTime {

    private  long photoTime;

    public void setPhotoTime(long photoId) {
        this.photoTime = photoId;
    }

    public EventPhotoTime(long photoId) {
        this.photoTime = photoId;
    }

    public long getPhotoTime() {
        return photoTime;
    }
}
