// Stand-in for the app's backend server: serves the HTTP API of com_http/Apis.java on 127.0.0.1 from seed.json.
package com.zs.jianzhi.stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The app's backend in one process: {@code StubServer s = StubServer.start(); s.url(); s.stop();}.
 * Answers {"code":0,"msg":..,"data":..}; errors carry another code and their message; an unknown or
 * missing Bearer token is HTTP 401, a token ended by logout is code -4. State lives in memory.
 */
public class StubServer {

    /** A failure answered as {"code":code,"msg":msg}. */
    static class ApiError extends Exception {
        final int code;

        ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** One request as the handlers see it. */
    static class Call {
        String[] p;
        Map<String, String> q = new HashMap<>();
        JsonObject body;
        byte[] raw;
        String contentType;
        JsonObject user;
        String token;

        String q(String name, String def) {
            String v = q.get(name);
            return v == null || v.isEmpty() ? def : v;
        }

        int qInt(String name, int def) {
            try {
                return Integer.parseInt(q(name, String.valueOf(def)));
            } catch (NumberFormatException e) {
                return def;
            }
        }
    }

    interface Handler {
        JsonElement handle(Call c) throws ApiError;
    }

    private static class Route {
        String method;
        Pattern path;
        boolean auth;
        Handler handler;
    }

    private static StubServer shared;

    final Gson gson = new Gson();
    final SecureRandom random = new SecureRandom();
    final JsonObject db;
    /** token -> userId of a logged-in account; tokens ended by logout move to ended. */
    final Map<String, String> tokens = new HashMap<>();
    final Set<String> ended = new HashSet<>();
    /** "login:phone", "password:phone", "phone:newPhone" -> code last sent. */
    final Map<String, String> captchas = new HashMap<>();
    private final Map<String, String> sent = new HashMap<>();
    final Data data;
    private final List<Route> routes = new ArrayList<>();
    private final Path files;
    private final HttpServer http;

    private StubServer() throws IOException {
        db = new JsonObject();
        files = Files.createTempDirectory("stubserver");
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        load();
        data = new Data(db);
        HrApi.register(this);
        TaskApi.register(this);
        data.register(this);
        http.createContext("/", this::exchange);
        http.start();
    }

