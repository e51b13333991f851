// Stand-in for the Baidu map SDK (not served here): a plain screen point.
package com.baidu.mapapi.model.inner;

public class Point {
    public int x;
    public int y;

    public int getmPtx() {
        return x;
    }

    public int getmPty() {
        return y;
    }
}
