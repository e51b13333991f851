/*
 * Exercises the home tab of UIMain and the screens it opens: switching area, ranking podiums and
 * the rank screen, the hot lists, keyword and type search handed on to the map tab, the feed and
 * news, the operation team, the quick-action popup for guests and logged-in users, and the
 * first-run guide. Most tests go through home(), which logs in and accepts the nearest-area offer
 * before the tab is checked. Data comes from the shared server store; some tests first post
 * records through AroundApi and HomeApi. Started screens are checked through started(), which
 * waits for and removes the next recorded start, so each test checks starts in the order they
 * happened. Helpers locate rows and popups by exact text and then tap them.
 */
package com.obvotix.antique;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.TextureMapView;
import com.obvotix.antique.application.MyApplication;
import com.obvotix.antique.entity.resquest.around.CommentRequest;
import com.obvotix.antique.entity.resquest.home.FindRequest;
import com.obvotix.antique.fragment.HomeFragment;
import com.obvotix.antique.fragment.home.HomeBottomFragment;
import com.obvotix.antique.fragment.home.HomeHeadFragment;
import com.obvotix.antique.entity.resquest.home.SignRequest;
import com.obvotix.antique.http.impl.AroundApi;
import com.obvotix.antique.http.impl.HomeApi;
import com.obvotix.antique.ui.UIMain;
import com.obvotix.antique.ui.login.UILogin;
import com.obvotix.antique.ui.home.UIChooseAddress;
import com.obvotix.antique.ui.home.UIRank;
import com.obvotix.antique.ui.home.UISearch;
import com.obvotix.antique.ui.home.UISearchMap;
import com.obvotix.antique.ui.mine.UIHomePage;
import com.obvotix.antique.util.SettingPre;

import cn.sharesdk.onekeyshare.OnekeyShare;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The jobs of the home tab (HomeFragment in UIMain). */
public class HomeJobsTest extends AppTestBase {

    // Title area -> UIChooseAddress -> search and pick -> ent stored, tab reloaded for the new area.
    @Test
    public void switchAreaReloadsHomeForTheNewEnt() {
        UIMain main = home();
        // The podium is the third child of ll_home_rank; first() reads its top name and value.
        View podium = ((ViewGroup) main.findViewById(R.id.ll_home_rank)).getChildAt(2);
        click(main, R.id.rb_sign);
        waitFor("the points podium of 东城区", () -> first(podium).equals("文保达人 3"));
        click(main, R.id.ll_area);
        // UIChooseAddress is started for a result. Its request intent is kept so the same intent
        // can be launched and its answer delivered back to UIMain.
        ShadowActivity.IntentForResult request = startedForResult(main, UIChooseAddress.class);
        assertEquals("noRefreshMap", request.intent.getStringExtra("status"));
        UIChooseAddress choose = launch(request.intent);
        // 碑林区 must appear at least three times across the current, nearby, hot and A–Z sections.
        // count() returns how often it occurs in the screen's text.
        waitFor("current, nearby, hot and A-Z", () -> count(screenText(choose), "碑林区") >= 3 && screenText(choose).contains("当前\n东城区\n西城区"));
        type(choose, R.id.edit_area_search, "碑林");
        clickRow(choose.findViewById(R.id.rv_search), "碑林区");
        waitFor("the chosen ent stored", choose::isFinishing);
        // Picking 碑林区 must set the active ent to 1002 both in memory and in the settings, together
        // with the area, business name and satellite-map default.
        assertEquals("1002", MyApplication.frontActiveEntId);
        assertEquals("1002", SettingPre.getFrontActiveEntId());
        assertEquals("2003", SettingPre.getAreaId());
        assertEquals("西安文保地图", SettingPre.getBusinessName());
        assertTrue(SettingPre.getIsDefaultShowSatelliteMap());
        shadowOf(main).receiveResult(request.intent, shadowOf(choose).getResultCode(), shadowOf(choose).getResultIntent());
        // The tab has reloaded when 大雁塔 of the new area shows and 太和殿 of 东城区 is gone.
        waitFor("the tab for 碑林区", () -> screenText(main).contains("大雁塔") && !screenText(main).contains("太和殿"));
        assertEquals("碑林区", text(main, R.id.txt_area));
        waitFor("the points podium of 碑林区", () -> first(podium).equals("文保达人 1"));
    }

