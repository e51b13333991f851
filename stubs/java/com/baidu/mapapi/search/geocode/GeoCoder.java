// Stand-in for the Baidu search SDK (not served here): no address service; reverse lookups answer on the main thread with the address, city and province of the "stub.location" setting.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.search.core.SearchResult;

public class GeoCoder {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener listener;

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public OnGetGeoCoderResultListener getOnGetGeoCodeResultListener() {
        return listener;
    }

    /** false, and no answer, without coordinates or a listener. */
    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        if (option == null || option.getLocation() == null || listener == null) {
            return false;
        }
        final OnGetGeoCoderResultListener target = listener;
        BDLocation place = LocationClient.readLocationSetting();
        ReverseGeoCodeResult.AddressComponent component = new ReverseGeoCodeResult.AddressComponent();
        component.province = place.getProvince();
        component.city = place.getCity();
        final ReverseGeoCodeResult result = new ReverseGeoCodeResult(place.getAddrStr(), component, option.getLocation());
        result.error = SearchResult.ERRORNO.NO_ERROR;
        handler.post(() -> target.onGetReverseGeoCodeResult(result));
        return true;
    }

    /** Drops the listener: later lookups return false and answer nothing. */
    public void destroy() {
        listener = null;
    }
}
