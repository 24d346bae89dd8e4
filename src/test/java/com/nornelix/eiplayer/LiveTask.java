package com.nornelix.eiplayer;

import static com.nornelix.eiplayer.AccountTest.PHONE;
import static com.nornelix.eiplayer.AccountTest.click;
import static com.nornelix.eiplayer.AccountTest.logIn;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.Player;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.nornelix.eiplayer.bean.FontControlResp;
import com.nornelix.eiplayer.bean.LiveHomeResp;
import com.nornelix.eiplayer.bean.LiveResp;
import com.nornelix.eiplayer.bean.SmartReplyResp;
import com.nornelix.eiplayer.bean.VoiceClassifyResp;
import com.nornelix.eiplayer.common.CommonInfo;
import com.nornelix.eiplayer.common.player.PlayerControl;
import com.nornelix.eiplayer.common.product.PopControl;
import com.nornelix.eiplayer.stub.BackendServer;
import com.nornelix.eiplayer.ui.activitys.MainActivity;
import com.nornelix.eiplayer.ui.activitys.UserLoginActivity;
import com.nornelix.eiplayer.ui.fragments.LiveSettingFragment;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * Not a test: where the live tab's tests start. A user with libraries made in the backend
 * stand-in (voice library: two clips, the second bound to a product card; reply library: keyword
 * "多少钱,价格" and welcome/like/gift/follow clips), a live-room task using them saved as the live
 * tab saves one (restored by LiveSettingFragment.initData when the app starts), the app started
 * and logged in through its screens, the live tab open.
 */
final class LiveTask {
    static final String ROOM = "7301", PRODUCT = "3567001";
    final BackendServer server = AppHost.backend();
    final LiveHomeResp task;
    /** What the app's media players were given to play, and the players (the host's shadows). */
    final List<String> loaded = new CopyOnWriteArrayList<>();
    final List<ShadowMediaPlayer> players = new CopyOnWriteArrayList<>();
    final Map<String, String> clips = new ConcurrentHashMap<>(); // url -> name
    AppHost host;
    MainActivity main;
    LiveSettingFragment live;
    private String token;

    LiveTask(String platform, String liveTaskType) {
        this(platform, liveTaskType, PRODUCT);
    }

    LiveTask(String platform, String liveTaskType, String productCard) {
        server.reset();
        server.account(PHONE, "pass1234");
        token = api("/user/login", "{\"phone\":\"" + PHONE + "\",\"password\":\"pass1234\"}").getAsJsonObject().get("token").getAsString();
        long voice = add("/voiceClassify/add", "{\"voiceClassifyName\":\"主播话术\"}", "/voiceClassify/list", "voiceClassifyId");
        file(1, voice, "开场白");
        api("/product/update", "{\"fileId\":" + file(1, voice, "讲解保温杯") + ",\"cardId\":\"" + productCard + "\",\"name\":\"保温杯\"}");
        long reply = add("/smart/reply/add", "{\"smartReplyTitle\":\"常用回复\"}", "/smart/reply/list", "smartReplyId");
        api("/keyword/add", "{\"smartReplyId\":" + reply + ",\"keywordTitle\":\"价格\",\"keyword\":\"多少钱,价格\"}");
        file(2, api("/smart/reply/list", "{}").getAsJsonArray().get(0).getAsJsonObject().getAsJsonArray("keywordResps")
                .get(0).getAsJsonObject().get("keywordId").getAsLong(), "价格回复");
        String[] kinds = {"欢迎", "点赞", "礼物", "关注"};
        for (int i = 0; i < kinds.length; i++) file(3 + i, reply, kinds[i] + "回复");

        Gson gson = new Gson();
        String room = "\"roomId\":\"" + ROOM + "\",\"liveUrl\":\"https://live.douyin.com/" + ROOM + "\"";
        task = gson.fromJson("{\"liveTime\":5000,\"newMsgTime\":120000,\"playerSpeedLow\":8,\"playerSpeedHeight\":12,"
                + "\"audioPlayType\":1,\"addLiveType\":1,\"createTaskInfoLive\":{" + room + ",\"token\":\"room-token\",\"taskSeq\":1},"
                + "\"infoLive\":{" + room + ",\"platform\":\"" + platform + "\",\"liveTaskType\":\"" + liveTaskType
                + "\",\"roomTitle\":\"直播间" + ROOM + "\"}}", LiveHomeResp.class);
        VoiceClassifyResp[] voices = gson.fromJson(api("/voiceClassify/list", "{}"), VoiceClassifyResp[].class);
        SmartReplyResp[] replies = gson.fromJson(api("/smart/reply/list", "{}"), SmartReplyResp[].class);
        for (VoiceClassifyResp v : voices) v.setSelected(true);
        for (SmartReplyResp r : replies) r.setSelected(true);
        task.setAudioList(new ArrayList<>(Arrays.asList(voices)));
        task.setReplyList(new ArrayList<>(Arrays.asList(replies)));
    }

