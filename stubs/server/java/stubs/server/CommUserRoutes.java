// Backend stand-in (stubs/server): CommInterfaceServer and the account part of UserInterfaceServer (settings, enums, RSA login, SMS codes, profile, uploads, logs).
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.List;

import stubs.server.StubServer.Fail;
import stubs.server.StubServer.Ok;
import stubs.server.StubServer.Req;

import static stubs.server.Store.num;
import static stubs.server.Store.ref;
import static stubs.server.Store.str;

/** What CommApi and the account calls of UserApi reach. */
class CommUserRoutes {

    private static final String C = "/api/common/v1";
    private static final String P = "/api/portal/v1";
    private static final String M = "/api/platformManager/v1";

    static void register(StubServer s) {
        Store store = s.store();
        Views views = s.views();

        /*---------- settings and enums ----------*/
        s.route("GET", C + "/setting/{key}", r -> setting(store, r.var("key"), null));
        s.route("GET", C + "/setting/{key}/{entId}", r -> setting(store, r.var("key"), r.var("entId")));
        s.route("GET", M + "/setting/{key}", r -> setting(store, r.var("key"), null));
        s.route("GET", C + "/enum/EntType", r -> store.seed.get("entTypes"));
        s.route("GET", C + "/enum/list", r -> store.seed.get("enums"));
        s.route("GET", C + "/commonDict/list", r -> Store.page(store.list("commonDict"), r.pageInfo));

        s.route("GET", M + "/dashboard/statisticsData", r -> {
            JsonObject o = new JsonObject();
            o.addProperty("relicPointCount", inEnt(store.list("relicPoint"), r.entId));
            o.addProperty("relicPointPhotoCount", inEnt(store.list("relicPointPhoto"), r.entId));
            o.addProperty("footprintCount", inEnt(store.list("footprint"), r.entId));
            return o;
        });

        /*---------- login ----------*/
        s.route("GET", C + "/rsa/publicKey", r -> {
            String id = store.newKeyPair();
            JsonObject o = new JsonObject();
            o.addProperty("keyPairId", id);
            o.addProperty("publickey", store.publicKey(id));
            return o;
        });
        s.route("POST", C + "/accessToken", r -> {
            String name = r.need("username", "请输入手机号");
            String password = store.decrypt(r.str("keyPairId"), r.need("enPassword", "请输入密码"));
            return login(store, name, password);
        });
        s.route("POST", C + "/accessToken/debug", r ->
                login(store, r.need("username", "请输入手机号"), r.need("password", "请输入密码")));
        s.route("DELETE", C + "/accessToken", r -> {
            r.me();
            store.dropToken(r.token);
            return new Ok("退出成功", null);
        });

        /*---------- SMS codes, register, passwords ----------*/
        s.route("POST", C + "/smsCaptcha/guest", r -> {
            String type = r.need("captchaType", "验证码类型不能为空");
            String phone = r.str("targetNumber") != null ? r.str("targetNumber") : r.need("username", "请输入手机号");
            if (!phone.matches("1\\d{10}")) {
                throw new Fail("手机号格式不正确");
            }
            boolean known = store.userByName(phone) != null;
            if ("REGISTER".equals(type) && known) {
                return new Ok("手机号已被注册", null);
            }
            if ("RESET_PASSWORD".equals(type) && !known) {
                throw new Fail("该手机号未注册");
            }
            store.newSmsCode(type, phone);
            return new Ok("验证码已发送", null);
        });
        s.route("POST", C + "/user", r -> {
            String username = r.need("username", "请输入手机号");
            String phone = r.str("phone") == null ? username : r.str("phone");
            String password = r.need("password", "请输入密码");
            if (store.userByName(username) != null || store.userByName(phone) != null) {
                throw new Fail("手机号已被注册");
            }
            if (smsRequired(store) && !store.checkSmsCode("REGISTER", phone, r.str("captcha"))) {
                throw new Fail("验证码错误");
            }
            JsonObject u = new JsonObject();
            u.addProperty("username", username);
            u.addProperty("phone", phone);
            u.addProperty("password", password);
            u.addProperty("nickname", "用户" + phone.substring(Math.max(0, phone.length() - 4)));
            u.addProperty("logo", str(store.list("commonDict").get(0), "content"));
            u.addProperty("exp", 0);
            u.addProperty("point", 0);
            store.add("user", u);
            return new Ok("注册成功", null);
        });
        s.route("PUT", C + "/user/password", r -> {
            JsonObject u = store.userByName(r.need("username", "请输入手机号"));
            if (u == null) {
                throw new Fail("该手机号未注册");
            }
            if (!store.checkSmsCode("RESET_PASSWORD", str(u, "phone"), r.str("captcha"))) {
                throw new Fail("验证码错误");
            }
            u.addProperty("password", r.need("newPassword", "请输入新密码"));
            return new Ok("密码重置成功", null);
        });
        s.route("PATCH", C + "/user/password", r -> {
            JsonObject u = r.me();
            if (!String.valueOf(r.str("password")).equals(str(u, "password"))) {
                throw new Fail("原密码错误");
            }
            u.addProperty("password", r.need("newPassword", "请输入新密码"));
            return new Ok("密码修改成功", null);
        });

        /*---------- profile ----------*/
        s.route("GET", P + "/user/profile", r -> views.profile(r.me()));
        s.route("GET", P + "/user/{userId}/profile", r -> {
            JsonObject u = store.find("user", r.var("userId"));
            if (u == null) {
                throw new Fail(404, "用户不存在");
            }
            JsonObject p = views.profile(u);
            p.remove("phone");
            p.remove("email");
            p.remove("realName");
            return p;
        });
        s.route("PUT", C + "/user/profile", r -> {
            JsonObject u = r.me();
            for (String f : new String[]{"nickname", "realName", "genderType", "description", "logo", "phone", "email"}) {
                if (r.body.has(f)) {
                    u.add(f, r.body.get(f));
                }
            }
            if (str(u, "nickname") == null || str(u, "nickname").trim().isEmpty()) {
                throw new Fail("昵称不能为空");
            }
            return new Ok("修改成功", null);
        });
        s.route("GET", P + "/user/statistics", r -> statistics(store, r.meId(), null));
        s.route("GET", P + "/user/{userId}/statistics/area/{areaId}", r -> {
            if (store.find("user", r.var("userId")) == null) {
                throw new Fail(404, "用户不存在");
            }
            return statistics(store, r.var("userId"), r.var("areaId"));
        });

        /*---------- point and experience logs ----------*/
        s.route("GET", M + "/userExpLog/list/user/{userId}", r -> Store.page(store.where("expLog", "user.id", r.var("userId")), r.pageInfo));
        s.route("GET", M + "/userPointLog/list/user/{userId}", r -> Store.page(store.where("pointLog", "user.id", r.var("userId")), r.pageInfo));

        /*---------- uploads ----------*/
        s.route("POST", C + "/file", r -> upload(store, r, r.query.get("fileType")));
        s.route("POST", C + "/attachment", r -> upload(store, r, r.query.get("description")));

        /*---------- articles ----------*/
        s.route("GET", P + "/article/{articleId}", r -> {
            JsonObject a = store.find("article", r.var("articleId"));
            if (a == null) {
                throw new Fail(404, "文章不存在");
            }
            return a;
        });
    }

