// Backend stand-in (stubs/server): the HTTP server, routing, the response envelope, the pageInfo header, uploads and served files.
package stubs.server;

import com.google.gson.GsonBuilder;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A small working replacement for the app's backend: it answers the endpoints of
 * http/server/*InterfaceServer.java that the app calls, from an in-memory {@link Store} seeded from
 * seed.json. Start it with {@link #start(int)} (tests) or {@link #main(String[])} (alone).
 */
public class StubServer {

    /** One endpoint's work; returns the data (a JsonElement, a Store.Page or an Ok). */
    public interface Handler {
        Object handle(Req r) throws Exception;
    }

    /** A refused request: HTTP 200 with state "fail", or another HTTP status (401, 404). */
    public static class Fail extends RuntimeException {
        final int status;

        public Fail(int status, String msg) {
            super(msg);
            this.status = status;
        }

        public Fail(String msg) {
            this(200, msg);
        }
    }

    /** Success with a message the app may toast, and optional data. */
    public static class Ok {
        final Object data;
        final String msg;

        public Ok(String msg, Object data) {
            this.msg = msg;
            this.data = data;
        }
    }

    /** What a handler gets: path variables, the JSON body, the pageInfo header and the caller. */
    public static class Req {
        public String method;
        public String path;
        public final Map<String, String> vars = new HashMap<>();
        public final Map<String, String> query = new HashMap<>();
        public JsonObject body = new JsonObject();
        public byte[] raw;
        public String contentType;
        public JsonObject pageInfo;
        public String token;
        public String entId;
        public JsonObject user;

        public String var(String name) {
            return vars.get(name);
        }

        public String str(String key) {
            return Store.str(body, key);
        }

        /** The body field, or a fail with the message when it is empty. */
        public String need(String key, String msg) {
            String v = str(key);
            if (v == null || v.trim().isEmpty()) {
                throw new Fail(msg);
            }
            return v;
        }

        /** The logged-in user, or HTTP 401. */
        public JsonObject me() {
            if (user == null) {
                throw new Fail(401, "请先登录");
            }
            return user;
        }

        public String meId() {
            return Store.str(me(), "id");
        }

        public String userId() {
            return user == null ? null : Store.str(user, "id");
        }
    }

    private static class Route {
        final String method;
        final Pattern pattern;
        final List<String> names = new ArrayList<>();
        final Handler handler;
        final boolean literal;

        Route(String method, String template, Handler handler) {
            this.method = method;
            this.handler = handler;
            this.literal = !template.contains("{");
            Matcher m = Pattern.compile("\\{([^}]+)}").matcher(template);
            StringBuffer sb = new StringBuffer();
            while (m.find()) {
                names.add(m.group(1));
                m.appendReplacement(sb, "([^/]+)");
            }
            m.appendTail(sb);
            this.pattern = Pattern.compile(sb.toString().replace(".", "\\."));
        }
    }

    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private final HttpServer http;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final Store store;
    private final Views views;
    private final List<Route> routes = new ArrayList<>();
    private final java.util.concurrent.atomic.AtomicInteger serving = new java.util.concurrent.atomic.AtomicInteger();

    private StubServer(int port) throws Exception {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        store = new Store("http://127.0.0.1:" + http.getAddress().getPort() + "/");
        views = new Views(store);
        CommUserRoutes.register(this);
        MineRoutes.register(this);
        HomeRoutes.register(this);
        AroundRoutes.register(this);
        http.createContext("/", this::serve);
        http.setExecutor(executor);
    }

