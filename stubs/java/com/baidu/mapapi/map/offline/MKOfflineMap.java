// Stand-in for the Baidu map SDK (not served here): offline maps cannot be downloaded here, so it holds no city's update info.
package com.baidu.mapapi.map.offline;

public class MKOfflineMap {
    /** No offline map is downloaded here, so there is no element for any id. */
    public MKOLUpdateElement getUpdateInfo(int cityId) {
        return null;
    }

    public void destroy() {
        // Nothing was downloaded or opened.
    }
}