    /*========================= helpers =========================*/

    private static Object login(Store store, String name, String password) {
        JsonObject u = store.userByName(name);
        if (u == null || password == null || !password.equals(str(u, "password"))) {
            throw new Fail("用户名或密码错误");
        }
        return new Ok("登录成功", new com.google.gson.JsonPrimitive(store.issueToken(u)));
    }

    private static boolean smsRequired(Store store) {
        for (JsonElement e : store.seed.getAsJsonObject("settings").getAsJsonArray("accountSetting")) {
            if ("accountPhoneNumberSmsValid".equals(str(e.getAsJsonObject(), "field"))) {
                return "true".equals(str(e.getAsJsonObject(), "value"));
            }
        }
        return false;
    }

    /** A setting group by its key's last part; PreferenceSetting is made from the ent's map settings. */
    private static Object setting(Store store, String key, String entId) {
        String name = key.substring(key.lastIndexOf('.') + 1);
        if ("PreferenceSetting".equals(name)) {
            JsonObject ent = store.find("ent", entId);
            if (ent == null) {
                throw new Fail(404, "账套不存在");
            }
            JsonArray a = new JsonArray();
            a.add(field("mapCenterPoint", str(ent, "longitude") + "," + str(ent, "latitude")));
            a.add(field("mapScalingRank", str(ent, "mapScalingRank")));
            a.add(field("businessName", str(ent, "businessName")));
            a.add(field("isDefaultShowSatelliteMap", str(ent, "isDefaultShowSatelliteMap")));
            return a;
        }
        JsonElement group = store.seed.getAsJsonObject("settings").get(name);
        if (group == null) {
            throw new Fail(404, "设置不存在");
        }
        return group;
    }

