// Backend stand-in (stubs/server): builds the JSON shapes the app reads from the stored objects, with counts computed from the store.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static stubs.server.Store.pick;
import static stubs.server.Store.ref;
import static stubs.server.Store.str;

/** Response shapes shared by the endpoint groups. */
class Views {

    private final Store store;

    Views(Store store) {
        this.store = store;
    }

    /*========================= users =========================*/

    JsonObject user(String id) {
        JsonObject u = store.find("user", id);
        return u == null ? ref(id) : pick(u, "id", "logo", "nickname");
    }

    /** The profile: everything but the password, with today's sign-in flag. */
    JsonObject profile(JsonObject u) {
        JsonObject p = u.deepCopy();
        p.remove("password");
        p.addProperty("isTodaySignedIn", signedInToday(str(u, "id")));
        return p;
    }

    boolean signedInToday(String userId) {
        long start = dayStart();
        for (JsonObject s : store.where("signIn", "user.id", userId)) {
            if (Store.dbl(s, "createDate") >= start) {
                return true;
            }
        }
        return false;
    }

    static long dayStart() {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.set(java.util.Calendar.HOUR_OF_DAY, 0);
        c.set(java.util.Calendar.MINUTE, 0);
        c.set(java.util.Calendar.SECOND, 0);
        c.set(java.util.Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    /** Whether the viewer put the author on the black list. */
    boolean hidden(String viewerId, String authorId) {
        if (viewerId == null || authorId == null) {
            return false;
        }
        for (JsonObject b : store.where("blackList", "user.id", viewerId)) {
            if (authorId.equals(str(b, "relation.id"))) {
                return true;
            }
        }
        return false;
    }

    /** Drops the objects whose author (at authorPath) the viewer blacklisted. */
    List<JsonObject> visible(List<JsonObject> items, String viewerId, String authorPath) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : items) {
            if (!hidden(viewerId, str(o, authorPath))) {
                out.add(o);
            }
        }
        return out;
    }

    /*========================= relics and relic points =========================*/

    JsonObject relic(JsonObject relic) {
        if (relic == null) {
            return null;
        }
        JsonObject r = relic.deepCopy();
        JsonObject cat = store.find("relicCategory", str(relic, "relicCategory.id"));
        JsonObject rank = store.find("relicRank", str(relic, "relicRank.id"));
        if (cat != null) {
            r.add("relicCategory", pick(cat, "id", "name", "icon"));
        }
        if (rank != null) {
            r.add("relicRank", pick(rank, "id", "name", "color"));
        }
        return r;
    }

    JsonObject area(String id) {
        JsonObject a = store.find("area", id);
        return a == null ? ref(id) : pick(a, "id", "name");
    }

    /** A relic point's summary, as nested in footprints, photos, clues and answers. */
    JsonObject point(String id) {
        JsonObject rp = store.find("relicPoint", id);
        if (rp == null) {
            return ref(id);
        }
        JsonObject o = pick(rp, "id", "name", "complexName", "address", "latitude", "longitude", "cover", "ent");
        o.addProperty("coverImage", str(rp, "cover.url"));
        o.add("area", area(str(rp, "area.id")));
        o.add("relic", relic(rp.getAsJsonObject("relic")));
        return o;
    }

    /** The full relic point (list items and the detail), with counts and the viewer's flags. */
    JsonObject relicPoint(JsonObject rp, String viewerId) {
        String id = str(rp, "id");
        JsonObject o = rp.deepCopy();
        o.addProperty("coverImage", str(rp, "cover.url"));
        o.addProperty("logo", str(rp, "cover.url"));
        o.add("area", area(str(rp, "area.id")));
        o.add("relic", relic(rp.getAsJsonObject("relic")));
        if (rp.has("createUser")) {
            o.add("createUser", user(str(rp, "createUser.id")));
        }
        o.addProperty("commentCount", store.count("comment", "relicPoint.id", id));
        o.addProperty("photoCount", store.count("relicPointPhoto", "relicPoint.id", id));
        List<JsonObject> feet = store.where("footprint", "relicPoint.id", id);
        o.addProperty("relicPointFootprintCount", feet.size());
        o.addProperty("footprintCount", feet.size());
        int site = 0;
        for (JsonObject f : feet) {
            site += "site".equals(str(f, "type")) ? 1 : 0;
        }
        o.addProperty("siteRelicPointFootprintCount", site);
        List<JsonObject> favs = store.where("relicPointFavourite", "relicPoint.id", id);
        int want = 0;
        int already = 0;
        JsonObject mine = null;
        for (JsonObject f : favs) {
            want += "want".equals(str(f, "type")) ? 1 : 0;
            already += "already".equals(str(f, "type")) ? 1 : 0;
            if (viewerId != null && viewerId.equals(str(f, "user.id"))) {
                mine = f;
            }
        }
        o.addProperty("favouriteCount", favs.size());
        o.addProperty("favouriteWantCount", want);
        o.addProperty("favouriteAlreadyCount", already);
        o.addProperty("isFavourite", mine != null);
        o.addProperty("favourite", mine != null);
        o.add("relicPointFavourite", mine == null || str(mine, "type") == null ? JsonNull.INSTANCE : pick(mine, "type"));
        return o;
    }

