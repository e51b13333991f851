/*
 * Robolectric tests that drive the Mine tab and the screens it opens against the in-process server
 * store. Each test logs in and seeds records through the app's Api classes or by editing the store
 * directly. It then walks the screens with taps, popups and dialogs, and checks both the shown
 * text and what the store holds afterwards. The helpers at the end share the main looper: every
 * tap, confirm and row lookup idles it so posted work runs before the next step. The Before method
 * fixes the chosen area, which sets the counts and chart totals that several tests expect.
 */
package com.obvotix.antique;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.TextureMapView;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieEntry;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.obvotix.antique.entity.response.common.UpLoadResponse;
import com.obvotix.antique.entity.resquest.around.FeedbackRequest;
import com.obvotix.antique.entity.resquest.around.FootRequest;
import com.obvotix.antique.entity.resquest.around.RelicPhotoRequest;
import com.obvotix.antique.entity.resquest.home.AddRelicFavouriteRequest;
import com.obvotix.antique.entity.resquest.home.ClueRequest;
import com.obvotix.antique.entity.resquest.user.BlackListRequest;
import com.obvotix.antique.http.impl.AroundApi;
import com.obvotix.antique.http.impl.CommApi;
import com.obvotix.antique.http.impl.HomeApi;
import com.obvotix.antique.http.impl.UserApi;
import com.obvotix.antique.ui.UIMain;
import com.obvotix.antique.ui.comm.UIUpPhoto;
import com.obvotix.antique.ui.mine.*;
import com.obvotix.antique.ui.relicpoint.UIRelicPointDetail;
import com.obvotix.antique.util.SettingPre;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.Collections;
import java.util.Objects;
import java.util.function.Consumer;

