/*
 * Robolectric tests drive the app's map tab against a fake server store, whose records the tests
 * seed and then read back. Each test logs in, or builds UIMain without logging in, then picks the
 * area 东城区 and opens the around tab. It waits until the map's visible markers match an expected
 * sorted string before tapping markers, popups and dialog buttons. Helpers read markers from the
 * BaiduMap overlays, call the fragment's registered listeners directly, and walk popup view trees
 * for text, idling the main looper after actions so posted work runs. Screens started along the
 * way are followed with next, and their results are handed back by hand.
 */
package com.obvotix.antique;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obvotix.antique.ui.UIMain;
import com.obvotix.antique.ui.around.UIFeedBack;
import com.obvotix.antique.ui.around.UIUpComment;
import com.obvotix.antique.ui.around.UIUpFoot;
import com.obvotix.antique.ui.comm.UIUpPhoto;
import com.obvotix.antique.ui.home.UIChooseAddress;
import com.obvotix.antique.ui.home.UIChooseLng;
import com.obvotix.antique.ui.home.UIFindOne;
import com.obvotix.antique.ui.home.UIFindTwo;
import com.obvotix.antique.ui.home.UIProvideClues;
import com.obvotix.antique.ui.home.UISearch;
import com.obvotix.antique.ui.login.UILogin;
import com.obvotix.antique.ui.relicpoint.UIRelicPointDetail;
import com.obvotix.antique.util.SettingPre;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import cn.sharesdk.onekeyshare.OnekeyShare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The map tab (RelicMapFragment): relic points on the map, the point popup, starting a find. */
public class MapJobsTest extends AppTestBase {
    // Seeded points of 东城区: 太和殿 39.9163 and 天安门 39.9087 (国家级), 国子监 39.947 (省级), 正阳门 39.8997 (市级).
    // Other areas: 西城区 39.9123, 碑林区 34.2583.

    /** Picks the area 东城区 as the area chooser does. */
    private static UIMain pickArea(UIMain main) {
        // Calls the chooser's setting method directly instead of driving its screen; the wait then
        // polls SettingPre until area id 2001 is stored, so every later step sees 东城区.
        new UIChooseAddress().getEntSetting("1001", "东城区", "2001", "2001", "东城区", main, false);
        waitFor("the area", () -> "2001".equals(SettingPre.getAreaId()));
        return main;
    }

    private static UIMain openMap(UIMain main) {
        // The area must be stored before the rb_around tab opens so that the map loads 东城区's
        // points and lists the other areas as leads.
        click(pickArea(main), R.id.rb_around);
        return main;
    }

    private static BaiduMap map(Activity activity) {
        // The map view may appear only after the tab's fragment is attached, so the wait polls for
        // bmapView before getMap is read.
        waitFor("the map", () -> activity.findViewById(R.id.bmapView) != null);
        return ((TextureMapView) activity.findViewById(R.id.bmapView)).getMap();
    }

    private static List<Marker> markerList(BaiduMap map) {
        List<Marker> out = new ArrayList<>();
        // Only visible Marker overlays count; hidden markers and overlays of other kinds are left
        // out of every marker check.
        for (Overlay o : map.getOverlays()) {
            if (o instanceof Marker && o.isVisible()) out.add((Marker) o);
        }
        return out;
    }

    /** The visible markers as "kind latitude", sorted: point (relic point), find or lead (other area). */
    private static String markers(BaiduMap map) {
        List<String> out = new ArrayList<>();
        for (Marker m : markerList(map)) {
            // An untitled marker is taken as a relic point, and a titled one carries its kind, so
            // a find at 39.92 reads "find 39.92"; sorting removes any dependence on overlay order,
            // putting "lead 34.2583" before "point 39.9087".
            out.add((m.getTitle() == null ? "point" : m.getTitle()) + " " + m.getPosition().latitude);
        }
        Collections.sort(out);
        return String.join(", ", out);
    }

    private static void assertMarkers(BaiduMap map, String expected) {
        try {
            // Polls until the joined string matches; if the wait times out, assertEquals rebuilds
            // the string so the failure shows expected and actual side by side.
            waitFor("markers " + expected, () -> markers(map).equals(expected));
        } catch (AssertionError e) {
            assertEquals(expected, markers(map));
        }
    }