    /** The map marker shape (AroundMapLiteResponse). */
    JsonObject lite(JsonObject rp) {
        JsonObject o = pick(rp, "id", "name", "complexName", "latitude", "longitude", "ent", "area", "relic");
        o.addProperty("logo", str(rp, "cover.url"));
        o.add("relic", relic(rp.getAsJsonObject("relic")));
        return o;
    }

    /*========================= footprints, photos, comments =========================*/

    JsonObject footprint(JsonObject f) {
        JsonObject o = f.deepCopy();
        o.add("user", user(str(f, "user.id")));
        o.add("relicPoint", point(str(f, "relicPoint.id")));
        return o;
    }

    /** A photo (MyCollectPhotoResponse2, PhotoDetailResponse): the uploaded picture itself. */
    JsonObject photo(JsonObject p, String viewerId) {
        JsonObject o = pick(p, "id", "url", "originalFileName", "fileName", "size", "md5", "description",
                "createDate", "photoCategory", "photographer", "shootTime", "ent");
        photoFlags(o, str(p, "id"), viewerId);
        o.add("user", user(str(p, "user.id")));
        JsonObject relation = new JsonObject();
        relation.add("relicPoint", point(str(p, "relicPoint.id")));
        o.add("relation", relation);
        o.add("relicPointPhoto", ref(str(p, "id"), "photoCategory", p.get("photoCategory")));
        return o;
    }

    /** A gallery item (RelicPhotoResponse, MyCollectPhotoResponse with its MyCollectPhotoResponse2 fields, HomePhotoDetailResponse). */
    JsonObject gallery(JsonObject p, String viewerId) {
        JsonObject o = pick(p, "id", "createDate", "photoCategory", "ent", "area");
        JsonObject photo = pick(p, "id", "url", "description", "createDate", "photoCategory", "photographer", "shootTime");
        photoFlags(photo, str(p, "id"), viewerId);
        photo.add("user", user(str(p, "user.id")));
        o.add("photo", photo);
        o.addProperty("isFavourite", photo.get("isFavourite").getAsBoolean());
        for (String f : new String[]{"url", "description", "favouriteCount"}) {
            o.add(f, photo.get(f));
        }
        JsonObject point = point(str(p, "relicPoint.id"));
        o.add("relicPoint", point);
        JsonObject relation = new JsonObject();
        relation.add("relicPoint", point);
        o.add("relation", relation);
        o.add("relicPointGalleryCategory", p.get("photoCategory"));
        o.addProperty("digest", str(point, "name") + " " + str(point, "complexName") + " "
                + (str(p, "description") == null ? "" : str(p, "description")));
        o.add("user", photo.get("user"));
        return o;
    }

    private void photoFlags(JsonObject o, String photoId, String viewerId) {
        List<JsonObject> favs = store.where("photoFavourite", "photo.id", photoId);
        boolean mine = false;
        for (JsonObject f : favs) {
            mine |= viewerId != null && viewerId.equals(str(f, "user.id"));
        }
        o.addProperty("favouriteCount", favs.size());
        o.addProperty("isFavourite", mine);
    }

    JsonObject comment(JsonObject c) {
        JsonObject o = c.deepCopy();
        o.add("user", user(str(c, "user.id")));
        o.add("relicPoint", point(str(c, "relicPoint.id")));
        return o;
    }

    /*========================= discoveries, clues, feedback =========================*/

    JsonObject discovery(JsonObject d) {
        JsonObject o = d.deepCopy();
        JsonArray photos = Store.arr(d, "fileInfoList");
        JsonArray photoList = new JsonArray();
        JsonArray urls = new JsonArray();
        if (photos != null) {
            for (JsonElement e : photos) {
                photoList.add(pick(e.getAsJsonObject(), "url", "originalFileName", "fileName", "size", "md5"));
                urls.add(str(e.getAsJsonObject(), "url"));
            }
        }
        o.add("photoList", photoList);
        o.add("photoUrlList", urls);
        o.addProperty("photoCount", photoList.size());
        o.addProperty("name", str(d, "title"));
        o.add("discoverUser", user(str(d, "user.id")));
        o.add("createUser", user(str(d, "user.id")));
        if (d.has("area")) {
            o.add("area", area(str(d, "area.id")));
        }
        JsonObject relic = relicById(str(d, "relicId"));
        if (relic != null) {
            o.add("relic", relic);
        }
        if (photoList.size() > 0) {
            o.add("cover", photoList.get(0));
        }
        return o;
    }

    /** A relic (the object a relic point shows) found among the relic points. */
    JsonObject relicById(String relicId) {
        for (JsonObject rp : store.list("relicPoint")) {
            if (relicId != null && relicId.equals(str(rp, "relic.id"))) {
                return relic(rp.getAsJsonObject("relic"));
            }
        }
        return null;
    }

    JsonObject clue(JsonObject c) {
        JsonObject o = c.deepCopy();
        o.addProperty("photoCount", Store.arr(c, "photoUrlList") == null ? 0 : Store.arr(c, "photoUrlList").size());
        if (c.has("relicPoint")) {
            o.add("relicPoint", point(str(c, "relicPoint.id")));
        }
        o.add("user", user(str(c, "user.id")));
        return o;
    }
}
