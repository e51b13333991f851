/*
 * Robolectric tests for the photo tab: gallery paging and likes, search, the detail and its menu,
 * and uploading or editing photos, each checked against the server store. photoTab() logs in,
 * switches to the tab and waits for rows, and most tests start from it. Rows are found by
 * position, scrolling first, or by the text they show. returnResult() passes a finished screen's
 * result back, because Robolectric delivers none on its own. pictures() writes PNG files into a
 * new folder and names it in a system property, which the photo picker reads.
 */
package com.obvotix.antique;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.obvotix.antique.application.MyApplication;
import com.obvotix.antique.entity.response.user.MyCollectPhotoResponse;
import com.obvotix.antique.entity.resquest.common.PageInfo;
import com.obvotix.antique.fragment.PhotoFragment;
import com.obvotix.antique.http.impl.UserApi;
import com.obvotix.antique.ui.UIMain;
import com.obvotix.antique.ui.comm.UIUpPhoto;
import com.obvotix.antique.ui.home.UIChooseRelicPoint;
import com.obvotix.antique.ui.mine.UIHomePage;
import com.obvotix.antique.ui.mine.UINickname;
import com.obvotix.antique.ui.photo.UIPhotoSearch;
import com.obvotix.antique.ui.photo.UIRelicPhotoDetail;
import com.obvotix.antique.ui.photo.UIRelicPhotoResult;
import com.obvotix.antique.ui.photo.UIRelicPhotoViewPager;
import com.obvotix.antique.ui.relicpoint.UIRelicPointDetail;
import com.obvotix.antique.util.SettingPre;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import cn.sharesdk.onekeyshare.OnekeyShare;
import stubs.server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The photo jobs: gallery, search, detail, upload. */
public class PhotoJobsTest extends AppTestBase {
    /**
     * Decoded with flag 0, the default Base64 alphabet; the bytes are written unchanged as each
     * picture file.
     */
    private static final byte[] PNG = Base64.decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==", 0);

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** The ent and area a first run picks. */
    @Before
    public void firstRunChoice() {
        // The area and active ent are set both in preferences and in the application's static
        // field, so the gallery filter sees the same ent.
        SettingPre.setAreaId("2001");
        SettingPre.setFrontActiveEntId("1001");
        MyApplication.frontActiveEntId = "1001";
    }

    /** Logs in, opens the photo tab of the tab bar (HomeFragment has an rb_photo of its own) and waits for rows. */
    private PhotoFragment photoTab() {
        UIMain main = login();
        // Scoped to rg_main, because HomeFragment has its own rb_photo.
        tap(main.findViewById(R.id.rg_main).findViewById(R.id.rb_photo));
        waitFor("the gallery", () -> {
            PhotoFragment tab = (PhotoFragment) main.getSupportFragmentManager().findFragmentByTag("photo");
            // The fragment, its view and a non-empty adapter may appear at different times, so all
            // three are checked on each poll.
            return tab != null && tab.getView() != null && list(tab.getView(), R.id.rv_list).getAdapter().getItemCount() > 0;
        });
        return (PhotoFragment) main.getSupportFragmentManager().findFragmentByTag("photo");
    }

    private static RecyclerView list(View root, int id) {
        return root.findViewById(id);
    }

