/*
 * Drives the find, draft, daily sign-in quiz, article and news screens as a user would, then
 * checks both what the screens show and what the backend's store holds. Each test logs in, taps
 * through screens with the base class helpers and follows each new activity with next(). When a
 * screen finishes, relay() hands its result to the screen below so that screen reloads. Drafts
 * live as a JSON list in SettingPre, so tests seed and read that list directly with Gson. Photo
 * tests write files into a temporary folder whose path reaches the picker through a system
 * property.
 */
package com.obvotix.antique;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.TextureMapView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.obvotix.antique.entity.response.home.HomeDynamicResponse;
import com.obvotix.antique.entity.response.home.NewResponse;
import com.obvotix.antique.entity.response.home.SignResponse;
import com.obvotix.antique.entity.resquest.home.FindRequest;
import com.obvotix.antique.fragment.home.HomeBottomFragment;
import com.obvotix.antique.fragment.mine.MyFindDraftFragment;
import com.obvotix.antique.fragment.mine.MyFindFragment;
import com.obvotix.antique.ui.UIMain;
import com.obvotix.antique.ui.home.UIArticleH5;
import com.obvotix.antique.ui.home.UIArticleText;
import com.obvotix.antique.ui.home.UIChooseLng;
import com.obvotix.antique.ui.home.UIFindOne;
import com.obvotix.antique.ui.home.UIFindTwo;
import com.obvotix.antique.ui.home.UINewsDetail;
import com.obvotix.antique.ui.home.UISearchRelicDetail;
import com.obvotix.antique.ui.home.UISign;
import com.obvotix.antique.ui.home.UISignResult;
import com.obvotix.antique.ui.mine.UIMyFindList;
import com.obvotix.antique.ui.relicpoint.UIRelicPointDetail;
import com.obvotix.antique.util.SettingPre;
import com.obvotix.baseProject.application.AppContext;
import com.obvotix.baseProject.constant.PrefConst;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.function.Predicate;