    /** Starts on the port (0 = any free port). */
    public static StubServer start(int port) {
        try {
            StubServer s = new StubServer(port);
            s.http.start();
            return s;
        } catch (Exception e) {
            throw new IllegalStateException("backend stand-in failed to start", e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The base URL the app should use, e.g. http://127.0.0.1:8686/ */
    public String baseUrl() {
        return store.baseUrl;
    }

    public Store store() {
        return store;
    }

    Views views() {
        return views;
    }

    /** Whether a request is being answered right now (tests let the app's calls finish before the next test). */
    public boolean busy() {
        return serving.get() > 0;
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] a) {
        StubServer s = start(a.length > 0 ? Integer.parseInt(a[0]) : 8686);
        System.out.println("backend stand-in listening on " + s.baseUrl());
    }

    void route(String method, String template, Handler handler) {
        routes.add(new Route(method, template, handler));
    }

    /*========================= request handling =========================*/

    private void serve(HttpExchange ex) {
        serving.incrementAndGet();
        try {
            String path = ex.getRequestURI().getPath().replaceAll("/{2,}", "/");
            if (path.startsWith("/files/")) {
                byte[] data = store.file(path.substring("/files/".length()));
                send(ex, data == null ? 404 : 200, contentType(path), data == null ? new byte[0] : data);
                return;
            }
            if (path.startsWith("/pages/")) {
                JsonElement page = store.seed.getAsJsonObject("pages").get(path.substring("/pages/".length()));
                String html = page == null ? null : page.getAsString();
                send(ex, html == null ? 404 : 200, "text/html; charset=utf-8", Store.utf8(html == null ? "" : html));
                return;
            }
            Req r = request(ex, path);
            Object result;
            synchronized (store) {
                result = dispatch(r);
            }
            JsonObject env = new JsonObject();
            env.addProperty("state", "success");
            Object data = result;
            env.addProperty("errorMsg", "");
            if (result instanceof Ok) {
                env.addProperty("errorMsg", ((Ok) result).msg);
                data = ((Ok) result).data;
            }
            if (data instanceof Store.Page) {
                JsonArray a = new JsonArray();
                for (JsonObject o : ((Store.Page) data).data) {
                    a.add(o);
                }
                env.add("data", a);
                env.addProperty("total", ((Store.Page) data).total);
            } else {
                JsonElement d = data instanceof JsonElement ? (JsonElement) data : GSON.toJsonTree(data);
                env.add("data", d);
                env.addProperty("total", d.isJsonArray() ? d.getAsJsonArray().size() : 0);
            }
            sendJson(ex, 200, env);
        } catch (Fail f) {
            JsonObject env = new JsonObject();
            env.addProperty("state", "fail");
            env.addProperty("errorMsg", f.getMessage());
            sendJson(ex, f.status, env);
        } catch (Throwable t) {
            t.printStackTrace();
            JsonObject env = new JsonObject();
            env.addProperty("state", "fail");
            env.addProperty("errorMsg", "服务器内部错误");
            sendJson(ex, 500, env);
        } finally {
            serving.decrementAndGet();
        }
    }

    private Object dispatch(Req r) throws Exception {
        for (int pass = 0; pass < 2; pass++) {
            for (Route route : routes) {
                if (route.literal != (pass == 0) || !route.method.equals(r.method)) {
                    continue;
                }
                Matcher m = route.pattern.matcher(r.path);
                if (m.matches()) {
                    for (int i = 0; i < route.names.size(); i++) {
                        r.vars.put(route.names.get(i), m.group(i + 1));
                    }
                    return route.handler.handle(r);
                }
            }
        }
        throw new Fail(404, "接口不存在: " + r.method + " " + r.path);
    }

    private Req request(HttpExchange ex, String path) throws Exception {
        Req r = new Req();
        r.method = ex.getRequestMethod();
        r.path = path;
        String q = ex.getRequestURI().getRawQuery();
        if (q != null) {
            for (String pair : q.split("&")) {
                int i = pair.indexOf('=');
                if (i > 0) {
                    r.query.put(pair.substring(0, i), java.net.URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
                }
            }
        }
        r.token = ex.getRequestHeaders().getFirst("token");
        r.entId = ex.getRequestHeaders().getFirst("frontActiveEntId");
        r.user = store.userByToken(r.token);
        String pageInfo = ex.getRequestHeaders().getFirst("pageInfo");
        if (pageInfo != null && !pageInfo.isEmpty()) {
            try {
                String json = new String(Base64.getMimeDecoder().decode(pageInfo), StandardCharsets.UTF_8);
                r.pageInfo = new JsonParser().parse(json).getAsJsonObject();
            } catch (Exception e) {
                throw new Fail("分页参数错误");
            }
        }
        r.contentType = ex.getRequestHeaders().getFirst("Content-Type");
        r.raw = readAll(ex.getRequestBody());
        if (r.raw.length > 0 && r.contentType != null && r.contentType.contains("json")) {
            JsonElement e = new JsonParser().parse(new String(r.raw, StandardCharsets.UTF_8));
            if (e.isJsonObject()) {
                r.body = e.getAsJsonObject();
            }
        }
        return r;
    }

    /** The first multipart part that carries a file: {filename, bytes}. */
    static Object[] filePart(Req r) {
        if (r.contentType == null || !r.contentType.contains("boundary=")) {
            throw new Fail("缺少上传文件");
        }
        String boundary = r.contentType.substring(r.contentType.indexOf("boundary=") + 9).replace("\"", "");
        String body = new String(r.raw, StandardCharsets.ISO_8859_1);
        for (String part : body.split("--" + Pattern.quote(boundary))) {
            int headEnd = part.indexOf("\r\n\r\n");
            if (headEnd < 0) {
                continue;
            }
            String head = part.substring(0, headEnd);
            Matcher m = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            if (!m.find()) {
                continue;
            }
            String content = part.substring(headEnd + 4);
            if (content.endsWith("\r\n")) {
                content = content.substring(0, content.length() - 2);
            }
            String name = new String(m.group(1).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
            return new Object[]{name, content.getBytes(StandardCharsets.ISO_8859_1)};
        }
        throw new Fail("缺少上传文件");
    }

    private static byte[] readAll(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static String contentType(String path) {
        String p = path.toLowerCase();
        return p.endsWith(".png") ? "image/png" : p.endsWith(".jpg") || p.endsWith(".jpeg") ? "image/jpeg"
                : p.endsWith(".gif") ? "image/gif" : "application/octet-stream";
    }

    private static void sendJson(HttpExchange ex, int status, JsonObject env) {
        send(ex, status, "application/json; charset=utf-8", Store.utf8(GSON.toJson(env)));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) {
        try {
            ex.getResponseHeaders().set("Content-Type", type);
            ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
            if (body.length > 0) {
                try (OutputStream out = ex.getResponseBody()) {
                    out.write(body);
                }
            }
        } catch (Exception ignored) {
            // the client went away
        } finally {
            ex.close();
        }
    }
}
