package com.nornelix.eiplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.nornelix.eiplayer.stub.DouyinRelay;
import com.nornelix.eiplayer.stub.KuaishouRelay;
import com.nornelix.eiplayer.stub.WeChatRelay;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import quaviTo.DYUtils;
import quaviTo.KSUtils;
import quaviTo.MeituanUtils;
import quaviTo.PinDuoDuoUtils;
import quaviTo.WeChatUtils;
import quaviTo.Worker;

/** Each platform worker, started as LiveSettingFragment.initWork starts it, gets what its stand-in relays. */
@RunWith(RobolectricTestRunner.class)
public class PlatformRelayTest {
    private final List<Worker.Msg> got = Collections.synchronizedList(new ArrayList<>());

    @Test
    public void douyin() throws Exception {
        DouyinRelay relay = DouyinRelay.start().route();
        JSONObject task = JSONObject.parseObject("{\"roomId\":\"7301\",\"token\":\"t\",\"taskSeq\":\"1\",\"liveUrl\":\"https://live.douyin.com/7301\"}");
        Worker worker = DYUtils.startWsServer(RuntimeEnvironment.getApplication(), task, got::addAll);
        worker.start();
        relay.comment("小王", "多少钱");
        relay.gift("小李", "小心心", 2);
        relay.like("小张", 5);
        relay.follow("小赵");
        relay.enter("小陈", 12);
        await("Chat", "Gift", "Like", "Member", "Social");
        assertEquals("7301", relay.entered.get(0));
        assertEquals("小王:多少钱", got.get(0).getUserNickname() + ":" + got.get(0).getContent());
        worker.shutdown();
        relay.stop();
    }

    @Test
    public void kuaishou() throws Exception {
        KuaishouRelay relay = KuaishouRelay.start().route();
        DYUtils.redirect("wss://ks-live.relay.test", relay.wsUrl());
        JSONObject body = JSONObject.parseObject("{\"liveUrl\":\"wss://ks-live.relay.test/websocket\",\"token\":\"t\","
                + "\"pageId\":\"p\",\"liveRoomId\":\"ks-room\",\"header\":\"{}\"}");
        Worker worker = KSUtils.startWsServer(body, got::addAll);
        worker.start();
        relay.comment("小王", "多少钱");
        relay.gift("小李", 1, 3);
        relay.like("小张");
        await("Chat", "Gift", "Like");
        assertEquals("ks-room", relay.entered.get(0));
        worker.shutdown();
        relay.stop();
    }

    @Test
    public void wechat() throws Exception {
        WeChatRelay relay = WeChatRelay.start().route();
        relay.live("live-1");
        String session = WeChatUtils.result(WeChatUtils.getErcode().getToken()).getSession();
        WeChatUtils.WXUseInfo user = WeChatUtils.authData(session);
        Worker worker = WeChatUtils.startWsServer(got::addAll, user, WeChatUtils.checkAndJoin(user));
        worker.start();
        relay.comment("小王", "多少钱");
        relay.enter("小陈");
        relay.gift("小李");
        await("Chat", "Gift", "Member");
        worker.shutdown();
        relay.stop();
    }

    @Test
    public void meituan() throws Exception {
        console(MeituanUtils.startWorker(RuntimeEnvironment.getApplication(), page(), got::addAll));
    }

    @Test
    public void pinduoduo() throws Exception {
        console(PinDuoDuoUtils.startWorker(RuntimeEnvironment.getApplication(), page(), got::addAll));
    }

    private static JSONObject page() {
        return JSONObject.parseObject("{\"mark\":\"EIMARK\",\"liveUrl\":\"about:blank\",\"javascript\":\"\"}");
    }

    /** The page's script logs a chat batch, a like and an enter. */
    private void console(Worker worker) throws Exception {
        worker.start();
        WebConsole.log(worker, "EIMARK{\"fs\":0,\"ls\":1,\"data\":[{\"name\":\"小王\",\"text\":\"多少钱\"}]}");
        WebConsole.log(worker, "EIMARK{\"name\":\"小张\",\"text\":\"点赞了直播间\"}");
        WebConsole.log(worker, "EIMARK{\"name\":\"小陈\",\"text\":\"进入直播间\"}");
        await("Chat", "Like", "Member");
        worker.shutdown();
    }

    private void await(String... types) throws InterruptedException {
        Set<String> seen = new TreeSet<>();
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            shadowOf(Looper.getMainLooper()).idle();
            synchronized (got) {
                for (Worker.Msg m : got) seen.add(m.getType());
            }
            if (seen.containsAll(Arrays.asList(types))) break;
        }
        assertTrue("types seen: " + seen, seen.containsAll(Arrays.asList(types)));
    }
}
