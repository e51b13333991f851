// Stand-in for blankj utilcode (served only as AndroidX): holds the Application the other utilities use.
package com.blankj.utilcode.util;

import android.app.Application;

public final class Utils {
    private static Application sApplication;

    private Utils() {
    }

    public static void init(Application app) {
        sApplication = app;
    }

    /** The Application given to init(), else the running one found through ActivityThread. */
    public static Application getApp() {
        if (sApplication != null) {
            return sApplication;
        }
        try {
            return (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Utils.init(Application) was not called", e);
        }
    }
}
