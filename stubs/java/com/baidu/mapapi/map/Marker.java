// Stand-in for the Baidu map SDK (not served here): a marker that keeps the position, title, icon and extra info it was built with.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class Marker extends Overlay {
    LatLng position;
    String title;
    BitmapDescriptor icon;

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    public BitmapDescriptor getIcon() {
        return icon;
    }

    /** Moves it to the end of its map's overlay list. */
    public void setToTop() {
        if (map != null) {
            map.toTop(this);
        }
    }
}
