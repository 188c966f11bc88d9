// Stand-in for the app's server (/yg-api/): a small in-memory replacement used by tests and by the start command.
// It is no part of the app. State lives for one run and is seeded from stubs/seed/*.json.
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Modifier;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * The app's backend under /yg-api/, answering {code, message, data} from in-memory state.
 * Tests start it with {@link #start(int)}, point the app's api.base at {@link #base()}, and may
 * read the state through the getters. Only test code calls {@link #markPaid(String)}.
 */
public class ApiServer {
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final Gson OUT = new GsonBuilder().disableHtmlEscaping().create();
    /** The paths that answer {code:401} without a valid token header. */
    private static final Set<String> NEED_LOGIN = Set.of("POST wechatApp/userLogout", "POST wechatApp/deleteUser",
            "POST pay/getUserVipStatus", "POST pay/createOrder", "POST validate/team/addTeam", "POST validate/team/joinTeam",
            "POST validate/team/quitTeam", "GET validate/team/getMemberTeam", "GET validate/team/getInfo");
    /** Reads seed files including transient fields (memberIds), which OUT leaves out of answers. */
    private static final Gson SEED = new GsonBuilder().excludeFieldsWithModifiers(Modifier.STATIC).create();

    /** A user of the app. Answers carry the non-transient fields. */
    public static class User {
        public long userId;
        public long userNumber;
        public String nickName;
        public String avator;
        public String loginChannel;
        public transient String oaid;
        public transient String qqOpenId;
        public transient String wxOpenId;
        /** VIP end in epoch millis; 0 = never VIP. */
        public transient long vipEnd;
    }

    /** A team; the first of memberIds is the leader. status 2 = approved, 1 = under review. */
    public static class Team {
        public long id;
        public String teamName;
        public String teamSlogan;
        public String teamPhoto;
        public int teamGrade;
        public int status;
        public transient List<Long> memberIds = new ArrayList<>();
    }

    /** A VIP order; status NOTPAY until test code marks it paid (SUCCESS). */
    public static class Order {
        public String orderNo;
        public long userId;
        public long vipId;
        public String status;
    }

    private final HttpServer http;
    private final String base;
    private final JsonObject config;
    private final List<JsonObject> questions = new ArrayList<>();
    private final List<JsonObject> pictures = new ArrayList<>();
    private final List<JsonObject> videos = new ArrayList<>();
    private final List<User> users = new ArrayList<>();
    private final List<Team> teams = new ArrayList<>();
    private final List<Order> orders = new ArrayList<>();
    private final List<JsonObject> feedbacks = new ArrayList<>();
    private final List<JsonObject> activations = new ArrayList<>();
    private final Map<String, Long> tokens = new HashMap<>();
    private final Map<String, byte[]> uploads = new HashMap<>();

    private ApiServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        base = "http://127.0.0.1:" + http.getAddress().getPort();
        config = seed("config.json");
        addAll(questions, seed("questions.json").getAsJsonArray("questions"));
        addAll(pictures, seed("pictures.json").getAsJsonArray("pictures"));
        addAll(videos, seed("videos.json").getAsJsonArray("videos"));
        JsonObject t = seed("teams.json");
        users.addAll(SEED.fromJson(t.get("users"), new TypeToken<List<User>>() { }.getType()));
        teams.addAll(SEED.fromJson(t.get("teams"), new TypeToken<List<Team>>() { }.getType()));
        http.createContext("/yg-api/", this::handle);
        http.createContext("/", this::picture);
    }

    /** Starts the server on 127.0.0.1; port 0 picks a free port. */
    public static ApiServer start(int port) {
        try {
            ApiServer s = new ApiServer(port);
            s.http.start();
            return s;
        } catch (IOException e) {
            throw new IllegalStateException("stand-in server could not start", e);
        }
    }

    public static void main(String[] args) throws Exception {
        ApiServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8099);
        System.out.println("Stand-in server at " + s.base() + "/yg-api/");
    }

    /** "http://127.0.0.1:&lt;port&gt;", the value for the app's api.base. */
    public String base() {
        return base;
    }

    public void stop() {
        http.stop(0);
    }

    // ---- for test code only ----

    /** Marks an unpaid order paid and extends its user's VIP by the plan's days. */
    public synchronized boolean markPaid(String orderNo) {
        for (Order o : orders) {
            if (o.orderNo.equals(orderNo) && "NOTPAY".equals(o.status)) {
                User u = user(o.userId);
                JsonObject plan = plan(o.vipId);
                if (u == null || plan == null) return false;
                o.status = "SUCCESS";
                u.vipEnd = Math.max(u.vipEnd, System.currentTimeMillis()) + plan.get("days").getAsLong() * 86_400_000L;
                return true;
            }
        }
        return false;
    }

    /** Marks the user's newest order paid. */
    public synchronized boolean payLatestOrder(long userId) {
        for (int i = orders.size() - 1; i >= 0; i--) {
            if (orders.get(i).userId == userId) return markPaid(orders.get(i).orderNo);
        }
        return false;
    }

    public List<User> users() { return users; }
    public List<Team> teams() { return teams; }
    public List<Order> orders() { return orders; }
    public List<JsonObject> feedbacks() { return feedbacks; }
    public List<JsonObject> activations() { return activations; }
    /** The live config (ads, promote, commonList, release, vipPlans): tests may switch entries. */
    public JsonObject config() { return config; }

    // ---- HTTP ----

    private synchronized void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().substring("/yg-api/".length());
            byte[] body = ex.getRequestBody().readAllBytes();
            if (path.startsWith("static/")) {
                serveStatic(ex, path.substring("static/".length()));
                return;
            }
            Map<String, String> q = query(ex.getRequestURI().getRawQuery());
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            boolean multipart = type != null && type.startsWith("multipart/");
            JsonObject in = multipart ? new JsonObject() : json(body);
            String token = String.valueOf(ex.getRequestHeaders().getFirst("token"));
            User me = tokens.containsKey(token) ? user(tokens.get(token)) : null;
            JsonObject answer = route(ex.getRequestMethod() + " " + path, q, in, me, token, multipart ? parts(body, type) : null);
            send(ex, answer == null ? 404 : 200, "application/json;charset=utf-8",
                    OUT.toJson(answer == null ? fail(404, "接口不存在: " + path) : answer).getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            send(ex, 200, "application/json;charset=utf-8", OUT.toJson(fail(500, "服务器错误: " + e)).getBytes(StandardCharsets.UTF_8));
        }
    }

    private JsonObject route(String key, Map<String, String> q, JsonObject in, User me, String token,
                             Map<String, byte[][]> parts) throws Exception {
        switch (key) {
            case "GET advertising/configuration/list":
                return ok("成功", config.get("promote"));
            case "GET app/common/list":
                return ok("成功", config.get("commonList"));
            case "GET app/common/getAdvertOaid":
                return ok("成功", config.get("ads"));
            case "POST advertisementController/user/active":
                return activate(in);
            case "GET app/package/getPromote": {
                JsonObject release = config.getAsJsonObject("release");
                boolean newer = release.get("version").getAsInt() > intOf(q.get("appVersion"), 0);
                return newer ? ok("有新版本", release) : ok("已是最新版本", null);
            }
            case "POST wechatApp/visitorLogin":
                return visitorLogin(in);
            case "POST wechatApp/saveQqInfo":
                return qqLogin(in);
            case "POST wechatApp/wxLogin":
                return wxLogin(in, q);
            case "POST common/file/uploadPhoto":
                return upload(parts);
            case "GET app/driving/getQuestions":
                return questions(q);
            case "GET app/driving/getPictureList": {
                List<JsonObject> list = new ArrayList<>();
                for (JsonObject p : pictures) {
                    if (q.get("subject") == null || p.get("subject").getAsString().equals(q.get("subject"))) list.add(p);
                }
                return ok("成功", page(list, q));
            }
            case "GET driving/views/list": {
                JsonArray list = new JsonArray();
                for (JsonObject v : videos) {
                    if ((q.get("type") == null || v.get("type").getAsString().equals(q.get("type")))
                            && (q.get("subject") == null || v.get("subject").getAsString().equals(q.get("subject")))) list.add(v);
                }
                return ok("成功", list);
            }
            case "GET base/team/list/package": {
                JsonArray rows = new JsonArray();
                for (Team t : teams) {
                    if (q.get("status") == null || String.valueOf(t.status).equals(q.get("status"))) rows.add(teamJson(t, false));
                }
                JsonObject r = ok("成功", null);
                r.add("rows", rows);
                r.addProperty("total", rows.size());
                return r;
            }
            case "GET base/team/teamList": {
                List<Team> sorted = new ArrayList<>(teams);
                sorted.sort((a, b) -> Integer.compare(b.teamGrade, a.teamGrade));
                JsonArray list = new JsonArray();
                for (Team t : sorted) {
                    JsonObject o = teamJson(t, false);
                    o.addProperty("num", list.size() + 1);
                    list.add(o);
                }
                return ok("成功", list);
            }
            case "GET pay/vipList":
                return ok("成功", config.get("vipPlans"));
            case "POST app/feedback/add":
                return feedback(in, me);
            default:
                break;
        }
        if (me == null) {
            return NEED_LOGIN.contains(key) ? fail(401, "请先登录") : null;
        }
        switch (key) {
            case "POST wechatApp/userLogout":
                tokens.remove(token);
                return ok("退出成功", null);
            case "POST wechatApp/deleteUser":
                tokens.values().removeIf(id -> id == me.userId);
                leaveTeams(me.userId);
                users.remove(me);
                return ok("注销成功", null);
            case "POST pay/getUserVipStatus": {
                if (me.vipEnd <= System.currentTimeMillis()) return ok("未开通会员", null);
                JsonObject d = new JsonObject();
                d.addProperty("userId", me.userId);
                d.addProperty("endTime", format(me.vipEnd));
                return ok("成功", d);
            }
            case "POST pay/createOrder":
                return createOrder(in, me);
            case "POST validate/team/addTeam":
                return addTeam(in, me);
            case "POST validate/team/joinTeam": {
                Team t = team(in.has("teamId") ? in.get("teamId").getAsLong() : 0);
                if (t == null) return fail(500, "战队不存在");
                if (t.memberIds.contains(me.userId)) return ok("您已在该战队中", null);
                leaveTeams(me.userId);
                t.memberIds.add(me.userId);
                return ok("加入成功", null);
            }
            case "POST validate/team/quitTeam":
                return leaveTeams(me.userId) ? ok("退出成功", null) : fail(500, "您还没有加入战队");
            case "GET validate/team/getMemberTeam": {
                for (Team t : teams) {
                    if (t.memberIds.contains(me.userId)) {
                        JsonObject o = teamJson(t, true);
                        o.addProperty("status", 1);
                        return ok("成功", o);
                    }
                }
                JsonObject none = new JsonObject();
                none.addProperty("status", 0);
                return ok("未加入战队", none);
            }
            case "GET validate/team/getInfo": {
                Team t = team(intOf(q.get("id"), 0));
                return t == null ? fail(500, "战队不存在") : ok("成功", teamJson(t, true));
            }
            default:
                return null;
        }
    }

    // ---- endpoints ----

    private JsonObject activate(JsonObject in) {
        String oaid = str(in, "oaid");
        for (JsonObject a : activations) {
            if (String.valueOf(oaid).equals(String.valueOf(str(a, "oaid")))) return ok("已激活", null);
        }
        JsonObject a = in.deepCopy();
        a.addProperty("createTime", now());
        activations.add(a);
        return ok("激活成功", null);
    }

    private JsonObject visitorLogin(JsonObject in) {
        String oaid = str(in, "oaid");
        User u = null;
        for (User x : users) {
            if (oaid != null && !oaid.isEmpty() && "YK".equals(x.loginChannel) && oaid.equals(x.oaid)) u = x;
        }
        if (u == null) {
            u = newUser("YK");
            u.oaid = oaid;
            u.nickName = "游客" + u.userNumber;
            u.avator = "1";
        }
        return login(u);
    }

    private JsonObject qqLogin(JsonObject in) {
        String openId = str(in, "openId");
        if (openId == null || openId.isEmpty()) return fail(500, "openId不能为空");
        User u = bindable(in);
        if (u == null) {
            for (User x : users) if (openId.equals(x.qqOpenId)) u = x;
        }
        if (u == null) u = newUser("QQ");
        u.qqOpenId = openId;
        u.loginChannel = "QQ";
        if (str(in, "nickName") != null) u.nickName = str(in, "nickName");
        if (str(in, "avator") != null) u.avator = str(in, "avator");
        if (u.nickName == null) u.nickName = "QQ用户" + u.userNumber;
        if (u.avator == null) u.avator = "1";
        return login(u);
    }

    /** WeChat login: the auth code stands for the WeChat account (openId "wx_" + code). */
    private JsonObject wxLogin(JsonObject in, Map<String, String> q) {
        String code = str(in, "code") != null ? str(in, "code") : q.get("code");
        if (code == null || code.isEmpty()) return fail(500, "code不能为空");
        // The same code always maps to the same openId, so logging in again with one code finds
        // the same user. WeChat itself issues single-use codes that a backend must exchange for
        // the openId.
        String openId = "wx_" + code;
        User u = bindable(in);
        if (u == null) {
            for (User x : users) if (openId.equals(x.wxOpenId)) u = x;
        }
        if (u == null) {
            u = newUser("WX");
            u.avator = "1";
        }
        if (u.wxOpenId == null || "YK".equals(u.loginChannel)) u.nickName = "微信用户" + u.userNumber;
        u.wxOpenId = openId;
        u.loginChannel = "WX";
        return login(u);
    }

    /** The tourist named by the body's userId, whose record a QQ or WeChat login binds. */
    private User bindable(JsonObject in) {
        if (!in.has("userId") || in.get("userId").isJsonNull()) return null;
        User u = user(in.get("userId").getAsLong());
        return u != null && "YK".equals(u.loginChannel) ? u : null;
    }

    private JsonObject login(User u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, u.userId);
        JsonObject d = new JsonObject();
        d.addProperty("accessToken", token);
        d.add("user", OUT.toJsonTree(u));
        return ok("登录成功", d);
    }

    private User newUser(String channel) {
        User u = new User();
        for (User x : users) {
            u.userId = Math.max(u.userId, x.userId);
            u.userNumber = Math.max(u.userNumber, x.userNumber);
        }
        u.userId++;
        u.userNumber = Math.max(u.userNumber, 10000000) + 1;
        u.loginChannel = channel;
        users.add(u);
        return u;
    }

    private JsonObject upload(Map<String, byte[][]> parts) {
        byte[][] file = parts == null ? null : parts.get("file");
        if (file == null || file[1].length == 0) return fail(500, "请选择要上传的文件");
        String dir = parts.containsKey("dir") ? new String(parts.get("dir")[1], StandardCharsets.UTF_8) : "file";
        String name = file[0] == null ? "" : new String(file[0], StandardCharsets.UTF_8);
        String ext = name.contains(".") ? name.substring(name.lastIndexOf('.') + 1).replaceAll("[^A-Za-z0-9]", "") : "";
        String key = "upload/" + dir.replaceAll("[^A-Za-z0-9_-]", "") + "/" + UUID.randomUUID().toString().replace("-", "")
                + (ext.isEmpty() ? "" : "." + ext.toLowerCase());
        uploads.put(key, file[1]);
        String url = base + "/yg-api/static/" + key;
        return ok(url, new JsonPrimitive(url));
    }

    private JsonObject questions(Map<String, String> q) {
        String type = q.get("type");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject item : questions) {
            String categories = item.getAsJsonArray("categories").toString();
            if (type == null || !categories.contains("\"" + type + "\"")) continue;
            JsonObject o = item.deepCopy();
            o.remove("categories");
            o.addProperty("subject", categories.contains("\"type_5\"") ? 4 : 1);
            o.addProperty("type", o.get("item3").getAsString().isEmpty() ? "判断" : "单选");
            list.add(o);
        }
        return ok("成功", page(list, q));
    }

    private JsonObject addTeam(JsonObject in, User me) {
        String name = str(in, "teamName");
        String slogan = str(in, "teamSlogan");
        if (name == null || name.trim().isEmpty()) return fail(500, "请输入战队名称");
        if (slogan == null || slogan.trim().isEmpty()) return fail(500, "请输入战队口号");
        Team t = new Team();
        for (Team x : teams) t.id = Math.max(t.id, x.id);
        t.id++;
        t.teamName = name.trim();
        t.teamSlogan = slogan.trim();
        t.teamPhoto = str(in, "teamPhoto");
        t.status = 2;
        leaveTeams(me.userId);
        t.memberIds.add(me.userId);
        teams.add(t);
        return ok("创建成功", teamJson(t, true));
    }

    private boolean leaveTeams(long userId) {
        boolean left = false;
        for (Team t : teams) left |= t.memberIds.remove(Long.valueOf(userId));
        return left;
    }

    private JsonObject teamJson(Team t, boolean members) {
        JsonObject o = OUT.toJsonTree(t).getAsJsonObject();
        o.addProperty("memberCount", t.memberIds.size());
        if (members) {
            JsonArray list = new JsonArray();
            for (Long id : t.memberIds) {
                User u = user(id);
                if (u == null) continue;
                JsonObject m = new JsonObject();
                m.addProperty("userId", u.userId);
                m.addProperty("nickName", u.nickName);
                m.addProperty("avator", u.avator);
                list.add(m);
            }
            o.add("baseTeamMemberList", list);
        }
        return o;
    }

    private JsonObject createOrder(JsonObject in, User me) throws Exception {
        JsonObject plan = plan(in.has("vipId") ? in.get("vipId").getAsLong() : 0);
        if (plan == null) return fail(500, "会员套餐不存在");
        Order o = new Order();
        o.orderNo = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + String.format("%04d", orders.size() + 1);
        o.userId = me.userId;
        o.vipId = plan.get("id").getAsLong();
        o.status = "NOTPAY";
        orders.add(o);
        JsonObject pay = config.getAsJsonObject("wxPay");
        Map<String, String> p = new LinkedHashMap<>();
        p.put("appid", pay.get("appid").getAsString());
        p.put("noncestr", UUID.randomUUID().toString().replace("-", ""));
        p.put("package", "Sign=WXPay");
        p.put("partnerid", pay.get("partnerid").getAsString());
        // The prepayid is made up locally, so WeChat Pay would not accept it. A real backend gets
        // this id from WeChat Pay's order API. Here an order turns paid only when test code calls
        // markPaid or payLatestOrder.
        p.put("prepayid", "wx" + o.orderNo + Long.toHexString(System.nanoTime()));
        p.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        StringBuilder s = new StringBuilder();
        for (Map.Entry<String, String> e : p.entrySet()) s.append(e.getKey()).append('=').append(e.getValue()).append('&');
        s.append("key=").append(pay.get("key").getAsString());
        StringBuilder sign = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(s.toString().getBytes(StandardCharsets.UTF_8))) {
            sign.append(String.format("%02X", b));
        }
        JsonObject d = OUT.toJsonTree(p).getAsJsonObject();
        d.addProperty("sign", sign.toString());
        d.addProperty("orderNo", o.orderNo);
        return ok("下单成功", d);
    }

    private JsonObject feedback(JsonObject in, User me) {
        String content = str(in, "content");
        if (content == null || content.trim().isEmpty()) return fail(500, "请输入反馈内容");
        JsonObject f = new JsonObject();
        f.addProperty("id", feedbacks.size() + 1);
        f.addProperty("userId", me == null ? null : me.userId);
        f.addProperty("title", str(in, "title"));
        f.addProperty("content", content);
        f.addProperty("contact", str(in, "contact"));
        f.addProperty("createTime", now());
        feedbacks.add(f);
        return ok("提交成功，感谢您的反馈", null);
    }

    // ---- static files: uploads, generated solid PNGs, and small placeholder files ----

    private void serveStatic(HttpExchange ex, String name) throws IOException {
        if (uploads.containsKey(name)) {
            send(ex, 200, name.endsWith(".png") ? "image/png" : "image/jpeg", uploads.get(name));
        } else if (name.endsWith(".png") && !name.contains("/")) {
            JsonObject colors = config.getAsJsonObject("colors");
            String prefix = name.contains("_") ? name.substring(0, name.indexOf('_')) : "";
            int rgb = Integer.parseInt(colors.has(prefix) ? colors.get(prefix).getAsString() : "9E9E9E", 16);
            send(ex, 200, "image/png", png(rgb, 96, 96));
        } else if (name.endsWith(".html")) {
            send(ex, 200, "text/html;charset=utf-8", ("<html><body><h3>" + name + "</h3></body></html>").getBytes(StandardCharsets.UTF_8));
        } else if (name.endsWith(".mp4") || name.endsWith(".apk")) {
            send(ex, 200, "application/octet-stream", ("stand-in file " + name).getBytes(StandardCharsets.UTF_8));
        } else {
            picture(ex);
        }
    }

    /** Any other .png/.jpg path (pictures the app names by a full address) gets a plain grey placeholder. */
    private void picture(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        if (path.endsWith(".png") || path.endsWith(".jpg")) {
            send(ex, 200, "image/png", png(0x9E9E9E, 96, 96));
        } else {
            send(ex, 404, "text/plain", new byte[0]);
        }
    }

    private static byte[] png(int rgb, int w, int h) throws IOException {
        byte[] raw = new byte[h * (1 + 3 * w)];
        for (int y = 0, i = 0; y < h; y++) {
            raw[i++] = 0;
            for (int x = 0; x < w; x++) {
                raw[i++] = (byte) (rgb >> 16);
                raw[i++] = (byte) (rgb >> 8);
                raw[i++] = (byte) rgb;
            }
        }
        Deflater d = new Deflater();
        d.setInput(raw);
        d.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        while (!d.finished()) z.write(buf, 0, d.deflate(buf));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(h).put(new byte[]{8, 2, 0, 0, 0}).array());
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] td = ByteBuffer.allocate(4 + data.length).put(type.getBytes(StandardCharsets.US_ASCII)).put(data).array();
        CRC32 crc = new CRC32();
        crc.update(td);
        out.write(ByteBuffer.allocate(4).putInt(data.length).array());
        out.write(td);
        out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    // ---- helpers ----

    private JsonObject seed(String file) throws IOException {
        Path dir = Paths.get(System.getProperty("stubs.seed", "stubs/seed"));
        String text = new String(Files.readAllBytes(dir.resolve(file)), StandardCharsets.UTF_8);
        return JsonParser.parseString(text.replace("{base}", base)).getAsJsonObject();
    }

    private static void addAll(List<JsonObject> to, JsonArray from) {
        for (JsonElement e : from) to.add(e.getAsJsonObject());
    }

    private User user(long id) {
        for (User u : users) if (u.userId == id) return u;
        return null;
    }

    private Team team(long id) {
        for (Team t : teams) if (t.id == id) return t;
        return null;
    }

    private JsonObject plan(long id) {
        for (JsonElement e : config.getAsJsonArray("vipPlans")) {
            if (e.getAsJsonObject().get("id").getAsLong() == id) return e.getAsJsonObject();
        }
        return null;
    }

    private static JsonArray page(List<JsonObject> list, Map<String, String> q) {
        int size = Math.max(1, intOf(q.get("pageSize"), 10));
        int from = (Math.max(1, intOf(q.get("pageNum"), 1)) - 1) * size;
        JsonArray out = new JsonArray();
        for (int i = from; i < Math.min(list.size(), from + size); i++) out.add(list.get(i));
        return out;
    }

    private static JsonObject ok(String message, JsonElement data) {
        JsonObject o = fail(200, message);
        o.add("data", data);
        return o;
    }

    private static JsonObject fail(int code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        return o;
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static int intOf(String s, int fallback) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    private static String now() {
        return LocalDateTime.now().format(TIME);
    }

    private static String format(long millis) {
        return LocalDateTime.ofInstant(Instant.ofEpochMilli(millis), ZoneId.systemDefault()).format(TIME);
    }

    private static JsonObject json(byte[] body) {
        String s = new String(body, StandardCharsets.UTF_8).trim();
        if (s.isEmpty()) return new JsonObject();
        JsonElement e = JsonParser.parseString(s);
        return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) q.put(URLDecoder.decode(pair.substring(0, i), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8));
        }
        return q;
    }

    /** multipart/form-data: name -> {filename bytes or null, content bytes}. */
    private static Map<String, byte[][]> parts(byte[] body, String contentType) {
        Map<String, byte[][]> parts = new HashMap<>();
        Matcher b = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(contentType);
        if (!b.find()) return parts;
        String s = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : s.split(Pattern.quote("--" + b.group(1)))) {
            int h = part.indexOf("\r\n\r\n");
            if (h < 0) continue;
            String head = part.substring(0, h);
            String content = part.substring(h + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            Matcher name = Pattern.compile("(?<![A-Za-z])name=\"([^\"]*)\"").matcher(head);
            Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            if (!name.find()) continue;
            parts.put(name.group(1), new byte[][]{
                    file.find() ? file.group(1).getBytes(StandardCharsets.ISO_8859_1) : null,
                    content.getBytes(StandardCharsets.ISO_8859_1)});
        }
        return parts;
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