import cn.sharesdk.onekeyshare.OnekeyShare;
import stubs.server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Finds, my finds, the daily sign-in quiz, articles and news. */
public class FindSignJobsTest extends AppTestBase {
    /**
     * Holds the photo files. It is emptied after every test, so a draft's file path only points to
     * a real file within one test.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void recordFindFromMapShowsItThere() throws IOException {
        // Must come before the picker is opened, because photos() sets the folder that the picker
        // reads. Two files are written, so the saved find is expected to carry two file entries.
        photos(2);
        UIMain main = loginInArea();
        click(main, R.id.rb_around);
        View map = main.getSupportFragmentManager().findFragmentByTag("around").getView();
        BaiduMap points = ((TextureMapView) map.findViewById(R.id.bmapView)).getMap();
        waitFor("the relic points", () -> points.getOverlays().size() > 2);
        tap(map.findViewById(R.id.ll_find));
        UIFindOne one = next(UIFindOne.class);
        waitFor("a fix", () -> screenText(one).contains("东城区"));
        tap(one, R.id.btn_next);
        UIChooseLng lng = next(UIChooseLng.class);
        BaiduMap baidu = ((TextureMapView) lng.findViewById(R.id.bmapView)).getMap();
        waitFor("the own marker", () -> !baidu.getOverlays().isEmpty());
        // Nothing drags the map here, so the status-change callback is called by hand with the
        // current status. This makes the screen look up an address for the map's centre, which the
        // next wait expects to see.
        baidu.getOnMapStatusChangeListener().onMapStatusChangeFinish(baidu.getMapStatus());
        waitFor("the address", () -> screenText(lng).contains("东城区"));
        tap(lng, R.id.btn_next);
        UIFindTwo two = next(UIFindTwo.class);
        type(two, R.id.edit_title, "城墙残段");
        type(two, R.id.edit_desc, "路边的一段古城墙");
        addPhotos(two);
        tap(two, R.id.tv_up_find);
        waitFor("the find saved", two::isFinishing);
        // A successful upload leaves the draft list as an empty JSON array rather than an empty
        // string, as the next assertions check.
        JsonObject find = server.store().list("discovery").get(0);
        assertEquals("城墙残段", find.get("title").getAsString());
        assertEquals(2, find.getAsJsonArray("fileInfoList").size());
        assertEquals("[]", SettingPre.getSaveDraft());
        // Results go back one level at a time, from the top screen down to the main screen, so
        // each parent gets the result of the screen it started. The map then shows the new find.
        relay(two, lng);
        relay(lng, one);
        relay(one, main);
        // One-element array so the lambda can store the marker it found for the checks after the
        // wait.
        Marker[] marker = new Marker[1];
        waitFor("the find marker", () -> (marker[0] = findMarker(points)) != null);
        assertTrue(marker[0].isVisible());
        // The marker sits at the stored latitude, to within 1e-6 degrees.
        assertEquals(find.get("latitude").getAsDouble(), marker[0].getPosition().latitude, 1e-6);
    }

    @Test
    public void myFindsViewEditAndDelete() {
        // Only the "unaudited" find may be deleted. The "agree" one is used below to check that a
        // delete is refused.
        String well = addFind("古井", "unaudited");
        addFind("石碑", "agree");
        UIMyFindList list = myFinds(login());
        RecyclerView rv = fragment(list, MyFindFragment.class).getView().findViewById(R.id.rv_list);
        // Waits until exactly the two finds added above are listed, so that row() has both rows to
        // search.
        waitFor("my finds", () -> rv.getAdapter().getItemCount() == 2);
        childClick(rv, "古井", R.id.lin_content);
        UISearchRelicDetail detail = next(UISearchRelicDetail.class);
        assertTrue(screenText(detail).contains("古井"));
        // The detail page loads a web page whose URL holds the find's id between "/discovery/" and
        // a slash.
        assertTrue(web(detail).getLastLoadedUrl().contains("/discovery/" + well + "/"));
        childClick(rv, "古井", R.id.tv_edit);
        UIFindTwo two = next(UIFindTwo.class);
        waitFor("the find loaded", () -> screenText(two).contains("古井"));
        type(two, R.id.edit_title, "明代古井");
        tap(two, R.id.tv_up_find);
        waitFor("the edit saved", two::isFinishing);
        assertEquals("明代古井", server.store().find("discovery", well).get("title").getAsString());
        assertEquals("编辑发现成功!", ShadowToast.getTextOfLatestToast());
        // Editing only the title keeps the find's stored photo URL unchanged.
        assertEquals(server.store().baseUrl + "files/rp3001.png",
                server.store().find("discovery", well).getAsJsonArray("fileInfoList").get(0).getAsJsonObject().get("url").getAsString());
        relay(two, list);
        waitFor("the list reloaded", () -> row(rv, "明代古井") >= 0);
        childClick(rv, "石碑", R.id.tv_delete);
        // A find that isn't unaudited gets a toast and no dialog, so no sure() follows here.
        assertEquals("不是未审核状态的发现不可以删除！", ShadowToast.getTextOfLatestToast());
        childClick(rv, "明代古井", R.id.tv_delete);
        // Confirms the delete dialog. Only after that does the list shrink and the store lose the
        // find.
        sure();
        waitFor("the find deleted", () -> rv.getAdapter().getItemCount() == 1);
        assertNull(server.store().find("discovery", well));
    }

    @Test
    public void myFindDraftsEditAndUploadAll() throws IOException {
        File photo = photos(1)[0];
        UIMain main = loginInArea();
        // Set after loginInArea because draft() copies the area that logging in stored. Only the
        // first draft has a photo.
        SettingPre.setSaveDraft(new Gson().toJson(Arrays.asList(draft("残碑", photo), draft("石狮", null))));
        UIMyFindList list = myFinds(main);
        ((TabLayout) list.findViewById(R.id.tabs)).getTabAt(1).select();
        // Tab 1 holds the drafts. They are read from SettingPre when the tab is shown, so the
        // count is checked without waiting.
        RecyclerView rv = fragment(list, MyFindDraftFragment.class).getView().findViewById(R.id.rv_list);
        assertEquals(2, rv.getAdapter().getItemCount());
        childClick(rv, "残碑", R.id.tv_edit);
        UIFindTwo two = next(UIFindTwo.class);
        assertTrue(screenText(two).contains("残碑"));
        type(two, R.id.edit_title, "残碑一块");
        // Saving as a draft asks for confirmation, which sure() gives before the result is relayed
        // to the list.
        tap(two, R.id.tv_draft);
        sure();
        relay(two, list);
        waitFor("the draft list reloaded", () -> row(rv, "残碑一块") >= 0);
        tap(list, R.id.img_right);
        // The upload-all prompt counts the drafts of the current area, here 2.
        assertTrue(screenText(list).contains("是否将草稿箱2条发现上传？"));
        sure();
        waitFor("both drafts uploaded", () -> server.store().list("discovery").size() == 2);
        waitFor("the drafts emptied", () -> rv.getAdapter().getItemCount() == 0);
        assertEquals("[]", SettingPre.getSaveDraft());
        // Only the draft made with a photo carries a file entry after upload, so the renamed one
        // has exactly one.
        assertEquals(1, server.store().where("discovery", "title", "残碑一块").get(0).getAsJsonArray("fileInfoList").size());
    }

    @Test
    public void deletingADraftKeepsTheDraftsOfOtherAreas() {
        UIMain main = loginInArea();
        FindRequest elsewhere = draft("钟楼", null);
        // A draft from another area is stored but not listed, which is why the list below counts 1
        // row out of the 2 drafts.
        elsewhere.setArea("碑林区");
        SettingPre.setSaveDraft(new Gson().toJson(Arrays.asList(elsewhere, draft("石狮", null))));
        UIMyFindList list = myFinds(main);
        ((TabLayout) list.findViewById(R.id.tabs)).getTabAt(1).select();
        RecyclerView rv = fragment(list, MyFindDraftFragment.class).getView().findViewById(R.id.rv_list);
        assertEquals(1, rv.getAdapter().getItemCount());
        childClick(rv, "石狮", R.id.tv_delete);
        sure();
        // Deleting the listed draft rewrites the whole stored list and keeps the other area's
        // draft.
        List<FindRequest> drafts = new Gson().fromJson(SettingPre.getSaveDraft(), new TypeToken<List<FindRequest>>() {
        }.getType());
        assertEquals(1, drafts.size());
        assertEquals("钟楼", drafts.get(0).getTitle());
    }

    @Test
    public void dailySignInQuiz() {
        UIMain main = login();
        View home = main.getSupportFragmentManager().findFragmentByTag("home").getView();
        // The clues button opens a popup window, and the sign-in entry is inside it.
        tap(home.findViewById(R.id.iv_provide_clues));
        tap(popup().findViewById(R.id.tv_sign));
        UISign sign = next(UISign.class);
        RecyclerView options = sign.findViewById(R.id.rv_sign);
        // A question has four options. Changing the question reloads the list, which must hold
        // four options again.
        waitFor("the options", () -> options.getAdapter().getItemCount() == 4);
        tap(sign, R.id.tv_change);
        waitFor("the reloaded options", () -> options.getAdapter().getItemCount() == 4);
        // Picks the seeded question by day of year modulo 2, which is the same pick the test
        // expects the server to make. For example, day 45 gives index 1.
        JsonObject question = server.store().seed.getAsJsonArray("signInQuestions")
                .get(Calendar.getInstance().get(Calendar.DAY_OF_YEAR) % 2).getAsJsonObject();
        String answer = question.get("answerId").getAsString();
        // Takes the first option id unless it is the answer, in which case it takes the second.
        // Either way the reply is wrong, and the result screen says so.
        String wrong = question.getAsJsonArray("optionIds").get(answer.equals(question.getAsJsonArray("optionIds").get(0).getAsString()) ? 1 : 0).getAsString();
        tapItem(options, (SignResponse.DataBean.OptionListBean o) -> wrong.equals(o.getId()));
        UISignResult result = next(UISignResult.class);
        waitFor("the total experience", () -> screenText(result).contains("总经验"));
        String shown = screenText(result);
        assertTrue(shown, shown.contains("回答错误，继续努力"));
        assertTrue(shown.contains(server.store().find("relicPoint", answer).get("complexName").getAsString()));
        // The total experience shown must equal the exp that the store now holds for the user.
        assertTrue(shown.contains(" 总经验 " + server.store().userByName("13800000001").get("exp").getAsInt()));
        tap(result, R.id.tv_share);
        // The share is only complete once the server has a share record and the last shared URL
        // ends with that record's id.
        waitFor("the share", () -> !server.store().list("share").isEmpty() && OnekeyShare.getLastShown() != null
                && OnekeyShare.getLastShown().getUrl().endsWith("/" + server.store().list("share").get(0).get("id").getAsString()));
        assertEquals("sign", server.store().list("share").get(0).get("type").getAsString());
        tap(result, R.id.rl_relic);
        // The result screen opens the detail of the answer's relic point, passing its id as
        // "relicPointId".
        assertEquals(answer, next(UIRelicPointDetail.class).getIntent().getStringExtra("relicPointId"));
        tap(result, R.id.tv_back);
        // Going back finishes the result screen, and its result then closes the quiz screen as
        // well.
        relay(result, sign);
        assertTrue(sign.isFinishing());
        tap(home.findViewById(R.id.iv_provide_clues));
        // The signed-in flag is set asynchronously after the clues button is tapped again. The
        // second attempt must wait for it to get the "already signed in" toast.
        waitFor("the signed-in flag", SettingPre::getSignedIn);
        tap(popup().findViewById(R.id.tv_sign));
        assertEquals("今日已经签到过了~", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void readArticlesAndNewsFromTheFeed() {
        // An article whose content type is "url" is shown as a web page at that address, unlike
        // the seeded articles 91 and 92.
        JsonObject link = new JsonObject();
        link.addProperty("title", "故宫官网");
        link.addProperty("contentType", "url");
        link.addProperty("content", "https://www.dpm.example/");
        String linkId = server.store().add("article", link).get("id").getAsString();
        // One feed entry per article, each posted by user 2 for an area. The feed then lists at
        // least these three.
        for (String id : new String[]{"91", "92", linkId}) {
            JsonObject d = new JsonObject();
            d.add("user", Store.ref("2"));
            d.addProperty("type", "addArticle");
            d.addProperty("relationId", id);
            d.add("ent", Store.ref("1001"));
            server.store().add("dynamic", d);
        }
        Fragment home = loginInArea().getSupportFragmentManager().findFragmentByTag("home");
        RecyclerView feed = feedList(home, "动态", R.id.rv_list);
        waitFor("the feed", () -> feed.getAdapter().getItemCount() >= 3);
        // Article 91 is shown as rich text loaded with a base URL, while article 92 opens a plain
        // text screen.
        tapItem(feed, (HomeDynamicResponse.DataBean d) -> "91".equals(d.getRelationId()));
        UIArticleH5 rich = next(UIArticleH5.class);
        waitFor("the rich text", () -> web(rich).getLastLoadDataWithBaseURL() != null);
        assertTrue(web(rich).getLastLoadDataWithBaseURL().data.contains("重檐庑殿顶"));
        assertTrue(screenText(rich).contains("太和殿的建筑形制"));
        tapItem(feed, (HomeDynamicResponse.DataBean d) -> "92".equals(d.getRelationId()));
        UIArticleText text = next(UIArticleText.class);
        waitFor("the text", () -> screenText(text).contains("故宫旧称紫禁城，始建于明永乐四年。"));
        tapItem(feed, (HomeDynamicResponse.DataBean d) -> linkId.equals(d.getRelationId()));
        UIArticleH5 page = next(UIArticleH5.class);
        waitFor("the page", () -> "https://www.dpm.example/".equals(web(page).getLastLoadedUrl()));
        RecyclerView news = feedList(home, "资讯", R.id.rv_news);
        // The news page is a different bottom page of the home pager, found by its status
        // argument. It lists two items.
        waitFor("the news", () -> news.getAdapter().getItemCount() == 2);
        tapItem(news, (NewResponse.DataBean n) -> "81".equals(n.getId()));
        UINewsDetail detail = next(UINewsDetail.class);
        waitFor("the news page", () -> web(detail).getLastLoadDataWithBaseURL() != null);
        assertTrue(web(detail).getLastLoadDataWithBaseURL().data.contains("巡查"));
        assertTrue(screenText(detail).contains("东城区启动文物建筑巡查月活动"));
    }

    /*---------- rules and error paths ----------*/