    // The podium for each ranking of rg_home_detail, then UIRank's seven lists; a podium row opens UIHomePage.
    @Test
    public void rankingsOnPodiumAndRankScreen() {
        UIMain main = home();
        View podium = ((ViewGroup) main.findViewById(R.id.ll_home_rank)).getChildAt(2);
        // buttons and firsts are parallel: firsts[i] is the podium leader expected after tapping
        // buttons[i].
        int[] buttons = {R.id.rb_contribution, R.id.rb_sign, R.id.rb_photo, R.id.rb_foot, R.id.rb_find, R.id.rb_clue, R.id.rb_exp};
        String[] firsts = {"古建爱好者 5", "文保达人 3", "古建爱好者 1", "古建爱好者 1", "文保达人 0", "文保达人 0", "文保达人 120"};
        for (int i = 0; i < buttons.length; i++) {
            // Index 0, contribution, is the podium shown by default, so it is checked without a
            // click.
            if (i > 0) click(main, buttons[i]);
            String want = firsts[i];
            waitFor("podium " + want, () -> first(podium).equals(want));
        }
        assertEquals("古建爱好者 80", text(podium, R.id.tv_second_name) + " " + text(podium, R.id.tv_second_value));
        click(main, R.id.ll_home_rank);
        UIRank rank = next(UIRank.class);
        ViewPager pager = rank.findViewById(R.id.vp_view);
        // UIRank opens on page 6, the index of rb_exp, which is the last ranking chosen on the
        // podium.
        assertEquals(6, pager.getCurrentItem());
        for (int i = 0; i < 7; i++) {
            pager.setCurrentItem(i);
            // The rank pages follow the order of firsts, so page i is checked against firsts[i].
            Fragment page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(i);
            String want = firsts[i];
            waitFor("rank page " + want, () -> page.getView() != null && first(page.getView()).equals(want));
        }
        pause();
        ((FragmentPagerAdapter) pager.getAdapter()).getItem(6).getView().findViewById(R.id.iv_first).performClick();
        assertEquals("1", started(UIHomePage.class).getStringExtra("userId"));
        // Raising user 2's exp to 200 puts that user above user 1's 120 on the experience podium.
        server.store().find("user", "2").addProperty("exp", 200);
        noPullAnimation(homeTab(main).getView().findViewById(R.id.ptr_main));
        // Switching to another tab and back is what reloads the podium; the pull animation was
        // turned off just before.
        click(main, R.id.rb_antique);
        click(main, R.id.rb_home);
        waitFor("the podium reloaded on showing the tab again", () -> first(podium).equals("古建爱好者 200"));
    }

    // The hot lists pager: hot points, favourite photos, contributions; a tap opens the point, the photo or the ranking.
    @Test
    public void hotListsOpenPointPhotoAndRanking() {
        UIMain main = home();
        // The three hot-list pages are told apart by the status argument each HomeHeadFragment was
        // created with.
        HomeHeadFragment points = head(main, "relicPoint"), photos = head(main, "photo"), people = head(main, "contribution");
        waitFor("the hot lists", () -> first(points.getView()).equals("北海白塔 1")
                && first(photos.getView()).equals("北海公园白塔 0") && first(people.getView()).equals("古建爱好者 5"));
        // iv_head_right moves the hot-list pager on, and the small title changes to the photo
        // list's label.
        click(main, R.id.iv_head_right);
        assertEquals("(图片)", text(main, R.id.tv_small_title));
        points.getView().findViewById(R.id.iv_first).performClick();
        assertEquals("3004", started("relicpoint.UIRelicPointDetail").getStringExtra("relicPointId"));
        pause();
        photos.getView().findViewById(R.id.iv_first).performClick();
        Intent photo = started("photo.UIRelicPhotoDetail");
        // The photo tap must pass the photo id, its relic point and the status "photo", joined
        // here by spaces for one comparison.
        assertEquals("5002 3004 photo", photo.getStringExtra("photoId") + " " + photo.getStringExtra("relicPointId") + " " + photo.getStringExtra("status"));
        pause();
        people.getView().findViewById(R.id.iv_second).performClick();
        // The second contributor opens UIRank on page 0, the contribution page.
        assertEquals(0, started(UIRank.class).getIntExtra("pageNumber", -1));
    }

