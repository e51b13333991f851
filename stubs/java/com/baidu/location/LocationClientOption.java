// Stand-in for the Baidu location SDK (not served here): keeps the options; only the scan span changes what LocationClient does.
package com.baidu.location;

public class LocationClientOption {
    private boolean openGps;
    private String coorType;
    private int scanSpan;
    private boolean cacheDisabled;
    private boolean needAddress;
    private boolean needAltitude;
    private LocationMode locationMode;

    /**
     * Only Hight_Accuracy exists in this stub; the SDK's enum also offers Battery_Saving and
     * Device_Sensors.
     */
    public enum LocationMode {
        Hight_Accuracy
    }

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    public String getCoorType() {
        return coorType;
    }

    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public int getScanSpan() {
        return scanSpan;
    }

    public void disableCache(boolean cacheDisabled) {
        this.cacheDisabled = cacheDisabled;
    }

    public void setIsNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }

    public void setIsNeedAltitude(boolean needAltitude) {
        this.needAltitude = needAltitude;
    }

    public void setLocationMode(LocationMode locationMode) {
        this.locationMode = locationMode;
    }
}
