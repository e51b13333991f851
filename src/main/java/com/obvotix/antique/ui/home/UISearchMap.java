/*
 * Shows one location on a map. initData reads latitude, longitude and logo extras from the
 * launching intent. It places a marker built from a small layout whose image is filled by an
 * asynchronous logo download, then moves the camera onto it. A dark style file is copied from the
 * assets into internal storage and registered before the layout is inflated. The custom style is
 * on for satellite view and off for the normal map, and the radio group flips the shared
 * isSatellite flag and reapplies the type. Leaving through the back key or the left title image
 * turns the static custom-style switch off before finishing.
 */
package com.obvotix.antique.ui.home;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.obvotix.antique.R;
import com.obvotix.antique.application.MyBaseActivity;
import com.obvotix.baseProject.widget.AutoImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * 百度地图
 */
public class UISearchMap extends MyBaseActivity implements RadioGroup.OnCheckedChangeListener {

    @BindView(R.id.bmapView)
    TextureMapView bmapView;
    @BindView(R.id.rg_find_map)
    RadioGroup rgFindMap;
    @BindView(R.id.img_action_left)
    AutoImageView imgActionLeft;
    private BaiduMap baiduMap;
    /**
     * Starts true, so once the map loads it first appears in satellite mode with the custom style
     * on.
     */
    private boolean isSatellite = true;

    @Override
    protected void initView() {
        // Runs before setContentView, so the style path is already registered when the layout's
        // map view is created.
        setMapCustomFile(this, "custom_configdir.json");
        setContentView(R.layout.activity_uisearch_map);
        ButterKnife.bind(this);
        initTitle("搜索");
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        baiduMap = bmapView.getMap();
        String latitude = getIntent().getStringExtra("latitude");
        String longitude = getIntent().getStringExtra("longitude");
        String logo = getIntent().getStringExtra("logo");
        // Double.valueOf throws NumberFormatException for a non-numeric extra and
        // NullPointerException for a missing one, so both coordinates must be present.
        LatLng latLng = new LatLng(Double.valueOf(latitude), Double.valueOf(longitude));

        addMarkerRelic(latLng, logo);
        rgFindMap.setOnCheckedChangeListener(this);
        imgActionLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The custom-style switch is a static setting on TextureMapView, not a per-view
                // one, so it is turned off before the screen closes.
                TextureMapView.setMapCustomEnable(false);
                UISearchMap.this.finish();
            }
        });
        baiduMap.setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {
                // Applies whichever type isSatellite selects once the map is ready; the custom
                // style is then enabled regardless of that type.
                setAroundMapType();
                TextureMapView.setMapCustomEnable(true);
            }
        });
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rb_map:
                isSatellite = false;
                setAroundMapType();
                break;
            case R.id.rb_satellite:
                isSatellite = true;
                setAroundMapType();
                break;
            // Any other id, such as -1 when the group's check is cleared, falls back to satellite.
            default:
                isSatellite = true;
                setAroundMapType();
                break;
        }
    }

    public void setAroundMapType() {
        // The custom style is enabled only together with the satellite type; the normal type
        // always runs with it off.
        if (isSatellite) {
            TextureMapView.setMapCustomEnable(true);
            baiduMap.setMapType(BaiduMap.MAP_TYPE_SATELLITE);
        } else {
            TextureMapView.setMapCustomEnable(false);
            baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        }
    }

    public void addMarkerRelic(final LatLng latLng, String headpho) {
        View view = View.inflate(this, R.layout.view_feedback_marker, null);
        final ImageView img_head = (ImageView) view.findViewById(R.id.iv_marker);
        //初始化自定义Marker图标
        TextView textView = (TextView) view.findViewById(R.id.tv_marker);
        final View finalView = view;
        final ImageView finalImg_head1 = img_head;
        textView.setText("当前位置");
        // Appends a resize query to the logo URL so a 50-pixel-wide image is requested. The marker
        // is built only after the image arrives; if the load fails, onResourceReady is not called,
        // so no marker is added and the camera does not move.
        Glide.with(mContext).load(headpho + "?x-oss-process=image/resize,w_50,limit_0").into(new SimpleTarget<GlideDrawable>() {
            @Override
            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                finalImg_head1.setImageDrawable(resource);
                MarkerOptions options = new MarkerOptions().position(latLng);
                // The view is captured into a bitmap here, so the logo must be set on it first or
                // the marker would show without it.
                BitmapDescriptor bitmap = BitmapDescriptorFactory.fromView(finalView);
                options.icon(bitmap).title("lead");
                baiduMap.addOverlay(options);
                //自定义百度地图缩放级别
                MapStatus mMapStatus = new MapStatus.Builder().target(latLng).zoom(21).build();
                MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
                baiduMap.animateMapStatus(mMapStatusUpdate);
            }
        });
    }

    public void setMapCustomFile(Context context, String PATH) {
        FileOutputStream out = null;


        InputStream inputStream = null;
        try {
            inputStream = getAssets().open("custom_config_dark.json");
            // The whole asset is read with a buffer sized by available() and a single read call.
            byte[] b = new byte[inputStream.available()];
            inputStream.read(b);

            String moduleName = getFilesDir().getAbsolutePath();

            File f = new File(moduleName + "/custom_config_dark.json");
            // Any earlier copy is deleted and recreated, so each launch writes the asset afresh.
            if (f.exists()) {
                f.delete();
            }
            f.createNewFile();

            out = new FileOutputStream(f);
            out.write(b);

            Log.i("Arround", "setCustomMapStylePath->  " + moduleName + "/custom_config_dark.json");
            // Reached only if every step above succeeded; an IOException jumps to the catch and
            // leaves the style path unregistered.
            TextureMapView.setCustomMapStylePath(moduleName + "/custom_config_dark.json");

        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Both streams are closed whether or not copying failed; the null checks cover a
            // failure before either one was opened.
            try {
                if (null != inputStream) {
                    inputStream.close();
                }
                if (null != out) {
                    out.close();
                }

            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ButterKnife.bind(this);
  }

    @Override
    protected void onResume() {
        super.onResume();
        // The map view gets the activity's lifecycle; on pause and destroy it is notified before
        // the superclass call.
        bmapView.onResume();
    }

    @Override
    protected void onPause() {
        bmapView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        bmapView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Does the same as the title image's click handler, custom style off and then finish, in
        // place of the default back handling.
        TextureMapView.setMapCustomEnable(false);
        finish();
    }
}