    /** The row at a position, scrolled into view. */
    private static View row(RecyclerView rv, int position) {
        // Scrolling first lets the list bind the row; the wait covers the layout pass.
        rv.scrollToPosition(position);
        waitFor("row " + position, () -> rv.findViewHolderForAdapterPosition(position) != null);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The shown row holding a text. */
    private static View row(RecyclerView rv, String text) {
        View[] found = new View[1];
        // Only attached children are searched, so a row must already be on screen to be found.
        waitFor("a row with " + text, () -> {
            for (int i = 0; i < rv.getChildCount(); i++) {
                if (texts(rv.getChildAt(i)).contains(text)) {
                    found[0] = rv.getChildAt(i);
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    protected static String texts(View v) {
        StringBuilder b = new StringBuilder();
        // Unlike the Mine tests' shown(), a hidden view only drops its own text; its children are
        // still visited.
        if (v.getVisibility() == View.VISIBLE && v instanceof TextView) {
            b.append(((TextView) v).getText()).append('\n');
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            b.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return b.toString();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static View popup() {
        // No check that the popup is showing; the caller must have opened one.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    private static void waitToast(String text) {
        // Matches the latest toast exactly; an older toast with the same text does not count.
        waitFor("the toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Hands a finished screen's result back to the screen (or its fragment) that started it. */
    private static void returnResult(Activity caller, Activity callee) {
        // The callee must finish first, or its result code and intent are not final.
        waitFor(callee.getClass().getSimpleName() + " to finish", callee::isFinishing);
        shadowOf(caller).receiveResult(callee.getIntent(), shadowOf(callee).getResultCode(), shadowOf(callee).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void typeIn(Activity caller, int row, String text) {
        tap(caller, row);
        // The photographer and date rows both open the same UINickname screen.
        UINickname nick = next(UINickname.class);
        type(nick, R.id.edit_nicename, text);
        tap(nick, R.id.txt_action_right);
        returnResult(caller, nick);
    }

    private void pictures(int n) throws Exception {
        File dir = tmp.newFolder();
        for (int i = 0; i < n; i++) {
            // Files are named shot0.png, shot1.png and so on, one per requested picture.
            Files.write(new File(dir, "shot" + i + ".png").toPath(), PNG);
        }
        System.setProperty("stub.photo.dir", dir.getPath());
    }

    private List<JsonObject> photosOf(String userId) {
        return server.store().where("relicPointPhoto", "user.id", userId);
    }

    /** Pages of the active ent's gallery, like and unlike, a tap opens the detail. */
    @Test
    public void galleryPagesLikesAndOpensDetail() {
        for (int i = 1; i <= 12; i++) {
            // Deep copies keep the seeded record unchanged; 11 copies go to ent 1001 and the
            // twelfth to ent 1002.
            JsonObject p = server.store().find("relicPointPhoto", "5002").deepCopy();
            p.add("relicPoint", Store.ref(i < 12 ? "3001" : "3007"));
            p.add("ent", Store.ref(i < 12 ? "1001" : "1002"));
            p.addProperty("description", "第" + i + "张");
            server.store().add("relicPointPhoto", p);
        }
        RecyclerView rv = list(photoTab().getView(), R.id.rv_list);
        // The first page holds 10 rows.
        assertEquals(10, rv.getAdapter().getItemCount());
        // Scrolling to the last loaded row makes the list fetch the next page.
        row(rv, 9);
        // 12 rows: the 11 copies in ent 1001 and the seeded photo, with the ent 1002 copy left
        // out.
        waitFor("the second page", () -> rv.getAdapter().getItemCount() == 12);
        // The last row is the seeded photo, since every copy's text names another point.
        assertTrue(texts(row(rv, 11)).contains("北海白塔全景"));

        // The like toggles: the count goes from 0 to 1 and back, and the store gains and loses the
        // favourite.
        tap(row(rv, 11).findViewById(R.id.ll_like));
        waitToast("收藏成功");
        assertEquals("1", ((TextView) row(rv, 11).findViewById(R.id.tv_like_number)).getText().toString());
        assertEquals("5002", Store.str(server.store().list("photoFavourite").get(0), "photo.id"));
        tap(row(rv, 11).findViewById(R.id.ll_like));
        waitToast("取消收藏成功");
        assertEquals("0", ((TextView) row(rv, 11).findViewById(R.id.tv_like_number)).getText().toString());
        assertTrue(server.store().list("photoFavourite").isEmpty());

        // Tapping the row itself, not its like button, opens the detail.
        tap(row(rv, 11));
        UIRelicPhotoDetail detail = next(UIRelicPhotoDetail.class);
        waitFor("the detail", () -> screenText(detail).contains("北海白塔全景"));
    }

    /** iv_map -> search by keyword and category, the keyword then shows among the hot words. */
    @Test
    public void searchPhotosByKeywordAndCategory() {
        PhotoFragment tab = photoTab();
        tap(tab.getView().findViewById(R.id.iv_map));
        UIPhotoSearch search = next(UIPhotoSearch.class);
        type(search, R.id.edit_name, "白塔");
        settle();   // the types, loaded on opening, fill the popup
        tap(search, R.id.ll_type);
        // The type is picked by its text from the list inside the popup.
        tap(row(list(popup(), R.id.rv_device_type), "全景"));
        assertEquals("全景", ((TextView) search.findViewById(R.id.tv_type)).getText().toString());
        tap(search, R.id.tv_search);
        UIRelicPhotoResult result = next(UIRelicPhotoResult.class);
        // The result screen reports its match count in a toast.
        waitToast("共有1文保点图片");
        assertTrue(texts(row(list(result.getWindow().getDecorView(), R.id.rv_list), 0)).contains("北海白塔/全景"));

        tap(tab.getView().findViewById(R.id.iv_map));
        UIPhotoSearch again = next(UIPhotoSearch.class);
        // The keyword searched before now appears among the hot words, and tapping it fills the
        // search field.
        tap(row(list(again.getWindow().getDecorView(), R.id.rv_hot_search), "白塔"));
        assertEquals("白塔", ((EditText) again.findViewById(R.id.edit_name)).getText().toString());
    }

    /** The detail of a gallery photo: like, share, viewer and save, point and uploader, report, blacklist. */
    @Test
    public void photoDetailLikeShareSaveReportAndBlacklist() {
        RecyclerView rv = list(photoTab().getView(), R.id.rv_list);
        tap(row(rv, 0));
        UIRelicPhotoDetail detail = next(UIRelicPhotoDetail.class);
        waitFor("the detail", () -> screenText(detail).contains("古建爱好者"));
        assertTrue(screenText(detail).contains("北海白塔\n") && screenText(detail).contains("全景"));

        tap(detail, R.id.iv_work_status);
        waitFor("the like", () -> server.store().list("photoFavourite").size() == 1);
        tap(detail, R.id.iv_share);
        // Sharing sends a share record for the photo as well as opening the share menu.
        waitFor("the share", () -> !server.store().where("share", "relationId", "5002").isEmpty());
        waitFor("the share menu", () -> OnekeyShare.getLastShown() != null
                && "我在文保地图发现了北海公园白塔".equals(OnekeyShare.getLastShown().getText()));

        tap(detail, R.id.ll_relic);
        Intent point = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(UIRelicPointDetail.class.getName(), point.getComponent().getClassName());
        // The point link opens 3004, and the uploader's icon opens user 2's page.
        assertEquals("3004", point.getStringExtra("relicPointId"));
        tap(detail, R.id.iv_icon);
        Intent user = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(UIHomePage.class.getName(), user.getComponent().getClassName());
        assertEquals("2", user.getStringExtra("userId"));

        tap(detail, R.id.fl_photo);
        UIRelicPhotoViewPager viewer = next(UIRelicPhotoViewPager.class);
        tap(viewer, R.id.img_right);
        waitToast("图片已保存到相册");

        tap(detail, R.id.img_right);
        tap(popup().findViewById(R.id.tv_report));
        // The report dialog's view is an EditText that takes the reason.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText("图片与文保点无关");
        tap(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        // A sent report finishes the detail, so the blacklist step below opens it again.
        waitFor("the report", () -> detail.isFinishing());
        JsonObject report = server.store().list("crimeReport").get(0);
        assertEquals("5002", Store.str(report, "relationId"));
        assertEquals("relicPointPhoto", Store.str(report, "type"));

        tap(row(rv, 0));
        UIRelicPhotoDetail again = next(UIRelicPhotoDetail.class);
        waitFor("the detail", () -> screenText(again).contains("古建爱好者"));
        tap(again, R.id.img_right);
        tap(popup().findViewById(R.id.tv_add_blackList));
        waitFor("the blacklist", () -> again.isFinishing());
        assertEquals("2", Store.str(server.store().list("blackList").get(0), "relation.id"));
    }

    /** Upload two pictures with category, point, photographer and date; they show at the top of the gallery. */
    @Test
    public void uploadPhotosThenTheyShowInTheGallery() throws Exception {
        pictures(2);
        PhotoFragment tab = photoTab();
        tap(tab.getView().findViewById(R.id.iv_add));
        UIUpPhoto up = next(UIUpPhoto.class);
        // The category picked here is stored as 53, as the loop below checks.
        tap(row(list(up.getWindow().getDecorView(), R.id.rv_photo_type), "历史照片"));
        tap(up, R.id.ll_relic_point);
        UIChooseRelicPoint choose = next(UIChooseRelicPoint.class);
        tap(row(list(choose.getWindow().getDecorView(), R.id.rv_list), "太和殿"));
        // The chosen point comes back as a result, which must be passed to the upload screen.
        returnResult(up, choose);
        typeIn(up, R.id.ll_photo_name, "王摄影");
        typeIn(up, R.id.ll_date, "2024-05-01");
        assertEquals("太和殿 王摄影 2024-05-01", text(up, R.id.tv_relic_point) + " " + text(up, R.id.tv_photo_name) + " " + text(up, R.id.tv_date));

        RecyclerView pics = list(up.getWindow().getDecorView(), R.id.rv_photo);
        // Row 0's iv_photo opens the picker popup; the count grows by the number of pictures
        // picked, 2 giving 3 rows here and 1 giving 2 rows further down.
        tap(row(pics, 0).findViewById(R.id.iv_photo));
        tap(popup().findViewById(R.id.tv_photo));
        waitFor("the picked pictures", () -> pics.getAdapter().getItemCount() == 3);
        tap(up, R.id.tv_upload);
        // The upload screen's result goes to the tab's activity, which refreshes the gallery.
        returnResult(tab.getActivity(), up);
        List<JsonObject> mine = photosOf("1");
        assertEquals(2, mine.size());
        for (JsonObject p : mine) {
            assertEquals("3001", Store.str(p, "relicPoint.id"));
            assertEquals("53", Store.str(p, "photoCategory.id"));
            assertEquals("王摄影", Store.str(p, "photographer"));
            assertEquals("2024-05-01", Store.str(p, "shootTime"));
            String url = Store.str(p, "url");
            // The stored file is looked up by the part of the url after the last slash.
            assertNotNull(server.store().file(url.substring(url.lastIndexOf('/') + 1)));
        }
        RecyclerView rv = list(tab.getView(), R.id.rv_list);
        // Two new rows plus the one seeded photo make 3; the newest is at the top.
        waitFor("the new rows", () -> rv.getAdapter().getItemCount() == 3);
        assertTrue(texts(row(rv, 0)).contains("故宫太和殿\n") && texts(row(rv, 0)).contains("历史照片"));
    }

    /** Edit mode as my photos open it: description and category go out with editRelicPhoto, the stored photographer and time with them. */
    @Test
    public void editModeSendsEditRelicPhoto() {
        // Logs in as the second seeded account, which owns photo 5002.
        login("13800000002", "123456");
        MyCollectPhotoResponse[] mine = new MyCollectPhotoResponse[1];
        UserApi.getMyUpPhotoList(new PageInfo()).subscribe(r -> mine[0] = r);
        waitFor("my photos", () -> mine[0] != null);
        UIUpPhoto edit = launch(new Intent(RuntimeEnvironment.getApplication(), UIUpPhoto.class)
                .putExtra("MyCollectPhotoResponse.DataBean", new Gson().toJson(mine[0].getData().get(0))));
        assertTrue(screenText(edit).contains("修改图片信息"));
        tap(row(list(edit.getWindow().getDecorView(), R.id.rv_photo_type), "细部"));
        type(edit, R.id.tv_desc, "白塔塔刹细部");
        tap(edit, R.id.tv_upload);
        waitFor("the edit", edit::isFinishing);
        JsonObject p = server.store().find("relicPointPhoto", "5002");
        assertEquals("白塔塔刹细部", Store.str(p, "description"));
        assertEquals("52", Store.str(p, "photoCategory.id"));
        assertEquals("古建爱好者", Store.str(p, "photographer"));
        // The photographer and shoot time were not edited, so they keep their stored values.
        assertEquals("2024-06-06", Store.str(p, "shootTime"));
        // The result tells the caller to refresh the my-photos list.
        assertEquals("llPhoto", shadowOf(edit).getResultIntent().getStringExtra("clazz"));
    }

    /** The upload refuses no picture, then no relic point, and sends nothing. */
    @Test
    public void uploadRefusesMissingPictureOrPoint() throws Exception {
        PhotoFragment tab = photoTab();
        tap(tab.getView().findViewById(R.id.iv_add));
        UIUpPhoto up = next(UIUpPhoto.class);
        // Checked first: no picture gives the picture toast.
        tap(up, R.id.tv_upload);
        waitToast("请至少上传一张图片！");

        pictures(1);
        RecyclerView pics = list(up.getWindow().getDecorView(), R.id.rv_photo);
        tap(row(pics, 0).findViewById(R.id.iv_photo));
        tap(popup().findViewById(R.id.tv_photo));
        waitFor("the picked picture", () -> pics.getAdapter().getItemCount() == 2);
        // With a picture but no point, the point toast shows instead.
        tap(up, R.id.tv_upload);
        waitToast("请选择文保点！");
        assertFalse(up.isFinishing());
        // Neither refusal stored a photo.
        assertTrue(photosOf("1").isEmpty());
    }

    /** Without a login the detail's like and more menu lead to the login screen; a search without match shows none. */
    @Test
    public void detailAsksForLoginAndEmptySearchShowsNoData() {
        UIRelicPhotoDetail detail = launch(new Intent(RuntimeEnvironment.getApplication(), UIRelicPhotoDetail.class)
                .putExtra("photoId", "5002").putExtra("relicPointId", "3004"));
        waitFor("the detail", () -> screenText(detail).contains("古建爱好者"));
        tap(detail, R.id.iv_work_status);
        // Without a login, both the like and the menu start the login screen, which is read
        // through the intent's action.
        assertEquals("com.obvotix.antique.ui.login.UILogin", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
        tap(detail, R.id.img_right);
        assertEquals("com.obvotix.antique.ui.login.UILogin", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
        assertTrue(server.store().list("photoFavourite").isEmpty());

        UIRelicPhotoResult none = launch(new Intent(RuntimeEnvironment.getApplication(), UIRelicPhotoResult.class)
                .putExtra("keywords", "白塔").putExtra("typeId", "53"));
        // A search with no match gives a zero count and the empty view.
        waitToast("共有0文保点图片");
        assertTrue(screenText(none).contains("暂无数据"));
    }

    /** status=photo (favourites, home) loads the photo itself; its report names the photo. */
    @Test
    public void photoStatusDetailReportsThePhoto() {
        login();
        UIRelicPhotoDetail detail = launch(new Intent(RuntimeEnvironment.getApplication(), UIRelicPhotoDetail.class)
                .putExtra("photoId", "5002").putExtra("status", "photo"));
        waitFor("the detail", () -> screenText(detail).contains("北海公园白塔"));
        // With status "photo", the photo type label is hidden.
        assertEquals(View.GONE, detail.findViewById(R.id.tv_photo_type).getVisibility());
        tap(detail, R.id.img_right);
        tap(popup().findViewById(R.id.tv_report));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The report is sent even with no reason typed.
        tap(dialog.getButton(AlertDialog.BUTTON_POSITIVE));
        waitFor("the report", detail::isFinishing);
        assertEquals("5002", Store.str(server.store().list("crimeReport").get(0), "relationId"));
    }

    /** A photo that is gone loads no detail; picking the blacklist from its menu then sends nothing. */
    @Test
    public void blacklistOnAPhotoThatIsGoneSendsNothing() {
        login();
        UIRelicPhotoDetail detail = launch(new Intent(RuntimeEnvironment.getApplication(), UIRelicPhotoDetail.class)
                .putExtra("photoId", "5999"));
        tap(detail, R.id.img_right);
        tap(popup().findViewById(R.id.tv_add_blackList));
        // Without a loaded photo, the blacklist choice neither finishes the screen nor stores a
        // record.
        assertFalse(detail.isFinishing());
        assertTrue(server.store().list("blackList").isEmpty());
    }
}
