package com.obvotix.antique.util;

/**
 * 防止重复点击
 */
public class NoFastClickUtil {

    private static final int MIN_DELAY_TIME = 1000;
    /**
     * Kept apart from UIUtils.isFastDoubleClick, so one does not block the other.
     */
    private static long lastClickTime;

    /**
     * True when less than a second has passed since the last accepted click. Only accepted clicks
     * move the timestamp.
     */
    public static boolean isFastClick() {
        long currentClickTime = System.currentTimeMillis();
        if (currentClickTime - lastClickTime < MIN_DELAY_TIME) {
            return true;
        }
        lastClickTime = currentClickTime;
        return false;
    }
}
