package quaviTo;

import android.content.Context;
import android.util.Log;
import android.util.Pair;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.nornelix.eiplayer.ThreadUtils;
import com.nornelix.eiplayer.bean.UserBindResp;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.zip.GZIPInputStream;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;

/**
 * Douyin worker and the HTTP helpers every platform worker shares (getResult / postResult).
 *
 * Two kinds of Douyin binding (UserBindResp.type): "zy" talks to the live site (DOUYIN_HOST,
 * WWW_HOST) with the bound cookie; "xhc" (小黄车) talks to the buyin backend (BUYIN_HOST) with the
 * cookie, the account's fp value and a session id. Room messages arrive over a websocket
 * (startWsServer).
 *
 * Hosts: each platform host is one static field below. They can be changed at run time, or at
 * start with the system properties quaviTo.dy.douyin / quaviTo.dy.www / quaviTo.dy.buyin /
 * quaviTo.dy.ws. Every request made through getResult / postResult (the Kuaishou and WeChat
 * workers use them too) and every websocket address also goes through route(), so a whole origin
 * can be sent elsewhere with redirect("https://id.kuaishou.com", "http://127.0.0.1:8080") or the
 * property quaviTo.redirect="https://a.example=http://127.0.0.1:8080,https://b.example=...".
 */
public class DYUtils {

    private static final String TAG = "DYUtils";

    public static final String UA = "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/120.0.0.0 Safari/537.36";

    /**
     * 抖音直播网页站：开播状态、评论、讲解商品、直播数据、商品列表 (zy)
     */
    public static volatile String DOUYIN_HOST = prop("quaviTo.dy.douyin", "https://live.douyin.com");

    /**
     * 抖音主站：当前登录账号信息 (sec_uid)
     */
    public static volatile String WWW_HOST = prop("quaviTo.dy.www", "https://www.douyin.com");

    /**
     * 巨量百应：小黄车 (xhc) 的会话、开播状态、讲解、评论、商品列表
     */
    public static volatile String BUYIN_HOST = prop("quaviTo.dy.buyin", "https://buyin.jinritemai.com");

    /**
     * 直播间消息 websocket，任务数据里没有完整地址时使用
     */
    public static volatile String WS_HOST = prop("quaviTo.dy.ws", "wss://webcast5-ws-web-lf.douyin.com");

    /**
     * Origin ("scheme://host[:port]") -> replacement origin, applied by route().
     */
    private static final Map<String, String> REDIRECTS = new ConcurrentHashMap<>();

    static {
        // quaviTo.redirect=from1=to1,from2=to2
        String r = prop("quaviTo.redirect", "");
        for (String pair : r.split(",")) {
            int i = pair.indexOf('=');
            if (i > 0) {
                redirect(pair.substring(0, i).trim(), pair.substring(i + 1).trim());
            }
        }
    }

    private static final int CONNECT_TIMEOUT = 15000;
    private static final int READ_TIMEOUT = 30000;

    private static String prop(String key, String def) {
        try {
            String v = System.getProperty(key);
            return v == null || v.isEmpty() ? def : v;
        } catch (Exception e) {
            return def;
        }
    }

    //------------------- 地址 -------------------

    /**
     * Sends every request for the origin from (e.g. "https://live.douyin.com") to the origin to.
     * A null or empty to removes the rule.
     */
    public static void redirect(String from, String to) {
        if (from == null || from.isEmpty()) {
            return;
        }
        from = trimSlash(from);
        if (to == null || to.isEmpty()) {
            REDIRECTS.remove(from);
        } else {
            REDIRECTS.put(from, trimSlash(to));
        }
    }

    /**
     * Applies the redirect rules to a full address. An address whose origin has no rule is
     * returned unchanged.
     */
    public static String route(String url) {
        if (url == null || REDIRECTS.isEmpty()) {
            return url;
        }
        for (Map.Entry<String, String> e : REDIRECTS.entrySet()) {
            String from = e.getKey();
            if (url.regionMatches(true, 0, from, 0, from.length())) {
                // Only a whole origin matches: "https://a.com" must not catch "https://a.com.cn".
                if (url.length() == from.length()) {
                    return e.getValue();
                }
                char c = url.charAt(from.length());
                if (c == '/' || c == '?' || c == '#') {
                    return e.getValue() + url.substring(from.length());
                }
            }
        }
        return url;
    }

    private static String trimSlash(String s) {
        while (s.endsWith("/")) {
            s = s.substring(0, s.length() - 1);
        }
        return s;
    }

