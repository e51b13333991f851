/*
 * Base for the app's activities that checks location services on creation and refreshes the
 * signed-in user's profile when the activity is restarted. CheckGps posts an EventLocal on the
 * default EventBus when location and GPS are both on, and otherwise shows a dialog unless the user
 * chose to ignore it. The dialog's confirm button opens the system location settings with request
 * code 1315, and onActivityResult runs the check again on return. getDataToken stores the returned
 * logo and today's sign-in flag in SettingPre. A static helper animates a Baidu map to a given
 * point and zoom.
 */
package com.obvotix.antique.application;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.model.LatLng;
import com.blankj.utilcode.util.NetworkUtils;
import com.obvotix.antique.busEvent.EventLocal;
import com.obvotix.antique.entity.response.user.UserInfoResponse;
import com.obvotix.antique.http.impl.UserApi;
import com.obvotix.antique.util.SettingPre;
import com.obvotix.antique.util.map.GPSUtil;
import com.obvotix.baseProject.constant.UserPre;
import com.obvotix.baseProject.http.MySubscriber;
import com.obvotix.baseProject.ui.BaseActivity;

import org.greenrobot.eventbus.EventBus;

public abstract class MyBaseActivity extends BaseActivity{
    //进入到与这个点相对的缩放层级
    public static void setCurrentCenterMap(BaiduMap mBaiduMap, LatLng mLatLngCacheCurrent, float zoom){
        // Copies the point into a new LatLng, then builds a map status with that target and zoom
        // for the animation.
        final LatLng ll = new LatLng(mLatLngCacheCurrent.latitude,mLatLngCacheCurrent.longitude);
        MapStatus.Builder builder = new MapStatus.Builder();
        builder.target(ll).zoom(zoom);
        //改变地图状态
        mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        CheckGps();
    }

    @Override
    protected void onRestart() {
        super.onRestart();

        // onRestart runs only when a stopped activity comes back, not on first creation, and the
        // refresh needs a stored token and a live connection.
        if(!TextUtils.isEmpty(UserPre.getToken())&&NetworkUtils.isConnected()){
            getDataToken();
        }
    }

    public void getDataToken(){

        UserApi.getUserInfo().subscribe(new MySubscriber<UserInfoResponse>() {
            @Override
            protected void error(int type) {

            }
            @Override
            protected void onSuccess(UserInfoResponse o) {

                // An empty logo is skipped, which keeps the last stored logo instead of clearing
                // it.
                if (!TextUtils.isEmpty(o.getData().getLogo())){
                    SettingPre.setUserLogo(o.getData().getLogo());
                }

                SettingPre.setSignedIn(o.getData().isIsTodaySignedIn());

            }
        });

    }

    public void CheckGps(){

        // If location services are off entirely, no event is posted and no dialog is shown.
        if (GPSUtil.isLocationEnabled()){
            if (GPSUtil.isGpsEnabled()){
                EventBus.getDefault().post(new EventLocal());
            }else{
                // Once the ignore button has set this flag, later checks skip the dialog for as
                // long as SettingPre returns true.
                if (!SettingPre.getIngoreGps()) {
                    showDialogToSetting();
                }
            }
        }


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            // back from the location settings screen
            case 1315:
                // The result code is not read; the check simply runs again, so turning GPS on
                // posts EventLocal, and leaving it off shows the dialog again.
                CheckGps();
                break;
        }
    }

    public void showDialogToSetting(){

        final AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle("系统检测到未开启GPS定位服务,可能导致软件无法定位！");
        // Not cancelable, so the dialog closes only through one of its two buttons.
        dialog.setCancelable(false);
        dialog.setPositiveButton("去开启", (dialogInterface, i) -> {

            Intent intent = new Intent();
            intent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            // The request code 1315 must match the case in onActivityResult, or the check is not
            // repeated on return.
            startActivityForResult(intent, 1315);
        });
        dialog.setNegativeButton("忽略", (dialog1, which) -> {
            // Stores the choice before dismissing, so CheckGps stops showing the dialog.
            SettingPre.setIngoreGps(true);
            dialog1.dismiss();
        });
        AlertDialog alertDialog = dialog.show();
        if (!alertDialog.isShowing()){
            dialog.show();
        }

    }


}