    /** Reads seed.json into db: the state every server starts with. */
    private void load() throws IOException {
        JsonObject seed;
        try (InputStream in = StubServer.class.getResourceAsStream("/seed.json")) {
            seed = Data.resolve(new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8))).getAsJsonObject();
        }
        for (String key : new ArrayList<>(db.keySet())) db.remove(key);
        for (String key : seed.keySet()) db.add(key, seed.get(key));
        HrApi.hashPasswords(db);
        for (JsonElement task : db.getAsJsonArray("tasks")) {
            List<JsonElement> seeded = new ArrayList<>();
            task.getAsJsonObject().getAsJsonArray("file").forEach(seeded::add);
            for (JsonElement x : task.getAsJsonObject().getAsJsonArray("executers")) {
                if (x.getAsJsonObject().has("files")) x.getAsJsonObject().getAsJsonArray("files").forEach(seeded::add);
            }
            for (JsonElement e : seeded) {
                JsonObject f = e.getAsJsonObject();
                f.addProperty("link", saveFile(f.get("name").getAsString(), f.remove("content").getAsString().getBytes(StandardCharsets.UTF_8)).get("path").getAsString());
            }
        }
    }

    /** Back to the seed state: what the app wrote, tokens and captchas are dropped (for tests that write). */
    public synchronized void reset() throws IOException {
        load();
        tokens.clear();
        ended.clear();
        captchas.clear();
        sent.clear();
    }

    /** A new server with fresh seed state on a free port. */
    public static StubServer start() throws IOException {
        return new StubServer();
    }

    /** One server per class loader, started on first use and left running (the app's HttpModel keeps its first base URL). */
    public static synchronized StubServer shared() throws IOException {
        if (shared == null) shared = start();
        return shared;
    }

    /** Base URL for UrlUtils.IP, e.g. "http://127.0.0.1:PORT/". */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** The captcha last sent to this phone, for login, a new password or a new phone (also printed to System.out), or null. */
    public String captcha(String phone) {
        synchronized (this) {
            return sent.get(phone);
        }
    }

    void on(String method, String path, boolean auth, Handler handler) {
        Route r = new Route();
        r.method = method;
        r.path = Pattern.compile(path.replaceAll("\\{\\w+}", "([^/]+)"));
        r.auth = auth;
        r.handler = handler;
        routes.add(r);
    }

    String sendCaptcha(String key, String who) {
        String code = String.format("%06d", random.nextInt(1000000));
        captchas.put(key, code);
        sent.put(who, code);
        System.out.println("captcha for " + who + ": " + code);
        return code;
    }

    void checkCaptcha(String key, String code) throws ApiError {
        if (code == null || !code.equals(captchas.get(key))) throw new ApiError(1, "验证码错误");
        captchas.remove(key);
    }

    String newToken(String userId) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, userId);
        return token;
    }

    JsonObject account(String key, String value) {
        for (JsonElement e : db.getAsJsonArray("accounts")) {
            if (e.getAsJsonObject().get(key).getAsString().equals(value)) return e.getAsJsonObject();
        }
        return null;
    }

    /** Item of array whose member "key" equals id (as text), or an ApiError naming what. */
    static JsonObject find(JsonArray array, String key, String id, String what) throws ApiError {
        for (JsonElement e : array) {
            JsonElement v = e.getAsJsonObject().get(key);
            if (v != null && v.getAsString().equals(id)) return e.getAsJsonObject();
        }
        throw new ApiError(1, what + "不存在");
    }

    /** One page: {"index","size","totalSize","totalPage","list"}; the size is the request's or def. */
    static JsonObject page(List<? extends JsonElement> all, Call c, int def) {
        int size = Math.max(1, c.qInt("size", def));
        int index = Math.max(1, c.qInt("index", 1));
        JsonArray list = new JsonArray();
        for (int i = (index - 1) * size; i < Math.min(all.size(), index * size); i++) list.add(all.get(i));
        JsonObject o = new JsonObject();
        o.addProperty("index", index);
        o.addProperty("size", size);
        o.addProperty("totalSize", all.size());
        o.addProperty("totalPage", (all.size() + size - 1) / size);
        o.add("list", list);
        return o;
    }

    static String str(JsonObject o, String key) {
        JsonElement v = o == null ? null : o.get(key);
        return v == null || v.isJsonNull() ? null : v.getAsString();
    }

    private void exchange(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getRawPath();
        int status = 200;
        JsonObject answer = new JsonObject();
        try {
            if (ex.getRequestMethod().equals("GET") && path.startsWith("/file/")) {
                serveFile(ex, path);
                return;
            }
            Call c = new Call();
            c.raw = readAll(ex.getRequestBody());
            c.contentType = ex.getRequestHeaders().getFirst("Content-Type");
            String query = ex.getRequestURI().getRawQuery();
            if (query != null) {
                for (String pair : query.split("&")) {
                    int eq = pair.indexOf('=');
                    if (eq > 0) c.q.put(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
                }
            }
            if (c.contentType != null && c.contentType.startsWith("application/json") && c.raw.length > 0) {
                c.body = new JsonParser().parse(new String(c.raw, StandardCharsets.UTF_8)).getAsJsonObject();
            }
            JsonElement result;
            synchronized (this) {
                result = dispatch(ex, path, c);
            }
            answer.addProperty("code", 0);
            answer.addProperty("msg", "成功");
            if (result != null) answer.add("data", result);
        } catch (ApiError e) {
            if (e.code == 401 || e.code == 404) status = e.code;
            answer.addProperty("code", e.code);
            answer.addProperty("msg", e.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500;
            answer.addProperty("code", 500);
            answer.addProperty("msg", String.valueOf(e));
        }
        byte[] out = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private JsonElement dispatch(HttpExchange ex, String path, Call c) throws ApiError {
        for (Route r : routes) {
            Matcher m = r.path.matcher(path);
            if (!r.method.equals(ex.getRequestMethod()) || !m.matches()) continue;
            c.p = new String[m.groupCount()];
            for (int i = 0; i < c.p.length; i++) c.p[i] = decode(m.group(i + 1));
            if (r.auth) {
                String header = ex.getRequestHeaders().getFirst("Authorization");
                c.token = header != null && header.startsWith("Bearer ") ? header.substring(7) : null;
                if (c.token != null && ended.contains(c.token)) throw new ApiError(-4, "登录已过期，请重新登录");
                c.user = c.token == null || !tokens.containsKey(c.token) ? null : account("userId", tokens.get(c.token));
                if (c.user == null) throw new ApiError(401, "未登录");
            }
            return r.handler.handle(c);
        }
        throw new ApiError(404, "没有这个接口: " + ex.getRequestMethod() + " " + path);
    }

    /** Keeps the multipart part "file" and answers its URL on this server. */
    JsonObject upload(Call c) throws ApiError {
        Matcher bm = Pattern.compile("boundary=\"?([^\";]+)").matcher(c.contentType == null ? "" : c.contentType);
        if (!bm.find()) throw new ApiError(1, "没有上传文件");
        byte[] delim = ("\r\n--" + bm.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        byte[] raw = new byte[c.raw.length + 2];
        raw[0] = '\r';
        raw[1] = '\n';
        System.arraycopy(c.raw, 0, raw, 2, c.raw.length);
        int at = indexOf(raw, delim, 0);
        while (at >= 0) {
            int start = at + delim.length + 2;
            int headEnd = indexOf(raw, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            int next = indexOf(raw, delim, start);
            if (headEnd < 0 || next < 0) break;
            String head = new String(raw, start, headEnd - start, StandardCharsets.UTF_8);
            Matcher fm = Pattern.compile("name=\"file\"; filename=\"([^\"]*)\"").matcher(head);
            if (fm.find()) {
                try {
                    return saveFile(fm.group(1).replaceAll(".*[/\\\\]", ""), java.util.Arrays.copyOfRange(raw, headEnd + 4, next));
                } catch (IOException e) {
                    throw new ApiError(1, "文件保存失败");
                }
            }
            at = next;
        }
        throw new ApiError(1, "没有上传文件");
    }

    /** Keeps the bytes under a new folder of the temp dir: {"path": URL on this server, "name", "exName", "size"}. */
    JsonObject saveFile(String name, byte[] bytes) throws IOException {
        Path dir = Files.createTempDirectory(files, "f");
        Path file = dir.resolve(name.isEmpty() ? "file" : name);
        Files.write(file, bytes);
        JsonObject o = new JsonObject();
        o.addProperty("path", url() + "file/" + dir.getFileName() + "/" + URLEncoder.encode(file.getFileName().toString(), "UTF-8").replace("+", "%20"));
        o.addProperty("name", name);
        o.addProperty("exName", name.contains(".") ? name.substring(name.lastIndexOf('.') + 1) : "");
        o.addProperty("size", bytes.length);
        return o;
    }

    private void serveFile(HttpExchange ex, String path) throws IOException {
        String[] parts = path.split("/");
        Path file = parts.length == 4 ? files.resolve(parts[2]).resolve(decode(parts[3])).normalize() : null;
        if (file == null || !file.startsWith(files) || !Files.isRegularFile(file)) {
            ex.sendResponseHeaders(404, -1);
            ex.close();
            return;
        }
        byte[] bytes = Files.readAllBytes(file);
        String type = URLConnection.guessContentTypeFromName(file.getFileName().toString());
        ex.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = Math.max(0, from); i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s.replace("+", "%2B"), "UTF-8");
        } catch (IOException e) {
            return s;
        }
    }
}
