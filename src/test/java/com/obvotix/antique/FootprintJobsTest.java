/*
 * Drives the footprint screens end to end on the test runtime: listing and paging the ent's
 * footprints, the footprint map, the detail page with its share, report and blacklist menu,
 * leaving site and historical footprints, keeping failed uploads as drafts, and managing one's own
 * footprints and drafts. Each test seeds or edits the shared server store, logs in through
 * start(), and then taps views. It advances by waiting on visible results, and it hands finished
 * screens' results back with result(). Helpers such as row(), pick(), moodAndPhoto() and menu()
 * hold the tap sequences the tests share. photos() must run before any photo is picked, because it
 * writes the picture and publishes its folder through the stub.photo.dir property.
 */
package com.obvotix.antique;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.TextureMapView;
import com.google.gson.JsonObject;
import com.obvotix.antique.fragment.mine.MyFootDraftFragment;
import com.obvotix.antique.fragment.mine.MyFootFragment;
import com.obvotix.antique.ui.UIMain;
import com.obvotix.antique.ui.around.UIUpFoot;
import com.obvotix.antique.ui.comm.UIBigPhoto;
import com.obvotix.antique.ui.foot.UIFootDetail;
import com.obvotix.antique.ui.foot.UIFootMap;
import com.obvotix.antique.ui.home.UIChooseRelicPoint;
import com.obvotix.antique.ui.home.UIUpFootRelicPoint;
import com.obvotix.antique.ui.mine.UIFoot;
import com.obvotix.antique.ui.mine.UIHomePage;
import com.obvotix.antique.util.SettingPre;
import com.obvotix.baseProject.application.AppContext;
import com.obvotix.baseProject.constant.PrefConst;
import com.obvotix.baseProject.util.TimeUtils;
import com.youth.banner.Banner;

import in.srain.cube.views.ptr.PtrFrameLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.GregorianCalendar;
import java.util.List;

import cn.sharesdk.onekeyshare.OnekeyShare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Footprints: browse, map, detail, leave one, mine and drafts. */
public class FootprintJobsTest extends AppTestBase {