    @Test
    public void findFormNeedsTitleAndKeepsDraftWhenUploadFails() throws IOException {
        // The photo folder is prepared so that the upload below has a file to send and then keep.
        photos(1);
        login();
        UIFindTwo two = launch(new Intent(RuntimeEnvironment.getApplication(), UIFindTwo.class)
                .putExtra("address", "北京市东城区").putExtra("lat", 39.9101).putExtra("lon", 116.4012));
        tap(two, R.id.tv_up_find);
        assertEquals("请输入文物点名称", ShadowToast.getTextOfLatestToast());
        // An empty title is refused before anything is stored, so the draft list stays an empty
        // string, not "[]".
        assertEquals("", SettingPre.getSaveDraft());
        type(two, R.id.edit_title, "古桥");
        addPhotos(two);
        // Points the app at a loopback port where the server isn't listening. The upload fails,
        // and the screen saves the find as a draft.
        AppContext.getPreUtils().put(PrefConst.PRE_HOST, "http://127.0.0.1:9/");
        tap(two, R.id.tv_up_find);
        waitFor("the failed upload", two::isFinishing);
        assertEquals("上传失败,已保存为草稿,可以在WIFI环境再进行上传", ShadowToast.getTextOfLatestToast());
        List<FindRequest> drafts = new Gson().fromJson(SettingPre.getSaveDraft(), new TypeToken<List<FindRequest>>() {
        }.getType());
        assertEquals("古桥", drafts.get(0).getTitle());
        // The draft keeps a reference to the picked file, which still exists, so a later upload
        // can send it.
        assertTrue(drafts.get(0).getFileInfoList().get(0).getFile().exists());
        assertTrue(server.store().list("discovery").isEmpty());
    }

