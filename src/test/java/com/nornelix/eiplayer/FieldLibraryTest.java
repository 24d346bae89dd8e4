package com.nornelix.eiplayer;

import static com.nornelix.eiplayer.AccountTest.PHONE;
import static com.nornelix.eiplayer.AccountTest.click;
import static com.nornelix.eiplayer.AccountTest.loggedIn;
import static com.nornelix.eiplayer.AccountTest.text;
import static com.nornelix.eiplayer.AccountTest.type;
import static com.nornelix.eiplayer.ReplyLibraryTest.count;
import static com.nornelix.eiplayer.ReplyLibraryTest.row;
import static com.nornelix.eiplayer.ReplyLibraryTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.nornelix.eiplayer.base.netreq.CommonInterceptor;
import com.nornelix.eiplayer.base.widget.AddKuFragmentDialog;
import com.nornelix.eiplayer.base.widget.CustomLoading;
import com.nornelix.eiplayer.stub.BackendServer;
import com.nornelix.eiplayer.stub.DouyinRelay;
import com.nornelix.eiplayer.ui.activitys.KCKEventEditActivity;
import com.nornelix.eiplayer.ui.activitys.KCKReplyEditActivity;
import com.nornelix.eiplayer.ui.activitys.KCKShopEditActivity;
import com.nornelix.eiplayer.ui.activitys.KongChangKuActivity;
import com.nornelix.eiplayer.ui.activitys.KongChangKuDetailActivity;
import com.nornelix.eiplayer.ui.activitys.MainActivity;
import com.nornelix.eiplayer.ui.fragments.MyBottomSheetDialog;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import java.io.IOException;
import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The field libraries (控场库) of the home tab: the list, and one library's events, replies and products. */
@RunWith(RobolectricTestRunner.class)
public class FieldLibraryTest {
    BackendServer server;
    AppHost host;
    MainActivity main;

    @Before
    public void logInFirst() {
        server = AppHost.backend();
        host = loggedIn();
        main = host.find(MainActivity.class);
    }

    @After
    public void leave() {
        if (host != null) host.close();
    }

    /** An empty name is refused; a library is added, renamed and deleted. */
    @Test
    public void addRenameDeleteLibrary() {
        KongChangKuActivity list = addLibrary("早场");
        tap(row(list, R.id.recycler_view, 0), R.id.audio_record_ku_edit);
        host.settle(0);
        View dialog = dialog(list, AddKuFragmentDialog.class);
        assertEquals("早场", ((EditText) dialog.findViewById(R.id.name_et)).getText().toString());
        ((EditText) dialog.findViewById(R.id.name_et)).setText("晚场");
        tap(dialog, R.id.confirm_tv);
        assertTrue(await(() -> "晚场".equals(name(list, 0))));
        assertEquals("晚场", server.rows(PHONE, "field").get(0).get("fieldName").getAsString());
        tap(row(list, R.id.recycler_view, 0), R.id.audio_record_ku_delete);
        click(ShadowDialog.getLatestDialog(), R.id.pk_invite_agree);
        assertTrue(await(() -> count(list, R.id.recycler_view) == 0));
        assertTrue(server.rows(PHONE, "field").isEmpty());
    }

    /** Each pull on the list reloads it and closes the spinner, so a library added elsewhere in between shows. */
    @Test
    public void pullReloadsTheList() throws IOException {
        KongChangKuActivity list = addLibrary("福利控场");
        SmartRefreshLayout refresh = list.findViewById(R.id.refresh_layout);
        for (String name : new String[]{"秒杀控场", "返场控场"}) {
            int before = server.calls("/field/list");
            addElsewhere(name);
            assertTrue(refresh.autoRefresh());
            assertTrue(await(() -> refresh.getState() == RefreshState.None && server.calls("/field/list") == before + 1
                    && name.equals(name(list, count(list, R.id.recycler_view) - 1))));
        }
    }

