/*
 * Runs a session with the live service at channels.weixin.qq.com through JSON POSTs that share one
 * set of browser-like headers. Each request goes to DYUtils.postResult with a lambda that parses
 * the response text and, where needed, the response headers. Data passes down a chain of calls.
 * getErcode yields a login token, and result(token) reports the scan status and, at status 1, the
 * sessionid cookie. authData turns that cookie into a WXUseInfo with the account name and a
 * fake-uin cookie, and checkAndJoin finds and joins the current live room as a LiveInfo.
 * WechatWorker then calls msg in a loop on its own thread, feeding each response's liveCookies
 * into the next request and passing parsed Msg batches to a callback, while replay posts text into
 * the same room.
 */
package quaviTo;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.nornelix.eiplayer.ThreadUtils;
import com.nornelix.eiplayer.base.utils.CollectionUtils;
import com.nornelix.eiplayer.base.utils.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WeChatUtils {

    /**
     * 创建轮询微信直播间消息的子线程
     *
     * @param callback 消息回调
     * @param useInfo  请求参数
     * @param liveInfo 微信直播间信息
     * @return 返回异步线程
     */
    public static Worker startWsServer(Worker.MsgCallback<List<Worker.Msg>> callback, WXUseInfo useInfo, LiveInfo liveInfo) throws Exception {
        // This only builds the worker, so no request is sent until the caller invokes start(),
        // which sets living and starts the polling thread through start0. Null comes back instead
        // of a worker when either argument is null.
        return useInfo == null || liveInfo == null ? null : new WechatWorker(callback, useInfo, liveInfo);
    }

    /**
     * 微信消息转发
     *
     * @param useInfo  请求参数
     * @param liveInfo 微信直播间信息
     * @param content  消息内容
     */
    public static void replay(WXUseInfo useInfo, LiveInfo liveInfo, String content) {
        Map<String, String> headers = new HashMap<>();
        headers.put("User-Agent", "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/118.0.0.0 Safari/537.36");
        headers.put("Accept", "application/json, text/plain, */*");
        headers.put("Content-Type", "application/json");
        headers.put("Host", "channels.weixin.qq.com");
        headers.put("Origin", "https://channels.weixin.qq.com");
        headers.put("Referer", "https://channels.weixin.qq.com/platform/login-for-iframe?dark_mode=true&host_type=1");
        // The Cookie is the session followed by the fake uin, and both setters end their values
        // with ';'. For example, 'sessionid=abc;' plus '_finder_fake_uin=xyz;' gives
        // 'sessionid=abc;_finder_fake_uin=xyz;'.
        headers.put("Cookie", useInfo.getSession() + useInfo.getFinderFakeUin());
        // Only content goes through JSON.toJSONString, which adds the quotes and escapes quotes or
        // backslashes inside the text. The other values are placed between literal quotes as they
        // are.
        DYUtils.postResult("https://channels.weixin.qq.com/cgi-bin/mmfinderassistant-bin/live/post_live_msg", headers, "{\"objectId\":\"" + liveInfo.getObjectId() + "\",\"finderUsername\":\"" + useInfo.getFinderUsername() + "\",\"liveCookies\":\"" + liveInfo.getLiveCookies() + "\",\"liveId\":\"" + liveInfo.getLiveId() + "\",\"content\":" + JSON.toJSONString(content) + ",\"longpollingScene\":0,\"timestamp\":\"" + System.currentTimeMillis() + "\",\"_log_finder_uin\":\"\",\"_log_finder_id\":\"" + useInfo.getFinderUsername() + "\",\"rawKeyBuff\":null,\"pluginSessionId\":null,\"scene\":7,\"reqScene\":7}",
                (r, c) -> {
                    JSONObject result = JSONObject.parseObject(r);
                    if (result == null) {
                        return null;
                    }

                    // errCode is written onto the shared liveInfo, replacing whatever the previous
                    // call on this room stored.
                    liveInfo.setErrcode(result.getInteger("errCode"));
                    JSONObject data = result.getJSONObject("data");
                    if (data == null) {
                        // With no data object this lambda yields an empty list, whereas msg
                        // returns null in the same case.
                        return Collections.<Worker.Msg>emptyList();
                    }

                    JSONArray msgList = data.getJSONArray("msgList");
                    List<Worker.Msg> action = new ArrayList<>();
                    for (int i = 0; i < msgList.size(); i++) {
                        JSONObject msg = msgList.getJSONObject(i);
                        Worker.Msg msgInfo = new Worker.Msg();
                        msgInfo.setMsgId(msg.getString("clientMsgId"));
                        msgInfo.setContent(msg.getString("content"));
                        // contentDate is the local time at parsing, not a time taken from the
                        // response.
                        msgInfo.setContentDate(System.currentTimeMillis());
                        msg.getInteger("type");
                        msgInfo.setUserNickname(msg.getString("nickname"));
                        msgInfo.setSecUid(msg.getString("username"));
                        action.add(msgInfo);
                    }
                    return action;
                });
    }

    /**
     * 消息轮询
     *
     * @param useInfo  请求参数
     * @param liveInfo 微信直播间信息
     */
    public static MsgResult msg(WXUseInfo useInfo, LiveInfo liveInfo) {
        Map<String, String> headers = new HashMap<>();
        headers.put("User-Agent", "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/118.0.0.0 Safari/537.36");
        headers.put("Accept", "application/json, text/plain, */*");
        headers.put("Content-Type", "application/json");
        headers.put("Host", "channels.weixin.qq.com");
        headers.put("Origin", "https://channels.weixin.qq.com");
        headers.put("Referer", "https://channels.weixin.qq.com/platform/login-for-iframe?dark_mode=true&host_type=1");
        headers.put("Cookie", useInfo.getSession() + useInfo.getFinderFakeUin());
        // The body matches replay's body less its content, including the current liveCookies, which
        // the callback below may replace for the next poll.
        return DYUtils.postResult("https://channels.weixin.qq.com/cgi-bin/mmfinderassistant-bin/live/msg",
                headers,
                "{\"objectId\":\"" + liveInfo.getObjectId() + "\",\"finderUsername\":\"" + useInfo.getFinderUsername() + "\",\"liveCookies\":\"" + liveInfo.getLiveCookies() + "\",\"liveId\":\"" + liveInfo.getLiveId() + "\",\"longpollingScene\":0,\"timestamp\":\"" + System.currentTimeMillis() + "\",\"_log_finder_uin\":\"\",\"_log_finder_id\":\"" + useInfo.getFinderUsername() + "\",\"rawKeyBuff\":null,\"pluginSessionId\":null,\"scene\":7,\"reqScene\":7}",
                (r, c) -> {
                    // A null result here reaches the worker loop as null, which simply moves on to
                    // the next poll.
                    JSONObject result = JSONObject.parseObject(r);
                    if (result == null) {
                        return null;
                    }
                    liveInfo.setErrcode(result.getInteger("errCode"));
                    JSONObject data = result.getJSONObject("data");
                    if (data == null) {
                        // Without data there is no MsgResult, so liveCookies and liveCloseFlag are
                        // not updated by this response.
                        return null;
                    }
                    String liveCookies = data.getString("liveCookies");
                    // A missing or empty liveCookies keeps the previous value, so the next poll
                    // still sends the last non-empty one received.
                    if (StringUtils.isNotEmpty(liveCookies)) {
                        liveInfo.setLiveCookies(liveCookies);
                    }
                    JSONArray msgList = data.getJSONArray("msgList");
                    List<Worker.Msg> action = new ArrayList<>();
                    for (int i = 0; i < msgList.size(); i++) {
                        JSONObject msg = msgList.getJSONObject(i);
                        // getType returns null for every type except 1 and 10005, and such entries
                        // in msgList are skipped without producing a Msg.
                        String type = getType(msg.getInteger("type"));
                        if (StringUtils.isEmpty(type)) {
                            continue;
                        }
                        // Entries whose username equals the logged-in finderUsername are dropped,
                        // so the account's own posts are not reported back to the callback.
                        if (useInfo.getFinderUsername().equals(msg.getString("username"))) {
                            continue;
                        }
                        Worker.Msg msgInfo = new Worker.Msg();
                        msgInfo.setMsgId(msg.getString("clientMsgId"));
                        msgInfo.setContent(msg.getString("content"));
                        msgInfo.setContentDate(System.currentTimeMillis());
                        msgInfo.setUserNickname(msg.getString("nickname"));
                        msgInfo.setSecUid(msg.getString("username"));
                        msgInfo.setType(type);
                        action.add(msgInfo);
                    }
                    // Each appMsgList entry becomes a Gift message with no content or secUid. Its
                    // nickname comes from fromUserContact.displayNickname when that object exists
                    // and stays null otherwise.
                    JSONArray appMsgList = data.getJSONArray("appMsgList");
                    for (int i = 0; i < appMsgList.size(); i++) {
                        JSONObject msg = appMsgList.getJSONObject(i);
                        Worker.Msg msgInfo = new Worker.Msg();
                        msgInfo.setMsgId(msg.getString("clientMsgId"));
                        msgInfo.setContentDate(System.currentTimeMillis());
                        JSONObject fromUserContact = msg.getJSONObject("fromUserContact");
                        if (fromUserContact != null) {
                            msgInfo.setUserNickname(fromUserContact.getString("displayNickname"));
                        }
                        msgInfo.setType("Gift");
                        action.add(msgInfo);
                    }
                    // liveCloseFlag is passed through as received and may be null, and
                    // WechatWorker stops polling when it equals 1. The liveInfo placed in the
                    // result is the same object this call was given, now carrying the new errcode
                    // and any refreshed liveCookies.
                    return new MsgResult(action, liveInfo, data.getInteger("liveCloseFlag"));
                });
    }

    /**
     * 检查直播间是否开启，并加入
     *
     * @param useInfo 请求参数
     */
    public static LiveInfo checkAndJoin(WXUseInfo useInfo) {
        // A LiveInfo is returned only when checkLive and liveJoin both report errCode 0. liveJoin
        // is skipped if the check fails, and a null or nonzero result from either step gives null.
        LiveInfo liveInfo = checkLive(useInfo);
        if (liveInfo != null && liveInfo.getErrcode() == 0) {
            liveInfo = liveJoin(useInfo, liveInfo);
            if (liveInfo != null && liveInfo.getErrcode() == 0) {
                return liveInfo;
            }
        }
        return null;
    }

    /**
     * 加入直播间
     *
     * @param useInfo  请求参数
     * @param liveInfo 微信直播间信息
     */
    public static LiveInfo liveJoin(WXUseInfo useInfo, LiveInfo liveInfo) {
        Map<String, String> headers = new HashMap<>();
        headers.put("User-Agent", "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/118.0.0.0 Safari/537.36");
        headers.put("Accept", "application/json, text/plain, */*");
        headers.put("Content-Type", "application/json");
        headers.put("Host", "channels.weixin.qq.com");
        headers.put("Origin", "https://channels.weixin.qq.com");
        headers.put("Referer", "https://channels.weixin.qq.com/platform/login-for-iframe?dark_mode=true&host_type=1");
        headers.put("Cookie", useInfo.getSession() + useInfo.getFinderFakeUin());

        // The given liveInfo is updated in place and the same object is returned. Its errcode
        // comes from this response and its liveCookies from data, and msg sends those liveCookies
        // on its first poll.
        return DYUtils.postResult("https://channels.weixin.qq.com/cgi-bin/mmfinderassistant-bin/live/join_live",
                headers,
                "{\"objectId\":\"" + liveInfo.getObjectId() + "\",\"finderUsername\":\"" + useInfo.getFinderUsername() + "\",\"liveId\":\"" + liveInfo.getLiveId() + "\",\"timestamp\":\"" + System.currentTimeMillis() + "\",\"_log_finder_uin\":\"\",\"_log_finder_id\":\"" + useInfo.getFinderUsername() + "\",\"rawKeyBuff\":null,\"pluginSessionId\":null,\"scene\":7,\"reqScene\":7}",
                (r, c) -> {
                    JSONObject result = JSONObject.parseObject(r);
                    if (result == null) {
                        return null;
                    }
                    liveInfo.setErrcode(result.getInteger("errCode"));
                    JSONObject data = result.getJSONObject("data");
                    if (data != null) {
                        liveInfo.setLiveCookies(data.getString("liveCookies"));
                    }
                    return liveInfo;
                });
    }

    /**
     * 检查直播间
     *
     * @param useInfo 请求参数
     */
    public static LiveInfo checkLive(WXUseInfo useInfo) {
        Map<String, String> headers = new HashMap<>();
        headers.put("User-Agent", "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/118.0.0.0 Safari/537.36");
        headers.put("Accept", "application/json, text/plain, */*");
        headers.put("Content-Type", "application/json");
        headers.put("Host", "channels.weixin.qq.com");
        headers.put("Origin", "https://channels.weixin.qq.com");
        headers.put("Referer", "https://channels.weixin.qq.com/platform/login-for-iframe?dark_mode=true&host_type=1");
        headers.put("Cookie", useInfo.getSession() + useInfo.getFinderFakeUin());

        // The body names only the account, and the live room is read from the response. Any parsed
        // response yields a fresh LiveInfo, so callers must check errcode before trusting liveId
        // and objectId.
        return DYUtils.postResult("https://channels.weixin.qq.com/cgi-bin/mmfinderassistant-bin/live/check_live_status",
                headers,
                "{\"timestamp\":\"" + System.currentTimeMillis() + "\",\"_log_finder_uin\":\"\",\"_log_finder_id\":\"" + useInfo.getFinderUsername() + "\",\"rawKeyBuff\":null,\"pluginSessionId\":null,\"scene\":7,\"reqScene\":7}",
                (r, c) -> {
                    JSONObject result = JSONObject.parseObject(r);
                    if (result == null) {
                        return null;
                    }
                    LiveInfo liveInfo = new LiveInfo();
                    liveInfo.setErrcode(result.getInteger("errCode"));
                    JSONObject data = result.getJSONObject("data");
                    if (data != null) {
                        liveInfo.setLiveId(data.getString("liveId"));
                        // The room's objectId is read from the key liveObjectId, not objectId.
                        liveInfo.setObjectId(data.getString("liveObjectId"));
                    }
                    return liveInfo;
                });
    }

    /**
     * 登陆成功后，获取用户信息
     *
     * @param cookie 请求参数cookie
     */
    public static WXUseInfo authData(String cookie) {
        Map<String, String> headers = new HashMap<>();
        headers.put("User-Agent", "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/118.0.0.0 Safari/537.36");
        headers.put("Accept", "application/json, text/plain, */*");
        headers.put("Content-Type", "application/json");
        headers.put("Host", "channels.weixin.qq.com");
        headers.put("Origin", "https://channels.weixin.qq.com");
        headers.put("Referer", "https://channels.weixin.qq.com/platform/login-for-iframe?dark_mode=true&host_type=1");
        // The cookie is sent exactly as passed in, and setSession below adds a trailing ';' only
        // for the stored copy.
        headers.put("Cookie", cookie);
        return DYUtils.postResult("https://channels.weixin.qq.com/cgi-bin/mmfinderassistant-bin/auth/auth_data",
                headers,
                "{\"timestamp\":\"" + System.currentTimeMillis() + "\",\"_log_finder_uin\":\"\",\"_log_finder_id\":\"\",\"rawKeyBuff\":null,\"pluginSessionId\":null,\"scene\":7,\"reqScene\":7}",
                (r, c) -> {
                    JSONObject result = JSONObject.parseObject(r);
                    if (result == null) {
                        return null;
                    }
                    WXUseInfo useInfo = new WXUseInfo();
                    useInfo.setErrcode(result.getInteger("errCode"));
                    JSONObject data = result.getJSONObject("data");
                    if (data != null) {
                        // The session is stored only when data is present, so a response without
                        // data leaves session null even though errcode is set.
                        useInfo.setSession(cookie);
                        JSONObject finderUser = data.getJSONObject("finderUser");
                        if (finderUser != null) {
                            useInfo.setFinderUsername(finderUser.getString("finderUsername"));
                        }
                    }
                    Map<String, List<String>> headerFields = c.getHeaderFields();
                    // The fake uin is read from a response header named _finder_fake_uin. Each
                    // value starting with that name is cut at its first ';', and if several match,
                    // the last one wins.
                    List<String> finderFakeUins = headerFields.get("_finder_fake_uin");

                    if (CollectionUtils.isNotEmpty(finderFakeUins)) {
                        for (String fakeUin : finderFakeUins) {
                            if (fakeUin.startsWith("_finder_fake_uin")) {
                                useInfo.setFinderFakeUin(fakeUin.split(";")[0]);
                            }
                        }
                    }
                    return useInfo;
                });
    }

    /**
     * 获取登陆状态，登陆成功时取出sessionid cookie，以便后续请求
     *
     * @param token 请求登陆二维码时返回的token
     */
    public static WXErcode result(String token) {
        Map<String, String> headers = new HashMap<>();
        headers.put("User-Agent", "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/118.0.0.0 Safari/537.36");
        headers.put("Accept", "application/json, text/plain, */*");
        headers.put("Content-Type", "application/json");
        headers.put("Host", "channels.weixin.qq.com");
        headers.put("Origin", "https://channels.weixin.qq.com");
        headers.put("Referer", "https://channels.weixin.qq.com/platform/login-for-iframe?dark_mode=true&host_type=1");
        // One timestamp feeds both the query string and the body, so the two always carry the same
        // value.
        long timestamp = System.currentTimeMillis();
        return DYUtils.postResult("https://channels.weixin.qq.com/cgi-bin/mmfinderassistant-bin/auth/auth_login_status?token=" + token + "&timestamp=" + timestamp + "&_log_finder_uin=&_log_finder_id=&scene=7&reqScene=7",
                headers,
                "{\"token\":\"" + token + "\",\"timestamp\":\"" + timestamp + "\",\"_log_finder_uin\":\"\",\"_log_finder_id\":\"\",\"rawKeyBuff\":null,\"pluginSessionId\":null,\"scene\":7,\"reqScene\":7}",
                (r, c) -> {
                    JSONObject result = JSONObject.parseObject(r);
                    if (result == null) {
                        return null;
                    }
                    WXErcode ercode = new WXErcode();
                    ercode.setErrcode(result.getInteger("errCode"));
                    JSONObject data = result.getJSONObject("data");
                    if (data != null) {
                        Integer status = data.getInteger("status");
                        // A missing status counts as 0, so only an explicit status 1 leads to
                        // reading the session cookie.
                        status = status == null ? 0 : status;
                        ercode.setStatus(status);
                        if (status == 1) {
                            Map<String, List<String>> headerFields = c.getHeaderFields();
                            List<String> strings = headerFields.get("Set-Cookie");

                            if (CollectionUtils.isNotEmpty(strings)) {
                                for (String ck : strings) {
                                    // Only the name=value part of the cookie is kept, so
                                    // 'sessionid=abc; Path=/' becomes 'sessionid=abc'. When
                                    // several Set-Cookie values match, the last one is stored.
                                    if (ck.startsWith("sessionid=")) {
                                        ercode.setSession(ck.split(";")[0]);
                                    }
                                }
                            }
                        }
                    }
                    return ercode;
                });
    }

    /**
     * 获取登陆二维码，返回用于验证用户的token
     */
    public static WXErcode getErcode() {
        Map<String, String> headers = new HashMap<>();
        headers.put("User-Agent", "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/118.0.0.0 Safari/537.36");
        headers.put("Accept", "application/json, text/plain, */*");
        headers.put("Content-Type", "application/json");
        headers.put("Host", "channels.weixin.qq.com");
        headers.put("Origin", "https://channels.weixin.qq.com");
        headers.put("Referer", "https://channels.weixin.qq.com/platform/login-for-iframe?dark_mode=true&host_type=1");
        // No Cookie header is sent here, and the token in the response is the argument that result
        // expects.
        return DYUtils.postResult("https://channels.weixin.qq.com/cgi-bin/mmfinderassistant-bin/auth/auth_login_code",
                headers,
                "{\"timestamp\":\"" + System.currentTimeMillis() + "\",\"_log_finder_uin\":\"\",\"_log_finder_id\":\"\",\"rawKeyBuff\":null,\"pluginSessionId\":null,\"scene\":7,\"reqScene\":7}",
                (r, c) -> {
                    JSONObject result = JSONObject.parseObject(r);
                    if (result == null) {
                        return null;
                    }
                    WXErcode ercode = new WXErcode();
                    ercode.setErrcode(result.getInteger("errCode"));
                    JSONObject data = result.getJSONObject("data");
                    if (data != null) {
                        ercode.setToken(data.getString("token"));
                    }
                    return ercode;
                });
    }

    /**
     * 微信消息类型
     * 1 -> Chat
     * 10005 -> Member
     * 其他类型返回null
     */
    private static String getType(int type) {
        // msg relies on the null result for unlisted codes to drop those entries.
        switch (type) {
            case 1:
                return "Chat";
            case 10005:
                return "Member";
        }
        return null;
    }

    public static void main(String[] args) {

    }

    /**
     * The polling thread is created in the constructor but started only by start0.
     * BaseWorker.start calls start0 after setting living, so constructing a worker sends nothing.
     */
    public static class WechatWorker extends Worker.BaseWorker {
        Thread thread;

        public WechatWorker(MsgCallback<List<Msg>> callback, WXUseInfo useInfo, LiveInfo liveInfo) {
            thread = new Thread(() -> {
                // info is a local that the loop can repoint at the LiveInfo returned with each
                // batch.
                LiveInfo info = liveInfo;
                try {
                    // start() sets living to true before start0() starts this thread. shutdown()
                    // clears it, and the loop exits after the request in progress returns.
                    while (living.get()) {
                        try {
                            // Each pass sends the next request as soon as the previous one
                            // returns, with no pause between polls.
                            MsgResult result = msg(useInfo, info);
                            if (result != null) {

                                if (CollectionUtils.isNotEmpty(result.msgList)) {
                                    // The callback runs in a task handed to
                                    // ThreadUtils.runOnSubThread rather than on this loop. With a
                                    // null callback, batches are parsed and then dropped.
                                    ThreadUtils.runOnSubThread(() -> {
                                        if (callback != null)
                                            callback.callback(result.msgList);
                                    });
                                    if (result.liveInfo != null) {
                                        // msg returns the LiveInfo it was passed, so this keeps
                                        // info on the object whose liveCookies were just
                                        // refreshed.
                                        info = result.liveInfo;
                                    }
                                }

                                // A close flag of 1 ends the loop even while living is still true,
                                // so the thread finishes without shutdown() being called.
                                if (result.liveCloseFlag != null && result.liveCloseFlag == 1) {
                                    break;
                                }
                            }
                        } catch (Exception e) {
                            // An exception from one poll is printed and the loop goes on to the
                            // next pass.
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        }

        @Override
        protected void start0() {
            thread.start();
        }
    }

    /**
     * Holds one poll's outcome: the filtered Chat, Member and Gift messages, the LiveInfo to poll
     * with next, and the room's close flag, which may be null.
     */
    public static class MsgResult {
        private final List<Worker.Msg> msgList;
        private final LiveInfo liveInfo;
        private final Integer liveCloseFlag;


        public MsgResult(List<Worker.Msg> msgList, LiveInfo liveInfo, Integer liveCloseFlag) {
            this.msgList = msgList;
            this.liveInfo = liveInfo;
            this.liveCloseFlag = liveCloseFlag;
        }

        public List<Worker.Msg> getMsgList() {
            return msgList;
        }

        public LiveInfo getLiveInfo() {
            return liveInfo;
        }

        public Integer getLiveCloseFlag() {
            return liveCloseFlag;
        }
    }

    /**
     * Serves both login steps. getErcode fills errcode and token, result fills errcode, status
     * and, at status 1, session, and fields a step does not set keep their defaults of 0 or null.
     */
    public static class WXErcode {
        private int errcode;
        private String token;
        private int status;
        private String session;

        public String getSession() {
            return session;
        }

        public void setSession(String session) {
            this.session = session;
        }

        public int getErrcode() {
            return errcode;
        }

        public void setErrcode(int errcode) {
            this.errcode = errcode;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }
    }

    /**
     * Holds the account state built by authData. session and finderFakeUin are joined as the
     * Cookie header of every later room request.
     */
    public static class WXUseInfo {
        private int errcode;
        private String finderFakeUin;
        private String finderUsername;
        private String session;

        public String getFinderFakeUin() {
            return finderFakeUin;
        }

        /**
         * A trailing ';' is appended when missing, so this value can follow the session directly
         * in the Cookie header.
         */
        public void setFinderFakeUin(String finderFakeUin) {
            if (finderFakeUin == null) {
                finderFakeUin = null;
            } else if (!finderFakeUin.endsWith(";")) {
                finderFakeUin = finderFakeUin.concat(";");
            }
            this.finderFakeUin = finderFakeUin;
        }

        public int getErrcode() {
            return errcode;
        }

        public void setErrcode(int errcode) {
            this.errcode = errcode;
        }

        public String getFinderUsername() {
            return finderUsername;
        }

        public void setFinderUsername(String finderUsername) {
            this.finderUsername = finderUsername;
        }

        public String getSession() {
            return session;
        }

        /**
         * A trailing ';' is appended when missing, so for example 'sessionid=abc' is stored as
         * 'sessionid=abc;' and the fake uin can follow it.
         */
        public void setSession(String session) {
            if (session == null) {
                session = null;
            } else if (!session.endsWith(";")) {
                session = session.concat(";");
            }
            this.session = session;
        }
    }

    /**
     * Shared by checkLive, liveJoin, msg and replay. liveId and objectId identify the room,
     * liveCookies is replaced by the join and by each poll that carries it, and errcode holds the
     * errCode of the latest call made with this object.
     */
    public static class LiveInfo {
        private int errcode;
        private String liveCookies;
        private String liveId;
        private String objectId;

        public String getLiveCookies() {
            return liveCookies;
        }

        public void setLiveCookies(String liveCookies) {
            this.liveCookies = liveCookies;
        }

        public int getErrcode() {
            return errcode;
        }

        public void setErrcode(int errcode) {
            this.errcode = errcode;
        }

        public String getLiveId() {
            return liveId;
        }

        public void setLiveId(String liveId) {
            this.liveId = liveId;
        }

        public String getObjectId() {
            return objectId;
        }

        public void setObjectId(String objectId) {
            this.objectId = objectId;
        }
    }
}
