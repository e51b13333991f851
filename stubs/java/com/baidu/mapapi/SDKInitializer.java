// Stand-in for the Baidu map SDK (not served here): there is no native engine to start; it keeps the context and the coordinate type.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    private static Context context;
    private static CoordType coordType = CoordType.BD09LL;

    public static void initialize(Context appContext) {
        context = appContext.getApplicationContext();
    }

    public static void setCoordType(CoordType type) {
        coordType = type;
    }

    public static CoordType getCoordType() {
        return coordType;
    }
}
