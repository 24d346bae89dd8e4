package com.nornelix.eiplayer;

import static com.nornelix.eiplayer.AccountTest.click;
import static com.nornelix.eiplayer.LiveTask.text;
import static com.nornelix.eiplayer.LiveTask.PRODUCT;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.lzf.easyfloat.EasyFloat;
import com.nornelix.eiplayer.bean.UserBindResp;
import com.nornelix.eiplayer.common.CommonInfo;
import com.nornelix.eiplayer.dialog.BindDYDialog;
import com.nornelix.eiplayer.stub.DouyinRelay;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSettings;

import quaviTo.DYUtils;

/**
 * Douyin "zy" and "xhc" tasks with a bound account: PopControl answers in the room's chat, posts
 * guide lines, explains the product of the main voice's clip, and the floating window shows the
 * room's stats. The account is bound beforehand through the Douyin log-in's stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class LivePopTest {
    static final String ASK = "znhf", ASK_DESC = "[{\"keyword\":\"多少钱\"}]", ASK_TEXT = "@NAME 价格看购物车一号链接";
    DouyinRelay relay;
    LiveTask t;

    @Before
    public void liveRoom() throws Exception {
        relay = DouyinRelay.start().route();
        relay.live(LiveTask.ROOM);
        relay.product(PRODUCT, "保温杯", "https://img.example/cup.png");
    }

    @After
    public void stop() {
        if (t != null) t.close();
        EasyFloat.dismiss();
        relay.stop();
    }

    /** The binding the bind dialog stores after the QR log-in, and a task using it. */
    private static LiveTask bound(String type, String productCard) {
        String q = "?service=https://live.douyin.com&need_logo=false&aid=6383&fp=verify_fp";
        String token = DYUtils.getResult(BindDYDialog.SSO_HOST + "/get_qrcode/" + q, null,
                (d, c) -> JSON.parseObject(d).getJSONObject("data").getString("token"));
        String confirmed = DYUtils.getResult(BindDYDialog.SSO_HOST + "/check_qrconnect/" + q + "&token=" + token, null,
                (d, c) -> JSON.parseObject(d).getJSONObject("data").getString("redirect_url"));
        String session = DYUtils.getResult(confirmed, null, (d, c) -> c.getHeaderField("Set-Cookie").split(";")[0]);
        UserBindResp bind = new UserBindResp();
        bind.setHeader("s_v_web_id=verify_fp;" + session + ";");
        bind.setAccountId("zy".equals(type) ? DYUtils.secUid(bind.getHeader()).second : "verify_fp");
        bind.setType(type);
        CommonInfo.INSTANCE.saveBindInfo(new Gson().toJson(bind));
        return new LiveTask("douyin", "douyin-" + type, productCard);
    }

    /** Replies and a welcome up to the level set go to the room's chat, one above it does not; guide lines follow their interval. */
    @Test
    public void zyTextRepliesAndGuideLines() throws Exception {
        t = bound("zy", PRODUCT).field(ASK, ASK_DESC, ASK_TEXT,
                "zbsj", "{\"type\":\"Member\",\"title\":\"用户进入欢迎\",\"condition\":\"10\"}", "欢迎@NAME来到直播间",
                "zbsj", "{\"type\":\"Guide\",\"title\":\"主播引导话术\",\"condition\":\"8\"}", "点点关注不迷路").start();
        t.popControl();
        relay.comment("小王", "这个多少钱");
        assertTrue(t.await(() -> relay.chats.contains("小王 价格看购物车一号链接")));
        Thread.sleep(2100); // the code sends one text each two seconds at the most
        relay.enter("小陈", 12);
        relay.enter("小李", 5);
        assertTrue(t.await(() -> relay.chats.contains("欢迎小李来到直播间")));
        assertTrue(t.await(() -> relay.chats.contains("点点关注不迷路")));
        assertFalse(relay.chats.contains("欢迎小陈来到直播间"));
    }

    /** The product is explained while the main voice plays its clip, withdrawn after it, and explained again; the float shows the room's data. */
    @Test
    public void zyProductsFollowTheMainVoiceAndStats() throws Exception {
        t = bound("zy", PRODUCT).field("gwjj", "{\"cardId\":\"" + PRODUCT + "\",\"name\":\"保温杯\"}", "保温杯正在讲解").start();
        t.popControl();
        assertTrue(t.await(() -> PRODUCT.equals(relay.explaining), 30));
        assertTrue(t.await(() -> relay.chats.contains("保温杯正在讲解")));
        assertTrue(t.await(() -> relay.explaining == null, 30));
        assertTrue(t.await(() -> PRODUCT.equals(relay.explaining), 30));

        relay.comment("小王", "主播好");
        relay.follow("小赵");
        View f = stats();
        assertTrue(t.await(() -> "2".equals(text(f, R.id.accumulate_on_line_tv)) && "2".equals(text(f, R.id.on_line_tv))
                && "1".equals(text(f, R.id.fans_tv)) && "-".equals(text(f, R.id.order_tv))));
    }

    /** xhc: replies go through the buyin backend, the product is explained without its "xhc_" prefix, the stats come from the data page. */
    @Test
    public void xhcRepliesProductsAndStats() throws Exception {
        t = bound("xhc", "xhc_" + PRODUCT).field(ASK, ASK_DESC, ASK_TEXT).start();
        Object pop = t.popControl();
        relay.comment("小王", "这个多少钱");
        assertTrue(t.await(() -> relay.chats.contains("小王 价格看购物车一号链接") && t.player("价格回复") != null));
        t.finish("价格回复"); // the voice reply to the same chat played out: the main voice goes on
        assertTrue(t.await(() -> PRODUCT.equals(relay.explaining), 30));

        String[] page = new String[24];
        java.util.Arrays.fill(page, "0");
        page[2] = "¥1,280";
        page[9] = "12";
        page[15] = "128";
        page[19] = "2分30秒";
        WebConsole.log(pop, "EIPLAYERMARK" + String.join("\n", page));
        View f = stats();
        assertTrue(t.await(() -> "¥1,280".equals(text(f, R.id.accumulate_tv)) && "128".equals(text(f, R.id.on_line_tv))
                && "12".equals(text(f, R.id.order_tv)) && "2分30秒".equals(text(f, R.id.view_duration_tv))));
    }

    /** Opens the floating window (overlay permission granted) and expands it to its stats. */
    private View stats() {
        ShadowSettings.setCanDrawOverlays(true);
        click(t.main, R.id.live_setting_title);
        View f = EasyFloat.getFloatView();
        f.findViewById(R.id.expand_iv).performClick();
        return f;
    }
}
