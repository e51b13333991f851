// Backend stand-in (stubs/server): HomeInterfaceServer (search, areas and ents, news, dynamics, rankings, relics, clues, daily sign-in).
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import stubs.server.StubServer.Fail;
import stubs.server.StubServer.Ok;
import stubs.server.StubServer.Req;

import static stubs.server.Store.dbl;
import static stubs.server.Store.num;
import static stubs.server.Store.ref;
import static stubs.server.Store.str;

/** What HomeApi calls. */
class HomeRoutes {

    private static final String C = "/api/common/v1";
    private static final String P = "/api/portal/v1";

    static void register(StubServer s) {
        Store store = s.store();
        Views views = s.views();

        /*---------- search ----------*/
        s.route("POST", P + "/search/relicPoint", r -> {
            hot(store, r.str("keywords"), "relicPoint");
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject rp : search(store, r)) {
                out.add(views.relicPoint(rp, r.userId()));
            }
            return Store.page(out, r.pageInfo);
        });
        s.route("POST", P + "/search/relicPoint/lite", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject rp : search(store, r)) {
                out.add(views.lite(rp));
            }
            return Store.page(out, r.pageInfo);
        });
        s.route("POST", C + "/hotSearch", r -> {
            hot(store, r.need("keyword", "关键词不能为空"), r.str("type") == null ? "relicPoint" : r.str("type"));
            return new Ok("", null);
        });

        /*---------- areas and ents ----------*/
        s.route("GET", C + "/ent/list", r -> Store.page(store.list("ent"), r.pageInfo));
        s.route("POST", P + "/ent/list/nearby", r -> Store.page(nearest(store.list("ent"), r), r.pageInfo));
        s.route("GET", P + "/area/list", r -> Store.page(areas(store, views, store.list("area")), r.pageInfo));
        s.route("POST", P + "/area/list/nearby", r -> Store.page(areas(store, views, nearest(store.list("area"), r)), r.pageInfo));
        s.route("GET", P + "/area/list/hot", r -> {
            List<JsonObject> list = areas(store, views, store.list("area"));
            list.sort(Comparator.comparingInt((JsonObject a) -> -activity(store, str(a, "id"))));
            return Store.page(list, r.pageInfo);
        });

        /*---------- home: hot points, news, dynamics ----------*/
        s.route("GET", P + "/relicPoint/list/hot", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject rp : store.list("relicPoint")) {
                list.add(views.relicPoint(rp, r.userId()));
            }
            list.sort(Comparator.comparingInt((JsonObject o) -> -num(o, "relicPointFootprintCount", 0)));
            return Store.page(list, r.pageInfo);
        });
        s.route("GET", P + "/news/list", r -> Store.page(byDate(store.list("news")), r.pageInfo));
        s.route("GET", P + "/news/{newsId}", r -> MineRoutes.get(store, "news", r.var("newsId"), "资讯不存在"));
        s.route("GET", P + "/userDynamic/list", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject d : views.visible(store.list("dynamic"), r.userId(), "user.id")) {
                JsonObject o = d.deepCopy();
                o.add("user", views.user(str(d, "user.id")));
                list.add(o);
            }
            for (JsonObject n : store.list("news")) {
                JsonObject o = ref(str(n, "id"), "relationId", str(n, "id"), "type", "addNews",
                        "description", str(n, "title"), "createDate", n.get("createDate"), "ent", n.get("ent"));
                o.add("user", views.user(str(n, "createUser.id")));
                list.add(o);
            }
            return Store.page(byDate(list), r.pageInfo);
        });

        /*---------- rankings ----------*/
        s.route("GET", P + "/rank/userContributionCount", r -> {
            String ent = entScope(r);
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject u : store.list("user")) {
                String id = str(u, "id");
                int value = count(store, "relicPoint", "createUser.id", id, ent) + count(store, "footprint", "user.id", id, ent)
                        + count(store, "relicPointPhoto", "user.id", id, ent) + count(store, "discovery", "user.id", id, ent);
                JsonObject o = new JsonObject();
                o.add("user", views.user(id));
                o.addProperty("value", value);
                list.add(o);
            }
            return Store.page(byValue(list), r.pageInfo);
        });
        userRank(s, "userCreateFootprintCount", "footprint", "user.id");
        userRank(s, "userPhotoChosenInGalleryCount", "relicPointPhoto", "user.id");
        userRank(s, "userCreateRelicPointCount", "relicPoint", "createUser.id");
        userRank(s, "userCreateDiscoveryCount", "discovery", "user.id");
        userRank(s, "userCreateFeedbackCount", "feedback", "user.id");
        s.route("GET", P + "/rank/exp", r -> {
            entScope(r);
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject u : store.list("user")) {
                JsonObject o = Store.pick(u, "id", "logo");
                o.addProperty("nickName", str(u, "nickname"));
                o.addProperty("exp", num(u, "exp", 0));
                o.addProperty("value", num(u, "exp", 0));
                list.add(o);
            }
            return Store.page(byValue(list), r.pageInfo);
        });
        s.route("GET", P + "/rank/photoUserFavouriteCount", r -> {
            String ent = entScope(r);
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject p : store.list("relicPointPhoto")) {
                if (ent == null || ent.equals(str(p, "ent.id"))) {
                    JsonObject target = views.photo(p, r.userId());
                    JsonObject o = new JsonObject();
                    o.addProperty("value", num(target, "favouriteCount", 0));
                    o.add("target", target);
                    list.add(o);
                }
            }
            return Store.page(byValue(list), r.pageInfo);
        });

        /*---------- someone's home page ----------*/
        s.route("GET", P + "/relicPointFootprint/list/user/{userId}", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject f : store.where("footprint", "user.id", user(store, r))) {
                list.add(views.footprint(f));
            }
            return Store.page(list, r.pageInfo);
        });
        s.route("GET", P + "/relicPointGallery/list/user/{userId}", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject p : store.where("relicPointPhoto", "user.id", user(store, r))) {
                list.add(views.gallery(p, r.userId()));
            }
            return Store.page(list, r.pageInfo);
        });
        s.route("GET", P + "/relicPoint/list/user/{userId}", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject rp : store.where("relicPoint", "createUser.id", user(store, r))) {
                list.add(views.relicPoint(rp, r.userId()));
            }
            return Store.page(list, r.pageInfo);
        });

        /*---------- related points and relics ----------*/
        s.route("GET", P + "/relicPoint/{relicPointId}/related/relicPoint/list", r -> {
            JsonObject rp = MineRoutes.get(store, "relicPoint", r.var("relicPointId"), "文保点不存在");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject o : store.list("relicPoint")) {
                boolean sameArea = str(rp, "area.id").equals(str(o, "area.id"));
                boolean sameKind = String.valueOf(str(rp, "relic.relicCategory.id")).equals(str(o, "relic.relicCategory.id"));
                if (o != rp && str(rp, "ent.id").equals(str(o, "ent.id")) && (sameArea || sameKind)) {
                    list.add(views.relicPoint(o, r.userId()));
                }
            }
            list.sort(Comparator.comparingDouble(o -> Store.distance(dbl(rp, "latitude"), dbl(rp, "longitude"), dbl(o, "latitude"), dbl(o, "longitude"))));
            return Store.page(list, r.pageInfo);
        });
        s.route("GET", P + "/relic/list/lite", r -> Store.page(relics(views, store.list("relicPoint")), r.pageInfo));
        s.route("POST", P + "/relic/list/nearby/lite", r -> Store.page(relics(views, within(store.list("relicPoint"), r)), r.pageInfo));

        /*---------- clues ----------*/
        s.route("POST", P + "/clue", r -> {
            JsonObject me = r.me();
            JsonObject cat = store.find("clueCategory", r.need("clueCategoryId", "请选择线索类型"));
            if (cat == null) {
                throw new Fail("线索类型不存在");
            }
            JsonObject c = new JsonObject();
            c.addProperty("title", r.need("title", "请输入线索标题"));
            c.add("clueCategory", Store.pick(cat, "id", "name"));
            c.addProperty("description", r.str("description"));
            c.addProperty("latitude", Store.dbl(r.body, "latitude"));
            c.addProperty("longitude", Store.dbl(r.body, "longitude"));
            c.addProperty("status", "unaudited");
            c.add("photoUrlList", urls(Store.arr(r.body, "fileInfoList")));
            c.add("user", ref(str(me, "id")));
            JsonObject rp = store.find("relicPoint", r.str("relicPointId"));
            if (rp != null) {
                c.add("relicPoint", ref(str(rp, "id")));
                c.add("area", rp.get("area"));
            }
            c.add("ent", ref(rp != null ? str(rp, "ent.id") : r.entId));
            store.add("clue", c);
            return new Ok("线索提交成功", null);
        });

        /*---------- daily sign-in quiz ----------*/
        s.route("GET", P + "/user/signIn", r -> {
            JsonObject q = question(store);
            JsonObject o = new JsonObject();
            o.addProperty("question", str(q, "question"));
            JsonArray options = new JsonArray();
            for (JsonElement id : q.getAsJsonArray("optionIds")) {
                options.add(Store.pick(views.point(id.getAsString()), "id", "name", "complexName"));
            }
            o.add("optionList", options);
            return o;
        });
        s.route("POST", P + "/user/signIn", r -> {
            JsonObject me = r.me();
            if (views.signedInToday(str(me, "id"))) {
                throw new Fail("今天已经签到过了");
            }
            JsonObject q = question(store);
            String answer = r.need("answerId", "请选择答案");
            boolean right = answer.equals(str(q, "answerId"));
            int[] got = CommUserRoutes.award(store, me, right ? "signInRight" : "signInWrong", "signIn",
                    right ? "每日签到答对" : "每日签到答错");
            JsonObject sign = new JsonObject();
            sign.add("user", ref(str(me, "id")));
            sign.addProperty("answerId", answer);
            sign.addProperty("result", right);
            store.add("signIn", sign);
            JsonObject o = new JsonObject();
            o.addProperty("result", right);
            o.addProperty("receivePoint", got[0]);
            o.addProperty("receiveExp", got[1]);
            o.addProperty("signInId", str(sign, "id"));
            o.add("answer", views.point(str(q, "answerId")));
            return new Ok(right ? "回答正确" : "回答错误", o);
        });
    }

    /*========================= helpers =========================*/

    private static void userRank(StubServer s, String name, String kind, String userPath) {
        Store store = s.store();
        Views views = s.views();
        s.route("GET", P + "/rank/" + name, r -> {
            String ent = entScope(r);
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject u : store.list("user")) {
                JsonObject target = views.user(str(u, "id"));
                JsonObject o = new JsonObject();
                o.add("target", target);
                o.addProperty("value", count(store, kind, userPath, str(u, "id"), ent));
                list.add(o);
            }
            return Store.page(byValue(list), r.pageInfo);
        });
    }

    /** Takes the "ent.id eq" filter out of pageInfo (rank rows have no ent) and returns its value. */
    static String entScope(Req r) {
        JsonArray filters = r.pageInfo == null ? null : Store.arr(r.pageInfo, "filters");
        String ent = null;
        if (filters != null) {
            for (int i = filters.size() - 1; i >= 0; i--) {
                JsonObject f = filters.get(i).getAsJsonObject();
                if ("ent.id".equals(str(f, "property"))) {
                    ent = str(f, "value");
                    filters.remove(i);
                }
            }
        }
        return ent == null || ent.isEmpty() ? null : ent;
    }

    private static int count(Store store, String kind, String userPath, String userId, String ent) {
        int n = 0;
        for (JsonObject o : store.where(kind, userPath, userId)) {
            n += ent == null || ent.equals(str(o, "ent.id")) ? 1 : 0;
        }
        return n;
    }

    private static List<JsonObject> byValue(List<JsonObject> list) {
        list.sort(Comparator.comparingInt((JsonObject o) -> -num(o, "value", 0)));
        return list;
    }

    static List<JsonObject> byDate(List<JsonObject> list) {
        List<JsonObject> out = new ArrayList<>(list);
        out.sort(Comparator.comparingDouble((JsonObject o) -> -dbl(o, "createDate")));
        return out;
    }

    private static String user(Store store, Req r) {
        return MineRoutes.found(store, "user", r.var("userId"));
    }

    /** Relic points matching a SearchRequest or MapPointNearByRequest body; nearest first when a position is given. */
    static List<JsonObject> search(Store store, Req r) {
        String keywords = r.str("keywords");
        String areaId = r.str("areaId");
        JsonArray cats = Store.arr(r.body, "relicCategoryIdList");
        JsonArray ranks = Store.arr(r.body, "relicRankIdList");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject rp : within(store.list("relicPoint"), r)) {
            if (keywords != null && !keywords.isEmpty()) {
                String text = str(rp, "name") + str(rp, "complexName") + str(rp, "alias") + str(rp, "address") + str(rp, "relic.name");
                if (!text.contains(keywords.trim())) {
                    continue;
                }
            }
            if (areaId != null && !areaId.isEmpty() && !areaId.equals(str(rp, "area.id"))) {
                continue;
            }
            if (cats != null && cats.size() > 0 && !contains(cats, str(rp, "relic.relicCategory.id"))) {
                continue;
            }
            if (ranks != null && ranks.size() > 0 && !contains(ranks, str(rp, "relic.relicRank.id"))) {
                continue;
            }
            out.add(rp);
        }
        return out;
    }

    private static boolean contains(JsonArray a, String value) {
        for (JsonElement e : a) {
            if (!e.isJsonNull() && e.getAsString().equals(value)) {
                return true;
            }
        }
        return false;
    }

    /** The objects within the body's distance (metres) of its latitude/longitude, nearest first; all when no position is given. */
    static List<JsonObject> within(List<JsonObject> items, Req r) {
        double lat = dbl(r.body, "latitude");
        double lon = dbl(r.body, "longitude");
        if (lat == 0 && lon == 0) {
            return new ArrayList<>(items);
        }
        double max = dbl(r.body, "distance");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : items) {
            if (max <= 0 || Store.distance(lat, lon, dbl(o, "latitude"), dbl(o, "longitude")) <= max) {
                out.add(o);
            }
        }
        out.sort(Comparator.comparingDouble(o -> Store.distance(lat, lon, dbl(o, "latitude"), dbl(o, "longitude"))));
        return out;
    }

    private static List<JsonObject> nearest(List<JsonObject> items, Req r) {
        JsonObject body = r.body.deepCopy();
        r.body.remove("distance");
        List<JsonObject> out = within(items, r);
        r.body = body;
        return out;
    }

    /** Areas with their manager's current face. */
    private static List<JsonObject> areas(Store store, Views views, List<JsonObject> list) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : list) {
            JsonObject o = a.deepCopy();
            o.remove("maintainerIds");
            if (a.has("manager")) {
                o.add("manager", views.user(str(a, "manager.id")));
            }
            out.add(o);
        }
        return out;
    }

    private static int activity(Store store, String areaId) {
        return store.count("footprint", "area.id", areaId) + store.count("relicPointPhoto", "area.id", areaId)
                + store.count("discovery", "area.id", areaId);
    }

    /** The relics shown by the given relic points, once each. */
    private static List<JsonObject> relics(Views views, List<JsonObject> points) {
        Map<String, JsonObject> out = new LinkedHashMap<>();
        for (JsonObject rp : points) {
            String id = str(rp, "relic.id");
            if (id != null && !out.containsKey(id)) {
                JsonObject relic = views.relic(rp.getAsJsonObject("relic"));
                relic.add("ent", rp.get("ent"));
                relic.add("area", rp.get("area"));
                out.put(id, relic);
            }
        }
        return new ArrayList<>(out.values());
    }

    static void hot(Store store, String keyword, String type) {
        if (keyword == null || keyword.trim().isEmpty()) {
            return;
        }
        JsonObject h = new JsonObject();
        h.addProperty("keyword", keyword.trim());
        h.addProperty("type", type);
        store.add("hotSearch", h);
    }

    static JsonArray urls(JsonArray fileInfoList) {
        JsonArray out = new JsonArray();
        if (fileInfoList != null) {
            for (JsonElement e : fileInfoList) {
                out.add(e.isJsonObject() ? str(e.getAsJsonObject(), "url") : e.getAsString());
            }
        }
        return out;
    }

    /** Today's question: the seed's questions take turns by day of the year. */
    private static JsonObject question(Store store) {
        JsonArray qs = store.seed.getAsJsonArray("signInQuestions");
        return qs.get(Calendar.getInstance().get(Calendar.DAY_OF_YEAR) % qs.size()).getAsJsonObject();
    }
}
