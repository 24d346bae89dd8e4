// Stand-in for the Alibaba NUI speech SDK (NativeNui text-to-speech engine), which no registry here
// serves and which is not rebuilt. No speech is made: tts_initialize succeeds, and startTts runs
// on a background thread START, then a quiet tone whose length follows the text length as 16-bit
// mono PCM chunks (wrapped in a WAV header when an encode_type is set, so the saved file plays),
// then END. An empty text gives ERROR instead.
package com.alibaba.idst.nui;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class NativeNui {

    private static final int ERROR_NOT_INITIALIZED = 140001;
    private static final int ERROR_EMPTY_TEXT = 140002;

    private final Map<String, String> params = new ConcurrentHashMap<>();
    private volatile INativeTtsCallback callback;
    private volatile Task current;

    private static final class Task {
        volatile boolean paused;
        volatile boolean cancelled;
    }

    public NativeNui(Constants.ModeType mode) {
    }

    public int tts_initialize(INativeTtsCallback callback, String ticket, Constants.LogLevel level,
                              boolean saveLog) {
        this.callback = callback;
        return 0;
    }

    public int setparamTts(String key, String value) {
        if (key != null && value != null) {
            params.put(key, value);
        }
        return 0;
    }

    public String getparamTts(String key) {
        String value = params.get(key);
        return value == null ? "" : value;
    }

    public int startTts(String priority, String taskId, String text) {
        final INativeTtsCallback cb = callback;
        if (cb == null) {
            return ERROR_NOT_INITIALIZED;
        }
        final String id = taskId == null || taskId.isEmpty() ? UUID.randomUUID().toString() : taskId;
        final String words = text == null ? "" : text;
        final Task task = new Task();
        current = task;
        Thread worker = new Thread(() -> synthesize(cb, task, id, words), "nui-tts-standin");
        worker.setDaemon(true);
        worker.start();
        return 0;
    }

    public int pauseTts() {
        Task task = current;
        if (task != null) {
            task.paused = true;
        }
        return 0;
    }

    public int cancelTts(String taskId) {
        Task task = current;
        if (task != null) {
            task.cancelled = true;
        }
        return 0;
    }

    public int tts_release() {
        cancelTts("");
        callback = null;
        return 0;
    }

    private void synthesize(INativeTtsCallback cb, Task task, String id, String text) {
        // Stands for the connection time; it also lets the caller set its parameters right after
        // startTts, as the app does.
        sleep(100);
        if (task.cancelled) return;
        if (text.trim().isEmpty()) {
            params.put("error_msg", "empty text");
            cb.onTtsEventCallback(INativeTtsCallback.TtsEvent.TTS_EVENT_ERROR, id, ERROR_EMPTY_TEXT);
            return;
        }
        cb.onTtsEventCallback(INativeTtsCallback.TtsEvent.TTS_EVENT_START, id, 0);
        int rate = parseInt(params.get("sample_rate"), 16000);
        float speed = Math.max(0.5f, Math.min(2f, parseFloat(params.get("speed_level"), 1f)));
        long ms = Math.max(500, (long) (text.codePointCount(0, text.length()) * 200 / speed));
        int samples = (int) (rate * ms / 1000);
        String encode = params.get("encode_type");
        if (encode != null && !encode.isEmpty() && !"pcm".equalsIgnoreCase(encode)) {
            byte[] header = wavHeader(rate, samples * 2);
            cb.onTtsDataCallback("", header.length, header);
        }
        int chunk = Math.max(1, rate / 10);
        for (int start = 0; start < samples; start += chunk) {
            while (task.paused && !task.cancelled) sleep(20);
            if (task.cancelled) return;
            int n = Math.min(chunk, samples - start);
            ByteBuffer buf = ByteBuffer.allocate(n * 2).order(ByteOrder.LITTLE_ENDIAN);
            for (int i = start; i < start + n; i++) {
                // Quiet 440 Hz tone with 20 ms fades at both ends.
                double fade = Math.min(1.0, Math.min(i, samples - 1 - i) / (rate * 0.02));
                buf.putShort((short) (Math.sin(2 * Math.PI * 440 * i / rate) * 3000 * fade));
            }
            cb.onTtsDataCallback("", n * 2, buf.array());
            cb.onTtsVolCallback(50);
        }
        cb.onTtsEventCallback(INativeTtsCallback.TtsEvent.TTS_EVENT_END, id, 0);
    }

    private static byte[] wavHeader(int rate, int dataBytes) {
        ByteBuffer b = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
        b.put(new byte[]{'R', 'I', 'F', 'F'}).putInt(36 + dataBytes).put(new byte[]{'W', 'A', 'V', 'E'});
        b.put(new byte[]{'f', 'm', 't', ' '}).putInt(16).putShort((short) 1).putShort((short) 1);
        b.putInt(rate).putInt(rate * 2).putShort((short) 2).putShort((short) 16);
        b.put(new byte[]{'d', 'a', 't', 'a'}).putInt(dataBytes);
        return b.array();
    }

    private static int parseInt(String s, int fallback) {
        try {
            return s == null ? fallback : Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static float parseFloat(String s, float fallback) {
        try {
            return s == null ? fallback : Float.parseFloat(s.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
