/*
 * Keeps the device's last known position in settings by driving the Baidu location SDK. setLoacl
 * stores the activity and checks whether the GPS provider is on. If it is and fine location is
 * granted, a client starts that reports every ten seconds; if it is off, a dialog points to the
 * system location settings. Each good fix is written through SettingPre as latitude and longitude
 * strings. The activity, client and listener are static, so one client serves the whole app and a
 * later call replaces it.
 */
package com.obvotix.antique.util.map;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.obvotix.antique.util.SettingPre;

public class LocalUtil {
    /**
     * Holds whichever activity was passed last; it supplies the context for the system service,
     * the dialog and the client.
     */
    @SuppressLint("StaticFieldLeak")
    private static Activity activity;

    /**
     * One shared instance, so the object that was registered is the same one unregistered when the
     * client is replaced.
     */
    private static LocalServiceListener localServiceListener = new LocalServiceListener();

    private static LocationClient mLocClient;


    public static void setLoacl(Activity locationActivity) {
        activity = locationActivity;
        getLocal();
    }


    private static void getLocal() {
        boolean ok = ((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE)).isProviderEnabled(LocationManager.GPS_PROVIDER);
        if (ok) {
            // With GPS on but this permission not granted, nothing starts and no permission is
            // requested here.
            if (ContextCompat.checkSelfPermission(activity,
                    Manifest.permission.ACCESS_FINE_LOCATION)
                    == PackageManager.PERMISSION_GRANTED) {
                setLocalBaiDu();
            }
        } else {
            AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
            dialog.setTitle("系统检测到未开启GPS定位服务,可能导致软件无法定位！");
            dialog.setCancelable(false);
            dialog.setPositiveButton("去开启", (dialogInterface, i) -> {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                // The result returns to that activity's onActivityResult under code 1315; locating
                // starts only if setLoacl is called again.
                activity.startActivityForResult(intent, 1315);
            });
            dialog.setNegativeButton("忽略", (dialogInterface, i) -> dialogInterface.dismiss());
            dialog.show();
        }
    }


    private static void setLocalBaiDu() {
        // Every call stops the previous client, then builds and starts a new one.
        if (mLocClient != null) {
            mLocClient.unRegisterLocationListener(localServiceListener);
            mLocClient.stop();
        }
        mLocClient = new LocationClient(activity);
        mLocClient.registerLocationListener(localServiceListener);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);//打开GPS
        option.setCoorType("bd09ll");//设置坐标类型bd09ll
        // The interval is in milliseconds, so fixes keep arriving every 10 s until stop is called,
        // and each one overwrites the stored coordinates.
        option.setScanSpan(10000);//设置定位间隔
        option.disableCache(true);// 禁止启用缓存定位
        mLocClient.setLocOption(option); // 设置定位参数
        mLocClient.start();
    }


    /**
     * Whether the fix located the device: a GPS, network, offline or cached fix. A failed fix
     * carries another type and no real position.
     */
    public static boolean isLocated(BDLocation location) {
        int locType = location.getLocType();
        return locType == BDLocation.TypeGpsLocation || locType == BDLocation.TypeNetWorkLocation
                || locType == BDLocation.TypeOffLineLocation || locType == BDLocation.TypeCacheLocation;
    }

    public static class LocalServiceListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // A null or failed fix is ignored and the previously stored coordinates stay.
            if (location == null || !isLocated(location)) {
                return;
            }
            String lat = String.valueOf(location.getLatitude());
            String lon = String.valueOf(location.getLongitude());
            SettingPre.setLat(lat);
            SettingPre.setLon(lon);
        }
    }

}
