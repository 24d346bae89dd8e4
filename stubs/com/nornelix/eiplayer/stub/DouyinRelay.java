// Stand-in for the Douyin servers, which can't be had here: the live room's message websocket (the
// JSON frames quaviTo.DYUtils.DYWorker reads: it relays the viewer messages it is handed), the HTTP
// calls DYUtils and PopControl make while a task runs (room status, csrf, own account, chat post,
// product explain / cancel, room data, product list; for "zy" on the live site, for "xhc" on the
// buyin backend) and the QR log-in of BindDYDialog. The log-in is not rebuilt: a QR code counts as
// confirmed at its first check and hands out a session cookie that the other calls require. What
// the app posts (chat texts, the product explained) is kept for checks. All on 127.0.0.1; route()
// (or quaviTo.redirect=redirects()) points DYUtils and BindDYDialog at it.
package com.nornelix.eiplayer.stub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.nornelix.eiplayer.dialog.BindDYDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

import org.java_websocket.WebSocket;
import org.java_websocket.server.WebSocketServer;

import quaviTo.DYUtils;

public final class DouyinRelay {

    /** Texts the anchor posted to the room (DYUtils.replay / replay1), oldest first. */
    public final List<String> chats = Collections.synchronizedList(new ArrayList<>());
    /** Room ids named by the app's enter frames. */
    public final List<String> entered = Collections.synchronizedList(new ArrayList<>());
    /** Promotion id being explained (listed), or null. */
    public volatile String explaining;

    private volatile String roomId;
    private final Map<String, String> tickets = new ConcurrentHashMap<>(); // QR token -> ticket
    private final Map<String, String> sessions = new ConcurrentHashMap<>(); // sessionid -> uid
    private final Map<String, JSONObject> products = Collections.synchronizedMap(new LinkedHashMap<>());
    private final Set<String> viewers = Collections.synchronizedSet(new LinkedHashSet<>());
    private final AtomicInteger follows = new AtomicInteger();
    private final AtomicLong ids = new AtomicLong();
    private final List<String> pending = new ArrayList<>(); // frames handed before any app entered
    private final StubHttp.Server http;
    private final WebSocketServer ws;
    private final String wsUrl;

    private DouyinRelay() throws IOException {
        http = StubHttp.serve("douyin-relay", this::answer);
        ws = new StubHttp.RelaySocket() {
            @Override
            public void onMessage(WebSocket conn, String message) {
                JSONObject o = JSONObject.parseObject(message);
                if (o != null && "enter".equals(o.getString("method"))) {
                    entered.add(o.getString("roomId"));
                    synchronized (pending) {
                        for (String frame : pending) conn.send(frame);
                        pending.clear();
                    }
                }
            }
        };
        wsUrl = StubHttp.startWs(ws);
    }

    public static DouyinRelay start() throws IOException {
        return new DouyinRelay();
    }

    public String url() {
        return http.url();
    }

    public String wsUrl() {
        return wsUrl;
    }

    public void stop() {
        StubHttp.stop(http, ws);
    }

    /** The origins it stands in for, as quaviTo.redirect takes them. */
    public String redirects() {
        return DYUtils.DOUYIN_HOST + "=" + url() + "," + DYUtils.WWW_HOST + "=" + url() + ","
                + DYUtils.BUYIN_HOST + "=" + url() + "," + BindDYDialog.SSO_HOST + "=" + url() + ","
                + DYUtils.WS_HOST + "=" + wsUrl;
    }

    /** Points DYUtils.route (all Douyin calls and sockets) at this relay. */
    public DouyinRelay route() {
        StubHttp.route(redirects());
        return this;
    }

    /** The bound account is live in this room (null: not live). */
    public void live(String roomId) {
        this.roomId = roomId;
    }

    /** A product of the bound account's shop window. */
    public void product(String promotionId, String title, String cover) {
        JSONObject p = new JSONObject();
        p.put("promotion_id", promotionId);
        p.put("title", title);
        p.put("cover", cover);
        products.put(promotionId, p);
    }

    //------------------- viewer messages, relayed to the room's sockets -------------------

    public void comment(String user, String text) {
        relay("WebcastChatMessage", user, 0, "content", text);
    }

    public void gift(String user, String giftName, int count) {
        relay("WebcastGiftMessage", user, 0, "giftName", giftName, "count", count);
    }

    public void like(String user, int count) {
        relay("WebcastLikeMessage", user, 0, "count", count);
    }

    public void follow(String user) {
        follows.incrementAndGet();
        relay("WebcastSocialMessage", user, 0, "action", 1);
    }

    public void enter(String user, int level) {
        relay("WebcastMemberMessage", user, level);
    }

