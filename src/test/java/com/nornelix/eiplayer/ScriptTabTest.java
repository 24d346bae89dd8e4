package com.nornelix.eiplayer;

import static com.nornelix.eiplayer.AccountTest.PHONE;
import static com.nornelix.eiplayer.AccountTest.click;
import static com.nornelix.eiplayer.AccountTest.loggedIn;
import static com.nornelix.eiplayer.AccountTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.nornelix.eiplayer.stub.BackendServer;
import com.nornelix.eiplayer.ui.activitys.MainActivity;
import com.nornelix.eiplayer.ui.activitys.ScriptDetailActivity;
import com.nornelix.eiplayer.ui.activitys.UserLoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The script tab: the stand-in's shipped categories as tabs, a script's text shown and copied. */
@RunWith(RobolectricTestRunner.class)
public class ScriptTabTest {
    BackendServer server;
    AppHost host;
    MainActivity main;

    @Before
    public void logInFirst() {
        server = AppHost.backend();
        host = loggedIn();
        main = host.find(MainActivity.class);
    }

    /** One tab per category; tapping a script shows its text, and copy puts it on the clipboard. */
    @Test
    public void categoriesAsTabsAndScriptCopied() {
        click(main, R.id.main_tab_script);
        TabLayout tabs = main.findViewById(R.id.tab_layout);
        assertTrue(host.waitFor(() -> tabs.getTabCount() == 3, 10000));
        assertEquals("开场欢迎 产品介绍 促单下单", tabs.getTabAt(0).getText() + " " + tabs.getTabAt(1).getText() + " " + tabs.getTabAt(2).getText());
        tabs.getTabAt(1).select();
        assertTrue(host.waitFor(() -> item(main.getWindow().getDecorView(), "讲卖点") != null, 10000));
        item(main.getWindow().getDecorView(), "讲卖点").performClick();
        assertTrue(host.waitFor(() -> host.top() instanceof ScriptDetailActivity, 10000));
        ScriptDetailActivity detail = (ScriptDetailActivity) host.top();
        String script = "这款保温杯是316不锈钢内胆，十二小时保温，杯盖一键弹开，上班出门都好带。";
        assertTrue(host.waitFor(() -> text(detail, R.id.content_tv).equals(script), 10000));
        assertEquals("产品介绍", text(detail, R.id.title_tv));
        assertEquals("讲卖点", text(detail, R.id.script_title_tv));
        click(detail, R.id.copy_tv);
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(script, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        host.settle(0);
        assertTrue(host.toasts().contains("复制成功"));
    }

    /** A session the server no longer knows: its refusal shows and the login screen opens. */
    @Test
    public void expiredSessionSentToLogin() {
        server.reset(); // the server forgets the token handed out at log-in
        click(main, R.id.main_tab_script);
        assertTrue(host.waitFor(() -> host.top() instanceof UserLoginActivity, 10000));
        assertTrue(host.toasts().contains("请先登录"));
        assertEquals(0, ((TabLayout) main.findViewById(R.id.tab_layout)).getTabCount());
    }

    /** The list row (a RecyclerView child) that shows the given title, or null. */
    private static View item(View v, String title) {
        if (v instanceof TextView && title.equals(((TextView) v).getText().toString()) && v.isShown()) {
            while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = item(((ViewGroup) v).getChildAt(i), title);
                if (found != null) return found;
            }
        }
        return null;
    }
}
