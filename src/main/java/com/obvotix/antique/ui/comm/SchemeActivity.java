/*
 * Handles an incoming deep-link intent. It reads the URI from the launching intent and logs its
 * parts, then records in SettingPre whether an activity was already current. It routes by host to
 * UIMain with a bundle that carries the route name and an id taken from the URI path. For every
 * host except "index" it also posts an EventScheme on the default EventBus, so a screen that is
 * already running can react. It finishes itself after routing, so it only relays and keeps no UI
 * of its own.
 */
package com.obvotix.antique.ui.comm;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.obvotix.antique.R;
import com.obvotix.antique.busEvent.EventScheme;
import com.obvotix.antique.ui.UIMain;
import com.obvotix.antique.util.SettingPre;
import com.obvotix.baseProject.application.ActivityManager;
import com.obvotix.baseProject.ui.BaseActivity;

import org.greenrobot.eventbus.EventBus;

public class SchemeActivity extends BaseActivity {

    private boolean isOpenApp;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_scheme);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        Intent intent = getIntent();
        // Both checks are needed because only a data URI carries a route. An intent without data
        // skips everything below, including finish(), so the activity stays open.
        if (null != intent && null != intent.getData()) {
            Uri uri = intent.getData();
            Log.e("UIMAIN", "uri=" + uri);
            String scheme = uri.getScheme();
            String host = uri.getHost();
            int port = uri.getPort();
            String path = uri.getPath();
            String query = uri.getQuery();
            // key1 comes from the "id" query parameter but is only logged. The id that gets routed
            // is the path.
            String key1 = uri.getQueryParameter("id");
            if (!TextUtils.isEmpty(path)) {
                path = path.substring(1);
            }

            String key2 = uri.getQueryParameter("key2");
            Log.e("UIMAIN", "scheme=" + scheme + ",host=" + host + ",port=" + port + ",path=" + path + ",query=" + query + ",key1=" + key1 + "，key2=" + key2);

            // Records whether the app already had a current activity before UIMain is started from
            // here.
            if (ActivityManager.getActivityManager().currentActivity() == null) {
                //app未打开
                SettingPre.setOpenApp(false);
            } else {
                //app已打开
                SettingPre.setOpenApp(true);
            }
            Bundle bundle = new Bundle();
            // A switch on a null String throws NullPointerException, so a null host becomes "". An
            // unmatched host starts nothing and falls through to finish().
            switch (host == null ? "" : host) {
                case "index"://首页
                    // The home route passes an empty bundle, so UIMain gets no "scheme" or "id"
                    // keys.
                    startActivity(this, UIMain.class, bundle);
                    break;
                case "sign"://签批

                    bundle.putString("scheme", "sign");
                    bundle.putString("id", path);
                    startActivity(this, UIMain.class, bundle);
                    EventBus.getDefault().post(new EventScheme(path, "relicPoint"));
                    break;
                case "relicPoint"://遗址点详情
                    bundle.putString("scheme", "relicPoint");
                    bundle.putString("id", path);
                    startActivity(this, UIMain.class, bundle);
                    EventBus.getDefault().post(new EventScheme(path, "relicPoint"));

                    break;
                case "relicPointPhoto"://遗址点图片
                    bundle.putString("id", path);
                    bundle.putString("scheme", "relicPointPhoto");
                    startActivity(this, UIMain.class, bundle);
                    EventBus.getDefault().post(new EventScheme(path, "relicPointPhoto"));
                    break;
                case "footprint"://我的遗址足迹详情
                    bundle.putString("id", path);
                    bundle.putString("scheme", "footprint");
                    startActivity(this, UIMain.class, bundle);
                    EventBus.getDefault().post(new EventScheme(path, "footprint"));
                    break;
            }
            // Runs for every host, matched or not.
            finish();
        }


    }
}