    // Keyword and type -> UISearch (rank filter), a row opens the point, tv_map the marker map, the right button the map tab.
    @Test
    public void searchRelicPointsAndHandTheFilterToTheMap() {
        UIMain main = home();
        type(main, R.id.edit_home_search, "门");
        settle();   // the types, loaded with the home tab, fill the popup
        click(main, R.id.tv_home_type);
        clickRow(popup(), "古建筑");
        pause();
        click(main, R.id.tv_home_search);
        // UISearch is started for a result, so it can later send UIMain on to the map tab.
        ShadowActivity.IntentForResult request = startedForResult(main, UISearch.class);
        UISearch search = launch(request.intent);
        waitFor("the results", () -> screenText(search).contains("正阳门"));
        assertEquals("古建筑", text(search, R.id.tv_type));
        // The type filter 古建筑 must keep 正阳门 and drop the other points that also contain 门.
        assertTrue(!screenText(search).contains("天安门") && !screenText(search).contains("国子监"));
        settle();   // the ranks, loaded on opening, fill the popup
        pause();
        click(search, R.id.ll_rank);
        clickRow(popup(), "国家级");
        // lin_main becomes visible when the 国家级 filter leaves no result.
        waitFor("no result", () -> search.findViewById(R.id.lin_main).getVisibility() == View.VISIBLE);
        pause();
        click(search, R.id.ll_rank);
        clickRow(popup(), "市级");
        waitFor("the 市级 result", () -> find(search.findViewById(R.id.rv_list), "正阳门") != null);
        pause();
        clickChild(search.findViewById(R.id.rv_list), "正阳门", R.id.lin_content);
        assertEquals("3006", started("relicpoint.UIRelicPointDetail").getStringExtra("relicPointId"));
        pause();
        clickChild(search.findViewById(R.id.rv_list), "正阳门", R.id.tv_map);
        // The map screen is launched from the recorded intent so its markers can be checked. It
        // must show one marker at 正阳门's latitude.
        UISearchMap map = launch(started(UISearchMap.class));
        BaiduMap baidu = ((TextureMapView) map.findViewById(R.id.bmapView)).getMap();
        waitFor("the point's marker", () -> baidu.getOverlays().size() == 1);
        assertEquals(39.8997, ((Marker) baidu.getOverlays().get(0)).getPosition().latitude, 1e-6);
        click(search, R.id.img_right);
        // img_right finishes the search and saves the filter, keyword included, for the map tab to
        // use.
        assertTrue(search.isFinishing() && SettingPre.getSearchData().contains("\"keywords\":\"门\""));
        // The result is delivered with no data, so UIMain must switch to the around tab from the
        // result code alone.
        shadowOf(main).receiveResult(request.intent, shadowOf(search).getResultCode(), null);
        waitFor("the map tab", () -> main.getSupportFragmentManager().findFragmentByTag("around") != null
                && main.getSupportFragmentManager().findFragmentByTag("around").isVisible());
        BaiduMap aroundMap = ((TextureMapView) main.findViewById(R.id.bmapView)).getMap();
        List<Double> points = new ArrayList<>(); // relic-point markers; other areas show as "lead" markers
        waitFor("the map's markers for 门 and 古建筑", () -> {
            points.clear();
            for (Overlay o : aroundMap.getOverlays()) if (!"lead".equals(((Marker) o).getTitle())) points.add(((Marker) o).getPosition().latitude);
            return !points.isEmpty();
        });
        // Only the one relic point that matches both keyword and type remains among the non-lead
        // markers.
        assertEquals(Collections.singletonList(39.8997), points);
    }

