// Stand-in for the Baidu map SDK (not served here): a plain view with no map drawn; it owns a BaiduMap and keeps the style settings.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.ViewGroup;

public class MapView extends ViewGroup {
    private final BaiduMap map;
    private String mapCustomStylePath;
    private boolean mapCustomStyleEnable;

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        map = new BaiduMap(this);
        if (getBackground() == null) {
            setBackgroundColor(Color.parseColor("#E8E4DA"));
        }
    }

    public BaiduMap getMap() {
        return map;
    }

    public void setMapCustomStylePath(String path) {
        mapCustomStylePath = path;
    }

    public void setMapCustomStyleEnable(boolean enable) {
        mapCustomStyleEnable = enable;
    }

    public void onDestroy() {
        map.destroy();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        map.loaded();
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The map has no child views to place.
    }
}
