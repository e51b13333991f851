/*
 * Robolectric tests that drive the relic point screens against the in-process server store. Each
 * test logs in and accepts the area offer, launches a screen by intent, taps views and reads their
 * visible text. It then checks the intent the app asked to start or the records the store now
 * holds. All helpers share the main looper: tap advances it before and after each click, and waits
 * poll conditions until they hold. A screen the app asks to start is not launched unless the test
 * passes its intent on, and a picker's result reaches its caller only through returnResult.
 */
package com.obvotix.antique;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.TextureMapView;
import com.baidu.mapapi.model.LatLng;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.obvotix.antique.ui.around.UIFeedBack;
import com.obvotix.antique.ui.around.UIFeedBackDetail;
import com.obvotix.antique.ui.around.UIFeedBackDetail2;
import com.obvotix.antique.ui.around.UIUpComment;
import com.obvotix.antique.ui.around.UIUpFoot;
import com.obvotix.antique.ui.foot.UIFootDetail;
import com.obvotix.antique.ui.comm.UIBigPhoto;
import com.obvotix.antique.ui.comm.UIUpPhoto;
import com.obvotix.antique.ui.home.UIArticleText;
import com.obvotix.antique.ui.home.UIChooseLng;
import com.obvotix.antique.ui.home.UIChooseRelicPoint;
import com.obvotix.antique.ui.home.UIProvideClues;
import com.obvotix.antique.ui.home.UISearchRelicDetail;
import com.obvotix.antique.ui.home.UISearchRelicDetailTwo;
import com.obvotix.antique.ui.mine.UIFeedbackList;
import com.obvotix.antique.ui.mine.UIHomePage;
import com.obvotix.antique.ui.photo.UIRelicPhotoDetail;
import com.obvotix.antique.ui.relicpoint.UIRelicPointDetail;
import com.obvotix.antique.ui.relicpoint.fragment.RelicPointAboutDetailFragment;
import com.obvotix.antique.ui.relicpoint.fragment.RelicPointCommentDetailFragment;
import com.obvotix.antique.ui.relicpoint.fragment.RelicPointFootDetailFragment;
import com.obvotix.antique.ui.relicpoint.fragment.RelicPointGalleryDetailFragment;
import com.obvotix.antique.ui.relicpoint.fragment.RelicPointIntroDetailFragment;
import com.obvotix.antique.ui.relicpoint.fragment.RelicPointNearDetailFragment;
import com.obvotix.antique.ui.relicpoint.fragment.RelicPointTextDetailFragment;
import com.obvotix.antique.util.SettingPre;
import com.obvotix.baseProject.constant.UserPre;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

import javax.imageio.ImageIO;

import cn.sharesdk.onekeyshare.OnekeyShare;
import stubs.server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A relic point's detail pages, its H5 detail, commenting, reporting a problem, providing a clue. */
public class RelicPointJobsTest extends AppTestBase {

    /**
     * Builds an explicit intent on the test application; extras are read as key/value pairs in
     * order, so an odd count such as ("a", "1", "b") reads extras[3] and throws
     * ArrayIndexOutOfBoundsException.
     */
    private static Intent intent(Class<?> screen, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        for (int i = 0; i < extras.length; i += 2) intent.putExtra(extras[i], extras[i + 1]);
        return intent;
    }

    /**
     * Returns only once the title view has text, so callers can read pages that depend on the
     * loaded point.
     */
    private static UIRelicPointDetail openDetail(String relicPointId) {
        UIRelicPointDetail detail = launch(intent(UIRelicPointDetail.class, "relicPointId", relicPointId));
        waitFor("the point's name", () -> ((TextView) detail.findViewById(R.id.tv_relic_point)).getText().length() > 0);
        return detail;
    }

    /** The texts shown in a view tree, one line each. */
    private static String text(View view) {
        // A view that is INVISIBLE or GONE hides its whole subtree, and null yields "", so callers
        // may pass a findViewById result directly.
        if (view == null || view.getVisibility() != View.VISIBLE) return "";
        // Buttons and edit fields count too, since they extend TextView; empty text adds no blank
        // line, so labels "A", "", "B" give "A\nB\n" in depth-first order.
        String out = view instanceof TextView && ((TextView) view).getText().length() > 0 ? ((TextView) view).getText() + "\n" : "";
        // The instanceof check in the loop condition ends the loop at once for views that are not
        // groups.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) out += text(((ViewGroup) view).getChildAt(i));
        return out;
    }

