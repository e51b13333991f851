package com.obvotix.antique;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.obvotix.antique.entity.response.common.UpLoadResponse;
import com.obvotix.antique.entity.resquest.around.FootRequest;
import com.obvotix.antique.entity.resquest.around.RelicPhotoRequest;
import com.obvotix.antique.http.impl.AroundApi;
import com.obvotix.antique.http.impl.CommApi;
import com.obvotix.antique.ui.UIMain;
import com.obvotix.antique.ui.mine.UIChooseSex;
import com.obvotix.antique.ui.mine.UIHomePage;
import com.obvotix.antique.ui.mine.UIIntroduction;
import com.obvotix.antique.ui.mine.UILogExp;
import com.obvotix.antique.ui.mine.UINickname;
import com.obvotix.antique.ui.mine.UIPersonInfo;
import com.obvotix.antique.util.SettingPre;
import com.obvotix.baseProject.util.UIUtils;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;

import rx.Observable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Mine tab (MyFragment, login required) and the screens it opens. */
public class MineJobsTest extends AppTestBase {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Before
    public void areaChosenAndClickGuardReset() throws Exception {
        SettingPre.setAreaId("2001");
        SettingPre.setArea("东城区");
        Field f = UIUtils.class.getDeclaredField("lastClickTime");
        f.setAccessible(true);
        f.setLong(null, 0);
    }

    /** Opens the Mine tab of the main screen and waits for its counts. */
    private static UIMain mine(UIMain main) {
        ((RadioButton) main.findViewById(R.id.rb_me)).setChecked(true);
        waitFor("the counts", () -> text(main, R.id.tv_mine_foot).length() > 0);
        return main;
    }