    /**
     * A fresh folder per test holds the picture that photos() writes, so tests never share photo
     * files.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void browseFootprintsOfTheEntPageByPageAndOpenOneOrItsAuthor() {
        // Ten copies go to ent 1001 and one to ent 1002. The later wait for exactly 11 rows
        // expects the list to hold only the area's ent, so the 1002 copy must stay out of it.
        for (int i = 0; i < 11; i++) {
            JsonObject f = server.store().find("footprint", "5001").deepCopy();
            f.getAsJsonObject("ent").addProperty("id", i < 10 ? "1001" : "1002");
            server.store().add("footprint", f);
        }
        RecyclerView list = footTab(start()).findViewById(R.id.rv_list);
        // The first row() call waits for the first page and lays the list out; only after that
        // does the test wait for the count to grow to the second page.
        row(list, 0);
        waitFor("the second page", () -> list.getAdapter().getItemCount() == 11);
        View first = row(list, 0);
        assertTrue(texts(first).startsWith("古建爱好者\n现场足迹\n北海公园白塔\n清晨的白塔格外安静。"));
        Intent detail = started(first::performClick);
        assertEquals(UIFootDetail.class.getName(), detail.getComponent().getClassName());
        // The first row is expected to open the store's second footprint, index 1, not index 0.
        assertEquals(server.store().list("footprint").get(1).get("id").getAsString(), detail.getStringExtra("id"));
        // pause() separates the next tap from the click that opened the detail.
        pause();
        first.findViewById(R.id.iv_user_icon).performClick();
        UIHomePage home = next(UIHomePage.class);
        waitFor("the author's page", () -> screenText(home).contains("古建爱好者"));
    }

    @Test
    public void footprintMapShowsNearbyFootprintsAndOpensOne() {
        footTab(start()).findViewById(R.id.iv_map).performClick();
        UIFootMap map = next(UIFootMap.class);
        BaiduMap baidu = ((TextureMapView) map.findViewById(R.id.bmapView)).getMap();
        waitFor("the location fix", () -> baidu.getLocationData() != null);
        // Calling the status-change-finish listener by hand simulates the user finishing a map
        // move. The markers are awaited only after it.
        baidu.getOnMapStatusChangeListener().onMapStatusChangeFinish(baidu.getMapStatus());
        waitFor("the footprint markers", () -> !baidu.getOverlays().isEmpty());
        baidu.getOnMarkerClickListener().onMarkerClick((Marker) baidu.getOverlays().get(0));
        waitFor("the card", () -> map.findViewById(R.id.ll_bottom).getVisibility() == View.VISIBLE);
        assertTrue(screenText(map).contains("古建爱好者\n2024-06-06 00:00:00\n现场\n清晨的白塔格外安静。\n北海公园白塔"));
        click(map, R.id.ll_bottom);
        UIFootDetail detail = next(UIFootDetail.class);
        waitFor("the detail", () -> screenText(detail).contains("清晨的白塔格外安静。"));
    }

    @Test
    public void footprintDetailShowsMapBannerPointAuthorAndMoreMenu() {
        row(footTab(start()).findViewById(R.id.rv_list), 0).performClick();
        UIFootDetail detail = next(UIFootDetail.class);
        BaiduMap baidu = ((MapView) detail.findViewById(R.id.mapView_foot_detail)).getMap();
        // Two overlays are expected: the footprint's own position and its relic point.
        waitFor("own and point markers", () -> baidu.getOverlays().size() == 2);
        assertTrue(screenText(detail).contains("现场\n清晨的白塔格外安静。\n北海公园白塔"));
        Banner banner = detail.findViewById(R.id.banner);
        // The banner's first child is its ViewPager. Tapping the pager's first page must start
        // UIBigPhoto at pagerNumber 0.
        Intent big = started(() -> ((ViewPager) banner.getChildAt(0)).getChildAt(0).performClick());
        assertEquals(UIBigPhoto.class.getName(), big.getComponent().getClassName());
        assertEquals(0, big.getIntExtra("pagerNumber", -1));
        assertEquals("3004", started(() -> detail.findViewById(R.id.tv_relic_name).performClick()).getStringExtra("relicPointId"));
        assertEquals("2", started(() -> detail.findViewById(R.id.iv_user_icon).performClick()).getStringExtra("userId"));
        // The more menu's tv_default entry shares, tv_take reports and tv_photo blacklists the
        // author. Each entry is reached by reopening the popup behind img_right.
        menu(detail, R.id.img_right, R.id.tv_default);
        waitFor("the share", () -> OnekeyShare.getLastShown() != null && OnekeyShare.getLastShown().getText().contains("北海公园白塔留下了足迹"));
        menu(detail, R.id.img_right, R.id.tv_take);
        ((EditText) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.custom)).getChildAt(0)).setText("广告");
        sure();
        // Confirming the report dialog must store one crime report, tied to the footprint id 5001
        // through relationId.
        waitFor("the report", () -> server.store().list("crimeReport").size() == 1);
        assertEquals("5001", server.store().list("crimeReport").get(0).get("relationId").getAsString());
        menu(detail, R.id.img_right, R.id.tv_photo);
        sure();
        // Blacklisting must both store the author, id 2, and close the detail page, so the wait
        // checks both at once.
        waitFor("the blacklist entry and the closed page", () -> server.store().list("blackList").size() == 1 && detail.isFinishing());
        assertEquals("2", server.store().list("blackList").get(0).getAsJsonObject("relation").get("id").getAsString());
    }

    @Test
    public void aDeletedFootprintOnlyOffersToClose() {
        start();
        // Id 9999 is not in the store, so the detail loads nothing and shows the deleted notice.
        // Its only button closes the page.
        UIFootDetail detail = launch(new Intent(RuntimeEnvironment.getApplication(), UIFootDetail.class).putExtra("id", "9999"));
        waitFor("the deleted notice", () -> screenText(detail).contains("此足迹已被删除。"));
        sure();
        assertTrue(detail.isFinishing());
    }

    @Test
    public void leaveASiteFootprintNearThePoint() throws Exception {
        photos(0);
        UIMain main = start();
        UIUpFoot up = leaveSiteFootprint(main);
        JsonObject f = server.store().list("footprint").get(0);
        assertEquals("site", f.get("type").getAsString());
        assertEquals("3002", f.getAsJsonObject("relicPoint").get("id").getAsString());
        // 39.9087 is the latitude the tests use for point 3002; the seeded draft in a later test
        // carries the same value.
        assertEquals(39.9087, f.get("latitude").getAsDouble(), 1e-6);
        // Only the first 10 characters, the yyyy-MM-dd part of millis2String, are compared, so the
        // check does not depend on the time of day.
        assertEquals(TimeUtils.millis2String(System.currentTimeMillis()).substring(0, 10), TimeUtils.millis2String(f.get("actionDate").getAsLong()).substring(0, 10));
        assertEquals(1, f.getAsJsonArray("photoList").size());
        // A successful upload leaves the draft store as an empty JSON array.
        assertEquals("[]", SettingPre.getSaveFootDraft());
        // Handing UIUpFoot's result to UIMain is what makes the footprint tab reload and show the
        // new entry.
        result(up, main);
        waitFor("the new footprint in the list", () -> screenText(main).contains("天安门城楼\n第一次来，很好"));
    }

    /** Leaves a footprint at 天安门, which is 0 m away, and waits for the success. */
    private UIUpFoot leaveSiteFootprint(UIMain main) throws Exception {
        UIUpFoot up = upFoot(main);
        pick(up, UIUpFootRelicPoint.class, "天安门");
        waitFor("the distance", () -> text(up, R.id.tv_upload).equals("距离文保点0.0米,要留下足迹？"));
        moodAndPhoto(up);
        click(up, R.id.tv_upload);
        waitFor("the success", () -> "成功留下足迹！".equals(ShadowToast.getTextOfLatestToast()));
        return up;
    }

