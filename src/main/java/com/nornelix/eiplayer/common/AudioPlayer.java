package com.nornelix.eiplayer.common;

import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.util.Log;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * PCM 流式播放器：语音合成引擎分段回调的 16 位单声道 PCM 数据经 setAudioData 入队，由播放线程写入
 * AudioTrack。
 * <p>
 * States: idle -> play() -> playing <-> pause()/play(); stop() returns to idle from either.
 * Callbacks: playStart() each time play() starts or resumes playback; playOver() once, from the
 * playing thread, after isFinishSend(true) was given and every queued chunk has been heard.
 * stop() drops what is queued and reports nothing. releaseAudioTrack() frees the AudioTrack and
 * the thread; a later play() builds them again.
 */
public class AudioPlayer {

    private static final String TAG = "AudioPlayer";

    private static final int DEFAULT_SAMPLE_RATE = 16000;
    /** 16-bit mono: two bytes per frame */
    private static final int BYTES_PER_FRAME = 2;

    private static final int STATE_IDLE = 0;
    private static final int STATE_PLAYING = 1;
    private static final int STATE_PAUSED = 2;

    private final AudioPlayerCallback callback;
    private final LinkedBlockingQueue<byte[]> audioQueue = new LinkedBlockingQueue<>();
    private final Object lock = new Object();

    private AudioTrack audioTrack;
    private int bufferSizeInBytes;
    private int sampleRate = DEFAULT_SAMPLE_RATE;
    private int state = STATE_IDLE;
    /** The engine has sent its last chunk for the current text. */
    private volatile boolean finishSend;
    /** Bumped by stop(), so the playing thread drops a chunk it took before the stop. */
    private int generation;
    /** Frames written to the track since it last started from idle. */
    private long framesWritten;

    private Thread playThread;
    private volatile boolean running;

    public AudioPlayer(AudioPlayerCallback callback) {
        this.callback = callback;
    }

    /**
     * Sample rate of the PCM data that follows. A track built for another rate is rebuilt, keeping
     * the playing or paused state.
     */
    public void setSampleRate(int sampleRate) {
        if (sampleRate <= 0) {
            return;
        }
        synchronized (lock) {
            if (this.sampleRate == sampleRate) {
                return;
            }
            this.sampleRate = sampleRate;
            if (audioTrack != null) {
                releaseTrackLocked();
                if (state != STATE_IDLE && createTrackLocked() && state == STATE_PLAYING) {
                    audioTrack.play();
                }
            }
        }
    }

    /**
     * Starts playback (or resumes after pause()). Chunks queued before this call play first.
     */
    public void play() {
        boolean started = false;
        synchronized (lock) {
            if (state != STATE_PLAYING) {
                if (audioTrack == null && !createTrackLocked()) {
                    return;
                }
                if (state == STATE_IDLE) {
                    framesWritten = 0;
                }
                try {
                    audioTrack.play();
                } catch (IllegalStateException e) {
                    Log.e(TAG, "play failed", e);
                    return;
                }
                state = STATE_PLAYING;
                started = true;
                ensureThreadLocked();
                lock.notifyAll();
            }
        }
        if (started && callback != null) {
            callback.playStart();
        }
    }

    /**
     * Pauses; queued chunks are kept for the next play().
     */
    public void pause() {
        synchronized (lock) {
            if (state != STATE_PLAYING) {
                return;
            }
            state = STATE_PAUSED;
            if (audioTrack != null) {
                try {
                    audioTrack.pause();
                } catch (IllegalStateException e) {
                    Log.e(TAG, "pause failed", e);
                }
            }
        }
    }

    /**
     * Stops at once: the queue and the track's buffer are dropped and the player is idle again.
     * playOver is not called.
     */
    public void stop() {
        synchronized (lock) {
            generation++;
            state = STATE_IDLE;
            finishSend = false;
            audioQueue.clear();
            framesWritten = 0;
            if (audioTrack != null) {
                try {
                    audioTrack.pause();
                    audioTrack.flush();
                    audioTrack.stop();
                } catch (IllegalStateException e) {
                    Log.e(TAG, "stop failed", e);
                }
            }
            lock.notifyAll();
        }
    }

    /**
     * true: no more data comes for the current text, so playback ends (playOver) once the queue
     * has been played out. false: more data is coming.
     */
    public void isFinishSend(boolean isFinish) {
        synchronized (lock) {
            if (isFinish && state == STATE_IDLE && audioQueue.isEmpty()) {
                // Nothing was played (e.g. the engine failed before starting): nothing to finish.
                finishSend = false;
                return;
            }
            finishSend = isFinish;
            lock.notifyAll();
        }
    }

    /**
     * Queues one PCM chunk (16-bit little-endian mono at the set sample rate). The array is copied,
     * so the caller may reuse it.
     */
    public void setAudioData(byte[] data) {
        if (data == null || data.length == 0) {
            return;
        }
        audioQueue.offer(data.clone());
    }

