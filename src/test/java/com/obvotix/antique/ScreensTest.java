package com.obvotix.antique;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.obvotix.antique.ui.home.UISign;
import com.obvotix.antique.ui.login.UILogin;
import com.obvotix.antique.ui.login.UISplash;
import com.obvotix.antique.util.SettingPre;
import com.obvotix.baseProject.constant.UserPre;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Each reachable screen of the manifest opens, after the first run and a login, with the extras its callers pass. */
public class ScreensTest extends AppTestBase {
    /** Nothing in the program starts these (other versions), nor UIMyClue's chain but through UIMyClue. */
    private static final List<String> UNREACHED = Arrays.asList("UIFind", "UIChooseRelic", "UIChooseEnt", "UIDynamicState",
            "UINews", "UIHotSearch", "UIRelicPhoto", "UIRelicPointPhoto", "UICollectType", "UIAddAttachment",
            "UIMyClueDetail", "UIMyClueDetailPhoto");
    private static final Pattern NULL_FIELD = Pattern.compile("because \"this\\.(\\w+)\" is null");

    @Test
    public void everyReachableScreenOpens() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        firstRun();
        login();
        String point = http("relicPoint/3004", null), lat = "39.9254", lng = "116.389";
        http("feedback", "{\"relationId\":\"3004\",\"type\":\"others\",\"description\":\"围栏破损\"}");
        String[][] extras = {{"UIRelicPointDetail", "relicPointId", "3004"},
                {"UIFeedBackDetail2", "relicPointId", "3004", "typeName", "信息内容错误", "type", "relicPointContentWrong",
                        "aroundMapDetailResponse", point},
                {"UIFootDetail", "id", "5001"},
                {"UISearchMap", "latitude", lat, "longitude", lng, "logo", server.baseUrl() + "files/rp3004.png"},
                {"UISearchRelicDetail", "relicPointId", "3004", "latitude", lat, "longitude", lng},
                {"UISearchRelicDetailTwo", "id", "3004", "name", "北海白塔", "latitude", lat, "longitude", lng},
                {"UINewsDetail", "id", "81", "name", "东城区启动文物建筑巡查月活动"},
                {"UIArticleH5", "id", "91", "title", "太和殿的建筑形制"}, {"UIArticleText", "id", "92", "title", "故宫简介"},
                {"UIRelicPhotoDetail", "photoId", "5002", "relicPointId", "3004"},
                {"UIRelicPhotoResult", "keywords", "白塔", "typeId", "53"},
                {"UIEditInformation", "userName", "13800000001", "pwd", "123456", "phone", "13800000001"},
                {"UIHomePage", "userId", "2"}, {"UILogExp", "userId", UserPre.getUserId()},
                {"UIMyFeedBackDetail", "feedbackId", server.store().list("feedback").get(0).get("id").getAsString()}};

        List<String> failed = new ArrayList<>();
        ShadowLog.clear(); // what login() opened is not the first screen's
        for (ActivityInfo info : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES).activities) {
            String name = info.name.substring(info.name.lastIndexOf('.') + 1);
            if (UNREACHED.contains(name)) continue;
            try {
                Intent intent = name.equals("UISignResult") ? signResult() : new Intent().setClassName(app, info.name);
                for (String[] row : extras) {
                    for (int i = 1; row[0].equals(name) && i < row.length; i += 2) intent.putExtra(row[i], row[i + 1]);
                }
                ActivityController<?> screen = Robolectric.buildActivity(Class.forName(info.name).asSubclass(Activity.class), intent).setup();
                settle();
                // MySubscriber turns an exception in a response handler (a missing view, say) into a logged error.
                // An NPE on a field no live part of the screen holds null is an answer for a fragment the screen replaced.
                for (ShadowLog.LogItem l : ShadowLog.getLogsForTag("baseProject")) {
                    Matcher m = NULL_FIELD.matcher(l.msg);
                    if (l.msg.startsWith("MySubscriber onError") && (!m.find() || holdsNull(screen.get(), m.group(1)))) failed.add(name + ": " + l.msg);
                }
                // Answers that land after the screen is gone find its views unbound; they are not the screen's fault.
                screen.pause().stop().destroy();
                settle();
            } catch (Throwable e) {
                e.printStackTrace();
                failed.add(name + ": " + e);
            }
            ShadowLog.clear();
        }
        assertTrue(String.join("\n", failed), failed.isEmpty());
    }

    /** Whether the part (the screen, then its live fragments and theirs) declares the field and holds null there. */
    private static boolean holdsNull(Object part, String field) throws IllegalAccessException {
        for (Class<?> c = part.getClass(); c != null; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (f.getName().equals(field)) {
                    f.setAccessible(true);
                    if (f.get(part) == null) return true;
                }
            }
        }
        FragmentManager fm = part instanceof FragmentActivity ? ((FragmentActivity) part).getSupportFragmentManager()
                : part instanceof Fragment && ((Fragment) part).isAdded() ? ((Fragment) part).getChildFragmentManager() : null;
        for (Fragment f : fm == null ? new ArrayList<Fragment>() : fm.getFragments()) {
            if (holdsNull(f, field)) return true;
        }
        return false;
    }

    /** The first run from the launcher: a location fix, the guide's last page, the first area. */
    private static void firstRun() {
        Activity guide = launch(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.obvotix.antique"));
        waitFor("a location fix", () -> !SettingPre.getLat().isEmpty());
        ((ViewPager) guide.findViewById(R.id.view_pager)).setCurrentItem(3, false);
        RecyclerView[] areas = new RecyclerView[1];
        waitFor("the areas", () -> ShadowDialog.getLatestDialog() != null
                && (areas[0] = ShadowDialog.getLatestDialog().findViewById(R.id.rv_choose_area)) != null && areas[0].getChildCount() > 0);
        areas[0].getChildAt(0).performClick();
        next(UISplash.class);
        next(UILogin.class);
    }

    /** What UISign hands its result screen once the first option is answered. */
    private static Intent signResult() {
        Application app = RuntimeEnvironment.getApplication();
        RecyclerView options = launch(new Intent(app, UISign.class)).findViewById(R.id.rv_sign);
        waitFor("the options", () -> options.getChildCount() > 0);
        options.getChildAt(0).performClick();
        Intent[] started = new Intent[1];
        waitFor("the result", () -> (started[0] = shadowOf(app).getNextStartedActivity()) != null
                && started[0].getComponent().getClassName().endsWith("UISignResult"));
        return started[0];
    }

    /** The stand-in's answer to a GET, or a POST of the body, as the app gets it. */
    private String http(String path, String body) throws Exception {
        URLConnection c = new URL(server.baseUrl() + "api/portal/v1/" + path).openConnection();
        c.setRequestProperty("token", UserPre.getToken());
        if (body != null) {
            c.setRequestProperty("Content-Type", "application/json");
            c.setDoOutput(true);
            c.getOutputStream().write(body.getBytes("UTF-8"));
        }
        try (Scanner in = new Scanner(c.getInputStream(), "UTF-8")) {
            return in.useDelimiter("\\A").next();
        }
    }
}