    /** A guide event: empty content and a zero interval are refused; added, edited and deleted. */
    @Test
    public void liveEvent() {
        KongChangKuDetailActivity detail = openDetail();
        click(detail, R.id.add_tv);
        host.settle(0);
        KCKEventEditActivity add = host.find(KCKEventEditActivity.class);
        click(add, R.id.confirm_tv);
        assertEquals("回复内容不能为空", ShadowToast.getTextOfLatestToast());
        type(add, R.id.reply_content_et, "欢迎");
        click(add, R.id.add_name_iv);
        click(add, R.id.yin_dao_tv);
        type(add, R.id.level_et, "0");
        click(add, R.id.confirm_tv);
        assertEquals("相关配置数据不正确", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.calls("/field/event/zbsj/add"));
        type(add, R.id.level_et, "60");
        click(add, R.id.confirm_tv);
        assertTrue(await(add::isFinishing));
        assertTrue(await(() -> count(detail, R.id.event_rv) == 1));
        assertEquals("主播引导话术", rowText(detail, R.id.title_tv));
        assertEquals("播放间隔时间60秒", rowText(detail, R.id.user_level_tv));
        assertEquals("欢迎@NAME", rowText(detail, R.id.content_tv));
        tap(row(detail, R.id.event_rv, 0), R.id.edit_tv);
        host.settle(0);
        KCKEventEditActivity edit = host.find(KCKEventEditActivity.class);
        type(edit, R.id.level_et, "90");
        click(edit, R.id.confirm_tv);
        assertTrue(await(() -> "播放间隔时间90秒".equals(rowText(detail, R.id.user_level_tv))));
        assertTrue(event().get("eventDesc").getAsString().contains("\"condition\":\"90\""));
        deleteFirst(detail);
    }

    /** A smart reply with two keywords: added, edited down to one keyword, deleted. */
    @Test
    public void smartReply() {
        KongChangKuDetailActivity detail = openDetail();
        click(detail, R.id.smart_reply_tv);
        click(detail, R.id.add_tv);
        host.settle(0);
        KCKReplyEditActivity add = host.find(KCKReplyEditActivity.class);
        click(add, R.id.add_keyword_iv);
        host.settle(0);
        ((EditText) row(add, R.id.keyword_rv, 0).findViewById(R.id.word_et)).setText("优惠");
        ((EditText) row(add, R.id.keyword_rv, 1).findViewById(R.id.word_et)).setText("折扣");
        type(add, R.id.reply_content_et, "今天满减");
        click(add, R.id.confirm_tv);
        assertTrue(await(add::isFinishing));
        assertTrue(await(() -> count(detail, R.id.event_rv) == 1));
        assertEquals("[{\"keyword\":\"优惠\"},{\"keyword\":\"折扣\"}]", event().get("eventDesc").getAsString());
        tap(row(detail, R.id.event_rv, 0), R.id.edit_tv);
        host.settle(0);
        KCKReplyEditActivity edit = host.find(KCKReplyEditActivity.class);
        tap(row(edit, R.id.keyword_rv, 1), R.id.delete_iv);
        click(ShadowDialog.getLatestDialog(), R.id.pk_invite_agree);
        host.settle(0);
        click(edit, R.id.confirm_tv);
        assertTrue(await(edit::isFinishing));
        assertEquals("[{\"keyword\":\"优惠\"}]", event().get("eventDesc").getAsString());
        deleteFirst(detail);
    }