    /**
     * Stops and frees the AudioTrack and the playing thread.
     */
    public void releaseAudioTrack() {
        stop();
        Thread thread;
        synchronized (lock) {
            running = false;
            thread = playThread;
            playThread = null;
            lock.notifyAll();
        }
        if (thread != null && thread != Thread.currentThread()) {
            thread.interrupt();
            try {
                thread.join(1000);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        synchronized (lock) {
            releaseTrackLocked();
        }
    }

    // ------------------------------------------------------------------ internals

    private boolean createTrackLocked() {
        int minSize = AudioTrack.getMinBufferSize(sampleRate, AudioFormat.CHANNEL_OUT_MONO,
                AudioFormat.ENCODING_PCM_16BIT);
        // Twice the minimum, or 200 ms when the device reports no minimum.
        bufferSizeInBytes = minSize > 0 ? minSize * 2 : sampleRate * BYTES_PER_FRAME / 5;
        try {
            audioTrack = new AudioTrack.Builder()
                    .setAudioAttributes(new AudioAttributes.Builder()
                            .setUsage(AudioAttributes.USAGE_MEDIA)
                            .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                            .build())
                    .setAudioFormat(new AudioFormat.Builder()
                            .setEncoding(AudioFormat.ENCODING_PCM_16BIT)
                            .setSampleRate(sampleRate)
                            .setChannelMask(AudioFormat.CHANNEL_OUT_MONO)
                            .build())
                    .setBufferSizeInBytes(bufferSizeInBytes)
                    .setTransferMode(AudioTrack.MODE_STREAM)
                    .setSessionId(AudioManager.AUDIO_SESSION_ID_GENERATE)
                    .build();
            return true;
        } catch (RuntimeException e) {
            Log.e(TAG, "create AudioTrack failed", e);
            audioTrack = null;
            return false;
        }
    }

    private void releaseTrackLocked() {
        if (audioTrack != null) {
            try {
                audioTrack.release();
            } catch (RuntimeException e) {
                Log.e(TAG, "release failed", e);
            }
            audioTrack = null;
        }
    }

    private void ensureThreadLocked() {
        if (playThread != null && playThread.isAlive()) {
            return;
        }
        running = true;
        playThread = new Thread(this::playLoop, "AudioPlayer");
        // 不阻止进程退出
        playThread.setDaemon(true);
        playThread.start();
    }

    /**
     * 播放线程：写入队列中的数据；收尾标记到达且队列为空时，等缓冲播完后回调 playOver。
     */
    private void playLoop() {
        while (running) {
            int myGeneration;
            AudioTrack track;
            synchronized (lock) {
                while (running && state != STATE_PLAYING) {
                    try {
                        lock.wait();
                    } catch (InterruptedException e) {
                        if (!running) return;
                    }
                }
                if (!running) return;
                myGeneration = generation;
                track = audioTrack;
            }
            byte[] data;
            try {
                data = audioQueue.poll(20, TimeUnit.MILLISECONDS);
            } catch (InterruptedException e) {
                continue;
            }
            if (data != null) {
                writeChunk(track, data, myGeneration);
                continue;
            }
            if (finishSend) {
                finishIfDrained(myGeneration);
            }
        }
    }

    private void writeChunk(AudioTrack track, byte[] data, int myGeneration) {
        if (track == null) {
            return;
        }
        int offset = 0;
        while (offset < data.length) {
            synchronized (lock) {
                // stop() or a rebuilt track since this chunk was taken: drop the rest
                if (!running || generation != myGeneration || track != audioTrack) {
                    return;
                }
            }
            // Blocking write: waits while the track's buffer is full, and while paused.
            int written;
            try {
                written = track.write(data, offset, data.length - offset);
            } catch (IllegalStateException e) {
                return;
            }
            if (written <= 0) {
                return;
            }
            offset += written;
            synchronized (lock) {
                if (generation == myGeneration) {
                    framesWritten += written / BYTES_PER_FRAME;
                }
            }
        }
    }

    private void finishIfDrained(int myGeneration) {
        AudioTrack track;
        long target;
        int rate;
        synchronized (lock) {
            if (!audioQueue.isEmpty() || generation != myGeneration || state != STATE_PLAYING) {
                return;
            }
            track = audioTrack;
            target = framesWritten;
            rate = sampleRate;
        }
        // Wait until the written frames have been heard, at most one buffer's length plus margin.
        long bufferMs = bufferSizeInBytes * 1000L / Math.max(1, rate * BYTES_PER_FRAME);
        long deadline = SystemClock.uptimeMillis() + bufferMs + 200;
        while (track != null && SystemClock.uptimeMillis() < deadline) {
            synchronized (lock) {
                if (generation != myGeneration || state != STATE_PLAYING) {
                    return;
                }
            }
            long head;
            try {
                head = track.getPlaybackHeadPosition() & 0xFFFFFFFFL;
            } catch (IllegalStateException e) {
                break;
            }
            if (head >= target) {
                break;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                return;
            }
        }
        synchronized (lock) {
            if (generation != myGeneration || state != STATE_PLAYING || !audioQueue.isEmpty()) {
                return;
            }
            state = STATE_IDLE;
            finishSend = false;
            framesWritten = 0;
            if (audioTrack != null) {
                try {
                    audioTrack.stop();
                } catch (IllegalStateException e) {
                    Log.e(TAG, "stop failed", e);
                }
            }
        }
        if (callback != null) {
            callback.playOver();
        }
    }
}
