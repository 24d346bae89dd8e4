// Stand-in for the WeChat Channels live assistant server (channels.weixin.qq.com), which can't be
// had here: the live message poll WeChatUtils.WechatWorker makes (msg; it relays the comments,
// enters and gifts it is handed, holding a poll up to a second while there are none), the room
// check and join of checkAndJoin, and the QR log-in of getErcode / result / authData. The log-in
// is not rebuilt: a log-in code counts as confirmed at its first check and hands out a session
// cookie that the other calls require. All on 127.0.0.1; route() (or quaviTo.redirect=redirects())
// points WeChatUtils at it.
package com.nornelix.eiplayer.stub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import quaviTo.DYUtils;

public final class WeChatRelay {

    private static final String BIN = "/cgi-bin/mmfinderassistant-bin";

    private final Map<String, String> codes = new ConcurrentHashMap<>(); // log-in token -> session
    private final Map<String, String> sessions = new ConcurrentHashMap<>(); // session -> finderUsername
    private final AtomicLong ids = new AtomicLong();
    private volatile String liveId;
    private JSONArray msgList = new JSONArray(), appMsgList = new JSONArray(); // guarded by this
    private final StubHttp.Server http;

    private WeChatRelay() throws IOException {
        http = StubHttp.serve("wechat-relay", this::answer);
    }

    public static WeChatRelay start() throws IOException {
        return new WeChatRelay();
    }

    public String url() {
        return http.url();
    }

    public void stop() {
        http.stop();
    }

    /** The origin it stands in for, as quaviTo.redirect takes it. */
    public String redirects() {
        return "https://channels.weixin.qq.com=" + url();
    }

    /** Points DYUtils.route (which WeChatUtils's requests go through) at this relay. */
    public WeChatRelay route() {
        DYUtils.redirect("https://channels.weixin.qq.com", url());
        return this;
    }

    /** The bound account is live with this live id (also its object id); null: not live. */
    public void live(String liveId) {
        this.liveId = liveId;
    }

    //------------------- viewer messages, relayed by the next poll -------------------

    public void comment(String user, String text) {
        msg(1, user, text);
    }

    public void enter(String user) {
        msg(10005, user, "");
    }

    public synchronized void gift(String user) {
        JSONObject from = new JSONObject();
        from.put("displayNickname", user);
        JSONObject o = new JSONObject();
        o.put("clientMsgId", String.valueOf(ids.incrementAndGet()));
        o.put("fromUserContact", from);
        appMsgList.add(o);
        notifyAll();
    }

    private synchronized void msg(int type, String user, String content) {
        JSONObject o = new JSONObject();
        o.put("clientMsgId", String.valueOf(ids.incrementAndGet()));
        o.put("type", type);
        o.put("content", content);
        o.put("nickname", user);
        o.put("username", "viewer-" + Integer.toHexString(user.hashCode()));
        msgList.add(o);
        notifyAll();
    }

    //------------------- HTTP -------------------

    private Object answer(StubHttp.Req r) throws InterruptedException {
        JSONObject data = new JSONObject();
        if (r.path.equals(BIN + "/auth/auth_login_code")) {
            String token = StubHttp.newId();
            codes.put(token, StubHttp.newId());
            data.put("token", token);
            return result(0, data);
        }
        if (r.path.equals(BIN + "/auth/auth_login_status")) {
            String session = codes.remove(String.valueOf(r.query.get("token")));
            if (session == null) return result(1, null);
            sessions.put(session, "finder_" + StubHttp.newId().substring(0, 12));
            r.header("Set-Cookie", "sessionid=" + session + "; Path=/");
            data.put("status", 1);
            return result(0, data);
        }
        String finder = sessions.get(String.valueOf(r.cookie("sessionid")));
        if (finder == null) return result(300333, null);
        switch (r.path.startsWith(BIN) ? r.path.substring(BIN.length()) : r.path) {
            case "/auth/auth_data": {
                JSONObject user = new JSONObject();
                user.put("finderUsername", finder);
                data.put("finderUser", user);
                r.header("_finder_fake_uin", "_finder_fake_uin=" + Math.abs(finder.hashCode()) + "; Path=/");
                return result(0, data);
            }
            case "/live/check_live_status":
                if (liveId == null) return result(1, null);
                data.put("liveId", liveId);
                data.put("liveObjectId", liveId);
                return result(0, data);
            case "/live/join_live":
                if (liveId == null || !liveId.equals(r.field("liveId"))) return result(1, null);
                data.put("liveCookies", StubHttp.newId());
                return result(0, data);
            case "/live/msg":
                if (liveId == null || !liveId.equals(r.field("liveId"))) {
                    data.put("liveCloseFlag", 1);
                    data.put("msgList", new JSONArray());
                    data.put("appMsgList", new JSONArray());
                    return result(0, data);
                }
                synchronized (this) {
                    if (msgList.isEmpty() && appMsgList.isEmpty()) wait(1000);
                    data.put("msgList", msgList);
                    data.put("appMsgList", appMsgList);
                    msgList = new JSONArray();
                    appMsgList = new JSONArray();
                }
                data.put("liveCookies", r.field("liveCookies"));
                data.put("liveCloseFlag", 0);
                return result(0, data);
        }
        return null;
    }

    private static JSONObject result(int errCode, JSONObject data) {
        JSONObject o = new JSONObject();
        o.put("errCode", errCode);
        if (data != null) o.put("data", data);
        return o;
    }
}
