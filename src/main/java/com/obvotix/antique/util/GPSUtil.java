package com.obvotix.antique.util;

import java.math.BigDecimal;

/**
 * 坐标系转换工具类（百度BD-09与国测局GCJ-02）
 */
public class GPSUtil {

    private static final double X_PI = Math.PI * 3000.0 / 180.0;

    /**
     * Baidu BD-09 to GCJ-02 (used by AMap and Tencent). Returns {latitude, longitude}.
     */
    public static double[] bd09_To_Gcj02(double lat, double lon) {
        double x = lon - 0.0065;
        double y = lat - 0.006;
        double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * X_PI);
        double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * X_PI);
        double gcjLon = z * Math.cos(theta);
        double gcjLat = z * Math.sin(theta);
        return new double[]{gcjLat, gcjLon};
    }

    /**
     * Rounds half up to 6 decimals, about 0.1 m.
     */
    public static double retain6(double num) {
        return BigDecimal.valueOf(num).setScale(6, BigDecimal.ROUND_HALF_UP).doubleValue();
    }
}
