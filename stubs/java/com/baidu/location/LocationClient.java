// Stand-in for the Baidu location SDK (not served here): no GPS; start() posts fixes read from the system property "stub.location" to the listeners on the main thread.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    /** "lat,lng[,city[,province[,address]]]", read for every fix. */
    public static final String SETTING = "stub.location";
    public static final String DEFAULT_SETTING = "39.9087,116.3975,北京市,北京市,北京市东城区";

    private final Context context;
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    private final Runnable deliver = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            BDLocation fix = readLocationSetting();
            for (BDLocationListener listener : new ArrayList<>(listeners)) {
                listener.onReceiveLocation(fix);
            }
            // A span under one second means a single fix, as in the SDK.
            if (started && option.getScanSpan() >= 1000) {
                handler.postDelayed(this, option.getScanSpan());
            }
        }
    };

    public LocationClient(Context context) {
        this.context = context;
    }

    /** The fix the setting describes; a text field it leaves out is "". */
    public static BDLocation readLocationSetting() {
        String[] given = System.getProperty(SETTING, DEFAULT_SETTING).split(",", 5);
        String[] f = new String[5];
        for (int i = 0; i < 5; i++) {
            f[i] = i < given.length ? given[i].trim() : "";
        }
        BDLocation location = new BDLocation();
        location.setLatitude(Double.parseDouble(f[0]));
        location.setLongitude(Double.parseDouble(f[1]));
        location.setCity(f[2]);
        location.setProvince(f[3]);
        location.setAddrStr(f[4]);
        location.setLocType(BDLocation.TypeGpsLocation);
        return location;
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public LocationClientOption getLocOption() {
        return option;
    }

    public void start() {
        if (started) {
            return;
        }
        started = true;
        handler.post(deliver);
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(deliver);
    }

    public void restart() {
        stop();
        start();
    }

    public boolean isStarted() {
        return started;
    }

    public void disableLocInForeground(boolean removeNotification) {
        // No foreground notification is ever shown here, so there is none to take down.
    }
}