    /** A field library with events (kind, desc, text): zbsj {type, condition}, znhf [{keyword}], gwjj {cardId}. */
    LiveTask field(String... kindDescText) {
        long field = add("/field/add", "{\"fieldName\":\"控场\"}", "/field/list", "fieldContId");
        for (int i = 0; i + 2 < kindDescText.length; i += 3) {
            String key = "znhf".equals(kindDescText[i]) ? "keywords" : kindDescText[i] + "Desc";
            api("/field/event/" + kindDescText[i] + "/add", "{\"fieldContId\":" + field + ",\"eventContext\":\""
                    + kindDescText[i + 2] + "\",\"" + key + "\":" + kindDescText[i + 1] + "}");
        }
        FontControlResp[] fields = new Gson().fromJson(api("/field/list", "{}"), FontControlResp[].class);
        for (FontControlResp f : fields) f.setSelect(true);
        task.setFontControlList(Arrays.asList(fields));
        return this;
    }

    /** A background music file in the user's library. */
    LiveTask music(String name) {
        String path = "/files/" + PHONE + "/music-" + name.hashCode() + ".wav";
        send("PUT", "/eiplayer" + path, wav(1));
        clips.put(server.url() + path, name);
        api("/background/music/add", "{\"fileName\":\"" + name + "\",\"fileUrl\":\"" + server.url() + path + "\"}");
        return this;
    }

