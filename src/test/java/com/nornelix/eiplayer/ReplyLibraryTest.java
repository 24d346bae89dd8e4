package com.nornelix.eiplayer;

import static com.nornelix.eiplayer.AccountTest.PHONE;
import static com.nornelix.eiplayer.AccountTest.click;
import static com.nornelix.eiplayer.AccountTest.loggedIn;
import static com.nornelix.eiplayer.AccountTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.nornelix.eiplayer.stub.BackendServer;
import com.nornelix.eiplayer.ui.activitys.AudioUpLoadActivity;
import com.nornelix.eiplayer.ui.activitys.DataReplyKeyWordsActivity;
import com.nornelix.eiplayer.ui.activitys.DataReplyRecordKuActivity;
import com.nornelix.eiplayer.ui.activitys.DataReplyRecordsActivity;
import com.nornelix.eiplayer.ui.activitys.DataResLocalAudioSelectActivity;
import com.nornelix.eiplayer.ui.activitys.MainActivity;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The reply libraries of the home tab and one library's replies, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ReplyLibraryTest {
    static File clip; // the audio file the device's media store lists
    BackendServer server;
    AppHost host;
    DataReplyRecordKuActivity ku;
    boolean mediaReady;

    @Before
    public void openLibraries() {
        server = AppHost.backend();
        host = loggedIn();
        click(host.find(MainActivity.class), R.id.home_ai_reply);
        host.settle(0);
        ku = host.find(DataReplyRecordKuActivity.class);
    }

    @After
    public void leave() {
        if (host != null) host.close();
    }

    /** An empty name is refused; a library is added, renamed and deleted through the list. */
    @Test
    public void addRenameDeleteLibrary() {
        click(ku, R.id.reply_ku_replace_layout);
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(dialog, R.id.feedback_agree);
        assertTrue(host.toasts().contains("库名称不能为空噢~"));
        assertEquals(0, server.calls("/smart/reply/add"));
        ((EditText) dialog.findViewById(R.id.feedback_cont)).setText("售后回复");
        click(dialog, R.id.feedback_agree);
        assertTrue(await(() -> "售后回复".equals(text(row(ku, R.id.reply_records_ku_recyclerView, 0), R.id.audio_record_ku_name))));
        tap(row(ku, R.id.reply_records_ku_recyclerView, 0), R.id.audio_record_ku_edit);
        ((EditText) dialog.findViewById(R.id.feedback_cont)).setText("售前回复");
        click(dialog, R.id.feedback_agree);
        assertTrue(await(() -> "售前回复".equals(text(row(ku, R.id.reply_records_ku_recyclerView, 0), R.id.audio_record_ku_name))));
        assertEquals("售前回复", server.rows(PHONE, "smart").get(0).get("smartReplyTitle").getAsString());
        tap(row(ku, R.id.reply_records_ku_recyclerView, 0), R.id.audio_record_ku_delete);
        click(ShadowDialog.getLatestDialog(), R.id.pk_invite_agree);
        assertTrue(await(() -> count(ku, R.id.reply_records_ku_recyclerView) == 0));
        assertTrue(server.rows(PHONE, "smart").isEmpty());
    }

    /** A keyword reply: an empty keyword is refused; added with two keywords, edited, deleted. */
    @Test
    public void keywordReply() {
        DataReplyRecordsActivity replies = openNewLibrary("价格回复");
        click(replies, R.id.data_reply_records_add_keyword_layout);
        host.settle(0);
        DataReplyKeyWordsActivity words = host.find(DataReplyKeyWordsActivity.class);
        click(words, R.id.reply_key_words_add);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(0, AppHost.bottomMarginLaidOut(dialog, R.id.key_word_dialog_layout)); // keyboard closed: not lifted
        click(dialog, R.id.key_word_agree);
        assertTrue(host.toasts().contains("关键词不能为空噢~"));
        for (String w : new String[]{"多少钱", "包邮吗"}) {
            ((EditText) dialog.findViewById(R.id.key_word_cont)).setText(w);
            click(dialog, R.id.key_word_agree);
        }
        type(words, R.id.reply_key_words_title, "问价");
        click(words, R.id.reply_key_words_submit);
        assertTrue(await(words::isFinishing));
        JsonObject kw = server.rows(PHONE, "keyword").get(0);
        assertEquals("多少钱,包邮吗", kw.get("keyword").getAsString());
        assertEquals(server.rows(PHONE, "smart").get(0).get("smartReplyId").getAsLong(), kw.get("smartReplyId").getAsLong());
        assertTrue(await(() -> "问价".equals(text(keywordRow(replies), R.id.home_reply_name))));
        // a clip for the keyword, removed again; then the keywords edited: one removed
        upload(keywordRow(replies), R.id.home_reply_upload, "报价");
        assertEquals(kw.get("keywordId"), server.rows(PHONE, "file").get(0).get("businessId"));
        tap(keywordRow(replies), R.id.home_reply_words_status_layout); // opens the row: its clips
        assertTrue(await(() -> count(keywordRow(replies), R.id.item_reply_records_recyclerView) == 1
                && keywordRow(replies).findViewById(R.id.reply_audio_records_layout).isShown()));
        tap(row(keywordRow(replies).findViewById(R.id.item_reply_records_recyclerView), 0), R.id.audio_record_delete);
        click(ShadowDialog.getLatestDialog(), R.id.pk_invite_agree);
        assertTrue(await(() -> count(keywordRow(replies), R.id.item_reply_records_recyclerView) == 0));
        assertTrue(server.rows(PHONE, "file").isEmpty());
        tap(keywordRow(replies), R.id.home_reply_edit);
        host.settle(0);
        DataReplyKeyWordsActivity edit = host.find(DataReplyKeyWordsActivity.class);
        tap(row(edit, R.id.reply_key_words_recyclerView, 1), R.id.reply_key_word_delete);
        click(ShadowDialog.getLatestDialog(), R.id.pk_invite_agree);
        click(edit, R.id.reply_key_words_submit);
        assertTrue(await(edit::isFinishing));
        assertEquals("多少钱", server.rows(PHONE, "keyword").get(0).get("keyword").getAsString());
        assertTrue(await(() -> count(keywordRow(replies), R.id.item_reply_words_recyclerView) == 1));
        tap(keywordRow(replies), R.id.home_reply_delete);
        click(ShadowDialog.getLatestDialog(), R.id.pk_invite_agree);
        assertTrue(await(() -> count(replies.getMLiveReplyKeyWordsFragment().requireView(), R.id.reply_records_recyclerView) == 0));
        assertTrue(server.rows(PHONE, "keyword").isEmpty());
    }

    /** Welcome, like, gift and follow each get a clip picked from the device; nothing picked is refused. */
    @Test
    public void clipForEachReplyType() {
        DataReplyRecordsActivity replies = openNewLibrary("互动回复");
        int[] tabs = {R.id.live_reply_welcome, R.id.live_reply_like, R.id.live_reply_gifts, R.id.live_reply_follow};
        for (int i = 0; i < tabs.length; i++) {
            click(replies, tabs[i]);
            upload(replies.getWindow().getDecorView(), R.id.data_reply_records_add_other_audio_upload, "互动" + i);
        }
        long library = server.rows(PHONE, "smart").get(0).get("smartReplyId").getAsLong();
        List<JsonObject> files = server.rows(PHONE, "file");
        for (int i = 0; i < tabs.length; i++) {
            assertEquals(3 + i, files.get(i).get("businessType").getAsInt());
            assertEquals(library, files.get(i).get("businessId").getAsLong());
        }
        View follow = replies.getMLiveReplyFollowFragment().requireView();
        int shown = count(follow, R.id.reply_records_recyclerView); // screens left open by other tests add theirs too
        assertTrue(await(() -> text(row(follow, 0), R.id.audio_record_name).startsWith("互动3-")));
        tap(row(follow, 0), R.id.audio_record_delete);
        click(ShadowDialog.getLatestDialog(), R.id.pk_invite_agree);
        assertTrue(await(() -> count(follow, R.id.reply_records_recyclerView) == shown - 1));
        assertEquals(3, server.rows(PHONE, "file").size());
    }

    /** Upload through the upload screen, picking the clip in the device's list; the first confirm picks nothing. */
    private void upload(View from, int button, String title) {
        boolean first = !mediaReady;
        if (first) deviceMedia();
        mediaReady = true;
        int uploads = server.calls("/file/add");
        tap(from, button);
        host.settle(0);
        AudioUpLoadActivity up = host.find(AudioUpLoadActivity.class);
        click(up, R.id.audio_upload_select);
        host.settle(0);
        DataResLocalAudioSelectActivity local = host.find(DataResLocalAudioSelectActivity.class);
        assertTrue(await(() -> count(local, R.id.audio_records_recyclerView) == 1));
        if (first) {
            click(local, R.id.audio_local_do);
            assertTrue(host.toasts().contains("请选择一个音频内容噢~"));
        }
        tap(row(local, R.id.audio_records_recyclerView, 0), R.id.audio_record_item_layout);
        click(local, R.id.audio_local_do);
        assertTrue(await(local::isFinishing));
        assertEquals(clip.getName(), AccountTest.text(up, R.id.audio_upload_name));
        type(up, R.id.upload_audio_file_name, title);
        click(up, R.id.audio_record_upload);
        assertTrue(await(up::isFinishing));
        assertEquals(uploads + 1, server.calls("/file/add"));
    }

    private static View keywordRow(DataReplyRecordsActivity replies) {
        return row(replies.getMLiveReplyKeyWordsFragment().requireView(), 0);
    }

    private DataReplyRecordsActivity openNewLibrary(String name) {
        click(ku, R.id.reply_ku_replace_layout);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.feedback_cont)).setText(name);
        click(dialog, R.id.feedback_agree);
        assertTrue(await(() -> count(ku, R.id.reply_records_ku_recyclerView) == 1));
        tap(row(ku, R.id.reply_records_ku_recyclerView, 0), R.id.audio_record_ku_layout);
        host.settle(0);
        return host.find(DataReplyRecordsActivity.class);
    }

    /** The video's entry in the media store. */
    static final Uri VIDEO = Uri.parse("content://media/external/video/media/7");

    /** Fills the device: its media store (one clip, one video) and the storage permission. */
    static void deviceMedia() {
        try {
            clip = File.createTempFile("clip", ".mp3");
            Files.write(clip.toPath(), new byte[2048]);
            MediaStoreStandIn.video = File.createTempFile("live", ".mp4");
            Files.write(MediaStoreStandIn.video.toPath(), new byte[200_000]);
        } catch (java.io.IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
        Robolectric.buildContentProvider(MediaStoreStandIn.class).create("media");
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStreamSupplier(VIDEO, () -> {
            try {
                return new java.io.FileInputStream(MediaStoreStandIn.video);
            } catch (java.io.FileNotFoundException e) {
                throw new java.io.UncheckedIOException(e);
            }
        });
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** The device's media store: one audio file (clip) and one video (video), with their paths and sizes. */
    public static class MediaStoreStandIn extends QueryOnlyProvider {
        static File video;

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor rows = new MatrixCursor(projection);
            File f = uri.equals(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI) ? clip : uri.getPath().contains("/video/") ? video : null;
            if (f == null) return rows;
            Object[] row = new Object[projection.length];
            for (int i = 0; i < row.length; i++) {
                String column = projection[i];
                row[i] = column.equals(MediaStore.MediaColumns.DATA) ? f.getPath() : column.equals(MediaStore.MediaColumns.SIZE)
                        ? f.length() : column.equals(MediaStore.MediaColumns.DISPLAY_NAME) ? f.getName() : 1;
            }
            rows.addRow(row);
            return rows;
        }
    }

    boolean await(BooleanSupplier condition) {
        return await(host, condition);
    }

    /** Settles, moving the main looper's clock along (delayed posts run), until the condition holds. */
    static boolean await(AppHost host, BooleanSupplier condition) {
        return host.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                return condition.getAsBoolean();
            } catch (RuntimeException e) {
                return false;
            }
        }, 10000);
    }

    static int count(Activity a, int id) {
        return count(a.getWindow().getDecorView(), id);
    }

    static int count(View v, int id) {
        RecyclerView rv = v.findViewById(id);
        return rv.getAdapter() == null ? -1 : rv.getAdapter().getItemCount();
    }

    static View row(Activity a, int id, int position) {
        return row(a.findViewById(id), position);
    }

    /** The row at a position of the list in (or at) a view. */
    static View row(View list, int position) {
        RecyclerView rv = list instanceof RecyclerView ? (RecyclerView) list : list.findViewById(R.id.reply_records_recyclerView);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    static void tap(View v, int id) {
        v.findViewById(id).performClick();
    }
}
