/*
 * Defines how message sources are started and stopped and the message type they deliver.
 * BaseWorker keeps the running state in one AtomicBoolean. start connects an optional websocket
 * and then calls start0, and shutdown stops an optional executor, closes the websocket and calls
 * shutdown0. Msg is the mutable record passed to a MsgCallback in batches.
 */
package quaviTo;

import com.alibaba.fastjson.JSONObject;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import org.java_websocket.client.WebSocketClient;

/**
 * Lifecycle of a message source: init, start, then shutdown to stop.
 */
public interface Worker {
    void init(JSONObject properties) throws Exception;

    void start();

    void shutdown();

    /**
     * living guards the lifecycle. Subclasses add their work through start0, shutdown0 and init0,
     * which run only on a real state change.
     */
    abstract class BaseWorker implements Worker {

        /**
         * shutdown's cleanup, including the websocket close and shutdown0, happens only when a
         * subclass has assigned this executor.
         */
        protected ScheduledExecutorService service;
        protected WebSocketClient webSocketClient;
        /**
         * Subclass loops can read this flag to know when to stop.
         */
        protected final AtomicBoolean living = new AtomicBoolean();
        protected final AtomicInteger retryCount = new AtomicInteger(0);

        @Override
        public void shutdown() {
            // compareAndSet lets only the first shutdown after a start do anything; later calls do
            // nothing.
            if (living.compareAndSet(true, false)) {
                // The field is read once into a local so the null check and the call see the same
                // reference.
                ScheduledExecutorService service = this.service;
                if (service != null) {
                    try {
                        service.shutdownNow();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The websocket close and shutdown0 run only when service is non-null.
                    WebSocketClient webSocketClient = this.webSocketClient;
                    if (webSocketClient != null) {
                        try {
                            webSocketClient.close();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    shutdown0();
                }
            }
        }

        @Override
        public void start() {
            // Only a false-to-true change goes on, so a second start() while running does nothing.
            if (living.compareAndSet(false, true)) {
                WebSocketClient webSocketClient = this.webSocketClient;
                if (webSocketClient != null) {
                    try {
                        // A failed connect is only printed, and start0 still runs afterward.
                        webSocketClient.connect();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                start0();
            }
        }

        @Override
        public void init(JSONObject properties) throws Exception {
            // init0 runs only while living, that is, after start() and before shutdown().
            if (living.get())
                init0(properties);
        }

        protected void init0(JSONObject properties) throws Exception {
        }

        protected void shutdown0() {

        }

        protected void start0() {
        }
    }

    class Msg {
        private String content;
        private String userNickname;
        /**
         * The default is Chat, so a Msg built without setType reports Chat, as with those parsed
         * in replay.
         */
        private String type = "Chat";
        private int userLevel;
        private String msgId;
        /**
         * Milliseconds since the epoch, set by the parsers from System.currentTimeMillis() when a
         * response is read.
         */
        private long contentDate;
        private int count;
        private String secUid;

        public String getSecUid() {
            return secUid;
        }

        public void setSecUid(String secUid) {
            this.secUid = secUid;
        }

        public String getMsgId() {
            return msgId;
        }

        public void setMsgId(String msgId) {
            this.msgId = msgId;
        }

        public long getContentDate() {
            return contentDate;
        }

        public void setContentDate(long contentDate) {
            this.contentDate = contentDate;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public String getUserNickname() {
            return userNickname;
        }

        public void setUserNickname(String userNickname) {
            this.userNickname = userNickname;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public int getUserLevel() {
            return userLevel;
        }

        public void setUserLevel(int userLevel) {
            this.userLevel = userLevel;
        }
    }

    /**
     * Receives a batch of messages, here List<Msg>, on whatever thread the worker uses to deliver
     * it.
     */
    interface MsgCallback<T> {
        void callback(T r);
    }
}