    /** Saves the task, records what the media players load, starts the app, logs in, opens the live tab. */
    LiveTask start() {
        CommonInfo.INSTANCE.saveLiveInfo(new Gson().toJson(task));
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            loaded.add(path(source));
            return new ShadowMediaPlayer.MediaInfo(600_000, 0); // a clip ends when a test says so (finish)
        });
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        host = AppHost.launch();
        assertTrue(host.waitFor(logIn(host, PHONE, "pass1234")::isFinishing, 10000));
        // Requests made before the log-in were refused and opened another log-in screen: closed.
        while (host.top() instanceof UserLoginActivity) {
            click(host.top(), R.id.login_close);
            host.settle(0);
        }
        main = host.find(MainActivity.class);
        click(main, R.id.main_tab_account);
        host.settle(0);
        live = liveTab(main);
        assertTrue(host.waitFor(() -> live.getControl() != null, 10000));
        return this;
    }

    /** The live tab's fragment. */
    static LiveSettingFragment liveTab(MainActivity main) {
        return (LiveSettingFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof LiveSettingFragment).findFirst().get();
    }

    /** Leaves the app: its activities are destroyed, which ends the task's worker and players. */
    void close() {
        if (host != null) host.close();
    }

    PlayerControl control() {
        return live.getControl();
    }

    boolean await(BooleanSupplier condition) {
        return await(condition, 10);
    }

    /** Settles until the condition holds (at most the seconds given), running the app's clock on meanwhile. */
    boolean await(BooleanSupplier condition, int seconds) {
        for (long end = System.currentTimeMillis() + seconds * 1000L; System.currentTimeMillis() < end; ) {
            if (host.waitFor(condition, 20)) return true;
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        return condition.getAsBoolean();
    }

    /** Names of the clips loaded so far, in order. */
    List<String> played() {
        List<String> out = new ArrayList<>();
        for (String s : loaded) out.add(name(s));
        return out;
    }

    /** The player that holds the clip. */
    ShadowMediaPlayer player(String clip) {
        for (ShadowMediaPlayer p : players) {
            if (p.getDataSource() != null && clip.equals(name(path(p.getDataSource())))) return p;
        }
        return null;
    }

    /** Plays out the clip a reply player holds. */
    void finish(String clip) {
        player(clip).invokeCompletionListener();
        host.settle(100);
    }

    /** The reply interval the task set passes (the code compares it with the wall clock). */
    void intervalPasses() throws ReflectiveOperationException {
        for (String voice : new String[]{"interactionVoice", "auxiliaryVoice"}) {
            Object v = get(PlayerControl.class, voice, null);
            field(v.getClass().getSuperclass(), "nextMark").setLong(v, 0);
        }
    }

    /** Whether the main voice's player plays. */
    boolean mainPlaying() {
        Object voice = get(PlayerControl.class, "mainVoice", null);
        return ((Player) get(voice.getClass(), "player", voice)).isPlaying();
    }

    /** Whether the main voice was set playing again: not stopped by the user, its player told to play. */
    boolean mainResumed() {
        Object voice = get(PlayerControl.class, "mainVoice", null);
        return !control().mainIsPowerStop() && ((Player) get(voice.getClass(), "player", voice)).getPlayWhenReady();
    }

    /** The main voice's button: a pause sign while it plays, a play sign otherwise. */
    int mainButton() {
        return shadowOf(main.findViewById(R.id.live_setting_audio_play).getBackground()).getCreatedFromResId();
    }

    /** PlayerControl's PopControl, once its set-up with the bound account is done. */
    PopControl popControl() {
        PopControl pop = (PopControl) get(PlayerControl.class, "popControl", control());
        assertTrue(await(() -> get(PopControl.class, "pop", pop) != null));
        return pop;
    }

    RecyclerView list() {
        return main.findViewById(R.id.live_setting_reply_recyclerView);
    }

    /** A row of the reply list, once it is laid out. */
    View row(int i) {
        assertTrue(host.waitFor(() -> list().findViewHolderForAdapterPosition(i) != null, 5000));
        return list().findViewHolderForAdapterPosition(i).itemView;
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    String text(int id) {
        return text(main.getWindow().getDecorView(), id);
    }

    private String name(String source) {
        for (Map.Entry<String, String> c : clips.entrySet()) {
            if (source.equals(c.getKey()) || source.endsWith(kept(c.getKey()))) return c.getValue();
        }
        return source;
    }

    /** How DownloadQueue keeps a clip: the URL's tail after 48 characters, '/' as '_'. */
    static String kept(String url) {
        return url.substring(48).replace('/', '_');
    }

    static String path(DataSource source) {
        return (String) get(DataSource.class, "dataSource", source);
    }

    private static Field field(Class<?> type, String name) throws NoSuchFieldException {
        Field f = type.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    private static Object get(Class<?> type, String name, Object owner) {
        try {
            return field(type, name).get(owner);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A clip in the backend's file storage, added to a row (type 1 voice class, 2 keyword, 3-6 welcome/like/gift/follow). */
    private long file(int businessType, long businessId, String name) {
        String path = "/files/" + PHONE + "/" + businessType + "-" + businessId + "-" + name.hashCode() + ".wav";
        send("PUT", "/eiplayer" + path, wav(businessType == 1 ? 30 : 1)); // the host plays them much faster
        clips.put(server.url() + path, name);
        return api("/file/add", "{\"businessId\":" + businessId + ",\"businessType\":" + businessType + ",\"file\":{\"fileName\":\""
                + name + "\",\"fileUrl\":\"" + server.url() + path + "\"}}").getAsJsonObject().get("fileId").getAsLong();
    }

    /** Adds a row; its id, from the list (the add answers none). */
    private long add(String path, String json, String list, String key) {
        api(path, json);
        JsonArray all = api(list, "{}").getAsJsonArray();
        return all.get(all.size() - 1).getAsJsonObject().get(key).getAsLong();
    }

    /** A call to the backend stand-in as the app makes it; returns JsonData's body. */
    private JsonElement api(String path, String json) {
        JsonObject out = JsonParser.parseString(send("POST", path, json.getBytes(java.nio.charset.StandardCharsets.UTF_8))).getAsJsonObject();
        if (!"success".equals(out.get("status").getAsString())) throw new IllegalStateException(path + ": " + out);
        return out.get("body");
    }

    private String send(String method, String path, byte[] body) {
        Request.Builder r = new Request.Builder().url(server.url() + path).method(method, RequestBody.create(body, MediaType.get("application/json")));
        if (token != null) r.header("Token", token);
        try (Response answer = new OkHttpClient().newCall(r.build()).execute()) {
            return answer.body().string();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Seconds of quiet 8 kHz 16-bit mono PCM as a WAV file. */
    static byte[] wav(int seconds) {
        int data = 16000 * seconds;
        return ByteBuffer.allocate(44 + data).order(ByteOrder.LITTLE_ENDIAN).put("RIFF".getBytes()).putInt(36 + data)
                .put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1).putShort((short) 1).putInt(8000).putInt(16000)
                .putShort((short) 2).putShort((short) 16).put("data".getBytes()).putInt(data).array();
    }
}
