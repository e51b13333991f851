package com.obvotix.baseProject.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.SystemClock;
import android.view.View;

import com.obvotix.baseProject.application.AppContext;

/**
 * Helpers over the application context.
 */
public class UIUtils {

    // taps closer together than this count as one
    private static final long FAST_CLICK_DELAY = 500;
    private static long lastClickTime;

    public static Context getContext() {
        return AppContext.getApplication();
    }

    public static Resources getResources() {
        return getContext().getResources();
    }

    public static int getColor(int colorRes) {
        return getResources().getColor(colorRes);
    }

    public static View inflate(int layoutRes) {
        return View.inflate(getContext(), layoutRes, null);
    }

    /**
     * True when this tap follows the last accepted one too closely and should be ignored.
     */
    public static boolean isFastDoubleClick() {
        long time = SystemClock.elapsedRealtime();
        if (lastClickTime > 0 && time - lastClickTime < FAST_CLICK_DELAY) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    /**
     * 让按钮可点击
     */
    public static void setBtnAble(View view) {
        view.setEnabled(true);
    }

    /**
     * 让按钮不可点击（请求进行中）
     */
    public static void setBtnEnable(View view) {
        view.setEnabled(false);
    }

    /**
     * Measures a view that may not be laid out yet and returns its height or width in px.
     */
    public static int getViewHeightOrWidth(View view, boolean height) {
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(spec, spec);
        return height ? view.getMeasuredHeight() : view.getMeasuredWidth();
    }

    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    public static String getAppVersionName(Context context) throws Exception {
        return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
    }
}
