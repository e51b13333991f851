// Stand-in for the Baidu map SDK (not served here): a plain view with no map drawn; it owns a BaiduMap and keeps the style settings.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.ViewGroup;

public class TextureMapView extends ViewGroup {
    private static boolean mapCustomEnable;
    private static String customMapStylePath;

    private final BaiduMap map;
    private boolean zoomControlsShown = true;
    private String mapCustomStylePath;
    private boolean mapCustomStyleEnable;
    private boolean paused;

    public TextureMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        map = new BaiduMap(this);
        if (getBackground() == null) {
            setBackgroundColor(Color.parseColor("#E8E4DA"));
        }
    }

    public static void setMapCustomEnable(boolean enable) {
        mapCustomEnable = enable;
    }

    public static boolean isMapCustomEnable() {
        return mapCustomEnable;
    }

    public static void setCustomMapStylePath(String path) {
        customMapStylePath = path;
    }

    public BaiduMap getMap() {
        return map;
    }

    public void showZoomControls(boolean show) {
        zoomControlsShown = show;
    }

    public void setMapCustomStylePath(String path) {
        mapCustomStylePath = path;
    }

    public void setMapCustomStyleEnable(boolean enable) {
        mapCustomStyleEnable = enable;
    }

    /**
     * onResume and onPause only flip a flag, unlike the SDK, which resumes and pauses map drawing;
     * zoom controls and custom styles are stored but never applied.
     */
    public void onResume() {
        paused = false;
    }

    public void onPause() {
        paused = true;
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