    @Test
    public void findSendsTheEditedAddress() {
        login();
        UIFindTwo two = launch(new Intent(RuntimeEnvironment.getApplication(), UIFindTwo.class)
                .putExtra("address", "北京市东城区").putExtra("lat", 39.9101).putExtra("lon", 116.4012));
        type(two, R.id.edit_title, "古桥");
        // The address field was filled from the "address" extra. Typing over it must change what
        // is sent.
        type(two, R.id.et_address, "北京市东城区景山前街4号");
        tap(two, R.id.tv_up_find);
        waitFor("the find saved", two::isFinishing);
        assertEquals("北京市东城区景山前街4号", server.store().list("discovery").get(0).get("address").getAsString());
    }

    @Test
    public void uploadedDraftLeavesTheDraftsWhateverItsPlace() {
        login();
        SettingPre.setSaveDraft(new Gson().toJson(Arrays.asList(draft("残碑", null), draft("石狮", null))));
        // draftNumber 1 is the second draft in the stored list. Uploading it must remove that
        // entry and keep the first one, not just drop the head of the list.
        UIFindTwo two = launch(new Intent(RuntimeEnvironment.getApplication(), UIFindTwo.class)
                .putExtra("status", "saveDraft").putExtra("draftNumber", 1));
        tap(two, R.id.tv_up_find);
        waitFor("the find saved", two::isFinishing);
        List<FindRequest> drafts = new Gson().fromJson(SettingPre.getSaveDraft(), new TypeToken<List<FindRequest>>() {
        }.getType());
        assertEquals(1, drafts.size());
        assertEquals("残碑", drafts.get(0).getTitle());
    }

