// Stand-in for the app's own backend, which can't be had here: the Retrofit EiPlayerApi paths, the
// plain OkHttp calls to the fixed *.example URLs (one backend under several names), the object
// storage the uploads go to and the files they are read back from. It keeps in memory what it is
// sent and answers from it, in JsonData's shape {"status":"success"|"fail","code","msg","body"}.
// Sign-in is not rebuilt: accounts are kept plainly, the SMS code it "sends" is printed in its log
// and checked, and a token is handed out at log-in. The redeem code (a licence check) always
// refuses. Catalogs the operator fills (scripts "hs", notices "broad", music library "musicKu",
// voices "zrkl" / "zb", the app "version") start empty and are filled by seed(); the scripts start
// from the file it ships, hs.json beside this one (SCRIPTS).
// Start: java ... com.nornelix.eiplayer.stub.BackendServer [port] [seed.json]; see README.
package com.nornelix.eiplayer.stub;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.temporal.IsoFields;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class BackendServer {

    /** A failed call: JsonData's code and msg. */
    static final class Fail extends RuntimeException {
        final String code;

        Fail(String code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** One request: its JSON body, query, signed-in account and the base URL it came to. */
    static final class Call {
        JsonObject body;
        Map<String, String> query = new HashMap<>();
        Account user;
        String base;

        String s(String key) {
            return str(body, key);
        }
    }

    interface Route {
        Object answer(Call c);
    }

    /** An account and everything its owner stored, as tables of JSON rows. */
    static final class Account {
        String phone, password;
        int status;
        long expireDate;
        int aiWeek, aiUsed;
        JsonObject bind = new JsonObject();
        final Map<String, List<JsonObject>> tables = new HashMap<>();

        List<JsonObject> t(String name) {
            return tables.computeIfAbsent(name, k -> new ArrayList<>());
        }

        JsonObject user(String token) {
            JsonObject o = new JsonObject();
            o.addProperty("phone", phone);
            o.addProperty("token", token);
            o.addProperty("status", status);
            o.addProperty("expireDate", expireDate);
            return o;
        }
    }

    /** Free AI-made texts per account and week. */
    public int aiPerWeek = 5;
    private final Map<String, Account> accounts = new HashMap<>();
    private final Map<String, Account> tokens = new HashMap<>();
    private final Map<String, String[]> sms = new HashMap<>(); // phone -> {type, code, time}
    /** Operator catalogs: hs, broad, musicKu, zrkl, zb (arrays) and version (object). */
    private final JsonObject catalog = new JsonObject();
    private final Map<String, byte[]> objects = new HashMap<>();
    private final Map<String, Integer> calls = new HashMap<>();
    private final Map<String, Route> routes = new HashMap<>();
    private final AtomicLong ids = new AtomicLong(1000);
    private final Random random = new Random();
    private final Gson gson = new Gson();
    private final HttpServer http;

    private BackendServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend");
            t.setDaemon(true);
            return t;
        }));
        http.createContext("/", this::handle);
        reset();
        routes();
    }

    /** Starts on the loopback interface; port 0 takes a free one. */
    public static BackendServer start(int port) throws IOException {
        BackendServer s = new BackendServer(port);
        s.http.start();
        log("listening on " + s.url());
        return s;
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** Forgets every account, token, stored row and catalog entry. */
    public synchronized void reset() {
        accounts.clear();
        tokens.clear();
        sms.clear();
        objects.clear();
        calls.clear();
        for (String k : new ArrayList<>(catalog.keySet())) catalog.remove(k);
        JsonObject version = new JsonObject();
        version.addProperty("version", "");
        version.addProperty("status", 0);
        version.addProperty("desc", "");
        version.addProperty("url", "");
        catalog.add("version", version);
        try {
            seed(new String(Files.readAllBytes(SCRIPTS), StandardCharsets.UTF_8));
        } catch (IOException e) {
            log("no scripts: " + e);
        }
    }

    /** The shipped scripts {"hs":[...]}, read from the project directory (where Maven runs). */
    static final java.nio.file.Path SCRIPTS = Paths.get("stubs/com/nornelix/eiplayer/stub/hs.json");

    /** Merges the keys of a JSON object into the catalogs, e.g. {"version":{...},"broad":[...]}. */
    public synchronized void seed(String json) {
        JsonParser.parseString(json).getAsJsonObject().entrySet().forEach(e -> catalog.add(e.getKey(), e.getValue()));
    }

    /** Opens an account directly, as the operator would. */
    public synchronized void account(String phone, String password) {
        Account a = new Account();
        a.phone = phone;
        a.password = password;
        accounts.put(phone, a);
    }

    /** How many requests a path has answered since the start or the last reset. */
    public synchronized int calls(String path) {
        return calls.getOrDefault(path, 0);
    }

    public synchronized boolean hasAccount(String phone) {
        return accounts.containsKey(phone);
    }

    /** The last SMS code "sent" to a phone (what the text message would carry), or null. */
    public synchronized String smsCode(String phone) {
        String[] s = sms.get(phone);
        return s == null ? null : s[1];
    }

    /** The rows an account stored in one table (feedback, music, textClass, ...). */
    public synchronized List<JsonObject> rows(String phone, String table) {
        return new ArrayList<>(accounts.get(phone).t(table));
    }

    private static void log(String line) {
        System.out.println("[backend] " + line);
    }

    // ---- routes ----

    private void routes() {
        // accounts
        open("/open/api/smsCode", c -> {
            String phone = c.s("phone"), type = c.s("type");
            Account a = accounts.get(phone);
            if ("1".equals(type) && a != null) throw new Fail("phone_repeat", "手机号已被注册");
            if ("2".equals(type) && a == null) throw new Fail("user_not_found", "账号不存在");
            String[] last = sms.get(phone);
            if (last != null && last[0].equals(type) && System.currentTimeMillis() - Long.parseLong(last[2]) < 60_000)
                throw new Fail("sms_repeat_send", "验证码已发送");
            String code = String.format("%04d", random.nextInt(10000));
            sms.put(phone, new String[]{type, code, "" + System.currentTimeMillis()});
            log("SMS to " + phone + " (type " + type + "): code " + code);
            return "";
        });
        open("/user/register", c -> {
            if (accounts.containsKey(c.s("phone"))) throw new Fail("phone_repeat", "手机号已被注册");
            checkSms(c, "1");
            account(c.s("phone"), c.s("password"));
            return "";
        });
        open("/user/login", c -> {
            Account a = accounts.get(c.s("phone"));
            if (a == null) throw new Fail("user_not_found", "账号不存在");
            if (!a.password.equals(c.s("password"))) throw new Fail("password_err", "密码错误");
            String token = UUID.randomUUID().toString();
            tokens.put(token, a);
            return a.user(token);
        });
        open("/user/forgetPassword", c -> {
            Account a = accounts.get(c.s("phone"));
            if (a == null) throw new Fail("user_not_found", "账号不存在");
            checkSms(c, "2");
            a.password = c.s("password");
            return "";
        });
        open("/app/version", c -> catalog.get("version"));
        open("/broad/cash/list", c -> list("broad"));
        on("/redempt/code/redt", c -> {
            throw new Fail("code_not_fund", "兑换码不存在");
        });
        on("/feedback/add", c -> {
            JsonObject f = new JsonObject();
            f.addProperty("text", c.s("text"));
            f.addProperty("time", System.currentTimeMillis());
            c.user.t("feedback").add(f);
            log("feedback from " + c.user.phone + ": " + c.s("text"));
            return "";
        });
        on("/platform/key", c -> c.user.bind);
        on("/platform/add", c -> {
            c.user.bind = c.body;
            return "";
        });
        on("/platform/clear", c -> {
            c.user.bind = new JsonObject();
            return true;
        });
        // texts
        on("/text/class/list", c -> nest(c.user, "textClass", "textResps", "text"));
        on("/text/class/add", c -> add(c, "textClass", "classTitle", null) != null);
        on("/text/class/edit", c -> done(edit(c, "textClass", "classTitle", null)));
        on("/text/class/del", c -> del(c, "textClass", "text"));
        on("/text/add", c -> add(c, "text", "title", "textClassId"));
        on("/text/edit", c -> done(edit(c, "text", "title", "textClassId")));
        on("/text/del", c -> del(c, "text"));
        on("/text/sum", c -> {
            JsonObject o = new JsonObject();
            o.addProperty("sum", aiPerWeek - aiUsed(c.user));
            return o;
        });
        on("/text/temp", c -> {
            if (aiUsed(c.user) >= aiPerWeek) throw new Fail("ai_not_sum", "本周AI话术次数已用完");
            c.user.aiUsed++;
            return aiText(c.body);
        });
        // voice classes; files hang on a row by businessId (businessType 1 voice class, 2 keyword,
        // 3-6 a smart reply's welcome/like/gift/follow)
        on("/voiceClassify/list", c -> {
            JsonArray out = new JsonArray();
            for (JsonObject v : c.user.t("voice")) out.add(with(v, "files", files(c.user, 1, str(v, "voiceClassifyId"))));
            return out;
        });
        on("/voiceClassify/add", c -> done(add(c, "voice", "voiceClassifyName", null)));
        on("/voiceClassify/edit", c -> done(edit(c, "voice", "voiceClassifyName", null)));
        on("/voiceClassify/del", c -> del(c, "voice"));
        on("/file/add", c -> {
            JsonObject f = c.body.has("file") ? c.body.getAsJsonObject("file").deepCopy() : new JsonObject();
            f.addProperty("fileId", ids.incrementAndGet());
            f.add("businessId", c.body.get("businessId"));
            f.add("businessType", c.body.get("businessType"));
            c.user.t("file").add(f);
            return f;
        });
        on("/file/del", c -> del(c, "file"));
        on("/product/update", c -> {
            JsonObject p = new JsonObject();
            p.add("cardId", c.body.get("cardId"));
            p.add("name", c.body.get("name"));
            find(c.user, "file", c.s("fileId")).add("product", p);
            return "";
        });
        on("/product/clear", c -> done(find(c.user, "file", c.s("fileId")).remove("product")));
        // smart replies and their keywords
        on("/smart/reply/list", c -> {
            JsonArray out = new JsonArray();
            for (JsonObject r : c.user.t("smart")) {
                String id = str(r, "smartReplyId");
                JsonArray keywords = new JsonArray();
                for (JsonObject k : where(c.user, "keyword", "smartReplyId", id))
                    keywords.add(with(k, "files", files(c.user, 2, str(k, "keywordId"))));
                JsonObject other = new JsonObject();
                String[] kinds = {"welcome", "like", "gift", "follow"};
                for (int i = 0; i < kinds.length; i++) other.add(kinds[i], files(c.user, 3 + i, id));
                JsonObject row = with(with(r, "keywordResps", keywords), "otherResps", other);
                row.add("keywordTitle", r.get("smartReplyTitle")); // the lists show a library by keywordTitle
                out.add(row);
            }
            return out;
        });
        on("/smart/reply/add", c -> done(add(c, "smart", "smartReplyTitle", null)));
        on("/smart/reply/edit", c -> done(edit(c, "smart", "smartReplyTitle", null)));
        on("/smart/reply/del", c -> del(c, "smart", "keyword"));
        on("/keyword/add", c -> done(add(c, "keyword", "keywordTitle", "smartReplyId")));
        routes.put("/keyword/detail/add", routes.get("/keyword/add"));
        on("/keyword/edit", c -> done(edit(c, "keyword", "keywordTitle", "smartReplyId")));
        on("/keyword/del", c -> del(c, "keyword"));
        // fields (控场库) with their events; an event's kind is zbjj (sent as zbsj), znhf or gwjj
        on("/field/list", c -> {
            JsonArray out = new JsonArray();
            for (JsonObject f : c.user.t("field")) {
                JsonObject events = new JsonObject();
                for (String kind : new String[]{"zbjj", "znhf", "gwjj"}) events.add(kind, new JsonArray());
                for (JsonObject e : where(c.user, "event", "fieldContId", str(f, "fieldContId")))
                    events.getAsJsonArray(str(e, "kind")).add(e);
                out.add(with(f, "events", events));
            }
            return out;
        });
        on("/field/add", c -> done(add(c, "field", "fieldName", null)));
        on("/field/edit", c -> done(edit(c, "field", "fieldName", null)));
        on("/field/del", c -> del(c, "field", "event"));
        for (String kind : new String[]{"zbsj", "znhf", "gwjj"}) {
            String desc = "znhf".equals(kind) ? "keywords" : kind + "Desc";
            on("/field/event/" + kind + "/add", c -> {
                c.body.addProperty("kind", "zbsj".equals(kind) ? "zbjj" : kind);
                c.body.addProperty("eventDesc", String.valueOf(c.body.remove(desc)));
                return done(add(c, "event", null, null));
            });
            on("/field/event/" + kind + "/edit", c -> {
                c.body.addProperty("eventDesc", String.valueOf(c.body.remove(desc)));
                return done(edit(c, "event", null, null));
            });
        }
        on("/field/event/del", c -> del(c, "event"));
        // background music; the music library and scripts are catalogs
        on("/background/music/list", c -> array(c.user.t("music")));
        on("/background/music/add", c -> add(c, "music", null, null));
        on("/background/music/del", c -> del(c, "music"));
        on("/background/music/ku/list", c -> list("musicKu"));
        on("/hs/class/list", c -> { // the categories with their scripts' ids and titles; the text comes by id
            JsonArray out = list("hs").deepCopy();
            for (JsonElement k : out)
                for (JsonElement h : k.getAsJsonObject().getAsJsonArray("hsResps")) h.getAsJsonObject().remove("hsContext");
            return out;
        });
        on("/hs/class/view", c -> {
            for (JsonElement k : list("hs"))
                for (JsonElement h : k.getAsJsonObject().getAsJsonArray("hsResps"))
                    if (same(h.getAsJsonObject(), "hsId", c.s("hsId"))) return h;
            throw new Fail("data_exceptional", "话术不存在");
        });
        // speech token and voices, upload settings (the uploads come back here: see handle)
        on("/open/api/speech", c -> {
            JsonObject o = new JsonObject();
            o.addProperty("token", UUID.randomUUID().toString());
            o.addProperty("appKey", "local");
            return o;
        });
        on("/sound/source/list", c -> {
            JsonObject o = new JsonObject();
            o.add("zrkl", list("zrkl"));
            o.add("zb", list("zb"));
            return o;
        });
        on("/open/api/upload", c -> {
            JsonObject o = new JsonObject();
            o.addProperty("endpoint", c.base);
            o.addProperty("bucket", "eiplayer");
            o.addProperty("remoteDir", "files/" + c.user.phone);
            for (String k : new String[]{"accessKeyId", "accessKeySecret", "securityToken"}) o.addProperty(k, "local");
            o.addProperty("expiration", java.time.Instant.now().plusSeconds(3600).toString().replaceAll("\\.\\d+Z$", "Z"));
            return o;
        });
        // live-room tasks: one per account; records sent by the app are kept with it
        on("/live/room/desc", c -> {
            JsonObject o = room(c, c.body.deepCopy());
            if ("pinduoduo".equals(str(o, "platform"))) { // the room page the app fetched: its title, and whether it is live
                Matcher page = Pattern.compile("window\\.liveRoom\\s*=\\s*(\\{.*?\\});").matcher(c.s("text"));
                JsonObject live = page.find() ? JsonParser.parseString(page.group(1)).getAsJsonObject() : null;
                if (live == null || !live.get("live").getAsBoolean()) throw new Fail("live_close", "直播未开启");
                o.addProperty("roomId", str(live, "roomId"));
                o.addProperty("roomTitle", str(live, "title"));
                c.user.t("room").removeIf(r -> same(r, "url", str(o, "url")));
                c.user.t("room").add(o);
            }
            return o;
        });
        on("/live/room/createTask", c -> {
            String url = str(room(c, c.body), "url");
            if ("pinduoduo".equals(c.s("platform"))) { // the room as its page showed it at the search
                JsonObject seen = c.user.t("room").stream().filter(r -> same(r, "url", url)).findFirst()
                        .orElseThrow(() -> new Fail("live_close", "直播未开启"));
                c.body.addProperty("roomId", str(seen, "roomId"));
                c.body.addProperty("roomTitle", str(seen, "roomTitle"));
            }
            if ("meituan".equals(c.s("platform")) || "pinduoduo".equals(c.s("platform"))) { // read from the page's console
                String mark = "EI" + UUID.randomUUID().toString().replace("-", "").substring(0, 12) + ":";
                c.body.addProperty("mark", mark);
                c.body.addProperty("javascript", consoleScript(mark));
            }
            if ("kuaishou".equals(c.s("platform"))) { // the page the app fetched names the live stream
                Matcher stream = Pattern.compile("\"liveStreamId\"\\s*:\\s*\"([^\"]+)\"").matcher(c.s("text"));
                if (!stream.find()) throw new Fail("live_close", "直播未开启");
                JsonObject header = new JsonObject();
                header.addProperty("Cookie", c.s("cookie"));
                c.body.addProperty("liveRoomId", stream.group(1));
                c.body.addProperty("liveUrl", url.replaceAll("^(https?://[^/]+).*", "$1")
                        + "/live_api/liveroom/websocketinfo?liveStreamId=" + stream.group(1));
                c.body.addProperty("header", header.toString());
            }
            c.user.t("task").clear();
            c.body.addProperty("status", 1);
            c.body.add("records", new JsonArray());
            return add(c, "task", null, null);
        });
        on("/live/room/step", c -> { // the websocket info the app fetched: the message socket and its token
            JsonObject info = c.s("text").startsWith("{") ? JsonParser.parseString(c.s("text")).getAsJsonObject() : null;
            JsonObject data = info != null && info.has("data") ? info.getAsJsonObject("data") : new JsonObject();
            if (!data.has("websocketUrls") || data.getAsJsonArray("websocketUrls").size() == 0)
                throw new Fail("need_get_cookie", "快手登录已失效，请重新绑定");
            JsonObject row = edit(c, "task", null, null);
            row.add("liveUrl", data.getAsJsonArray("websocketUrls").get(0));
            row.add("token", data.get("token"));
            row.addProperty("pageId", UUID.randomUUID().toString().replace("-", ""));
            return row;
        });
        on("/live/room/open", c -> {
            c.body.addProperty("status", 2);
            return edit(c, "task", null, null);
        });
        on("/live/room/retry", c -> task(c));
        on("/live/room/record", c -> {
            task(c).getAsJsonArray("records").add(c.body.get("body"));
            return "";
        });
        on("/live/room/monitor", c -> {
            JsonArray out = new JsonArray();
            JsonObject t = task(c);
            for (JsonElement r : t.getAsJsonArray("records")) {
                JsonObject m = new JsonObject();
                m.addProperty("liveStatus", t.get("status").getAsInt());
                m.add("body", r);
                out.add(m);
            }
            return out;
        });
        on("/live/room/close", c -> del(c, "task"));
    }

    /** A route open to everyone. */
    private void open(String path, Route r) {
        routes.put(path, r);
    }

    /** A route for signed-in callers only (the Token header CommonInterceptor sends). */
    private void on(String path, Route r) {
        routes.put(path, c -> {
            if (c.user == null) throw new Fail("no_login", "请先登录");
            return r.answer(c);
        });
    }

    /** The empty String payload of calls that answer nothing but success. */
    private static String done(Object ignored) {
        return "";
    }

    private void checkSms(Call c, String type) {
        String[] s = sms.get(c.s("phone"));
        if (s == null || !s[0].equals(type) || !s[1].equals(c.s("smsCode"))
                || System.currentTimeMillis() - Long.parseLong(s[2]) > 10 * 60_000)
            throw new Fail("sms_err", "验证码错误");
        sms.remove(c.s("phone"));
    }

    private int aiUsed(Account a) {
        LocalDate d = LocalDate.now();
        int week = d.get(IsoFields.WEEK_BASED_YEAR) * 100 + d.get(IsoFields.WEEK_OF_WEEK_BASED_YEAR);
        if (a.aiWeek != week) {
            a.aiWeek = week;
            a.aiUsed = 0;
        }
        return a.aiUsed;
    }

    /** The AI-made text: the template's answers put together as a spoken script. */
    private static JsonObject aiText(JsonObject req) {
        String[][] parts = {{"part", "欢迎来到%s直播间！"}, {"brand", "我们是%s。"}, {"feature", "%s。"},
                {"history", "%s。"}, {"address", "门店地址：%s。"}, {"benefits", "今天直播间福利：%s！"},
                {"thail", "粉丝专享：%s。"}, {"difference", "%s。"}, {"advantage", "%s。"},
                {"businessHours", "营业时间：%s。"}, {"rule", "团购券使用规则：%s。"}, {"securitiesSles", "售后：%s。"}};
        StringBuilder text = new StringBuilder();
        for (String[] p : parts) if (!str(req, p[0]).isEmpty()) text.append(String.format(p[1], str(req, p[0])));
        JsonObject o = new JsonObject();
        o.addProperty("title", str(req, "brand").isEmpty() ? str(req, "part") : str(req, "brand"));
        o.addProperty("text", text.toString());
        return o;
    }

    // ---- generic tables ----

    /** Each table's id key; ids come from one counter, so an id names one row of one table. */
    private static final Map<String, String> ID = Map.of("textClass", "textClassId", "text", "textId",
            "voice", "voiceClassifyId", "file", "fileId", "smart", "smartReplyId", "keyword", "keywordId",
            "field", "fieldContId", "event", "eventId", "music", "fileId", "task", "taskSeq");

    /** Stores the body as a new row with a fresh id; title must be unique within scope. */
    private JsonObject add(Call c, String table, String title, String scope) {
        unique(c, table, title, scope, null);
        JsonObject row = c.body.deepCopy();
        row.addProperty(ID.get(table), ids.incrementAndGet());
        c.user.t(table).add(row);
        return row;
    }

    /** Copies the body's fields onto the row with the body's id. */
    private JsonObject edit(Call c, String table, String title, String scope) {
        JsonObject row = find(c.user, table, c.s(ID.get(table)));
        unique(c, table, title, scope, row);
        c.body.entrySet().forEach(e -> row.add(e.getKey(), e.getValue()));
        return row;
    }

    /** Removes the row with the query's (or body's) id, its child rows and their files. */
    private String del(Call c, String table, String... children) {
        String key = ID.get(table), id = c.query.getOrDefault("id", c.s(key));
        if (!c.user.t(table).removeIf(r -> same(r, key, id))) throw new Fail("data_exceptional", "数据不存在");
        List<String> gone = new ArrayList<>(List.of(id));
        for (String child : children) c.user.t(child).removeIf(r -> same(r, key, id) && gone.add(str(r, ID.get(child))));
        c.user.t("file").removeIf(f -> gone.contains(str(f, "businessId")));
        return "";
    }

    private void unique(Call c, String table, String title, String scope, JsonObject self) {
        if (title == null) return;
        String scopeId = scope == null ? "" : self == null ? c.s(scope) : str(self, scope);
        Predicate<JsonObject> clash = r -> r != self && str(r, title).equals(c.s(title))
                && (scope == null || str(r, scope).equals(scopeId));
        if (c.user.t(table).stream().anyMatch(clash)) throw new Fail("data_duplication", "标题已存在");
    }

    private static JsonObject find(Account a, String table, String id) {
        for (JsonObject r : a.t(table)) if (same(r, ID.get(table), id)) return r;
        throw new Fail("data_exceptional", "数据不存在");
    }

    private static List<JsonObject> where(Account a, String table, String key, String value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject r : a.t(table)) if (same(r, key, value)) out.add(r);
        return out;
    }

    private static JsonArray files(Account a, int type, String businessId) {
        JsonArray out = new JsonArray();
        for (JsonObject f : where(a, "file", "businessId", businessId))
            if (str(f, "businessType").equals("" + type)) out.add(f);
        return out;
    }

    private static JsonArray nest(Account a, String table, String key, String child) {
        JsonArray out = new JsonArray();
        for (JsonObject r : a.t(table)) out.add(with(r, key, array(where(a, child, ID.get(table), str(r, ID.get(table))))));
        return out;
    }

    /** Fills in the room a link names: platform (by the link's site), url, id and title. */
    private static JsonObject room(Call c, JsonObject o) {
        Matcher m = Pattern.compile("https?://[^\\s，,]+").matcher(c.s("url") + " " + c.s("text"));
        if (!m.find()) throw new Fail("link_parse_err", "未识别到直播间链接");
        String url = m.group(), site = url.replaceAll("^https?://([^/?#]+).*", "$1");
        String platform = site.matches("(.+\\.)?(douyin|iesdouyin)\\.com") ? "douyin"
                : site.matches("(.+\\.)?kuaishou\\.com") ? "kuaishou"
                : site.matches("(.+\\.)?(meituan|dianping)\\.com") ? "meituan"
                : site.matches("(.+\\.)?(yangkeduo|pinduoduo)\\.com") ? "pinduoduo" : null;
        if (platform == null) throw new Fail("link_parse_err", "暂不支持该平台的直播间链接");
        Matcher id = Pattern.compile("(\\d+)(?!.*\\d)").matcher(url.replaceAll("\\?.*", ""));
        o.addProperty("platform", platform);
        o.addProperty("url", url);
        o.addProperty("liveUrl", url);
        o.addProperty("roomId", id.find() ? id.group(1) : "");
        o.addProperty("roomTitle", "直播间" + str(o, "roomId"));
        return o;
    }

    /**
     * The script a room page runs for a task: each second it prints the viewer messages added to
     * the page (elements with data-live-msg; their data-type, data-name and text) to the console
     * under the task's mark, the chats as one batch with their sequence numbers (fs up to ls), the
     * others (enters, likes) one by one.
     */
    private static String consoleScript(String mark) {
        return "(function(){var mark=" + new JsonPrimitive(mark) + ",seen=0;setInterval(function(){"
                + "var items=document.querySelectorAll('[data-live-msg]'),chats=[];"
                + "for(var i=seen;i<items.length;i++){var e=items[i],m={type:e.getAttribute('data-type')||'Chat',"
                + "name:e.getAttribute('data-name'),text:e.textContent};"
                + "if(m.type==='Chat')chats.push(m);else console.log(mark+JSON.stringify(m));}"
                + "if(chats.length)console.log(mark+JSON.stringify({fs:seen,ls:seen+chats.length,data:chats}));"
                + "seen=items.length;},1000);})();";
    }

    private JsonObject task(Call c) {
        List<JsonObject> tasks = c.user.t("task");
        if (tasks.isEmpty()) throw new Fail("live_close", "直播任务已结束");
        return tasks.get(0);
    }

    private JsonArray list(String name) {
        return catalog.has(name) ? catalog.getAsJsonArray(name) : new JsonArray();
    }

    private static JsonArray array(List<JsonObject> rows) {
        JsonArray out = new JsonArray();
        rows.forEach(out::add);
        return out;
    }

    private static JsonObject with(JsonObject o, String key, JsonElement v) {
        JsonObject copy = o.deepCopy();
        copy.add(key, v);
        return copy;
    }

    private static boolean same(JsonObject o, String key, String v) {
        return !v.isEmpty() && str(o, key).equals(v);
    }

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        byte[] in = ex.getRequestBody().readAllBytes();
        byte[] out;
        int status = 200;
        synchronized (this) {
            if ("PUT".equals(ex.getRequestMethod())) { // an upload to the storage endpoint: /bucket/dir/name
                objects.put(path.replaceFirst("^/eiplayer/", "/"), in);
                out = new byte[0];
                ex.getResponseHeaders().add("ETag", "\"" + Integer.toHexString(java.util.Arrays.hashCode(in)) + "\"");
            } else if (routes.containsKey(path)) {
                calls.merge(path, 1, Integer::sum);
                out = answer(ex, path, in).getBytes(StandardCharsets.UTF_8);
                ex.getResponseHeaders().add("Content-Type", "application/json; charset=utf-8");
            } else if (objects.containsKey(path)) {
                out = objects.get(path);
            } else {
                status = 404;
                out = reply(new Fail("not_found", "no such path: " + path), null).getBytes(StandardCharsets.UTF_8);
            }
        }
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private String answer(HttpExchange ex, String path, byte[] in) {
        Call c = new Call();
        try {
            String text = new String(in, StandardCharsets.UTF_8).trim();
            c.body = text.startsWith("{") ? JsonParser.parseString(text).getAsJsonObject() : new JsonObject();
            String q = ex.getRequestURI().getRawQuery();
            if (q != null) for (String p : q.split("&")) {
                String[] kv = p.split("=", 2);
                c.query.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
            }
            c.user = tokens.get(ex.getRequestHeaders().getFirst("Token"));
            c.base = "http://" + ex.getRequestHeaders().getFirst("Host");
            String out = reply(null, routes.get(path).answer(c));
            log(path + " -> success");
            return out;
        } catch (Fail f) {
            log(path + " -> " + f.code);
            return reply(f, null);
        } catch (RuntimeException | java.io.UnsupportedEncodingException e) {
            log(path + " failed: " + e);
            return reply(new Fail("system_err", "系统异常"), null);
        }
    }

    private String reply(Fail f, Object body) {
        JsonObject o = new JsonObject();
        o.addProperty("status", f == null ? "success" : "fail");
        o.addProperty("code", f == null ? "" : f.code);
        o.addProperty("msg", f == null ? "" : f.getMessage());
        o.addProperty("traceId", UUID.randomUUID().toString());
        if (f == null) o.add("body", body instanceof JsonElement ? (JsonElement) body : gson.toJsonTree(body));
        return o.toString();
    }

    public static void main(String[] args) throws IOException {
        BackendServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        if (args.length > 1) s.seed(new String(Files.readAllBytes(Paths.get(args[1])), StandardCharsets.UTF_8));
    }
}
