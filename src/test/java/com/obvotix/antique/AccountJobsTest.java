/*
 * Robolectric tests drive the app's start, update, account and deep-link flows through its real
 * activities against a local test server, then check screens, toasts, the values kept in
 * SettingPre and UserPre, and the server's store. Each test first sets up state (permissions, a
 * previously chosen area, update settings in the server's seed, system properties such as
 * stub.location). It then launches a screen and follows the activities it starts with next or
 * nextStarted, using waitFor to poll for work that finishes on other threads. Private helpers
 * build the update settings, fake an earlier area choice, open deep links, and detach finished
 * screens from EventBus and the activity stack.
 */
package com.obvotix.antique;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;
import android.webkit.WebView;
import android.support.v7.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.obvotix.antique.application.MyApplication;
import com.obvotix.antique.ui.UIMain;
import com.obvotix.antique.ui.comm.SchemeActivity;
import com.obvotix.antique.ui.login.UIEditInformation;
import com.obvotix.antique.ui.login.UIForgetPassword;
import com.obvotix.antique.ui.login.UILogin;
import com.obvotix.antique.ui.login.UIPrivacy;
import com.obvotix.antique.ui.login.UIRegister;
import com.obvotix.antique.ui.login.UIService;
import com.obvotix.antique.ui.login.UISplash;
import com.obvotix.antique.ui.mine.UIGuide;
import com.obvotix.antique.ui.mine.UIPersonInfo;
import com.obvotix.antique.ui.mine.UIUpdatePassword;
import com.obvotix.antique.ui.relicpoint.UIRelicPointDetail;
import com.obvotix.antique.util.SettingPre;
import com.obvotix.baseProject.application.ActivityManager;
import com.obvotix.baseProject.constant.UserPre;
import com.obvotix.baseProject.util.UIUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start and account jobs, from the launcher or the screen that opens them. */
public class AccountJobsTest extends AppTestBase {

    /**
     * Resolved as a launcher tap would be; on a first run it lands on UIGuide, and after
     * SettingPre.setFirst(false) the flow goes on to UISplash.
     */
    private static Intent launcher() {
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.obvotix.antique");
    }

    @Test
    public void firstRunAsksPermissionsLocatesAndStoresTheChosenArea() {
        // Six permissions in the order the guide must request them, since the whole array is
        // compared below.
        String[] perms = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_FINE_LOCATION};
        // All start denied, so the guide has to ask for them.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(perms);
        // Location handed to the app: the latitude 34.2583 is later read back through
        // SettingPre.getLat, and 碑林区 heads the area list.
        System.setProperty("stub.location", "34.2583,108.947,西安市,陕西省,碑林区");
        UIGuide guide = launch(launcher());
        ShadowActivity.PermissionsRequest asked = shadowOf(guide).getLastRequestedPermission();
        assertEquals(Arrays.asList(perms), Arrays.asList(asked.requestedPermissions));
        // Robolectric records a permission request as a started activity with
        // ACTION_REQUEST_PERMISSIONS.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(guide).getNextStartedActivity().getAction());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(perms);
        // A new int array is all zeros, which equals PackageManager.PERMISSION_GRANTED, so every
        // permission is reported as granted.
        int[] granted = new int[perms.length];
        guide.onRequestPermissionsResult(asked.requestCode, perms, granted);
        // The location fix arrives asynchronously, so the test polls until the stored latitude
        // matches.
        waitFor("a location fix", () -> SettingPre.getLat().startsWith("34.2583"));

