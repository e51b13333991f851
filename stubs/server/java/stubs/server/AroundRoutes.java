// Backend stand-in (stubs/server): AroundInterfaceServer, AntiqueInterfaceServer and PhotoInterfaceServer (map points, details, footprints, photos, comments, finds, favourites, feedback, shares).
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TreeSet;

import stubs.server.StubServer.Fail;
import stubs.server.StubServer.Ok;
import stubs.server.StubServer.Req;

import static stubs.server.MineRoutes.get;
import static stubs.server.MineRoutes.owned;
import static stubs.server.Store.dbl;
import static stubs.server.Store.ref;
import static stubs.server.Store.str;

/** What AroundApi, AntiqueApi and PhotoApi call. */
class AroundRoutes {

    private static final String P = "/api/portal/v1";
    private static final String M = "/api/platformManager/v1";
    private static final String B = "/api/businessManager/v1";

    static void register(StubServer s) {
        Store store = s.store();
        Views views = s.views();

        /*---------- map and relic points ----------*/
        s.route("GET", P + "/relicPoint/list/lite", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject rp : store.list("relicPoint")) {
                out.add(views.lite(rp));
            }
            return Store.page(out, r.pageInfo);
        });
        s.route("GET", P + "/relicPoint/{relicPointId}", r ->
                views.relicPoint(get(store, "relicPoint", r.var("relicPointId"), "文保点不存在"), r.userId()));
        s.route("GET", P + "/relicCategory/list", r -> {
            HomeRoutes.entScope(r); // categories are shared by all ents: the home tab's "ent.id eq" keeps them all
            return Store.page(store.list("relicCategory"), r.pageInfo);
        });
        s.route("GET", M + "/relicRank/list", r -> Store.page(store.list("relicRank"), r.pageInfo));
        s.route("GET", P + "/area/{areaId}/manager", r -> {
            JsonObject area = get(store, "area", r.var("areaId"), "行政区不存在");
            return views.user(str(area, "manager.id"));
        });
        s.route("GET", P + "/area/{areaId}/maintainer/list", r -> {
            JsonObject area = get(store, "area", r.var("areaId"), "行政区不存在");
            List<JsonObject> out = new ArrayList<>();
            JsonArray ids = Store.arr(area, "maintainerIds");
            for (int i = 0; ids != null && i < ids.size(); i++) {
                out.add(views.user(ids.get(i).getAsString()));
            }
            return Store.page(out, r.pageInfo);
        });

        /*---------- relic point favourites (want / already) ----------*/
        s.route("POST", P + "/relicPoint/{relicPointId}/favourite", r -> {
            String me = r.meId();
            String id = MineRoutes.found(store, "relicPoint", r.var("relicPointId"));
            if (favourite(store, me, id) != null) {
                throw new Fail("已收藏该文保点");
            }
            JsonObject f = new JsonObject();
            f.add("user", ref(me));
            f.add("relicPoint", ref(id));
            if (r.str("type") != null) {
                f.addProperty("type", type(r));
            }
            store.add("relicPointFavourite", f);
            return new Ok("收藏成功", null);
        });
        s.route("PUT", P + "/relicPoint/{relicPointId}/favourite", r -> {
            JsonObject f = favourite(store, r.meId(), MineRoutes.found(store, "relicPoint", r.var("relicPointId")));
            if (f == null) {
                throw new Fail("尚未收藏该文保点");
            }
            f.addProperty("type", type(r));
            return new Ok("修改成功", null);
        });
        s.route("DELETE", P + "/relicPoint/{relicPointId}/favourite", r -> {
            JsonObject f = favourite(store, r.meId(), MineRoutes.found(store, "relicPoint", r.var("relicPointId")));
            if (f == null) {
                throw new Fail("尚未收藏该文保点");
            }
            store.remove("relicPointFavourite", str(f, "id"));
            return new Ok("已取消收藏", null);
        });
        s.route("GET", P + "/statistics/user/area/{areaId}/want/already/relicPointCount", r -> {
            String me = r.meId();
            String areaId = r.var("areaId");
            JsonObject o = new JsonObject();
            o.addProperty("relicPointsCount", store.count("relicPoint", "area.id", areaId));
            int want = 0;
            int already = 0;
            for (JsonObject f : store.where("relicPointFavourite", "user.id", me)) {
                JsonObject rp = store.find("relicPoint", str(f, "relicPoint.id"));
                if (rp != null && areaId.equals(str(rp, "area.id"))) {
                    want += "want".equals(str(f, "type")) ? 1 : 0;
                    already += "already".equals(str(f, "type")) ? 1 : 0;
                }
            }
            o.addProperty("wantCount", want);
            o.addProperty("alreadyCount", already);
            return o;
        });

        /*---------- footprints ----------*/
        s.route("POST", P + "/relicPointFootprint", r -> {
            JsonObject me = r.me();
            JsonObject rp = get(store, "relicPoint", r.need("relicPointId", "请选择文保点"), "文保点不存在");
            JsonObject f = new JsonObject();
            f.add("user", ref(str(me, "id")));
            f.add("relicPoint", ref(str(rp, "id")));
            f.add("ent", rp.get("ent"));
            f.add("area", rp.get("area"));
            f.addProperty("type", r.str("type") == null ? "site" : r.str("type"));
            f.addProperty("description", r.str("description"));
            long action = Store.parseDate(r.str("actionDate"));
            f.addProperty("actionDate", action == 0 ? System.currentTimeMillis() : action);
            f.addProperty("latitude", r.str("latitude") == null ? dbl(rp, "latitude") : dbl(r.body, "latitude"));
            f.addProperty("longitude", r.str("longitude") == null ? dbl(rp, "longitude") : dbl(r.body, "longitude"));
            f.add("photoList", files(Store.arr(r.body, "fileInfoList")));
            store.add("footprint", f);
            dynamic(store, me, "addFootprint", f, "在" + str(rp, "complexName") + "留下了足迹");
            CommUserRoutes.award(store, me, "addFootprint", "addFootprint", "在" + str(rp, "complexName") + "留下足迹");
            return new Ok("留下足迹成功", null);
        });
        s.route("GET", P + "/relicPointFootprint/list", r -> Store.page(footprints(views, store.list("footprint"), r), r.pageInfo));
        s.route("POST", P + "/relicPointFootprint/list/nearby", r ->
                Store.page(footprints(views, HomeRoutes.within(store.list("footprint"), r), r), r.pageInfo));
        s.route("GET", P + "/relicPoint/{relicPointId}/relicPointFootprint/timeMachine", r -> {
            TreeSet<Integer> years = new TreeSet<>();
            for (JsonObject f : store.where("footprint", "relicPoint.id", MineRoutes.found(store, "relicPoint", r.var("relicPointId")))) {
                Calendar c = Calendar.getInstance();
                c.setTimeInMillis((long) dbl(f, "actionDate"));
                years.add(c.get(Calendar.YEAR));
            }
            List<JsonObject> out = new ArrayList<>();
            for (Integer y : years.descendingSet()) {
                JsonObject o = new JsonObject();
                o.addProperty("year", y);
                out.add(o);
            }
            return Store.page(out, r.pageInfo);
        });

        /*---------- photos (gallery) ----------*/
        s.route("POST", P + "/relicPointPhoto", r -> {
            JsonObject me = r.me();
            JsonObject rp = get(store, "relicPoint", r.need("relicPointId", "请选择文保点"), "文保点不存在");
            JsonObject file = r.body.getAsJsonObject("fileInfo");
            if (file == null || str(file, "url") == null) {
                throw new Fail("请上传图片");
            }
            JsonObject p = Store.pick(file, "url", "originalFileName", "fileName", "md5");
            p.addProperty("size", Store.num(file, "size", 0));
            p.add("user", ref(str(me, "id")));
            p.add("relicPoint", ref(str(rp, "id")));
            p.add("ent", rp.get("ent"));
            p.add("area", rp.get("area"));
            p.add("photoCategory", MineRoutes.category(store, r.need("photoCategoryId", "请选择图片分类")));
            for (String f : new String[]{"photographer", "shootTime", "description"}) {
                p.addProperty(f, r.str(f));
            }
            p.addProperty("latitude", r.str("latitude") == null ? dbl(rp, "latitude") : dbl(r.body, "latitude"));
            p.addProperty("longitude", r.str("longitude") == null ? dbl(rp, "longitude") : dbl(r.body, "longitude"));
            store.add("relicPointPhoto", p);
            dynamic(store, me, "addRelicPointPhoto", p, "上传了" + str(rp, "complexName") + "的图片");
            CommUserRoutes.award(store, me, "addRelicPointPhoto", "addRelicPointPhoto", "上传" + str(rp, "complexName") + "的图片");
            return new Ok("上传成功", null);
        });
        s.route("GET", P + "/relicPointGallery/list", r -> {
            recordPhotoSearch(store, r);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject p : views.visible(store.list("relicPointPhoto"), r.userId(), "user.id")) {
                out.add(views.gallery(p, r.userId()));
            }
            return Store.page(out, r.pageInfo);
        });

        /*---------- comments ----------*/
        s.route("POST", P + "/relicPointComment", r -> {
            JsonObject me = r.me();
            JsonObject rp = get(store, "relicPoint", r.need("relicPointId", "请选择文保点"), "文保点不存在");
            JsonObject c = new JsonObject();
            c.add("user", ref(str(me, "id")));
            c.add("relicPoint", ref(str(rp, "id")));
            c.add("ent", rp.get("ent"));
            c.add("area", rp.get("area"));
            c.addProperty("content", r.need("content", "请输入评论内容"));
            c.addProperty("visible", !r.body.has("visible") || r.body.get("visible").getAsBoolean());
            store.add("comment", c);
            dynamic(store, me, "addRelicPointComment", c, "评论了" + str(rp, "complexName"));
            return new Ok("评论成功", null);
        });
        s.route("GET", P + "/relicPointComment/list", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : views.visible(store.list("comment"), r.userId(), "user.id")) {
                out.add(views.comment(c));
            }
            return Store.page(out, r.pageInfo);
        });
        s.route("GET", P + "/relicPointComment/{relicPointComment}", r ->
                views.comment(get(store, "comment", r.var("relicPointComment"), "评论不存在")));
        s.route("GET", P + "/relic/{relicId}/article/list", r ->
                Store.page(HomeRoutes.byDate(store.where("article", "relic.id", r.var("relicId"))), r.pageInfo));

        /*---------- finds (discoveries) ----------*/
        s.route("POST", P + "/discovery", r -> {
            JsonObject me = r.me();
            JsonObject d = new JsonObject();
            d.add("user", ref(str(me, "id")));
            d.addProperty("status", "unaudited");
            fillFind(store, r, d);
            store.add("discovery", d);
            dynamic(store, me, "addDiscovery", d, "发现了" + str(d, "title"));
            CommUserRoutes.award(store, me, "addDiscovery", "addDiscovery", "提交新发现：" + str(d, "title"));
            return new Ok("提交成功，等待审核", null);
        });
        s.route("PUT", P + "/discovery/{discoveryId}", r -> {
            JsonObject d = owned(store, "discovery", r.var("discoveryId"), r.meId());
            if (!"unaudited".equals(str(d, "status")) && !"disagree".equals(str(d, "status"))) {
                throw new Fail("该发现已审核，不能修改");
            }
            fillFind(store, r, d);
            d.addProperty("status", "unaudited");
            return new Ok("修改成功", null);
        });
        s.route("DELETE", P + "/discovery/{discoveryId}", r -> {
            store.remove("discovery", str(owned(store, "discovery", r.var("discoveryId"), r.meId()), "id"));
            return new Ok("删除成功", null);
        });
        s.route("GET", P + "/discovery/{discoveryId}", r -> views.discovery(get(store, "discovery", r.var("discoveryId"), "发现不存在")));
        s.route("GET", P + "/discovery/list/mine", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject d : store.where("discovery", "user.id", r.meId())) {
                out.add(views.discovery(d));
            }
            return Store.page(out, r.pageInfo);
        });
        s.route("POST", P + "/search/discovery/lite", r -> {
            String areaId = r.str("areaId");
            String keywords = r.str("keywords");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject d : HomeRoutes.within(store.list("discovery"), r)) {
                if ((areaId == null || areaId.isEmpty() || areaId.equals(str(d, "area.id")))
                        && (keywords == null || String.valueOf(str(d, "title")).contains(keywords))) {
                    out.add(views.discovery(d));
                }
            }
            return Store.page(out, r.pageInfo);
        });

        /*---------- feedback ----------*/
        s.route("POST", P + "/feedback", r -> {
            JsonObject me = r.me();
            JsonObject rp = get(store, "relicPoint", r.need("relationId", "反馈对象不能为空"), "文保点不存在");
            JsonObject f = new JsonObject();
            f.add("user", ref(str(me, "id")));
            f.addProperty("relationId", str(rp, "id"));
            f.add("ent", rp.get("ent"));
            f.add("area", rp.get("area"));
            f.addProperty("type", r.need("type", "请选择反馈类型"));
            f.addProperty("description", r.str("description"));
            f.addProperty("status", "unProcessed");
            f.addProperty("processResult", "");
            f.add("photoUrlList", HomeRoutes.urls(Store.arr(r.body, "photoUrlList")));
            JsonArray steps = new JsonArray();
            JsonArray items = Store.arr(r.body, "item");
            for (int i = 0; items != null && i < items.size(); i++) {
                JsonObject step = Store.pick(items.get(i).getAsJsonObject(), "type", "content");
                step.addProperty("status", "unProcessed");
                step.addProperty("mergedContent", "");
                steps.add(step);
            }
            f.add("feedbackItemSet", steps);
            JsonObject target = Store.pick(rp, "id", "name", "address", "cover");
            f.add("target", target);
            store.add("feedback", f);
            return new Ok("反馈提交成功", null);
        });
        s.route("GET", P + "/feedback/list/mine", r -> Store.page(store.where("feedback", "user.id", r.meId()), r.pageInfo));
        s.route("GET", B + "/feedback/{feedbackId}", r -> owned(store, "feedback", r.var("feedbackId"), r.meId()));

        /*---------- hot searches and shares ----------*/
        s.route("GET", P + "/hotSearch/list", r -> {
            java.util.Map<String, JsonObject> counted = new java.util.LinkedHashMap<>();
            for (JsonObject h : store.list("hotSearch")) {
                String key = str(h, "type") + "|" + str(h, "keyword");
                JsonObject o = counted.get(key);
                if (o == null) {
                    o = Store.pick(h, "keyword", "type");
                    o.addProperty("count", 0);
                    counted.put(key, o);
                }
                o.addProperty("count", Store.num(o, "count", 0) + 1);
            }
            List<JsonObject> out = new ArrayList<>(counted.values());
            out.sort((a, b) -> Store.num(b, "count", 0) - Store.num(a, "count", 0));
            return Store.page(out, r.pageInfo);
        });
        s.route("POST", P + "/share", r -> {
            JsonObject rp = get(store, "relicPoint", r.need("relicPoint", "分享对象不能为空"), "文保点不存在");
            String type = r.str("type");
            String content = "我在文保地图发现了" + str(rp, "complexName");
            JsonObject foot = "footPrint".equals(type) ? store.find("footprint", r.str("relationId")) : null;
            if (foot != null) {
                content = "我在" + str(rp, "complexName") + "留下了足迹：" + String.valueOf(str(foot, "description"));
            }
            JsonObject share = new JsonObject();
            share.addProperty("type", type);
            share.addProperty("relationId", r.str("relationId"));
            share.add("relicPoint", ref(str(rp, "id")));
            share.addProperty("icon", str(rp, "cover.url"));
            share.addProperty("content", content);
            if (r.user != null) {
                share.add("user", ref(r.userId()));
            }
            store.add("share", share);
            return ref(str(share, "id"));
        });
        s.route("GET", P + "/share/{shareId}", r -> get(store, "share", r.var("shareId"), "分享不存在"));
    }

    /*========================= helpers =========================*/

    private static JsonObject favourite(Store store, String userId, String relicPointId) {
        for (JsonObject f : store.where("relicPointFavourite", "user.id", userId)) {
            if (relicPointId.equals(str(f, "relicPoint.id"))) {
                return f;
            }
        }
        return null;
    }

    private static String type(Req r) {
        String t = r.need("type", "收藏类型不能为空");
        if (!"want".equals(t) && !"already".equals(t)) {
            throw new Fail("收藏类型错误");
        }
        return t;
    }

    private static List<JsonObject> footprints(Views views, List<JsonObject> items, Req r) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject f : views.visible(items, r.userId(), "user.id")) {
            out.add(views.footprint(f));
        }
        return out;
    }

    private static JsonArray files(JsonArray fileInfoList) {
        JsonArray out = new JsonArray();
        for (int i = 0; fileInfoList != null && i < fileInfoList.size(); i++) {
            JsonObject f = Store.pick(fileInfoList.get(i).getAsJsonObject(), "url", "originalFileName", "fileName", "md5");
            f.addProperty("size", Store.num(fileInfoList.get(i).getAsJsonObject(), "size", 0));
            out.add(f);
        }
        return out;
    }

    private static void fillFind(Store store, Req r, JsonObject d) {
        d.addProperty("title", r.need("title", "请输入名称"));
        for (String f : new String[]{"alias", "era", "address", "description", "relicId"}) {
            d.addProperty(f, r.str(f));
        }
        d.addProperty("latitude", dbl(r.body, "latitude"));
        d.addProperty("longitude", dbl(r.body, "longitude"));
        long action = Store.parseDate(r.str("actionDate"));
        d.addProperty("actionDate", action == 0 ? System.currentTimeMillis() : action);
        d.add("fileInfoList", files(Store.arr(r.body, "fileInfoList")));
        JsonObject area = store.find("area", r.str("areaId"));
        if (area != null) {
            d.add("area", ref(str(area, "id")));
            d.add("ent", area.get("ent"));
        } else if (r.entId != null) {
            d.add("ent", ref(r.entId));
        }
    }

    private static void dynamic(Store store, JsonObject user, String type, JsonObject about, String description) {
        JsonObject d = new JsonObject();
        d.add("user", ref(str(user, "id")));
        d.addProperty("type", type);
        d.addProperty("relationId", str(about, "id"));
        d.addProperty("description", description);
        d.add("ent", about.get("ent"));
        store.add("dynamic", d);
    }

    /** A photo search ("digest" or "relicPoint.name" like ...) counts as a hot search of type relicPointPhoto. */
    private static void recordPhotoSearch(Store store, Req r) {
        JsonArray filters = r.pageInfo == null ? null : Store.arr(r.pageInfo, "filters");
        for (int i = 0; filters != null && i < filters.size(); i++) {
            JsonElement f = filters.get(i);
            if (f.isJsonObject() && "like".equals(str(f.getAsJsonObject(), "type"))
                    && java.util.Arrays.asList("digest", "relicPoint.name").contains(str(f.getAsJsonObject(), "property"))
                    && r.pageInfo.get("pageIndex") != null && Store.num(r.pageInfo, "pageIndex", 0) == 0) {
                HomeRoutes.hot(store, str(f.getAsJsonObject(), "value"), "relicPointPhoto");
            }
        }
    }
}
