// Stand-in for the Baidu map SDK (not served here): collects what a Marker is built with.
package com.baidu.mapapi.map;

import android.os.Bundle;

import com.baidu.mapapi.model.LatLng;

public final class MarkerOptions extends OverlayOptions {
    private LatLng position;
    private BitmapDescriptor icon;
    private Bundle extraInfo;
    private String title;
    private boolean perspective = true;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public MarkerOptions extraInfo(Bundle extraInfo) {
        this.extraInfo = extraInfo;
        return this;
    }

    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }

    /**
     * perspective is kept but never reaches the Marker, so it changes nothing here, unlike the
     * SDK's perspective drawing.
     */
    public MarkerOptions perspective(boolean perspective) {
        this.perspective = perspective;
        return this;
    }

    @Override
    Overlay createOverlay() {
        Marker marker = new Marker();
        marker.position = position;
        marker.icon = icon;
        marker.extraInfo = extraInfo;
        marker.title = title;
        return marker;
    }
}
