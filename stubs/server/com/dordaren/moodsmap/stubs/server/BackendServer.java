// Test stand-in for the app's backend (every ApiService call, in the BaseRes / BaseListRes envelopes), for the upload
// server the Qiniu SDK posts to (form upload and chunked mkblk/bput/mkfile upload, upload tokens signed here) and for
// the SMS gateway that carries the login code. One in-process HTTP server on 127.0.0.1; state lives in memory and is
// seeded from the JSON files in stubs/server/data.
package com.dordaren.moodsmap.stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.zip.CRC32;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Start with {@link #start()}, point the app at {@link #url()} (API) and {@link #uploadHost()} (upload zone, plain
 * http), read login codes with {@link #lastSmsCode(String)}, {@link #reset()} between tests, {@link #stop()} at the end.
 * A reply's status is {@link #OK} on success; failures carry another status and a message.
 */
public final class BackendServer {
    public static final int OK = 0, FAILED = 400, NOT_LOGGED_IN = 401, UNKNOWN = 404, ERROR = 500;
    /** Data types of the things a like can point at (reported as a post's datatype and sent back as dataCode). */
    public static final int POST = 1, HOT_EVENT = 2, COMMENT = 3;
    static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static final Set<String> BUCKETS = Set.of("pic", "video", "base");
    private static final double NEARBY_KM = 100, STATION_KM = 500, SPOT_KM = 300;

    private final HttpServer http;
    private final ExecutorService pool;
    private final String url;
    private final Weather weather;
    private final JsonObject social;
    private final SecureRandom random = new SecureRandom();
    private final byte[] secret = new byte[20];
    private final Map<String, Api> api = new HashMap<>();

    // state, guarded by this
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<Long, Post> posts = new LinkedHashMap<>();
    private final Map<Long, Comment> comments = new LinkedHashMap<>();
    private final Map<String, Set<String>> likes = new HashMap<>();
    private final Map<String, Set<Long>> subscriptions = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final Map<String, ByteArrayOutputStream> blocks = new HashMap<>();
    private final Map<String, Map<String, String>> lastParams = new HashMap<>();
    private long nextPost, nextComment;
    private int nextUser;

    private interface Api {
        Object call(Req r) throws Exception;
    }

    private static final class User {
        String id, phone, nick, avatar, city, province, motto;
        int gender;
    }

    private static final class Post {
        long id, time;
        String userid, content, place;
        double lat, lon;
        int type, weather, warnid, foreastingid, distasterid, ifrelieve, datatype, shares, views;
        float level;
        List<String> keys = new ArrayList<>();
    }

    private static final class Comment {
        long id, post, time;
        String userid, content;
    }

    private static final class Req {
        String method, path;
        final Map<String, String> p = new HashMap<>();
        final Map<String, byte[]> files = new HashMap<>();
        byte[] body = new byte[0];
        String auth = "";

        String p(String k) {
            String v = p.get(k);
            return v == null ? "" : v.trim();
        }
    }

    /** A reply with a non-success status; the message is what the app shows. */
    private static final class Fail extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;

        Fail(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    // ---- life cycle ----

    private BackendServer() throws IOException {
        random.nextBytes(secret);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
        url = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        weather = new Weather(BackendServer::load);
        social = load("social.json");
        routes();
        seed();
        http.start();
    }

    /** Starts a server on a free port of 127.0.0.1. */
    public static BackendServer start() {
        try {
            return new BackendServer();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The API base url, e.g. "http://127.0.0.1:PORT/". */
    public String url() {
        return url;
    }

    /** The upload host as the Qiniu zone takes it ("127.0.0.1:PORT", to be used over plain http). */
    public String uploadHost() {
        return "127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** Back to the seeded users, posts and subscriptions; codes, logins and uploads are forgotten. */
    public synchronized void reset() {
        seed();
        lastParams.clear();
    }

    public static void main(String[] args) throws InterruptedException {
        BackendServer s = start();
        System.out.println("backend stand-in: api " + s.url() + " upload " + s.uploadHost());
        Thread.currentThread().join();
    }

    // ---- accessors for tests and people ----

    /** The last SMS code sent to this phone number, or null. */
    public synchronized String lastSmsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** Logs a phone number in as the login call would (a new number becomes a new user); returns the LoginEntity fields. */
    public synchronized Map<String, Object> loginAs(String phone) {
        return loginEntity(userByPhone(phone, true));
    }

    /** The user id of a phone number, or null. */
    public synchronized String userId(String phone) {
        User u = userByPhone(phone, false);
        return u == null ? null : u.id;
    }

    /** A user as getUserList reports it, or null. */
    public synchronized Map<String, Object> user(String userId) {
        User u = users.get(userId);
        return u == null ? null : userJson(u);
    }

    /** Every stored post (moods posts and hot events) as the lists report them, newest first. */
    public synchronized List<Map<String, Object>> posts() {
        return postList(p -> true, null, newest());
    }

    /** Dates a stored post back to the given number of minutes before now (tests of time windows). */
    public synchronized void setPostAge(long postId, long minutesAgo) {
        post(postId).time = now() - minutesAgo * Weather.MIN;
    }

    /** The comments of a post, newest first. */
    public synchronized List<Map<String, Object>> comments(long postId) {
        return comments.values().stream().filter(c -> c.post == postId).sorted(Comparator.comparingLong((Comment c) -> -c.time))
                .map(c -> commentJson(c, null)).collect(Collectors.toList());
    }

    /** The service ids a user subscribes to. */
    public synchronized Set<Long> subscriptions(String userId) {
        return new TreeSet<>(subscriptions.getOrDefault(userId, Set.of()));
    }

    /** The parameters of the last call of an interface (e.g. "getRealNavigation"), or null. */
    public synchronized Map<String, String> lastParams(String interfaceId) {
        return lastParams.get(interfaceId);
    }

    /** The bytes stored under an upload key, or null. */
    public synchronized byte[] file(String key) {
        return files.get(key);
    }

    /** The address at which a stored file is served. */
    public String fileUrl(String key) {
        return url + "files/" + key;
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            Req r = read(ex);
            if ("GET".equals(r.method) && r.path.startsWith("/files/")) {
                byte[] b;
                String key = r.path.substring(7);
                synchronized (this) {
                    b = files.get(key);
                }
                if (b == null) send(ex, 404, "text/plain", "no such file".getBytes(StandardCharsets.UTF_8));
                else send(ex, 200, mime(key), b);
            } else if ("GET".equals(r.method) && (r.path.startsWith("/share/") || r.path.startsWith("/quake/"))) {
                String html = page(r.path);
                send(ex, html == null ? 404 : 200, "text/html; charset=utf-8", (html == null ? "not found" : html).getBytes(StandardCharsets.UTF_8));
            } else if ("POST".equals(r.method) && (r.path.equals("/") || r.path.matches("/(mkblk|bput|mkfile)/.*"))) {
                upload(ex, r);
            } else {
                sendJson(ex, 200, dispatch(r));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            sendJson(ex, 500, err(ERROR, String.valueOf(e)));
        } finally {
            ex.close();
        }
    }

    private static Req read(HttpExchange ex) throws IOException {
        Req r = new Req();
        r.method = ex.getRequestMethod();
        r.path = URLDecoder.decode(ex.getRequestURI().getRawPath(), "UTF-8");
        form(ex.getRequestURI().getRawQuery(), r.p);
        try (InputStream in = ex.getRequestBody()) {
            r.body = in.readAllBytes();
        }
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("application/x-www-form-urlencoded")) {
            form(new String(r.body, StandardCharsets.UTF_8), r.p);
        } else if (type.startsWith("multipart/form-data")) {
            Matcher b = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
            if (b.find()) multipart(r.body, b.group(1), r);
        }
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        r.auth = auth == null ? "" : auth;
        return r;
    }

    private static void form(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i), v = i < 0 ? "" : pair.substring(i + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private static void multipart(byte[] body, String boundary, Req r) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        Pattern name = Pattern.compile("[; ]name=\"([^\"]*)\"");
        int i = indexOf(body, delim, 0);
        while (i >= 0) {
            int start = i + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2;
            int next = indexOf(body, delim, start), head = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (next < 0 || head < 0) break;
            String headers = new String(body, start, head - start, StandardCharsets.UTF_8);
            byte[] data = Arrays.copyOfRange(body, head + 4, Math.max(head + 4, next - 2));
            Matcher m = name.matcher(headers);
            if (m.find()) {
                if (headers.contains("filename=")) r.files.put(m.group(1), data);
                else r.p.put(m.group(1), new String(data, StandardCharsets.UTF_8));
            }
            i = next;
        }
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = from; i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) ex.getResponseBody().write(body);
    }

    private static void sendJson(HttpExchange ex, int code, Object body) throws IOException {
        send(ex, code, "application/json; charset=utf-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static String mime(String key) {
        String k = key.toLowerCase();
        String ext = k.substring(k.lastIndexOf('.') + 1);
        switch (ext) {
            case "png": return "image/png";
            case "jpg": case "jpeg": return "image/jpeg";
            case "gif": return "image/gif";
            case "webp": return "image/webp";
            case "mp4": return "video/mp4";
            case "3gp": return "video/3gpp";
            case "mov": return "video/quicktime";
            default: return "application/octet-stream";
        }
    }

    // ---- envelopes and helpers ----

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) map.put((String) kv[i], kv[i + 1]);
        return map;
    }

    private static Map<String, Object> ok(Object data, String message) {
        return m("status", OK, "message", message, "data", data);
    }

    private static Map<String, Object> list(List<?> dataList) {
        return m("status", OK, "message", "成功", "dataList", dataList);
    }

    private static Map<String, Object> err(int status, String message) {
        return m("status", status, "message", message, "data", null, "dataList", null);
    }

    private static double d(Req r, String k) {
        try {
            return Double.parseDouble(r.p(k));
        } catch (NumberFormatException e) {
            throw new Fail(FAILED, "参数" + k + "有误");
        }
    }

    private static int i(Req r, String k, int def) {
        try {
            return (int) Double.parseDouble(r.p(k));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    private static long now() {
        return System.currentTimeMillis();
    }

    private Object dispatch(Req r) {
        String id = r.p("interfaceId");
        if (id.isEmpty()) id = r.path.substring(r.path.lastIndexOf('/') + 1);
        Api a = api.get(id);
        if (a == null) return err(UNKNOWN, "未知接口：" + id);
        try {
            synchronized (this) {
                lastParams.put(id, new HashMap<>(r.p));
                return a.call(r);
            }
        } catch (Fail f) {
            return err(f.status, f.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            return err(ERROR, "服务器错误：" + e);
        }
    }

    // ---- data files and seed ----

    private static JsonObject load(String name) {
        String prop = System.getProperty("moodsmap.server.data");
        List<Path> dirs = new ArrayList<>();
        if (prop != null) dirs.add(Paths.get(prop));
        for (Path p = Paths.get("").toAbsolutePath(); p != null; p = p.getParent()) dirs.add(p.resolve("stubs/server/data"));
        try {
            for (Path dir : dirs) {
                if (Files.isRegularFile(dir.resolve(name))) {
                    return GSON.fromJson(Files.readString(dir.resolve(name)), JsonObject.class);
                }
            }
            InputStream in = BackendServer.class.getResourceAsStream("/" + name);
            if (in == null) throw new IllegalStateException("backend stand-in: data file " + name + " not found under " + dirs.get(0));
            try (InputStreamReader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                return GSON.fromJson(reader, JsonObject.class);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private void seed() {
        users.clear();
        tokens.clear();
        smsCodes.clear();
        posts.clear();
        comments.clear();
        likes.clear();
        subscriptions.clear();
        files.clear();
        blocks.clear();
        nextUser = 1000;
        nextPost = 1;
        nextComment = 1;
        for (JsonElement e : social.getAsJsonArray("users")) {
            JsonObject j = e.getAsJsonObject();
            User u = newUser(j.get("phone").getAsString(), j.get("userid").getAsString(), j.get("usernick").getAsString(),
                    Integer.parseInt(j.get("color").getAsString().substring(1), 16));
            u.gender = j.get("gender").getAsInt();
            u.city = j.get("city").getAsString();
            u.province = j.get("province").getAsString();
            u.motto = j.get("motto").getAsString();
            nextUser = Math.max(nextUser, Integer.parseInt(u.id.substring(1)) + 1);
        }
        long t0 = now();
        int[] palette = {0x4A90D9, 0xF5A623, 0x7ED321, 0xD0021B, 0x9013FE, 0x50E3C2};
        for (JsonElement e : social.getAsJsonArray("posts")) {
            JsonObject j = e.getAsJsonObject();
            Post p = new Post();
            p.id = j.get("id").getAsLong();
            p.userid = j.get("userid").getAsString();
            p.content = j.get("content").getAsString();
            p.time = t0 - j.get("minutesAgo").getAsLong() * Weather.MIN;
            p.lat = j.get("lat").getAsDouble();
            p.lon = j.get("lon").getAsDouble();
            p.place = j.get("place").getAsString();
            p.type = j.get("releasetype").getAsInt();
            p.weather = j.get("weather").getAsInt();
            p.datatype = j.has("hot") && j.get("hot").getAsBoolean() ? HOT_EVENT : POST;
            p.level = j.has("level") ? j.get("level").getAsFloat() : 0;
            for (int k = 0; k < j.get("images").getAsInt(); k++) {
                String key = "seed_" + p.id + "_" + k + ".png";
                storeFile("pic", key, Png.picture(96, 64, palette[(int) ((p.id + k) % palette.length)]));
                p.keys.add(key);
            }
            for (JsonElement l : j.getAsJsonArray("likedBy")) likes(p.datatype, p.id).add(l.getAsString());
            for (JsonElement c : j.getAsJsonArray("comments")) {
                JsonArray a = c.getAsJsonArray();
                Comment cm = new Comment();
                cm.id = nextComment++;
                cm.post = p.id;
                cm.userid = a.get(0).getAsString();
                cm.content = a.get(1).getAsString();
                cm.time = t0 - a.get(2).getAsLong() * Weather.MIN;
                comments.put(cm.id, cm);
            }
            posts.put(p.id, p);
            nextPost = Math.max(nextPost, p.id + 1);
        }
        for (Map.Entry<String, JsonElement> s : social.getAsJsonObject("subscriptions").entrySet()) {
            Set<Long> ids = new LinkedHashSet<>();
            for (JsonElement id : s.getValue().getAsJsonArray()) ids.add(id.getAsLong());
            subscriptions.put(s.getKey(), ids);
        }
    }

    private User newUser(String phone, String id, String nick, int rgb) {
        User u = new User();
        u.id = id;
        u.phone = phone;
        u.nick = nick;
        u.city = "";
        u.province = "";
        u.motto = "";
        u.avatar = "avatar_" + id + ".png";
        storeFile("pic", u.avatar, Png.picture(64, 64, rgb));
        users.put(id, u);
        return u;
    }

    private User userByPhone(String phone, boolean create) {
        for (User u : users.values()) if (u.phone.equals(phone)) return u;
        if (!create) return null;
        String id = "u" + nextUser++;
        return newUser(phone, id, "用户" + phone.substring(Math.max(0, phone.length() - 4)), phone.hashCode() & 0xFFFFFF);
    }

    /** The logged-in user from the userId and token the app's interceptor sends, or null. */
    private User me(Req r) {
        String uid = r.p("userId"), token = r.p("token");
        if (uid.isEmpty() || token.isEmpty() || !uid.equals(tokens.get(token))) return null;
        return users.get(uid);
    }

    private User need(Req r) {
        User u = me(r);
        if (u == null) throw new Fail(NOT_LOGGED_IN, "请先登录");
        return u;
    }

    // ---- JSON views ----

    private Map<String, Object> loginEntity(User u) {
        String token = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
        tokens.put(token, u.id);
        return m("token", token, "userid", u.id, "usernick", u.nick, "avatarurl", fileUrl(u.avatar), "country", "中国",
                "province", u.province, "city", u.city);
    }

    private Map<String, Object> userJson(User u) {
        return m("username", u.phone, "usernick", u.nick, "avatarurl", fileUrl(u.avatar), "gender", u.gender, "city", u.city,
                "province", u.province, "country", "中国", "language", "zh_CN", "tel", u.phone, "email", "");
    }

    private Set<String> likes(int datatype, long id) {
        return likes.computeIfAbsent(datatype + ":" + id, k -> new LinkedHashSet<>());
    }

    private int commentCount(long post) {
        return (int) comments.values().stream().filter(c -> c.post == post).count();
    }

    private Map<String, Object> postJson(Post p, User viewer) {
        User a = users.get(p.userid);
        Set<String> l = likes(p.datatype, p.id);
        return m("thisid", p.id, "userid", p.userid, "content", p.content, "createtime", p.time, "usernick", a.nick,
                "avatarurl", fileUrl(a.avatar), "lat", p.lat, "lon", p.lon, "locateplace", p.place, "releasetype", p.type,
                "weather", p.weather, "fileList", p.keys.stream().map(this::fileUrl).collect(Collectors.toList()),
                "distasterid", p.distasterid, "foreastingid", p.foreastingid, "ifrelieve", p.ifrelieve, "warnid", p.warnid,
                "cmentdata", commentCount(p.id), "giveupdata", l.size(), "ifgiveup", viewer != null && l.contains(viewer.id) ? 1 : 0,
                "tranmitdata", p.shares, "level", p.level, "datatype", p.datatype);
    }

    private Map<String, Object> commentJson(Comment c, User viewer) {
        User a = users.get(c.userid);
        Set<String> l = likes(COMMENT, c.id);
        return m("id", c.id, "releaseid", c.post, "userid", c.userid, "usernick", a.nick, "avatarurl", fileUrl(a.avatar),
                "content", c.content, "createTime", c.time, "cmentdata", 0, "giveupdata", l.size(),
                "ifgiveup", viewer != null && l.contains(viewer.id) ? 1 : 0);
    }

    private static Comparator<Post> newest() {
        return Comparator.comparingLong((Post p) -> -p.time);
    }

    private List<Map<String, Object>> postList(java.util.function.Predicate<Post> keep, User viewer, Comparator<Post> order) {
        return posts.values().stream().filter(keep).sorted(order).map(p -> postJson(p, viewer)).collect(Collectors.toList());
    }

    private Post post(long id) {
        Post p = posts.get(id);
        if (p == null) throw new Fail(FAILED, "动态不存在");
        return p;
    }

    /** Upload keys named in the app's file list JSON ([{"root":bucket,"fileName":key,"description":type}]); each must be stored. */
    private List<String> fileKeys(String json) {
        List<String> keys = new ArrayList<>();
        if (json.isEmpty()) return keys;
        for (JsonElement e : GSON.fromJson(json, JsonArray.class)) {
            String key = e.getAsJsonObject().get("fileName").getAsString();
            if (!files.containsKey(key)) throw new Fail(FAILED, "文件未上传：" + key);
            keys.add(key);
        }
        return keys;
    }

    // ---- the API ----

    private void on(String id, Api a) {
        api.put(id, a);
    }

    private void routes() {
        // login
        on("getSms", r -> {
            String phone = r.p("phoneNum");
            if (!phone.matches("1[3-9]\\d{9}")) throw new Fail(FAILED, "手机号格式不正确");
            String code = String.format("%06d", random.nextInt(1_000_000));
            smsCodes.put(phone, code);
            // The code is only printed to standard output and kept in smsCodes, where lastSmsCode
            // reads it; no text message is sent, unlike a real SMS gateway, which delivers the
            // code to the phone.
            System.out.println("[backend stand-in] SMS to " + phone + ": " + code);
            return ok(null, "验证码已发送");
        });
        on("login", r -> {
            String phone = r.p("loginId"), code = r.p("code");
            if (code.isEmpty()) throw new Fail(FAILED, "请输入验证码");
            if (!code.equals(smsCodes.get(phone))) throw new Fail(FAILED, "验证码错误");
            return ok(loginEntity(userByPhone(phone, true)), "登录成功");
        });

        // weather at a place
        on("getActualElementsByPosition", r -> list(List.of(weather.actual(near(r), now()))));
        on("getAirNowDataByPosition", r -> list(List.of(weather.air(near(r), now()))));
        on("getBasicWeatherData", r -> ok(weather.basic(near(r), now()), "成功"));
        on("getForecastDataByPosition", r -> list(weather.daily(near(r), now())));
        on("getHourlyDataByPosition", r -> list(weather.hourly(near(r), now())));
        on("getLifeDataByPosition", r -> list(List.of(weather.life(near(r), now()))));
        on("getRealDataByDis", r -> {
            double lat = d(r, "Latitude"), lon = d(r, "Longitude");
            List<Map<String, Object>> l = new ArrayList<>();
            for (Weather.Station s : weather.stations) {
                double km = Weather.km(lat, lon, s.lat, s.lon);
                if (km <= STATION_KM) l.add(weather.realNow(s, now(), km));
            }
            l.sort(Comparator.comparingDouble(o -> (Double) o.get("dis")));
            return list(l);
        });
        on("getRealNowData", r -> list(weather.stations.stream().map(s -> weather.realNow(s, now(), 0)).collect(Collectors.toList())));

        // map layers
        for (String layer : List.of("getRadarPic", "getHourTempPic", "getHourRainPic", "getHourHumPic", "getHourVisPic",
                "getFHourlyTempPic", "getFHourPopPic", "getFHourlyHumPic", "getLvGridFogPic", "getLvGridWindPic",
                "getLvGridRainPic", "getLvGridTempPic")) {
            on(layer, r -> {
                long start = Weather.parseTime(r.p("starttime"), -1), end = Weather.parseTime(r.p("endtime"), -1);
                if (start < 0 || end < 0) throw new Fail(FAILED, "时间参数有误");
                return list(weather.frames(layer, start, end, now(), true));
            });
        }
        on("getImageMCI", r -> {
            long day = Weather.parseTime(r.p("starttime"), now());
            return list(weather.frames("getRadarPic", day, day + Weather.DAY - 1, now(), false));
        });
        on("getLegendByElenent", r -> list(weather.legend(r.p("element"))));
        on("getIndexLegend", r -> list(weather.indexLegend(r.p("elements"))));
        on("getGridIndexByRange", r -> {
            Weather.ValueAt v = weather.index(r.p("elements"), now());
            if (v == null) throw new Fail(FAILED, "未知指数：" + r.p("elements"));
            return list(Weather.grid(d(r, "lat"), d(r, "lon"), d(r, "Latitude"), d(r, "Longitude"), 6, v));
        });
        on("getTrafficeNCGridData", r -> {
            Weather.ValueAt v = weather.traffic(r.p("elements"), now());
            if (v == null) throw new Fail(FAILED, "未知要素：" + r.p("elements"));
            return list(Weather.grid(d(r, "lat"), d(r, "lon"), d(r, "Latitude"), d(r, "Longitude"), 6, v));
        });
        on("getNCData", r -> list(Weather.grid(18.158, 73.502, 53.561, 135.086, 8, (lat, lon) ->
                Math.round(weather.field("temp", lat, lon, now()) * 10) / 10.0)));
        on("getThresGridData", r -> list(weather.threshold(i(r, "hour", 3), d(r, "threshold"), Weather.parseTime(r.p("time"), now()))));
        on("getWarninfo", r -> list(weather.warnings(Weather.parseTime(r.p("starttime"), 0), now())));
        on("getEarthquakeData", r -> list(weather.quakes(Weather.parseTime(r.p("starttime"), 0), now(), url)));
        on("getTypHoonData", r -> list(weather.typhoons(now())));
        on("getTyphoonPathData", r -> {
            List<Map<String, Object>> path = weather.typhoonPath((long) d(r, "element"), now());
            if (path == null) throw new Fail(FAILED, "未找到该台风");
            return list(path);
        });

        // tourism
        on("getSpotData", r -> list(weather.spots(d(r, "Latitude"), d(r, "Longitude"), SPOT_KM, now())));
        on("getStrategyData", r -> list(weather.strategies()));

        // routes
        on("getNavigation", r -> ok(weather.navigation(route(r), now()), "成功"));
        on("getRealNavigation", r -> list(weather.realNavigation(route(r), Weather.parseTime(r.p("time"), now()))));

        // posts
        on("findReleaseCircleByUserid", r -> {
            long since = Weather.parseTime(r.p("starttime"), 0);
            return list(postList(p -> p.datatype == POST && p.time >= since, me(r), newest()));
        });
        on("findReleaseCircleByPosition", r -> {
            long since = Weather.parseTime(r.p("starttime"), 0);
            double lat = d(r, "Latitude"), lon = d(r, "Longitude");
            return list(postList(p -> p.time >= since && Weather.km(lat, lon, p.lat, p.lon) <= NEARBY_KM, me(r),
                    Comparator.comparingDouble(p -> Weather.km(lat, lon, p.lat, p.lon))));
        });
        on("findHoteventsCircleBytime", r -> {
            long since = Weather.parseTime(r.p("starttime"), 0);
            Comparator<Post> heat = Comparator.comparingInt(p -> -(likes(p.datatype, p.id).size() + 2 * commentCount(p.id) + p.shares));
            return list(postList(p -> p.time >= since, me(r), heat.thenComparing(newest())));
        });
        on("getTrafficDisasterInfo", r -> {
            long since = Weather.parseTime(r.p("starttime"), 0);
            return list(postList(p -> p.datatype == HOT_EVENT && p.type >= 8 && p.type <= 11 && p.time >= since, me(r), newest()));
        });
        on("getTrafficWaterInfo", r -> {
            long since = Weather.parseTime(r.p("starttime"), 0);
            return list(postList(p -> p.datatype == HOT_EVENT && p.type == 7 && p.time >= since, me(r), newest()));
        });
        on("getCommentData", r -> {
            Post p = post((long) d(r, "ReleaseId"));
            p.views++;
            User v = me(r);
            return list(comments.values().stream().filter(c -> c.post == p.id).sorted(Comparator.comparingLong((Comment c) -> -c.time))
                    .map(c -> commentJson(c, v)).collect(Collectors.toList()));
        });
        on("insertAndUpdataCommentData", r -> {
            User u = need(r);
            Post p = post((long) d(r, "ReleaseId"));
            if (r.p("content").isEmpty()) throw new Fail(FAILED, "评论内容不能为空");
            Comment c = new Comment();
            c.id = nextComment++;
            c.post = p.id;
            c.userid = u.id;
            c.content = r.p("content");
            c.time = now();
            comments.put(c.id, c);
            return list(new ArrayList<>());
        });
        on("updateGiveupData", r -> {
            User u = need(r);
            long id = (long) d(r, "thisid");
            int code = i(r, "dataCode", POST);
            if (code == COMMENT) {
                if (!comments.containsKey(id)) throw new Fail(FAILED, "评论不存在");
            } else if (post(id).datatype != code) {
                throw new Fail(FAILED, "数据类型不符");
            }
            if (i(r, "ifGup", 0) == 1) likes(code, id).add(u.id);
            else likes(code, id).remove(u.id);
            return ok(null, "成功");
        });
        on("getShareData", r -> {
            if (!"dyshare".equals(r.p("method"))) throw new Fail(FAILED, "不支持的分享类型：" + r.p("method"));
            Post p = post((long) d(r, "thisid"));
            p.shares++;
            String text = p.content.length() > 50 ? p.content.substring(0, 50) + "…" : p.content;
            return ok(m("title", users.get(p.userid).nick + "的" + (p.datatype == HOT_EVENT ? "灾情" : "动态") + "：" + p.place,
                    "content", text, "shareurl", url + "share/" + p.id), "成功");
        });
        on("getQNTokenByLoadType", r -> {
            String bucket = r.p("bucketKey");
            if (!"upload".equals(r.p("loadType")) || !BUCKETS.contains(bucket)) throw new Fail(FAILED, "不支持的存储空间：" + bucket);
            return list(List.of(m("bucketKey", bucket, "token", uploadToken(bucket))));
        });
        on("saveReleaseCircle", r -> publish(r, POST));
        on("saveHotevents", r -> publish(r, HOT_EVENT));

        // user area
        on("getUserList", r -> {
            User u = me(r);
            return list(users.values().stream().filter(x -> x != u).map(this::userJson).collect(Collectors.toList()));
        });
        on("findReleaseSingleCircleByUid", r -> {
            User u = need(r);
            List<Post> mine = posts.values().stream().filter(p -> p.userid.equals(u.id)).sorted(newest()).collect(Collectors.toList());
            return ok(m("browsedata", mine.stream().mapToInt(p -> p.views).sum(), "dynamicdata", mine.size(),
                    "peradage", u.motto.isEmpty() ? null : u.motto,
                    "dataList", mine.stream().limit(1).map(p -> postJson(p, u)).collect(Collectors.toList())), "成功");
        });
        on("findListByUid", r -> {
            User u = need(r);
            return list(postList(p -> p.userid.equals(u.id), u, newest()));
        });
        on("updateUserinfo", r -> {
            User u = need(r);
            if (r.p("usernick").isEmpty()) throw new Fail(FAILED, "请输入昵称");
            List<String> keys = fileKeys(r.p("file"));
            u.nick = r.p("usernick");
            if (keys.isEmpty()) return list(new ArrayList<>());
            u.avatar = keys.get(0);
            return list(List.of(m("fileurl", fileUrl(u.avatar))));
        });
        on("getCustumInfoData", r -> {
            User u = me(r);
            Set<Long> mine = u == null ? Set.of() : subscriptions.getOrDefault(u.id, Set.of());
            List<Map<String, Object>> l = new ArrayList<>();
            for (JsonElement e : social.getAsJsonArray("services")) {
                JsonObject j = e.getAsJsonObject();
                long id = j.get("thisid").getAsLong();
                l.add(m("thisid", id, "name", j.get("name").getAsString(), "sendtime", str(j, "sendtime"), "ifcustom", mine.contains(id),
                        "iffree", j.get("iffree").getAsInt(), "level", j.get("level").getAsInt(), "payfree", j.get("payfree").getAsInt(),
                        "rday", j.get("rday").getAsInt(), "tsdays", str(j, "tsdays")));
            }
            return list(l);
        });
        on("updateCustomProduct", r -> {
            User u = need(r);
            long id = (long) d(r, "thisid");
            boolean known = false;
            for (JsonElement e : social.getAsJsonArray("services")) known |= e.getAsJsonObject().get("thisid").getAsLong() == id;
            if (!known) throw new Fail(FAILED, "服务不存在");
            Set<Long> mine = subscriptions.computeIfAbsent(u.id, k -> new LinkedHashSet<>());
            switch (r.p("method")) {
                case "insertcustom": mine.add(id); break;
                case "deletecustom": mine.remove(id); break;
                default: throw new Fail(FAILED, "不支持的操作：" + r.p("method"));
            }
            return list(new ArrayList<>());
        });
    }

    private static String str(JsonObject j, String k) {
        return j.has(k) && !j.get(k).isJsonNull() ? j.get(k).getAsString() : null;
    }

    private Weather.Station near(Req r) {
        return weather.nearest(d(r, "Latitude"), d(r, "Longitude"));
    }

    private static List<List<double[]>> route(Req r) {
        try {
            List<List<double[]>> lines = Weather.lines(r.p("coordinate"));
            if (lines.isEmpty()) throw new Fail(FAILED, "路线坐标为空");
            return lines;
        } catch (RuntimeException e) {
            if (e instanceof Fail) throw e;
            throw new Fail(FAILED, "路线坐标有误");
        }
    }

    private Object publish(Req r, int datatype) {
        User u = need(r);
        if (r.p("content").isEmpty()) throw new Fail(FAILED, "请输入内容");
        double lat, lon;
        try {
            lat = Double.parseDouble(r.p("lat"));
            lon = Double.parseDouble(r.p("lon"));
        } catch (NumberFormatException e) {
            throw new Fail(FAILED, "未获取到位置");
        }
        int type = i(r, "releaseType", -1);
        if (type < 0) throw new Fail(FAILED, "请选择发布类型");
        Post p = new Post();
        p.keys = fileKeys(r.p("file"));
        p.id = nextPost++;
        p.userid = u.id;
        p.content = r.p("content");
        p.time = now();
        p.lat = lat;
        p.lon = lon;
        p.place = r.p("places");
        p.type = type;
        p.weather = i(r, "weather", 0);
        p.warnid = i(r, "warnid", 0);
        p.foreastingid = i(r, "foreastingid", 0);
        p.distasterid = i(r, "distasterid", 0);
        p.ifrelieve = i(r, "ifrelieve", 0);
        try {
            p.level = r.p("Level").isEmpty() ? 0 : Float.parseFloat(r.p("Level"));
        } catch (NumberFormatException e) {
            throw new Fail(FAILED, "等级参数有误");
        }
        p.datatype = datatype;
        posts.put(p.id, p);
        return list(new ArrayList<>());
    }

    private String page(String path) {
        String[] seg = path.split("/");
        if (seg.length < 3 || !seg[2].matches("\\d+")) return null;
        long id = Long.parseLong(seg[2]);
        if (seg[1].equals("quake")) {
            for (Map<String, Object> q : weather.quakes(0, now(), url)) {
                if (((Long) q.get("id")) == id) {
                    return "<html><body><h3>" + q.get("place") + " M" + q.get("rank") + "</h3><p>" + Weather.fmt((Long) q.get("earthquakeTime"),
                            "yyyy-MM-dd HH:mm") + "，震源深度" + q.get("deepth") + "公里</p></body></html>";
                }
            }
            return null;
        }
        synchronized (this) {
            Post p = posts.get(id);
            if (p == null) return null;
            StringBuilder b = new StringBuilder("<html><body><h3>").append(users.get(p.userid).nick).append("</h3><p>")
                    .append(p.content).append("</p><p>").append(p.place).append(" ").append(Weather.fmt(p.time, "yyyy-MM-dd HH:mm")).append("</p>");
            for (String k : p.keys) b.append("<img src=\"").append(fileUrl(k)).append("\"/>");
            return b.append("</body></html>").toString();
        }
    }

    // ---- the upload stand-in ----

    private static String b64url(byte[] b) {
        return Base64.getUrlEncoder().encodeToString(b);
    }

    private byte[] hmac(String s) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(secret, "HmacSHA1"));
            return mac.doFinal(s.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** accessKey:sign:policy, the form the Qiniu SDK parses (policy: url-safe Base64 of {"scope","deadline"}), signed here. */
    private String uploadToken(String bucket) {
        String policy = b64url(GSON.toJson(m("scope", bucket, "deadline", now() / 1000 + 3600)).getBytes(StandardCharsets.UTF_8));
        // The access-key part is a fixed name and the signature uses a random secret made per
        // server start, unlike Qiniu, where the token is signed with an account's secret key tied
        // to a real access key; tokens from elsewhere therefore never validate here.
        return "moodsmap-stand-in:" + b64url(hmac(policy)) + ":" + policy;
    }

    /** The bucket a valid token grants, or null. */
    private String bucketOf(String token) {
        // Only this server's own HMAC of the policy and the deadline are checked; the access-key
        // part is ignored, whereas Qiniu looks the access key up and verifies against that
        // account's secret.
        String[] p = token.split(":");
        if (p.length != 3 || !MessageDigest.isEqual(b64url(hmac(p[2])).getBytes(StandardCharsets.UTF_8), p[1].getBytes(StandardCharsets.UTF_8))) return null;
        JsonObject policy = GSON.fromJson(new String(Base64.getUrlDecoder().decode(p[2]), StandardCharsets.UTF_8), JsonObject.class);
        if (policy.get("deadline").getAsLong() < now() / 1000) return null;
        // The scope's key part after the colon is dropped, so a token scoped to "bucket:key" is
        // not held to that key here, unlike Qiniu, which allows only that key to be written with
        // such a token.
        return policy.get("scope").getAsString().split(":")[0];
    }

    private static long crc32(byte[] b) {
        CRC32 c = new CRC32();
        c.update(b);
        return c.getValue();
    }

    private Map<String, Object> storeFile(String bucket, String key, byte[] data) {
        files.put(key, data);
        String hash;
        try {
            // The hash is plain SHA-1 in url-safe Base64, unlike Qiniu's etag hash, which prefixes
            // the digest with a marker byte (and hashes blocks for large files), so the two values
            // differ for the same bytes.
            hash = b64url(MessageDigest.getInstance("SHA-1").digest(data));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        // This reply always carries key, hash, bucket and fsize, plus w and h for images Png can
        // size, unlike Qiniu, whose default return body without a custom returnBody holds only
        // hash and key.
        Map<String, Object> reply = m("key", key, "hash", hash, "bucket", bucket, "fsize", data.length);
        int[] size = Png.size(data);
        if (size != null) {
            reply.put("w", size[0]);
            reply.put("h", size[1]);
        }
        return reply;
    }

    private void upload(HttpExchange ex, Req r) throws IOException {
        int code = 200;
        Object reply;
        synchronized (this) {
            String[] seg = r.path.substring(1).split("/");
            String token = r.path.equals("/") ? r.p("token") : r.auth.replaceFirst("^UpToken ", "");
            String bucket = bucketOf(token);
            if (bucket == null) {
                code = 401;
                reply = m("error", "bad token");
            } else if (r.path.equals("/")) {
                byte[] data = r.files.get("file");
                if (data == null) {
                    code = 400;
                    reply = m("error", "file is missing");
                } else if (!r.p("crc32").isEmpty() && Long.parseLong(r.p("crc32")) != crc32(data)) {
                    code = 406;
                    reply = m("error", "crc32 not match");
                } else {
                    // Without a key the file is named by an HMAC of its CRC32, unlike Qiniu, which
                    // uses the file's hash as the key when neither key nor saveKey is given.
                    reply = storeFile(bucket, r.p("key").isEmpty() ? b64url(hmac(String.valueOf(crc32(data)))) : r.p("key"), data);
                }
            } else if (seg[0].equals("mkfile")) {
                ByteArrayOutputStream all = new ByteArrayOutputStream();
                for (String ctx : new String(r.body, StandardCharsets.UTF_8).split(",")) {
                    ByteArrayOutputStream b = blocks.remove(ctx.trim());
                    // Contexts that are unknown or already used are skipped silently, unlike
                    // Qiniu, which rejects mkfile with a bad ctx; here only the size check below
                    // catches a missing block.
                    if (b != null) b.writeTo(all);
                }
                String key = null;
                for (int k = 2; k + 1 < seg.length; k += 2) {
                    if (seg[k].equals("key")) key = new String(Base64.getUrlDecoder().decode(seg[k + 1]), StandardCharsets.UTF_8);
                }
                if (all.size() != Long.parseLong(seg[1])) {
                    code = 400;
                    reply = m("error", "file size mismatch");
                } else {
                    byte[] data = all.toByteArray();
                    // As in form upload, a missing key falls back to the HMAC of the CRC32 rather
                    // than Qiniu's file hash.
                    reply = storeFile(bucket, key != null ? key : b64url(hmac(String.valueOf(crc32(data)))), data);
                }
            } else {
                ByteArrayOutputStream b;
                String ctx;
                // The block size in the mkblk path is never read, so a body shorter or longer than
                // the declared block is accepted, unlike Qiniu, which checks the first chunk
                // against that size.
                if (seg[0].equals("mkblk")) {
                    ctx = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
                    b = new ByteArrayOutputStream();
                    blocks.put(ctx, b);
                } else {
                    ctx = seg.length > 2 ? seg[1] : "";
                    b = blocks.get(ctx);
                    if (b == null || b.size() != Long.parseLong(seg[2])) b = null;
                }
                if (b == null) {
                    code = 701;
                    reply = m("error", "unknown block or offset");
                } else {
                    b.write(r.body);
                    // The checksum field is always empty here, unlike Qiniu, whose bput and mkblk
                    // replies carry a SHA-1 based checksum of the chunk; expired_at is set one day
                    // ahead.
                    reply = m("ctx", ctx, "checksum", "", "crc32", crc32(r.body), "offset", b.size(),
                            "host", url.substring(0, url.length() - 1), "expired_at", now() / 1000 + 86400);
                }
            }
        }
        ex.getResponseHeaders().set("X-Reqid", Long.toHexString(random.nextLong()));
        sendJson(ex, code, reply);
    }
}