    // The feed (more at the bottom) and the news: each item type opens its screen.
    @Test
    public void feedAndNewsOpenTheirScreens() {
        UIMain main = login();
        // Arrays hold the counters because lambdas may only capture effectively final locals.
        int[] posted = {0};
        FindRequest find = new FindRequest();
        find.setTitle("城墙残段");
        find.setAreaId("2001");
        // The find and the four comments are posted before the area is chosen, so the feed loads
        // them from its first page.
        AroundApi.addFind(find).subscribe(r -> posted[0]++);
        for (int i = 0; i < 4; i++) {
            CommentRequest comment = new CommentRequest();
            comment.setRelicPointId("3002");
            comment.setContent("城楼评论" + i);
            AroundApi.addComment(comment).subscribe(r -> posted[0]++);
        }
        waitFor("a find and four comments", () -> posted[0] == 5);
        area(main);
        View feed = bottom(main, "动态").getView(), news = bottom(main, "资讯").getView();
        // The first feed page holds 10 items, and the news item is not among them yet.
        waitFor("the first page", () -> ((RecyclerView) feed.findViewById(R.id.rv_list)).getAdapter().getItemCount() == 10);
        assertTrue(find(feed, "东城区启动文物建筑巡查月活动") == null);
        NestedScrollView scroll = main.findViewById(R.id.scrollView);
        // Scrolling the outer NestedScrollView to its bottom is what makes the feed load more,
        // which brings in the later rows.
        scroll.scrollTo(0, scroll.getChildAt(0).getMeasuredHeight() - scroll.getMeasuredHeight());
        // Each row gives the feed text, the screen it should open, the extra key and its expected
        // value.
        String[][] rows = {{"在北海公园白塔留下了足迹", "foot.UIFootDetail", "id", "5001"},
                {"上传了北海公园白塔的图片", "photo.UIRelicPhotoDetail", "photoId", "5002"},
                {"评论了故宫太和殿", "relicpoint.UIRelicPointDetail", "relicPointId", "3001"},
                {"发布了文章太和殿的建筑形制", "home.UIArticleH5", "id", "91"},
                {"新增了文保点孔庙和国子监", "relicpoint.UIRelicPointDetail", "relicPointId", "3005"},
                {"发现了城墙残段", "home.UISearchRelicDetail", "type", "find"},
                {"东城区启动文物建筑巡查月活动", "home.UINewsDetail", "id", "81"}};
        for (String[] row : rows) {
            pause();
            clickRow(feed, row[0]);
            // The row text is the assertion message, so a failure names the feed item.
            assertEquals(row[0], row[3], started(row[1]).getStringExtra(row[2]));
        }
        pause();
        // The icon of the find's row opens its poster's page, user 1.
        clickChild(feed, "发现了城墙残段", R.id.iv_icon);
        assertEquals("1", started("mine.UIHomePage").getStringExtra("userId"));
        clickRow(news, "全国文物保护单位名录更新");
        assertEquals("82", started("home.UINewsDetail").getStringExtra("id"));
    }

    // The area's operation team popup (manager and maintainers) -> UIHomePage.
    @Test
    public void operationTeamOpensTheirPages() {
        UIMain main = home();
        click(main, R.id.iv_team);
        View team = popup();
        // The team popup lists the manager in tv_lead and the maintainers in rv_operation_pop.
        assertEquals("文保达人", text(team, R.id.tv_lead));
        clickChild(team.findViewById(R.id.rv_operation_pop), "古建爱好者", R.id.iv_team);
        assertEquals("2", started(UIHomePage.class).getStringExtra("userId"));
        team.findViewById(R.id.iv_lead).performClick();
        assertEquals("1", started(UIHomePage.class).getStringExtra("userId"));
    }

    // The quick-action popup opens photo, footprint, comment, sign-in and find, and shares the app.
    @Test
    public void quickActionsOpenTheirScreensAndShareTheApp() {
        UIMain main = home();
        // entries and screens are parallel; each entry must start the screen at the same index.
        int[] entries = {R.id.tv_up_photo, R.id.tv_up_foot, R.id.tv_comment, R.id.tv_sign, R.id.tv_find};
        String[] screens = {"comm.UIUpPhoto", "around.UIUpFoot", "around.UIUpComment", "home.UISign", "home.UIFindOne"};
        for (int i = 0; i < entries.length; i++) {
            quickAction(main, entries[i]);
            started(screens[i]);
        }
        quickAction(main, R.id.tv_share);
        OnekeyShare share = OnekeyShare.getLastShown();
        assertEquals("https://h5.heritage-app.example/appShare", share.getUrl());
        assertEquals("欢迎下载华夏古迹图客户端，关注身边文物古迹，守护华夏历史文化！", share.getText());
    }

