/*
 * First step of adding a find: the screen shows the last stored coordinates, asks the location
 * client for one fresh fix, and on success replaces them on screen and in SettingPre. The next
 * button sends the current lat and lon strings to UIChooseLng and waits for the result. An OK
 * result with data is copied into this screen's own result, and the screen then finishes. The lat
 * and lon fields are shared by the location listener and the click handler, so next always sends
 * whichever value was written last.
 */
package com.obvotix.antique.ui.home;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.obvotix.antique.R;
import com.obvotix.antique.application.MyBaseActivity;
import com.obvotix.antique.util.SettingPre;
import com.obvotix.baseProject.util.UIUtils;
import com.obvotix.antique.util.map.LocalUtil;

/**
 * 添加发现第一步：获取当前位置。下一步在地图上确认位置（UIChooseLng），再填写发现信息（UIFindTwo）。
 * A saved find comes back through UIChooseLng; its "latitude"/"longitude" are passed on to the
 * caller, which centres the map there.
 */
public class UIFindOne extends MyBaseActivity {

    /**
     * Ties onActivityResult back to the UIChooseLng launch, and results under any other request
     * code are ignored there.
     */
    private static final int REQUEST_CHOOSE_LNG = 556;

    private TextView tvLat;
    private TextView tvLon;
    private TextView tvAddress;
    private Button btnNext;

    /**
     * Created in setLocal, it is stopped by the first non-null callback or in onDestroy, whichever
     * comes first.
     */
    private LocationClient mLocClient;
    /**
     * These start from SettingPre, and the next button refuses to continue while either one is
     * null or empty.
     */
    private String lat;
    private String lon;

    @Override
    protected void initView() {
        // setContentView has to run before the findViewById calls below, or they would return
        // null.
        setContentView(R.layout.ui_find_one);
        initTitle("添加发现");
        tvLat = findViewById(R.id.tv_lat);
        tvLon = findViewById(R.id.tv_lon);
        tvAddress = findViewById(R.id.tv_address);
        btnNext = findViewById(R.id.btn_next);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The last stored fix is shown until a new one arrives, so next works even before it.
        lat = SettingPre.getLat();
        lon = SettingPre.getLon();
        tvLat.setText(lat);
        tvLon.setText(lon);
        // This placeholder stays until the listener writes either an address or the failure text.
        tvAddress.setText("正在定位…");
        setLocal();
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap that isFastDoubleClick flags is dropped before any check or launch.
                if (UIUtils.isFastDoubleClick()) {
                    return;
                }
                // For example, with nothing stored and no fix yet, both values are empty and the
                // user only gets a toast.
                if (TextUtils.isEmpty(lat) || TextUtils.isEmpty(lon)) {
                    showToast("正在定位，请稍候");
                    return;
                }
                // UIChooseLng shows these and then locates by itself.
                Bundle bundle = new Bundle();
                bundle.putString("lat", lat);
                bundle.putString("lon", lon);
                // The outcome comes back in onActivityResult under REQUEST_CHOOSE_LNG.
                startActivityForResult(UIFindOne.this, UIChooseLng.class, REQUEST_CHOOSE_LNG, bundle);
            }
        });
    }

    /**
     * One bd09ll fix, the system the maps use; the client stops after the first result.
     */
    private void setLocal() {
        mLocClient = new LocationClient(getApplicationContext());
        mLocClient.registerLocationListener(new LocalServiceListener());
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setOpenGps(true);
        option.setCoorType("bd09ll");
        // The address option is set so the fix carries the address string that is shown in
        // tvAddress.
        option.setIsNeedAddress(true);
        mLocClient.setLocOption(option);
        // The start call returns at once, and fixes arrive later in LocalServiceListener.
        mLocClient.start();
    }

    private class LocalServiceListener implements BDLocationListener {

        @SuppressLint("SetTextI18n")
        @Override
        public void onReceiveLocation(BDLocation location) {
            // A callback that arrives while the screen is finishing is dropped, so a closing
            // screen's views are not updated.
            if (location == null || isFinishing()) {
                return;
            }
            // Stopping before the success check makes this a one-shot request, so a failed fix is
            // not retried.
            mLocClient.stop();
            // On failure the earlier lat and lon stay, so next still sends the stored coordinates.
            if (!LocalUtil.isLocated(location)) {
                tvAddress.setText("定位失败");
                return;
            }
            lat = String.valueOf(location.getLatitude());
            lon = String.valueOf(location.getLongitude());
            // Saving the fix lets the next visit start from these coordinates.
            SettingPre.setLat(lat);
            SettingPre.setLon(lon);
            tvLat.setText(lat);
            tvLon.setText(lon);
            tvAddress.setText(location.getAddrStr());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a saved find closes this step; backing out of the map leaves the user here.
        if (requestCode == REQUEST_CHOOSE_LNG && resultCode == RESULT_OK && data != null) {
            // The keys are renamed here: UIChooseLng's latitude and longitude are passed on
            // unchanged, and hasData is added as the string "true" rather than a boolean.
            Intent intent = new Intent();
            intent.putExtra("hasData", "true");
            intent.putExtra("latitude", data.getStringExtra("latitude"));
            intent.putExtra("longitude", data.getStringExtra("longitude"));
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // isStarted skips a client that the listener already stopped, and mLocClient is null only
        // if setLocal never ran.
        if (mLocClient != null && mLocClient.isStarted()) {
            mLocClient.stop();
        }
        super.onDestroy();
    }
}
