// Stand-in for the Kuaishou servers, which can't be had here: the live room's websocket, speaking
// the protobuf-lite messages of quaviTo.Ks that KSUtils.KSWorker reads (it answers the enter-room
// and heartbeat frames and relays the comments, gifts and likes it is handed as SC_FEED_PUSH
// frames), the QR log-in that KSUtils.getStart / scanResult / acceptResult / callback /
// passToken go through (live page cookie, id.kuaishou.com, the sts step), and a room's page and
// websocket info that a task is made from (getKSCreateTask1, getStep). The log-in is not
// rebuilt: a QR code counts as scanned and confirmed at the first check. All on 127.0.0.1;
// route() (or quaviTo.redirect=redirects()) points KSUtils at it; a task's liveUrl names wsUrl().
package com.nornelix.eiplayer.stub;

import com.alibaba.fastjson.JSONObject;
import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import org.java_websocket.WebSocket;
import org.java_websocket.server.WebSocketServer;

import quaviTo.Ks;

public final class KuaishouRelay {

    /** liveStreamId of every enter-room frame the app sent. */
    public final List<String> entered = Collections.synchronizedList(new ArrayList<>());
    /** Heartbeats received. */
    public final AtomicLong heartbeats = new AtomicLong();

    private final Map<String, String> qrTokens = new ConcurrentHashMap<>(); // qrLoginToken -> qrToken
    private final Map<String, Long> passTokens = new ConcurrentHashMap<>(); // passToken -> userId
    private final Map<String, Long> webSt = new ConcurrentHashMap<>(); // web_st / at -> userId
    private final AtomicLong ids = new AtomicLong();
    private volatile String liveStreamId;
    private final List<byte[]> pending = new ArrayList<>(); // frames handed before any app entered
    private final StubHttp.Server http;
    private final WebSocketServer ws;
    private final String wsUrl;

