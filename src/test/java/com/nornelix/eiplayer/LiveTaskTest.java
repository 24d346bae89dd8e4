package com.nornelix.eiplayer;

import static com.nornelix.eiplayer.AccountTest.PHONE;
import static com.nornelix.eiplayer.AccountTest.click;
import static com.nornelix.eiplayer.AccountTest.text;
import static com.nornelix.eiplayer.AccountTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.nornelix.eiplayer.bean.LiveHomeResp;
import com.nornelix.eiplayer.common.CommonInfo;
import com.nornelix.eiplayer.dialog.BindKSDialog;
import com.nornelix.eiplayer.stub.BackendServer;
import com.nornelix.eiplayer.stub.DouyinRelay;
import com.nornelix.eiplayer.stub.KuaishouRelay;
import com.nornelix.eiplayer.stub.PinduoduoSite;
import com.nornelix.eiplayer.stub.WeChatRelay;
import com.nornelix.eiplayer.ui.activitys.DataResFontControlSelectActivity;
import com.nornelix.eiplayer.ui.activitys.DataResKuAudioSelectActivity;
import com.nornelix.eiplayer.ui.activitys.DataResKuReplySelectActivity;
import com.nornelix.eiplayer.ui.activitys.LiveSettingHelperActivity;
import com.nornelix.eiplayer.ui.activitys.MainActivity;
import com.nornelix.eiplayer.ui.fragments.LiveSettingFragment;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Setting up a live-room task for each platform branch, and clearing and restoring it. */
@RunWith(RobolectricTestRunner.class)
public class LiveTaskTest {
    BackendServer server;
    AppHost host;
    MainActivity main;
    DouyinRelay douyin;
    KuaishouRelay kuaishou;
    WeChatRelay wechat;
    PinduoduoSite pinduoduo;
    /** What the app's media players were given to play. */
    final List<String> loaded = new CopyOnWriteArrayList<>();
    String replyClip;