    /** A footprint left after the last page reloads the list, whose next page still loads. */
    @Test
    public void aFootprintLeftAfterTheLastPageKeepsTheNextPageLoading() throws Exception {
        // Together with the seeded footprint 5001, ten copies make 11 entries. The list therefore
        // needs a second page, and after the first load it holds 11 rows.
        for (int i = 0; i < 10; i++) {
            server.store().add("footprint", server.store().find("footprint", "5001").deepCopy());
        }
        photos(0);
        UIMain main = start();
        RecyclerView list = footTab(main).findViewById(R.id.rv_list);
        row(list, 0);
        waitFor("the second page", () -> list.getAdapter().getItemCount() == 11);
        // Leaving a footprint reloads the list from its first page. The test then checks that
        // paging still works after that reset.
        UIUpFoot up = leaveSiteFootprint(main);
        result(up, main);
        // Laying out up to row 9 brings the end of the reloaded first page into view. The list is
        // then expected to fetch the next page and grow from 11 to 12 rows.
        row(list, 9);
        waitFor("the second page again", () -> list.getAdapter().getItemCount() == 12);
    }

    @Test
    public void aRefusedFootprintKeepsItsDraft() throws Exception {
        photos(0);
        UIUpFoot up = upFoot(start());
        pick(up, UIUpFootRelicPoint.class, "天安门");
        moodAndPhoto(up);
        server.store().remove("relicPoint", "3002");   // gone on the server meanwhile, so the upload is refused
        click(up, R.id.tv_upload);
        waitFor("the failure", () -> "留下足迹失败!".equals(ShadowToast.getTextOfLatestToast()));
        // The refused upload stays as exactly one draft, and that draft still points at relic
        // point 3002.
        assertEquals(1, drafts().size());
        assertEquals("3002", drafts().get(0).get("relicPointId").getAsString());
    }

    @Test
    public void tooFarFromThePointSiteTurnsHistoricalAndThenIsRefused() {
        UIUpFoot up = upFoot(start());
        pick(up, UIUpFootRelicPoint.class, "太和殿");
        // The default stub fix is 846 m and more from 太和殿, which is still close enough to leave a
        // site footprint.
        waitFor("the distance", () -> text(up, R.id.tv_upload).startsWith("距离文保点846"));
        // Setting stub.location moves the next location fix. The screen then switches the status
        // to historical on its own.
        System.setProperty("stub.location", "39.9042,116.3975");
        waitFor("the far fix", () -> text(up, R.id.tv_status).equals("历史足迹"));
        // Choosing tv_default in the status menu turns the form back into a site footprint and
        // clears the chosen relic point.
        menu(up, R.id.ll_status, R.id.tv_default);
        assertEquals("", text(up, R.id.tv_relic_point));
        pick(up, UIUpFootRelicPoint.class, "太和殿");
        // At the new fix the distance rounds to 1 km, which is refused. The upload button is
        // disabled, and the store keeps only its seeded footprint.
        waitFor("the refusal", () -> text(up, R.id.tv_upload).equals("距离文保点1千米,太远了。"));
        assertEquals("现场足迹", text(up, R.id.tv_status));
        assertFalse(up.findViewById(R.id.tv_upload).isEnabled());
        assertEquals(1, server.store().list("footprint").size());
    }