    private static Marker markerAt(BaiduMap map, double lat) {
        for (Marker m : markerList(map)) {
            // Exact double comparison works because tests pass the same literals the seeded data
            // uses; the first marker at that latitude wins.
            if (m.getPosition().latitude == lat) return m;
        }
        throw new AssertionError("no marker at " + lat);
    }

    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Taps a marker through the listener the fragment registered and waits for the popup it opens. */
    private static View tap(BaiduMap map, double lat) {
        // Remembering the latest popup lets the wait tell a newly opened popup from one left over
        // by an earlier tap.
        PopupWindow before = popup();
        // Invokes the listener the fragment set on the map directly, with the marker found by
        // latitude, instead of simulating a touch on the map view.
        map.getOnMarkerClickListener().onMarkerClick(markerAt(map, lat));
        waitFor("the point popup", () -> popup() != before && popup().isShowing());
        return popup().getContentView();
    }

    private static String text(View view) {
        StringBuilder out = new StringBuilder();
        collectText(view, out);
        return out.toString();
    }

    private static void collectText(View view, StringBuilder out) {
        // A view that is INVISIBLE or GONE drops out with its whole subtree, so matches only see
        // what a user would; each nonempty text gets a '|' after it, giving strings such as
        // "故宫|太和殿|".
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) out.append(((TextView) view).getText()).append('|');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collectText(((ViewGroup) view).getChildAt(i), out);
        }
    }

    private static TextView find(View root, String text) {
        // Depth-first search returning the first TextView whose whole text equals the string, or
        // null when none does; contentEquals compares the CharSequence without requiring a String.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps the shown text where a user would: on it or on the row around it that takes the click. */
    private static void tapText(View root, String text) {
        View view = find(root, text);
        // The loop below climbs parents until a view has a click listener, so a label inside a
        // clickable row passes the click to the row.
        assertTrue("no " + text, view != null);
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        view.performClick();
        // Idling runs the callbacks the click posted, so its effects are visible to the next
        // assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void sure() {
        waitFor("a dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // The positive button confirms the latest dialog, such as the area switch or the
        // navigation warning.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets a second pass, so the next tap is no double click. */
    private static void later() {
        // Advances the main looper's clock by one second and runs every task that falls due in
        // that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** Hands a finished screen's result back to the screen that started it, as Android does. */
    private static void returnResult(Activity parent, Activity child) {
        // The child must already have called finish, so its result code and data are final.
        assertTrue(child.isFinishing());
        // The child's own starting intent is passed back along with the result code and data it
        // set, for the parent's onActivityResult.
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    private void addFind(double lat) {
        // A find in area 2001 by user 2, at the given latitude and longitude 116.4; it appears as
        // a "find" marker only in the logged-in runs.
        server.store().add("discovery", new JsonParser().parse("{\"title\":\"古井\",\"latitude\":" + lat
                + ",\"longitude\":116.4,\"area\":{\"id\":\"2001\"},\"user\":{\"id\":\"2\"}}").getAsJsonObject());
    }

    /** The area's points of the default ranks, the finds, and the other areas, whose marker switches area. */
    @Test
    public void mapShowsPointsFindsAndOtherAreas() {
        addFind(39.92);
        UIMain main = openMap(login());
        BaiduMap map = map(main);
        // The default ranks leave out 正阳门 39.8997 (市级); the two other areas show as leads at their
        // own latitudes.
        assertMarkers(map, "find 39.92, lead 34.2583, lead 39.9123, point 39.9087, point 39.9163, point 39.947");

        // Tapping a lead asks whether to switch to that area; confirming reloads the markers for
        // 西城区.
        map.getOnMarkerClickListener().onMarkerClick(markerAt(map, 39.9123));
        assertTrue(screenText(main).contains("是否切换到西城区地区"));
        sure();
        // 西城区: 景山寿皇殿 39.926, 北海白塔 39.9254; 东城区 is now a lead
        assertMarkers(map, "find 39.92, lead 34.2583, lead 39.9087, point 39.9254, point 39.926");
        // The tab's fragment is found by its tag "around" so its own area label can be read.
        View tab = main.getSupportFragmentManager().findFragmentByTag("around").getView();
        assertEquals("西城区", ((TextView) tab.findViewById(R.id.txt_area)).getText().toString());
    }

    /** The filter popup (iv_select) narrows the points by rank and keywords; nothing found is told. */
    @Test
    public void filterPopupNarrowsThePoints() {
        UIMain main = openMap(login());
        BaiduMap map = map(main);
        assertMarkers(map, "lead 34.2583, lead 39.9123, point 39.9087, point 39.9163, point 39.947");
        click(main, R.id.iv_select);
        View pop = popup().getContentView();
        // 全部 widens the ranks so the 市级 正阳门 can match; the keyword padded with spaces still
        // matches it.
        tapText(pop, "全部");
        ((TextView) pop.findViewById(R.id.edit_keywords)).setText(" 正阳 ");
        tapText(pop, "确定");
        assertMarkers(map, "lead 34.2583, lead 39.9123, point 39.8997");

        // Waits past the last tap before opening the filter again.
        later();
        click(main, R.id.iv_select);
        pop = popup().getContentView();
        ((TextView) pop.findViewById(R.id.edit_keywords)).setText("长城");
        tapText(pop, "确定");
        assertMarkers(map, "lead 34.2583, lead 39.9123");
        // With no point left, only the leads stay and a toast tells that nothing was found.
        assertEquals("此片区域没有文保点，请重新筛选", ShadowToast.getTextOfLatestToast());
    }

    /** A search from the home tab handed to the map (EventSearch) shows only its points. */
    @Test
    public void homeSearchShownOnTheMap() {
        UIMain main = pickArea(login());
        type(main, R.id.edit_home_search, "天安");
        click(main, R.id.tv_home_search);
        UISearch search = next(UISearch.class);
        click(search, R.id.img_right);
        // Handing UISearch's result to main passes the search on to the map, leaving only 天安门
        // 39.9087 among the points.
        returnResult(main, search);
        assertMarkers(map(main), "lead 34.2583, lead 39.9123, point 39.9087");
    }

    /** Satellite/normal, locate and return, labels, legend. */
    @Test
    public void mapControls() {
        // The location stub reads this property, so the fix is 39.95, 116.45.
        System.setProperty("stub.location", "39.95,116.45");
        UIMain main = openMap(login());
        BaiduMap map = map(main);
        assertMarkers(map, "lead 34.2583, lead 39.9123, point 39.9087, point 39.9163, point 39.947");
        View satellite = main.findViewById(R.id.rb_satellite);
        // The button is marked pressed, as a real touch would leave it, before the click is
        // performed.
        satellite.setPressed(true);
        satellite.performClick();
        assertEquals(BaiduMap.MAP_TYPE_SATELLITE, map.getMapType());

        click(main, R.id.ll_local);
        // Positions are compared as strings; the first tap centres on the fix at zoom 17 and
        // relabels the button 返回.
        assertEquals(new LatLng(39.95, 116.45).toString(), map.getMapStatus().target.toString());
        assertEquals(17f, map.getMapStatus().zoom, 0);
        assertTrue(screenText(main).contains("返回"));
        later();
        // The second tap goes back to zoom 15 and the label 定位.
        click(main, R.id.ll_local);
        assertEquals(15f, map.getMapStatus().zoom, 0);
        assertTrue(screenText(main).contains("定位"));

        later();
        click(main, R.id.ll_show_text);
        assertMarkers(map, "lead 34.2583, lead 39.9123, point 39.9087, point 39.9163, point 39.947");
        // With labels shown, the marker icon's own view carries the point's full name.
        View icon = markerAt(map, 39.9163).getIcon().getView();
        assertEquals("故宫太和殿", ((TextView) icon.findViewById(R.id.tv_marker)).getText().toString());

        click(main, R.id.iv_setting);
        String legend = text(popup().getContentView());
        assertTrue(legend, legend.contains("古建筑") && legend.contains("近现代重要建筑") && legend.contains("国家级|省级|市级|区县级|未分级"));
    }

    /** A marker tap shows the point; want / visited / remove keep the favourite on the server. */
    @Test
    public void pointPopupKeepsFavourites() {
        UIMain main = openMap(login());
        BaiduMap map = map(main);
        assertMarkers(map, "lead 34.2583, lead 39.9123, point 39.9087, point 39.9163, point 39.947");
        View pop = tap(map, 39.9163);
        String shown = text(pop);
        // The popup's texts joined in view order, with the distance from the current fix to 太和殿.
        assertTrue(shown, shown.contains("故宫|太和殿|北京市东城区景山前街4号|直距 846.42 米|") && shown.contains("|1|评论|")
                && shown.contains("文保达人|国家级/古建筑|故宫外朝三大殿之首") && shown.contains("0人想去，0人去过"));
        tapText(pop, "想去");
        // 想去 writes one favourite record for point 3001 to the server store.
        waitFor("want", () -> server.store().list("relicPointFavourite").size() == 1);
        JsonObject favourite = server.store().list("relicPointFavourite").get(0);
        assertEquals("3001", favourite.getAsJsonObject("relicPoint").get("id").getAsString());
        waitFor("the label", () -> text(pop).contains("我想去这里！"));
        tapText(pop, "去过");
        waitFor("already", () -> text(pop).contains("我已经去过这里！"));
        // 去过 changes the same record's type to "already" rather than adding a second one.
        assertEquals("already", server.store().list("relicPointFavourite").get(0).get("type").getAsString());
        tapText(pop, "取消");
        waitFor("removed", () -> server.store().list("relicPointFavourite").isEmpty() && text(pop).contains("去过吗？"));
    }

    /** Navigation warns and offers the installed map app; share posts the share and hands it to ShareSDK. */
    @Test
    public void pointPopupNavigatesAndShares() {
        // Installing this package enables the 高德地图 entry; 百度地图 stays disabled because its app is
        // not installed.
        PackageInfo amap = new PackageInfo();
        amap.packageName = "com.autonavi.minimap";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(amap);
        UIMain main = openMap(login());
        BaiduMap map = map(main);
        assertMarkers(map, "lead 34.2583, lead 39.9123, point 39.9087, point 39.9163, point 39.947");
        View pop = tap(map, 39.9087);
        tapText(pop, "导航");
        // 天安门 has no footprint yet, so navigation first shows a warning dialog that must be
        // confirmed.
        assertTrue(screenText(main).contains("该文保点还没有人现场留过足迹"));
        sure();
        View menu = popup().getContentView();
        assertFalse(find(menu, "百度地图").isEnabled());
        tapText(menu, "高德地图");
        Intent navigate = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The route intent's destination latitude 39.90… and longitude 116.39… are those of 天安门.
        assertTrue(navigate.getDataString(), navigate.getDataString().matches("androidamap://route\\?.*&sname=.+&dlat=39\\.90\\d+&dlon=116\\.39\\d+&dname=.+&dev=0&t=2"));

        // The popup is closed before tapping the same marker again for the share.
        tapText(pop, "收起");
        tapText(tap(map, 39.9087), "分享");
        waitFor("the share", () -> OnekeyShare.getLastShown() != null);
        JsonObject share = server.store().list("share").get(0);
        // A share record for point 3002 is posted first; the ShareSDK dialog's link ends with that
        // record's id.
        assertEquals("3002", share.getAsJsonObject("relicPoint").get("id").getAsString());
        assertEquals("我在文保地图发现了天安门城楼", OnekeyShare.getLastShown().getText());
        assertTrue(OnekeyShare.getLastShown().getUrl().endsWith("/Share/" + share.get("id").getAsString()));
    }

    /** The popup's entries open feedback, photo, footprint, comment, clue and the detail for that point. */
    @Test
    public void pointPopupOpensItsScreens() {
        UIMain main = openMap(login());
        BaiduMap map = map(main);
        assertMarkers(map, "lead 34.2583, lead 39.9123, point 39.9087, point 39.9163, point 39.947");
        // Pairs of popup view id and the screen it should start; each round taps the marker again
        // for a fresh popup.
        Object[][] entries = {{R.id.tv_clue, UIFeedBack.class}, {R.id.tv_up_photo, UIUpPhoto.class}, {R.id.tv_foot, UIUpFoot.class},
                {R.id.tv_comment, UIUpComment.class}};
        for (Object[] entry : entries) {
            tap(map, 39.947).findViewById((Integer) entry[0]).performClick();
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            assertEquals(((Class<?>) entry[1]).getName(), started.getComponent().getClassName());
            // Every screen gets 国子监's point id 3005 as the extra relicPointId.
            assertEquals("3005", started.getStringExtra("relicPointId"));
        }
        View pop = tap(map, 39.947);
        // iv_my_add opens a second popup whose 提供线索 entry starts UIProvideClues for the same
        // point.
        pop.findViewById(R.id.iv_my_add).performClick();
        tapText(popup().getContentView(), "提供线索");
        assertEquals("3005", next(UIProvideClues.class).getIntent().getStringExtra("relicPointId"));
        tapText(pop, "收起");
        tapText(tap(map, 39.947), "查看详情");
        UIRelicPointDetail detail = next(UIRelicPointDetail.class);
        waitFor("the detail", () -> screenText(detail).contains("国子监"));
    }

    /** 发现 opens UIFindOne; the saved find comes back, the map centres on it and shows it. */
    @Test
    public void startFindCentresMapOnTheNewFind() {
        UIMain main = openMap(login());
        BaiduMap map = map(main);
        assertMarkers(map, "lead 34.2583, lead 39.9123, point 39.9087, point 39.9163, point 39.947");
        click(main, R.id.ll_find);
        UIFindOne one = next(UIFindOne.class);
        // Waits until UIFindOne shows a location fix of latitude 39.9087 before moving on.
        waitFor("a fix", () -> "39.9087".contentEquals(((TextView) one.findViewById(R.id.tv_lat)).getText()));
        later();
        click(one, R.id.btn_next);
        UIChooseLng lng = next(UIChooseLng.class);
        BaiduMap lngMap = map(lng);
        // A map click picks the spot, and the finished status change plays the end of a map move;
        // only then is next enabled.
        lngMap.getOnMapClickListener().onMapClick(new LatLng(39.93, 116.41));
        lngMap.getOnMapStatusChangeListener().onMapStatusChangeFinish(lngMap.getMapStatus());
        waitFor("next enabled", () -> lng.findViewById(R.id.btn_next).isEnabled());
        later();
        click(lng, R.id.btn_next);
        UIFindTwo two = next(UIFindTwo.class);
        type(two, R.id.edit_title, "城墙残段");
        later();
        click(two, R.id.tv_up_find);
        // UIFindTwo finishes once the find with title 城墙残段 is saved.
        waitFor("the find saved", two::isFinishing);
        // Results go back in reverse order of starting, each screen to the one that started it,
        // ending at the map's activity.
        returnResult(lng, two);
        returnResult(one, lng);
        returnResult(main, one);
        assertMarkers(map, "find 39.93, lead 34.2583, lead 39.9123, point 39.9087, point 39.9163, point 39.947");
        assertEquals(new LatLng(39.93, 116.41).toString(), map.getMapStatus().target.toString());
        // The map centres on the new find at 39.93, 116.41 with zoom 18, and its marker joins the
        // list.
        assertEquals(18f, map.getMapStatus().zoom, 0);
        assertTrue(text(tap(map, 39.93)).contains("城墙残段"));
    }

    /** Without login: finds stay hidden, the popup's photo asks for login, 发现 logs in and reopens UIFindOne. */
    @Test
    public void withoutLoginFindAsksLoginThenOpens() {
        addFind(39.92);
        // Built without login(), so no user is set and the seeded find at 39.92 stays hidden.
        UIMain main = openMap(Robolectric.buildActivity(UIMain.class).setup().get());
        BaiduMap map = map(main);
        assertMarkers(map, "lead 34.2583, lead 39.9123, point 39.9087, point 39.9163, point 39.947");
        tapText(tap(map, 39.9163), "上传图片");
        // The login screen is started by an intent whose action is UILogin's class name.
        assertEquals(UILogin.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
        later();
        click(main, R.id.ll_find);
        UILogin login = next(UILogin.class);
        // The status "find" marks that the login came from the 发现 entry.
        assertEquals("find", login.getIntent().getStringExtra("status"));
        type(login, R.id.edit_name, "13800000001");
        type(login, R.id.edit_pwd, "123456");
        later();
        click(login, R.id.tv_login);
        List<String> started = new ArrayList<>();
        // Drains started intents until two are collected; the check below accepts them in either
        // order.
        waitFor("main and find", () -> {
            Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (intent != null) started.add(intent.getComponent().getClassName());
            return started.size() == 2;
        });
        assertTrue(started.toString(), started.contains(UIMain.class.getName()) && started.contains(UIFindOne.class.getName()));
    }
}