    private static JsonObject field(String field, String value) {
        JsonObject o = new JsonObject();
        o.addProperty("field", field);
        o.addProperty("value", value);
        return o;
    }

    private static int inEnt(List<JsonObject> items, String entId) {
        if (entId == null || entId.isEmpty()) {
            return items.size();
        }
        int n = 0;
        for (JsonObject o : items) {
            n += entId.equals(str(o, "ent.id")) ? 1 : 0;
        }
        return n;
    }

    /** A user's counts, within an area when areaId names one. */
    private static JsonObject statistics(Store store, String userId, String areaId) {
        JsonObject o = new JsonObject();
        o.addProperty("photoChosenInGalleryCount", mine(store, "relicPointPhoto", "user.id", userId, areaId));
        o.addProperty("createRelicPointCount", mine(store, "relicPoint", "createUser.id", userId, areaId));
        o.addProperty("createFootprintCount", mine(store, "footprint", "user.id", userId, areaId));
        o.addProperty("createDiscoveryCount", mine(store, "discovery", "user.id", userId, areaId));
        o.addProperty("createCommentCount", mine(store, "comment", "user.id", userId, areaId));
        o.addProperty("createFeedBackCount", mine(store, "feedback", "user.id", userId, areaId));
        return o;
    }

    private static int mine(Store store, String kind, String userPath, String userId, String areaId) {
        int n = 0;
        boolean anyArea = areaId == null || store.find("area", areaId) == null;
        for (JsonObject o : store.where(kind, userPath, userId)) {
            n += anyArea || areaId.equals(str(o, "area.id")) ? 1 : 0;
        }
        return n;
    }

    private static Object upload(Store store, Req r, String note) throws Exception {
        Object[] part = StubServer.filePart(r);
        byte[] data = (byte[]) part[1];
        String name = store.putFile((String) part[0], data);
        JsonObject o = new JsonObject();
        o.addProperty("url", store.baseUrl + "files/" + name);
        o.addProperty("originalFileName", (String) part[0]);
        o.addProperty("fileName", name);
        o.addProperty("size", data.length);
        o.addProperty("md5", String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(data))));
        if (note != null) {
            o.addProperty("desc", note);
        }
        return new Ok("上传成功", o);
    }

    /**
     * Adds the points and experience that the Point/ExpSetting entry named by settingField gives,
     * and logs both under changeType. Returns {points, exp}.
     */
    static int[] award(Store store, JsonObject user, String settingField, String changeType, String description) {
        int[] got = new int[2];
        String[] groups = {"PointSetting", "ExpSetting"};
        String[] logs = {"pointLog", "expLog"};
        String[] totals = {"point", "exp"};
        for (int i = 0; i < 2; i++) {
            for (JsonElement e : store.seed.getAsJsonObject("settings").getAsJsonArray(groups[i])) {
                if (settingField.equals(str(e.getAsJsonObject(), "field"))) {
                    got[i] = num(e.getAsJsonObject(), "value", 0);
                }
            }
            if (got[i] != 0) {
                user.addProperty(totals[i], num(user, totals[i], 0) + got[i]);
                JsonObject log = new JsonObject();
                log.add("user", ref(str(user, "id")));
                log.addProperty("changeType", changeType);
                log.addProperty("description", description);
                log.addProperty("value", got[i]);
                store.add(logs[i], log);
            }
        }
        return got;
    }
}
