// Backend stand-in (stubs/server): the "mine" part of UserInterfaceServer (black list, reports, favourites, my photos, footprints and clues).
package stubs.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import stubs.server.StubServer.Fail;
import stubs.server.StubServer.Ok;

import static stubs.server.Store.ref;
import static stubs.server.Store.str;

/** The rest of what UserApi calls. */
class MineRoutes {

    private static final String P = "/api/portal/v1";
    private static final String M = "/api/platformManager/v1";

    static void register(StubServer s) {
        Store store = s.store();
        Views views = s.views();

        /*---------- black list and reports ----------*/
        s.route("GET", P + "/blackList/list/mine", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject b : store.where("blackList", "user.id", r.meId())) {
                JsonObject o = b.deepCopy();
                o.add("relation", views.user(str(b, "relation.id")));
                out.add(o);
            }
            return Store.page(out, r.pageInfo);
        });
        s.route("POST", P + "/blackList", r -> {
            String me = r.meId();
            String target = r.need("relationId", "拉黑对象不能为空");
            if (store.find("user", target) == null) {
                throw new Fail(404, "用户不存在");
            }
            if (target.equals(me)) {
                throw new Fail("不能拉黑自己");
            }
            if (views.hidden(me, target)) {
                throw new Fail("已在黑名单中");
            }
            JsonObject b = new JsonObject();
            b.add("user", ref(me));
            b.addProperty("type", r.str("type") == null ? "user" : r.str("type"));
            b.add("relation", ref(target));
            store.add("blackList", b);
            return new Ok("已加入黑名单", null);
        });
        s.route("DELETE", P + "/blackList/{blackListId}", r -> {
            JsonObject b = owned(store, "blackList", r.var("blackListId"), r.meId());
            store.remove("blackList", str(b, "id"));
            return new Ok("已移出黑名单", null);
        });
        s.route("POST", P + "/crimeReport", r -> {
            JsonObject c = new JsonObject();
            c.add("user", ref(r.meId()));
            c.addProperty("relationId", r.need("relationId", "举报对象不能为空"));
            c.addProperty("type", r.need("type", "举报类型不能为空"));
            c.addProperty("description", r.str("description"));
            c.addProperty("status", "unProcessed");
            store.add("crimeReport", c);
            return new Ok("举报成功", null);
        });

        /*---------- photo favourites ----------*/
        s.route("POST", P + "/photo/{photoId}/favorite", r -> {
            String me = r.meId();
            String photoId = found(store, "relicPointPhoto", r.var("photoId"));
            if (photoFavourite(store, me, photoId) != null) {
                throw new Fail("已收藏");
            }
            JsonObject f = new JsonObject();
            f.add("user", ref(me));
            f.add("photo", ref(photoId));
            store.add("photoFavourite", f);
            return new Ok("收藏成功", null);
        });
        s.route("DELETE", P + "/photo/{photoId}/favorite", r -> {
            JsonObject f = photoFavourite(store, r.meId(), found(store, "relicPointPhoto", r.var("photoId")));
            if (f == null) {
                throw new Fail("尚未收藏");
            }
            store.remove("photoFavourite", str(f, "id"));
            return new Ok("已取消收藏", null);
        });
        s.route("GET", P + "/photo/list/favourite", r -> {
            String me = r.meId();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject f : store.where("photoFavourite", "user.id", me)) {
                JsonObject p = store.find("relicPointPhoto", str(f, "photo.id"));
                if (p != null) {
                    out.add(views.photo(p, me));
                }
            }
            return Store.page(out, r.pageInfo);
        });
        s.route("GET", P + "/photo/{photoId}", r ->
                views.photo(get(store, "relicPointPhoto", r.var("photoId"), "图片不存在"), r.userId()));

        /*---------- my photos and the gallery ----------*/
        s.route("GET", P + "/relicPointPhoto/list/mine", r -> {
            String me = r.meId();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject p : store.where("relicPointPhoto", "user.id", me)) {
                out.add(views.gallery(p, me));
            }
            return Store.page(out, r.pageInfo);
        });
        s.route("GET", P + "/relicPointGalleryCategory/list", r -> Store.page(store.list("galleryCategory"), r.pageInfo));
        s.route("GET", P + "/relicPointGallery/{relicPointPhotoId}", r ->
                views.gallery(get(store, "relicPointPhoto", r.var("relicPointPhotoId"), "图片不存在"), r.userId()));
        s.route("PUT", P + "/relicPointPhoto/{relicPointPhotoId}", r -> {
            JsonObject p = owned(store, "relicPointPhoto", r.var("relicPointPhotoId"), r.meId());
            for (String f : new String[]{"description", "photographer", "shootTime", "latitude", "longitude"}) {
                if (r.body.has(f)) {
                    p.add(f, r.body.get(f));
                }
            }
            if (r.str("photoCategoryId") != null) {
                p.add("photoCategory", category(store, r.str("photoCategoryId")));
            }
            return new Ok("修改成功", null);
        });
        s.route("DELETE", P + "/relicPointPhoto/{relicPointPhotoId}", r -> {
            JsonObject p = owned(store, "relicPointPhoto", r.var("relicPointPhotoId"), r.meId());
            store.remove("relicPointPhoto", str(p, "id"));
            store.list("photoFavourite").removeIf(f -> str(p, "id").equals(str(f, "photo.id")));
            dropDynamic(store, str(p, "id"));
            return new Ok("删除成功", null);
        });

        /*---------- relic point favourites ----------*/
        s.route("GET", P + "/relicPoint/list/favourite/mine", r -> {
            String me = r.meId();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject f : store.where("relicPointFavourite", "user.id", me)) {
                JsonObject rp = store.find("relicPoint", str(f, "relicPoint.id"));
                if (rp != null) {
                    JsonObject o = views.relicPoint(rp, me);
                    o.addProperty("type", str(f, "type"));
                    out.add(o);
                }
            }
            return Store.page(out, r.pageInfo);
        });

        /*---------- my footprints ----------*/
        s.route("GET", P + "/relicPointFootprint/list/mine", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject f : store.where("footprint", "user.id", r.meId())) {
                out.add(views.footprint(f));
            }
            return Store.page(out, r.pageInfo);
        });
        s.route("GET", P + "/relicPointFootprint/{footprintId}", r ->
                views.footprint(get(store, "footprint", r.var("footprintId"), "足迹不存在")));
        s.route("DELETE", P + "/relicPointFootprint/{footprintId}", r -> {
            JsonObject f = owned(store, "footprint", r.var("footprintId"), r.meId());
            store.remove("footprint", str(f, "id"));
            dropDynamic(store, str(f, "id"));
            return new Ok("删除成功", null);
        });

        /*---------- clues ----------*/
        s.route("GET", M + "/clueCategory/list", r -> Store.page(store.list("clueCategory"), r.pageInfo));
        s.route("GET", P + "/clue/list", r -> {
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject c : store.where("clue", "user.id", r.meId())) {
                out.add(views.clue(c));
            }
            return Store.page(out, r.pageInfo);
        });
        s.route("GET", P + "/clue/{clueId}", r -> views.clue(owned(store, "clue", r.var("clueId"), r.meId())));
        s.route("DELETE", P + "/clue/{clueId}", r -> {
            store.remove("clue", str(owned(store, "clue", r.var("clueId"), r.meId()), "id"));
            return new Ok("删除成功", null);
        });
    }

    /*========================= helpers =========================*/

    /** The object, or HTTP 404. */
    static JsonObject get(Store store, String kind, String id, String msg) {
        JsonObject o = store.find(kind, id);
        if (o == null) {
            throw new Fail(404, msg);
        }
        return o;
    }

    static String found(Store store, String kind, String id) {
        return str(get(store, kind, id, "对象不存在"), "id");
    }

    /** The object if it exists (else 404) and belongs to the user (else a fail). */
    static JsonObject owned(Store store, String kind, String id, String userId) {
        JsonObject o = get(store, kind, id, "对象不存在");
        if (!userId.equals(str(o, "user.id"))) {
            throw new Fail("无权操作");
        }
        return o;
    }

    static JsonObject photoFavourite(Store store, String userId, String photoId) {
        for (JsonObject f : store.where("photoFavourite", "user.id", userId)) {
            if (photoId.equals(str(f, "photo.id"))) {
                return f;
            }
        }
        return null;
    }

    /** A gallery category {id, name}, or a fail when unknown. */
    static JsonObject category(Store store, String id) {
        JsonObject c = store.find("galleryCategory", id);
        if (c == null) {
            throw new Fail("图片分类不存在");
        }
        return Store.pick(c, "id", "name");
    }

    static void dropDynamic(Store store, String relationId) {
        store.list("dynamic").removeIf(d -> relationId.equals(str(d, "relationId")));
    }
}