    // Quick-action rules: a guest is sent to login, and 寻找 opens UIFindOne once that login is done.
    @Test
    public void guestQuickActionsAskForLoginAndFindFollowsIt() {
        // UIMain is launched without login(), so every quick action meets a guest.
        UIMain main = launch(new Intent(RuntimeEnvironment.getApplication(), UIMain.class));
        quickAction(main, R.id.tv_up_photo);
        // The guest redirect is recorded as an intent whose action is the UILogin class name, not
        // as a component.
        assertEquals("com.obvotix.antique.ui.login.UILogin", nextIntent().getAction());
        quickAction(main, R.id.tv_find);
        UILogin login = launch(nextIntent());
        // The login screen is told, through status "find", to go on to UIFindOne after success.
        assertEquals("find", login.getIntent().getStringExtra("status"));
        type(login, R.id.edit_name, "13800000001");
        type(login, R.id.edit_pwd, "123456");
        pause();
        click(login, R.id.tv_login);
        started("home.UIFindOne"); // the newest first: EventFind comes right after UIMain is started
        started("UIMain");
    }

    // Quick-action rules: once signed in today (the popup refreshes the flag), 签到 only tells so.
    @Test
    public void signedInTodayIsToldInsteadOfSignScreen() {
        UIMain main = home();
        SignRequest answer = new SignRequest();
        answer.setAnswerId("3001");
        boolean[] signed = {false};
        // Posting today's sign-in through the API sets it on the server only. The app learns of it
        // once the popup refreshes the flag.
        HomeApi.postSign(answer).subscribe(r -> signed[0] = true);
        waitFor("today's sign-in", () -> signed[0]);
        // Opening the popup and closing it with iv_home_close is enough to refresh the signed-in
        // flag.
        quickAction(main, R.id.iv_home_close);
        waitFor("the refreshed flag", SettingPre::getSignedIn);
        quickAction(main, R.id.tv_sign);
        assertEquals("今日已经签到过了~", ShadowToast.getTextOfLatestToast());
        // An already signed-in user gets only the toast, and no screen is started.
        assertTrue(nextIntent() == null);
    }

    // The home guide steps through three hints, then stays hidden.
    @Test
    public void homeGuideStepsAndStaysDone() {
        UIMain main = login();
        // The hints are in step order, and at each step only hints[step] may be visible.
        int[] hints = {R.id.guide_area, R.id.guide_search, R.id.ll_guide_add};
        for (int step = 0; step < 3; step++) {
            assertEquals(View.VISIBLE, main.findViewById(R.id.ll_guide_search).getVisibility());
            for (int i = 0; i < 3; i++) {
                assertEquals(step + "/" + i, i == step, main.findViewById(hints[i]).getVisibility() == View.VISIBLE);
            }
            click(main, R.id.ll_guide_search);
        }
        assertEquals(View.GONE, main.findViewById(R.id.ll_guide_search).getVisibility());
        // After the third step the guide is hidden and its first-run flag is cleared. A fresh
        // UIMain therefore starts without it.
        assertTrue(!SettingPre.isFirstGuideHome());
        UIMain again = launch(new Intent(RuntimeEnvironment.getApplication(), UIMain.class));
        assertEquals(View.GONE, again.findViewById(R.id.ll_guide_search).getVisibility());
    }

    private UIMain home() {
        return area(login());
    }

    /** Takes up UIMain's offer of the nearest area (东城区) and waits for the home tab to reload. */
    private static UIMain area(UIMain main) {
        waitFor("the nearest-area offer", () -> screenText(main).contains("切换地区提醒"));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The reload is complete once the area label reads 东城区 and the contribution leader with 5
        // is on screen.
        waitFor("the home tab of 东城区", () -> "东城区".equals(text(main, R.id.txt_area)) && screenText(main).contains("古建爱好者\n5"));
        return main;
    }

