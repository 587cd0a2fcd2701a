/*
 * The replacement of the app's backend for running and testing here: a small HTTP server
 * (NanoHTTPD + Gson) that answers the app's API calls with HttpResult JSON
 * {"code":200|400,"msg":...,"data":...}. Users, follows, sign-ins, comments and uploaded
 * avatars live in memory; the edition, columns and videos come from data.json beside this
 * class, and the files it serves from files/ beside it. A platform account of the sign-in
 * stand-in (uid "standin-" and the platform) becomes a user, without password, when first named.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import fi.iki.elonen.NanoHTTPD;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class StubServer extends NanoHTTPD {

    private static final String JSON = "application/json; charset=utf-8";
    private static final int PAGE_SIZE = 6;
    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private static boolean started;

    /** Thrown by handlers to answer a failure with the given message. */
    private static class Fail extends RuntimeException {
        Fail(String msg) { super(msg); }
    }

    private static class User {
        String id, name, password, nickname = "", head = "", city = "", province = "", sex = "0";
        int integral;
        LocalDate signed;
        final Set<String> follows = new LinkedHashSet<>();
        final List<String[]> browsed = new ArrayList<>();
    }

    // ---- state (guarded by "this") ----
    private final JsonObject edition;
    private final List<Map<String, String>> columns = new ArrayList<>();
    private final Map<String, Map<String, String>> videos = new LinkedHashMap<>();
    private final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, Map<String, String>> comments = new LinkedHashMap<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    private int uploadSeq;

    public StubServer(int port) throws IOException {
        super("127.0.0.1", port);
        JsonObject data;
        try (InputStream in = open("data.json")) {
            if (in == null) throw new IOException("backend/data.json not found");
            data = GSON.fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), JsonObject.class);
        }
        edition = data.getAsJsonObject("edition");
        for (JsonElement e : data.getAsJsonArray("columns")) columns.add(toMap(e.getAsJsonObject()));
        for (JsonElement e : data.getAsJsonArray("videos")) {
            Map<String, String> v = toMap(e.getAsJsonObject());
            videos.put(v.get("id"), v);
        }
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 18080;
        new StubServer(port).start(SOCKET_READ_TIMEOUT, false);
        System.out.println("StubServer listening on http://127.0.0.1:" + port + "/");
    }

    /** Starts the server in the background once per class loader; quiet if the port is taken. */
    public static synchronized void startOnce(int port) {
        if (started) return;
        try {
            new StubServer(port).start(SOCKET_READ_TIMEOUT, true);
        } catch (java.net.BindException e) {
            // another copy already serves this port
        } catch (IOException e) {
            throw new IllegalStateException("backend stub could not start", e);
        }
        started = true;
    }

    // ---------------------------------------------------------------- HTTP

    @Override
    public Response serve(IHTTPSession session) {
        String uri = session.getUri();
        String host = session.getHeaders().get("host");
        if (host == null || host.isEmpty()) host = "127.0.0.1:" + getListeningPort();
        String base = "http://" + host + "/";
        try {
            if (uri.startsWith("/files/")) return file(uri.substring(7));
            if (uri.startsWith("/uploads/")) {
                byte[] b;
                synchronized (this) { b = uploads.get(uri.substring(9)); }
                return b == null ? notFound() : bytes("image/jpeg", b);
            }
            if (!uri.equals("/index.php") && !uri.equals("/zdtp3/index.php")) return notFound();
            Map<String, String> files = new HashMap<>();
            if (session.getMethod() == Method.POST || session.getMethod() == Method.PUT) session.parseBody(files);
            Map<String, String> p = new HashMap<>();
            for (Map.Entry<String, List<String>> e : session.getParameters().entrySet()) {
                if (!e.getValue().isEmpty()) p.put(e.getKey(), e.getValue().get(0));
            }
            String s = p.getOrDefault("s", "").replaceFirst("^/+", "");
            if (s.endsWith(".html")) s = s.substring(0, s.length() - 5);
            if (!s.startsWith("Mobile/")) throw new Fail("接口不存在");
            Object[] r;
            synchronized (this) { r = handle(s.substring(7), p, files, base); }
            return result(200, (String) r[0], r[1]);
        } catch (Fail f) {
            return result(400, f.getMessage(), null);
        } catch (Exception e) {
            return result(400, "服务器错误: " + e, null);
        }
    }

    /** Returns {msg, data}; throws Fail for a failure. Called with the state locked. */
    private Object[] handle(String route, Map<String, String> p, Map<String, String> files, String base)
            throws IOException {
        switch (route) {
            case "Index/edition": {
                JsonObject e = edition.deepCopy();
                e.addProperty("download_url", base + e.get("download_url").getAsString());
                return ok("获取成功", e);
            }
            case "User/add_user": {
                String name = req(p, "tel_user_name"), pw = req(p, "password"), pw2 = req(p, "repassword");
                if (!pw.equals(pw2)) throw new Fail("两次密码不一致");
                for (User u : users.values()) if (u.name.equals(name)) throw new Fail("用户已存在");
                User u = new User();
                u.id = String.valueOf(users.size() + 1);
                u.name = name;
                u.password = pw;
                users.put(u.id, u);
                return ok("注册成功", u.id);
            }
            case "User/user_login": {
                String name = req(p, "user_name"), pw = req(p, "pwd");
                for (User u : users.values()) if (u.name.equals(name) && pw.equals(u.password)) return ok("登录成功", u.id);
                throw new Fail("用户名或密码错误");
            }
            case "User/browse": {
                String id = req(p, "id"), title = req(p, "title");
                User u = known(id);
                if (u != null) u.browsed.add(new String[]{title, now()});
                return ok("记录成功", null);
            }
            case "User/user_detail":
                return ok("获取成功", profile(user(req(p, "u_id")), base));
            case "User/edit_headimgurl": {
                User u = user(req(p, "u_id"));
                String tmp = files.get("file");
                if (tmp == null) throw new Fail("缺少参数");
                String name = u.id + "-" + (++uploadSeq) + ".jpg";
                uploads.put(name, Files.readAllBytes(Paths.get(tmp)));
                u.head = "uploads/" + name;
                return ok("上传成功", base + u.head);
            }
            case "User/edit_user": {
                User u = user(req(p, "u_id"));
                String nick = req(p, "user[nickname]"), sex = req(p, "user[sex]");
                if (!sex.matches("[012]")) throw new Fail("参数错误");
                u.nickname = nick;
                u.sex = sex;
                return ok("更新成功", profile(u, base));
            }
            case "User/judge_integral": {
                User u = user(req(p, "u_id"));
                if (!LocalDate.now().equals(u.signed)) throw new Fail("今日未签到");
                return ok("今日已签到", integral(u));
            }
            case "User/sign_integral": {
                User u = user(req(p, "u_id"));
                if (LocalDate.now().equals(u.signed)) throw new Fail("今日已签到");
                u.signed = LocalDate.now();
                u.integral += 5;
                return ok("签到成功", integral(u));
            }
            case "Column/column_list": {
                // Sent with a u_id, even an empty one, it answers that user's followed columns only.
                String uid = p.get("u_id");
                User u = uid == null ? null : known(uid.trim());
                JsonArray a = new JsonArray();
                for (Map<String, String> c : columns) {
                    if (uid != null && (u == null || !u.follows.contains(c.get("id")))) continue;
                    JsonObject o = GSON.toJsonTree(c).getAsJsonObject();
                    if (!c.get("img").isEmpty()) o.addProperty("img", base + c.get("img"));
                    a.add(o);
                }
                return ok("获取成功", a);
            }
            case "User/follow_column": {
                User u = user(req(p, "u_id"));
                String cid = req(p, "c_id");
                if (!columnExists(cid)) throw new Fail("栏目不存在");
                if (!u.follows.add(cid)) throw new Fail("已关注该栏目");
                return ok("关注成功", cid);
            }
            case "User/del_follow_column": {
                User u = user(req(p, "u_id"));
                String cid = req(p, "c_id");
                if (!u.follows.remove(cid)) throw new Fail("未关注该栏目");
                return ok("取消关注成功", cid);
            }
            case "Index/recommend_video":
                return ok("获取成功", page(p, null, base));
            case "Index/index":
                return ok("获取成功", page(p, req(p, "c_id"), base));
            case "Index/load_details": {
                Map<String, String> v = video(req(p, "id"));
                int id = Integer.parseInt(v.get("id"));
                JsonArray a = new JsonArray();
                for (Map<String, String> w : sortedVideos()) {
                    if (a.size() < PAGE_SIZE && w.get("object_id").equals(v.get("object_id"))
                            && Integer.parseInt(w.get("id")) > id) a.add(videoJson(w, base));
                }
                return ok("获取成功", a);
            }
            case "User/video_click": {
                String id = req(p, "id"), code = req(p, "code");
                if (!code.equals("click") && !code.equals("trample") && !code.equals("browser")) throw new Fail("参数错误");
                Map<String, String> v = video(id);
                v.put(code, String.valueOf(Integer.parseInt(v.get(code)) + 1));
                return ok("操作成功", null);
            }
            case "User/review": {
                String uid = req(p, "u_id"), pid = req(p, "p_id"), content = req(p, "content");
                User u = user(uid);
                video(pid);
                Map<String, String> c = new LinkedHashMap<>();
                c.put("id", String.valueOf(comments.size() + 1));
                c.put("tel", u.nickname.isEmpty() ? u.name : u.nickname);
                c.put("content", content);
                c.put("add_time", now());
                c.put("click", "0");
                c.put("p_id", pid);
                comments.put(c.get("id"), c);
                return ok("评论成功", c.get("id"));
            }
            case "Review/review": {
                String id = req(p, "id");
                JsonArray a = new JsonArray();
                List<Map<String, String>> all = new ArrayList<>(comments.values());
                for (int i = all.size() - 1; i >= 0; i--) {
                    Map<String, String> c = all.get(i);
                    if (!c.get("p_id").equals(id)) continue;
                    JsonObject o = GSON.toJsonTree(c).getAsJsonObject();
                    o.remove("p_id");
                    a.add(o);
                }
                return ok("获取成功", a);
            }
            case "User/review_click": {
                String rid = req(p, "r_id"), click = req(p, "click");
                Map<String, String> c = comments.get(rid);
                if (c == null) throw new Fail("评论不存在");
                if (click.equals("true")) c.put("click", String.valueOf(Integer.parseInt(c.get("click")) + 1));
                return ok("操作成功", c.get("click"));
            }
            default:
                throw new Fail("接口不存在");
        }
    }

    // ---------------------------------------------------------------- helpers

    private static Object[] ok(String msg, Object data) {
        return new Object[]{msg, data};
    }

    private static String req(Map<String, String> p, String key) {
        String v = p.get(key);
        if (v == null || v.trim().isEmpty()) throw new Fail("缺少参数");
        return v.trim();
    }

    private User user(String id) {
        User u = known(id);
        if (u == null) throw new Fail("用户不存在");
        return u;
    }

    /** The user of this id, made on first use for a platform account of the sign-in stand-in; else null. */
    private User known(String id) {
        User u = users.get(id);
        if (u == null && id.matches("standin-(qq|weixin|sina)")) {
            u = new User();
            u.id = id;
            u.name = id;
            users.put(id, u);
        }
        return u;
    }

    private Map<String, String> video(String id) {
        Map<String, String> v = videos.get(id);
        if (v == null) throw new Fail("视频不存在");
        return v;
    }

    private boolean columnExists(String id) {
        for (Map<String, String> c : columns) if (c.get("id").equals(id)) return true;
        return false;
    }

    private List<Map<String, String>> sortedVideos() {
        List<Map<String, String>> l = new ArrayList<>(videos.values());
        l.sort((a, b) -> Integer.compare(Integer.parseInt(a.get("id")), Integer.parseInt(b.get("id"))));
        return l;
    }

    /** Page `page` (1-based) of all videos, or of column cid when it is not null. */
    private JsonArray page(Map<String, String> p, String cid, String base) {
        int page;
        try {
            page = Math.max(1, Integer.parseInt(req(p, "page")));
        } catch (NumberFormatException e) {
            throw new Fail("参数错误");
        }
        List<Map<String, String>> l = new ArrayList<>();
        for (Map<String, String> v : sortedVideos()) if (cid == null || v.get("object_id").equals(cid)) l.add(v);
        JsonArray a = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(l.size(), page * PAGE_SIZE); i++) a.add(videoJson(l.get(i), base));
        return a;
    }

    private static JsonObject videoJson(Map<String, String> v, String base) {
        JsonObject o = GSON.toJsonTree(v).getAsJsonObject();
        o.addProperty("video_url", base + v.get("video_url"));
        o.addProperty("photo_url", base + v.get("photo_url"));
        return o;
    }

    private static JsonObject profile(User u, String base) {
        JsonObject o = new JsonObject();
        o.addProperty("id", u.id);
        o.addProperty("tel_user_name", u.name);
        o.addProperty("nickname", u.nickname);
        o.addProperty("headimgurl", u.head.isEmpty() ? "" : base + u.head);
        o.addProperty("city", u.city);
        o.addProperty("province", u.province);
        o.addProperty("sex", u.sex);
        o.addProperty("integral", String.valueOf(u.integral));
        return o;
    }

    private static JsonObject integral(User u) {
        JsonObject o = new JsonObject();
        o.addProperty("integral", String.valueOf(u.integral));
        return o;
    }

    private static Map<String, String> toMap(JsonObject o) {
        Map<String, String> m = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> e : o.entrySet()) m.put(e.getKey(), e.getValue().getAsString());
        return m;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }

    private static Response result(int code, String msg, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        o.add("data", GSON.toJsonTree(data));
        return newFixedLengthResponse(Response.Status.OK, JSON, GSON.toJson(o));
    }

    /** A file beside this class: from the class path, else from stubs/server/backend/ under the working folder. */
    private static InputStream open(String path) throws IOException {
        InputStream in = StubServer.class.getResourceAsStream(path);
        if (in != null) return in;
        File f = new File("stubs/server/backend/" + path);
        return f.isFile() ? new FileInputStream(f) : null;
    }

    private static Response file(String name) throws IOException {
        if (!name.matches("[A-Za-z0-9._-]+") || name.startsWith(".")) return notFound();
        try (InputStream in = open("files/" + name)) {
            if (in == null) return notFound();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            String type = name.endsWith(".png") ? "image/png" : name.endsWith(".apk")
                    ? "application/vnd.android.package-archive" : name.endsWith(".mp4") ? "video/mp4" : "application/octet-stream";
            return bytes(type, out.toByteArray());
        }
    }

    private static Response bytes(String type, byte[] b) {
        return newFixedLengthResponse(Response.Status.OK, type, new ByteArrayInputStream(b), b.length);
    }

    private static Response notFound() {
        return newFixedLengthResponse(Response.Status.NOT_FOUND, "text/plain", "Not Found");
    }
}