    private void relay(String method, String user, int level, Object... fields) {
        viewers.add(user);
        JSONObject u = new JSONObject();
        u.put("nickname", user);
        u.put("secUid", "viewer-" + Integer.toHexString(user.hashCode()));
        u.put("level", level);
        JSONObject o = new JSONObject();
        o.put("method", method);
        o.put("msgId", String.valueOf(ids.incrementAndGet()));
        o.put("time", System.currentTimeMillis());
        o.put("user", u);
        for (int i = 0; i + 1 < fields.length; i += 2) o.put((String) fields[i], fields[i + 1]);
        String frame = o.toJSONString();
        synchronized (pending) {
            if (entered.isEmpty()) pending.add(frame);
            else ws.broadcast(frame);
        }
    }

    //------------------- HTTP -------------------

    private Object answer(StubHttp.Req r) {
        String p = r.path;
        // log-in (SSO)
        if (p.equals("/get_qrcode/")) {
            String token = StubHttp.newId();
            tickets.put(token, StubHttp.newId());
            return ok("error_code", data("token", token, "qrcode", StubHttp.codePng(token)));
        }
        if (p.equals("/check_qrconnect/")) {
            String ticket = tickets.get(String.valueOf(r.query.get("token")));
            if (ticket == null) return ok("error_code", data("status", "5"));
            return ok("error_code", data("status", "3", "redirect_url", url() + "/passport/sso/login/callback/?ticket=" + ticket));
        }
        if (p.equals("/passport/sso/login/callback/")) {
            if (!tickets.containsValue(String.valueOf(r.query.get("ticket")))) return fail("error_code");
            tickets.values().remove(r.query.get("ticket"));
            String session = StubHttp.newId();
            sessions.put(session, String.valueOf(100000 + sessions.size() + 1));
            r.header("Set-Cookie", "sessionid=" + session + "; Path=/");
            return "";
        }
        // everything else is for a logged-in account
        String uid = sessions.get(String.valueOf(r.cookie("sessionid")));
        boolean buyin = p.startsWith("/api/");
        String code = buyin ? "code" : "status_code";
        if (uid == null) return fail(code);
        switch (p) {
            case "/aweme/v1/web/user/profile/self/": {
                JSONObject user = new JSONObject();
                user.put("uid", uid);
                user.put("sec_uid", "anchor-" + uid);
                return ok(code, null, "user", user);
            }
            case "/webcast/anchor/room/status/":
            case "/api/anchor/livepc/room_status":
                return ok(code, data("room_id", roomId, "status", roomId == null ? 4 : 2));
            case "/webcast/room/chat/":
                if ("HEAD".equals(r.method)) {
                    r.header("x-ware-csrf-token", "0," + StubHttp.newId() + ",86370000,success");
                    r.header("Set-Cookie", "csrf_session_id=" + StubHttp.newId() + "; Path=/");
                    return "";
                }
                return post(r, code, "comment_content");
            case "/api/anchor/comment/operate":
                return post(r, code, "content");
            case "/api/anchor/livepc/session":
                r.header("Set-Cookie", "msToken=" + StubHttp.newId() + "; Path=/");
                return ok(code, data("session_id", StubHttp.newId()));
            case "/webcast/anchor/product/explain/":
            case "/api/anchor/livepc/setcurrent":
                if (roomId == null || !products.containsKey(r.field("promotion_id"))) return fail(code);
                explaining = r.field("promotion_id");
                return ok(code, null);
            case "/webcast/anchor/product/cancel_explain/":
            case "/api/anchor/livepc/cancelcurrent":
                if (explaining == null || !explaining.equals(r.field("promotion_id"))) return fail(code);
                explaining = null;
                return ok(code, null);
            case "/webcast/anchor/room/data/":
                if (roomId == null || !roomId.equals(r.query.get("room_id"))) return fail(code);
                return ok(code, data("total_user", viewers.size(), "online_user", viewers.size(), "new_fans", follows.get()));
            case "/webcast/anchor/product/list/":
            case "/api/anchor/livepc/promotions_v2": {
                int page = Math.max(1, parse(r.query.get("page"), 1)), size = Math.max(1, parse(r.query.get("size"), 20));
                List<JSONObject> all = new ArrayList<>(products.values());
                int from = Math.min(all.size(), (page - 1) * size), to = Math.min(all.size(), from + size);
                return ok(code, data("promotions", new JSONArray(new ArrayList<>(all.subList(from, to))), "has_more", to < all.size()));
            }
        }
        return null;
    }

    private Object post(StubHttp.Req r, String code, String key) {
        String text = r.field(key);
        if (roomId == null || text == null || text.isEmpty()) return fail(code);
        chats.add(text);
        return ok(code, null);
    }

    private static JSONObject data(Object... kv) {
        JSONObject o = new JSONObject();
        for (int i = 0; i + 1 < kv.length; i += 2) o.put((String) kv[i], kv[i + 1]);
        return o;
    }

    private static JSONObject ok(String code, JSONObject data, Object... more) {
        JSONObject o = data(more);
        o.put(code, 0);
        if (data != null) o.put("data", data);
        return o;
    }

    private static JSONObject fail(String code) {
        return data(code, 1, "message", "failed");
    }

    private static int parse(String s, int def) {
        try {
            return Integer.parseInt(s);
        } catch (Exception e) {
            return def;
        }
    }
}