        android.support.v4.view.ViewPager pager = guide.findViewById(R.id.view_pager);
        // The guide has four pages, and stepping from page 1 to page 3 brings up the area chooser
        // dialog.
        assertEquals(4, pager.getAdapter().getCount());
        for (int i = 1; i < 4; i++) pager.setCurrentItem(i, false);
        waitFor("the area choice", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.rv_choose_area) != null);
        RecyclerView areas = ShadowDialog.getLatestDialog().findViewById(R.id.rv_choose_area);
        // The RecyclerView lays out its items later, so the test waits for children before reading
        // the first one.
        waitFor("areas laid out", () -> areas.getChildCount() > 0);
        assertEquals("碑林区", ((android.widget.TextView) areas.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        // Picking the first area stores its ids, business name, scaling rank and satellite flag,
        // all asserted below, and moves on to UISplash.
        areas.getChildAt(0).performClick();
        UISplash splash = next(UISplash.class);
        assertEquals("1002", MyApplication.frontActiveEntId);
        assertEquals("1002", SettingPre.getFrontActiveEntId());
        assertEquals("2003", SettingPre.getAreaId());
        assertEquals("西安文保地图", SettingPre.getBusinessName());
        assertEquals("14", SettingPre.getMapScalingRank());
        assertTrue(SettingPre.getIsDefaultShowSatelliteMap());
        // The guide finishes once the splash opens, and the splash in turn finishes after starting
        // UILogin.
        assertTrue(guide.isFinishing());
        next(UILogin.class);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void forcedUpdateDownloadsTheServedApkAndHandsItToTheInstaller() throws Exception {
        // Bytes served as relic2.apk; the saved file must match them exactly.
        byte[] apk = "an apk".getBytes("UTF-8");
        // With minimum version "2" the splash shows the forced prompt, while "1" in
        // optionalUpdateCanBeIgnoredAndOpensMain gives the optional one.
        offerUpdate("2", server.baseUrl() + "files/" + server.store().putFile("relic2.apk", apk));
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // External storage is set as mounted first, and the download is expected at this path,
        // which is compared byte for byte at the end.
        File file = new File(Environment.getExternalStorageDirectory(), "relic1.0.0.apk");
        ShadowPackageManager pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
        // Archive info for the download path and the installed package are given the same
        // signature.
        PackageInfo archive = new PackageInfo();
        archive.packageName = "com.obvotix.antique";
        archive.signatures = new Signature[]{new Signature("0a0b")};
        pm.setPackageArchiveInfo(file.getAbsolutePath(), archive);
        pm.getInternalMutablePackageInfo("com.obvotix.antique").signatures = archive.signatures;
        // Makes canRequestPackageInstalls() return true.
        pm.setCanRequestPackageInstalls(true);
        // Clearing the first-run flag skips the guide, so the launch goes on to UISplash.
        SettingPre.setFirst(false);
        launch(launcher());
        UISplash splash = next(UISplash.class);
        waitFor("the update dialog", () -> screenText(splash).contains("您的版本过低，请更新"));
        assertTrue(screenText(splash).contains("修复若干问题"));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // A forced update cannot be closed with back.
        assertFalse(shadowOf(dialog).isCancelable());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Intent[] install = new Intent[1];
        // The download runs off the main thread, so the test polls for the installer intent and
        // keeps it in a one-element array, because the lambda cannot assign a local.
        waitFor("the installer", () -> (install[0] = shadowOf(splash).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        // The apk is handed over through the app's FileProvider under its external root, not as a
        // file uri.
        assertEquals("content://com.obvotix.antique.fileprovider/external/" + file.getName(), install[0].getData().toString());
        assertTrue(Arrays.equals(apk, Files.readAllBytes(file.toPath())));
    }

    @Test
    public void failedUpdateDownloadDismissesTheProgressAndSaysSo() {
        // The file url points at a local address the download is expected to fail on.
        offerUpdate("2", "http://127.0.0.1:9/relic2.apk");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        SettingPre.setFirst(false);
        launch(launcher());
        UISplash splash = next(UISplash.class);
        waitFor("the update dialog", () -> screenText(splash).contains("您的版本过低，请更新"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the main looper so the progress dialog opened by the tap exists before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        // A failed download must both show the toast and close the progress dialog.
        waitFor("the failure", () -> "下载新版本失败".equals(ShadowToast.getTextOfLatestToast()) && !progress.isShowing());
    }

    @Test
    public void optionalUpdateCanBeIgnoredAndOpensMain() {
        // A minimum of "1" turns the same offer into an optional one.
        offerUpdate("1", "http://127.0.0.1:9/relic2.apk");
        SettingPre.setFirst(false);
        launch(launcher());
        UISplash splash = next(UISplash.class);
        waitFor("the update dialog", () -> screenText(splash).contains("发现新版本"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Ignoring the offer goes straight on to UIMain and finishes the splash.
        next(UIMain.class);
        assertTrue(splash.isFinishing());
        // A second start shows no prompt for the ignored version.
        launch(launcher());
        UISplash ignored = next(UISplash.class);
        next(UIMain.class);
        assertFalse(screenText(ignored).contains("发现新版本"));
        UIMain main = login();
        ((RadioButton) main.findViewById(R.id.rb_me)).setChecked(true);
        // The Mine tab still marks the update, and tapping its row reopens the offer without
        // finishing main.
        waitFor("the update hint", () -> ((TextView) main.findViewById(R.id.tv_sign)).getText().toString().equals("新版本"));
        tap(main, R.id.ll_update_version);
        assertTrue(screenText(main).contains("发现新版本"));
        assertFalse(main.isFinishing());
        // Raises androidProgramCurrentVersion, element 1 of the list built by offerUpdate, from
        // "2" to "3"; that version was never ignored, so the next start offers it again.
        server.store().seed.getAsJsonObject("settings").getAsJsonArray("AppUpdateSetting").get(1).getAsJsonObject().addProperty("value", "3");
        launch(launcher());
        UISplash newer = next(UISplash.class);
        waitFor("the newer version offered", () -> screenText(newer).contains("发现新版本"));
    }

    /** The app-update settings the stand-in serves: minimum version code, current 2, the file. */
    private void offerUpdate(String min, String url) {
        // Each entry is a {field, value} object, and the finished list replaces
        // settings.AppUpdateSetting in the server's seed.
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
        // The stored token must map, on the server, to the user who logged in.
        assertEquals("13800000001", str(server.store().userByToken(UserPre.getToken()), "username"));
        assertEquals("文保达人", SettingPre.getNickName());
        assertEquals("张文", SettingPre.getRealName());
        assertEquals("13800000001", SettingPre.getUserPhone());
        // The enum list is fetched as part of logging in.
        assertFalse(SettingPre.getEnumList().isEmpty());
        assertFalse(main.isFinishing());
    }

    @Test
    public void loginRefusesEmptyFieldsAndAWrongPassword() {
        UILogin login = Robolectric.buildActivity(UILogin.class).setup().get();
        // Checks run in order, empty name first and then empty password, and each toast appears at
        // once.
        tap(login, R.id.tv_login);
        assertEquals("用户名不能为空", ShadowToast.getTextOfLatestToast());
        type(login, R.id.edit_name, "13800000001");
        tap(login, R.id.tv_login);
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
        type(login, R.id.edit_pwd, "wrong");
        tap(login, R.id.tv_login);
        // The button is disabled while the request runs, so its return marks the reply.
        waitFor("the button back", () -> login.findViewById(R.id.tv_login).isEnabled());
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        // A refused login stores no token.
        assertTrue(UserPre.getToken().isEmpty());
    }

    @Test
    public void registerWithSmsCodeCompletesProfileWithPickedAvatarAndCanLogIn() throws Exception {
        UILogin login = Robolectric.buildActivity(UILogin.class).setup().get();
        tap(login, R.id.tv_register);
        UIRegister register = next(UIRegister.class);
        // A visible code row means this register screen asks for an SMS code.
        waitFor("the code row", () -> register.findViewById(R.id.ll_code).getVisibility() == View.VISIBLE);
        type(register, R.id.edit_name, "13912345678");
        tap(register, R.id.btn_getCode);
        waitFor("the SMS code", () -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        type(register, R.id.edit_pwd, "abc123");
        type(register, R.id.edit_confirm, "abc123");
        // The code is read from the server's store for purpose REGISTER and this phone.
        type(register, R.id.edit_code, server.store().lastSmsCode("REGISTER", "13912345678"));
        tap(register, R.id.tv_register);
        UIEditInformation edit = next(UIEditInformation.class);
        // Registering logs in on its own; the test waits until the stored user id matches the
        // server's user.
        waitFor("the automatic login", () -> str(server.store().userByName("13912345678"), "id").equals(UserPre.getUserId()));
        assertEquals("13912345678", UserPre.getUserName());
        // The latest dialog must be closed by now.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // A temp directory holding one small file, named through stub.photo.dir, is where the
        // photo picker takes the avatar from.
        File photos = Files.createTempDirectory("photos").toFile();
        Files.write(new File(photos, "me.png").toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        System.setProperty("stub.photo.dir", photos.getAbsolutePath());
        tap(edit, R.id.iv_user_icon);
        // The avatar choice is a popup window, and tv_photo picks from photos.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_photo).performClick();
        // The upload is done when the stored logo points under the server's files path.
        waitFor("the uploaded avatar", () -> SettingPre.getUserLogo().startsWith(server.baseUrl() + "files/"));
        type(edit, R.id.edit_nickname, "新朋友");
        tap(edit, R.id.tv_confirm);
        next(UIMain.class);
        JsonObject user = server.store().userByName("13912345678");
        assertEquals("新朋友", str(user, "nickname"));
        assertEquals(SettingPre.getUserLogo(), str(user, "logo"));
        // Advances the main clock 600 ms, past the 500 ms window in UIUtils.isFastDoubleClick, so
        // the next login tap is not ignored as a double tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        login("13912345678", "abc123");
        assertEquals("13912345678", UserPre.getUserName());
    }

    @Test
    public void registerChecksPhoneAndPasswordsBeforeSending() {
        UIRegister register = Robolectric.buildActivity(UIRegister.class).setup().get();
        // Ten digits, so it is rejected as an invalid phone before anything else is checked.
        type(register, R.id.edit_name, "1391234567");
        tap(register, R.id.tv_register);
        assertEquals("手机号不合法", ShadowToast.getTextOfLatestToast());
        type(register, R.id.edit_name, "13912345678");
        type(register, R.id.edit_pwd, "abc123");
        // The two passwords differ only in the last character.
        type(register, R.id.edit_confirm, "abc124");
        tap(register, R.id.tv_register);
        assertEquals("两次输入的密码不一致，请重新输入", ShadowToast.getTextOfLatestToast());
        // Neither refusal reached the server, since no user was created.
        assertEquals(null, server.store().userByName("13912345678"));
    }

    @Test
    public void forgottenPasswordIsResetWithTheSmsCode() {
        UILogin login = Robolectric.buildActivity(UILogin.class).setup().get();
        tap(login, R.id.tv_forget_password);
        UIForgetPassword forget = next(UIForgetPassword.class);
        type(forget, R.id.edit_username, "13800000002");
        tap(forget, R.id.btn_getCode);
        waitFor("the SMS code", () -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        type(forget, R.id.edit_pwd, "newpass");
        type(forget, R.id.edit_confirm, "newpass");
        // The code is read from the store for purpose RESET_PASSWORD and this phone.
        type(forget, R.id.edit_code, server.store().lastSmsCode("RESET_PASSWORD", "13800000002"));
        tap(forget, R.id.tv_register);
        UILogin again = next(UILogin.class);
        assertEquals("密码重置成功", ShadowToast.getTextOfLatestToast());
        type(again, R.id.edit_name, "13800000002");
        // The old password must now fail, and the new one must log in.
        type(again, R.id.edit_pwd, "123456");
        tap(again, R.id.tv_login);
        waitFor("the refusal", () -> again.findViewById(R.id.tv_login).isEnabled());
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        type(again, R.id.edit_pwd, "newpass");
        tap(again, R.id.tv_login);
        next(UIMain.class);
    }

    @Test
    public void passwordIsChangedFromPersonInfo() {
        UIMain main = login();
        tap(main, R.id.rb_me);
        tap(main, R.id.ll_data);
        UIPersonInfo info = next(UIPersonInfo.class);
        tap(info, R.id.ll_update_password);
        UIUpdatePassword update = next(UIUpdatePassword.class);
        type(update, R.id.edit_old_password, "123456");
        type(update, R.id.edit_pwd, "654321");
        type(update, R.id.edit_confirm, "654321");
        // A successful change sends the user back to login, and the server's record holds the new
        // password.
        tap(update, R.id.tv_register);
        next(UILogin.class);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("654321", str(server.store().userByName("13800000001"), "password"));
    }

    @Test
    public void termsAndPrivacyShowTheAgreementTexts() {
        UILogin login = Robolectric.buildActivity(UILogin.class).setup().get();
        tap(login, R.id.tv_service);
        // Both agreement screens are opened from the same login screen, one after the other.
        assertTrue(webText(next(UIService.class)).contains("用户服务协议"));
        tap(login, R.id.tv_privacy);
        assertTrue(webText(next(UIPrivacy.class)).contains("隐私政策"));
    }

    /**
     * The agreement text is loaded through loadDataWithBaseURL; the helper waits for that call and
     * returns the data passed to it.
     */
    private static String webText(android.app.Activity screen) {
        WebView web = screen.findViewById(R.id.webView);
        waitFor("the agreement", () -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        return shadowOf(web).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void logoutFromMineClearsTheTokenOnBothSides() {
        UIMain main = login();
        // The token is kept so the test can check that the server forgot it too.
        String token = UserPre.getToken();
        tap(main, R.id.rb_me);
        tap(main, R.id.tv_exit);
        // Logging out asks for confirmation first.
        assertTrue(screenText(main).contains("是否需要注销？"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        next(UILogin.class);
        assertEquals("退出成功", ShadowToast.getTextOfLatestToast());
        assertTrue(UserPre.getToken().isEmpty());
        assertEquals(null, server.store().userByToken(token));
    }

    @Test
    public void deepLinksReachMainAndTheRelicPoint() {
        // The test starts already settled in area 2001 with ent 1001.
        settledIn("2001", "东城区", "1001");
        UIMain index = deepLink("antique://index");
        settle();
        forget(index);
        // Each pair is a link path and the relic point id the detail must open with;
        // footprint/5001 resolves to point 3004, so the id is not always the path's number.
        String[][] links = {{"sign/3001", "3001"}, {"relicPoint/3002", "3002"}, {"relicPointPhoto/3001", "3001"}, {"footprint/5001", "3004"}};
        for (String[] link : links) {
            // Before each link the test settles in that point's own area, read as area.id from the
            // store, so no switch question appears.
            settledIn(str(server.store().find("relicPoint", link[1]), "area.id"), "", "1001");
            UIMain main = deepLink("antique://" + link[0]);
            // Main gets the host part as its scheme extra, for example sign from sign/3001.
            assertEquals(link[0].substring(0, link[0].indexOf('/')), main.getIntent().getStringExtra("scheme"));
            assertEquals(link[1], nextStarted(UIRelicPointDetail.class).getStringExtra("relicPointId"));
            settle();
            // Detaches the screen so the next link starts without it still on the bus or the
            // stack.
            forget(main);
        }
    }

    @Test
    public void deepLinkIntoARunningAppOpensOneDetail() throws Exception {
        settledIn("2001", "东城区", "1001");
        // A main screen is already running before the link arrives.
        ActivityController<UIMain> running = Robolectric.buildActivity(UIMain.class).setup();
        settle();
        // The link shows the home tab again.
        noPullAnimation(running.get().getSupportFragmentManager().findFragmentByTag("home").getView().findViewById(R.id.ptr_main));
        launch(new Intent(Intent.ACTION_VIEW, Uri.parse("antique://relicPoint/3002")).addCategory(Intent.CATEGORY_BROWSABLE));
        settle();
        Intent main = null;
        List<String> details = new ArrayList<>();
        // Drains every started activity, keeps the UIMain intent apart and lists each of the
        // others with its point id.
        for (Intent i; (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (UIMain.class.getName().equals(i.getComponent().getClassName())) main = i;
            else details.add(i.getComponent().getClassName() + " " + i.getStringExtra("relicPointId"));
        }
        // A singleTask main screen already running takes the intent itself; no second one opens.
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(main.getComponent(), 0).launchMode);
        // Delivers the UIMain intent to the running screen as a new intent, as the singleTask mode
        // asserted above implies.
        running.newIntent(main);
        settle();
        // Handling the new intent starts nothing more, and exactly one detail, for 3002, was
        // opened.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(Collections.singletonList(UIRelicPointDetail.class.getName() + " 3002"), details);
    }

    @Test
    public void aDeepLinkWithoutAHostOpensNothing() {
        // antique:/3001 has no host, so the scheme screen finishes without starting anything.
        SchemeActivity scheme = launch(new Intent(Intent.ACTION_VIEW, Uri.parse("antique:/3001")).addCategory(Intent.CATEGORY_BROWSABLE));
        assertTrue(scheme.isFinishing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void deepLinkToAnotherAreaOffersTheSwitchFirst() {
        // Settled in 2003 while point 3001 lies in 东城区 (area 2001), so the link has to ask about
        // switching before it opens the point.
        settledIn("2003", "碑林区", "1002");
        SettingPre.setLat("34.2583");
        SettingPre.setLon("108.947");
        UIMain main = deepLink("antique://relicPoint/3001");
        waitFor("the switch question", () -> screenText(main).contains("您将要查看的信息位于东城区\n地区，是否切换？"));
        // The start also re-applies the current area's settings; let that finish before switching.
        settle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Accepting opens the detail and switches the stored area to 2001 and the ent to 1001.
        assertEquals("3001", nextStarted(UIRelicPointDetail.class).getStringExtra("relicPointId"));
        assertEquals("2001", SettingPre.getAreaId());
        assertEquals("1001", MyApplication.frontActiveEntId);
    }

    /** A later start: the area and ent chosen before. */
    private static void settledIn(String areaId, String area, String entId) {
        // Clearing the first-run flag skips the guide.
        SettingPre.setFirst(false);
        SettingPre.setAreaId(areaId);
        SettingPre.setArea(area);
        SettingPre.setFrontActiveEntId(entId);
        // The in-memory field is set as well as the stored one, and the tests assert the two
        // separately.
        MyApplication.frontActiveEntId = entId;
    }

    /** Opens the link as the browser does, through the manifest's filter, and launches the main screen it starts. */
    private static UIMain deepLink(String uri) {
        // The scheme screen must finish once it has handed the link on.
        SchemeActivity scheme = launch(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)).addCategory(Intent.CATEGORY_BROWSABLE));
        assertTrue(scheme.isFinishing());
        return next(UIMain.class);
    }

    /**
     * Waits for the next activity started anywhere in the application and fails the test if it is
     * not of the expected class, so an unrelated start that comes first also fails it.
     */
    private static Intent nextStarted(Class<?> expected) {
        Intent[] started = new Intent[1];
        waitFor("a started " + expected.getSimpleName(),
                () -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(expected.getName(), started[0].getComponent().getClassName());
        return started[0];
    }

    /** A new process for each test: no device settings, no screens left hearing the event bus, no last tap. */
    private static void forget(android.app.Activity a) {
        // The registration check lets this run for screens that never registered.
        if (EventBus.getDefault().isRegistered(a)) EventBus.getDefault().unregister(a);
        ActivityManager.getActivityManager().popActivity(a);
    }

    /**
     * Reads a possibly dotted path such as area.id through the store's own helper.
     */
    private static String str(com.google.gson.JsonObject o, String path) {
        return stubs.server.Store.str(o, path);
    }
}