    @Before
    public void libraries() throws Exception {
        douyin = DouyinRelay.start().route();
        kuaishou = KuaishouRelay.start().route();
        wechat = WeChatRelay.start().route();
        server = AppHost.backend();
        pinduoduo = PinduoduoSite.start().route();
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            loaded.add(LiveTask.path(source));
            return new ShadowMediaPlayer.MediaInfo(600_000, 0);
        });
        host = LiveBindTest.logInToLiveTab();
        main = host.find(MainActivity.class);
        api("/voiceClassify/add", "{\"voiceClassifyName\":\"开场话术\"}");
        file(api("/voiceClassify/list", "{}").getAsJsonArray().get(0), "voiceClassifyId", 1);
        api("/smart/reply/add", "{\"smartReplyTitle\":\"常见问题\"}");
        String reply = api("/smart/reply/list", "{}").getAsJsonArray().get(0).getAsJsonObject().get("smartReplyId").getAsString();
        api("/keyword/add", "{\"keywordTitle\":\"价格\",\"keyword\":\"多少钱\",\"smartReplyId\":" + reply + "}");
        file(api("/smart/reply/list", "{}").getAsJsonArray().get(0).getAsJsonObject().getAsJsonArray("keywordResps").get(0), "keywordId", 2);
        api("/field/add", "{\"fieldName\":\"控场一\"}");
    }

    @After
    public void stop() {
        douyin.stop();
        kuaishou.stop();
        wechat.stop();
        pinduoduo.stop();
    }

    @Test
    public void douyin() {
        setUp(R.id.start_tv, "https://live.douyin.com/7301");
        LiveHomeResp task = shown("douyin", "抖音直播", "直播间7301");
        assertEquals(0, task.getAudioPlayType());
        assertEquals(5 * 60 * 1000, task.getNewMsgTime());
        assertTrue(host.waitFor(() -> douyin.entered.contains("7301"), 20000));
    }

    /** zy and xhc rows show once bound; each is the Douyin branch under its own task type. */
    @Test
    public void douyinZyAndXhc() {
        for (int[] row : new int[][]{{R.id.start_01_ub, R.id.start_01_tv}, {R.id.start_02_ub, R.id.start_02_tv}}) {
            click(main, row[0]);
            assertTrue(host.waitFor(() -> main.findViewById(row[1]).getVisibility() == View.VISIBLE, 10000));
            setUp(row[1], "https://live.douyin.com/7302", R.id.live_setting_helper_order_layout);
            assertEquals(1, shown("douyin", "抖音直播", "直播间7302").getAudioPlayType());
            clear();
        }
    }

    @Test
    public void kuaishou() {
        kuaishou.live("ks-stream-1");
        bindKuaishou();
        setUp(R.id.start_1_tv, "https://live.kuaishou.com/u/ks3021");
        shown("kuaishou", "快手直播", "直播间3021");
        assertEquals(1, server.calls("/live/room/step"));
        assertEquals(1, server.calls("/live/room/open"));
        assertTrue(host.waitFor(() -> kuaishou.entered.contains("ks-stream-1"), 20000));
    }

    @Test
    public void wechat() {
        wechat.live("live-1");
        click(main, R.id.start_2_ub);
        assertTrue(host.waitFor(() -> !CommonInfo.INSTANCE.getBindWechatInfo().isEmpty(), 10000));
        setUp(R.id.start_2_tv, null);
        assertEquals(0, server.calls("/live/room/createTask"));
        LiveHomeResp task = shown("wechat", "短视频直播", "微信直播");
        assertEquals("live-1", task.getWechatInfo().getLiveId());
        wechat.comment("小王", "这件多少钱");
        replyLoaded();
    }

    @Test
    public void meituan() {
        setUp(R.id.start_3_tv, "https://m.dianping.com/live/8801", R.id.open_interaction_switch);
        LiveHomeResp task = shown("meituan", "美团直播", "直播间8801");
        assertEquals(-1, task.getNewMsgTime());
        pageComment(task);
    }

    @Test
    public void pinduoduo() {
        click(main, R.id.start_5_tv);
        Dialog pdd = ShadowDialog.getLatestDialog();
        ((EditText) pdd.findViewById(R.id.pdd_phone)).setText(PHONE);
        click(pdd, R.id.check_view_id);
        pinduoduo.live("6601", "直播间·拼团好物");
        setUp(0, "https://mobile.yangkeduo.com/live_room/6601");
        pageComment(shown("pinduoduo", "拼多多直播", "直播间·拼团好物"));
    }

    /** Each mistake shows the check's own message and creates nothing. */
    @Test
    public void mistakesCreateNothing() {
        click(main, R.id.start_1_tv);
        host.settle(0);
        assertTrue(ShadowDialog.getLatestDialog() instanceof BindKSDialog);
        assertNull(host.find(LiveSettingHelperActivity.class));
        ShadowDialog.getLatestDialog().dismiss();

        click(main, R.id.start_3_tv);
        host.settle(0);
        Activity helper = host.find(LiveSettingHelperActivity.class);
        search(helper, "https://m.dianping.com/live/8801");
        fill(helper, "1.5", "0.8", "1.5");
        submitFails(helper, "回复时间需要纯数字的噢~");
        fill(helper, "99999999999", "0.8", "1.5");
        submitFails(helper, "回复时间需要纯数字的噢~");
        fill(helper, "10", "0.8", "1.5");
        submitFails(helper, "请选择音频库内容~");
        choose(helper, R.id.live_setting_helper_audio_add, DataResKuAudioSelectActivity.class);
        choose(helper, R.id.live_setting_helper_reply_add, DataResKuReplySelectActivity.class);
        fill(helper, "10", "1", "0.8");
        submitFails(helper, "最低语速不能高于最高语速~");
        assertEquals(0, server.calls("/live/room/createTask"));
        assertEquals("", CommonInfo.INSTANCE.getLiveInfo());
    }

    /** Clearing is asked first and forgets the task; a saved task comes back when the app starts again. */
    @Test
    public void clearAndRestore() {
        click(main, R.id.live_setting_clear_all);
        assertTrue(host.toasts().contains("还没有直播间信息噢，请去配置~"));
        setUp(R.id.start_tv, "https://live.douyin.com/7303");
        String saved = CommonInfo.INSTANCE.getLiveInfo();

        host.close();
        int entered = douyin.entered.size();
        host = AppHost.launch();
        main = host.find(MainActivity.class);
        click(main, R.id.main_tab_account);
        assertTrue(host.waitFor(() -> "直播间7303".equals(text(main, R.id.live_setting_name)), 10000));
        assertEquals(View.GONE, main.findViewById(R.id.zhibo_cl).getVisibility());
        assertEquals("抖音直播", text(main, R.id.live_cont_tab_dy));
        assertTrue(host.waitFor(() -> douyin.entered.size() > entered, 20000));
        assertEquals(JsonParser.parseString(saved).getAsJsonObject().get("audioList"),
                JsonParser.parseString(CommonInfo.INSTANCE.getLiveInfo()).getAsJsonObject().get("audioList"));
        clear();
        assertEquals(0, server.calls("/live/room/close"));
    }

    /** Fills the set-up screen opened by the given row, chooses the libraries, taps the options and submits. */
    private void setUp(int row, String link, int... options) {
        if (row != 0) click(main, row);
        host.settle(0);
        LiveSettingHelperActivity helper = host.find(LiveSettingHelperActivity.class);
        if (link != null) search(helper, link);
        choose(helper, R.id.live_setting_helper_audio_add, DataResKuAudioSelectActivity.class);
        choose(helper, R.id.live_setting_helper_reply_add, DataResKuReplySelectActivity.class);
        if (helper.findViewById(R.id.font_control_layout_id).getVisibility() == View.VISIBLE)
            choose(helper, R.id.font_control_helper_audio_add, DataResFontControlSelectActivity.class);
        for (int option : options) click(helper, option);
        fill(helper, "10", "0.8", "1.5");
        click(helper, R.id.live_setting_helper_submit);
        assertTrue(waitClock(helper::isFinishing, 15000));
    }

    /** What the live tab shows and keeps of the task just made. */
    private LiveHomeResp shown(String platform, String tab, String name) {
        assertTrue(host.waitFor(() -> name.equals(text(main, R.id.live_setting_name)), 10000));
        assertEquals(tab, text(main, R.id.live_cont_tab_dy));
        assertEquals(View.GONE, main.findViewById(R.id.zhibo_cl).getVisibility());
        LiveHomeResp task = new com.google.gson.Gson().fromJson(CommonInfo.INSTANCE.getLiveInfo(), LiveHomeResp.class);
        assertEquals(platform, task.getInfoLive().getPlatform());
        assertEquals("开场话术", task.getAudioList().get(0).getVoiceClassifyName());
        assertEquals("常见问题", task.getReplyList().get(0).getSmartReplyTitle());
        assertEquals(platform.equals("douyin") ? 1 : 0, task.getFontControlList().size());
        assertEquals(10000, task.getLiveTime());
        assertEquals(8, task.getPlayerSpeedLow());
        assertEquals(15, task.getPlayerSpeedHeight());
        return task;
    }

    /** A viewer's comment as the task's page script prints it, handed to the worker's console. */
    private void pageComment(LiveHomeResp task) {
        LiveSettingFragment live = LiveTask.liveTab(main);
        assertTrue(waitClock(() -> live.getWorker() != null, 5000));
        WebConsole.log(live.getWorker(), task.getCreateTaskInfoLive().getMark()
                + "{\"fs\":0,\"ls\":1,\"data\":[{\"type\":\"Chat\",\"name\":\"小王\",\"text\":\"这件多少钱\"}]}");
        replyLoaded();
    }

    /** The keyword's reply clip was loaded for the comment. */
    private void replyLoaded() {
        assertTrue(waitClock(() -> loaded.stream().anyMatch(s -> s.endsWith(LiveTask.kept(replyClip))), 10000));
    }

    private void clear() {
        click(main, R.id.live_setting_clear_all);
        click(ShadowDialog.getLatestDialog(), R.id.pk_invite_agree);
        assertTrue(waitClock(() -> host.toasts().contains("直播间信息清除成功~"), 5000));
        assertEquals("", CommonInfo.INSTANCE.getLiveInfo());
        assertEquals(View.VISIBLE, main.findViewById(R.id.zhibo_cl).getVisibility());
        assertEquals("", text(main, R.id.live_setting_name));
    }

    private void bindKuaishou() {
        click(main, R.id.start_1_ub);
        assertTrue(host.waitFor(() -> main.findViewById(R.id.start_1_tv).getVisibility() == View.VISIBLE, 10000));
    }

    private void search(Activity helper, String link) {
        type(helper, R.id.live_setting_helper_live_cont, link);
        click(helper, R.id.live_setting_helper_serch);
        assertTrue(host.waitFor(() -> text(helper, R.id.live_setting_helper_name).startsWith("直播间"), 10000));
    }

    private static void fill(Activity helper, String replyTime, String low, String high) {
        type(helper, R.id.live_setting_helper_reply_time, replyTime);
        type(helper, R.id.live_setting_helper_reply_speed_low, low);
        type(helper, R.id.live_setting_helper_reply_speed_height, high);
        type(helper, R.id.live_setting_helper_reply_new_msg, "5");
    }

    private void submitFails(Activity helper, String message) {
        click(helper, R.id.live_setting_helper_submit);
        assertTrue(host.toasts().contains(message));
    }

    /** Opens a library picker, taps its first library and confirms. */
    private void choose(Activity helper, int add, Class<? extends Activity> picker) {
        click(helper, add);
        host.settle(0);
        Activity select = host.find(picker);
        RecyclerView list = select.findViewById(R.id.res_ku_select_recyclerView);
        assertTrue(host.waitFor(() -> list.getChildCount() > 0, 10000));
        list.getChildAt(0).findViewById(R.id.res_ku_select_layout).performClick();
        click(select, R.id.res_ku_submit);
        assertTrue(host.waitFor(select::isFinishing, 5000));
        waitClock(() -> false, 400);
    }

    /** Waits with the app's clock running along: the set-up screen and the clearing post their steps delayed. */
    private boolean waitClock(BooleanSupplier condition, long millis) {
        return host.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return condition.getAsBoolean();
        }, millis);
    }

    /** A file (stored in the backend's object storage) hung on a library row. */
    private void file(JsonElement row, String idKey, int businessType) throws Exception {
        String path = "/files/" + PHONE + "/" + idKey + ".wav";
        put(server.url() + "/eiplayer" + path, LiveTask.wav(1));
        if (businessType == 2) replyClip = server.url() + path;
        api("/file/add", "{\"businessId\":" + row.getAsJsonObject().get(idKey) + ",\"businessType\":" + businessType
                + ",\"file\":{\"fileName\":\"" + idKey + ".wav\",\"fileUrl\":\"" + server.url() + path + "\"}}");
    }

    /** A call to the backend with the logged-in user's token, as the app makes it; returns the body. */
    private JsonElement api(String path, String json) throws Exception {
        String token = JsonParser.parseString(CommonInfo.INSTANCE.getUserInfo()).getAsJsonObject().get("token").getAsString();
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Token", token);
        try (OutputStream out = c.getOutputStream()) {
            out.write(json.getBytes(StandardCharsets.UTF_8));
        }
        JsonObject answer = JsonParser.parseString(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
        assertEquals(answer.toString(), "success", answer.get("status").getAsString());
        return answer.get("body");
    }

    private static void put(String url, byte[] bytes) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestMethod("PUT");
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(bytes);
        }
        assertEquals(200, c.getResponseCode());
    }
}
