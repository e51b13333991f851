package com.obvotix.baseProject.application;

import android.app.Application;
import android.content.Context;
import android.widget.Toast;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.obvotix.baseProject.constant.PrefConst;

/**
 * The library's base Application. It keeps the running instance so that static helpers reach the
 * application context, the shared preference store and the toast.
 */
public class AppContext extends Application {

    private static AppContext instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Utils.init(this);
    }

    public static Context getApplication() {
        return instance;
    }

    /**
     * The one key/value store of the app (UserPre and SettingPre both write here).
     */
    public static SPUtils getPreUtils() {
        return SPUtils.getInstance(PrefConst.PREFERENCE_FILENAME);
    }

    public static void showToast(String msg) {
        Toast.makeText(instance, msg, Toast.LENGTH_SHORT).show();
    }
}
