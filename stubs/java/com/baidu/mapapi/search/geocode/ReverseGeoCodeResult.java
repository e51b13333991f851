// Stand-in for the Baidu search SDK (not served here): an address answer for some coordinates, holding what GeoCoder put in.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

public class ReverseGeoCodeResult extends SearchResult {
    private final String address;
    private final AddressComponent addressDetail;
    private final LatLng location;

    public static class AddressComponent {
        public String province;
        public String city;
    }

    public ReverseGeoCodeResult(String address, AddressComponent addressDetail, LatLng location) {
        this.address = address;
        this.addressDetail = addressDetail;
        this.location = location;
    }

    public String getAddress() {
        return address;
    }

    public AddressComponent getAddressDetail() {
        return addressDetail;
    }

    public LatLng getLocation() {
        return location;
    }
}
