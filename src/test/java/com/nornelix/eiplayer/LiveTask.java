package com.nornelix.eiplayer;

import static com.nornelix.eiplayer.AccountTest.PHONE;
import static com.nornelix.eiplayer.AccountTest.click;
import static com.nornelix.eiplayer.AccountTest.logIn;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.nornelix.eiplayer.bean.LiveHomeResp;
import com.nornelix.eiplayer.bean.LiveResp;
import com.nornelix.eiplayer.bean.SmartReplyResp;
import com.nornelix.eiplayer.bean.VoiceClassifyResp;
import com.nornelix.eiplayer.common.CommonInfo;
import com.nornelix.eiplayer.common.player.PlayerControl;
import com.nornelix.eiplayer.stub.BackendServer;
import com.nornelix.eiplayer.ui.activitys.MainActivity;
import com.nornelix.eiplayer.ui.fragments.LiveSettingFragment;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * A user with libraries made in the backend stand-in (a voice library of two clips, the second
 * bound to a product, and a reply library with a keyword and welcome/like/gift/follow clips) and
 * a saved live-room task using them, which the live tab restores when the app starts; then the
 * log-in through the app's screens. Not a test: LiveRunTest and the others start from it.
 */
final class LiveTask {
    static final String ROOM = "7301";
    static final String PRODUCT = "3567001";
    /** Length of the main voice's clips. */
    static int MAIN_CLIP_SECONDS = 20;
    final BackendServer server = AppHost.backend();
    final LiveHomeResp task = new LiveHomeResp();
    /** The data sources the app's media players were given (what the code decided to play). */
    final List<String> loaded = new ArrayList<>();
    /** The app's media players (the host's shadows), as they were made. */
    final List<ShadowMediaPlayer> players = new java.util.concurrent.CopyOnWriteArrayList<>();
    /** File name of each clip by its URL. */
    final Map<String, String> clips = new ConcurrentHashMap<>();
    AppHost host;
    MainActivity main;
    LiveSettingFragment live;
    private String token;

    LiveTask(String platform, String liveTaskType) {
        this(platform, liveTaskType, PRODUCT);
    }

    /** Libraries in the backend (the second clip bound to the product card), and a task on the platform. */
    LiveTask(String platform, String liveTaskType, String productCard) {
        server.reset();
        server.account(PHONE, "pass1234");
        JsonObject login = api("/user/login", "{\"phone\":\"" + PHONE + "\",\"password\":\"pass1234\"}").getAsJsonObject();
        token = login.get("token").getAsString();
        long voice = id(api("/voiceClassify/add", "{\"voiceClassifyName\":\"主播话术\"}"), "/voiceClassify/list", "voiceClassifyId");
        file(1, voice, "开场白");
        long explain = file(1, voice, "讲解保温杯");
        api("/product/update", "{\"fileId\":" + explain + ",\"cardId\":\"" + productCard + "\",\"name\":\"保温杯\"}");
        long reply = id(api("/smart/reply/add", "{\"smartReplyTitle\":\"常用回复\"}"), "/smart/reply/list", "smartReplyId");
        api("/keyword/add", "{\"smartReplyId\":" + reply + ",\"keywordTitle\":\"价格\",\"keyword\":\"多少钱,价格\"}");
        long keyword = api("/smart/reply/list", "{}").getAsJsonArray().get(0).getAsJsonObject()
                .getAsJsonArray("keywordResps").get(0).getAsJsonObject().get("keywordId").getAsLong();
        file(2, keyword, "价格回复");
        String[] kinds = {"欢迎", "点赞", "礼物", "关注"};
        for (int i = 0; i < kinds.length; i++) file(3 + i, reply, kinds[i] + "回复");

        Gson gson = new Gson();
        VoiceClassifyResp[] voices = gson.fromJson(api("/voiceClassify/list", "{}"), VoiceClassifyResp[].class);
        SmartReplyResp[] replies = gson.fromJson(api("/smart/reply/list", "{}"), SmartReplyResp[].class);
        for (VoiceClassifyResp v : voices) v.setSelected(true);
        for (SmartReplyResp r : replies) r.setSelected(true);
        LiveResp info = new LiveResp();
        info.setPlatform(platform);
        info.setLiveTaskType(liveTaskType);
        info.setRoomId(ROOM);
        info.setRoomTitle("直播间" + ROOM);
        info.setUrl("https://live.douyin.com/" + ROOM);
        info.setLiveUrl(info.getUrl());
        LiveResp created = new LiveResp();
        created.setRoomId(ROOM);
        created.setLiveUrl(info.getUrl());
        created.setToken("room-token");
        created.setTaskSeq(1L);
        task.setInfoLive(info);
        task.setCreateTaskInfoLive(created);
        task.setAudioList(new ArrayList<>(Arrays.asList(voices)));
        task.setReplyList(new ArrayList<>(Arrays.asList(replies)));
        task.setLiveTime(5 * 1000);
        task.setNewMsgTime(2 * 60 * 1000);
        task.setPlayerSpeedLow(8);
        task.setPlayerSpeedHeight(12);
        task.setAudioPlayType(1);
        task.setAddLiveType(1);
    }