    /** A click after the app's double-click guard has passed. */
    private static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static <T extends Activity> T open(Activity from, int id, Class<T> screen) {
        tap(from.findViewById(id));
        return next(screen);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Runs an Api call of the app and returns its answer. */
    private static <T> T call(Observable<T> call) {
        Object[] out = new Object[1];
        call.subscribe(r -> out[0] = r, e -> out[0] = e);
        waitFor("the call", () -> out[0] != null);
        if (out[0] instanceof Throwable) throw new AssertionError((Throwable) out[0]);
        @SuppressWarnings("unchecked") T t = (T) out[0];
        return t;
    }

    /** Hands a finished screen's result back to the screen that started it. */
    private static void back(Activity from, Activity to) {
        assertTrue(from.isFinishing());
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View popup(int id) {
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(p != null && p.isShowing());
        return p.getContentView().findViewById(id);
    }

    /** A small picture in a folder of its own, as the TakePhoto stand-in picks it. */
    private File image() throws Exception {
        File file = new File(tmp.newFolder(), "pic.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** A footprint and an uploaded photo at 太和殿, made through the Api calls the upload screens use. */
    private String footprintAndPhoto() throws Exception {
        FootRequest foot = new FootRequest();
        foot.setRelicPointId("3001");
        foot.setDescription("晨访太和殿");
        call(AroundApi.addFoot(foot));
        UpLoadResponse up = call(CommApi.upLoad(".png", image()));
        RelicPhotoRequest photo = new RelicPhotoRequest();
        photo.setRelicPointId("3001");
        photo.setPhotoCategoryId("51");
        photo.setDescription("太和殿正面");
        photo.setFileInfo(new RelicPhotoRequest.FileInfoBean());
        photo.getFileInfo().setUrl(up.getData().getUrl());
        call(AroundApi.addRelicPhoto(photo));
        return server.store().where("relicPointPhoto", "user.id", "1").get(0).get("id").getAsString();
    }

    private static String popupText() {
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        StringBuilder out = new StringBuilder();
        if (p != null && p.isShowing()) collectText(p.getContentView(), out);
        return out.toString();
    }

    private static void collectText(View v, StringBuilder out) {
        if (v instanceof TextView) out.append(((TextView) v).getText()).append('\n');
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collectText(((ViewGroup) v).getChildAt(i), out);
    }

    private JsonObject me() {
        return server.store().userByName("13800000001");
    }

    private void setting(String group, String field, String value) {
        for (JsonElement e : server.store().seed.getAsJsonObject("settings").getAsJsonArray(group)) {
            if (field.equals(e.getAsJsonObject().get("field").getAsString())) e.getAsJsonObject().addProperty("value", value);
        }
    }

    // 38
    @Test
    public void profileHeaderShowsUserAreaCountsAndUpdateHint() {
        setting("AppUpdateSetting", "androidProgramCurrentVersion", "2");
        UIMain main = mine(login());
        assertEquals("文保达人", text(main, R.id.tv_realName));
        assertEquals("经验值: 120", text(main, R.id.tv_exp));
        assertEquals("积分: 60", text(main, R.id.tv_point));
        assertEquals("喜欢走访古建筑", text(main, R.id.tv_introduction));
        int inArea = 0;
        for (JsonObject p : server.store().where("relicPoint", "createUser.id", "1")) inArea += "2001".equals(p.getAsJsonObject("area").get("id").getAsString()) ? 1 : 0;
        assertEquals("" + inArea, text(main, R.id.tv_mine_sign));
        assertEquals("0", text(main, R.id.tv_mine_foot));
        assertEquals("新版本", text(main, R.id.tv_sign));
        assertEquals("当前版本    1.0.0", text(main, R.id.tv_local_version));
    }

    // 39
    @Test
    public void editProfileSavesEachFieldAndShowsIt() throws Exception {
        System.setProperty("stub.photo.dir", image().getParent());
        UIPersonInfo info = open(mine(login()), R.id.ll_data, UIPersonInfo.class);
        waitFor("the profile", () -> text(info, R.id.tv_phone).length() > 0);

        tap(info.findViewById(R.id.ll_user_icon));
        tap(popup(R.id.tv_photo));
        waitFor("the new logo", () -> me().get("logo").getAsString().contains("/files/") && !me().get("logo").getAsString().endsWith("avatar1.png"));

        UINickname nick = open(info, R.id.ll_nickname, UINickname.class);
        type(nick, R.id.edit_nicename, "古建行者");
        tap(nick.findViewById(R.id.txt_action_right));
        waitFor("the nickname saved", nick::isFinishing);
        back(nick, info);

        UINickname real = open(info, R.id.ll_realName, UINickname.class);
        type(real, R.id.edit_nicename, "李文");
        tap(real.findViewById(R.id.txt_action_right));
        waitFor("the real name saved", real::isFinishing);
        back(real, info);

        UIChooseSex sex = open(info, R.id.ll_sex, UIChooseSex.class);
        tap(sex.findViewById(R.id.ll_woman));
        waitFor("the sex saved", sex::isFinishing);
        back(sex, info);

        UIIntroduction intro = open(info, R.id.ll_introduction, UIIntroduction.class);
        type(intro, R.id.edit_introduction, "爱拍古塔");
        tap(intro.findViewById(R.id.font_right));
        waitFor("the introduction saved", intro::isFinishing);
        back(intro, info);

        assertEquals("古建行者", text(info, R.id.tv_nickname));
        assertEquals("李文", text(info, R.id.tv_realName));
        assertEquals("女", text(info, R.id.tv_sex));
        assertEquals("爱拍古塔", text(info, R.id.tv_introduction));
        JsonObject u = me();
        assertEquals("古建行者", u.get("nickname").getAsString());
        assertEquals("李文", u.get("realName").getAsString());
        assertEquals("female", u.get("genderType").getAsString());
        assertEquals("爱拍古塔", u.get("description").getAsString());
        assertEquals(SettingPre.getUserLogo(), u.get("logo").getAsString());
    }

    // 40
    @Test
    public void publicPageShowsTheUserAndItsThreeTabs() throws Exception {
        UIMain main = login();
        footprintAndPhoto();
        UIHomePage page = open(mine(main), R.id.ll_user_head, UIHomePage.class);
        waitFor("the counts and tabs", () -> text(page, R.id.tv_mine_photo).equals("1") && screenText(page).contains("晨访太和殿"));
        assertEquals("1", text(page, R.id.tv_mine_foot));
        assertEquals("经验值: 130", text(page, R.id.tv_exp));
        String seen = screenText(page);
        assertTrue(seen, seen.contains("国子监\n省级/古建筑") && seen.contains("[全景]太和殿"));
    }

    // 41
    @Test
    public void logsShowPointsAndExperienceWithEachTabsRules() throws Exception {
        UIMain main = login();
        footprintAndPhoto();
        UILogExp logs = open(mine(main), R.id.ll_expLog, UILogExp.class);
        waitFor("both logs", () -> screenText(logs).contains("+2") && screenText(logs).contains("+5"));
        tap(logs.findViewById(R.id.img_right));
        waitFor("the point rules", () -> popupText().contains("积分规则说明"));
        assertTrue(popupText(), popupText().contains("1、每日签到答对+5"));
        ((TabLayout) logs.findViewById(R.id.tabs)).getTabAt(1).select();
        tap(logs.findViewById(R.id.img_right));
        waitFor("the experience rules", () -> popupText().contains("经验规则说明"));
        assertTrue(popupText(), popupText().contains("1、每日签到答对+10"));
    }
}
