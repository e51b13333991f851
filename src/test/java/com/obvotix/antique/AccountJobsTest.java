package com.obvotix.antique;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.obvotix.antique.application.MyApplication;
import com.obvotix.antique.ui.UIMain;
import com.obvotix.antique.ui.login.UILogin;
import com.obvotix.antique.ui.login.UISplash;
import com.obvotix.antique.ui.mine.UIGuide;
import com.obvotix.antique.util.SettingPre;
import com.obvotix.baseProject.constant.UserPre;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Issue 10: the start and account jobs, from the launcher or the screen that opens them. */
public class AccountJobsTest extends AppTestBase {

    @After
    public void clearLocation() {
        System.clearProperty("stub.location");
    }

    private static Intent launcher() {
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.obvotix.antique");
    }

    @Test
    public void firstRunAsksPermissionsLocatesAndStoresTheChosenArea() {
        String[] perms = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION};
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(perms);
        System.setProperty("stub.location", "34.2583,108.947,西安市,陕西省,碑林区");
        UIGuide guide = launch(launcher());
        ShadowActivity.PermissionsRequest asked = shadowOf(guide).getLastRequestedPermission();
        assertEquals(Arrays.asList(perms), Arrays.asList(asked.requestedPermissions));
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(guide).getNextStartedActivity().getAction());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(perms);
        int[] granted = new int[perms.length];
        guide.onRequestPermissionsResult(asked.requestCode, perms, granted);
        waitFor("a location fix", () -> SettingPre.getLat().startsWith("34.2583"));

        android.support.v4.view.ViewPager pager = guide.findViewById(R.id.view_pager);
        assertEquals(4, pager.getAdapter().getCount());
        for (int i = 1; i < 4; i++) pager.setCurrentItem(i, false);
        waitFor("the area choice", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.rv_choose_area) != null);
        RecyclerView areas = ShadowDialog.getLatestDialog().findViewById(R.id.rv_choose_area);
        waitFor("areas laid out", () -> areas.getChildCount() > 0);
        assertEquals("碑林区", ((android.widget.TextView) areas.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        areas.getChildAt(0).performClick();
        UISplash splash = next(UISplash.class);
        assertEquals("1002", MyApplication.frontActiveEntId);
        assertEquals("1002", SettingPre.getFrontActiveEntId());
        assertEquals("2003", SettingPre.getAreaId());
        assertEquals("西安文保地图", SettingPre.getBusinessName());
        assertEquals("14", SettingPre.getMapScalingRank());
        assertTrue(SettingPre.getIsDefaultShowSatelliteMap());
        assertTrue(guide.isFinishing());
        next(UILogin.class);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void forcedUpdateDownloadsTheServedApkAndHandsItToTheInstaller() throws Exception {
        byte[] apk = "an apk".getBytes("UTF-8");
        offerUpdate("2", server.baseUrl() + "files/" + server.store().putFile("relic2.apk", apk));
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File file = new File(Environment.getExternalStorageDirectory(), "relic1.0.0.apk");
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        PackageInfo archive = new PackageInfo();
        archive.packageName = "com.obvotix.antique";
        archive.signatures = new Signature[]{new Signature("0a0b")};
        pm.setPackageArchiveInfo(file.getAbsolutePath(), archive);
        pm.getInternalMutablePackageInfo("com.obvotix.antique").signatures = archive.signatures;
        pm.setCanRequestPackageInstalls(true);
        SettingPre.setFirst(false);
        launch(launcher());
        UISplash splash = next(UISplash.class);
        waitFor("the update dialog", () -> screenText(splash).contains("您的版本过低，请更新"));
        assertTrue(screenText(splash).contains("修复若干问题"));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertFalse(shadowOf(dialog).isCancelable());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent[] install = new Intent[1];
        waitFor("the installer", () -> (install[0] = shadowOf(splash).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        assertEquals(file.getAbsolutePath(), install[0].getData().getPath());
        assertTrue(Arrays.equals(apk, Files.readAllBytes(file.toPath())));
    }

    @Test
    public void optionalUpdateCanBeIgnoredAndOpensMain() {
        offerUpdate("1", "http://127.0.0.1:9/relic2.apk");
        SettingPre.setFirst(false);
        launch(launcher());
        UISplash splash = next(UISplash.class);
        waitFor("the update dialog", () -> screenText(splash).contains("发现新版本"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        next(UIMain.class);
        assertTrue(splash.isFinishing());
    }

    /** The app-update settings the stand-in serves: minimum version code, current 2, the file. */
    private void offerUpdate(String min, String url) {
        JsonArray fields = new JsonArray();
        String[][] values = {{"androidProgramMinVersion", min}, {"androidProgramCurrentVersion", "2"},
                {"androidProgramFileUrl", url}, {"androidProgramFileDescription", "修复若干问题"}};
        for (String[] v : values) {
            JsonObject f = new JsonObject();
            f.addProperty("field", v[0]);
            f.addProperty("value", v[1]);
            fields.add(f);
        }
        server.store().seed.getAsJsonObject("settings").add("AppUpdateSetting", fields);
    }

    @Test
    public void loginStoresTokenAndProfileThenOpensMain() {
        UIMain main = login();
        assertEquals("13800000001", str(server.store().userByToken(UserPre.getToken()), "username"));
        assertEquals("文保达人", SettingPre.getNickName());
        assertEquals("张文", SettingPre.getRealName());
        assertEquals("13800000001", SettingPre.getUserPhone());
        assertFalse(main.isFinishing());
    }

    private static String str(com.google.gson.JsonObject o, String path) {
        return stubs.server.Store.str(o, path);
    }
}