    /** Saves the task, records what the media players load, starts the app and logs in. */
    LiveTask start() {
        CommonInfo.INSTANCE.saveLiveInfo(new Gson().toJson(task));
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            synchronized (loaded) {
                loaded.add(path(source));
            }
            return new ShadowMediaPlayer.MediaInfo(3000, 0);
        });
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        host = AppHost.launch();
        assertTrue(host.waitFor(logIn(host, PHONE, "pass1234")::isFinishing, 10000));
        // Requests made before the log-in were refused and opened another log-in screen: closed.
        while (host.top() instanceof com.nornelix.eiplayer.ui.activitys.UserLoginActivity) {
            click(host.top(), R.id.login_close);
            host.settle(0);
        }
        main = host.find(MainActivity.class);
        click(main, R.id.main_tab_account);
        host.settle(0);
        live = (LiveSettingFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof LiveSettingFragment).findFirst().get();
        assertTrue(host.waitFor(() -> live.getControl() != null, 10000));
        return this;
    }

    PlayerControl control() {
        return live.getControl();
    }

    /** Field library events for PopControl: kind zbsj (desc {type, condition}), znhf (desc [{keyword}]) or gwjj (desc {cardId}). */
    LiveTask field(String... kindDescText) {
        long field = id(api("/field/add", "{\"fieldName\":\"控场\"}"), "/field/list", "fieldContId");
        for (int i = 0; i + 2 < kindDescText.length; i += 3) {
            String key = "znhf".equals(kindDescText[i]) ? "keywords" : kindDescText[i] + "Desc";
            api("/field/event/" + kindDescText[i] + "/add", "{\"fieldContId\":" + field + ",\"eventContext\":\""
                    + kindDescText[i + 2] + "\",\"" + key + "\":" + kindDescText[i + 1] + "}");
        }
        com.nornelix.eiplayer.bean.FontControlResp[] fields = new Gson().fromJson(api("/field/list", "{}"), com.nornelix.eiplayer.bean.FontControlResp[].class);
        for (com.nornelix.eiplayer.bean.FontControlResp f : fields) f.setSelect(true);
        task.setFontControlList(Arrays.asList(fields));
        return this;
    }

    /** Plays out the clip a reply player holds (its completion). */
    void finish(String clip) {
        player(clip).invokeCompletionListener();
        host.settle(100);
    }

    /** The reply interval the task set passes (the code compares it with the wall clock). */
    void intervalPasses() throws ReflectiveOperationException {
        for (String voice : new String[]{"interactionVoice", "auxiliaryVoice"}) {
            java.lang.reflect.Field f = PlayerControl.class.getDeclaredField(voice);
            f.setAccessible(true);
            Object v = f.get(null);
            java.lang.reflect.Field mark = v.getClass().getSuperclass().getDeclaredField("nextMark");
            mark.setAccessible(true);
            mark.setLong(v, 0);
        }
    }

    /** Runs the app's clock on (the main voice's player follows it), settling in between. */
    void play(long millis) {
        for (long t = 0; t < millis; t += 250) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(250));
            host.settle(30);
        }
    }

    /** A background music file in the user's library. */
    LiveTask music(String name) {
        String url = server.url() + "/files/" + PHONE + "/music-" + name.hashCode() + ".wav";
        send("PUT", "/eiplayer" + url.substring(server.url().length()), wav(1), null);
        clips.put(url, name);
        api("/background/music/add", "{\"fileName\":\"" + name + "\",\"fileUrl\":\"" + url + "\",\"fileSize\":\"16KB\"}");
        return this;
    }

    /** The shadow of the media player that holds the clip. */
    ShadowMediaPlayer player(String clip) {
        for (ShadowMediaPlayer p : players) {
            if (p.getDataSource() != null && clip.equals(name(path(p.getDataSource())))) return p;
        }
        return null;
    }

    /** Whether the main voice plays, as its button shows it (a pause sign while playing). */
    boolean mainPlaying() {
        return shadowOf(main.findViewById(R.id.live_setting_audio_play).getBackground()).getCreatedFromResId()
                == R.drawable.live_setting_audio_pause;
    }

    androidx.recyclerview.widget.RecyclerView list() {
        return main.findViewById(R.id.live_setting_reply_recyclerView);
    }

    /** A row of the reply list, once it is laid out. */
    android.view.View row(int i) {
        assertTrue(host.waitFor(() -> list().findViewHolderForAdapterPosition(i) != null, 5000));
        return list().findViewHolderForAdapterPosition(i).itemView;
    }

    /** PlayerControl's PopControl, once its set-up with the bound account is done. */
    com.nornelix.eiplayer.common.product.PopControl popControl() throws ReflectiveOperationException {
        java.lang.reflect.Field f = PlayerControl.class.getDeclaredField("popControl");
        f.setAccessible(true);
        Object pop = f.get(control());
        java.lang.reflect.Field ready = pop.getClass().getDeclaredField("pop");
        ready.setAccessible(true);
        assertTrue(host.waitFor(() -> {
            try {
                return ready.get(pop) != null;
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }, 10000));
        return (com.nornelix.eiplayer.common.product.PopControl) pop;
    }

    String text(int id) {
        return ((android.widget.TextView) main.findViewById(id)).getText().toString();
    }

    /** Names of the clips loaded so far, in order. */
    List<String> played() {
        List<String> out = new ArrayList<>();
        synchronized (loaded) {
            for (String s : loaded) out.add(name(s));
        }
        return out;
    }

    String name(String source) {
        // DownloadQueue keeps a clip as the URL's tail after 48 characters, '/' as '_'
        for (Map.Entry<String, String> c : clips.entrySet()) {
            if (source.equals(c.getKey()) || source.endsWith(c.getKey().substring(48).replace('/', '_'))) return c.getValue();
        }
        return source;
    }

    static String path(DataSource source) {
        try {
            java.lang.reflect.Field f = DataSource.class.getDeclaredField("dataSource");
            f.setAccessible(true);
            return (String) f.get(source);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A one-second clip stored in the backend's file storage, added to a business row. */
    private long file(int businessType, long businessId, String name) {
        String path = "/files/" + PHONE + "/" + businessType + "-" + businessId + "-" + name.hashCode() + ".wav";
        send("PUT", "/eiplayer" + path, wav(businessType == 1 ? MAIN_CLIP_SECONDS : 1), null);
        String url = server.url() + path;
        clips.put(url, name);
        JsonObject f = new JsonObject();
        f.addProperty("fileName", name);
        f.addProperty("fileUrl", url);
        f.addProperty("fileSize", "16KB");
        JsonObject b = new JsonObject();
        b.addProperty("businessId", businessId);
        b.addProperty("businessType", businessType);
        b.add("file", f);
        return api("/file/add", b.toString()).getAsJsonObject().get("fileId").getAsLong();
    }

    private long id(JsonElement ignored, String list, String key) {
        com.google.gson.JsonArray all = api(list, "{}").getAsJsonArray();
        return all.get(all.size() - 1).getAsJsonObject().get(key).getAsLong();
    }

    /** A call to the backend stand-in as the app makes it; returns JsonData's body. */
    JsonElement api(String path, String json) {
        JsonObject out = JsonParser.parseString(send("POST", path, json.getBytes(StandardCharsets.UTF_8), token)).getAsJsonObject();
        if (!"success".equals(out.get("status").getAsString())) throw new IllegalStateException(path + ": " + out);
        return out.get("body");
    }

    private String send(String method, String path, byte[] body, String token) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(server.url() + path).openConnection();
            c.setRequestMethod(method);
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            if (token != null) c.setRequestProperty("Token", token);
            try (OutputStream os = c.getOutputStream()) {
                os.write(body);
            }
            ByteArrayOutputStream b = new ByteArrayOutputStream();
            try (InputStream in = c.getInputStream()) {
                in.transferTo(b);
            }
            return b.toString(StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Seconds of quiet 8 kHz 16-bit mono PCM as a WAV file. */
    static byte[] wav(int seconds) {
        int data = 16000 * seconds;
        ByteBuffer b = ByteBuffer.allocate(44 + data).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes()).putInt(36 + data).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1)
                .putShort((short) 1).putInt(8000).putInt(16000).putShort((short) 2).putShort((short) 16)
                .put("data".getBytes()).putInt(data);
        return b.array();
    }
}
