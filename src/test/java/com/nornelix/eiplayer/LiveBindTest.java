package com.nornelix.eiplayer;

import static com.nornelix.eiplayer.AccountTest.PHONE;
import static com.nornelix.eiplayer.AccountTest.click;
import static com.nornelix.eiplayer.AccountTest.logIn;
import static com.nornelix.eiplayer.AccountTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.nornelix.eiplayer.common.CommonInfo;
import com.nornelix.eiplayer.dialog.BindDYDialog;
import com.nornelix.eiplayer.dialog.BindKSDialog;
import com.nornelix.eiplayer.dialog.BindPDDDialog;
import com.nornelix.eiplayer.dialog.BindWeChatDialog;
import com.nornelix.eiplayer.stub.DouyinRelay;
import com.nornelix.eiplayer.stub.KuaishouRelay;
import com.nornelix.eiplayer.stub.WeChatRelay;
import com.nornelix.eiplayer.ui.activitys.LiveSettingHelperActivity;
import com.nornelix.eiplayer.ui.activitys.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Binding platform accounts on the live tab, through the platforms' log-in stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class LiveBindTest {
    AppHost host;
    MainActivity main;
    DouyinRelay douyin;
    KuaishouRelay kuaishou;
    WeChatRelay wechat;

    @Before
    public void liveTab() throws Exception {
        douyin = DouyinRelay.start().route();
        kuaishou = KuaishouRelay.start().route();
        wechat = WeChatRelay.start().route();
        host = logInToLiveTab();
        main = host.find(MainActivity.class);
    }

    @After
    public void stop() {
        douyin.stop();
        kuaishou.stop();
        wechat.stop();
    }

    /** Logs in from the app's start and opens the live tab. */
    static AppHost logInToLiveTab() {
        AppHost.backend().reset();
        AppHost.backend().account(PHONE, "pass1234");
        AppHost host = AppHost.launch();
        assertTrue(host.waitFor(logIn(host, PHONE, "pass1234")::isFinishing, 10000));
        click(host.find(MainActivity.class), R.id.main_tab_account);
        host.settle(0);
        return host;
    }

    /** zy binds, xhc binds over it in the same slot, and unbinding xhc hides both rows. */
    @Test
    public void douyinZyThenXhcThenUnbind() {
        assertRow(R.id.start_01_tv, R.id.start_01_ub, false);
        click(main, R.id.start_01_ub);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof BindDYDialog);
        assertTrue(host.waitFor(() -> !dialog.isShowing(), 10000));
        assertEquals("zy", bound(CommonInfo.INSTANCE.getBindInfo(), "type"));
        assertTrue(bound(CommonInfo.INSTANCE.getBindInfo(), "header").contains("sessionid="));
        assertRow(R.id.start_01_tv, R.id.start_01_ub, true);
        assertRow(R.id.start_02_tv, R.id.start_02_ub, false);

        click(main, R.id.start_02_ub);
        assertTrue(host.waitFor(() -> !dialog.isShowing() && "xhc".equals(bound(CommonInfo.INSTANCE.getBindInfo(), "type")), 10000));
        host.settle(0);
        assertRow(R.id.start_01_tv, R.id.start_01_ub, false);
        assertRow(R.id.start_02_tv, R.id.start_02_ub, true);

        click(main, R.id.start_02_ub);
        click(ShadowDialog.getLatestDialog(), R.id.pk_invite_agree);
        host.settle(0);
        assertEquals("", CommonInfo.INSTANCE.getBindInfo());
        assertRow(R.id.start_02_tv, R.id.start_02_ub, false);
    }

    /** Kuaishou and WeChat bind by their QR log-ins; an unbind is asked first and clears the slot. */
    @Test
    public void kuaishouAndWeChat() {
        click(main, R.id.start_1_ub);
        Dialog ks = ShadowDialog.getLatestDialog();
        assertTrue(ks instanceof BindKSDialog);
        assertTrue(host.waitFor(() -> !ks.isShowing(), 10000));
        assertTrue(bound(CommonInfo.INSTANCE.getBindKSInfo(), "kuaishouLiveWebPh").length() > 0);
        assertRow(R.id.start_1_tv, R.id.start_1_ub, true);

        click(main, R.id.start_2_ub);
        Dialog wx = ShadowDialog.getLatestDialog();
        assertTrue(wx instanceof BindWeChatDialog);
        assertTrue(host.waitFor(() -> !wx.isShowing(), 10000));
        assertTrue(bound(CommonInfo.INSTANCE.getBindWechatInfo(), "finderUsername").startsWith("finder_"));
        assertRow(R.id.start_2_tv, R.id.start_2_ub, true);

        click(main, R.id.start_1_ub);
        click(ShadowDialog.getLatestDialog(), R.id.pk_invite_agree);
        host.settle(0);
        assertEquals("", CommonInfo.INSTANCE.getBindKSInfo());
        assertRow(R.id.start_1_tv, R.id.start_1_ub, false);
    }

    /** Pinduoduo asks for the account's mobile: a wrong one is refused, a right one opens the set-up. */
    @Test
    public void pinduoduoCheck() {
        click(main, R.id.start_5_tv);
        Dialog pdd = ShadowDialog.getLatestDialog();
        assertTrue(pdd instanceof BindPDDDialog);
        ((EditText) pdd.findViewById(R.id.pdd_phone)).setText("1380013");
        click(pdd, R.id.check_view_id);
        assertEquals("请输入正确的手机号噢~", ShadowToast.getTextOfLatestToast());
        assertTrue(pdd.isShowing());
        assertEquals(null, host.find(LiveSettingHelperActivity.class));
        ((EditText) pdd.findViewById(R.id.pdd_phone)).setText(PHONE);
        click(pdd, R.id.check_view_id);
        host.settle(0);
        assertFalse(pdd.isShowing());
        LiveSettingHelperActivity helper = host.find(LiveSettingHelperActivity.class);
        assertEquals("pinduoduo", helper.getIntent().getStringExtra("liveTaskType"));
    }

    private void assertRow(int start, int bind, boolean bound) {
        assertEquals(bound ? View.VISIBLE : View.GONE, main.findViewById(start).getVisibility());
        assertEquals(bound ? "解绑" : "去绑定", text(main, bind));
    }

    private static String bound(String json, String key) {
        if (json.isEmpty()) return "";
        JsonObject o = JsonParser.parseString(json).getAsJsonObject();
        return o.has(key) ? o.get(key).getAsString() : "";
    }
}
