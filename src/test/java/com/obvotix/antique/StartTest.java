/*
 * Tests a later start of the app from its first screen: the guide hands on to the splash screen,
 * whose version check against the backend leads to the login screen or, when the host points where
 * no server answers, to a network error dialog on the splash screen.
 */
package com.obvotix.antique;

import com.obvotix.antique.ui.login.UILogin;
import com.obvotix.antique.ui.login.UISplash;
import com.obvotix.antique.ui.mine.UIGuide;
import com.obvotix.antique.util.SettingPre;
import com.obvotix.baseProject.application.AppContext;
import com.obvotix.baseProject.constant.PrefConst;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The start: launcher, version check against the backend, login screen. */
public class StartTest extends AppTestBase {

    @Test
    public void laterStartReachesLoginAfterVersionCheck() {
        // Marks the first run as done, so the guide goes straight on to the splash screen without
        // the guide pages and area choice that firstRun in ScreensTest works through.
        SettingPre.setFirst(false);
        Robolectric.buildActivity(UIGuide.class).setup();
        UISplash splash = next(UISplash.class);
        UILogin login = next(UILogin.class);
        // The splash screen closes itself once it has handed over to the login screen.
        assertTrue(splash.isFinishing());
        assertNotNull(login.findViewById(R.id.edit_name));
        assertTrue(screenText(login).contains("登录"));
    }

    @Test
    public void versionCheckWithoutServerShowsNetworkDialog() {
        SettingPre.setFirst(false);
        // Points the backend host at a local port where no server answers, so the version check's
        // request fails.
        AppContext.getPreUtils().put(PrefConst.PRE_HOST, "http://127.0.0.1:9/");
        Robolectric.buildActivity(UIGuide.class).setup();
        UISplash splash = next(UISplash.class);
        // The dialog appears only after the failed request comes back, so the test waits for it
        // rather than checking at once.
        waitFor("the error dialog", () -> ShadowDialog.getLatestDialog() != null);
        assertTrue(screenText(splash).contains("请检查网络是否连接"));
    }
}