    private KuaishouRelay() throws IOException {
        http = StubHttp.serve("kuaishou-relay", this::answer);
        ws = new StubHttp.RelaySocket() {
            @Override
            public void onMessage(WebSocket conn, ByteBuffer bytes) {
                try {
                    byte[] b = new byte[bytes.remaining()];
                    bytes.get(b);
                    Ks.SocketMessage in = Ks.SocketMessage.parseFrom(b);
                    if (in.getPayloadType() == Ks.PayloadType.CS_ENTER_ROOM) {
                        entered.add(Ks.CSWebEnterRoom.parseFrom(b).getPayload().getLiveStreamId());
                        conn.send(frame(Ks.PayloadType.SC_ENTER_ROOM_ACK, null));
                        synchronized (pending) {
                            for (byte[] f : pending) conn.send(f);
                            pending.clear();
                        }
                    } else if (in.getPayloadType() == Ks.PayloadType.CS_HEARTBEAT) {
                        heartbeats.incrementAndGet();
                        long sent = Ks.CSWebHeartbeat.parseFrom(b).getPayload().getTimestamp();
                        conn.send(frame(Ks.PayloadType.SC_HEARTBEAT_ACK, Ks.SCHeartbeatAck.newBuilder()
                                .setTimestamp(System.currentTimeMillis()).setClientTimestamp(sent).build()));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        wsUrl = StubHttp.startWs(ws);
    }

    public static KuaishouRelay start() throws IOException {
        return new KuaishouRelay();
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
        return "https://live.kuaishou.com=" + url() + ",https://id.kuaishou.com=" + url()
                + ",https://www.kuaishoupay.com=" + url();
    }

    /** Points DYUtils.route (which KSUtils's requests go through) at this relay. */
    public KuaishouRelay route() {
        StubHttp.route(redirects());
        return this;
    }

    /** The room's page names this live stream (null: not live). */
    public void live(String liveStreamId) {
        this.liveStreamId = liveStreamId;
    }

    //------------------- viewer messages, relayed as feed pushes -------------------

    public void comment(String user, String text) {
        push(Ks.SCWebFeedPush.newBuilder().addCommentFeeds(Ks.WebCommentFeed.newBuilder()
                .setId(id()).setUser(user(user)).setContent(text)));
    }

    public void gift(String user, int giftId, int count) {
        push(Ks.SCWebFeedPush.newBuilder().addGiftFeeds(Ks.WebGiftFeed.newBuilder().setId(id()).setUser(user(user))
                .setGiftId(giftId).setBatchSize(count).setComboCount(count).setTime(System.currentTimeMillis())));
    }

    public void like(String user) {
        push(Ks.SCWebFeedPush.newBuilder().addLikeFeeds(Ks.WebLikeFeed.newBuilder().setId(id()).setUser(user(user))));
    }

    private String id() {
        return String.valueOf(ids.incrementAndGet());
    }

    private static Ks.SimpleUserInfo user(String name) {
        return Ks.SimpleUserInfo.newBuilder().setUserName(name)
                .setPrincipalId("viewer-" + Integer.toHexString(name.hashCode())).build();
    }

    private void push(Ks.SCWebFeedPush.Builder feeds) {
        byte[] f = frame(Ks.PayloadType.SC_FEED_PUSH, feeds.build());
        synchronized (pending) {
            if (entered.isEmpty()) pending.add(f);
            else ws.broadcast(f);
        }
    }

    private static byte[] frame(Ks.PayloadType type, MessageLite payload) {
        return Ks.SocketMessage.newBuilder().setPayloadType(type).setCompressionType(Ks.CompressionType.NONE)
                .setPayload(payload == null ? ByteString.EMPTY : payload.toByteString()).build().toByteArray();
    }

    //------------------- log-in (HTTP) -------------------

    private Object answer(StubHttp.Req r) {
        JSONObject o = new JSONObject();
        switch (r.path) {
            case "/rest/c/infra/ks/qr/start": {
                String token = StubHttp.newId();
                qrTokens.put(token, StubHttp.newId());
                o.put("result", 1);
                o.put("qrLoginToken", token);
                o.put("qrLoginSignature", StubHttp.newId());
                o.put("imageData", StubHttp.codePng(token));
                return o;
            }
            case "/rest/c/infra/ks/qr/scanResult":
                o.put("result", qrTokens.containsKey(String.valueOf(r.field("qrLoginToken"))) ? 1 : 707);
                return o;
            case "/rest/c/infra/ks/qr/acceptResult": {
                String qrToken = qrTokens.get(String.valueOf(r.field("qrLoginToken")));
                o.put("result", qrToken == null ? 707 : 1);
                o.put("qrToken", qrToken);
                o.put("sid", r.field("sid"));
                return o;
            }
            case "/pass/kuaishou/login/qr/callback": {
                if (!qrTokens.values().remove(r.field("qrToken"))) {
                    o.put("result", 100110031);
                    return o;
                }
                long userId = 2000000000L + passTokens.size() + 1;
                String passToken = StubHttp.newId();
                passTokens.put(passToken, userId);
                o.put("passToken", passToken);
                return tokens(o, userId);
            }
            case "/pass/kuaishou/login/passToken": {
                Long userId = passTokens.get(String.valueOf(r.cookie("passToken")));
                if (userId == null) {
                    o.put("result", 100110031);
                    return o;
                }
                return tokens(o, userId);
            }
            case "/rest/infra/sts": {
                Long userId = webSt.get(String.valueOf(r.field("authToken")));
                o.put("result", userId == null ? 100110031 : 1);
                if (userId != null) {
                    o.put("kuaishou.live.web_st", newSt(userId));
                    o.put("kuaishou.live.web_ph", StubHttp.newId());
                }
                return o;
            }
        }
        if (r.path.equals("/live_api/liveroom/websocketinfo")) {
            // the message socket of a live stream, for a logged-in account
            JSONObject data = new JSONObject();
            boolean ok = webSt.containsKey(String.valueOf(r.cookie("kuaishou.live.web_st")))
                    && liveStreamId != null && liveStreamId.equals(r.query.get("liveStreamId"));
            data.put("result", ok ? 1 : 2);
            if (ok) {
                data.put("token", StubHttp.newId());
                data.put("websocketUrls", Collections.singletonList(wsUrl));
            }
            o.put("data", data);
            return o;
        }
        if ("GET".equals(r.method)) {
            // the live site's pages: the browser id cookie the log-in starts from; a room's page
            // names its live stream while it is live
            r.header("Set-Cookie", "di=web_" + StubHttp.newId() + "; Path=/");
            String stream = r.path.startsWith("/u/") && liveStreamId != null ? "{\"liveStreamId\":\"" + liveStreamId + "\"}" : "";
            return "<!DOCTYPE html><html><body><script>window.__INITIAL_STATE__=" + stream + "</script></body></html>";
        }
        return null;
    }

    private JSONObject tokens(JSONObject o, long userId) {
        o.put("result", 1);
        o.put("userId", userId);
        o.put("ssecurity", StubHttp.newId());
        o.put("kuaishou.live.web.at", newSt(userId));
        o.put("kuaishou.live.web_st", newSt(userId));
        return o;
    }

    private String newSt(long userId) {
        String st = StubHttp.newId();
        webSt.put(st, userId);
        return st;
    }
}