    private static HomeFragment homeTab(UIMain main) {
        return (HomeFragment) main.getSupportFragmentManager().findFragmentByTag("home");
    }

    private static HomeHeadFragment head(UIMain main, String status) {
        for (Fragment f : homeTab(main).getChildFragmentManager().getFragments()) {
            // It throws an AssertionError when no page carries that status.
            if (f instanceof HomeHeadFragment && status.equals(f.getArguments().getString("status"))) return (HomeHeadFragment) f;
        }
        throw new AssertionError("no head page " + status);
    }

    private static HomeBottomFragment bottom(UIMain main, String status) {
        for (Fragment f : homeTab(main).getChildFragmentManager().getFragments()) {
            // Only pages that already have a view qualify, because the caller reads views right
            // away.
            if (f instanceof HomeBottomFragment && f.getView() != null && status.equals(f.getArguments().getString("status"))) return (HomeBottomFragment) f;
        }
        throw new AssertionError("no bottom page " + status);
    }

    private static String first(View podium) {
        return text(podium, R.id.tv_first_name) + " " + text(podium, R.id.tv_first_value);
    }

    private static String text(Object in, int id) {
        // Accepts either an Activity or a View as the place to look up the id.
        View v = in instanceof android.app.Activity ? ((android.app.Activity) in).findViewById(id) : ((View) in).findViewById(id);
        return ((TextView) v).getText().toString();
    }

    private static int count(String text, String part) {
        // The limit of -1 keeps trailing empty strings, so the count is the number of pieces minus
        // one. For example, "a碑林区b碑林区" splits into "a", "b" and "" and counts 2. The part is used
        // as a regular expression.
        return text.split(part, -1).length - 1;
    }

    /** Opens the quick-action popup and taps an entry of it. */
    private static void quickAction(UIMain main, int entry) {
        pause();
        click(main, R.id.iv_provide_clues);
        popup().findViewById(entry).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Every entry is expected to dismiss the popup after its tap.
        assertTrue(!shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
    }

    private static Intent nextIntent() {
        // The looper is idled first. The next start is then taken without waiting, so the result
        // may be null.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Lets the double-tap guard (500 ms) pass. */
    /** The next activity the app started, checked for its class, not launched. */
    private static Intent started(String screen) {
        try {
            // The screen name is resolved under com.obvotix.antique.ui, so "home.UISign" means
            // that package's home.UISign class.
            return started(Class.forName("com.obvotix.antique.ui." + screen));
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static Intent started(Class<?> expected) {
        Intent[] got = new Intent[1];
        // Each poll removes the start it returns, so a wrong class fails the assertion instead of
        // being skipped.
        waitFor("a started " + expected.getSimpleName(), () -> (got[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(expected.getName(), got[0].getComponent().getClassName());
        return got[0];
    }

    private static ShadowActivity.IntentForResult startedForResult(UIMain main, Class<?> expected) {
        ShadowActivity.IntentForResult[] got = new ShadowActivity.IntentForResult[1];
        // The for-result record is kept for delivering the result later.
        waitFor("a started " + expected.getSimpleName(), () -> (got[0] = shadowOf(main).getNextStartedActivityForResult()) != null);
        // started() also takes the same start from the application's queue and checks its class,
        // so a later started() call does not see it again.
        started(expected);
        return got[0];
    }

    /** Taps the list row that shows the text. */
    private static void clickRow(View list, String text) {
        row(list, text).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void clickChild(View list, String text, int id) {
        row(list, text).findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View row(View list, String text) {
        waitFor("a row " + text, () -> find(list, text) != null);
        View v = find(list, text);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }

    /** The content of the popup window shown last. */
    private static View popup() {
        PopupWindow[] pop = new PopupWindow[1];
        // The wait requires the latest popup to be showing, not just to exist, so a dismissed
        // popup does not match.
        waitFor("a popup", () -> (pop[0] = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()) != null && pop[0].isShowing());
        return pop[0].getContentView();
    }

    private static View find(View root, String text) {
        // Matching is exact on the full text and depth-first, so the first TextView found in child
        // order wins. Null means no match.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = find(((ViewGroup) root).getChildAt(i), text);
                if (v != null) return v;
            }
        }
        return null;
    }
}
