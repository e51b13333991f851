// Stand-in for the Baidu map SDK (not served here): the offline-map progress callback.
package com.baidu.mapapi.map.offline;

public interface MKOfflineMapListener {
    void onGetOfflineMapState(int type, int state);
}