    @Test
    public void historicalFootprintTakesThePhotoTimeOrAPickedDate() throws Exception {
        // GregorianCalendar months start at 0, so (2020, 4, 1, 10, 0) is 1 May 2020 at 10:00. This
        // is why the form shows 2020-05-01 after the photo is added.
        photos(new GregorianCalendar(2020, 4, 1, 10, 0).getTimeInMillis());
        UIUpFoot up = upFoot(start());
        menu(up, R.id.ll_status, R.id.tv_take);
        pick(up, UIChooseRelicPoint.class, "太和殿");
        moodAndPhoto(up);
        assertEquals("2020-05-01", text(up, R.id.tv_data));
        click(up, R.id.ll_date);
        DatePicker picker = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), DatePicker.class);
        // Month 2 is March, so updateDate(2021, 2, 4) yields 2021-03-04. The picked date replaces
        // the photo date.
        picker.updateDate(2021, 2, 4);
        sure();
        assertEquals("2021-03-04", text(up, R.id.tv_data));
        pause();
        click(up, R.id.tv_upload);
        // Two footprints means the seeded 5001 plus the new one, which the test reads at index 0.
        waitFor("the footprint", () -> server.store().list("footprint").size() == 2);
        JsonObject f = server.store().list("footprint").get(0);
        assertEquals("historical", f.get("type").getAsString());
        assertEquals("2021-03-04", TimeUtils.millis2String(f.get("actionDate").getAsLong()).substring(0, 10));
        // The historical footprint is expected at latitude 39.9163, not the 39.9087 of the site
        // case.
        assertEquals(39.9163, f.get("latitude").getAsDouble(), 1e-6);
    }

    @Test
    public void offlineOrOnAnUploadErrorTheFootprintIsKeptAsADraft() throws Exception {
        photos(0);
        UIMain main = start();
        UIUpFoot up = upFoot(main);
        pick(up, UIUpFootRelicPoint.class, "天安门");
        moodAndPhoto(up);
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        // With no active network the upload is not tried. The form finishes at once with the draft
        // toast, and the assertions that follow need no wait.
        shadowOf(cm).setActiveNetworkInfo(null);
        click(up, R.id.tv_upload);
        assertTrue(up.isFinishing());
        assertEquals("上传失败,已保存为草稿,可以在WIFI环境再进行上传", ShadowToast.getTextOfLatestToast());
        assertEquals(1, drafts().size());
        // The saved NetworkInfo is put back so the second attempt sees a connection and really
        // sends the request.
        shadowOf(cm).setActiveNetworkInfo(online);
        UIUpFoot again = upFoot(main);
        pick(again, UIUpFootRelicPoint.class, "天安门");
        moodAndPhoto(again);
        // Pointing the API host at an unreachable address makes the send itself fail, which covers
        // the upload-error path as opposed to the offline one.
        AppContext.getPreUtils().put(PrefConst.PRE_HOST, "http://127.0.0.1:9/");
        click(again, R.id.tv_upload);
        waitFor("the upload error", again::isFinishing);
        // Both failures add a draft. Neither reaches the server, so the store still holds only the
        // seeded footprint.
        assertEquals(2, drafts().size());
        assertEquals("第一次来，很好", drafts().get(0).get("description").getAsString());
        assertEquals(1, server.store().list("footprint").size());
    }

    @Test
    public void myFootprintsCanBeDeletedAndMyDraftsEditedAndUploaded() throws Exception {
        // Giving a copy user id 1 is what makes it appear in the mine list. Deleting it must then
        // empty that list.
        JsonObject mine = server.store().find("footprint", "5001").deepCopy();
        mine.getAsJsonObject("user").addProperty("id", "1");
        server.store().add("footprint", mine);
        photos(0);
        UIMain main = start();
        // The seeded draft refers to foot.png in the folder that photos(0) just published, so it
        // must be written after photos().
        SettingPre.setSaveFootDraft("[{\"relicPointId\":\"3002\",\"type\":\"site\",\"description\":\"再次路过\",\"latitude\":\"39.9087\","
                + "\"longitude\":\"116.3975\",\"relicPointAddress\":\"天安门\",\"area\":\"东城区\",\"draftCreateData\":\"1717632000000\","
                + "\"footDraftId\":1,\"fileInfoList\":[{\"localImage\":\"" + System.getProperty("stub.photo.dir") + "/foot.png\"}]}]");
        click(main, R.id.rb_me);
        click(main, R.id.ll_footprint);
        UIFoot foot = next(UIFoot.class);
        // page() waits until the MyFootFragment has a view, since the pager creates its fragments
        // after UIFoot opens.
        RecyclerView list = page(foot, MyFootFragment.class);
        View row = row(list, 0);
        assertTrue(texts(row).startsWith("北海白塔\n古建筑/国家级\n清晨的白塔格外安静。"));
        pause();
        row.findViewById(R.id.tv_delete).performClick();
        sure();
        waitFor("the delete", () -> server.store().find("footprint", mine.get("id").getAsString()) == null);
        waitFor("the emptied list", () -> list.getAdapter().getItemCount() == 0);
        ((ViewPager) foot.findViewById(R.id.vp_view)).setCurrentItem(1);
        View draft = row(page(foot, MyFootDraftFragment.class), 0);
        assertTrue(texts(draft).contains("天安门"));
        pause();
        draft.findViewById(R.id.tv_edit).performClick();
        UIUpFoot edit = next(UIUpFoot.class);
        // The edit screen labels a loaded draft with 草稿 and fills the mood text from the draft's
        // description.
        assertTrue(screenText(edit).contains("草稿\n"));
        assertEquals("再次路过", text(edit, R.id.edit_foot));
        type(edit, R.id.edit_foot, "再次路过，天晴");
        pause();
        click(edit, R.id.tv_draft);
        sure();
        // The result refreshes the drafts with a pull-down animation.
        noPullAnimation((PtrFrameLayout) page(foot, MyFootDraftFragment.class).getParent());
        result(edit, foot);
        waitFor("the edited draft", () -> texts(row(page(foot, MyFootDraftFragment.class), 0)).contains("再次路过，天晴"));
        click(foot, R.id.img_right);
        // img_right offers to upload every draft; the prompt counts one.
        assertTrue(screenText(foot).contains("是否将草稿箱1条足迹上传？"));
        sure();
        // Once uploaded, the draft store returns to an empty array. The footprint keeps the edited
        // text and the draft's one local photo.
        waitFor("the uploaded draft", () -> "[]".equals(SettingPre.getSaveFootDraft()));
        assertEquals("再次路过，天晴", server.store().list("footprint").get(0).get("description").getAsString());
        assertEquals(1, server.store().list("footprint").get(0).getAsJsonArray("photoList").size());
    }

    /** Logs in and takes the nearest area UIMain offers, which stores the area's map centre. */
    private static UIMain start() {
        UIMain main = login();
        // UIMain offers the nearest area in an AlertDialog. The wait checks both the dialog type
        // and that it is showing before sure() taps it.
        waitFor("the area dialog", () -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        sure();
        // Accepting the area writes its map centre asynchronously, so the wait continues until the
        // stored latitude is non-empty.
        waitFor("the area settings", () -> !SettingPre.getLocalLat().isEmpty());
        return main;
    }

    private static View footTab(UIMain main) {
        click(main, R.id.rb_antique);
        // The footprint list lives in the fragment tagged "antique", which clicking rb_antique
        // shows.
        return main.getSupportFragmentManager().findFragmentByTag("antique").getView();
    }

    /** Opens the leave-a-footprint screen from the footprint tab and waits for its first fix. */
    private static UIUpFoot upFoot(UIMain main) {
        footTab(main).findViewById(R.id.iv_add).performClick();
        UIUpFoot up = next(UIUpFoot.class);
        // A non-empty tv_map_status is taken as the sign that the first location fix has arrived.
        waitFor("a fix", () -> text(up, R.id.tv_map_status).length() > 0);
        return up;
    }

    /** Opens the relic point picker the form starts, picks the row with that name and hands it back. */
    private static void pick(UIUpFoot up, Class<? extends Activity> picker, String name) {
        pause();
        click(up, R.id.ll_relic_point);
        Activity points = next(picker);
        RecyclerView list = points.findViewById(R.id.rv_list);
        // The loop has no bound; it ends at the first row whose text contains the name. row()
        // waits for each further position to exist.
        for (int i = 0; ; i++) {
            View row = row(list, i);
            if (texts(row).contains(name)) {
                row.performClick();
                break;
            }
        }
        // The picker finishes on the tap, and its result is then delivered to the form.
        result(points, up);
    }

    /** Picks the first mood and adds the photos of the picker folder. */
    private static void moodAndPhoto(UIUpFoot up) {
        pause();
        row(up.findViewById(R.id.rv_common_mood), 0).performClick();
        // Tapping the first photo slot opens a popup, and its tv_photo entry picks from the
        // published folder.
        row(up.findViewById(R.id.rv_photo), 0).findViewById(R.id.iv_photo).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_photo).performClick();
        // The photo list is expected to hold 2 items once the folder's single picture is added.
        waitFor("the photo", () -> ((RecyclerView) up.findViewById(R.id.rv_photo)).getAdapter().getItemCount() == 2);
        pause();
    }

    /** The user takes a moment, so the next tap is no double tap. */
    /** A folder with one small picture last changed at that time (0: now), where the photo picker looks. */
    private void photos(long taken) throws Exception {
        // Each call makes a new subfolder, so a test that calls photos() again gets a fresh
        // location.
        File dir = folder.newFolder();
        File photo = new File(dir, "foot.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // An 8×8 ARGB bitmap compressed as PNG gives a small but valid image. PNG is lossless,
            // so the quality argument of 100 has no effect.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // A value of 0 leaves the file's modification time as the moment of writing. Any other
        // value backdates it, which the historical test reads as the photo's time.
        if (taken > 0) {
            photo.setLastModified(taken);
        }
        System.setProperty("stub.photo.dir", dir.getPath());
    }

    private static List<JsonObject> drafts() {
        List<JsonObject> out = new java.util.ArrayList<>();
        // The draft store is a JSON array of objects, and each element is copied into the returned
        // list in order.
        new com.google.gson.JsonParser().parse(SettingPre.getSaveFootDraft()).getAsJsonArray().forEach(d -> out.add(d.getAsJsonObject()));
        return out;
    }

    /** The row at that position of a list, laid out. */
    private static View row(RecyclerView list, int position) {
        // The wait covers both the adapter not yet being attached and the page not yet holding the
        // position.
        waitFor("row " + position, () -> list.getAdapter() != null && list.getAdapter().getItemCount() > position);
        // RecyclerView creates view holders only during layout, so without this pass
        // findViewHolderForAdapterPosition would find nothing. The 4000 px height lets many rows
        // be bound at once.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The list of the UIFoot page of that class. */
    private static RecyclerView page(UIFoot foot, Class<?> type) {
        Fragment[] found = new Fragment[1];
        waitFor("the page", () -> {
            for (Fragment f : foot.getSupportFragmentManager().getFragments()) {
                // The pass keeps the last fragment of the class that already has a view. An
                // earlier match survives when later fragments don't match.
                found[0] = type.isInstance(f) && f.getView() != null ? f : found[0];
            }
            return found[0] != null;
        });
        return found[0].getView().findViewById(R.id.rv_list);
    }

    private static Intent started(Runnable action) {
        action.run();
        // Idling the main looper runs the posted click work, so the start is recorded before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity removes the intent it returns, so each call checks one start, in
        // the order they were made.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(intent != null);
        return intent;
    }

    /** Opens the popup menu behind that button and taps one entry. */
    private static void menu(Activity activity, int button, int entry) {
        pause();
        click(activity, button);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(entry).performClick();
        // Idling lets the entry's click handler finish before the caller asserts on its effects.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Hands the result a screen finished with to the screen that started it. */
    private static void result(Activity from, Activity to) {
        // The source screen must already be finishing, so its result code and data are final when
        // they are read.
        assertTrue(from.isFinishing());
        // receiveResult calls the receiving screen's onActivityResult with the original request
        // intent and the source's result. That is how UIMain, UIUpFoot or UIFoot learn of the
        // change.
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * The search is depth-first and returns the first view of the type, the root itself included.
     * It returns null when none is found.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