    /** A product event: none picked is refused; the bound Douyin account's products are offered. */
    @Test
    public void productEvent() throws Exception {
        DouyinRelay douyin = DouyinRelay.start().route();
        douyin.product("3701", "保温杯", douyin.url() + "/cover/3701.png");
        douyin.product("3702", "茶具", douyin.url() + "/cover/3702.png");
        click(main, R.id.main_tab_account);
        host.settle(0);
        click(main, R.id.start_01_ub);
        Dialog bind = ShadowDialog.getLatestDialog();
        assertTrue(host.waitFor(() -> !bind.isShowing(), 10000));
        click(main, R.id.main_tab_memo);
        KongChangKuDetailActivity detail = openDetail();
        click(detail, R.id.shop_tv);
        click(detail, R.id.add_tv);
        host.settle(0);
        KCKShopEditActivity add = host.find(KCKShopEditActivity.class);
        click(add, R.id.confirm_tv);
        assertEquals("请选择商品", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.calls("/field/event/gwjj/add"));
        click(add, R.id.bg_view);
        host.settle(0);
        View sheet = dialog(add, MyBottomSheetDialog.class);
        assertTrue(await(() -> count(sheet, R.id.goods_rv) == 2));
        row(sheet.findViewById(R.id.goods_rv), 1).performClick();
        host.settle(0);
        assertEquals("茶具", text(add, R.id.foods_title_tv));
        type(add, R.id.reply_content_et, "茶具上新");
        click(add, R.id.confirm_tv);
        assertTrue(await(add::isFinishing));
        assertTrue(await(() -> count(detail, R.id.event_rv) == 1));
        assertEquals("茶具", rowText(detail, R.id.foods_title_tv));
        assertTrue(event().get("eventDesc").getAsString().contains("\"cardId\":\"3702\""));
        tap(row(detail, R.id.event_rv, 0), R.id.edit_tv);
        host.settle(0);
        KCKShopEditActivity edit = host.find(KCKShopEditActivity.class);
        type(edit, R.id.reply_content_et, "茶具八折");
        click(edit, R.id.confirm_tv);
        assertTrue(await(() -> "茶具八折".equals(rowText(detail, R.id.content_tv))));
        deleteFirst(detail);
        douyin.stop();
    }

    private KongChangKuActivity addLibrary(String name) {
        click(main, R.id.home_word_kc);
        host.settle(0);
        KongChangKuActivity list = host.find(KongChangKuActivity.class);
        click(list, R.id.add_tv);
        host.settle(0);
        View dialog = dialog(list, AddKuFragmentDialog.class);
        tap(dialog, R.id.confirm_tv);
        assertEquals("库名称不能为空噢~", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.calls("/field/add"));
        ((EditText) dialog.findViewById(R.id.name_et)).setText(name);
        tap(dialog, R.id.confirm_tv);
        assertTrue(await(() -> count(list, R.id.recycler_view) == 1 && name.equals(name(list, 0))));
        return list;
    }

    /** Another device of the same account adds a library: this screen hears nothing of it. */
    private void addElsewhere(String name) throws IOException {
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new CommonInterceptor(main, "")).build();
        RequestBody body = RequestBody.create("{\"fieldName\":\"" + name + "\"}", MediaType.get("application/json"));
        try (Response answer = client.newCall(new Request.Builder().url(server.url() + "/field/add").post(body).build()).execute()) {
            assertTrue(answer.body().string().contains("success"));
        }
    }

    private KongChangKuDetailActivity openDetail() {
        row(addLibrary("直播间"), R.id.recycler_view, 0).performClick();
        host.settle(0);
        return host.find(KongChangKuDetailActivity.class);
    }

    /** Deletes the first row of the shown tab after the confirm; it leaves list and server. */
    private void deleteFirst(KongChangKuDetailActivity detail) {
        // A reload's loading dialog is modal: a user taps delete only once it has closed.
        assertTrue(await(() -> detail.getSupportFragmentManager().getFragments().stream().noneMatch(f -> f instanceof CustomLoading)));
        tap(row(detail, R.id.event_rv, 0), R.id.delete_tv);
        click(ShadowDialog.getLatestDialog(), R.id.pk_invite_agree);
        assertTrue(await(() -> count(detail, R.id.event_rv) == 0));
        assertTrue(server.rows(PHONE, "event").isEmpty());
    }

    private JsonObject event() {
        List<JsonObject> events = server.rows(PHONE, "event");
        assertEquals(1, events.size());
        return events.get(0);
    }

    private static String name(KongChangKuActivity list, int position) {
        return ReplyLibraryTest.text(row(list, R.id.recycler_view, position), R.id.audio_record_ku_name);
    }

    private static String rowText(FragmentActivity a, int id) {
        return ((TextView) row(a, R.id.event_rv, 0).findViewById(id)).getText().toString();
    }

    /** The view of the dialog fragment of that type that the screen shows. */
    private static View dialog(FragmentActivity a, Class<? extends Fragment> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments())
            if (type.isInstance(f) && f.getView() != null) return f.getView();
        throw new AssertionError("no " + type.getSimpleName());
    }

    private boolean await(BooleanSupplier condition) {
        return ReplyLibraryTest.await(host, condition);
    }
}
