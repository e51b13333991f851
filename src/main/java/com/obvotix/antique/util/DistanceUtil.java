/*
 * Stateless helper; inputs are degrees and are converted to radians before use.
 */
package com.obvotix.antique.util;

/**
 * 计算两个经纬度点之间的距离
 */
public class DistanceUtil {

    /**
     * WGS-84 equatorial radius in metres; a mean radius would give slightly shorter results.
     */
    private static final double EARTH_RADIUS = 6378137.0;

    /**
     * Great-circle distance in metres (haversine), for points in the same coordinate system.
     */
    public static double getDistance(double lat1, double lon1, double lat2, double lon2) {
        double radLat1 = Math.toRadians(lat1);
        double radLat2 = Math.toRadians(lat2);
        double dLat = radLat2 - radLat1;
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(radLat1) * Math.cos(radLat2) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        // min(1, …) stops rounding from lifting asin's argument above 1 near antipodal points,
        // which would yield NaN.
        return 2 * EARTH_RADIUS * Math.asin(Math.min(1, Math.sqrt(a)));
    }
}