    @Test
    public void uploadAllNeedsDraftsOfTheCurrentArea() {
        UIMyFindList list = myFinds(loginInArea());
        ((TabLayout) list.findViewById(R.id.tabs)).getTabAt(1).select();
        // With no drafts at all the toast says the draft box is empty. With drafts only from
        // another area, the toast differs.
        tap(list, R.id.img_right);
        assertEquals("草稿箱没有数据", ShadowToast.getTextOfLatestToast());
        FindRequest elsewhere = draft("钟楼", null);
        elsewhere.setArea("碑林区");
        // The drafts are changed while the screen is open. The second tap shows that the list is
        // read again on each upload-all.
        SettingPre.setSaveDraft(new Gson().toJson(Arrays.asList(elsewhere)));
        tap(list, R.id.img_right);
        assertEquals("没有发现草稿上传", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void secondSignInTheSameDayAndLostNewsGetTheServersAnswer() {
        login();
        // A sign-in record for user 1 makes the server refuse today's answer. The screen must stay
        // open and start nothing.
        JsonObject signed = new JsonObject();
        signed.add("user", Store.ref("1"));
        server.store().add("signIn", signed);
        UISign sign = launch(new Intent(RuntimeEnvironment.getApplication(), UISign.class));
        RecyclerView options = sign.findViewById(R.id.rv_sign);
        waitFor("the options", () -> options.getAdapter().getItemCount() == 4);
        tapItem(options, (SignResponse.DataBean.OptionListBean o) -> true);
        waitFor("the refusal", () -> "今天已经签到过了".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(sign.isFinishing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // There is no news with id 999, so the detail screen shows the server's "lost" message as
        // a toast.
        launch(new Intent(RuntimeEnvironment.getApplication(), UINewsDetail.class).putExtra("id", "999").putExtra("name", "旧闻"));
        waitFor("the lost news", () -> "抱歉，您所要查找的资讯已丢失".equals(ShadowToast.getTextOfLatestToast()));
    }

    /*---------- helpers ----------*/

    /** Logs in and takes the nearest area that the main screen offers, as a new user does. */
    private static UIMain loginInArea() {
        UIMain main = login();
        // The main screen offers to switch to the nearest area in a dialog. Accepting it stores
        // the area and its coordinates, which the next wait checks through the latitude.
        waitFor("the area offer", () -> screenText(main).contains("是否切换地区"));
        sure();
        waitFor("the area stored", () -> !android.text.TextUtils.isEmpty(SettingPre.getLocalLat()));
        return main;
    }

    /** Mine tab, then "my finds". */
    private static UIMyFindList myFinds(UIMain main) {
        // The first press needs no pause, but the tap inside the mine page waits 600 ms so the
        // double-tap guard lets it through.
        click(main, R.id.rb_me);
        tap(main.getSupportFragmentManager().findFragmentByTag("my").getView().findViewById(R.id.ll_find));
        return next(UIMyFindList.class);
    }

    private static View popup() {
        // The most recent popup window of the application, used for the clue and photo picker
        // menus.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    private static ShadowWebView web(Activity activity) {
        return shadowOf((WebView) activity.findViewById(R.id.webView));
    }

    /** Small image files in a folder of their own, which the photo picker stand-in offers. */
    private File[] photos(int n) throws IOException {
        // newFolder fails if the folder already exists, so photos() can be called only once per
        // test.
        File dir = tmp.newFolder("photos");
        File[] files = new File[n];
        for (int i = 0; i < n; i++) {
            files[i] = new File(dir, "p" + i + ".jpg");
            try (FileOutputStream out = new FileOutputStream(files[i])) {
                // The fifth byte is the file's index, so each file has different content.
                out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9, (byte) i});
            }
        }
        // Cleared again by the base class before and after each test, so the picker offers no
        // photos in tests that don't call this.
        System.setProperty("stub.photo.dir", dir.getAbsolutePath());
        return files;
    }

    /** A find of the first seeded user, as the backend keeps it; returns its id. */
    private String addFind(String title, String status) {
        JsonObject d = new JsonObject();
        d.add("user", Store.ref("1"));
        d.addProperty("status", status);
        d.addProperty("title", title);
        d.addProperty("latitude", 39.91);
        d.addProperty("longitude", 116.40);
        JsonObject photo = new JsonObject();
        photo.addProperty("url", server.store().baseUrl + "files/rp3001.png");
        JsonArray photos = new JsonArray();
        photos.add(photo);
        d.add("fileInfoList", photos);
        // The store assigns the id, which the tests use for lookups and URL checks.
        return server.store().add("discovery", d).get("id").getAsString();
    }

    /** A draft as UIFindTwo keeps it, in the current area. */
    private static FindRequest draft(String title, File photo) {
        FindRequest d = new FindRequest();
        d.setTitle(title);
        // Copies the area that is stored when this is called, so it must run after an area has
        // been chosen. Drafts are listed only in their own area.
        d.setArea(SettingPre.getArea());
        d.setLatitude("39.9101");
        d.setLongitude("116.4012");
        d.setDraftCreateData("2024-06-01");
        // Without a photo the file list is empty rather than null.
        d.setFileInfoList(photo == null ? new ArrayList<>()
                : new ArrayList<>(Arrays.asList(new FindRequest.FileInfoListBean(photo.getPath(), photo))));
        return d;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        // Returns the first fragment of that type among the activity's fragments, or fails the
        // test.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return (T) f;
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The list of the home pager's bottom page with this status ("动态" feed, else news). */
    private static RecyclerView feedList(Fragment home, String status, int id) {
        for (Fragment f : home.getChildFragmentManager().getFragments()) {
            // Bottom pages are told apart only by their "status" argument. The same view id would
            // find the wrong list on another page.
            if (f instanceof HomeBottomFragment && status.equals(f.getArguments().getString("status"))) {
                return f.getView().findViewById(id);
            }
        }
        throw new AssertionError("no page " + status);
    }

    /** Lays the list out; the position of the row whose title shows the text, or -1. */
    private static int row(RecyclerView rv, String title) {
        // Measuring and laying out in a 1000 by 5000 box makes view holders exist for the rows
        // that fit. A row without a holder counts as absent, so its title can give -1.
        rv.measure(0, 0);
        rv.layout(0, 0, 1000, 5000);
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(i);
            TextView text = holder == null ? null : holder.itemView.findViewById(R.id.tv_clue_title);
            if (text != null && title.contentEquals(text.getText())) return i;
        }
        return -1;
    }

    /** Taps a view of the row with this title (finds and drafts). */
    private static void childClick(RecyclerView rv, String title, int id) {
        // The row must be laid out and hold the title. Otherwise there is no holder for the
        // position and the lookup fails.
        tap(rv.findViewHolderForAdapterPosition(row(rv, title)).itemView.findViewById(id));
    }

    /** Taps the first row whose item passes the test. */
    @SuppressWarnings("unchecked")
    private static <T> void tapItem(RecyclerView rv, Predicate<T> which) {
        // The adapter must be a BaseQuickAdapter whose items are of the type the predicate takes.
        // A mismatch shows up as a ClassCastException inside the test.
        List<T> data = ((BaseQuickAdapter<T, ?>) rv.getAdapter()).getData();
        for (int i = 0; i < data.size(); i++) {
            if (which.test(data.get(i))) {
                // Called only to lay out the list so the chosen position has a holder; the
                // returned position is ignored.
                row(rv, "");
                tap(rv.findViewHolderForAdapterPosition(i).itemView);
                return;
            }
        }
        throw new AssertionError("no such item");
    }

    /** Taps the "add" cell, then the gallery row of the picker popup. */
    private static void addPhotos(Activity activity) {
        RecyclerView rv = activity.findViewById(R.id.rv_up_photo);
        // The "add" cell is the last item of the photo list.
        int last = rv.getAdapter().getItemCount() - 1;
        row(rv, "");
        tap(rv.findViewHolderForAdapterPosition(last).itemView.findViewById(R.id.iv_photo));
        // Clicked directly, because the popup item is not behind the screen's double-tap guard.
        popup().findViewById(R.id.tv_photo).performClick();
        // The list grows past the old count once the picked files come back.
        waitFor("the picked photos", () -> rv.getAdapter().getItemCount() > last + 1);
    }

    /** Hands a finished screen's result back to the screen that started it. */
    private static void relay(Activity child, Activity parent) {
        assertTrue(child.getClass().getSimpleName(), child.isFinishing());
        // Passes the child's own intent, result code and result data, as the system would after
        // the child finishes.
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        // Up to 3000 ms of looper time lets the parent's reload and any pull-to-refresh scroll
        // play out.
        settle(3000);
    }

    /**
     * Runs the main looper task by task while its clock moves on, as frames do, for the given time. A pull-to-refresh
     * scroll re-posts itself until its time is up, so idle(), which never moves the clock, would loop forever on it.
     */
    private static void settle(long ms) {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        long end = SystemClock.uptimeMillis() + ms;
        // Sleeping idles 5 ms and each task 1 ms, so the loop ends after the given span of clock
        // time even if tasks keep re-posting.
        while (SystemClock.uptimeMillis() < end) {
            if (looper.isIdle()) {
                SystemClock.sleep(5);
            } else {
                looper.runOneTask();
                SystemClock.sleep(1);
            }
        }
    }

    private static Marker findMarker(BaiduMap map) {
        for (Overlay o : map.getOverlays()) {
            // Only a marker titled "find" counts; the relic point overlays on the same map are
            // skipped.
            if (o instanceof Marker && "find".equals(((Marker) o).getTitle())) return (Marker) o;
        }
        return null;
    }
}