import rx.Observable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Mine tab (MyFragment, login required) and the screens it opens; UIMyClue, which nothing starts, opened directly. */
public class MineJobsTest extends AppTestBase {
    /**
     * A fresh temporary folder per test; image() asks it for a new subfolder on every call, so
     * each picture sits alone in its directory.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Before
    public void areaChosen() {
        // The profile count checked in the first test and the chart totals in the favourites test
        // are both taken within this area.
        SettingPre.setAreaId("2001");   // as the first-run area choice left it
        SettingPre.setArea("东城区");
    }

    // 38
    @Test
    public void profileHeaderShowsUserAreaCountsAndUpdateHint() {
        // Done before login so the version check reads the changed seed; "2" against the local
        // 1.0.0 shows the hint, while "1" in the last test shows none.
        setting("androidProgramCurrentVersion", "2");
        UIMain main = mine(login());
        assertEquals("文保达人", text(main, R.id.tv_realName));
        assertEquals("经验值: 120", text(main, R.id.tv_exp));
        assertEquals("积分: 60", text(main, R.id.tv_point));
        assertEquals("喜欢走访古建筑", text(main, R.id.tv_introduction));
        // Polled rather than asserted because the counts arrive in a later request than the
        // profile text that mine() waits for.
        waitFor("the counts in 东城区", () -> text(main, R.id.tv_mine_sign).equals("3"));   // 3001, 3002, 3005; not 3007 in 西安
        assertEquals("0", text(main, R.id.tv_mine_foot));
        waitFor("the update hint", () -> text(main, R.id.tv_sign).equals("新版本"));
        assertEquals("当前版本    1.0.0", text(main, R.id.tv_local_version));
    }

    // 39
    @Test
    public void editProfileSavesEachFieldAndShowsIt() throws Exception {
        // The photo picker reads from the directory named by this property, so pointing it at the
        // image's own folder makes it pick exactly that picture.
        System.setProperty("stub.photo.dir", image().getParent());
        UIPersonInfo info = open(mine(login()), R.id.ll_data, UIPersonInfo.class);
        waitFor("the profile", () -> text(info, R.id.tv_phone).length() > 0);
        tap(info.findViewById(R.id.ll_user_icon));
        tap(popup(R.id.tv_photo));
        // The logo counts as replaced once the stored value no longer ends with the seeded
        // avatar1.png.
        waitFor("the uploaded logo", () -> !me().get("logo").getAsString().endsWith("avatar1.png"));
        assertEquals(SettingPre.getUserLogo(), me().get("logo").getAsString());
        // The regex strips everything up to and including "/files/"; for example
        // ".../files/abc.png" leaves "abc.png", and a non-null lookup means the uploaded bytes are
        // stored.
        assertTrue(server.store().file(SettingPre.getUserLogo().replaceAll(".*/files/", "")) != null);
        tap(info.findViewById(R.id.ll_user_icon));
        tap(popup(R.id.tv_default));
        UIChooseDefaultIcon icons = next(UIChooseDefaultIcon.class);
        RecyclerView rv = icons.findViewById(R.id.rv_person_icon);
        waitFor("the default icons", () -> rv.getChildCount() > 1);
        // Position 1 is safe to tap only because the wait above requires more than one bound
        // child.
        tap(rv.getChildAt(1));
        String icon = shadowOf(icons).getResultIntent().getStringExtra("icon");
        // Robolectric does not deliver results by itself, so the icon screen's result is passed to
        // the profile screen by hand; the logo request is only sent after that.
        shadowOf(info).receiveResult(icons.getIntent(), shadowOf(icons).getResultCode(), shadowOf(icons).getResultIntent());
        waitFor("the default icon sent", () -> me().get("logo").getAsString().equals(icon));
        // The save view differs per screen: txt_action_right for both name screens (the same
        // UINickname class), ll_woman for sex, where picking the option saves, and font_right for
        // the introduction.
        edit(info, R.id.ll_nickname, UINickname.class, a -> type(a, R.id.edit_nicename, "古建行者"), R.id.txt_action_right);
        edit(info, R.id.ll_realName, UINickname.class, a -> type(a, R.id.edit_nicename, "李文"), R.id.txt_action_right);
        edit(info, R.id.ll_sex, UIChooseSex.class, a -> { }, R.id.ll_woman);
        edit(info, R.id.ll_introduction, UIIntroduction.class, a -> type(a, R.id.edit_introduction, "爱拍古塔"), R.id.font_right);
        // Four fields joined with spaces so one assertion checks all of them as shown.
        assertEquals("古建行者 李文 女 爱拍古塔", text(info, R.id.tv_nickname) + " " + text(info, R.id.tv_realName) + " "
                + text(info, R.id.tv_sex) + " " + text(info, R.id.tv_introduction));
        JsonObject u = me();
        // The stored genderType is "female", while the screen shows 女.
        assertEquals("古建行者 李文 female 爱拍古塔", u.get("nickname").getAsString() + " " + u.get("realName").getAsString() + " "
                + u.get("genderType").getAsString() + " " + u.get("description").getAsString());
        assertEquals(icon, u.get("logo").getAsString());
    }

    // 40
    @Test
    public void publicPageShowsTheUserAndItsThreeTabs() throws Exception {
        UIMain main = login();
        // One footprint and one photo raise the counts this test expects: photos 1, footprints 1,
        // and experience from the 120 seen in the first test to 130.
        footprintAndPhoto();
        UIHomePage page = open(mine(main), R.id.ll_user_head, UIHomePage.class);
        // All three tabs load separately, so every check sits in one wait; "国子监\n省级/古建筑" depends
        // on shown() putting a newline after each TextView.
        waitFor("the counts and tabs", () -> text(page, R.id.tv_mine_photo).equals("1") && text(page, R.id.tv_exp).equals("经验值: 130")
                && screenText(page).contains("晨访太和殿") && screenText(page).contains("国子监\n省级/古建筑")
                && screenText(page).contains("[全景]太和殿"));
        assertEquals("1", text(page, R.id.tv_mine_foot));
    }

    // 41
    @Test
    public void logsShowPointsAndExperienceWithEachTabsRules() throws Exception {
        UIMain main = login();
        footprintAndPhoto();
        UILogExp logs = open(mine(main), R.id.ll_expLog, UILogExp.class);
        // Waits until both the +2 and the +5 entries are on screen.
        waitFor("both logs", () -> screenText(logs).contains("+2") && screenText(logs).contains("+5"));
        tap(logs.findViewById(R.id.img_right));
        // The rules popup follows the selected tab: tab 0 gives the point rules, and after
        // selecting tab 1 the same button gives the experience rules.
        waitFor("the point rules", () -> popupText().contains("积分规则说明\n1、每日签到答对+5"));
        ((TabLayout) logs.findViewById(R.id.tabs)).getTabAt(1).select();
        tap(logs.findViewById(R.id.img_right));
        waitFor("the experience rules", () -> popupText().contains("经验规则说明\n1、每日签到答对+10"));
    }

    // 42
    @Test
    public void favouriteRelicPointsListChangeRemoveOpenAndChart() {
        UIMain main = login();
        AddRelicFavouriteRequest want = new AddRelicFavouriteRequest();
        // Type "want" puts both points in the wanted page; the other page holds type "already".
        want.setType("want");
        call(AroundApi.addCollect("3001", want));
        call(AroundApi.addCollect("3002", want));
        UIMyCollectRelicPoint fav = open(mine(main), R.id.ll_collection, UIMyCollectRelicPoint.class);
        Fragment wanted = page(fav, "want"), visited = page(fav, "already");
        waitFor("the wanted points", () -> shown(wanted).contains("故宫太和殿") && shown(wanted).contains("天安门城楼"));
        // tv_edit moves the point from wanted to visited, so it must appear in one page and vanish
        // from the other.
        tap(row(wanted, 0).findViewById(R.id.tv_edit));   // the newest, 天安门城楼
        waitFor("the visited point", () -> shown(visited).contains("天安门城楼") && shown(wanted).contains("故宫太和殿") && !shown(wanted).contains("天安门城楼"));
        // Row 0 of wanted is now 3001; tv_detail removes it only after the dialog is confirmed.
        tap(row(wanted, 0).findViewById(R.id.tv_detail));
        confirm();
        // One favourite of user 1 remains, the moved 3002, now stored as "already".
        waitFor("the removal", () -> server.store().where("relicPointFavourite", "user.id", "1").size() == 1);
        assertEquals("already", server.store().where("relicPointFavourite", "user.id", "1").get(0).get("type").getAsString());
        tap(row(visited, 0).findViewById(R.id.lin_content));
        // A visited row opens the point's detail with its id as the relicPointId extra.
        assertEquals("3002", next(UIRelicPointDetail.class).getIntent().getStringExtra("relicPointId"));

        PieChart pie = open(fav, R.id.img_right, UIWantRelicBarChart.class).findViewById(R.id.what_pieChart);
        waitFor("the chart", () -> pie.getData() != null);
        StringBuilder labels = new StringBuilder();
        for (PieEntry e : pie.getData().getDataSet().getEntries()) labels.append(e.getLabel()).append(' ');
        // 1 visited, and 3 remaining because the area holds 4 points: 4 − 1 = 3.
        assertEquals("去过:1 剩余:3 ", labels.toString());   // 东城区 has 4 points
    }

    // 43, favourites (ll_collection_photo)
    @Test
    public void favouritePhotosListOpenAndUnlike() {
        UIMain main = login();
        call(UserApi.addCollect("5002"));
        // Passing null matches a pager fragment whose "status" argument is absent or null, since
        // Objects.equals(null, null) is true.
        Fragment list = page(open(mine(main), R.id.ll_collection_photo, UIMyCollectPhoto.class), null);
        waitFor("the favourite", () -> shown(list).contains("北海白塔"));
        tap(row(list, 0));
        // The photo opened by a row is checked through the next started intent's photoId extra.
        assertEquals("5002", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra("photoId"));
        // iv_work_status unlikes; the row then leaves the list and the empty view's 暂无数据 shows.
        tap(row(list, 0).findViewById(R.id.iv_work_status));
        waitFor("the unliked photo gone", () -> shown(list).contains("暂无数据"));
        assertTrue(server.store().list("photoFavourite").isEmpty());
    }

    /** A favourite's detail shows no page, so its blacklist and report send nothing; on my photo's page the report names that photo. */
    @Test
    public void photoDetailMenuReportsTheShownPhoto() throws Exception {
        login();
        call(UserApi.addCollect("5002"));
        UICollectRelicPhotoDetail favourite = launch(new Intent(RuntimeEnvironment.getApplication(), UICollectRelicPhotoDetail.class)
                .putExtra("position", 0));
        tap(favourite.findViewById(R.id.img_right));
        tap(popup(R.id.tv_add_blackList));
        tap(favourite.findViewById(R.id.img_right));
        tap(popup(R.id.tv_report));
        confirm();
        // Settling lets any request already in flight finish, so the empty lists mean nothing was
        // sent rather than not yet stored.
        settle();
        assertTrue(server.store().list("blackList").isEmpty() && server.store().list("crimeReport").isEmpty());

        String id = footprintAndPhoto();
        UICollectRelicPhotoDetail mine = launch(new Intent(RuntimeEnvironment.getApplication(), UICollectRelicPhotoDetail.class)
                .putExtra("clazz", "llPhoto").putExtra("position", 0));
        waitFor("my photo", () -> screenText(mine).contains("太和殿正面"));
        tap(mine.findViewById(R.id.img_right));
        tap(popup(R.id.tv_report));
        confirm();
        waitFor("the report", () -> !server.store().list("crimeReport").isEmpty());
        // The report's relationId must be the id returned by footprintAndPhoto.
        assertEquals(id, server.store().list("crimeReport").get(0).get("relationId").getAsString());
    }

    // 43, my photos (ll_photo)
    @Test
    public void myPhotosListViewEditAndDelete() throws Exception {
        UIMain main = login();
        String id = footprintAndPhoto();
        UIMyCollectPhoto photos = open(mine(main), R.id.ll_photo, UIMyCollectPhoto.class);
        // The same screen class serves favourites and my photos; the title tells them apart.
        assertEquals("我的图片", text(photos, R.id.txt_action_title));
        Fragment list = page(photos, "llPhoto");
        waitFor("my photo", () -> shown(list).contains("太和殿\n北京市东城区景山前街4号"));
        tap(row(list, 0));
        // On this list the popup ids have their own meanings: tv_default opens the photo, tv_take
        // edits it, and tv_photo deletes it after a confirm.
        tap(popup(R.id.tv_default));
        assertEquals(id, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getStringExtra("photoId"));
        tap(row(list, 0));
        tap(popup(R.id.tv_take));
        UIUpPhoto edit = next(UIUpPhoto.class);
        // The description appears in the edit screen because it opened in edit mode for that
        // photo.
        assertTrue(screenText(edit), screenText(edit).contains("太和殿正面"));
        tap(row(list, 0));
        tap(popup(R.id.tv_photo));
        confirm();
        waitFor("the photo deleted", () -> server.store().find("relicPointPhoto", id) == null);
    }

    // 44
    @Test
    public void blacklistListsOpensAndRemovesAUser() {
        UIMain main = login();
        BlackListRequest block = new BlackListRequest();
        // Relation 2 with type "user" blocks user 2, the account that the list then names.
        block.setRelationId(2L);
        block.setType("user");
        call(UserApi.addBlackList(block));
        UIBlackList black = open(mine(main), R.id.ll_blackList, UIBlackList.class);
        waitFor("the blocked user", () -> screenText(black).contains("古建爱好者\n用户"));
        // The row's image opens that user's public page, with userId as a String extra.
        tap(row(black, 0).findViewById(R.id.imageView));
        assertEquals("2", next(UIHomePage.class).getIntent().getStringExtra("userId"));
        // A long click asks for removal; confirm() accepts it.
        row(black, 0).performLongClick();
        confirm();
        waitFor("the empty list", () -> screenText(black).contains("暂无数据"));
        assertTrue(server.store().list("blackList").isEmpty());
    }

    // 45
    @Test
    public void myFeedbackShowsStatusStepsPhotosAndMap() throws Exception {
        UIMain main = login();
        // An upload comes first so the feedback can carry the stored file's url, names, size and
        // md5.
        UpLoadResponse.DataBean up = call(CommApi.upLoad(".png", image())).getData();
        FeedbackRequest fb = new FeedbackRequest();
        fb.setRelationId("3001");
        fb.setType("relicPointContentWrong");
        fb.setDescription("坐标偏了");
        // One item names the wrong field and carries the proposed coordinates, shown later under
        // the item heading.
        fb.setItem(Collections.singletonList(new FeedbackRequest.ItemBean("relicPointLONAndLATWrong", "116.3975,39.9165")));
        fb.setPhotoUrlList(Collections.singletonList(new FeedbackRequest.PhotoUrlListBean(up.getUrl(), up.getOriginalFileName(), up.getFileName(), "" + up.getSize(), up.getMd5())));
        call(AroundApi.addFeedback(fb));
        JsonObject stored = server.store().list("feedback").get(0);   // the backend staff accept it
        // The record and its single item are marked accepted, which the detail shows at two
        // levels: 已接受 for the whole and [已接收] for the item.
        stored.addProperty("status", "accepted");
        stored.addProperty("processResult", "坐标已更正");
        stored.getAsJsonArray("feedbackItemSet").get(0).getAsJsonObject().addProperty("status", "accepted");

        UIFeedbackList list = open(mine(main), R.id.ll_clue, UIFeedbackList.class);
        waitFor("the feedback", () -> screenText(list).contains("文保点：太和殿"));
        tap(row(list, 0));
        UIMyFeedBackDetail detail = next(UIMyFeedBackDetail.class);
        waitFor("the detail", () -> screenText(detail).contains("坐标已更正"));
        String seen = screenText(detail);
        assertTrue(seen, seen.contains("信息内容错误\n太和殿\n已接受") && seen.contains("坐标偏了")
                && seen.contains("[已接收]\n文保点信息内容错误（经纬度）:\n116.3975,39.9165"));
        // One photo row, from the one uploaded file.
        assertEquals(1, ((RecyclerView) detail.findViewById(R.id.rv_photo)).getAdapter().getItemCount());
        BaiduMap map = ((TextureMapView) detail.findViewById(R.id.feedback_map)).getMap();
        // Two overlays: the device's own place and the reported point.
        waitFor("own place and the reported point on the map", () -> map.getOverlays().size() == 2);
    }

    /** A feedback on a point without a cover picture still opens its detail, with the placeholder. */
    @Test
    public void feedbackOnAPointWithoutCoverShowsItsDetail() throws Exception {
        UIMain main = login();
        // The cover is removed before the feedback is sent, so the list and detail must load with
        // a point that has none.
        server.store().find("relicPoint", "3001").remove("cover");
        FeedbackRequest fb = new FeedbackRequest();
        fb.setRelationId("3001");
        fb.setType("others");
        fb.setDescription("门匾褪色");
        call(AroundApi.addFeedback(fb));
        UIFeedbackList list = open(mine(main), R.id.ll_clue, UIFeedbackList.class);
        waitFor("the feedback", () -> screenText(list).contains("文保点：太和殿"));
        tap(row(list, 0));
        UIMyFeedBackDetail detail = next(UIMyFeedBackDetail.class);
        waitFor("the detail", () -> screenText(detail).contains("其他问题\n太和殿") && screenText(detail).contains("门匾褪色"));
    }

    // 46
    @Test
    public void myCluesListDetailPhotoAndDelete() throws Exception {
        login();
        UpLoadResponse.DataBean up = call(CommApi.upLoad(".png", image())).getData();
        ClueRequest clue = new ClueRequest();
        clue.setTitle("城墙砖被撬");
        clue.setClueCategoryId("61");
        clue.setRelicPointId("3006");
        clue.setDescription("东侧墙根");
        clue.setLatitude("39.899");
        clue.setLongitude("116.3914");
        clue.setFileInfoList(Collections.singletonList(new ClueRequest.FileInfoListBean(up.getUrl(), up.getOriginalFileName(), up.getFileName(), up.getSize(), up.getMd5())));
        call(HomeApi.uploadClue(clue));
        // Built directly, since no screen starts it.
        UIMyClue clues = Robolectric.buildActivity(UIMyClue.class).setup().get();
        // Four tabs must exist before any pager page can be looked up.
        waitFor("the tabs", () -> ((TabLayout) clues.findViewById(R.id.tabs)).getTabCount() == 4);
        // The empty-string status is the page that lists every category.
        Fragment all = page(clues, "");
        waitFor("the clue", () -> shown(all).contains("城墙砖被撬\n正阳门"));
        ((TabLayout) clues.findViewById(R.id.tabs)).getTabAt(2).select();
        // The selected tab's page is found by its category name; the clue's category 61 is not
        // this one, so it stays empty.
        waitFor("another category empty", () -> shown(page(clues, "盗掘盗窃")).contains("暂无数据"));
        tap(row(all, 0));
        UIMyClueDetail detail = next(UIMyClueDetail.class);
        waitFor("the detail", () -> screenText(detail).contains("东侧墙根"));
        // Coordinates show latitude first, then longitude.
        assertTrue(screenText(detail), screenText(detail).contains("文物破坏") && screenText(detail).contains("39.899 / 116.3914"));
        // row(Activity) reads rv_photo for this screen, so this taps the clue's first photo.
        tap(row(detail, 0));
        // 1/1 because the clue carries a single file.
        assertEquals("1/1", text(next(UIMyClueDetailPhoto.class), R.id.tv_page_number));
        tap(detail.findViewById(R.id.tv_delete));
        confirm();
        // Deleting finishes the detail; the store then holds no clue.
        waitFor("the clue deleted", detail::isFinishing);
        assertTrue(server.store().list("clue").isEmpty());
    }

    // 47
    @Test
    public void settingsCacheMapModeAndPhotoQuality() throws Exception {
        UIMain main = login();
        footprintAndPhoto();
        UISetting setting = open(mine(main), R.id.ll_setting, UISetting.class);
        assertTrue(text(setting, R.id.tv_size).startsWith("当前缓存："));
        tap(setting.findViewById(R.id.ll_clear_lru));
        confirm();
        // After clearing, the label loses its size and trailing colon.
        assertEquals("当前缓存", text(setting, R.id.tv_size));
        tap(setting.findViewById(R.id.ll_map_setting));
        // In the map popup tv_take picks the mode shown as 卫星; in the photo popup tv_photo picks
        // 标清.
        tap(popup(R.id.tv_take));
        tap(setting.findViewById(R.id.ll_photo_setting));
        tap(popup(R.id.tv_photo));
        // A new instance proves the choices were saved, not only shown.
        UISetting again = Robolectric.buildActivity(UISetting.class).setup().get();
        assertEquals("卫星 标清", text(again, R.id.tv_map_setting) + " " + text(again, R.id.tv_photo_setting));

        Fragment photos = page(open(main, R.id.ll_photo, UIMyCollectPhoto.class), "llPhoto");
        waitFor("my photo", () -> shown(photos).contains("太和殿"));
        // The row image in my photos is checked for FIT_CENTER after the photo setting changed.
        assertEquals(ImageView.ScaleType.FIT_CENTER, ((ImageView) row(photos, 0).findViewById(R.id.imageView)).getScaleType());
        SettingPre.setLocalLat("39.9087");   // the map centre the first-run area choice saves
        SettingPre.setLocalLon("116.3975");
        // Centre and zoom saved before switching tabs, so the around tab can set up its map.
        SettingPre.setMapScalingRank("15");
        ((RadioButton) main.findViewById(R.id.rb_around)).setChecked(true);
        // Runs the tab switch so the map view exists before its type is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(BaiduMap.MAP_TYPE_SATELLITE, ((TextureMapView) main.findViewById(R.id.bmapView)).getMap().getMapType());
    }

    // 48
    @Test
    public void aboutUsLoadsThePageNamedInTheSettings() {
        WebView web = open(mine(login()), R.id.ll_about_us, UIAboutUs.class).findViewById(R.id.webView);
        waitFor("the page", () -> shadowOf(web).getLastLoadedUrl() != null);
        // The page loaded is the store's base url joined with "pages/about.html".
        assertEquals(server.store().baseUrl + "pages/about.html", shadowOf(web).getLastLoadedUrl());
    }

    // Rules the jobs rest on
    @Test
    public void profileEditsRefuseBadNamesAndLongIntroductions() {
        UIPersonInfo info = open(mine(login()), R.id.ll_data, UIPersonInfo.class);
        UINickname nick = open(info, R.id.ll_nickname, UINickname.class);
        // A space is rejected; 2 to 16 letters or digits are allowed.
        type(nick, R.id.edit_nicename, "古 建");
        tap(nick.findViewById(R.id.txt_action_right));
        assertEquals("昵称只能是2-16位汉字、英文、数字!", ShadowToast.getTextOfLatestToast());
        UINickname real = open(info, R.id.ll_realName, UINickname.class);
        // One character is below the minimum of 2.
        type(real, R.id.edit_nicename, "李");
        tap(real.findViewById(R.id.txt_action_right));
        assertEquals("真实姓名只能是2-16位汉字、英文、数字!", ShadowToast.getTextOfLatestToast());
        UIIntroduction intro = open(info, R.id.ll_introduction, UIIntroduction.class);
        // 256 copies of one character, one over the 255 limit.
        type(intro, R.id.edit_introduction, new String(new char[256]).replace('\0', '古'));
        tap(intro.findViewById(R.id.font_right));
        assertEquals("个人简介长度最多为255！", ShadowToast.getTextOfLatestToast());
        // Each refused screen stays open.
        assertTrue(!nick.isFinishing() && !real.isFinishing() && !intro.isFinishing());
        // The store still holds the seeded nickname and description.
        assertEquals("文保达人 喜欢走访古建筑", me().get("nickname").getAsString() + " " + me().get("description").getAsString());
    }

    @Test
    public void noUpdateHintWhileTheServerVersionIsNotNewer() {
        // "1" is not newer than the local version, so no hint shows and tapping the row gives the
        // no-update toast.
        setting("androidProgramCurrentVersion", "1");
        UIMain main = mine(login());
        settle();
        assertEquals("", text(main, R.id.tv_sign));
        tap(main.findViewById(R.id.ll_update_version));
        assertEquals("暂时还没有新版本。", ShadowToast.getTextOfLatestToast());
    }

    /*---------- helpers ----------*/

    /** Opens the Mine tab of the main screen and waits for the profile. */
    private static UIMain mine(UIMain main) {
        ((RadioButton) main.findViewById(R.id.rb_me)).setChecked(true);
        // The real name fills only after the profile request answers; main is returned so calls
        // can be chained.
        waitFor("the profile", () -> text(main, R.id.tv_realName).length() > 0);
        return main;
    }

    /** A click once the app's double-click guard has passed. */
    protected static void tap(View view) {
        // Moving the looper clock 600 ms before each click puts every click past the guard window;
        // performClick must find a listener, and the idle runs the work it posts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static <T extends Activity> T open(Activity from, int id, Class<T> screen) {
        // The target screen must be the next started activity, which next() turns into an
        // instance.
        tap(from.findViewById(id));
        return next(screen);
    }

    /** Opens an edit screen of UIPersonInfo, fills it, saves, and hands its result back. */
    private static <T extends Activity> void edit(UIPersonInfo info, int row, Class<T> screen, Consumer<T> fill, int save) {
        T a = open(info, row, screen);
        fill.accept(a);
        tap(a.findViewById(save));
        // Saving may wait for a request, so the screen is polled until it finishes before its
        // result is read.
        waitFor("the saved " + screen.getSimpleName(), a::isFinishing);
        // Delivered by hand, as Robolectric does not return results on its own.
        shadowOf(info).receiveResult(a.getIntent(), shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void confirm() {
        // Needs a dialog already shown; only the latest one is pressed.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View popup(int id) {
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Fails at once if no popup is open, rather than returning a view of a closed one.
        assertTrue(p != null && p.isShowing());
        return p.getContentView().findViewById(id);
    }

    private static String popupText() {
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // An empty string while no popup shows lets waitFor keep polling.
        return p != null && p.isShowing() ? shown(p.getContentView()) : "";
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String shown(Fragment f) {
        return shown(f.getView());
    }

    private static String shown(View v) {
        // A hidden view hides its whole subtree; otherwise each TextView adds its text and a
        // newline, depth-first.
        if (v.getVisibility() != View.VISIBLE) return "";
        StringBuilder out = new StringBuilder(v instanceof TextView ? ((TextView) v).getText() + "\n" : "");
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) out.append(shown(((ViewGroup) v).getChildAt(i)));
        return out.toString();
    }

    /** The pager page whose "status" argument is the given one. */
    private static Fragment page(FragmentActivity a, String status) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            // Fragments without a view or arguments are skipped, so only created pager pages can
            // match.
            if (f.getView() != null && f.getArguments() != null && Objects.equals(status, f.getArguments().getString("status"))) return f;
        }
        // Reached when no created page carries that status.
        throw new AssertionError("no page " + status);
    }

    private static View row(Fragment f, int position) {
        return row((RecyclerView) f.getView().findViewById(R.id.rv_list), position);
    }

    private static View row(Activity a, int position) {
        // UIMyClueDetail keeps its rows in rv_photo; other screens use rv_list.
        return row((RecyclerView) a.findViewById(a instanceof UIMyClueDetail ? R.id.rv_photo : R.id.rv_list), position);
    }

    private static View row(RecyclerView list, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        // A fixed 480×1600 measure and layout makes the list bind holders without a window; a
        // position outside that area has no holder, and the lookup fails.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Runs a call of the app's Api classes and returns its answer. */
    private static <T> T call(Observable<T> call) {
        // A one-element array carries the answer out of the lambdas; an error is stored in the
        // same slot.
        Object[] out = new Object[1];
        call.subscribe(r -> out[0] = r, e -> out[0] = e);
        waitFor("the call", () -> out[0] != null);
        // An error answer is rethrown as an AssertionError, so a failed seed call fails the test
        // at this point.
        if (out[0] instanceof Throwable) throw new AssertionError((Throwable) out[0]);
        @SuppressWarnings("unchecked") T t = (T) out[0];
        return t;
    }

    /** A small picture in a folder of its own, as the TakePhoto stand-in picks it. */
    private File image() throws Exception {
        // A new folder per call keeps each picture alone in its directory.
        File file = new File(tmp.newFolder(), "pic.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // An 8×8 bitmap compressed as PNG.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** A footprint and an uploaded photo at 太和殿, made with the calls the upload screens use; returns the photo id. */
    private String footprintAndPhoto() throws Exception {
        FootRequest foot = new FootRequest();
        foot.setRelicPointId("3001");
        foot.setDescription("晨访太和殿");
        call(AroundApi.addFoot(foot));
        RelicPhotoRequest photo = new RelicPhotoRequest();
        photo.setRelicPointId("3001");
        photo.setPhotoCategoryId("51");
        photo.setDescription("太和殿正面");
        photo.setFileInfo(new RelicPhotoRequest.FileInfoBean());
        // The picture is uploaded first and its returned url goes into the photo request.
        photo.getFileInfo().setUrl(call(CommApi.upLoad(".png", image())).getData().getUrl());
        call(AroundApi.addRelicPhoto(photo));
        // Returns the first photo of user 1; the tests calling this have uploaded one.
        return server.store().where("relicPointPhoto", "user.id", "1").get(0).get("id").getAsString();
    }

    private JsonObject me() {
        // The store's user record for the logged-in account, read fresh on each call.
        return server.store().userByName("13800000001");
    }

    private void setting(String field, String value) {
        // Every AppUpdateSetting entry whose field matches gets the value; if none matches,
        // nothing changes.
        for (JsonElement e : server.store().seed.getAsJsonObject("settings").getAsJsonArray("AppUpdateSetting")) {
            if (field.equals(e.getAsJsonObject().get("field").getAsString())) e.getAsJsonObject().addProperty("value", value);
        }
    }
}
