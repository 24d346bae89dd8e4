// Shared by the live-platform stand-ins (DouyinRelay, KuaishouRelay, WeChatRelay): a tiny HTTP/1.1
// server on 127.0.0.1 that hands each request to one handler and writes its answer (JSON unless a
// String) with header names exactly as given (the app looks up "Set-Cookie" case-sensitively,
// which the JDK's com.sun.net.httpserver would send as "Set-cookie"), the start of a websocket
// server, and the picture shown in place of a log-in QR code.
package com.nornelix.eiplayer.stub;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.awt.image.BufferedImage;
import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import quaviTo.DYUtils;

final class StubHttp {

    private StubHttp() {
    }

    /** One request; status and headers of the answer are set on it. */
    static final class Req {
        final String method, path, body;
        final Map<String, String> query;
        final Map<String, String> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        final List<String[]> answerHeaders = new ArrayList<>();
        int status = 200;

        Req(String method, String target, Map<String, String> headers, String body) {
            URI uri = URI.create(target);
            this.method = method;
            this.path = uri.getPath();
            this.query = params(uri.getRawQuery());
            this.headers.putAll(headers);
            this.body = body;
        }

        /** Field of a JSON body, or of a form body. */
        String field(String key) {
            if (body.trim().startsWith("{")) {
                JSONObject o = JSON.parseObject(body);
                return o == null ? null : o.getString(key);
            }
            return params(body).get(key);
        }

        String cookie(String name) {
            String all = headers.get("Cookie");
            if (all != null) {
                for (String part : all.split(";")) {
                    String p = part.trim();
                    if (p.startsWith(name + "=")) return p.substring(name.length() + 1);
                }
            }
            return null;
        }

        void header(String name, String value) {
            answerHeaders.add(new String[]{name, value});
        }
    }

    interface Handler {
        /** The answer: a String as it is, anything else as JSON; null is a 404. */
        Object answer(Req r) throws Exception;
    }

    static final class Server {
        private final ServerSocket socket;
        private final ExecutorService pool;

        private Server(ServerSocket socket, ExecutorService pool) {
            this.socket = socket;
            this.pool = pool;
        }

        String url() {
            return "http://127.0.0.1:" + socket.getLocalPort();
        }

        void stop() {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
            pool.shutdownNow();
        }
    }

    static Server serve(String name, Handler handler) throws IOException {
        ServerSocket socket = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        ExecutorService pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, name);
            t.setDaemon(true);
            return t;
        });
        pool.execute(() -> {
            while (!socket.isClosed()) {
                try {
                    Socket s = socket.accept();
                    pool.execute(() -> exchange(s, handler));
                } catch (Exception e) {
                    // closed
                }
            }
        });
        return new Server(socket, pool);
    }

    /** One request and its answer on a connection, which is then closed. */
    private static void exchange(Socket s, Handler handler) {
        try (Socket sock = s) {
            InputStream in = new BufferedInputStream(sock.getInputStream());
            String[] line = readLine(in).split(" ");
            Map<String, String> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
            for (String h = readLine(in); !h.isEmpty(); h = readLine(in)) {
                int i = h.indexOf(':');
                if (i > 0) headers.put(h.substring(0, i).trim(), h.substring(i + 1).trim());
            }
            byte[] body = in.readNBytes(Integer.parseInt(headers.getOrDefault("Content-Length", "0")));
            Req r = new Req(line[0], line[1], headers, new String(body, StandardCharsets.UTF_8));
            Object out;
            try {
                out = handler.answer(r);
            } catch (Exception e) {
                if (!(e instanceof InterruptedException)) e.printStackTrace(); // stopped while a poll waited
                out = null;
                r.status = 500;
            }
            if (out == null && r.status == 200) r.status = 404;
            byte[] bytes = out == null || "HEAD".equals(r.method) ? new byte[0]
                    : (out instanceof String ? (String) out : JSON.toJSONString(out)).getBytes(StandardCharsets.UTF_8);
            StringBuilder sb = new StringBuilder("HTTP/1.1 ").append(r.status).append(r.status < 400 ? " OK" : " Error").append("\r\n");
            if (out != null && !(out instanceof String)) sb.append("Content-Type: application/json;charset=UTF-8\r\n");
            for (String[] h : r.answerHeaders) sb.append(h[0]).append(": ").append(h[1]).append("\r\n");
            sb.append("Content-Length: ").append(bytes.length).append("\r\nConnection: close\r\n\r\n");
            OutputStream os = sock.getOutputStream();
            os.write(sb.toString().getBytes(StandardCharsets.UTF_8));
            os.write(bytes);
            os.flush();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        for (int c = in.read(); c != -1 && c != '\n'; c = in.read()) {
            if (c != '\r') b.write(c);
        }
        return b.toString(StandardCharsets.UTF_8);
    }

    /** A websocket server on 127.0.0.1 that ignores all but the messages a relay overrides. */
    abstract static class RelaySocket extends WebSocketServer {
        RelaySocket() {
            super(new InetSocketAddress("127.0.0.1", 0));
        }

        @Override
        public void onOpen(WebSocket conn, ClientHandshake handshake) {
        }

        @Override
        public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        }

        @Override
        public void onMessage(WebSocket conn, String message) {
        }

        @Override
        public void onError(WebSocket conn, Exception ex) {
            ex.printStackTrace();
        }

        @Override
        public void onStart() {
        }
    }

    /** Starts the websocket server and waits until it listens; returns its ws:// address. */
    static String startWs(WebSocketServer ws) {
        ws.setReuseAddr(true);
        ws.start();
        for (int i = 0; i < 500 && ws.getPort() == 0; i++) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                break;
            }
        }
        return "ws://127.0.0.1:" + ws.getPort();
    }

    /** Stops a relay: its HTTP server and its websocket server. */
    static void stop(Server http, WebSocketServer ws) {
        http.stop();
        try {
            ws.stop(500);
        } catch (InterruptedException ignored) {
        }
    }

    /** Points DYUtils.route at a relay for each "origin=address" of the comma-separated pairs. */
    static void route(String redirects) {
        for (String pair : redirects.split(",")) {
            int i = pair.indexOf('=');
            DYUtils.redirect(pair.substring(0, i), pair.substring(i + 1));
        }
    }

    static Map<String, String> params(String raw) {
        Map<String, String> out = new HashMap<>();
        if (raw == null) return out;
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) out.put(dec(pair.substring(0, i)), dec(pair.substring(i + 1)));
        }
        return out;
    }

    private static String dec(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    static String newId() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /** Base64 PNG standing in for the QR code of a log-in token: its bits as black and white squares. */
    static String codePng(String token) {
        byte[] bits = token.getBytes(StandardCharsets.UTF_8);
        int n = 16, cell = 8;
        BufferedImage img = new BufferedImage(n * cell, n * cell, BufferedImage.TYPE_BYTE_BINARY);
        for (int i = 0; i < n * n; i++) {
            int b = bits.length == 0 ? 0 : (bits[(i / 8) % bits.length] >> (i % 8)) & 1;
            for (int y = 0; y < cell; y++)
                for (int x = 0; x < cell; x++)
                    img.setRGB((i % n) * cell + x, (i / n) * cell + y, b == 1 ? 0 : 0xFFFFFF);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return Base64.getEncoder().encodeToString(out.toByteArray());
    }
}
