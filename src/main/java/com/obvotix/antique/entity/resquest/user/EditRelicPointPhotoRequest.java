/*
 * Mutable set of editable photo details: description, category id, photographer and shoot time as
 * strings, plus a position as two doubles. Values are stored as given, without checks.
 */
package com.obvotix.antique.entity.resquest.user;

/**
 * Edits a photo I uploaded.
 */
public class EditRelicPointPhotoRequest {

    private String description;
    private String photoCategoryId;
    private String photographer;
    private String shootTime;
    /**
     * Unlike the string coordinates in the other request beans, these are primitive doubles. An
     * unset position therefore reads as 0.0, 0.0 rather than null and can't be told apart from a
     * real point at that spot.
     */
    private double latitude;
    private double longitude;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPhotoCategoryId() {
        return photoCategoryId;
    }

    public void setPhotoCategoryId(String photoCategoryId) {
        this.photoCategoryId = photoCategoryId;
    }

    public String getPhotographer() {
        return photographer;
    }

    public void setPhotographer(String photographer) {
        this.photographer = photographer;
    }

    public String getShootTime() {
        return shootTime;
    }

    public void setShootTime(String shootTime) {
        this.shootTime = shootTime;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
