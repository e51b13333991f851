// Backend stand-in (stubs/server): the in-memory store shared by all endpoints, with its seed, logins, SMS codes, files and list queries.
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import javax.crypto.Cipher;
import javax.imageio.ImageIO;

/**
 * Everything the stand-in holds. Each kind ("user", "relicPoint", "footprint", ...) is a list of
 * JsonObjects; objects keep references as nested {"id":...} objects so that the app's dotted
 * filter properties ("ent.id", "relicPoint.id") resolve on them directly.
 */
public class Store {

    public final JsonObject seed;
    public final String baseUrl;
    private final Map<String, List<JsonObject>> kinds = new LinkedHashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, KeyPair> keyPairs = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private long nextId = 100001;

    Store(String baseUrl) {
        this.baseUrl = baseUrl;
        InputStream in = Store.class.getClassLoader().getResourceAsStream("seed.json");
        if (in == null) {
            throw new IllegalStateException("seed.json not on the class path");
        }
        String text = new Scanner(in, "UTF-8").useDelimiter("\\A").next().replace("{base}", baseUrl);
        seed = new JsonParser().parse(text).getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("data").entrySet()) {
            List<JsonObject> list = list(e.getKey());
            for (JsonElement item : e.getValue().getAsJsonArray()) {
                list.add(item.getAsJsonObject());
            }
        }
        for (JsonElement name : seed.getAsJsonArray("images")) {
            files.put(name.getAsString(), placeholderPng(name.getAsString()));
        }
    }

    /*========================= kinds =========================*/

    public synchronized List<JsonObject> list(String kind) {
        List<JsonObject> list = kinds.get(kind);
        if (list == null) {
            list = new ArrayList<>();
            kinds.put(kind, list);
        }
        return list;
    }

    public synchronized JsonObject find(String kind, String id) {
        if (id == null) {
            return null;
        }
        for (JsonObject o : list(kind)) {
            if (id.equals(str(o, "id"))) {
                return o;
            }
        }
        return null;
    }

    /** Gives the object a new id and a createDate, and keeps it (newest first). */
    public synchronized JsonObject add(String kind, JsonObject o) {
        o.addProperty("id", String.valueOf(nextId++));
        if (!o.has("createDate")) {
            o.addProperty("createDate", System.currentTimeMillis());
        }
        list(kind).add(0, o);
        return o;
    }

    public synchronized boolean remove(String kind, String id) {
        return list(kind).removeIf(o -> id != null && id.equals(str(o, "id")));
    }

    /** Objects of a kind whose property path equals the value. */
    public synchronized List<JsonObject> where(String kind, String path, String value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : list(kind)) {
            if (value != null && value.equals(str(o, path))) {
                out.add(o);
            }
        }
        return out;
    }

    public int count(String kind, String path, String value) {
        return where(kind, path, value).size();
    }

    /*========================= users, tokens, keys, codes =========================*/

    public synchronized JsonObject userByName(String name) {
        for (JsonObject u : list("user")) {
            if (name != null && (name.equals(str(u, "username")) || name.equals(str(u, "phone")))) {
                return u;
            }
        }
        return null;
    }

    public synchronized String issueToken(JsonObject user) {
        byte[] b = new byte[16];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x));
        }
        tokens.put(sb.toString(), str(user, "id"));
        return sb.toString();
    }

    public synchronized JsonObject userByToken(String token) {
        return token == null ? null : find("user", tokens.get(token));
    }

    public synchronized void dropToken(String token) {
        tokens.remove(token);
    }

    /** A fresh RSA key pair; returns its id. */
    public synchronized String newKeyPair() throws Exception {
        KeyPairGenerator g = KeyPairGenerator.getInstance("RSA");
        g.initialize(1024);
        String id = String.valueOf(nextId++);
        keyPairs.put(id, g.generateKeyPair());
        return id;
    }

    public synchronized String publicKey(String keyPairId) {
        return Base64.getEncoder().encodeToString(keyPairs.get(keyPairId).getPublic().getEncoded());
    }

    /** Decrypts a Base64 RSA/ECB/PKCS1Padding password with the key pair's private key (one use). */
    public synchronized String decrypt(String keyPairId, String enPassword) {
        KeyPair pair = keyPairs.remove(keyPairId);
        if (pair == null || enPassword == null) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, pair.getPrivate());
            byte[] plain = cipher.doFinal(Base64.getMimeDecoder().decode(enPassword));
            return new String(plain, "GBK");
        } catch (Exception e) {
            return null;
        }
    }

    /** Makes a 6-digit code for the phone and logs it in place of sending an SMS. */
    public synchronized String newSmsCode(String type, String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(type + ":" + phone, code);
        System.out.println("[sms] phone=" + phone + " type=" + type + " code=" + code);
        return code;
    }

    /** The code last sent to the phone for the type; it is used up when it matches. */
    public synchronized boolean checkSmsCode(String type, String phone, String code) {
        String key = type + ":" + phone;
        if (code != null && code.equals(smsCodes.get(key))) {
            smsCodes.remove(key);
            return true;
        }
        return false;
    }

    public synchronized String lastSmsCode(String type, String phone) {
        return smsCodes.get(type + ":" + phone);
    }

    /*========================= files =========================*/

    public synchronized String putFile(String originalName, byte[] data) {
        String clean = originalName == null ? "file" : originalName.replaceAll("[^A-Za-z0-9._-]", "_");
        String name = (nextId++) + "_" + clean;
        files.put(name, data);
        return name;
    }

    public synchronized byte[] file(String name) {
        return files.get(name);
    }

    private static byte[] placeholderPng(String name) {
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Color c = new Color(Math.abs(name.hashCode()) % 0xFFFFFF);
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 64; y++) {
                img.setRGB(x, y, c.getRGB());
            }
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            return out.toByteArray();
        } catch (Exception e) {
            return new byte[0];
        }
    }

    /*========================= list queries: filters, sorts, paging =========================*/

    /** One page of a list, with total = count before paging. */
    public static class Page {
        public final List<JsonObject> data;
        public final int total;

        Page(List<JsonObject> data, int total) {
            this.data = data;
            this.total = total;
        }
    }

    /** Applies the pageInfo's filters, sorts and paging (pageIndex from 0; size -1 = all; default 10). */
    public static Page page(List<JsonObject> items, JsonObject pageInfo) {
        List<JsonObject> kept = new ArrayList<>();
        JsonArray filters = pageInfo == null ? null : arr(pageInfo, "filters");
        for (JsonObject o : items) {
            if (matchesAll(o, filters)) {
                kept.add(o);
            }
        }
        JsonArray sorts = pageInfo == null ? null : arr(pageInfo, "sorts");
        if (sorts != null) {
            for (int i = sorts.size() - 1; i >= 0; i--) {
                JsonObject s = sorts.get(i).getAsJsonObject();
                String prop = str(s, "property");
                String dir = str(s, "direction") != null ? str(s, "direction") : str(s, "type");
                Comparator<JsonObject> cmp = (a, b) -> compare(path(a, prop), path(b, prop));
                kept.sort("desc".equalsIgnoreCase(dir) ? cmp.reversed() : cmp);
            }
        }
        int total = kept.size();
        int index = pageInfo == null ? 0 : num(pageInfo, "pageIndex", 0);
        int size = pageInfo == null ? -1 : num(pageInfo, "pageSize", 10);
        if (size == 0) {
            size = 10;
        }
        if (size < 0 || index < 0) {
            return new Page(kept, total);
        }
        int from = Math.min(index * size, total);
        return new Page(new ArrayList<>(kept.subList(from, Math.min(from + size, total))), total);
    }

    static boolean matchesAll(JsonObject o, JsonArray filters) {
        if (filters == null) {
            return true;
        }
        for (JsonElement f : filters) {
            if (f.isJsonObject() && !matches(o, f.getAsJsonObject())) {
                return false;
            }
        }
        return true;
    }

    static boolean matches(JsonObject o, JsonObject f) {
        String type = str(f, "type");
        if ("or".equals(type)) {
            JsonArray children = arr(f, "filtersBean") != null ? arr(f, "filtersBean") : arr(f, "filters");
            if (children == null || children.size() == 0) {
                return true;
            }
            for (JsonElement c : children) {
                if (matches(o, c.getAsJsonObject())) {
                    return true;
                }
            }
            return false;
        }
        JsonElement actual = path(o, str(f, "property"));
        boolean missing = actual == null || actual.isJsonNull();
        if ("isNull".equals(type)) {
            return missing;
        }
        if ("isNotNull".equals(type)) {
            return !missing;
        }
        JsonElement value = f.get("value");
        if (value == null || value.isJsonNull() || value.getAsString().isEmpty()) {
            return true; // an empty value filters nothing
        }
        if ("ne".equals(type)) {
            return missing || compare(actual, value) != 0;
        }
        if (missing) {
            return false;
        }
        switch (type == null ? "eq" : type) {
            case "like":
                return text(actual).toLowerCase().contains(value.getAsString().replace("%", "").toLowerCase());
            case "ge":
                return compare(actual, value) >= 0;
            case "le":
                return compare(actual, value) <= 0;
            case "gt":
                return compare(actual, value) > 0;
            case "lt":
                return compare(actual, value) < 0;
            default:
                return compare(actual, value) == 0;
        }
    }

    /** Compares numbers as numbers, dates given as "yyyy-MM-dd..." as millis, else as text. */
    static int compare(JsonElement a, JsonElement b) {
        if (a == null || a.isJsonNull()) {
            return b == null || b.isJsonNull() ? 0 : -1;
        }
        if (b == null || b.isJsonNull()) {
            return 1;
        }
        Double x = number(a);
        Double y = number(b);
        if (x != null && y != null) {
            return Double.compare(x, y);
        }
        return text(a).compareTo(text(b));
    }

    private static Double number(JsonElement e) {
        if (!e.isJsonPrimitive()) {
            return null;
        }
        String s = e.getAsString().trim();
        try {
            return Double.valueOf(s);
        } catch (NumberFormatException ex) {
            long millis = parseDate(s);
            return millis == 0 ? null : (double) millis;
        }
    }

    /** Millis from a number or a "yyyy-MM-dd[ HH:mm[:ss]]" text; 0 if neither. */
    public static long parseDate(String s) {
        if (s == null || s.trim().isEmpty()) {
            return 0;
        }
        try {
            return Long.parseLong(s.trim());
        } catch (NumberFormatException ignored) {
            // not millis
        }
        for (String p : new String[]{"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"}) {
            try {
                return new SimpleDateFormat(p).parse(s.trim()).getTime();
            } catch (Exception ignored) {
                // next pattern
            }
        }
        return 0;
    }

    private static String text(JsonElement e) {
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /*========================= JSON helpers =========================*/

    public static JsonElement path(JsonObject o, String path) {
        if (o == null || path == null) {
            return null;
        }
        JsonElement cur = o;
        for (String part : path.split("\\.")) {
            if (cur == null || !cur.isJsonObject()) {
                return null;
            }
            cur = cur.getAsJsonObject().get(part);
        }
        return cur;
    }

    public static String str(JsonObject o, String path) {
        JsonElement e = path(o, path);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    public static int num(JsonObject o, String path, int def) {
        JsonElement e = path(o, path);
        try {
            return e == null || e.isJsonNull() ? def : (int) e.getAsDouble();
        } catch (Exception ex) {
            return def;
        }
    }

    public static double dbl(JsonObject o, String path) {
        JsonElement e = path(o, path);
        try {
            return e == null || e.isJsonNull() ? 0 : e.getAsDouble();
        } catch (Exception ex) {
            return 0;
        }
    }

    public static JsonArray arr(JsonObject o, String path) {
        JsonElement e = path(o, path);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : null;
    }

    /** {"id": id} plus the given name/value pairs. */
    public static JsonObject ref(String id, Object... more) {
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        for (int i = 0; i + 1 < more.length; i += 2) {
            Object v = more[i + 1];
            if (v instanceof JsonElement) {
                o.add((String) more[i], (JsonElement) v);
            } else if (v instanceof Number) {
                o.addProperty((String) more[i], (Number) v);
            } else if (v instanceof Boolean) {
                o.addProperty((String) more[i], (Boolean) v);
            } else if (v != null) {
                o.addProperty((String) more[i], v.toString());
            }
        }
        return o;
    }

    /** Copies the named members of an object (those present). */
    public static JsonObject pick(JsonObject o, String... names) {
        JsonObject out = new JsonObject();
        if (o != null) {
            for (String n : names) {
                if (o.has(n)) {
                    out.add(n, o.get(n).deepCopy());
                }
            }
        }
        return out;
    }

    /** Great-circle distance in metres. */
    public static double distance(double lat1, double lon1, double lat2, double lon2) {
        double r = Math.PI / 180;
        double a = Math.pow(Math.sin((lat2 - lat1) * r / 2), 2)
                + Math.cos(lat1 * r) * Math.cos(lat2 * r) * Math.pow(Math.sin((lon2 - lon1) * r / 2), 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }


    static byte[] utf8(String s) {
        return s.getBytes(StandardCharsets.UTF_8);
    }
}