    private static View page(FragmentActivity activity, Class<? extends Fragment> type) {
        // Returns the view of the first fragment of the type in the support fragment manager; the
        // view is null if the fragment has not created it yet.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f.getView();
        }
        // Failing here names the missing page, not an unrelated NullPointerException later.
        throw new AssertionError("no page " + type.getSimpleName());
    }

    /** Taps a view a second after the last tap, as a person does (the screens drop quick double taps). */
    protected static void tap(View view) {
        // Advancing the clock first also runs work posted during the last second, such as loads
        // started by the previous tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Only null and disabled views fail here; a hidden but enabled view is still clicked.
        assertTrue("not shown", view != null && view.isEnabled());
        view.performClick();
        // Runs what the click posted for now, so checks right after see its immediate effects but
        // not delayed ones.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void tap(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    /** The next screen the app asked to start, not launched. */
    private static Intent started(Class<?> expected) {
        // A one-element array lets the lambda store the intent, since lambdas capture only
        // effectively final locals.
        Intent[] out = new Intent[1];
        // getNextStartedActivity removes the intent from the queue, so each call consumes one
        // start and consecutive calls expect the starts in that order.
        waitFor("a started screen", () -> (out[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        // Compares the component's class name; an intent without a component would throw a
        // NullPointerException here.
        assertEquals(expected.getName(), out[0].getComponent().getClassName());
        return out[0];
    }

    /** The row of a list, laid out first if it has not been yet. */
    private static View row(RecyclerView list, int position) {
        // A width of zero means the list was never laid out, as for lists in popups or pages off
        // screen; measuring at an exact 1080 by 1920 lets the layout manager create rows.
        if (list.getWidth() == 0) {
            int exactly = View.MeasureSpec.EXACTLY;
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, exactly), View.MeasureSpec.makeMeasureSpec(1920, exactly));
            list.layout(0, 0, 1080, 1920);
        }
        // Scrolling and then idling binds the row; if the position is still not laid out, the
        // holder is null and the next line throws.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @SuppressWarnings("unchecked")
    private static int indexOf(RecyclerView list, String name) {
        // Assumes the adapter is a BaseQuickAdapter; any other adapter throws ClassCastException.
        List<Object> rows = ((BaseQuickAdapter<Object, ?>) list.getAdapter()).getData();
        for (int i = 0; i < rows.size(); i++) {
            // Matches the name as a whole quoted JSON string anywhere in the row, so "3001"
            // matches a string field equal to 3001 but not "30011" or a numeric field; the first
            // matching row wins.
            if (new Gson().toJson(rows.get(i)).contains("\"" + name + "\"")) return i;
        }
        throw new AssertionError(name + " not listed");
    }

    private static void confirm() {
        // Taps the positive button of the most recent dialog, after tap's one-second idle.
        tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
    }

    private static View popup() {
        // The most recent popup the application showed; with none shown this throws a
        // NullPointerException.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** The picked screen returns its result to the one that started it. */
    private static void returnResult(Activity from, Activity to) {
        // The picker must already be finishing, so its result code and data are final.
        assertTrue(from.isFinishing());
        // The result is matched to the caller's request by the intent the picker was started with,
        // so it works only when `to` started `from` for a result.
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Puts two small images where the photo picker stand-in finds them, and picks them through the "add" cell. */
    private static void pickPhotos(Activity form) throws Exception {
        // A fresh directory per call, so these two files are the only images there.
        File dir = Files.createTempDirectory("photos").toFile();
        for (String name : new String[]{"a.png", "b.png"}) {
            // Writes an 8x8 all-black PNG.
            ImageIO.write(new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB), "png", new File(dir, name));
        }
        // The property is global to the JVM, and each call replaces the last directory.
        System.setProperty("stub.photo.dir", dir.getAbsolutePath());
        RecyclerView photos = form.findViewById(R.id.rv_photo);
        // Row 0 is the add cell; tapping it opens a popup whose tv_photo entry does the picking.
        tap(row(photos, 0).findViewById(R.id.iv_photo));
        tap(popup().findViewById(R.id.tv_photo));
        // Three items means the two photos plus the add cell, so the form must start with the add
        // cell alone.
        waitFor("the picked photos", () -> photos.getAdapter().getItemCount() == 3);
    }

    /** Logs in and takes the area the main screen offers (东城区, nearest to the default fix), as a new user does. */
    private static void loginInArea() {
        login();
        // The offer is a dialog, and confirm() needs it showing.
        waitFor("the area offer", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        confirm();
        // Tests go on only after the chosen area has been saved in SettingPre.
        waitFor("the area", () -> "2001".equals(SettingPre.getAreaId()));
    }

    private static JsonObject only(Store store, String kind) {
        // Exactly one record, so a duplicate write or a missing one fails here, not later as a
        // wrong field.
        assertEquals(1, store.list(kind).size());
        return store.list(kind).get(0);
    }

    @Test
    public void viewRelicPoint() {
        loginInArea();
        UIRelicPointDetail detail = openDetail("3004");
        View intro = page(detail, RelicPointIntroDetailFragment.class);
        waitFor("the intro", () -> text(intro).contains("去过吗？"));
        // Marking "want to go" must store one favourite record of type "want".
        tap(intro.findViewById(R.id.tv_want_go));
        waitFor("the favourite", () -> text(intro).contains("我想去这里！"));
        assertEquals("want", Store.str(only(server.store(), "relicPointFavourite"), "type"));
        tap(intro.findViewById(R.id.iv_create_logo));
        // The creator's logo must start the home page with the creator id held in the store for
        // point 3004.
        assertEquals(Store.str(server.store().find("relicPoint", "3004"), "createUser.id"), started(UIHomePage.class).getStringExtra("userId"));

        View gallery = page(detail, RelicPointGalleryDetailFragment.class);
        waitFor("the gallery", () -> text(gallery).contains("画廊 ( 1 )"));
        tap(gallery.findViewById(R.id.tv_choose_type));
        // Choosing the third type in the popup filters the gallery down to zero photos.
        tap(row(popup().findViewById(R.id.rv_device_type), 2));
        waitFor("the filtered gallery", () -> text(gallery).contains("细部") && text(gallery).contains("画廊 ( 0 )"));

        View foot = page(detail, RelicPointFootDetailFragment.class);
        waitFor("footprints", () -> text(foot).contains("足迹 ( 1 )"));
        // The time tab shows the footprints grouped under 2024.
        tap(foot.findViewById(R.id.tv_time));
        waitFor("footprints of 2024", () -> text(foot).contains("2024") && text(foot).contains("清晨的白塔格外安静。"));

        BaiduMap near = ((TextureMapView) page(detail, RelicPointNearDetailFragment.class).findViewById(R.id.baidumap)).getMap();
        // The condition counts overlays only, not which points they mark.
        waitFor("points near", () -> near.getOverlays().size() > 1);

        View about = page(detail, RelicPointAboutDetailFragment.class);
        RecyclerView related = about.findViewById(R.id.rv_list);
        waitFor("related points", () -> text(about).contains("相关文保点 (4 )"));
        // Tapping a related point asks for confirmation; once confirmed, the same activity reloads
        // with 3001, so `detail` stays valid.
        tap(row(related, indexOf(related, "3001")));
        confirm();
        waitFor("the related point", () -> screenText(detail).contains("太和殿"));
        waitFor("its articles and comments", () -> text(page(detail, RelicPointTextDetailFragment.class)).contains("故宫简介")
                && text(page(detail, RelicPointCommentDetailFragment.class)).contains("太和殿的斗拱值得细看。"));

        tap(detail, R.id.img_right);
        // Sharing shows the share sheet with the point's text and also stores a share record for
        // 3001.
        waitFor("the share", () -> OnekeyShare.getLastShown() != null && OnekeyShare.getLastShown().getText().contains("故宫太和殿"));
        assertEquals("3001", Store.str(only(server.store(), "share"), "relicPoint.id"));
        // With no footprints at the point, navigation first shows a notice; confirming it opens
        // the map-app popup.
        tap(detail, R.id.ll_lead);
        assertTrue(screenText(detail).contains("该文保点还没有人现场留过足迹"));
        confirm();
        assertTrue(text(popup()).contains("百度地图"));
        // Each bottom action starts a screen without leaving detail, and each started() consumes
        // one intent, so the order of the taps matters.
        tap(detail, R.id.ll_foot);
        assertEquals("3001", started(UIUpFoot.class).getStringExtra("relicPointId"));
        tap(detail, R.id.ll_comment);
        assertEquals("太和殿", started(UIUpComment.class).getStringExtra("relicPointName"));
        tap(detail, R.id.ll_feedback);
        assertEquals("3001", started(UIFeedBack.class).getStringExtra("relicPointId"));
    }

    @Test
    public void h5DetailOfAFindAndItsRelatedPoints() {
        loginInArea();
        // A find as the feed and "my finds" open it.
        UISearchRelicDetail find = launch(intent(UISearchRelicDetail.class, "relicPointId", "77", "type", "find", "title", "古井",
                "latitude", "39.92", "longitude", "116.39"));
        WebView web = find.findViewById(R.id.webView);
        // The page URL carries the login token, so it can be built only after loginInArea.
        assertEquals("https://h5.heritage-portal.example/discovery/77/android?token=" + UserPre.getToken() + "&frontActiveEntId=1001",
                shadowOf(web).getLastLoadedUrl());
        assertTrue(screenText(find).contains("古井"));
        // The object registered under "android" is called directly on the test thread, as the
        // page's script would call it.
        UISearchRelicDetail.JavaScriptinterface js = (UISearchRelicDetail.JavaScriptinterface) shadowOf(web).getJavascriptInterface("android");
        js.showPhoto("http://127.0.0.1/p.png");
        started(UIBigPhoto.class);
        // Following a related point from a find finishes this screen and opens the second detail
        // screen.
        js.showCorrelationRelicPoint("3004", "北海白塔");
        assertTrue(find.isFinishing());

        UISearchRelicDetailTwo two = next(UISearchRelicDetailTwo.class);
        WebView web2 = two.findViewById(R.id.webView);
        // Host and path differ from the find screen's URL.
        assertEquals("https://h5.heritage-app.example/relicPoint/3004/androidtoken=" + UserPre.getToken(), shadowOf(web2).getLastLoadedUrl());
        UISearchRelicDetailTwo.JavaScriptinterface js2 = (UISearchRelicDetailTwo.JavaScriptinterface) shadowOf(web2).getJavascriptInterface("android");
        js2.showFoot("5001");
        assertEquals("5001", started(UIFootDetail.class).getStringExtra("id"));
        // An item of type "text" opens the article screen with the item's id.
        js2.showToast("92", "text", "故宫简介");
        assertEquals("92", started(UIArticleText.class).getStringExtra("id"));
        // Choosing "been there" in the collect popup must store a favourite of type "already".
        tap(two, R.id.iv_collect);
        tap(popup().findViewById(R.id.tv_already));
        waitFor("the favourite", () -> server.store().list("relicPointFavourite").size() == 1);
        assertEquals("already", Store.str(only(server.store(), "relicPointFavourite"), "type"));
        tap(two, R.id.tv_clue);
        assertEquals("3004", started(UIFeedBack.class).getStringExtra("relicPointId"));
        // From the second screen a related point opens the first detail screen again, now for a
        // point, not a find.
        js2.showCorrelationRelicPoint("3003", "景山寿皇殿");

        UISearchRelicDetail point = next(UISearchRelicDetail.class);
        WebView web3 = point.findViewById(R.id.webView);
        assertEquals("https://h5.heritage-portal.example/relicPoint/3003/android?token=" + UserPre.getToken() + "&frontActiveEntId=1001",
                shadowOf(web3).getLastLoadedUrl());
        waitFor("the point's name", () -> screenText(point).contains("景山寿皇殿"));
        ((UISearchRelicDetail.JavaScriptinterface) shadowOf(web3).getJavascriptInterface("android")).showPhoto("5002");
        assertEquals("5002", started(UIRelicPhotoDetail.class).getStringExtra("photoId"));
        tap(point, R.id.tv_share);
        waitFor("the share", () -> server.store().list("share").size() == 1);
        tap(point, R.id.tv_comment);
        assertEquals("3003", started(UIUpComment.class).getStringExtra("relicPointId"));
        tap(point, R.id.tv_up_photo);
        // The photo form gets the relic id 4003 held for the point, not the point id 3003.
        assertEquals("4003", started(UIUpPhoto.class).getStringExtra("relicId"));
        tap(point, R.id.tv_foot);
        assertEquals("3003", started(UIUpFoot.class).getStringExtra("relicPointId"));
        // Navigation asks for confirmation before offering map apps.
        tap(point, R.id.iv_daohang);
        confirm();
        assertTrue(text(popup()).contains("高德地图"));
    }

    @Test
    public void commentOnAChosenPoint() {
        loginInArea();
        // The home tab's quick popup opens the form with no point chosen.
        UIUpComment form = launch(intent(UIUpComment.class));
        // The form starts with no point; the chooser fills it through a result.
        tap(form, R.id.ll_relic_point);
        UIChooseRelicPoint choose = next(UIChooseRelicPoint.class);
        RecyclerView points = choose.findViewById(R.id.rv_list);
        waitFor("points to choose", () -> points.getAdapter().getItemCount() > 1);
        tap(row(points, indexOf(points, "3002")));
        // The form shows the chosen point's name only after the result has been delivered by hand.
        returnResult(choose, form);
        assertTrue(screenText(form).contains("天安门"));
        type(form, R.id.edit_comment, "城楼的彩画很精美。");
        tap(form, R.id.tv_up_comment);
        waitFor("the form to close", form::isFinishing);
        // Looks the comment up by its text, so other comments in the store do not interfere.
        assertEquals("3002", Store.str(server.store().where("comment", "content", "城楼的彩画很精美。").get(0), "relicPoint.id"));

        UIRelicPointDetail detail = openDetail("3002");
        waitFor("the comment on the point", () -> text(page(detail, RelicPointCommentDetailFragment.class)).contains("城楼的彩画很精美。"));
    }

    @Test
    public void reportAProblemWithPhotos() throws Exception {
        loginInArea();
        UIRelicPointDetail detail = openDetail("3001");
        tap(detail, R.id.ll_feedback);
        // Launches the very intent detail asked for, so the screen gets the point id detail set.
        UIFeedBack types = launch(started(UIFeedBack.class));
        RecyclerView list = types.findViewById(R.id.rv_feedBack);
        assertEquals(4, list.getAdapter().getItemCount());
        // Both labels appear next to each other in this order in the screen text.
        assertTrue(screenText(types).contains("其他问题\n文保点不存在"));
        tap(row(list, indexOf(list, "relicPointDamaged")));
        UIFeedBackDetail form = next(UIFeedBackDetail.class);
        type(form, R.id.edit_comment, "台阶有裂缝。");
        pickPhotos(form);
        tap(form, R.id.tv_upload);
        // Success is a dialog; confirming it finishes the form with a result.
        waitFor("the sent report", () -> ShadowDialog.getLatestDialog() != null && screenText(form).contains("反馈成功"));
        confirm();
        // Passing that result to the list of types also finishes the list.
        returnResult(form, types);
        assertTrue(types.isFinishing());
        JsonObject feedback = only(server.store(), "feedback");
        assertEquals("relicPointDamaged", Store.str(feedback, "type"));
        assertEquals("3001", Store.str(feedback, "relationId"));
        // Both picked photos must be uploaded and listed on the report.
        assertEquals(2, Store.arr(feedback, "photoUrlList").size());

        UIFeedbackList mine = launch(intent(UIFeedbackList.class));
        waitFor("my feedback", () -> screenText(mine).contains("台阶有裂缝。") && screenText(mine).contains("太和殿"));
    }

    @Test
    public void fixedReportRowsShowTheirType() {
        loginInArea();
        UIRelicPointDetail detail = openDetail("3001");
        tap(detail, R.id.ll_feedback);
        UIFeedBack types = launch(started(UIFeedBack.class));
        // A fixed row outside the list must open the same form with its type label shown.
        tap(types, R.id.ll_damage);
        assertTrue(screenText(next(UIFeedBackDetail.class)).contains("反馈类型：\n文保受损"));
    }

    @Test
    public void reportWrongFieldsAndPlace() throws Exception {
        loginInArea();
        UIRelicPointDetail detail = openDetail("3001");
        tap(detail, R.id.ll_feedback);
        UIFeedBack types = launch(started(UIFeedBack.class));
        RecyclerView list = types.findViewById(R.id.rv_feedBack);
        tap(row(list, indexOf(list, "relicPointContentWrong")));
        UIFeedBackDetail2 form = next(UIFeedBackDetail2.class);
        // The name field starts filled with the point's current name.
        assertEquals("太和殿", ((TextView) form.findViewById(R.id.et_relic_point_name)).getText().toString());
        tap(form, R.id.ll_relic_point_name);
        type(form, R.id.et_relic_point_name, "太和殿（奉天殿）");
        tap(form, R.id.ll_local);
        BaiduMap map = ((TextureMapView) form.findViewById(R.id.feedback_map)).getMap();
        // Two overlays must be on the map before the click, so the click handler has the point
        // loaded.
        waitFor("the point on the map", () -> map.getOverlays().size() == 2);
        // A click on the map opens the place chooser rather than setting the place itself.
        map.getOnMapClickListener().onMapClick(new LatLng(39.9165, 116.3975));
        UIChooseLng place = next(UIChooseLng.class);
        ((TextureMapView) place.findViewById(R.id.bmapView)).getMap().getOnMapStatusChangeListener()
                .onMapStatusChangeFinish(new MapStatus.Builder().target(new LatLng(39.9166, 116.3971)).zoom(18).build());
        // The place screen finishes with a result on "next".
        tap(place, R.id.btn_next);
        returnResult(place, form);
        type(form, R.id.edit_comment, "名称与位置有误。");
        pickPhotos(form);
        tap(form, R.id.tv_upload);
        waitFor("the sent report", () -> server.store().list("feedback").size() == 1);
        JsonObject feedback = only(server.store(), "feedback");
        assertEquals("relicPointContentWrong", Store.str(feedback, "type"));
        String items = feedback.get("feedbackItemSet").toString();
        // Each wrong field becomes an item; the place item holds longitude first, then latitude,
        // from the chooser's target.
        assertTrue(items, items.contains("relicPointNameWrong\",\"content\":\"太和殿（奉天殿）") && items.contains("LONAndLATWrong\",\"content\":\"116.3971,39.9166"));
        assertEquals(2, Store.arr(feedback, "photoUrlList").size());
    }

    @Test
    public void provideAClue() throws Exception {
        loginInArea();
        // The map's point popup, "more", opens the form for that point.
        UIProvideClues form = launch(intent(UIProvideClues.class, "relicPointId", "3002", "relicPointName", "天安门"));
        RecyclerView kinds = form.findViewById(R.id.rv_clue_type);
        waitFor("clue types", () -> screenText(form).contains("盗掘盗窃"));
        // The kind row is found by its id "63", which must then be the category stored on the
        // clue.
        tap(row(kinds, indexOf(kinds, "63")));
        type(form, R.id.et_clue_name, "城墙旧砖");
        type(form, R.id.edit_desc, "东侧施工处挖出带铭文的旧砖。");
        pickPhotos(form);
        tap(form, R.id.tv_provide_clues);
        waitFor("the form to close", form::isFinishing);
        JsonObject clue = only(server.store(), "clue");
        assertEquals("城墙旧砖", Store.str(clue, "title"));
        assertEquals("63", Store.str(clue, "clueCategory.id"));
        assertEquals("3002", Store.str(clue, "relicPoint.id"));
        // The intent carries no coordinates, so the stored latitude must come from point 3002's
        // own data.
        assertEquals(39.9087, Store.dbl(clue, "latitude"), 1e-6);
        assertEquals(2, Store.arr(clue, "photoUrlList").size());
    }

    @Test
    public void formsRefuseEmptyText() {
        loginInArea();
        UIUpComment comment = launch(intent(UIUpComment.class, "relicPointId", "3001", "relicPointName", "太和殿"));
        // Text of spaces alone counts as empty.
        type(comment, R.id.edit_comment, "   ");
        tap(comment, R.id.tv_up_comment);
        assertEquals("请输入评论内容!", ShadowToast.getTextOfLatestToast());
        // The feedback form gets its point and type from extras, so no type list is needed.
        UIFeedBackDetail feedback = launch(intent(UIFeedBackDetail.class, "relicPointId", "3001", "type", "others", "typeName", "其他问题"));
        tap(feedback, R.id.tv_upload);
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        // Without extras the clue form still loads its kinds.
        UIProvideClues clue = launch(intent(UIProvideClues.class));
        waitFor("clue types", () -> screenText(clue).contains("文物破坏"));
        type(clue, R.id.et_clue_name, "旧砖");
        tap(clue, R.id.tv_provide_clues);
        assertEquals("请输入线索描述！", ShadowToast.getTextOfLatestToast());
        // Two more seconds let any late upload reach the store before it is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Only the comment count may be nonzero: one comment record, with no clue or feedback
        // sent.
        assertTrue(server.store().list("clue").isEmpty() && server.store().list("feedback").isEmpty()
                && server.store().list("comment").size() == 1);
    }
}
