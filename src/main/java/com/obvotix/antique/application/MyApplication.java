package com.obvotix.antique.application;

import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.mob.MobSDK;
import com.obvotix.antique.util.SettingPre;
import com.obvotix.baseProject.application.AppContext;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;

/**
 * The app's Application: restores the active ent and starts the map, log and share SDKs.
 */
public class MyApplication extends AppContext {

    /**
     * Ent whose data every request asks for. Screens that switch ent set it, store it with
     * SettingPre.setFrontActiveEntId and drop the cached Retrofit.
     */
    public static String frontActiveEntId;

    @Override
    public void onCreate() {
        super.onCreate();
        // Restored before any screen sends its first request.
        frontActiveEntId = SettingPre.getFrontActiveEntId();

        SDKInitializer.initialize(this);
        // Maps, location fixes and distances all use Baidu longitude/latitude.
        SDKInitializer.setCoordType(CoordType.BD09LL);
        Logger.addLogAdapter(new AndroidLogAdapter());
        MobSDK.init(this);
    }
}
