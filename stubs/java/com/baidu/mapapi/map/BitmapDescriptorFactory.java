// Stand-in for the Baidu map SDK (not served here): makes icons that keep their resource id or view.
package com.baidu.mapapi.map;

import android.view.View;

public final class BitmapDescriptorFactory {
    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId, null);
    }

    public static BitmapDescriptor fromView(View view) {
        return new BitmapDescriptor(0, view);
    }
}
