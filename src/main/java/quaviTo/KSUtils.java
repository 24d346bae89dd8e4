package quaviTo;

import android.util.Log;
import android.util.Pair;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.nornelix.eiplayer.ThreadUtils;
import com.nornelix.eiplayer.base.utils.CollectionUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;

public class KSUtils {

    /**
     * Two-step refresh. The first step posts with the passToken cookie to obtain the at/st tokens,
     * ssecurity and userId. The second step posts the at token to the sts endpoint to obtain
     * web_st and web_ph. The caller's Token must already hold did, userId, passToken and sid. The
     * same Token instance is filled in and returned, or null is returned if either step does not
     * end with result 1.
     */
    public static Token passToken(Token token){
        Map<String,String> headers=new HashMap<>();
        headers.put("User-Agent","Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/118.0.0.0 Safari/537.36");
        headers.put("Accept","*/*");
        headers.put("Content-Type","application/x-www-form-urlencoded");
        headers.put("Origin","https://live.kuaishou.com");
        headers.put("Referer","https://live.kuaishou.com/");
        headers.put("Host","id.kuaishou.com");
        headers.put("Cookie",token.generateCookie());
        Token token1=DYUtils.postResult("https://id.kuaishou.com/pass/kuaishou/login/passToken", headers, "sid="+token.getSid()+"&channelType=UNKNOWN&encryptHeaders=", new DYUtils.BeanChange<Token>() {
            @Override
            public Token toBean(String data, HttpURLConnection conn) {
                JSONObject json=JSONObject.parseObject(data);
                if(json==null){
                    token.setResult(-1);
                    return token;
                }
                token.setPassToken(token.getPassToken());
                token.setSsecurity(json.getString("ssecurity"));
                token.setKuaishouLiveWebAt(json.getString("kuaishou.live.web.at"));
                token.setKuaishouLiveWebSt(json.getString("kuaishou.live.web_st"));
                token.setResult(json.getInteger("result"));
                token.setUserId(json.getLong("userId"));
                token.setSid(token.getSid());
                token.setDid(token.getDid());
                return token;
            }
        });
        // token1 is the caller's token object whenever the callback ran, so on success the
        // caller's instance already carries the new fields.
        if(token1!=null && token1.result==1){
            // The second step authenticates with the web_st value from the first step instead of
            // passToken.
            headers.put("Cookie",token1.generateStsCookie());
            try {
                Thread.sleep(300);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            // The header map is reused, so Host must be switched to the second domain before
            // posting.
            headers.put("Host","www.kuaishoupay.com");
            Token token2=DYUtils.postResult("https://www.kuaishoupay.com/rest/infra/sts", headers, "authToken=" + token1.getKuaishouLiveWebAt() + "&sid=" + token1.getSid(), new DYUtils.BeanChange<Token>() {
                @Override
                public Token toBean(String data, HttpURLConnection conn) {
                    JSONObject json=JSONObject.parseObject(data);
                    if(json==null){
                        token1.setResult(-1);
                        return token1;
                    }
                    token1.setKuaishouLiveWebSt(json.getString("kuaishou.live.web_st"));
                    token1.setKuaishouLiveWebPh(json.getString("kuaishou.live.web_ph"));
                    return token1;
                }
            });
            // The second callback does not overwrite result from the sts response. This check
            // therefore rejects only an unparseable body (-1) or a null return from postResult.
            if(token2!=null && token2.result==1){
                return token2;
            }
        }
        return null;
    }

    /**
     * Asks whether the QR code has been scanned. The service's result is written onto the passed
     * ercode, and a new KSErcode carrying the same did, headers, token, signature and startTime is
     * returned with that result.
     */
    public static KSErcode scanResult(KSErcode ercode){
        KSErcode token=DYUtils.postResult("https://id.kuaishou.com/rest/c/infra/ks/qr/scanResult", ercode.headers, "qrLoginToken="+ercode.qrLoginToken+"&qrLoginSignature="+ercode.qrLoginSignature+"&channelType=UNKNOWN&encryptHeaders=", new DYUtils.BeanChange<KSErcode>() {
            @Override
            public KSErcode toBean(String data, HttpURLConnection conn) {
                JSONObject json=JSONObject.parseObject(data);
                ercode.setResult(json.getInteger("result"));
                KSErcode bean=new KSErcode();
                bean.setResult(json.getInteger("result"));
                bean.setDid(ercode.getDid());
                bean.setStartTime(ercode.startTime);
                bean.setHeaders(ercode.getHeaders());
                bean.setQrLoginToken(ercode.getQrLoginToken());
                bean.setQrLoginSignature(ercode.getQrLoginSignature());
                return bean;
            }
        });
        return token;
    }

    /**
     * After a 200 ms pause, asks whether the login was confirmed on the phone. ercode's headers
     * must contain "User-Agent", which getStart sets. Returns null when the body is not JSON.
     */
    public static KSErcodeResult acceptResult(KSErcode ercode){
        try {
            Thread.sleep(200);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        Map<String,String> headers=new HashMap<>();
        headers.put("Accept","*/*");
        headers.put("Content-Type","application/x-www-form-urlencoded");
        headers.put("Host","id.kuaishou.com");
        headers.put("Origin","https://live.kuaishou.com");
        headers.put("Referer","https://live.kuaishou.com/");
        headers.put("User-Agent",ercode.getHeaders().get("User-Agent"));
        headers.put("Cookie","did="+ercode.getDid());
        KSErcodeResult token=DYUtils.postResult("https://id.kuaishou.com/rest/c/infra/ks/qr/acceptResult", headers, "qrLoginToken="+ercode.qrLoginToken+"&qrLoginSignature="+ercode.qrLoginSignature+"&sid=kuaishou.live.web&channelType=UNKNOWN&encryptHeaders=", new DYUtils.BeanChange<KSErcodeResult>() {
            @Override
            public KSErcodeResult toBean(String data, HttpURLConnection conn) {
                JSONObject json=JSONObject.parseObject(data);
                if(json==null){
                    return null;
                }
                KSErcodeResult bean=new KSErcodeResult();
                bean.setResult(json.getInteger("result"));
                bean.setQrToken(json.getString("qrToken"));
                bean.setSid(json.getString("sid"));
                return bean;
            }
        });
        return token;
    }

    /**
     * Exchanges the accepted qrToken for passToken, ssecurity, the at/st tokens and userId. sid
     * comes from the accept response, and did comes from the Cookie header stored on startToken by
     * getStart.
     */
    public static Token callback(KSErcodeResult r,KSErcode startToken,KSErcode token){
        Map<String,String> headers=new HashMap<>();
        headers.put("Accept","*/*");
        headers.put("Content-Type","application/x-www-form-urlencoded");
        headers.put("Host","id.kuaishou.com");
        headers.put("Origin","https://live.kuaishou.com");
        headers.put("Referer","https://live.kuaishou.com/");
        headers.put("User-Agent",token.getHeaders().get("User-Agent"));
        headers.put("Cookie","did="+token.getDid());
        Token token2=DYUtils.postResult("https://id.kuaishou.com/pass/kuaishou/login/qr/callback", headers, "qrToken="+r.getQrToken()+"&sid=kuaishou.live.web&channelType=UNKNOWN&encryptHeaders=", new DYUtils.BeanChange<Token>() {
            @Override
            public Token toBean(String data, HttpURLConnection conn) {
                JSONObject json=JSONObject.parseObject(data);
                Token bean=new Token();
                if(json!=null){
                    bean.setPassToken(json.getString("passToken"));
                    bean.setSsecurity(json.getString("ssecurity"));
                    bean.setKuaishouLiveWebAt(json.getString("kuaishou.live.web.at"));
                    bean.setKuaishouLiveWebSt(json.getString("kuaishou.live.web_st"));
                    bean.setResult(json.getInteger("result"));
                    bean.setUserId(json.getLong("userId"));
                }
                // A body that does not parse leaves result at 0, so it also lands here. On
                // failure, result is replaced with the HTTP status. For example, a 200 response
                // with a non-1 service result leaves result 200, so callers must test for 1, never
                // for 200. err records the qrToken and the headers that were sent.
                if(bean.getResult()!=1){
                    bean.setErr(r.getQrToken()+" | "+JSON.toJSONString(headers));
                    try {
                        bean.setResult(conn.getResponseCode());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                bean.setSid(r.getSid());
                // This is the "di=..." segment taken from Set-Cookie in getStart. setDid appends
                // the trailing ";".
                bean.setDid(startToken.getHeaders().get("Cookie"));
                return bean;
            }
        });
        return token2;
    }

    /**
     * Starts a QR login. A GET of the live page supplies the cookie segment, then the start
     * endpoint returns the QR token, signature and image. Returns null when no matching cookie
     * comes back. The header map built here is stored on the result and reused by scanResult.
     */
    public static KSErcode getStart() {
        Map<String, String> headers = new HashMap<>();
        headers.put("User-Agent", "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/118.0.0.0 Safari/537.36");
        headers.put("Accept", "application/json, text/plain, */*");
        // Fetch the "did" cookie from the live page's Set-Cookie headers
        String did =
            DYUtils.getResult("https://live.kuaishou.com/", headers, new DYUtils.BeanChange<String>() {
                @Override
                public String toBean(String data, HttpURLConnection conn) {
                    try {
                        Map<String, List<String>> header = conn.getHeaderFields();
                        List<String> cookies = header.get("Set-Cookie");
                        if (CollectionUtils.isNotEmpty(cookies)) {
                            String d = "d";
                            for (String cookie : cookies) {
                                // Matches the Set-Cookie entry whose name part is "di".
                                if (cookie.startsWith(d + "i=")) {
                                    String[] s1 = cookie.split(";");
                                    // Keeps only the name=value segment and drops the attributes.
                                    // For example, "di=abc; Path=/" becomes "di=abc".
                                    return s1[0];
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    return null;
                }
            });
        if(did==null){
            return null;
        }
        headers.put("Content-type","application/x-www-form-urlencoded");
        headers.put("Cookie",did);
        headers.put("Origin","https://live.kuaishou.com");
        headers.put("Referer","https://live.kuaishou.com");
        headers.put("Host","id.kuaishou.com");

        // Captured before the start request is sent, so startTime is never later than the QR's
        // issue time.
        long time=System.currentTimeMillis();
        KSErcode token=DYUtils.postResult("https://id.kuaishou.com/rest/c/infra/ks/qr/start", headers, "sid=kuaishou.live.web&channelType=UNKNOWN&encryptHeaders=", new DYUtils.BeanChange<KSErcode>() {
            @Override
            public KSErcode toBean(String data, HttpURLConnection conn) {
                if(data==null){
                    return null;
                }
                JSONObject json=JSONObject.parseObject(data);
                KSErcode bean=new KSErcode();
                // The same map, including the Cookie, Host and Origin set above, is what
                // scanResult later posts with.
                bean.setHeaders(headers);
                bean.setResult(json.getInteger("result"));
                bean.setQrLoginToken(json.getString("qrLoginToken"));
                bean.setQrLoginSignature(json.getString("qrLoginSignature"));
                bean.setImageData(json.getString("imageData"));
                bean.setDid(did);
                bean.setStartTime(time);
                return bean;
            }
        });
        return token;
    }

    /**
     * Returns the page body paired with the "di=..." cookie segment from the response. Returns
     * null when no such cookie is set, even if the body was read.
     */
    public static Pair<String,String> getKSCreateTask(String ksUrl,String did,String Accept,String UserAgent) throws Exception {
        Map<String,String> headers= new HashMap<>();
        headers.put("Cookie", did);
        headers.put("Accept",Accept);
        headers.put("User-Agent",UserAgent);
        Pair<String,String> pair=DYUtils.getResult(ksUrl,headers, new DYUtils.BeanChange<Pair<String,String>>() {
            @Override
            public Pair<String,String> toBean(String data, HttpURLConnection conn) {
                Map<String, List<String>> header = conn.getHeaderFields();
                List<String> cookies = header.get("Set-Cookie");
                if (CollectionUtils.isNotEmpty(cookies)) {
                    String d = "d";
                    for (String cookie : cookies) {
                        if (cookie.startsWith(d + "i=")) {
                            String[] s1 = cookie.split(";");
                            return Pair.create(data,s1[0]);
                        }
                    }
                }
                return null;
            }
        });
        return pair;
    }
    /**
     * Because the "Cookie" key is always put, even with a null value, the Cookie check in
     * getResult never throws for this call.
     */
    public static String getKSCreateTask1(String ksUrl,String did,String Accept,String UserAgent) throws Exception {
        Map<String,String> headers= new HashMap<>();
        headers.put("Cookie", did);
        headers.put("Accept",Accept);
        headers.put("User-Agent",UserAgent);
        String data=getResult(ksUrl,headers);
        return data;
    }
    /**
     * Every top-level field of data becomes a request header, with the value converted by string
     * concatenation. data must contain a "Cookie" field, or getResult throws IOException.
     */
    public static String getStep(String url,String data) throws Exception {
        JSONObject d= JSON.parseObject(data);
        Map<String,String> headers= new HashMap<>();
        for (Map.Entry<String,Object> stringObjectEntry : d.entrySet()) {
            headers.put(stringObjectEntry.getKey()+"", stringObjectEntry.getValue()+"");
        }
        data=getResult(url,headers);
        return data;
    }

    public static Worker startWsServer(JSONObject data, Worker.MsgCallback<List<Worker.Msg>> msgCallback) throws Exception {
        if(data==null){
            return null;
        }
        return new KSWorker(data,msg->{
                Log.i("KSUtils","DDD:live-open:");
            }, msgCallback, msg->{
                Log.i("KSUtils","DDD:live-close:");
            },msg->{
                Log.i("KSUtils","DDD:live-error:");
            });
    }
    public static Worker startWsServer(JSONObject data, Worker.MsgCallback<JSONObject> liveOpenCallback, Worker.MsgCallback<List<Worker.Msg>> msgCallback, Worker.MsgCallback<JSONObject> liveCloseCallback,Worker.MsgCallback<Exception> liveErrorCallback) throws Exception {
        if(data==null){
            return null;
        }
        return new KSWorker(data, liveOpenCallback, msgCallback, liveCloseCallback,liveErrorCallback);
    }
    public static class KSWorker extends Worker.BaseWorker{
        /**
         * data must provide "header" (a JSON object string of handshake headers) and "liveUrl".
         * onOpen also reads "token", "pageId" and "liveRoomId", and onClose reads "taskSeq". The
         * client is only built here, not connected. The single-thread scheduler runs the
         * heartbeat.
         */
        private KSWorker(JSONObject data, Worker.MsgCallback<JSONObject> liveOpenCallback, Worker.MsgCallback<List<Worker.Msg>> msgCallback, Worker.MsgCallback<JSONObject> liveCloseCallback,Worker.MsgCallback<Exception> liveErrorCallback) throws URISyntaxException {
            Map<String, String> map = JSONObject.parseObject(data.getString("header"), new TypeReference<Map<String, String>>() {});
            service= Executors.newScheduledThreadPool(1);
            webSocketClient = new WebSocketClient(new URI(DYUtils.route(data.getString("liveUrl"))), map) {
                @Override
                public void onOpen(ServerHandshake handshakedata) {
                    try {
                        // Enter the live room, then send a heartbeat every 20 seconds
                        Ks.CSWebEnterRoom.Builder builder= Ks.CSWebEnterRoom.newBuilder();
                        builder.setPayloadType(200);
                        Ks.CSWebEnterRoom.Payload.Builder payload3=Ks.CSWebEnterRoom.Payload.newBuilder();
                        payload3.setToken(data.getString("token"));
                        // The current time in milliseconds is appended to pageId. For example,
                        // pageId "p" at 1234 ms is sent as "p1234".
                        payload3.setPageId(data.getString("pageId")+System.currentTimeMillis());
                        payload3.setLiveStreamId(data.getString("liveRoomId"));
                        builder.setPayload(payload3);
                        send(builder.build().toByteArray());
                        // The first heartbeat goes out at once and then every 20 seconds on the
                        // scheduler thread. Beats are skipped while living is false, but the task
                        // keeps running.
                        service.scheduleAtFixedRate(() -> {
                            if(living.get()) {
                                webSocketClient.send(KSUtils.getHeartbeatData());
                            }
                        }, 0, 20, TimeUnit.SECONDS);
                        if (liveOpenCallback != null) {
                            liveOpenCallback.callback(data);
                        }
                    }catch (Exception ignored){}
                }

                @Override
                public void onMessage(String message) {
                }

                @Override
                public void onClose(int code, String reason, boolean remote) {
                    try {
                        if (liveCloseCallback != null) {
                            JSONObject retData = new JSONObject();
                            JSONObject err = new JSONObject();
                            err.put("code", code);
                            err.put("reason", reason);
                            err.put("remote", remote);
                            // fastjson's getLongValue yields 0 when "taskSeq" is absent.
                            retData.put("taskSeq", data.getLongValue("taskSeq"));
                            retData.put("msg", err);
                            liveCloseCallback.callback(retData);
                        }
                    } catch (Exception ignored) {
                    }
                }

                @Override
                public void onError(Exception ex) {
                    if(liveErrorCallback!=null){
                        liveErrorCallback.callback(ex);
                    }
                }

                @Override
                public void onMessage(ByteBuffer bytes) {
                    try {
                        Ks.SocketMessage r1= Ks.SocketMessage.parseFrom(bytes.array());
                        // Only feed pushes are handled. Every other payload type, including
                        // heartbeat replies, is dropped.
                        if (r1.getPayloadType() == Ks.PayloadType.SC_FEED_PUSH) {
                            List<Worker.Msg> msgList=KSUtils.parseFeedPushPack(r1.getPayload());
                            // An empty list means either no comments, gifts or likes, or a payload
                            // that failed to parse. In both cases the callback is not invoked.
                            if (msgList.isEmpty()) return;
                            // msgCallback runs off the socket thread, so it must not assume any
                            // ordering with later frames.
                            ThreadUtils.runOnSubThread(() -> {
                                msgCallback.callback(msgList);
                            });
                        }
                    }catch (InvalidProtocolBufferException e) {
                        // malformed frames are ignored
                    }
                }
            };
        }
    }

    public interface KSLiveListener {
        void onKSLiveStatus(String status);
    }

    /**
     * Flattens one feed push into messages: comments first, then gifts, then likes. contentDate is
     * the local receive time, not a server time. Any exception drops the whole push and returns an
     * immutable empty list.
     */
    private static List<Worker.Msg> parseFeedPushPack(ByteString payload) {
        try {
            List<Worker.Msg> msgList=new ArrayList<>();
            Ks.SCWebFeedPush feedPushPayload = Ks.SCWebFeedPush.parseFrom(payload);
            //评论
            if (feedPushPayload.getCommentFeedsCount() > 0) {
                for (Ks.WebCommentFeed o : feedPushPayload.getCommentFeedsList()) {
                    Worker.Msg msg=new Worker.Msg();
                    msg.setContent(o.getContent());
                    msg.setType("Chat");
                    msg.setContentDate(new Date().getTime());
                    msg.setUserNickname(o.getUser().getUserName());
                    msgList.add(msg);
                }
            }
            //礼物
            if (feedPushPayload.getGiftFeedsCount() > 0) {
                for (Ks.WebGiftFeed o : feedPushPayload.getGiftFeedsList()) {
                    Worker.Msg msg=new Worker.Msg();
                    // Gift messages carry the feed's deviceHash field as their content.
                    msg.setContent(o.getDeviceHash());
                    msg.setType("Gift");
                    msg.setContentDate(new Date().getTime());
                    msg.setUserNickname(o.getUser().getUserName());
                    msgList.add(msg);
                }
            }
            if (feedPushPayload.getLikeFeedsCount() > 0) {
                for (Ks.WebLikeFeed o : feedPushPayload.getLikeFeedsList()) {
                    Worker.Msg msg=new Worker.Msg();
                    // Like messages have no content set.
                    msg.setType("Like");
                    msg.setContentDate(new Date().getTime());
                    msg.setUserNickname(o.getUser().getUserName());
                    msgList.add(msg);
                }
            }
            return msgList;
        }catch (Exception e){
            e.printStackTrace();
        }
        return Collections.emptyList();
    }

    /**
     * Each call stamps the current local time, so every heartbeat differs.
     */
    private static byte[] getHeartbeatData() {
        Ks.CSWebHeartbeat.Builder builder= Ks.CSWebHeartbeat.newBuilder();
        builder.setPayloadType(1);
        Ks.CSWebHeartbeat.Payload.Builder payload= Ks.CSWebHeartbeat.Payload.newBuilder();
        payload.setTimestamp(System.currentTimeMillis());
        builder.setPayload(payload);
        return builder.build().toByteArray();
    }

    public static class KSErcodeResult {
        private String qrToken;
        private int result;
        private String sid;

        public String getSid() {
            return sid;
        }

        public void setSid(String sid) {
            this.sid = sid;
        }

        public int getResult() {
            return result;
        }

        public void setResult(int result) {
            this.result = result;
        }

        public String getQrToken() {
            return qrToken;
        }

        public void setQrToken(String qrToken) {
            this.qrToken = qrToken;
        }
    }

    /**
     * Carries QR-login state between getStart, scanResult and acceptResult: the request headers,
     * the cookie segment, the QR token and signature, and the start time.
     */
    public static class KSErcode {
        private Long startTime;
        private Map<String, String> headers;
        private String qrLoginToken;
        private String qrLoginSignature;
        private String imageData;
        private int result;
        private String did;

        public Long getStartTime() {
            return startTime;
        }

        public void setStartTime(Long startTime) {
            this.startTime = startTime;
        }

        public String getDid() {
            return did;
        }

        public void setDid(String did) {
            this.did = did;
        }

        public Map<String, String> getHeaders() {
            return headers;
        }

        public void setHeaders(Map<String, String> headers) {
            this.headers = headers;
        }

        public String getQrLoginToken() {
            return qrLoginToken;
        }

        public void setQrLoginToken(String qrLoginToken) {
            this.qrLoginToken = qrLoginToken;
        }

        public String getQrLoginSignature() {
            return qrLoginSignature;
        }

        public void setQrLoginSignature(String qrLoginSignature) {
            this.qrLoginSignature = qrLoginSignature;
        }

        public String getImageData() {
            return imageData;
        }

        public void setImageData(String imageData) {
            this.imageData = imageData;
        }

        public int getResult() {
            return result;
        }

        public void setResult(int result) {
            this.result = result;
        }

        @Override
        public String toString() {
            return "KSErcode{" +
                    "startTime=" + startTime +
                    ", headers=" + headers +
                    ", qrLoginToken='" + qrLoginToken + '\'' +
                    ", qrLoginSignature='" + qrLoginSignature + '\'' +
                    ", imageData='" + imageData + '\'' +
                    ", result=" + result +
                    ", did='" + did + '\'' +
                    '}';
        }
    }
    /**
     * Session state for one account. The three generate methods build the Cookie header for each
     * request stage, and each of them assumes did is already set.
     */
    public static class Token {
        private Long userId;
        private int result;
        private String ssecurity,passToken,kuaishouLiveWebAt,kuaishouLiveWebSt,kuaishouLiveWebPh;
        private String did,sid;
        private String err;

        public String getErr() {
            return err;
        }

        public void setErr(String err) {
            this.err = err;
        }

        public String getSid() {
            return sid;
        }

        public void setSid(String sid) {
            this.sid = sid;
        }

        public String getDid() {
            return did;
        }

        public void setDid(String did) {
            // Normalises the stored value to end in ";" so the cookie builders below can append to
            // it directly. For example, "di=abc" is stored as "di=abc;". A null argument leaves
            // the previous value unchanged.
            if(did!=null) {
                this.did = did.endsWith(";") ? did : did + ";";
            }
        }

        public Long getUserId() {
            return userId;
        }

        public void setUserId(Long userId) {
            this.userId = userId;
        }

        public int getResult() {
            return result;
        }

        public void setResult(int result) {
            this.result = result;
        }

        public String getSsecurity() {
            return ssecurity;
        }

        public void setSsecurity(String ssecurity) {
            this.ssecurity = ssecurity;
        }

        public String getPassToken() {
            return passToken;
        }

        public void setPassToken(String passToken) {
            this.passToken = passToken;
        }

        public String getKuaishouLiveWebAt() {
            return kuaishouLiveWebAt;
        }

        public void setKuaishouLiveWebAt(String kuaishouLiveWebAt) {
            this.kuaishouLiveWebAt = kuaishouLiveWebAt;
        }

        public String getKuaishouLiveWebSt() {
            return kuaishouLiveWebSt;
        }

        public void setKuaishouLiveWebSt(String kuaishouLiveWebSt) {
            this.kuaishouLiveWebSt = kuaishouLiveWebSt;
        }

        public String getKuaishouLiveWebPh() {
            return kuaishouLiveWebPh;
        }

        public void setKuaishouLiveWebPh(String kuaishouLiveWebPh) {
            this.kuaishouLiveWebPh = kuaishouLiveWebPh;
        }

        public String generateCookie(){
            // Relies on did already ending in ";", which setDid guarantees. For did "di=abc;",
            // userId 42 and passToken "p" this gives "di=abc;userId=42;passToken=p;". A null did
            // or passToken throws NullPointerException from concat, and a null userId is written
            // as "null".
            return did.concat("userId=").concat(userId+";").concat("passToken=").concat(passToken).concat(";");
        }

        public String generateStsCookie(){
            return did.concat("userId=").concat(userId+";").concat("kuaishou.live.web_st=").concat(kuaishouLiveWebSt).concat(";");
        }

        public String generateSignCookie(){
            // Needs web_ph as well, so it is valid only after passToken has completed its second
            // step.
            return did.concat("userId=").concat(userId+";").concat("kuaishou.live.web_st=").concat(kuaishouLiveWebSt).concat(";").concat("kuaishou.live.web_ph=").concat(kuaishouLiveWebPh).concat(";");
        }
    }

    /**
     * Reads the body of a 200 response. readLine strips line terminators and the lines are joined
     * with nothing between them, so "a\nb" comes back as "ab". Any other status returns null. A
     * missing Cookie key throws IOException directly, while I/O failures are rethrown as
     * RuntimeException.
     */
    public static String getResult(String ksUrl,Map<String,String> headers) throws IOException {
        if(!headers.containsKey("Cookie")){
            throw new IOException("Cookie must not null");
        }
        HttpURLConnection conn=null;
        BufferedReader reader=null;
        try {
            URL url = new URL(DYUtils.route(ksUrl));
            conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("GET");

            for (Map.Entry<String, String> stringStringEntry : headers.entrySet()) {
                conn.setRequestProperty(stringStringEntry.getKey(),stringStringEntry.getValue());
            }
            conn.connect();
            if (conn.getResponseCode() == 200) {
                reader = new BufferedReader(new InputStreamReader(conn.getInputStream(), StandardCharsets.UTF_8));
                StringBuilder sb=new StringBuilder();
                String line;
                while ((line = reader.readLine()) != null) {
                    sb.append(line);
                }
                reader.close();
                return sb.toString();
            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        } finally {
            if(conn!=null){
                conn.disconnect();
            }
            if(reader!=null){
                reader.close();
            }
        }
        return null;
    }
}
