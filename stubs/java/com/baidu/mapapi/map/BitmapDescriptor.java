// Stand-in for the Baidu map SDK (not served here): an icon that keeps the resource id or view it came from instead of a bitmap.
package com.baidu.mapapi.map;

import android.view.View;

public final class BitmapDescriptor {
    private final int resourceId;
    private View view;

    BitmapDescriptor(int resourceId, View view) {
        this.resourceId = resourceId;
        this.view = view;
    }

    /** 0 when it came from a view. */
    public int getResourceId() {
        return resourceId;
    }

    /** null when it came from a resource, or after recycle(). */
    public View getView() {
        return view;
    }

    public void recycle() {
        view = null;
    }
}
