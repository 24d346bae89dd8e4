package com.nornelix.eiplayer;

import static com.nornelix.eiplayer.AccountTest.PHONE;
import static com.nornelix.eiplayer.AccountTest.click;
import static com.nornelix.eiplayer.AccountTest.loggedIn;
import static com.nornelix.eiplayer.AccountTest.text;
import static com.nornelix.eiplayer.AccountTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.nornelix.eiplayer.dialog.AddKuDialog;
import com.nornelix.eiplayer.dialog.CommonToastDialog;
import com.nornelix.eiplayer.stub.BackendServer;
import com.nornelix.eiplayer.ui.activitys.AiTemplateActivity;
import com.nornelix.eiplayer.ui.activitys.ArdinaryWordsRecordActivity;
import com.nornelix.eiplayer.ui.activitys.DataWordsRecordsActivity;
import com.nornelix.eiplayer.ui.activitys.DataWordsRecordsKuActivity;
import com.nornelix.eiplayer.ui.activitys.MainActivity;

import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The script-text library from the home tab, logged in against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class TextLibraryTest {
    BackendServer server;
    AppHost host;
    MainActivity main;

    @Before
    public void logInFirst() {
        server = AppHost.backend();
        host = loggedIn();
        main = host.find(MainActivity.class);
    }

    /** A class is added (an empty name is refused on the spot), renamed and, once confirmed, deleted. */
    @Test
    public void textClassesAddRenameDelete() {
        click(main, R.id.home_ai_words);
        host.settle(0);
        DataWordsRecordsKuActivity ku = host.find(DataWordsRecordsKuActivity.class);
        click(ku, R.id.words_records_ku_replace_layout);
        Dialog add = ShadowDialog.getLatestDialog();
        assertTrue(add instanceof AddKuDialog);
        assertEquals(0, AppHost.bottomMarginLaidOut(add, R.id.add_ku_dialog_layout)); // keyboard closed: not lifted
        click(add, R.id.feedback_agree);
        assertTrue(host.toasts().contains("库名称不能为空噢~"));
        assertEquals(0, server.calls("/text/class/add"));
        ((EditText) add.findViewById(R.id.feedback_cont)).setText("开场话术");
        click(add, R.id.feedback_agree);
        RecyclerView list = ku.findViewById(R.id.words_records_ku_recyclerView);
        assertTrue(host.waitFor(() -> list.getAdapter().getItemCount() == 1, 10000));
        assertTrue(host.toasts().contains("添加成功了~"));
        assertEquals("开场话术", rows("textClass").get(0).get("classTitle").getAsString());

        row(list, 0).findViewById(R.id.audio_record_ku_edit).performClick();
        ((EditText) add.findViewById(R.id.feedback_cont)).setText("福利话术");
        click(add, R.id.feedback_agree);
        assertTrue(host.waitFor(() -> host.toasts().contains("修改成功了~"), 10000));
        assertTrue(host.waitFor(() -> "福利话术".equals(name(list, 0)), 10000));
        assertEquals("福利话术", rows("textClass").get(0).get("classTitle").getAsString());

        row(list, 0).findViewById(R.id.audio_record_ku_delete).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm instanceof CommonToastDialog);
        click(confirm, R.id.pk_invite_agree);
        assertTrue(host.waitFor(() -> list.getAdapter().getItemCount() == 0, 10000));
        assertTrue(host.toasts().contains("删除成功了~"));
        assertTrue(rows("textClass").isEmpty());
    }

    /** Texts of a class: added (an empty title is refused), opened and left unsaved, edited and, once
     * confirmed, deleted. */
    @Test
    public void textsOfAClass() {
        DataWordsRecordsActivity texts = openClass(host, "开场话术");
        RecyclerView list = texts.findViewById(R.id.audio_records_recyclerView);
        click(texts, R.id.words_records_ordinary);
        host.settle(0);
        Activity editor = host.find(ArdinaryWordsRecordActivity.class);
        type(editor, R.id.ardinary_words_record_cont, "欢迎新进来的宝宝");
        click(editor, R.id.ardinary_words_record_save);
        assertTrue(host.toasts().contains("话术标题不能为空噢~"));
        click(editor, R.id.ardinary_words_record_cancle); // a new text typed in: asks first
        assertFalse(editor.isFinishing());
        ShadowDialog.getLatestDialog().dismiss();
        type(editor, R.id.ardinary_words_record_title_name, "欢迎");
        click(editor, R.id.ardinary_words_record_save);
        assertTrue(host.waitFor(editor::isFinishing, 10000));
        assertEquals(1, server.calls("/text/add"));
        JsonObject saved = rows("text").get(0);
        assertEquals("欢迎新进来的宝宝", saved.get("text").getAsString());
        assertEquals(rows("textClass").get(0).get("textClassId"), saved.get("textClassId"));
        assertTrue(host.toasts().contains("保存成功~"));
        assertEquals("欢迎", name(list, 0));

        row(list, 0).findViewById(R.id.audio_record_ku_layout).performClick();
        host.settle(0);
        Activity left = host.top();
        type(left, R.id.ardinary_words_record_title_name, "不要了");
        click(left, R.id.ardinary_words_record_cancle);
        click(ShadowDialog.getLatestDialog(), R.id.pk_invite_agree);
        assertTrue(left.isFinishing());
        row(list, 0).findViewById(R.id.audio_record_ku_edit).performClick();
        host.settle(0);
        Activity edit = host.top();
        assertEquals("欢迎新进来的宝宝", text(edit, R.id.ardinary_words_record_cont));
        type(edit, R.id.ardinary_words_record_title_name, "欢迎语");
        click(edit, R.id.ardinary_words_record_save);
        assertTrue(host.waitFor(edit::isFinishing, 10000));
        assertEquals("欢迎语", rows("text").get(0).get("title").getAsString());
        assertEquals(1, server.calls("/text/edit"));
        assertTrue(host.toasts().contains("编辑成功~"));
        assertEquals("欢迎语", name(list, 0));

        row(list, 0).findViewById(R.id.audio_record_ku_delete).performClick();
        click(ShadowDialog.getLatestDialog(), R.id.pk_invite_agree);
        assertTrue(host.waitFor(() -> list.getAdapter().getItemCount() == 0, 10000));
        assertTrue(rows("text").isEmpty());
        assertTrue(host.toasts().contains("删除成功了~"));
    }

    /** The AI template: the week's count from /text/sum; an empty field stops it; the text made from
     * the fields opens in the editor and is saved in the class. */
    @Test
    public void aiTemplateMakesText() {
        DataWordsRecordsActivity texts = openClass(host, "AI话术");
        click(texts, R.id.words_records_ai);
        assertTrue(host.waitFor(() -> host.top() instanceof AiTemplateActivity, 10000));
        Activity ai = host.top();
        assertEquals("本周剩余次数5次", text(ai, R.id.ai_template_times));
        int[] fields = {R.id.ai_template_live_name, R.id.ai_template_brand_name, R.id.ai_template_feature,
                R.id.ai_template_brand_history, R.id.ai_template_store_address, R.id.ai_template_live_welfare,
                R.id.ai_template_live_favour_fans, R.id.ai_template_store_difference, R.id.ai_template_store_advantage,
                R.id.ai_template_store_open_time, R.id.ai_template_store_groupon, R.id.ai_template_after_sale};
        String[] answers = {"小林火锅", "林记", "现切牛肉", "开店十年", "春熙路8号", "锅底免费",
                "双人套餐99元", "只用鲜肉", "价格实惠", "10点到22点", "周末通用", "随时退"};
        for (int i = 0; i < fields.length; i++) if (i != 1) type(ai, fields[i], answers[i]);
        click(ai, R.id.ai_template_do_layout);
        assertTrue(host.toasts().contains("品牌名称不能为空噢~"));
        type(ai, fields[1], answers[1]);
        click(ai, R.id.ai_template_do_layout);
        assertTrue(host.waitFor(() -> host.top() instanceof ArdinaryWordsRecordActivity, 10000));
        assertEquals(1, server.calls("/text/temp"));
        Activity editor = host.top();
        String made = text(editor, R.id.ardinary_words_record_cont);
        for (String answer : answers) assertTrue(made, made.contains(answer));
        click(editor, R.id.ardinary_words_record_save);
        assertTrue(host.waitFor(editor::isFinishing, 10000));
        assertEquals(made, rows("text").get(0).get("text").getAsString());
        assertEquals("林记", name(texts.findViewById(R.id.audio_records_recyclerView), 0));
        click(texts, R.id.words_records_ai);
        assertTrue(host.waitFor(() -> host.top() instanceof AiTemplateActivity && host.top() != ai, 10000));
        assertEquals("本周剩余次数4次", text(host.top(), R.id.ai_template_times));
    }

    /** Adds a class on the home tab's text library and opens it. */
    static DataWordsRecordsActivity openClass(AppHost host, String title) {
        click(host.find(MainActivity.class), R.id.home_ai_words);
        host.settle(0);
        DataWordsRecordsKuActivity ku = host.find(DataWordsRecordsKuActivity.class);
        click(ku, R.id.words_records_ku_replace_layout);
        Dialog add = ShadowDialog.getLatestDialog();
        ((EditText) add.findViewById(R.id.feedback_cont)).setText(title);
        click(add, R.id.feedback_agree);
        RecyclerView list = ku.findViewById(R.id.words_records_ku_recyclerView);
        assertTrue(host.waitFor(() -> list.getAdapter().getItemCount() == 1, 10000));
        row(list, 0).findViewById(R.id.audio_record_ku_layout).performClick();
        host.settle(0);
        return host.find(DataWordsRecordsActivity.class);
    }

    List<JsonObject> rows(String table) {
        return server.rows(PHONE, table);
    }

    /** The row view at a position, laid out. */
    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.getLayoutManager().findViewByPosition(position);
    }

    static String name(RecyclerView list, int position) {
        return ((TextView) row(list, position).findViewById(R.id.audio_record_ku_name)).getText().toString();
    }

    /** Lets the app's delayed posts (postDelayed) run. */
    static void later(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }
}