    private static String enc(String s) {
        if (s == null) {
            return "";
        }
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    //------------------- HTTP -------------------

    /**
     * Turns one HTTP response into a result. data is the body of a 2xx response and null for any
     * other status; conn is still open, so status and response headers (Set-Cookie) can be read.
     */
    public interface BeanChange<T> {
        T toBean(String data, HttpURLConnection conn);
    }

    /**
     * GET with the given headers. Returns what change makes of the response, or null when the
     * request fails or change throws.
     */
    public static <T> T getResult(String url, Map<String, String> headers, BeanChange<T> change) {
        return request("GET", url, headers, null, change);
    }

    /**
     * POST of body (sent as UTF-8; form-encoded unless headers name a Content-Type). Returns what
     * change makes of the response, or null when the request fails or change throws.
     */
    public static <T> T postResult(String url, Map<String, String> headers, String body, BeanChange<T> change) {
        return request("POST", url, headers, body == null ? "" : body, change);
    }

    private static <T> T request(String method, String url, Map<String, String> headers, String body, BeanChange<T> change) {
        HttpURLConnection conn = null;
        try {
            String target = route(url);
            boolean routed = target != null && !target.equals(url);
            conn = (HttpURLConnection) new URL(target).openConnection();
            conn.setRequestMethod(method);
            conn.setConnectTimeout(CONNECT_TIMEOUT);
            conn.setReadTimeout(READ_TIMEOUT);
            conn.setUseCaches(false);
            conn.setInstanceFollowRedirects(true);
            boolean hasType = false;
            if (headers != null) {
                for (Map.Entry<String, String> h : headers.entrySet()) {
                    if (h.getKey() == null || h.getValue() == null) {
                        continue;
                    }
                    // A redirected request keeps the new server's own Host.
                    if (routed && "Host".equalsIgnoreCase(h.getKey())) {
                        continue;
                    }
                    if ("Content-Type".equalsIgnoreCase(h.getKey())) {
                        hasType = true;
                    }
                    conn.setRequestProperty(h.getKey(), h.getValue());
                }
            }
            if (body != null) {
                if (!hasType) {
                    conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                }
                byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
                conn.setDoOutput(true);
                conn.setFixedLengthStreamingMode(bytes.length);
                OutputStream out = conn.getOutputStream();
                try {
                    out.write(bytes);
                    out.flush();
                } finally {
                    out.close();
                }
            }
            int code = conn.getResponseCode();
            String data = null;
            if (code >= 200 && code < 300) {
                data = readBody(conn);
            } else {
                Log.i(TAG, method + " " + target + " -> " + code);
            }
            return change == null ? null : change.toBean(data, conn);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private static String readBody(HttpURLConnection conn) throws IOException {
        InputStream in = conn.getInputStream();
        if (in == null) {
            return null;
        }
        try {
            if ("gzip".equalsIgnoreCase(conn.getContentEncoding())) {
                in = new GZIPInputStream(in);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } finally {
            in.close();
        }
    }

    /**
     * "name=value" pairs of every Set-Cookie header, each followed by ";". "" when none.
     */
    private static String setCookies(HttpURLConnection conn) {
        StringBuilder sb = new StringBuilder();
        Map<String, List<String>> fields = conn.getHeaderFields();
        if (fields == null) {
            return "";
        }
        for (Map.Entry<String, List<String>> e : fields.entrySet()) {
            if (e.getKey() == null || !"Set-Cookie".equalsIgnoreCase(e.getKey()) || e.getValue() == null) {
                continue;
            }
            for (String c : e.getValue()) {
                String pair = c.split(";")[0].trim();
                if (pair.indexOf('=') > 0) {
                    sb.append(pair).append(";");
                }
            }
        }
        return sb.toString();
    }

    /**
     * Value of the cookie name in a "a=1; b=2" cookie string, or null.
     */
    private static String cookieValue(String cookie, String name) {
        if (cookie == null) {
            return null;
        }
        for (String part : cookie.split(";")) {
            String p = part.trim();
            if (p.startsWith(name + "=")) {
                return p.substring(name.length() + 1);
            }
        }
        return null;
    }

    private static Map<String, String> headers(String cookie, String origin) {
        Map<String, String> headers = new HashMap<>();
        headers.put("User-Agent", UA);
        headers.put("Accept", "application/json, text/plain, */*");
        if (origin != null) {
            headers.put("Origin", origin);
            headers.put("Referer", origin + "/");
        }
        if (cookie != null) {
            headers.put("Cookie", cookie);
        }
        return headers;
    }

    private static Map<String, String> jsonHeaders(String cookie, String origin) {
        Map<String, String> headers = headers(cookie, origin);
        headers.put("Content-Type", "application/json;charset=UTF-8");
        return headers;
    }

    /**
     * Parses body as a JSON object; null when it is not one.
     */
    private static JSONObject json(String data) {
        if (data == null || data.isEmpty()) {
            return null;
        }
        try {
            return JSON.parseObject(data);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Douyin live answers carry status_code, buyin answers carry code (or st); 0 is success.
     */
    private static boolean ok(JSONObject json) {
        if (json == null) {
            return false;
        }
        if (json.containsKey("status_code")) {
            return json.getIntValue("status_code") == 0;
        }
        if (json.containsKey("code")) {
            return json.getIntValue("code") == 0;
        }
        if (json.containsKey("st")) {
            return json.getIntValue("st") == 0;
        }
        return false;
    }

    private static String firstString(JSONObject o, String... keys) {
        if (o == null) {
            return null;
        }
        for (String k : keys) {
            String v = o.getString(k);
            if (v != null && !v.isEmpty()) {
                return v;
            }
        }
        return null;
    }

    //------------------- 抖音直播 (zy) -------------------

    /**
     * 当前账号的直播间：GET {DOUYIN_HOST}/webcast/anchor/room/status/ ->
     * {"status_code":0,"data":{"room_id":"...","status":2}}. Returns the room id while the room is
     * live (status 2), otherwise null.
     */
    public static String getRoomAndStatus(String header) {
        return getResult(DOUYIN_HOST + "/webcast/anchor/room/status/?aid=6383", headers(header, DOUYIN_HOST), (data, conn) -> {
            JSONObject json = json(data);
            if (!ok(json)) {
                return null;
            }
            JSONObject d = json.getJSONObject("data");
            if (d == null || d.getIntValue("status") != 2) {
                return null;
            }
            return firstString(d, "room_id", "id_str");
        });
    }

    /**
     * csrf 会话：HEAD {DOUYIN_HOST}/webcast/room/chat/ with x-secsdk-csrf-request. Returns the
     * "csrf_session_id=...;" cookie pair the answer sets (appended to the cookie by the caller), or
     * "" when none comes back.
     */
    public static String csrfSessionId(String header) {
        String[] csrf = csrf(DOUYIN_HOST + "/webcast/room/chat/", header);
        return csrf[1] == null ? "" : "csrf_session_id=" + csrf[1] + ";";
    }

    /**
     * [0] token from the x-ware-csrf-token answer header ("0,token,..."), [1] csrf_session_id
     * from Set-Cookie; either may be null.
     */
    private static String[] csrf(String url, String cookie) {
        String[] out = new String[2];
        Map<String, String> headers = headers(cookie, DOUYIN_HOST);
        headers.put("x-secsdk-csrf-request", "1");
        headers.put("x-secsdk-csrf-version", "1.2.22");
        request("HEAD", url, headers, null, (data, conn) -> {
            String ware = conn.getHeaderField("x-ware-csrf-token");
            if (ware != null) {
                String[] parts = ware.split(",");
                if (parts.length > 1 && !parts[1].isEmpty()) {
                    out[0] = parts[1];
                }
            }
            out[1] = cookieValue(setCookies(conn), "csrf_session_id");
            return null;
        });
        return out;
    }

    /**
     * 当前登录账号：GET {WWW_HOST}/aweme/v1/web/user/profile/self/ ->
     * {"status_code":0,"user":{"sec_uid":"...","uid":"..."}}. Returns (secUid, uid), or null.
     */
    public static Pair<String, String> secUid(String header) {
        return getResult(WWW_HOST + "/aweme/v1/web/user/profile/self/?device_platform=webapp&aid=6383", headers(header, WWW_HOST), (data, conn) -> {
            JSONObject json = json(data);
            if (!ok(json)) {
                return null;
            }
            JSONObject user = json.getJSONObject("user");
            String sec = firstString(user, "sec_uid", "secUid");
            if (sec == null) {
                return null;
            }
            return Pair.create(sec, firstString(user, "uid", "id"));
        });
    }

    /**
     * 主播发评论：POST {DOUYIN_HOST}/webcast/room/chat/ with json ({"room_id","user_id",
     * "comment_content",...}) and the cookie (which carries csrf_session_id). A csrf token is
     * fetched first and sent as x-secsdk-csrf-token when the server gives one.
     */
    public static boolean replay(String json, String cookie) {
        String url = DOUYIN_HOST + "/webcast/room/chat/";
        Map<String, String> headers = jsonHeaders(cookie, DOUYIN_HOST);
        String token = csrf(url, cookie)[0];
        if (token != null) {
            headers.put("x-secsdk-csrf-token", token);
        }
        Boolean r = postResult(url + "?aid=6383", headers, json, (data, conn) -> ok(json(data)));
        return r != null && r;
    }

    /**
     * 讲解商品：POST {DOUYIN_HOST}/webcast/anchor/product/explain/ {"room_id","promotion_id"}.
     */
    public static boolean listing(String roomId, String productId, String token) {
        JSONObject body = new JSONObject();
        body.put("room_id", roomId);
        body.put("promotion_id", productId);
        Boolean r = postResult(DOUYIN_HOST + "/webcast/anchor/product/explain/?aid=6383", jsonHeaders(token, DOUYIN_HOST), body.toJSONString(), (data, conn) -> ok(json(data)));
        return r != null && r;
    }

    /**
     * 取消讲解：POST {DOUYIN_HOST}/webcast/anchor/product/cancel_explain/ {"room_id","promotion_id"}.
     */
    public static boolean delist(String roomId, String productId, String token) {
        JSONObject body = new JSONObject();
        body.put("room_id", roomId);
        body.put("promotion_id", productId);
        Boolean r = postResult(DOUYIN_HOST + "/webcast/anchor/product/cancel_explain/?aid=6383", jsonHeaders(token, DOUYIN_HOST), body.toJSONString(), (data, conn) -> ok(json(data)));
        return r != null && r;
    }

    /**
     * 直播数据：GET {DOUYIN_HOST}/webcast/anchor/room/data/?room_id= -> {"status_code":0,"data":{
     * "total_user","online_user","total_pay_amount","minute_online_user","avg_watch_duration",
     * "new_fans","order_count","trading_volume","product_click_rate","product_trans_rate"}}.
     * Missing values read "-". Returns null when the data can't be had.
     */
    public static LiveData getLiveData(String token, String roomId) {
        if (roomId == null) {
            return null;
        }
        return getResult(DOUYIN_HOST + "/webcast/anchor/room/data/?aid=6383&room_id=" + enc(roomId), headers(token, DOUYIN_HOST), (data, conn) -> {
            JSONObject json = json(data);
            if (!ok(json)) {
                return null;
            }
            JSONObject d = json.getJSONObject("data");
            if (d == null) {
                return null;
            }
            LiveData liveData = new LiveData();
            liveData.setTotalUser(dash(d, "total_user"));
            liveData.setOlineUser(dash(d, "online_user"));
            liveData.setTotalPayAmount(dash(d, "total_pay_amount"));
            liveData.setMinuteOnlineUser(dash(d, "minute_online_user"));
            liveData.setAvgLiveTime(dash(d, "avg_watch_duration"));
            liveData.setCreateFans(dash(d, "new_fans"));
            liveData.setOrderCount(dash(d, "order_count"));
            liveData.setTradingVolume(dash(d, "trading_volume"));
            liveData.setProdClinkRage(dash(d, "product_click_rate"));
            liveData.setProdTransRage(dash(d, "product_trans_rate"));
            return liveData;
        });
    }

    private static String dash(JSONObject o, String key) {
        String v = o.getString(key);
        return v == null || v.isEmpty() ? "-" : v;
    }

    /**
     * 直播间页面与 cookie：GET liveUrl with the task's headers. content is the page, cookie the
     * request Cookie followed by the pairs the answer sets. Null when the page can't be had.
     */
    public static Sign getSign(String liveUrl, Map<?, ?> headerMap) {
        if (liveUrl == null || liveUrl.isEmpty()) {
            return null;
        }
        Map<String, String> headers = new HashMap<>();
        headers.put("User-Agent", UA);
        headers.put("Accept", "text/html,application/xhtml+xml,application/xml;q=0.9,*/*;q=0.8");
        if (headerMap != null) {
            for (Map.Entry<?, ?> e : headerMap.entrySet()) {
                if (e.getKey() != null && e.getValue() != null) {
                    headers.put(String.valueOf(e.getKey()), String.valueOf(e.getValue()));
                }
            }
        }
        String sent = null;
        for (Map.Entry<String, String> e : headers.entrySet()) {
            if ("Cookie".equalsIgnoreCase(e.getKey())) {
                sent = e.getValue();
            }
        }
        final String sentCookie = sent;
        return getResult(liveUrl, headers, (data, conn) -> {
            if (data == null) {
                return null;
            }
            StringBuilder cookie = new StringBuilder();
            if (sentCookie != null && !sentCookie.trim().isEmpty()) {
                cookie.append(sentCookie.trim());
                if (!sentCookie.trim().endsWith(";")) {
                    cookie.append(";");
                }
            }
            cookie.append(setCookies(conn));
            return new Sign(data, cookie.toString());
        });
    }

    //------------------- 小黄车 (xhc) -------------------

    private static String fpQuery(String fpc) {
        return "verifyFp=" + enc(fpc) + "&fp=" + enc(fpc);
    }

    /**
     * 百应会话：GET {BUYIN_HOST}/api/anchor/livepc/session?verifyFp=&fp= ->
     * {"code":0,"data":{"session_id":"..."}}. Returns (session id, the cookie pairs the answer
     * sets, "" when none), or null.
     */
    public static Pair<String, String> getXhcSessionId(String header, String accountId) {
        return getResult(BUYIN_HOST + "/api/anchor/livepc/session?" + fpQuery(accountId), headers(header, BUYIN_HOST), (data, conn) -> {
            JSONObject json = json(data);
            if (!ok(json)) {
                return null;
            }
            String session = firstString(json.getJSONObject("data"), "session_id", "sessionId");
            if (session == null) {
                return null;
            }
            return Pair.create(session, setCookies(conn));
        });
    }

    /**
     * 百应开播状态：GET {BUYIN_HOST}/api/anchor/livepc/room_status?verifyFp=&fp= ->
     * {"code":0,"data":{"room_id":"...","status":2}}. Returns the room id while live, otherwise
     * null.
     */
    public static String getRoomAndStatus1(String header, String accountId) {
        return getResult(BUYIN_HOST + "/api/anchor/livepc/room_status?" + fpQuery(accountId), headers(header, BUYIN_HOST), (data, conn) -> {
            JSONObject json = json(data);
            if (!ok(json)) {
                return null;
            }
            JSONObject d = json.getJSONObject("data");
            if (d == null || d.getIntValue("status") != 2) {
                return null;
            }
            return firstString(d, "room_id", "id_str");
        });
    }

    private static String xhcQuery(String fpc, String msgToken, String xhcSessionId) {
        return fpQuery(fpc) + "&msToken=" + enc(msgToken) + "&session_id=" + enc(xhcSessionId);
    }

    /**
     * 百应讲解：POST {BUYIN_HOST}/api/anchor/livepc/setcurrent?verifyFp=&fp=&msToken=&session_id=
     * {"promotion_id"}. productId comes without the "xhc_" prefix.
     */
    public static boolean listing1(String fpc, String productId, String token, String msgToken, String xhcSessionId) {
        JSONObject body = new JSONObject();
        body.put("promotion_id", productId);
        Boolean r = postResult(BUYIN_HOST + "/api/anchor/livepc/setcurrent?" + xhcQuery(fpc, msgToken, xhcSessionId), jsonHeaders(token, BUYIN_HOST), body.toJSONString(), (data, conn) -> ok(json(data)));
        return r != null && r;
    }

    /**
     * 百应取消讲解：POST {BUYIN_HOST}/api/anchor/livepc/cancelcurrent?verifyFp=&fp=&msToken=&session_id=
     * {"promotion_id"}.
     */
    public static boolean delist1(String fpc, String productId, String token, String msgToken, String xhcSessionId) {
        JSONObject body = new JSONObject();
        body.put("promotion_id", productId);
        Boolean r = postResult(BUYIN_HOST + "/api/anchor/livepc/cancelcurrent?" + xhcQuery(fpc, msgToken, xhcSessionId), jsonHeaders(token, BUYIN_HOST), body.toJSONString(), (data, conn) -> ok(json(data)));
        return r != null && r;
    }

    /**
     * 百应发评论：POST {BUYIN_HOST}/api/anchor/comment/operate?verifyFp=&fp=&session_id= with json
     * ({"operate_type":2,"content":...}).
     */
    public static boolean replay1(String json, String token, String fpc, String xhcSessionId) {
        String url = BUYIN_HOST + "/api/anchor/comment/operate?" + fpQuery(fpc) + "&session_id=" + enc(xhcSessionId);
        String msToken = cookieValue(token, "msToken");
        if (msToken != null) {
            url = url + "&msToken=" + enc(msToken);
        }
        Boolean r = postResult(url, jsonHeaders(token, BUYIN_HOST), json, (data, conn) -> ok(json(data)));
        return r != null && r;
    }

    //------------------- 商品 -------------------

    private static final int PAGE_SIZE = 50;
    private static final int MAX_PAGES = 20;

    /**
     * Every product of the bound account, page by page. xhc: GET
     * {BUYIN_HOST}/api/anchor/livepc/promotions_v2?list_type=1&page=&size=&verifyFp=&fp=; zy: GET
     * {DOUYIN_HOST}/webcast/anchor/product/list/?page=&size=. Both answer {"data":{"promotions":[
     * {"promotion_id","title","cover"}],"has_more":bool}} ("products" is read too). xhc card ids get
     * the "xhc_" prefix PopControl looks for. Never null: a failed load gives an empty page.
     */
    public static Page listProduct(UserBindResp resp) {
        Page page = new Page();
        if (resp == null) {
            return page;
        }
        boolean xhc = resp.isXHC();
        for (int p = 1; p <= MAX_PAGES; p++) {
            String url = xhc
                    ? BUYIN_HOST + "/api/anchor/livepc/promotions_v2?list_type=1&page=" + p + "&size=" + PAGE_SIZE + "&" + fpQuery(resp.getAccountId())
                    : DOUYIN_HOST + "/webcast/anchor/product/list/?aid=6383&page=" + p + "&size=" + PAGE_SIZE;
            Page one = getResult(url, headers(resp.getHeader(), xhc ? BUYIN_HOST : DOUYIN_HOST), (data, conn) -> parsePage(data, xhc));
            if (one == null) {
                break;
            }
            page.products.addAll(one.products);
            page.hasMore = one.hasMore;
            if (!one.hasMore || one.products.isEmpty()) {
                break;
            }
        }
        return page;
    }

    private static Page parsePage(String data, boolean xhc) {
        JSONObject json = json(data);
        if (!ok(json)) {
            return null;
        }
        JSONObject d = json.getJSONObject("data");
        Page page = new Page();
        if (d == null) {
            return page;
        }
        JSONArray list = d.getJSONArray("promotions");
        if (list == null) {
            list = d.getJSONArray("products");
        }
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                JSONObject o = list.getJSONObject(i);
                if (o == null) {
                    continue;
                }
                String id = firstString(o, "promotion_id", "product_id", "id");
                if (id == null) {
                    continue;
                }
                Product product = new Product();
                product.setCardId(xhc ? "xhc_" + id : id);
                product.setName(firstString(o, "title", "name"));
                product.setImageUrl(firstString(o, "cover", "image", "img"));
                page.products.add(product);
            }
        }
        page.hasMore = d.getBooleanValue("has_more");
        return page;
    }

    public static class Page {
        private final List<Product> products = new ArrayList<>();
        private boolean hasMore;

        public List<Product> getProducts() {
            return products;
        }

        public boolean isHasMore() {
            return hasMore;
        }
    }

    public static class Product {
        private String name;
        /**
         * 商品编号：zy 为 promotion id，xhc 为 "xhc_" + promotion id
         */
        private String cardId;
        private String imageUrl;

        public Product() {
        }

        public Product(String name, String cardId, String imageUrl) {
            this.name = name;
            this.cardId = cardId;
            this.imageUrl = imageUrl;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCardId() {
            return cardId;
        }

        public void setCardId(String cardId) {
            this.cardId = cardId;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }
    }

    /**
     * Page text and cookie of a live room, handed to the backend to renew the room's connection.
     */
    public static class Sign {
        private final String content;
        private final String cookie;

        public Sign(String content, String cookie) {
            this.content = content;
            this.cookie = cookie;
        }

        public String getContent() {
            return content;
        }

        public String getCookie() {
            return cookie;
        }
    }

    //------------------- 直播间消息 -------------------

    /**
     * Builds (does not start) the worker for a Douyin room task. data is the task (LiveResp as
     * JSON): "authority" + "path" + "query" give the websocket address
     * (wss://authority/path?query); without them a ws(s) "liveUrl" is used, and otherwise
     * {WS_HOST}/webcast/im/push/v2/?room_id={roomId}. "header" (a JSON object string) becomes the
     * handshake headers, "cookies"/"cookie" the Cookie when header has none. "roomId", "token" and
     * "taskSeq" go into the enter frame. Returns null when data is null or no address can be
     * built. context is not needed by the socket; it is taken for the same call shape as the
     * WebView workers (MeituanUtils, PinDuoDuoUtils).
     */
    public static Worker startWsServer(Context context, JSONObject data, Worker.MsgCallback<List<Worker.Msg>> msgCallback) {
        if (data == null) {
            return null;
        }
        try {
            return new DYWorker(context, data, msgCallback);
        } catch (Exception e) {
            e.printStackTrace();
            JSONObject log = new JSONObject();
            log.put("taskSeq", data.getString("taskSeq"));
            log.put("msgText", " dy worker create err " + e.getMessage());
            LogUtils.info(log);
            return null;
        }
    }

    /**
     * The task's websocket address before route().
     */
    static String wsUrl(JSONObject data) throws URISyntaxException {
        String authority = data.getString("authority");
        String url;
        if (authority != null && !authority.isEmpty()) {
            String path = data.getString("path");
            String query = data.getString("query");
            String scheme = authority.startsWith("ws://") || authority.startsWith("wss://") ? "" : "wss://";
            url = scheme + trimSlash(authority)
                    + (path == null || path.isEmpty() ? "/" : (path.startsWith("/") ? path : "/" + path))
                    + (query == null || query.isEmpty() ? "" : (query.startsWith("?") ? query : "?" + query));
        } else {
            String liveUrl = data.getString("liveUrl");
            if (liveUrl != null && (liveUrl.startsWith("ws://") || liveUrl.startsWith("wss://"))) {
                url = liveUrl;
            } else {
                String roomId = data.getString("roomId");
                if (roomId == null || roomId.isEmpty()) {
                    throw new URISyntaxException(String.valueOf(liveUrl), "no websocket address in task");
                }
                url = WS_HOST + "/webcast/im/push/v2/?room_id=" + enc(roomId);
            }
        }
        return url;
    }

    static Map<String, String> wsHeaders(JSONObject data) {
        Map<String, String> map = new HashMap<>();
        String header = data.getString("header");
        if (header != null && !header.isEmpty()) {
            try {
                Map<String, String> h = JSON.parseObject(header, new TypeReference<Map<String, String>>() {
                });
                if (h != null) {
                    for (Map.Entry<String, String> e : h.entrySet()) {
                        if (e.getKey() != null && e.getValue() != null) {
                            map.put(e.getKey(), e.getValue());
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        boolean hasCookie = false;
        boolean hasUa = false;
        for (String k : map.keySet()) {
            hasCookie |= "Cookie".equalsIgnoreCase(k);
            hasUa |= "User-Agent".equalsIgnoreCase(k);
        }
        if (!hasCookie) {
            String cookie = firstString(data, "cookies", "cookie");
            if (cookie != null) {
                map.put("Cookie", cookie);
            }
        }
        if (!hasUa) {
            map.put("User-Agent", UA);
        }
        return map;
    }

    /**
     * Frames are UTF-8 JSON (text frames; binary frames are read as UTF-8 JSON too), as a relay
     * sends them:
     * <pre>
     * server -> app  one message, an array of them, or {"messages":[...]}; a message is
     *   {"method":"WebcastChatMessage","msgId":"1","content":"多少钱","count":1,"time":1718000000000,
     *    "user":{"nickname":"小王","secUid":"MS4w...","level":12}}
     *   method (or type): WebcastChatMessage|chat -> Chat, WebcastGiftMessage|gift -> Gift
     *   (content or giftName = gift name, count = how many), WebcastLikeMessage|like -> Like
     *   (count = likes), WebcastSocialMessage|follow -> Social (only action 1 = follow when action
     *   is given), WebcastMemberMessage|member|enter -> Member (user.level is compared by the
     *   welcome rules). The consumer names Chat/Gift/Like/Social/Member are accepted as they are.
     *   {"method":"WebcastControlMessage","status":3} = live ended; {"method":"ping"} -> pong.
     * app -> server  on open {"method":"enter","roomId":...,"token":...,"taskSeq":...};
     *   every 10 s {"method":"hb","time":millis}.
     * </pre>
     * Messages already seen (same msgId) are dropped.
     */
    public static class DYWorker extends Worker.BaseWorker {

        private static final int MAX_RETRY = 10;

        private final Worker.MsgCallback<List<Worker.Msg>> msgCallback;
        private volatile JSONObject data;
        private volatile boolean liveEnded;

        /**
         * 最近的消息 id，去重用
         */
        private final Set<String> recentIds = Collections.synchronizedSet(Collections.newSetFromMap(new LinkedHashMap<String, Boolean>() {
            @Override
            protected boolean removeEldestEntry(Map.Entry<String, Boolean> eldest) {
                return size() > 2000;
            }
        }));

        private DYWorker(Context context, JSONObject data, Worker.MsgCallback<List<Worker.Msg>> msgCallback) throws URISyntaxException {
            this.msgCallback = msgCallback;
            this.data = data;
            service = Executors.newScheduledThreadPool(1);
            webSocketClient = newClient(data);
        }

        @Override
        protected void start0() {
            service.scheduleAtFixedRate(() -> {
                WebSocketClient client = webSocketClient;
                if (living.get() && client != null && client.isOpen()) {
                    try {
                        JSONObject hb = new JSONObject();
                        hb.put("method", "hb");
                        hb.put("time", System.currentTimeMillis());
                        client.send(hb.toJSONString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, 10, 10, TimeUnit.SECONDS);
        }

        /**
         * New connection fields for the same task (e.g. a renewed query): merged into the task and
         * the socket is opened again with them.
         */
        @Override
        protected void init0(JSONObject properties) throws Exception {
            if (properties == null) {
                return;
            }
            JSONObject merged = new JSONObject();
            merged.putAll(data);
            for (Map.Entry<String, Object> e : properties.entrySet()) {
                if (e.getValue() != null) {
                    merged.put(e.getKey(), e.getValue());
                }
            }
            WebSocketClient client = newClient(merged);
            data = merged;
            liveEnded = false;
            retryCount.set(0);
            swap(client);
        }

        private void swap(WebSocketClient client) {
            WebSocketClient old = webSocketClient;
            webSocketClient = client;
            if (old != null) {
                try {
                    old.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (living.get()) {
                client.connect();
            }
        }

        private void reconnectLater(WebSocketClient closed) {
            if (!living.get() || liveEnded || closed != webSocketClient) {
                return;
            }
            int n = retryCount.incrementAndGet();
            if (n > MAX_RETRY) {
                log(" dy worker give up after " + MAX_RETRY + " retries");
                return;
            }
            long delay = Math.min(60, 2L << Math.min(n, 5));
            try {
                service.schedule(() -> {
                    if (!living.get() || closed != webSocketClient) {
                        return;
                    }
                    try {
                        swap(newClient(data));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }, delay, TimeUnit.SECONDS);
            } catch (Exception e) {
                // the scheduler is shut down: the worker was stopped
            }
        }

        private void log(String text) {
            try {
                JSONObject log = new JSONObject();
                log.put("taskSeq", data.getString("taskSeq"));
                log.put("roomId", data.getString("roomId"));
                log.put("msgText", text);
                LogUtils.info(log);
            } catch (Exception ignored) {
            }
        }

        private WebSocketClient newClient(JSONObject task) throws URISyntaxException {
            String raw = wsUrl(task);
            URI uri = new URI(route(raw));
            Map<String, String> headers = wsHeaders(task);
            if (!uri.toString().equals(raw)) {
                // A redirected socket keeps the new server's own Host.
                for (java.util.Iterator<String> it = headers.keySet().iterator(); it.hasNext(); ) {
                    if ("Host".equalsIgnoreCase(it.next())) {
                        it.remove();
                    }
                }
            }
            return new WebSocketClient(uri, headers) {
                @Override
                public void onOpen(ServerHandshake handshakedata) {
                    retryCount.set(0);
                    try {
                        JSONObject enter = new JSONObject();
                        enter.put("method", "enter");
                        enter.put("roomId", task.getString("roomId"));
                        enter.put("token", task.getString("token"));
                        enter.put("taskSeq", task.getString("taskSeq"));
                        send(enter.toJSONString());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onMessage(String message) {
                    handle(this, message);
                }

                @Override
                public void onMessage(ByteBuffer bytes) {
                    byte[] b = new byte[bytes.remaining()];
                    bytes.get(b);
                    handle(this, new String(b, StandardCharsets.UTF_8));
                }

                @Override
                public void onClose(int code, String reason, boolean remote) {
                    Log.i(TAG, "dy ws close " + code + " " + reason + " " + remote);
                    if (living.get()) {
                        log(" dy ws close " + code + " " + reason);
                    }
                    reconnectLater(this);
                }

                @Override
                public void onError(Exception ex) {
                    Log.i(TAG, "dy ws error " + ex);
                }
            };
        }

        private void handle(WebSocketClient client, String frame) {
            if (frame == null || frame.isEmpty()) {
                return;
            }
            Object parsed;
            try {
                parsed = JSON.parse(frame);
            } catch (Exception e) {
                // not JSON: dropped
                return;
            }
            JSONArray list;
            if (parsed instanceof JSONArray) {
                list = (JSONArray) parsed;
            } else if (parsed instanceof JSONObject) {
                JSONObject o = (JSONObject) parsed;
                if (o.get("messages") instanceof JSONArray) {
                    list = o.getJSONArray("messages");
                } else {
                    list = new JSONArray();
                    list.add(o);
                }
            } else {
                return;
            }
            List<Worker.Msg> msgList = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                Object item = list.get(i);
                if (!(item instanceof JSONObject)) {
                    continue;
                }
                JSONObject o = (JSONObject) item;
                String method = firstString(o, "method", "type");
                if (method == null) {
                    continue;
                }
                if ("ping".equals(method)) {
                    try {
                        client.send("{\"method\":\"pong\"}");
                    } catch (Exception ignored) {
                    }
                    continue;
                }
                if ("WebcastControlMessage".equals(method) || "control".equals(method)) {
                    if (o.getIntValue("status") == 3) {
                        liveEnded = true;
                        log(" dy live end");
                    }
                    continue;
                }
                Worker.Msg msg = toMsg(method, o);
                if (msg == null) {
                    continue;
                }
                if (msg.getMsgId() != null && !recentIds.add(msg.getMsgId())) {
                    continue;
                }
                msgList.add(msg);
            }
            if (msgList.isEmpty() || msgCallback == null) {
                return;
            }
            ThreadUtils.runOnSubThread(() -> msgCallback.callback(msgList));
        }
    }

    /**
     * Consumer type (PlayerControl / PopControl / LiveSettingReplyAdapter) of a frame's method, or
     * null for frames that are not viewer messages.
     */
    static String msgType(String method) {
        switch (method) {
            case "WebcastChatMessage":
            case "WebcastEmojiChatMessage":
            case "chat":
            case "Chat":
                return "Chat";
            case "WebcastGiftMessage":
            case "gift":
            case "Gift":
                return "Gift";
            case "WebcastLikeMessage":
            case "like":
            case "Like":
                return "Like";
            case "WebcastSocialMessage":
            case "follow":
            case "social":
            case "Social":
                return "Social";
            case "WebcastMemberMessage":
            case "member":
            case "enter":
            case "Member":
                return "Member";
        }
        return null;
    }

    static Worker.Msg toMsg(String method, JSONObject o) {
        String type = msgType(method);
        if (type == null) {
            return null;
        }
        // 社交消息只要关注 (action 1)，分享等跳过
        if ("Social".equals(type) && o.containsKey("action") && o.getIntValue("action") != 1) {
            return null;
        }
        JSONObject user = o.get("user") instanceof JSONObject ? o.getJSONObject("user") : null;
        Worker.Msg msg = new Worker.Msg();
        msg.setType(type);
        msg.setMsgId(firstString(o, "msgId", "msg_id"));
        String content = firstString(o, "content");
        if (content == null && "Gift".equals(type)) {
            content = firstString(o, "giftName", "gift_name");
        }
        // Chat content is matched against keywords, so it is never null.
        msg.setContent(content == null && "Chat".equals(type) ? "" : content);
        String nickname = firstString(user, "nickname", "nickName");
        if (nickname == null) {
            nickname = firstString(o, "nickname", "userNickname");
        }
        msg.setUserNickname(nickname == null ? "" : nickname);
        String secUid = firstString(user, "secUid", "sec_uid");
        msg.setSecUid(secUid == null ? firstString(o, "secUid", "sec_uid") : secUid);
        if (user != null) {
            msg.setUserLevel(user.getIntValue("level"));
        } else {
            msg.setUserLevel(o.getIntValue("level"));
        }
        msg.setCount(o.containsKey("count") ? o.getIntValue("count") : 1);
        long time = o.getLongValue("time");
        msg.setContentDate(time > 0 ? time : System.currentTimeMillis());
        return msg;
    }
}
