/*
 * Drives the audio of a live session through four voices and decides which one is heard. A main
 * voice plays the selected audio classes through ExoPlayer, an interaction voice answers chat
 * content that hits a reply keyword, an auxiliary voice answers other event types, and a
 * background voice loops music underneath. importanceVoice names the voice holding the foreground:
 * the interaction voice, and the auxiliary voice unless overlapped, take it from the main voice
 * and pause it, then on completion hand it to another prepared clip or back to main. Clips are
 * fetched into the app's files directory by DownloadQueue, and a clip is playable only once its
 * FilePacket has a local path. clear() ends the session by setting liveStatus, which the voices
 * test before acting.
 */
package com.nornelix.eiplayer.common.player;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;
import com.google.android.exoplayer2.source.MediaSource;
import com.lzf.easyfloat.EasyFloat;
import com.nornelix.eiplayer.R;
import com.nornelix.eiplayer.ThreadUtils;
import com.nornelix.eiplayer.base.utils.CollectionUtils;
import com.nornelix.eiplayer.base.utils.StringUtils;
import com.nornelix.eiplayer.bean.FileInfo;
import com.nornelix.eiplayer.bean.FileResp;
import com.nornelix.eiplayer.bean.KeywordResp;
import com.nornelix.eiplayer.bean.LiveHomeResp;
import com.nornelix.eiplayer.bean.LiveRoomMonitorResp;
import com.nornelix.eiplayer.bean.SmartReplyResp;
import com.nornelix.eiplayer.bean.VoiceClassifyResp;
import com.nornelix.eiplayer.common.CommonUtils;
import com.nornelix.eiplayer.common.product.PopControl;
import com.nornelix.eiplayer.databinding.FragmentLiveSettingBinding;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import quaviTo.LiveData;
import quaviTo.Worker;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class PlayerControl {

    public static final String TAG = "PlayerControl";

    /**
     * Static, so all instances share one set of voices: the constructor releases the previous
     * main, interaction and auxiliary voices before replacing them, and the background voice is
     * replaced only by initBackground. Methods of an older instance afterwards act on the new
     * voices.
     */
    private volatile static MainVoice mainVoice;
    private volatile static InteractionVoice interactionVoice;
    private volatile static AuxiliaryVoice auxiliaryVoice;
    private volatile static BackgroundVoice backgroundVoice;
    /**
     * Background state: 0 before setup, -1 once a caller claims setup through
     * updateBackgroundStatus (initBackground proceeds only from -1), 1 playing, 2 paused by
     * backgroundChange. A failed setup returns 1 to 0.
     */
    private AtomicInteger backgroundStatus = new AtomicInteger();

    /**
     * 1 while the session runs, -1 after clear(). Guards test <= 0 or < 1, and nothing sets it
     * back, so after clear the guarded voice methods return early for good.
     */
    private final AtomicInteger liveStatus;
    private final Context context;
    /**
     * Voice holding the foreground, starting with the main voice. Changed only by compareAndSet
     * against the expected holder, so a voice hands the foreground on only while it still holds
     * it.
     */
    private final AtomicReference<Voice> importanceVoice;
    private final FragmentLiveSettingBinding binding;
    private final LiveHomeResp liveHomeResp;
    /**
     * File id to packet for reply clips, filled by fileSeq while the voices are built and read
     * when events are matched.
     */
    private final Map<Long, FilePacket> filePacketMap;
    private final DownloadQueue downloadQueue;
    private final RandomSpeedControl randomSpeedControl;
    private final PopControl popControl;

    /**
     * downloadQueue and filePacketMap are created before the voices, because the voice
     * constructors queue downloads and register reply clips through them.
     */
    public PlayerControl(Context context,
                         FragmentLiveSettingBinding binding,
                         LiveHomeResp liveHomeResp) {
        this.context = context;
        this.binding = binding;
        filePacketMap = new HashMap<>(64);
        liveStatus = new AtomicInteger(1);
        downloadQueue = new DownloadQueue(context.getFilesDir().getAbsolutePath());
        randomSpeedControl = new RandomSpeedControl(liveHomeResp);
        // A voice left by an earlier instance is released before the static field is overwritten,
        // so its player does not keep running unreferenced.
        if (mainVoice != null) try {
            mainVoice.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
        mainVoice = new MainVoice(liveHomeResp);
        importanceVoice = new AtomicReference<>(mainVoice);
        if (interactionVoice != null) try {
            interactionVoice.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
        interactionVoice = new InteractionVoice(liveHomeResp);
        if (auxiliaryVoice != null) try {
            auxiliaryVoice.release();
        } catch (Exception e) {
            e.printStackTrace();
        }
        auxiliaryVoice = new AuxiliaryVoice(liveHomeResp);
        popControl = new PopControl(liveHomeResp, context);
        this.liveHomeResp = liveHomeResp;
    }

    public LiveHomeResp getLiveHomeResp() {
        return liveHomeResp;
    }

    /**
     * Returns null when popControl throws.
     */
    public LiveData liveData() {
        try {
            return popControl.liveData();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * play is set before powerPlay because MainVoice.play() leaves POWER_STOP only when both pause
     * and play are true, and powerPlay acts only in POWER_STOP.
     */
    public void mainPlay() {
        mainVoice.play = true;
        mainVoice.powerPlay();
    }

    public boolean backgroundHasInit() {
        // True while playing (1) or paused (2); false before setup, while claimed (-1) and after a
        // failed setup.
        return backgroundStatus.get() > 0;
    }

    /**
     * Lets a caller claim a background transition, such as 0 to -1 before initBackground, which
     * only proceeds from -1. Returns false when the current value differs from expect.
     */
    public Boolean updateBackgroundStatus(int expect, int updateValue) {
        return backgroundStatus.compareAndSet(expect, updateValue);
    }

    /**
     * status true resumes, false pauses; percent 0..100 sets the gain and a negative percent keeps
     * it. The loop retries only when a compareAndSet loses to a concurrent change, at most 10
     * times, and in states 0 and -1 nothing happens. Example: state 2, status true, percent 40
     * stores gain 0.4, moves to 1 and calls play.
     */
    public void backgroundChange(boolean status, int percent) {
        for (int i = 0; i < 10; i++) {
            if (backgroundVoice == null) return;
            try {
                int value = backgroundStatus.get();
                if (status) {
                    if (value == 1) {
                        if (percent >= 0) backgroundVoice.setVolume(percent / 100F);
                        break;
                    } else if (value == 2) {
                        if (backgroundStatus.compareAndSet(2, 1)) {
                            if (percent >= 0) backgroundVoice.setVolume(percent / 100F);
                            backgroundVoice.play();
                            break;
                        }
                    }
                } else {
                    if (value == 1) {
                        if (backgroundStatus.compareAndSet(1, 2)) {
                            if (percent >= 0) backgroundVoice.setVolume(percent / 100F);
                            backgroundVoice.pause();
                            break;
                        }
                    } else if (value == 2) {
                        if (percent >= 0) backgroundVoice.setVolume(percent / 100F);
                        break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds packets from FileInfo, queues their downloads and replaces the background voice,
     * leaving the state at 1. fileId is parsed as a long, so a non-numeric id throws, and the
     * catch returns the state from 1 to 0.
     */
    public void initBackground(int backgroundVolume, List<FileInfo> fileInfoList) {
        try {
            if (backgroundStatus.compareAndSet(-1, 1)) {
                List<FilePacket> filePacketList = new ArrayList<>();
                for (FileInfo fileInfo : fileInfoList) {
                    FileResp fileResp = new FileResp();
                    fileResp.setFileId(Long.parseLong(fileInfo.getFileId()));
                    fileResp.setFileName(fileInfo.getFileName());
                    fileResp.setFileUrl(fileInfo.getFileUrl());
                    FilePacket filePacket = new FilePacket(fileResp);
                    // These packets are not entered in filePacketMap; a file already on disk under
                    // the same name is picked up without a request.
                    downloadQueue.addTask(filePacket);
                    filePacketList.add(filePacket);
                }
                // Kicks the queue in case addTask found it busy; if a download is running, the
                // compareAndSet in startDownload fails and nothing happens.
                downloadQueue.startDownload();
                if (backgroundVoice != null) try {
                    backgroundVoice.release();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                backgroundVoice = new BackgroundVoice(filePacketList);
                // backgroundVolume is the setting's percent (0..100), as in backgroundChange. The
                // gain stored here is scaled by the system volume again when applied. For example,
                // system volume 10 of 15 with backgroundVolume 100 stores 0.667 and plays at 0.444.
                backgroundVoice.setVolume(backgroundVolume / 100F * getCurrentVolume());
            }
        } catch (Exception e) {
            e.printStackTrace();
            backgroundStatus.compareAndSet(1, 0);
        }
    }

    /**
     * True only after a user pause through powerPause; a pause for a reply leaves the main voice
     * in NOT_TASK and gives false.
     */
    public boolean mainIsPowerStop() {
        return mainVoice.status.get() == POWER_STOP;
    }

    /**
     * pause is set before powerPause, so the player listener does not advance past a track ending
     * now, and play() can later resume from POWER_STOP.
     */
    public void mainPause() {
        mainVoice.pause = true;
        mainVoice.powerPause();
    }

    public boolean interactionIsPlay() {
        // True only while the interaction voice holds the foreground and its state is PLAYING.
        return importanceVoice.get() == interactionVoice
                && interactionVoice.isPlaying();
    }

    public void interactionPause() {
        // Ends the current interaction clip; see TransientVoice.powerPause.
        ThreadUtils.runOnUiThread(interactionVoice::powerPause);
    }

    /**
     * Manual reply. Events already played (2) or dropped during the cooldown (3) are refused with
     * a toast. Otherwise input runs as an emergency off the caller's thread: it skips the cooldown
     * and the idle check and resets any clip the interaction voice holds. Returns true once
     * queued, before the match is known.
     */
    public boolean replyNow(LiveRoomMonitorResp liveRoomMonitorResp) {
        if (liveRoomMonitorResp == null) return false;
        else if (liveRoomMonitorResp.getLiveStatus() == 2
                || liveRoomMonitorResp.getLiveStatus() == 3) {
            CommonUtils.Companion.showTextToast(context, "当前内容已经回复了噢~");
            return false;
        }
        ThreadUtils.runOnSubThread(() ->
                interactionVoice.input(liveRoomMonitorResp, true));
        return true;
    }

    /**
     * Each message first goes to popControl; Chat messages then go to the interaction voice and
     * every other type to the auxiliary voice. For Chat the returned object carries the status
     * input set synchronously (1 unmatched, 2 playing, 3 cooldown); the UI thread may still reset
     * 2 to 1 if the voice turns out busy. Other types return null.
     */
    public LiveRoomMonitorResp acceptMsg(Worker.Msg msg) {
        Log.i(TAG, "============= dymessage ===============" +
                JSON.toJSONString(msg));
        if (msg == null) return null;
        try {
            popControl.replay(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if ("Chat".equals(msg.getType())) {
            LiveRoomMonitorResp liveRoomMonitorResp = new LiveRoomMonitorResp();
            liveRoomMonitorResp.setBody(new LiveRoomMonitorResp.Body());
            liveRoomMonitorResp.setLiveStatus(1);
            liveRoomMonitorResp.getBody().setUserNickname(msg.getUserNickname());
            liveRoomMonitorResp.getBody().setContentDate(msg.getContentDate());
            liveRoomMonitorResp.getBody().setContent(msg.getContent());
            liveRoomMonitorResp.getBody().setType(msg.getType());
            interactionVoice.input(liveRoomMonitorResp, false);
            return liveRoomMonitorResp;
        } else {
            // Non-chat events carry no content: the auxiliary voice matches on the type alone.
            LiveRoomMonitorResp liveRoomMonitorResp = new LiveRoomMonitorResp();
            liveRoomMonitorResp.setBody(new LiveRoomMonitorResp.Body());
            liveRoomMonitorResp.getBody().setUserNickname(msg.getUserNickname());
            liveRoomMonitorResp.getBody().setContentDate(msg.getContentDate());
            liveRoomMonitorResp.getBody().setType(msg.getType());
            auxiliaryVoice.input(liveRoomMonitorResp, false);
        }
        return null;
    }

    /**
     * Runs once, because the compareAndSet lets only the first call through. liveStatus becomes -1
     * before the voices are touched, so the methods that test it return early from then on.
     * Released players cannot be reused; another session needs a new PlayerControl.
     */
    public void clear() {
        try {
            ThreadUtils.runOnUiThread(() -> {
                if (liveStatus.compareAndSet(1, -1)) {
                    popControl.clear();
                    mainVoice.stop();
                    mainVoice.release();
                    interactionVoice.stop();
                    interactionVoice.release();
                    auxiliaryVoice.stop();
                    auxiliaryVoice.release();
                    if (backgroundVoice != null) backgroundVoice.release();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fetches packets in FIFO order into absolutePath, naming each local file after its URL.
     * isDownloading keeps at most one DownloadAsyncTask launched at a time, and each task's
     * onPostExecute launches the next.
     */
    public class DownloadQueue {

        private final Queue<FilePacket> taskQueue;
        private final AtomicBoolean isDownloading;
        private final String absolutePath;

        public DownloadQueue(String absolutePath) {
            taskQueue = new LinkedList<>();
            isDownloading = new AtomicBoolean();
            this.absolutePath = absolutePath;
        }

        /**
         * Starts a download at once when idle; otherwise the task waits until the running chain
         * reaches it.
         */
        public void addTask(FilePacket filePacket) {
            taskQueue.add(filePacket);
            if (!isDownloading.get())
                startDownload();
        }

        public void startDownload() {
            // Clears isDownloading when the queue is empty, so the chain stops once it drains.
            if (taskQueue.isEmpty()) {
                isDownloading.set(false);
                return;
            }
            // Only the caller that flips the flag polls a task; others return and rely on the
            // running task's onPostExecute to continue.
            if (isDownloading.compareAndSet(false, true)) {
                FilePacket filePacket = taskQueue.poll();
                // Passes the PlayerControl field, which refers to this same queue.
                new DownloadAsyncTask(downloadQueue).execute(filePacket);
            }
        }

        /**
         * Resolves one packet: an existing file gives its path at once, otherwise an OkHttp call
         * is enqueued. The call completes on OkHttp's own threads, so doInBackground returns, and
         * onPostExecute starts the next task, before the body arrives; downloads are launched in
         * order but may overlap.
         */
        private class DownloadAsyncTask extends AsyncTask<FilePacket, Void, Void> {

            private OkHttpClient okHttpClient;

            private final DownloadQueue downloadQueue;

            private DownloadAsyncTask(DownloadQueue downloadQueue) {
                this.downloadQueue = downloadQueue;
            }

            @Override
            protected Void doInBackground(FilePacket... pairs) {
                // Only the first argument is used; a null packet, response or URL ends the task
                // with no path set.
                final FilePacket filePacket = pairs[0];
                if (filePacket == null
                        || filePacket.getFileResp() == null
                        || filePacket.getFileResp().getFileUrl() == null
                ) return null;
                File file = null;
                try {
                    // The local name is the URL from index 48 on with every '/' turned into '_',
                    // so a tail 'a/b.mp3' becomes 'a_b.mp3' and URLs identical after that point
                    // share one file. A URL shorter than 48 characters throws, and the packet
                    // keeps no path.
                    String fileName = filePacket.getFileResp().getFileUrl()
                            .substring(48).replaceAll("/", "_");
                    String url = absolutePath.concat("/").concat(fileName);
                    file = new File(url);
                    // A file already on disk is used as is, with no request.
                    if (file.exists()) {
                        filePacket.setLocalPath(url);
                    } else {
                        if (okHttpClient == null)
                            okHttpClient = new OkHttpClient();
                        okHttpClient.newCall(new Request.Builder()
                                        .url(filePacket.getFileResp().getFileUrl()).build())
                                .enqueue(new Callback() {
                                    @Override
                                    public void onFailure(Call call, IOException e) {
                                    }

                                    @Override
                                    public void onResponse(Call call, Response response) throws IOException {
                                        // The whole body is read into memory and written in one
                                        // go; the path is set only after the flush succeeds.
                                        if (response.isSuccessful() && response.body() != null) {
                                            File remoteFile = new File(url);
                                            try {
                                                remoteFile.deleteOnExit();
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                            byte[] data = response.body().bytes();
                                            try (FileOutputStream outputStream = new FileOutputStream(remoteFile);
                                                 BufferedOutputStream buffered = new BufferedOutputStream(outputStream)) {
                                                buffered.write(data);
                                                buffered.flush();
                                                filePacket.setLocalPath(url);
                                            } catch (Exception e) {
                                                // A failed write deletes the partial file so a later
                                                // task's exists() check does not take it for a
                                                // finished download.
                                                try {
                                                    remoteFile.delete();
                                                } catch (Exception exception) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        } else {
                                            response.close();
                                        }
                                    }
                                });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (file != null) try {
                        file.deleteOnExit();
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                isDownloading.set(false);
                downloadQueue.startDownload();
            }
        }
    }

    /**
     * Registers a reply clip once per file id and returns that id, which the reply queues store in
     * place of the packet. Example: one file listed under keywords 'a' and 'b' yields one packet
     * and one download, and both queues hold its id.
     */
    private long fileSeq(FileResp fileResp) {
        FilePacket filePacket = filePacketMap.get(fileResp.getFileId());
        if (filePacket == null) {
            filePacket = new FilePacket(fileResp);
            filePacketMap.put(fileResp.getFileId(), filePacket);
            downloadQueue.addTask(filePacket);
        }
        return filePacket.getFileResp().getFileId();
    }

    /**
     * Outcomes of match(): no reply, a clip ready to play, or a clip found while the voice is
     * still in its cooldown.
     */
    static final int NOT_MATCH = 0;
    static final int SUCCESS = 1;
    static final int IN_EXECUTION = 2;

    /**
     * Voice states. POWER_STOP: stopped by the user or stop(); NOT_TASK: idle; LOADING: player
     * preparing; LOAD_FINISH: prepared but waiting for the foreground; PLAYING: sounding. The main
     * voice uses only POWER_STOP, NOT_TASK and PLAYING, and there NOT_TASK means paused for a
     * reply.
     */
    static final int POWER_STOP = -1;
    static final int NOT_TASK = 0;
    static final int LOADING = 1;
    static final int LOAD_FINISH = 2;
    static final int PLAYING = 3;

    /**
     * pause yields to another voice and powerPause is a user stop; play and powerPlay undo them.
     * Each voice differs: transient voices ignore pause, and the background voice treats both
     * pairs alike.
     */
    interface Voice {
        void play();

        void pause();

        void stop();

        boolean isPlaying();

        void setVolume(float volume);

        void release();

        void powerPause();

        void powerPlay();
    }

    /**
     * url is the clip's local path, null when nothing should play; classId is the reply class
     * recorded when an interaction clip ends; fileName is shown in the reply indicator.
     */
    class MatchResult {
        String url;
        int status;
        Long classId;
        String fileName;

        MatchResult(String url,
                    int status) {
            this(url, status, null, null);
        }

        MatchResult(String url,
                    int status,
                    Long classId,
                    String fileName) {
            this.url = url;
            this.status = status;
            this.classId = classId;
            this.fileName = fileName;
        }

        public MatchResult(int status) {
            this(null, status);
        }
    }

    /**
     * Shared logic of the reply voices, each with one MediaPlayer. input matches an event and
     * loads its clip; playCurrent starts it if pretreatment wins the foreground, otherwise it
     * waits in LOAD_FINISH until another voice's nextStep calls play(). The end of a clip runs
     * next, which sets the cooldown and calls nextStep to hand the foreground on.
     */
    abstract class TransientVoice implements Voice {

        volatile AtomicInteger status = new AtomicInteger();
        final MediaPlayer current = new MediaPlayer();
        /**
         * Time in ms before which match reports IN_EXECUTION instead of success; set to now plus
         * getPeriod() when a clip ends or is stopped. Example: a period of 30000 and a clip ending
         * at t block normal replies until t+30000.
         */
        volatile long nextMark;

        abstract MatchResult match(LiveRoomMonitorResp liveRoomMonitorResp);

        abstract long getPeriod();

        abstract boolean pretreatment(MatchResult matchResult);

        abstract void nextStep(MatchResult matchResult);

        public boolean isLoadFinish() {
            return LOAD_FINISH == status.get();
        }

        /**
         * Lifts a user stop so input accepts events again; has no effect in any other state.
         */
        public void setNotTask() {
            status.compareAndSet(POWER_STOP, NOT_TASK);
        }

        @Override
        public boolean isPlaying() {
            return status.get() == PLAYING;
        }

        /**
         * Starts a clip prepared while another voice held the foreground. Callers hand over the
         * foreground first, since this method touches neither importanceVoice nor the playback
         * speed.
         */
        @Override
        public void play() {
            for (int i = 0; i < 10; i++) {
                try {
                    if (liveStatus.get() <= 0) return;
                    int s = status.get();
                    if (s == LOAD_FINISH) {
                        if (status.compareAndSet(s, PLAYING)) {
                            current.start();
                            break;
                        }
                    } else if (s == PLAYING || s == NOT_TASK || s == POWER_STOP || s == LOADING)
                        break;
                } catch (Exception e) {
                    e.printStackTrace();
                    break;
                }
            }
        }

        /**
         * Last gain set through setVolume; while null, playCurrent leaves the player's volume as
         * it is. AuxiliaryVoice never sets it.
         */
        Float volume;

        /**
         * synchronized, so matching and the status written on the event happen one event at a time
         * per voice; loading is posted to the UI thread, where the voice state is read again.
         * Events are ignored while the voice is user-stopped.
         */
        public synchronized void input(LiveRoomMonitorResp liveRoomMonitorResp, boolean emergency) {
            if (liveRoomMonitorResp == null) return;
            if (liveRoomMonitorResp.getBody() == null) return;
            if (status.get() == POWER_STOP) return;
            MatchResult matchResult = match(liveRoomMonitorResp);
            // An unmatched normal event keeps its status; only a manual reply is told so and reset
            // to 1.
            if (matchResult.status == NOT_MATCH) {
                if (emergency) {
                    ThreadUtils.runOnUiThread(() -> CommonUtils.Companion.showTextToast(context, "当前没有匹配的回复内容噢~"));
                    liveRoomMonitorResp.setLiveStatus(1);
                }
                return;
            } else if (matchResult.status == IN_EXECUTION) {
                if (!emergency) {
                    liveRoomMonitorResp.setLiveStatus(3);
                    return;
                }
            }
            // A match whose clip has no local path yet, because its download has not finished,
            // ends here without changing the event's status.
            if (matchResult.url == null) return;
            // Marked as replied before the clip loads; the normal branch below resets it to 1 if
            // the voice is busy.
            liveRoomMonitorResp.setLiveStatus(2);
            ThreadUtils.runOnUiThread(() -> {
                for (int i = 0; i < 10; i++) {
                    if (liveStatus.get() <= 0) return;
                    try {
                        int s = status.get();
                        // An emergency reply resets the player whatever it is doing, replacing a
                        // clip that is loading, waiting or playing, without moving the state;
                        // playCurrent then forces PLAYING.
                        if (emergency) {
                            current.reset();
                            current.setDataSource(matchResult.url);
                            current.setOnPreparedListener(mediaPlayer ->
                                    ThreadUtils.runOnUiThread(() ->
                                            playCurrent(liveRoomMonitorResp, matchResult, true)));
                            // Errors and the end of an emergency clip both take the emergency
                            // route of next, which frees the voice only from PLAYING.
                            current.setOnErrorListener((mediaPlayer, i1, i2) -> {
                                ThreadUtils.runOnUiThread(() -> next(matchResult, true));
                                return true;
                            });

                            current.setOnCompletionListener(mediaPlayer ->
                                    ThreadUtils.runOnUiThread(() -> next(matchResult, true)));
                            current.prepareAsync();
                            break;
                        }
                        // Normal input only loads into an idle voice. Events arriving while the
                        // voice is busy are dropped, not buffered, and stay unreplied (1), so they
                        // can still be replied to by hand.
                        if (s != NOT_TASK) {
                            liveRoomMonitorResp.setLiveStatus(1);
                            break;
                        }
                        // The compareAndSet lets one load claim the idle voice; if another claimed
                        // it first, the loop rereads the state and the event is then dropped as
                        // busy.
                        if (status.compareAndSet(NOT_TASK, LOADING)) {
                            current.reset();
                            current.setDataSource(matchResult.url);
                            current.setOnPreparedListener(mediaPlayer ->
                                    ThreadUtils.runOnUiThread(() ->
                                            playCurrent(liveRoomMonitorResp, matchResult, false)));
                            current.setOnErrorListener((mediaPlayer, i1, i2) -> {
                                // Errors finish through the emergency path, which only frees the
                                // voice from PLAYING, so a load error first returns it from LOADING.
                                ThreadUtils.runOnUiThread(() -> {
                                    status.compareAndSet(LOADING, NOT_TASK);
                                    next(matchResult, true);
                                });
                                return true;
                            });

                            // Normal completion lets next free the voice from LOAD_FINISH or
                            // PLAYING.
                            current.setOnCompletionListener(mediaPlayer ->
                                    ThreadUtils.runOnUiThread(() -> next(matchResult, false)));
                            current.prepareAsync();
                            break;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        // A load that throws returns the voice from LOADING to idle so later
                        // events can load.
                        status.compareAndSet(LOADING, NOT_TASK);
                        break;
                    }
                }
            });
        }

        /**
         * Sets the cooldown, then frees the voice and calls nextStep to pass the foreground on.
         * The emergency route frees only from PLAYING, the normal one also from LOAD_FINISH; in
         * any other state nextStep is not called and the foreground stays where it is.
         */
        void next(MatchResult matchResult,
                  boolean emergency) {
            try {
                if (liveStatus.get() < 1) return;
                // Example: getPeriod() 20000 at time t sets nextMark to t+20000.
                nextMark = System.currentTimeMillis() + getPeriod();
                if (emergency) {
                    for (int i = 0; i < 10; i++) {
                        if (liveStatus.get() <= 0) return;
                        int s = status.get();
                        if (s == PLAYING) {
                            if (status.compareAndSet(s, NOT_TASK)) {
                                nextStep(matchResult);
                                break;
                            }
                        } else if (s == NOT_TASK) break;
                        else if (s == POWER_STOP) break;
                        else if (s == LOADING) break;
                        else if (s == LOAD_FINISH) break;
                    }
                } else if (status.compareAndSet(LOAD_FINISH, NOT_TASK)) {
                    nextStep(matchResult);
                } else if (status.compareAndSet(PLAYING, NOT_TASK))
                    nextStep(matchResult);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Called once the player has prepared. Applies the stored volume and a fresh random speed
         * before each start.
         */
        void playCurrent(LiveRoomMonitorResp liveRoomMonitorResp,
                         MatchResult matchResult,
                         boolean emergency) {
            try {
                Float volume = getVolume();
                if (volume != null) current.setVolume(volume, volume);
                if (emergency) {
                    // Playing whatever state the voice was in, so the end of the clip (next) frees
                    // the voice and hands the foreground back.
                    status.set(PLAYING);
                    for (int i = 0; i < 10; i++) {
                        if (liveStatus.get() <= 0) break;
                        try {
                            // The foreground is taken from the main or auxiliary voice by
                            // compareAndSet, pausing the old holder; a lost swap retries. When
                            // this voice already holds it, the clip starts without a swap, and an
                            // overlapped auxiliary clip is paused.
                            Voice voice = importanceVoice.get();
                            if (voice == mainVoice) {
                                if (importanceVoice.compareAndSet(mainVoice, TransientVoice.this)) {
                                    mainVoice.pause();
                                    current.setPlaybackParams(current.getPlaybackParams().setSpeed(randomSpeedControl.getRandomSpeed()));
                                    current.start();
                                    break;
                                }
                                continue;
                            } else if (voice == auxiliaryVoice) {
                                if (importanceVoice.compareAndSet(auxiliaryVoice, TransientVoice.this)) {
                                    auxiliaryVoice.pause();
                                    current.setPlaybackParams(current.getPlaybackParams().setSpeed(randomSpeedControl.getRandomSpeed()));
                                    current.start();
                                    break;
                                }
                                continue;
                            }
                            if (auxiliaryVoice.overlapped) auxiliaryVoice.pause();
                            current.setPlaybackParams(current.getPlaybackParams().setSpeed(randomSpeedControl.getRandomSpeed()));
                            current.start();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    // Normal load: the clip plays only if pretreatment gets the foreground;
                    // otherwise it stays LOAD_FINISH, already prepared, until a nextStep hands
                    // over and calls play().
                    if (status.compareAndSet(LOADING, LOAD_FINISH)) {
                        if (pretreatment(matchResult)) {
                            if (status.compareAndSet(LOAD_FINISH, PLAYING)) {
                                current.setPlaybackParams(current.getPlaybackParams().setSpeed(randomSpeedControl.getRandomSpeed()));
                                current.start();
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void pause() {

        }

        /**
         * Moves any active state to POWER_STOP, so input ignores events until powerPlay or
         * setNotTask. Only a playing clip has its player stopped and the cooldown restarted; a
         * normal load still preparing finds its state changed in playCurrent and does not start.
         */
        @Override
        public void stop() {
            for (int i = 0; i < 10; i++) {
                try {
                    if (liveStatus.get() <= 0) break;
                    int s = status.get();
                    if (s == LOADING) {
                        if (status.compareAndSet(s, POWER_STOP)) {
                            break;
                        }
                    } else if (s == LOAD_FINISH) {
                        if (status.compareAndSet(s, POWER_STOP))
                            break;
                    } else if (s == PLAYING) {
                        if (status.compareAndSet(PLAYING, POWER_STOP)) {
                            try {
                                current.stop();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            nextMark = System.currentTimeMillis() + getPeriod();
                            break;
                        }
                    } else if (s == NOT_TASK || s == POWER_STOP)
                        break;
                } catch (Exception ignored) {
                    break;
                }
            }
        }

        @Override
        public void release() {
            try {
                current.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void powerPause() {
            // For transient voices a power pause ends the current clip: the player is stopped, and
            // next(null, true) moves PLAYING to NOT_TASK and hands the foreground on, with no
            // class recorded. On the main thread: the main voice's player is used only there.
            ThreadUtils.runOnUiThread(() -> {
                if (isPlaying()) try {
                    current.stop();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                next(null, true);
            });
        }

        @Override
        public void powerPlay() {
            status.compareAndSet(POWER_STOP, NOT_TASK);
        }

        /**
         * null once the session has ended, so playCurrent then leaves the player's volume alone.
         */
        public Float getVolume() {
            if (liveStatus.get() <= 0) return null;
            return volume;
        }

    }

    /**
     * Replies to chat content. Each keyword maps to a queue of (file id, class id) nodes; a reply
     * is chosen by the whole content as a key first, then by the first keyword the content
     * contains.
     */
    class InteractionVoice extends TransientVoice {

        /**
         * Keyword to nodes. Keys are the comma-separated parts of each keyword string, kept with
         * any surrounding spaces, so 'price, cost' gives the keys 'price' and ' cost'.
         */
        final Map<String, NeverEndCycleQueue<Node>> taskQueue;
        /**
         * Class id to the time in ms its last reply ended, written by next().
         */
        final ConcurrentHashMap<Long, Long> classReplyRecord;
        /**
         * liveTime from the settings, used as the cooldown after each reply.
         */
        final long period;

        InteractionVoice(LiveHomeResp liveHomeResp) {
            period = liveHomeResp.getLiveTime();
            taskQueue = new HashMap<>(32);
            classReplyRecord = new ConcurrentHashMap<>(32);
            for (SmartReplyResp smartReplyResp : liveHomeResp.getReplyList()) {
                // Only selected reply sets contribute, and files without a URL are skipped, so a
                // keyword may keep an empty queue, which the contains scan in getReply skips.
                if (!smartReplyResp.isSelected()) continue;
                for (KeywordResp keywordResp : smartReplyResp.getKeywordResps()) {
                    String keyword = keywordResp.getKeyword();
                    for (String ks : keyword.split(",")) {
                        if (ks.length() <= 0) continue;
                        if (ks.equals(" ")) continue;
                        NeverEndCycleQueue<Node> list = getQueue(ks);
                        for (FileResp fileResp : keywordResp.getFiles()) {
                            if (fileResp == null) continue;
                            if (fileResp.getFileUrl() == null || fileResp.getFileUrl().isEmpty())
                                continue;
                            list.add(new Node(fileSeq(fileResp), keywordResp.getKeywordId()));
                        }
                    }
                }
            }
            for (NeverEndCycleQueue<Node> nodes : taskQueue.values())
                nodes.shuffle();
        }

        /**
         * Creates the queue on first use, so each keyword part seen gets an entry even if no file
         * is added.
         */
        NeverEndCycleQueue<Node> getQueue(String s) {
            NeverEndCycleQueue<Node> list = taskQueue.get(s);
            if (list == null) {
                list = new NeverEndCycleQueue<>();
                taskQueue.put(s, list);
            }
            return list;
        }

        @Override
        MatchResult match(LiveRoomMonitorResp liveRoomMonitorResp) {
            if (StringUtils.isEmpty(liveRoomMonitorResp.getBody().getContent()))
                return NOT_MATCH_BEAN;
            MatchResult matchResult = getReply(liveRoomMonitorResp.getBody().getContent());
            if (matchResult != null) {
                if (System.currentTimeMillis() >= nextMark) return matchResult;
                return inExecution(matchResult.url, matchResult.classId);
            }
            return NOT_MATCH_BEAN;
        }

        @Override
        void next(MatchResult matchResult, boolean emergency) {
            if (liveStatus.get() < 1) return;
            super.next(matchResult, emergency);
            pauseInUI();
            if (matchResult != null)
                classReplyRecord.put(matchResult.classId, System.currentTimeMillis());
        }

        @Override
        void nextStep(MatchResult matchResult) {
            if (liveStatus.get() < 1) return;
            if (!auxiliaryVoice.overlapped && auxiliaryVoice.isLoadFinish()
                    && importanceVoice.compareAndSet(this, auxiliaryVoice)) {
                auxiliaryVoice.play();
            } else if (importanceVoice.compareAndSet(this, mainVoice))
                mainVoice.play();
        }

        @Override
        boolean pretreatment(MatchResult matchResult) {
            if (liveStatus.get() < 1) return false;
            try {
                if (importanceVoice.compareAndSet(mainVoice, this)) {
                    mainVoice.pause();
                    playInUI(matchResult.fileName);
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }

        @Override
        long getPeriod() {
            return period;
        }

        /**
         * The whole content as a key is tried first, then keys are scanned in HashMap order, which
         * is unspecified, so among several contained keywords the one chosen is not set by the
         * settings. Example: 'how much is the price' has no exact key and matches a contained key
         * such as 'price'. A node is used only when classReplyRecord has no entry keyed by its
         * file id.
         */
        MatchResult getReply(String content) {
            NeverEndCycleQueue<Node> list = taskQueue.get(content);
            if (list != null) {
                Node node = list.next();
                if (classReplyRecord.get(node.getFileId()) == null) {
                    FilePacket filePacket = filePacketMap.get(node.fileId);
                    if (filePacket != null)
                        return success(filePacket.filepath(),
                                filePacket.getFileResp().getFileName(),
                                node.getClassId());
                }
            }
            for (Map.Entry<String, NeverEndCycleQueue<Node>> entry : taskQueue.entrySet()) {
                if (content.contains(entry.getKey())) {
                    NeverEndCycleQueue<Node> listNode = entry.getValue();
                    if (listNode == null || !listNode.isNotEmpty()) continue;
                    Node node = listNode.next();
                    if (classReplyRecord.get(node.getFileId()) == null) {
                        FilePacket filePacket = filePacketMap.get(node.fileId);
                        if (filePacket != null)
                            return success(filePacket.filepath(),
                                    filePacket.getFileResp().getFileName(),
                                    node.getClassId());
                    }
                }
            }
            return null;
        }

        @Override
        public void setVolume(float volume) {
            try {
                if (liveStatus.get() > 0) this.current.setVolume(this.volume = volume, this.volume);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * One reply clip: a file id registered through fileSeq and the keyword id used as its
         * class.
         */
        class Node {

            final long fileId;
            final long classId;

            Node(long fileId,
                 long classId) {
                this.fileId = fileId;
                this.classId = classId;
            }

            public long getFileId() {
                return fileId;
            }

            public long getClassId() {
                return classId;
            }
        }
    }

    /**
     * Replies to non-chat events by type: follow, gift, welcome and like files fill the 'Social',
     * 'Gift', 'Member' and 'Like' queues. In overlapped mode its clip plays over the main voice,
     * which is ducked; otherwise it takes the foreground like the interaction voice.
     */
    class AuxiliaryVoice extends TransientVoice {

        final Map<String, NeverEndCycleQueue<Long>> taskQueue;
        final long period;
        /**
         * True when auxiliaryMode is 1, and also when newMsgTime is -1, which disables the voice:
         * no queues are built and match never succeeds.
         */
        final boolean overlapped;

        AuxiliaryVoice(LiveHomeResp liveHomeResp) {
            taskQueue = new HashMap<>(8);
            period = liveHomeResp.getNewMsgTime();
            if (period == -1) {
                overlapped = true;
                return;
            }
            overlapped = liveHomeResp.getAuxiliaryMode() == 1;
            if (liveHomeResp.getReplyList() == null || liveHomeResp.getReplyList().isEmpty())
                return;
            for (SmartReplyResp smartReplyResp : liveHomeResp.getReplyList()) {
                if (!smartReplyResp.isSelected()) continue;
                SmartReplyResp.OtherFileResp otherFileResp = smartReplyResp.getOtherResps();
                if (otherFileResp == null) continue;
                if (otherFileResp.getFollow() != null && !otherFileResp.getFollow().isEmpty()) {
                    for (FileResp fileResp : otherFileResp.getFollow()) {
                        if (fileResp == null) continue;
                        if (fileResp.getFileUrl() == null || fileResp.getFileUrl().isEmpty())
                            continue;
                        getQueue("Social").add(fileSeq(fileResp));
                    }
                }
                if (otherFileResp.getGift() != null && !otherFileResp.getGift().isEmpty()) {
                    for (FileResp fileResp : otherFileResp.getGift()) {
                        if (fileResp == null) continue;
                        if (fileResp.getFileUrl() == null || fileResp.getFileUrl().isEmpty())
                            continue;
                        getQueue("Gift").add(fileSeq(fileResp));
                    }
                }
                if (otherFileResp.getWelcome() != null && !otherFileResp.getWelcome().isEmpty()) {
                    for (FileResp fileResp : otherFileResp.getWelcome()) {
                        if (fileResp == null) continue;
                        if (fileResp.getFileUrl() == null || fileResp.getFileUrl().isEmpty())
                            continue;
                        getQueue("Member").add(fileSeq(fileResp));
                    }
                }
                if (otherFileResp.getLike() != null && !otherFileResp.getLike().isEmpty()) {
                    for (FileResp fileResp : otherFileResp.getLike()) {
                        if (fileResp == null) continue;
                        if (fileResp.getFileUrl() == null || fileResp.getFileUrl().isEmpty())
                            continue;
                        getQueue("Like").add(fileSeq(fileResp));
                    }
                }
            }
            for (NeverEndCycleQueue<Long> nodes : taskQueue.values()) nodes.shuffle();
        }

        NeverEndCycleQueue<Long> getQueue(String s) {
            NeverEndCycleQueue<Long> list = taskQueue.get(s);
            if (list == null) {
                list = new NeverEndCycleQueue<>();
                taskQueue.put(s, list);
            }
            return list;
        }

        @Override
        MatchResult match(LiveRoomMonitorResp liveRoomMonitorResp) {
            if (period == -1) return NOT_MATCH_BEAN;
            // The cooldown is checked before the type, so during it every event is dropped as
            // IN_EXECUTION with no url.
            if (System.currentTimeMillis() < nextMark) return IN_EXECUTION_BEAN;
            NeverEndCycleQueue<Long> list = taskQueue.get(liveRoomMonitorResp.getBody().getType());
            if (list != null && list.isNotEmpty()) {
                Long fileId = list.next();
                if (fileId != null) {
                    FilePacket filePacket = filePacketMap.get(fileId);
                    if (filePacket != null) return success(filePacket.filepath());
                }
            }
            return NOT_MATCH_BEAN;
        }

        @Override
        long getPeriod() {
            return Math.max(period, PlayerControl.mainVoice.getCurrentRemaining());
        }

        @Override
        public void setVolume(float volume) {
        }

        @Override
        boolean pretreatment(MatchResult matchResult) {
            if (liveStatus.get() < 1) return false;
            if (overlapped) {
                float volume = getCurrentVolume() / 2;
                mainVoice.setVolume(volume);
                interactionVoice.setVolume(volume);
                return true;
            } else if (importanceVoice.compareAndSet(mainVoice, AuxiliaryVoice.this)) {
                mainVoice.pause();
                playInUI(matchResult.fileName);
                return true;
            }
            return false;
        }

        @Override
        void nextStep(MatchResult matchResult) {
            if (liveStatus.get() < 1) return;
            if (overlapped) {
                float volume = getCurrentVolume();
                mainVoice.setVolume(volume);
                interactionVoice.setVolume(volume);
                current.stop();
            } else if (equals(importanceVoice.get())) {
                if (interactionVoice.isLoadFinish() &&
                        importanceVoice.compareAndSet(AuxiliaryVoice.this, interactionVoice)) {
                    interactionVoice.play();
                } else if (importanceVoice.compareAndSet(AuxiliaryVoice.this, mainVoice)) {
                    pauseInUI();
                    mainVoice.play();
                }
            }
        }
    }

    /**
     * Plays the selected audio classes through ExoPlayer one track at a time, picking each next
     * track through mainVoiceRandom. The listener loads the next track on end or error; the pause
     * and play flags record user intent apart from status, which also tracks pauses for replies.
     */
    class MainVoice implements Voice {

        /**
         * Tracks in load order; mainVoiceRandom returns indices into it, and each MediaItem
         * carries its index in the description.
         */
        private final List<FilePacket> partSource;
        private final DefaultMediaSourceFactory mediaSourceFactory;
        private final SimpleExoPlayer player;
        private final AtomicInteger status;
        private final MainRandom mainVoiceRandom;
        /**
         * play: the user asked to resume (set by mainPlay, cleared by powerPause); pause: the user
         * paused (set by mainPause, cleared on resume), which blocks auto-advance and hand-backs
         * from replies.
         */
        private boolean play;
        private boolean pause;

        MainVoice(LiveHomeResp liveHomeResp) {
            // Starts PLAYING because the first track is started by the loader thread below without
            // going through play().
            status = new AtomicInteger(PLAYING);
            List<FilePacket> randomTemp = new ArrayList<>(100);
            partSource = new ArrayList<>();
            // Counts selected classes that have a file list, even if every entry lacks a URL, so
            // PartialRandom gets one slot per such class.
            int classIndex = 0;
            for (VoiceClassifyResp audioList : liveHomeResp.getAudioList()) {
                if (!audioList.isSelected()) continue;
                if (audioList.getFiles() == null || audioList.getFiles().isEmpty()) continue;
                List<FilePacket> temp = new ArrayList<>(audioList.getFiles().size());
                for (FileResp fileResp : audioList.getFiles()) {
                    if (fileResp == null) continue;
                    if (fileResp.getFileUrl() == null || fileResp.getFileUrl().isEmpty()) continue;
                    temp.add(new FilePacket(fileResp, classIndex));
                }
                Collections.shuffle(temp);
                randomTemp.addAll(temp);
                classIndex++;
            }
            player = new SimpleExoPlayer.Builder(context).build();
            mediaSourceFactory = new DefaultMediaSourceFactory(context);
            // audioPlayType 0 shuffles all tracks together; any other value keeps each class
            // shuffled on its own and lets PartialRandom pick class by class.
            if (liveHomeResp.getAudioPlayType() == 0) {
                mainVoiceRandom = new GlobalRandom();
                Collections.shuffle(randomTemp);
            } else mainVoiceRandom = new PartialRandom();
            for (FilePacket filePacket : randomTemp) {
                if (filePacket == null) continue;
                // The third argument is the index the packet is about to take in partSource.
                mainVoiceRandom.add(filePacket.getClassIndex(), filePacket, partSource.size());
                partSource.add(filePacket);
                downloadQueue.addTask(filePacket);
            }
            downloadQueue.startDownload();
            player.addListener(new Player.Listener() {
                @Override
                public void onPlaybackStateChanged(int playbackState) {
                    if (pause) return;
                    if (liveStatus.get() < 1) return;
                    if (playbackState == Player.STATE_ENDED) {
                        ThreadUtils.runOnUiThread(() -> {
                            try {
                                MediaMetadata preMetadata = null;
                                MediaItem mediaItem = player.getCurrentMediaItem();
                                if (mediaItem != null) preMetadata = mediaItem.mediaMetadata;
                                MediaSource mediaSource = mediaSource();
                                if (mediaSource == null) return;
                                player.setMediaSource(mediaSource);
                                player.prepare();
                                player.play();
                                // popControl gets the album artist, the product card id or empty,
                                // of the finished and of the new track.
                                popControl.next(preMetadata == null ? null : preMetadata.albumArtist,
                                        mediaSource.getMediaItem().mediaMetadata.albumArtist);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        });
                    }
                }

                @Override
                public void onPlayerError(PlaybackException error) {
                    // An unspecified IO error marks the track's packet with err() and queues it
                    // for download again; the index comes from the description set in mediaSource,
                    // and randomTemp holds packets in the same order as partSource. Every error
                    // then moves on as if the track had ended.
                    if ("ERROR_CODE_IO_UNSPECIFIED".equals(error.getErrorCodeName())) {
                        try {
                            MediaItem item = player.getCurrentMediaItem();
                            if (item != null) {
                                CharSequence index = item.mediaMetadata.description;
                                if (index != null && index.length() > 0) {
                                    int in = Integer.parseInt(index.toString());
                                    if (randomTemp.size() > in) {
                                        FilePacket filePacket = randomTemp.get(in);
                                        if (filePacket != null) {
                                            filePacket.err();
                                            downloadQueue.addTask(filePacket);
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    error.printStackTrace();
                    onPlaybackStateChanged(Player.STATE_ENDED);
                }

                @Override
                public void onIsPlayingChanged(boolean isPlaying) {
                    // Updates the play button and track name in the settings view and in the
                    // floating window, if one is shown.
                    MediaMetadata metadata = player.getCurrentMediaItem().mediaMetadata;
                    ThreadUtils.runOnUiThread(() -> {
                        try {
                            if (isPlaying) {
                                binding.liveSettingAudioPlay.setBackgroundResource(R.drawable.live_setting_audio_pause);
                                binding.liveSettingAudioName.setText(metadata.title == null ? "" : metadata.title);
                            } else {
                                binding.liveSettingAudioPlay.setBackgroundResource(R.drawable.live_setting_audio_play);
                                binding.liveSettingAudioName.setText(metadata.title == null ? "" : metadata.title);
                            }
                            View floatView = EasyFloat.getFloatView();
                            if (floatView != null) {
                                ((TextView) floatView.findViewById(R.id.float_audio_name))
                                        .setText(metadata.title == null ? "" : metadata.title);
                                ((ImageView) floatView.findViewById(R.id.float_audio_play))
                                        .setSelected(isPlaying);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    });
                }

                @Override
                public void onMediaMetadataChanged(MediaMetadata metadata) {
                    Log.i(TAG, "============= onMediaMetadataChanged ===============");
                    // Each new track gets a new random speed.
                    randomSpeed();
                    ThreadUtils.runOnUiThread(() -> {
                        try {
                            binding.liveSettingAudioPlay.setBackgroundResource(R.drawable.live_setting_audio_pause);
                            binding.liveSettingAudioName.setText(metadata.title == null ? "" : metadata.title);
                            View floatView = EasyFloat.getFloatView();
                            if (floatView != null) {
                                ((TextView) floatView.findViewById(R.id.float_audio_name))
                                        .setText(metadata.title == null ? "" : metadata.title);
                                ((ImageView) floatView.findViewById(R.id.float_audio_play))
                                        .setSelected(true);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    });
                }
            });
            // Runs off the UI thread so the constructor does not block; polls every 50 ms.
            ThreadUtils.runOnSubThread(() -> {
                // Waits while the user has paused, or no track has a path yet, before loading the
                // first track; stops waiting once the task ends.
                while (partSource.size() <= 0 || pause || !hasFilePath()) {
                    if (liveStatus.get() <= 0) return;
                    try {
                        Thread.sleep(50);
                    } catch (Exception ignored) {
                    }
                }
                ThreadUtils.runOnUiThread(() -> {
                    try {
                        player.setMediaSource(mediaSource());
                        player.prepare();
                        player.play();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
            });
        }

        /**
         * Hand-back from a reply, or resume after a user pause. The player starts only while main
         * holds the foreground, though the state becomes PLAYING either way.
         */
        @Override
        public void play() {
            for (int i = 0; i < 10; i++) {
                if (liveStatus.get() <= 0) return;
                try {
                    int s = status.get();
                    if (s == NOT_TASK) {
                        if (pause) break;
                        if (status.compareAndSet(s, PLAYING)) {
                            // A track with under 2000 ms left is swapped for the next one instead
                            // of resumed: 1500 ms left loads a new track, 2500 ms left resumes the
                            // old one.
                            if (getCurrentRemaining() < 2000) {
                                MediaSource mediaSource = mediaSource();
                                if (mediaSource != null) {
                                    player.setMediaSource(mediaSource);
                                    player.prepare();
                                }
                            }
                            if (importanceVoice.get() == MainVoice.this) player.play();
                            break;
                        }
                    } else if (s == PLAYING) break;
                    else if (s == POWER_STOP) {
                        // Resumes from a user stop only after mainPause then mainPlay; a reply
                        // handing back during a user pause finds play false and leaves the player
                        // paused.
                        if (pause && play && status.compareAndSet(s, PLAYING)) {
                            pause = false;
                            // A track that ended during the pause loaded nothing, so the next
                            // one is loaded here.
                            if (player.getPlaybackState() == Player.STATE_ENDED) {
                                MediaSource mediaSource = mediaSource();
                                if (mediaSource != null) {
                                    player.setMediaSource(mediaSource);
                                    player.prepare();
                                }
                            }
                            player.play();
                        }
                        break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void pause() {
            for (int i = 0; i < 10; i++) {
                if (liveStatus.get() <= 0) return;
                try {
                    int s = status.get();
                    if (s == PLAYING) {
                        if (status.compareAndSet(s, NOT_TASK)) {
                            try {
                                player.pause();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                        }
                    } else if (s == POWER_STOP) break;
                    else if (s == NOT_TASK) break;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void stop() {
            try {
                pause();
            } catch (Exception ignored) {
            }
        }

        @Override
        public boolean isPlaying() {
            try {
                return status.get() == PLAYING && player.isPlaying();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }

        @Override
        public void setVolume(float volume) {
            try {
                if (liveStatus.get() > 0) player.setVolume(volume);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void release() {
            try {
                player.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void powerPause() {
            for (int i = 0; i < 10; i++) {
                if (liveStatus.get() <= 0) return;
                try {
                    int s = status.get();
                    if (s == PLAYING) {
                        if (status.compareAndSet(s, POWER_STOP)) {
                            play = false;
                            player.pause();
                            break;
                        }
                    } else if (s == POWER_STOP) {
                        player.pause();
                        break;
                    } else if (s == NOT_TASK) {
                        if (status.compareAndSet(s, POWER_STOP)) {
                            play = false;
                            player.pause();
                            break;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void powerPlay() {
            for (int i = 0; i < 10; i++) {
                if (liveStatus.get() <= 0) return;
                try {
                    int s = status.get();
                    if (s == POWER_STOP) {
                        play();
                        break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        /**
         * Duration minus position in ms; 0 when the player throws.
         */
        public long getCurrentRemaining() {
            try {
                return player.getDuration() - player.getCurrentPosition();
            } catch (Exception e) {
                e.printStackTrace();
                return 0;
            }
        }

        void randomSpeed() {
            try {
                if (liveStatus.get() > 0)
                    player.setPlaybackParameters(new PlaybackParameters(randomSpeedControl.getRandomSpeed()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * True once any track has a local path; the loader thread waits on it.
         */
        private boolean hasFilePath() {
            for (FilePacket filePacket : partSource) {
                if (filePacket != null && filePacket.filepath() != null) return true;
            }
            return false;
        }

        /**
         * Draws up to partSource.size() indices, skipping packets without a local path, and
         * returns null when none is ready or the session has ended. Example: with 5 tracks and
         * only one downloaded, at most 5 draws are tried before null.
         */
        private MediaSource mediaSource() {
            for (int j = 0; j < partSource.size(); j++) {
                if (liveStatus.get() <= 0) return null;
                try {
                    int i = mainVoiceRandom.next();
                    FilePacket filePacket = partSource.get(i);
                    if (filePacket == null) continue;
                    if (filePacket.getFileResp() == null) continue;
                    if (filePacket.filepath() == null) continue;
                    return mediaSourceFactory.createMediaSource(new MediaItem.Builder()
                            .setUri(Uri.parse(filePacket.filepath()))
                            .setMediaMetadata(new MediaMetadata.Builder()
                                    .setTitle(filePacket.getFileResp().getFileName())
                                    .setAlbumArtist(filePacket.getFileResp().getProduct() == null ?
                                            "" : filePacket.getFileResp().getProduct().getCardId())
                                    .setDescription(i + "")
                                    .build())
                            .build());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return null;
        }
    }

    /**
     * Loops background tracks with a MediaPlayer, choosing the next at each completion or error;
     * backgroundChange pauses and resumes it.
     */
    class BackgroundVoice implements Voice {

        private final List<FilePacket> partSource;
        volatile AtomicInteger status;
        private final MainRandom mainVoiceRandom;
        final MediaPlayer current;
        private volatile Float volume;

        /**
         * partSource is shuffled in place, so the caller's list is reordered.
         */
        public BackgroundVoice(List<FilePacket> partSource) {
            status = new AtomicInteger();
            this.partSource = partSource;
            Collections.shuffle(partSource);
            current = new MediaPlayer();
            current.setAudioAttributes(new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .build());
            mainVoiceRandom = new GlobalRandom();
            for (int i = 0; i < this.partSource.size(); i++) {
                mainVoiceRandom.add(i, this.partSource.get(i), i);
                downloadQueue.addTask(this.partSource.get(i));
            }
            downloadQueue.startDownload();
            // Tries to start at once; if no track has a path yet, the voice is left idle and the
            // next play() tries again.
            init();
        }

        private void init() {
            try {
                if (status.compareAndSet(NOT_TASK, PLAYING)) next();
            } catch (Exception e) {
                e.printStackTrace();
                status.compareAndSet(PLAYING, NOT_TASK);
            }
        }

        /**
         * Picks up to partSource.size() tracks until one has a path, then prepares it
         * asynchronously; completion and error both come back here, so playback continues until
         * release.
         */
        private void next() {
            FilePacket filePacket = null;
            try {
                for (int i = 0; i < partSource.size(); i++) {
                    filePacket = partSource.get(mainVoiceRandom.next());
                    if (filePacket == null) continue;
                    if (StringUtils.isEmpty(filePacket.filepath())) continue;
                    break;
                }
                if (filePacket == null || StringUtils.isEmpty(filePacket.filepath())) {
                    // No track has a path (its URL is empty, so none is ever downloaded): the voice
                    // goes back to NOT_TASK instead of staying PLAYING with nothing to play.
                    status.compareAndSet(PLAYING, NOT_TASK);
                    return;
                }
                current.reset();
                current.setDataSource(filePacket.filepath());
                current.setOnPreparedListener(mediaPlayer ->
                        ThreadUtils.runOnUiThread(() -> {
                            try {
                                if (volume != null) mediaPlayer.setVolume(volume, volume);
                                mediaPlayer.start();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }));
                current.setOnErrorListener((mediaPlayer, i1, i2) -> {
                    ThreadUtils.runOnUiThread(this::next);
                    return true;
                });

                current.setOnCompletionListener(mediaPlayer ->
                        ThreadUtils.runOnUiThread(this::next));
                current.prepareAsync();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void play() {
            for (int i = 0; i < 10; i++) {
                try {
                    if (liveStatus.get() <= 0) return;
                    if (!CollectionUtils.isNotEmpty(partSource)) return;
                    int s = status.get();
                    if (s == PLAYING) break;
                    else if (s == POWER_STOP) {
                        if (status.compareAndSet(s, PLAYING)) {
                            current.start();
                            break;
                        }
                    } else if (s == NOT_TASK) init();
                } catch (Exception e) {
                    e.printStackTrace();
                    break;
                }
            }
        }

        @Override
        public void pause() {
            for (int i = 0; i < 10; i++) {
                try {
                    if (liveStatus.get() <= 0) return;
                    int s = status.get();
                    if (s == PLAYING) {
                        if (status.compareAndSet(s, POWER_STOP)) current.pause();
                        break;
                    } else if (s == POWER_STOP) break;
                    else if (s == NOT_TASK) break;
                } catch (Exception e) {
                    e.printStackTrace();
                    break;
                }
            }
        }

        @Override
        public void stop() {
            pause();
        }

        @Override
        public boolean isPlaying() {
            return status.get() == PLAYING;
        }

        @Override
        public void setVolume(float volume) {
            try {
                this.volume = volume;
                if (this.volume != null && status.get() > 0) {
                    float _v = getCurrentVolume() * volume;
                    current.setVolume(_v, _v);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void release() {
            try {
                current.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void powerPause() {
            pause();
        }

        @Override
        public void powerPlay() {
            play();
        }
    }

    /**
     * Music stream level as a fraction of its maximum; 6 of 15 gives 0.4.
     */
    private float getCurrentVolume() {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        float systemSound = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        System.out.println(systemSound);
        float maxValue = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        return systemSound / maxValue;
    }

    /**
     * The raw maximum index of the music stream, not a fraction.
     */
    private float getMaxVolume() {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        return audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
    }

    /**
     * Shows the pause icon and the clip's file name in the reply indicator; a null name shows
     * empty text.
     */
    private void playInUI(String tip) {
        ThreadUtils.runOnUiThread(() -> {
            try {
                binding.liveSettingReplyPlay.setBackgroundResource(R.drawable.live_setting_audio_pause);
                binding.liveSettingReplyingCont.setText(tip == null ? "" : tip);
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Resets the reply indicator to the play icon and its idle text.
     */
    private void pauseInUI() {
        ThreadUtils.runOnUiThread(() -> {
            try {
                binding.liveSettingReplyPlay.setBackgroundResource(R.drawable.live_setting_audio_play);
                binding.liveSettingReplyingCont.setText("暂无回复");
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Shared results returned by every unmatched or cooling match; they are only read, since any
     * change would show up in all later matches.
     */
    final MatchResult NOT_MATCH_BEAN = new MatchResult(NOT_MATCH);
    final MatchResult IN_EXECUTION_BEAN = new MatchResult(IN_EXECUTION);

    /**
     * For auxiliary clips, which carry no class id or name.
     */
    MatchResult success(String url) {
        return new MatchResult(url, SUCCESS);
    }

    MatchResult success(String url, String title, Long id) {
        return new MatchResult(url, SUCCESS, id, title);
    }

    MatchResult inExecution(long id) {
        return new MatchResult(null, IN_EXECUTION, id, null);
    }

    /**
     * Keeps the url so a manual reply can play a clip found during the cooldown.
     */
    MatchResult inExecution(String url, long id) {
        return new MatchResult(url, IN_EXECUTION, id, null);
    }

    /**
     * Cycles over positions with no regard to class; next() returns 0 if the queue throws.
     */
    class GlobalRandom extends MainRandom {

        private final NeverEndCycleQueue<Integer> queue;

        GlobalRandom() {
            queue = new NeverEndCycleQueue<>();
        }

        @Override
        public int next() {
            synchronized (queue) {
                try {
                    return queue.next();
                } catch (Exception ignored) {
                }
            }
            return 0;
        }

        @Override
        void add(int index, FilePacket filePacket, int index2) {
            queue.add(index2);
        }

        @Override
        int size() {
            return queue.size();
        }
    }


    /**
     * One queue of positions per class inside an outer queue of classes: next() takes the outer
     * queue's next class, then that class's next position, so each pick chooses a class before a
     * track.
     */
    class PartialRandom extends MainRandom {

        private final NeverEndCycleQueue<NeverEndCycleQueue<Integer>> queue;
        /**
         * Number of positions added across all classes; the outer queue's size counts classes
         * instead.
         */
        private volatile int realSize;

        public PartialRandom() {
            this.queue = new NeverEndCycleQueue<>(new ArrayList<>(), false);
        }

        @Override
        public int next() {
            synchronized (queue) {
                try {
                    return queue.next().next();
                } catch (Exception ignored) {
                }
            }
            return 0;
        }

        @Override
        void add(int index, FilePacket filePacket, int index2) {
            synchronized (queue) {
                if (queue.size() <= index) {
                    for (int i = queue.size(); i <= index; i++) {
                        queue.add(new NeverEndCycleQueue<>(new ArrayList<>(), true));
                    }
                }
                realSize++;
                queue.get(index).add(index2);
            }
        }

        @Override
        int size() {
            return realSize;
        }
    }

    /**
     * next() gives an index into the owner's source list; add() registers a position under a class
     * index.
     */
    abstract class MainRandom {
        abstract int next();

        abstract void add(int index, FilePacket filePacket, int index2);

        abstract int size();
    }
}
