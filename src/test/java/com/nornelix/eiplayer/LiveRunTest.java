package com.nornelix.eiplayer;

import static com.nornelix.eiplayer.AccountTest.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;

import com.nornelix.eiplayer.stub.DouyinRelay;
import com.nornelix.eiplayer.stub.KuaishouRelay;
import com.nornelix.eiplayer.stub.WeChatRelay;
import com.nornelix.eiplayer.ui.activitys.LiveSettingHelperActivity;

import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;

import quaviTo.WeChatUtils;

/**
 * A running task: viewers' messages from each platform's worker reach PlayerControl, chats are
 * listed and answered with the reply library's clips, room events with its other clips. The
 * screen is tall enough to show the reply list below the generated layout's rows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class LiveRunTest {
    LiveTask t;
    Runnable relayStop = () -> { };

    @After
    public void stop() {
        if (t != null) t.close();
        relayStop.run();
    }

    /** Douyin: chats and the four room events, as PlayerControl schedules their clips. */
    @Test
    public void douyinChatsAndEventsPlayTheLibrarysClips() throws Exception {
        DouyinRelay relay = douyin();
        // one task at a time: a new one is refused while this one runs
        click(t.main, R.id.start_tv);
        t.host.settle(0);
        assertTrue(t.host.toasts().contains("清除当前直播间才能进行新的直播间配置噢~"));
        assertNull(t.host.find(LiveSettingHelperActivity.class));

        relay.comment("小王", "这个多少钱");
        assertTrue(t.await(() -> t.list().getAdapter().getItemCount() == 1 && !t.mainPlaying()));
        assertEquals("价格回复", t.text(R.id.live_setting_replying_cont));
        assertEquals(State.STARTED, t.player("价格回复").getState());
        assertRow(t.row(0), "这个多少钱", R.drawable.live_setting_reply_status_ok);
        relay.comment("小李", "主播好");
        assertTrue(t.await(() -> t.list().getAdapter().getItemCount() == 2));
        assertRow(t.row(0), "主播好", R.drawable.live_setting_reply_status_nor);
        t.finish("价格回复");
        assertTrue(t.await(t::mainPlaying));
        assertEquals("暂无回复", t.text(R.id.live_setting_replying_cont));

        relay.enter("小陈", 3);
        assertTrue(t.await(() -> t.played().size() == 2));
        relay.follow("小赵"); // while the welcome plays: dropped
        t.host.settle(1000);
        t.finish("欢迎回复");
        relay.gift("小孙", "小心心", 1); // within the interval: dropped
        t.host.settle(1000);
        event(t, () -> relay.follow("小赵"), 3);
        event(t, () -> relay.gift("小孙", "小心心", 1), 4);
        event(t, () -> relay.like("小周", 8), 5);
        assertEquals(Arrays.asList("价格回复", "欢迎回复", "关注回复", "礼物回复", "点赞回复"), t.played());
        assertEquals(2, t.list().getAdapter().getItemCount());
    }

    /** A reply clip that fails to load frees the reply voice, so the next chat's clip loads. */
    @Test
    public void aClipThatFailsToLoadLetsTheNextChatPlay() throws Exception {
        DouyinRelay relay = douyin();
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            t.loaded.add(LiveTask.path(source));
            return new ShadowMediaPlayer.MediaInfo(600_000, -1); // never prepared by itself
        });
        relay.comment("小王", "多少钱");
        assertTrue(t.await(() -> t.played().size() == 1));
        t.player("价格回复").invokeErrorListener(1, 0);
        t.host.settle(100);
        t.intervalPasses();
        relay.comment("小李", "价格呢");
        assertTrue(t.await(() -> t.played().size() == 2));
    }

    /** A Douyin task running, its relay in the room and the main voice playing. */
    private DouyinRelay douyin() throws Exception {
        DouyinRelay relay = DouyinRelay.start().route();
        relayStop = relay::stop;
        t = new LiveTask("douyin", "douyin").start();
        assertTrue(t.await(() -> relay.entered.contains(LiveTask.ROOM) && t.mainPlaying()));
        return relay;
    }

    /** After the interval, an event plays its clip and the main voice waits for it. */
    private static void event(LiveTask t, Runnable event, int played) throws Exception {
        t.intervalPasses();
        event.run();
        assertTrue(t.await(() -> t.played().size() == played && !t.mainPlaying()));
        assertEquals(State.STARTED, t.player(t.played().get(played - 1)).getState());
        t.finish(t.played().get(played - 1));
        assertTrue(t.await(t::mainPlaying));
    }

    private static void assertRow(View row, String text, int status) {
        assertEquals(text, LiveTask.text(row, R.id.live_setting_reply_cont));
        assertEquals("智能回复", LiveTask.text(row, R.id.live_setting_reply_type_tag));
        assertEquals(status, shadowOf(((ImageView) row.findViewById(R.id.live_setting_reply_status)).getDrawable()).getCreatedFromResId());
    }

    /** The chat one worker relayed is listed and its keyword's clip plays. */
    private static void chatPlays(LiveTask t) {
        assertTrue(t.await(() -> t.list().getAdapter().getItemCount() == 1));
        assertRow(t.row(0), "多少钱", R.drawable.live_setting_reply_status_ok);
        assertEquals(Arrays.asList("价格回复"), t.played());
        assertTrue(t.await(() -> t.player("价格回复").getState() == State.STARTED));
    }

    @Test
    public void kuaishouChatOverTheRoomSocket() throws Exception {
        KuaishouRelay relay = KuaishouRelay.start().route();
        relayStop = relay::stop;
        t = new LiveTask("kuaishou", "kuaishou");
        t.task.setLiveJson("{\"status\":\"success\",\"body\":{\"liveUrl\":\"" + relay.wsUrl()
                + "\",\"token\":\"t\",\"pageId\":\"p\",\"liveRoomId\":\"ks-room\",\"header\":\"{}\"}}");
        t.start();
        assertTrue(t.await(() -> relay.entered.contains("ks-room")));
        relay.comment("小王", "多少钱");
        chatPlays(t);
    }

    @Test
    public void weChatChatByPolling() throws Exception {
        WeChatRelay relay = WeChatRelay.start().route();
        relayStop = relay::stop;
        relay.live("live-1");
        t = new LiveTask("wechat", "wechat");
        t.task.setWechatUserInfo(WeChatUtils.authData(WeChatUtils.result(WeChatUtils.getErcode().getToken()).getSession()));
        t.start();
        relay.comment("小王", "多少钱");
        chatPlays(t);
    }

    @Test
    public void meituanChatFromThePageConsole() {
        webChat("meituan");
    }

    @Test
    public void pinduoduoChatFromThePageConsole() {
        webChat("pinduoduo");
    }

    private void webChat(String platform) {
        t = new LiveTask(platform, platform);
        t.task.getCreateTaskInfoLive().setMark("EIMARK");
        t.task.getCreateTaskInfoLive().setLiveUrl("about:blank");
        t.task.getCreateTaskInfoLive().setJavascript("");
        t.start();
        assertTrue(t.await(() -> t.live.getWorker() != null));
        WebConsole.log(t.live.getWorker(), "EIMARK{\"fs\":0,\"ls\":1,\"data\":[{\"name\":\"小王\",\"text\":\"多少钱\"}]}");
        chatPlays(t);
    }
}
