package com.obvotix.antique.util.map;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import com.obvotix.baseProject.application.AppContext;

/**
 * 系统定位工具类（LocationManager）
 */
public class GPSUtil {

    private static LocationManager mLocationManager;
    private static MyLocationListener myLocationListener;

    private static LocationManager getLocationManager() {
        if (mLocationManager == null) {
            mLocationManager = (LocationManager) AppContext.getApplication().getSystemService(Context.LOCATION_SERVICE);
        }
        return mLocationManager;
    }

    /**
     * True when either the network or the GPS provider is on.
     */
    public static boolean isLocationEnabled() {
        LocationManager lm = getLocationManager();
        return lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER) || lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    public static boolean isGpsEnabled() {
        return getLocationManager().isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * Hands the last known fix, if any, to the listener at once, then asks for updates on the
     * calling thread's looper: GPS when on, otherwise the network provider. A listener registered
     * earlier is replaced. The caller must hold the location permission. Returns false when
     * location is off.
     *
     * @param minTime     least time between updates, in ms
     * @param minDistance least distance between updates, in m
     */
    @SuppressLint("MissingPermission")
    public static boolean register(long minTime, long minDistance, OnLocationChangeListener listener) {
        if (listener == null || !isLocationEnabled()) {
            return false;
        }
        LocationManager lm = getLocationManager();
        String provider = lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
                ? LocationManager.GPS_PROVIDER : LocationManager.NETWORK_PROVIDER;
        Location location = lm.getLastKnownLocation(provider);
        if (location != null) {
            listener.getLastKnownLocation(location);
        }
        if (myLocationListener != null) {
            lm.removeUpdates(myLocationListener);
        }
        myLocationListener = new MyLocationListener(listener);
        lm.requestLocationUpdates(provider, minTime, minDistance, myLocationListener);
        return true;
    }

    /**
     * Stops the updates asked for by register and drops the listener.
     */
    public static void unregister() {
        if (myLocationListener != null) {
            getLocationManager().removeUpdates(myLocationListener);
            myLocationListener = null;
        }
    }

    private static class MyLocationListener implements LocationListener {
        private OnLocationChangeListener mListener;

        MyLocationListener(OnLocationChangeListener listener) {
            mListener = listener;
        }

        @Override
        public void onLocationChanged(Location location) {
            mListener.onLocationChanged(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
            mListener.onStatusChanged(provider, status, extras);
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    }

    public interface OnLocationChangeListener {

        /**
         * 获取最后一次保留的坐标
         */
        void getLastKnownLocation(Location location);

        /**
         * 当坐标改变时触发此函数
         */
        void onLocationChanged(Location location);

        /**
         * provider的在可用、暂时不可用和无服务三个状态直接切换时触发此函数
         */
        void onStatusChanged(String provider, int status, Bundle extras);
    }
}
