package com.nornelix.eiplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.EditText;
import android.widget.TextView;

import com.nornelix.eiplayer.common.CommonInfo;
import com.nornelix.eiplayer.common.CommonUtils;
import com.nornelix.eiplayer.stub.BackendServer;
import com.nornelix.eiplayer.ui.activitys.MainActivity;
import com.nornelix.eiplayer.ui.activitys.UserEditPWDActivity;
import com.nornelix.eiplayer.ui.activitys.UserLoginActivity;
import com.nornelix.eiplayer.ui.activitys.UserRegisterActivity;

import java.util.Arrays;
import java.util.Comparator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The account jobs, from the app's start, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    static final String PHONE = "13800138000";
    BackendServer server;
    AppHost host;

    @Before
    public void start() {
        server = AppHost.backend();
        server.reset();
        host = AppHost.launch();
    }

    /** The two links of each screen's agreement line open CommonUtils' protocol URLs outside. */
    @Test
    public void agreementLinksOpenProtocolUrls() {
        Activity login = loginScreen(host);
        click(login, R.id.login_register);
        host.settle(0);
        Activity register = host.find(UserRegisterActivity.class);
        click(login, R.id.login_forget_pwd);
        host.settle(0);
        Activity reset = host.find(UserEditPWDActivity.class);
        for (TextView line : new TextView[]{login.findViewById(R.id.login_protocol_agree_toast),
                register.findViewById(R.id.login_protocol_agree_toast), reset.findViewById(R.id.pwd_protocol_agree_toast)}) {
            Spanned text = (Spanned) line.getText();
            ClickableSpan[] links = text.getSpans(0, text.length(), ClickableSpan.class);
            Arrays.sort(links, Comparator.comparingInt(text::getSpanStart));
            assertEquals(2, links.length);
            for (ClickableSpan link : links) {
                link.onClick(line);
                host.settle(0);
            }
        }
        assertEquals(6, host.outside.size());
        for (int i = 0; i < 6; i++) {
            Intent browse = host.outside.get(i);
            assertEquals(Intent.ACTION_VIEW, browse.getAction());
            assertEquals(i % 2 == 0 ? CommonUtils.Companion.getAppProtocolUser() : CommonUtils.Companion.getAppProtocolPrivacy(),
                    browse.getDataString());
        }
    }

    /** Mistakes are caught before anything is sent; the code from the SMS registers the phone. */
    @Test
    public void registerWithSmsCode() {
        click(loginScreen(host), R.id.login_register);
        host.settle(0);
        Activity register = host.find(UserRegisterActivity.class);
        click(register, R.id.register_vcode_send);
        assertTrue(host.toasts().contains("请输入手机号噢~"));
        assertEquals(0, server.calls("/open/api/smsCode"));
        type(register, R.id.register_phone, PHONE);
        click(register, R.id.login_protocol_layout);
        click(register, R.id.register_vcode_send);
        assertTrue(host.waitFor(() -> server.smsCode(PHONE) != null, 10000));
        type(register, R.id.register_pwd, "pass1234");
        type(register, R.id.register_vcode, "123");
        click(register, R.id.register_do);
        host.settle(300);
        assertTrue(host.toasts().contains("验证码长度不对噢~"));
        assertEquals(0, server.calls("/user/register"));
        type(register, R.id.register_vcode, server.smsCode(PHONE));
        click(register, R.id.register_do);
        assertTrue(host.waitFor(register::isFinishing, 10000));
        assertTrue(server.hasAccount(PHONE));
        assertTrue(host.toasts().contains("注册成功~"));
    }

    /** A wrong password shows the server's refusal; a right one fills the mine tab. */
    @Test
    public void logInShowsAccountOnMineTab() {
        server.account(PHONE, "pass1234");
        UserLoginActivity login = logIn(host, PHONE, "wrong");
        assertTrue(host.waitFor(() -> host.toasts().contains("密码错误~"), 10000));
        assertFalse(login.isFinishing());
        type(login, R.id.login_pwd, "pass1234");
        click(login, R.id.login_do);
        assertTrue(host.waitFor(login::isFinishing, 10000));
        MainActivity main = mineTab(host);
        assertEquals(PHONE, text(main, R.id.mine_user_name));
        assertEquals("会员到期：-", text(main, R.id.mine_user_date));
        assertEquals("余-", text(main, R.id.mine_user_date_num));
    }

    /** A forgotten password is reset with the SMS code; only the new one logs in. */
    @Test
    public void resetPasswordThenLogIn() {
        server.account(PHONE, "old1234");
        click(loginScreen(host), R.id.login_forget_pwd);
        host.settle(0);
        Activity reset = host.find(UserEditPWDActivity.class);
        type(reset, R.id.edit_pwd_phone, PHONE);
        click(reset, R.id.pwd_protocol_layout);
        click(reset, R.id.edit_pwd_vcode_send);
        assertTrue(host.waitFor(() -> server.smsCode(PHONE) != null, 10000));
        type(reset, R.id.edit_pwd_pwd, "new1234");
        type(reset, R.id.edit_pwd_vcode, server.smsCode(PHONE));
        click(reset, R.id.edit_pwd_do);
        assertTrue(host.waitFor(reset::isFinishing, 10000));
        assertTrue(host.toasts().contains("修改成功~"));
        UserLoginActivity login = logIn(host, PHONE, "new1234");
        assertTrue(host.waitFor(login::isFinishing, 10000));
        assertTrue(CommonInfo.INSTANCE.getUserInfo().contains(PHONE));
    }

    /** Logging out, once confirmed, forgets the user and the bound platforms and asks for a log-in. */
    @Test
    public void logOutClearsUserAndBindings() {
        server.account(PHONE, "pass1234");
        UserLoginActivity login = logIn(host, PHONE, "pass1234");
        assertTrue(host.waitFor(login::isFinishing, 10000));
        CommonInfo.INSTANCE.saveBindInfo("{\"header\":\"h\"}");
        CommonInfo.INSTANCE.saveBindKSInfo("{\"header\":\"k\"}");
        CommonInfo.INSTANCE.saveBindWechatInfo("{\"header\":\"w\"}");
        Activity before = host.top();
        click(mineTab(host), R.id.mine_logout);
        click(ShadowDialog.getLatestDialog(), R.id.pk_invite_agree);
        host.settle(0);
        assertEquals("", CommonInfo.INSTANCE.getUserInfo());
        assertEquals("", CommonInfo.INSTANCE.getBindInfo() + CommonInfo.INSTANCE.getBindKSInfo() + CommonInfo.INSTANCE.getBindWechatInfo());
        assertTrue(host.top() instanceof UserLoginActivity);
        assertNotSame(before, host.top());
    }

    static UserLoginActivity loginScreen(AppHost host) {
        assertTrue(host.waitFor(() -> host.top() instanceof UserLoginActivity, 10000));
        return (UserLoginActivity) host.top();
    }

    /** The backend stand-in reset to the test account, the app started and logged in through its screens. */
    static AppHost loggedIn() {
        BackendServer server = AppHost.backend();
        server.reset();
        server.account(PHONE, "pass1234");
        AppHost host = AppHost.launch();
        assertTrue(host.waitFor(logIn(host, PHONE, "pass1234")::isFinishing, 10000));
        return host;
    }

    /** Fills the login screen on top, agrees to the terms and taps log in. */
    static UserLoginActivity logIn(AppHost host, String phone, String password) {
        UserLoginActivity login = loginScreen(host);
        type(login, R.id.login_phone, phone);
        type(login, R.id.login_pwd, password);
        click(login, R.id.login_protocol_layout);
        click(login, R.id.login_do);
        return login;
    }

    static MainActivity mineTab(AppHost host) {
        MainActivity main = host.find(MainActivity.class);
        click(main, R.id.main_tab_mini_game);
        host.settle(0);
        return main;
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    static void click(Dialog d, int id) {
        d.findViewById(id).performClick();
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
