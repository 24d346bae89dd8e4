package com.nornelix.eiplayer;

import static com.nornelix.eiplayer.AccountTest.PHONE;
import static com.nornelix.eiplayer.AccountTest.click;
import static com.nornelix.eiplayer.AccountTest.loggedIn;
import static com.nornelix.eiplayer.AccountTest.text;
import static com.nornelix.eiplayer.AccountTest.type;
import static com.nornelix.eiplayer.TextLibraryTest.later;
import static com.nornelix.eiplayer.TextLibraryTest.name;
import static com.nornelix.eiplayer.TextLibraryTest.row;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.nornelix.eiplayer.common.CommonInfo;
import com.nornelix.eiplayer.common.MediaRecorderUtils;
import com.nornelix.eiplayer.common.MediaUtils;
import com.nornelix.eiplayer.dialog.AudioRecordTitleDialog;
import com.nornelix.eiplayer.stub.BackendServer;
import com.nornelix.eiplayer.stub.DouyinRelay;
import com.nornelix.eiplayer.ui.activitys.AiAudioTxtActivity;
import com.nornelix.eiplayer.ui.activitys.AudioRecordActivity;
import com.nornelix.eiplayer.ui.activitys.AudioUpLoadActivity;
import com.nornelix.eiplayer.ui.activitys.DataAudioRecordsActivity;
import com.nornelix.eiplayer.ui.activitys.DataAudioRecordsKuActivity;
import com.nornelix.eiplayer.ui.activitys.DataWordsRecordsActivity;
import com.nornelix.eiplayer.ui.activitys.DataWordsRecordsKuActivity;
import com.nornelix.eiplayer.ui.activitys.MainActivity;
import com.nornelix.eiplayer.ui.adapter.AudioRecordKuAdapter;
import com.nornelix.eiplayer.ui.fragments.MyBottomSheetDialog;

import java.io.File;
import java.io.InputStream;
import java.net.URI;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/** The voice library from the home tab, logged in against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class VoiceLibraryTest {
    BackendServer server;
    AppHost host;

    @Before
    public void logInFirst() {
        server = AppHost.backend();
        host = loggedIn();
    }

    /** A library is added (a name over 10 characters is refused), renamed, opened and deleted. */
    @Test
    public void librariesAddRenameOpenDelete() {
        click(host.find(MainActivity.class), R.id.home_ai_audio);
        host.settle(0);
        DataAudioRecordsKuActivity ku = host.find(DataAudioRecordsKuActivity.class);
        RecyclerView list = ku.findViewById(R.id.audio_records_ku_recyclerView);
        click(ku, R.id.audio_ku_replace_layout);
        Dialog add = ShadowDialog.getLatestDialog();
        ((EditText) add.findViewById(R.id.feedback_cont)).setText("一二三四五六七八九十一");
        click(add, R.id.feedback_agree);
        assertTrue(host.toasts().contains("库名长度不对噢~"));
        assertEquals(0, server.calls("/voiceClassify/add"));
        ((EditText) add.findViewById(R.id.feedback_cont)).setText("欢迎语音");
        click(add, R.id.feedback_agree);
        assertTrue(host.waitFor(() -> list.getAdapter().getItemCount() == 1, 10000));
        assertTrue(host.toasts().contains("添加成功了~"));

        row(list, 0).findViewById(R.id.audio_record_ku_edit).performClick();
        ((EditText) add.findViewById(R.id.feedback_cont)).setText("点赞语音");
        click(add, R.id.feedback_agree);
        assertTrue(host.waitFor(() -> "点赞语音".equals(name(list, 0)), 10000));
        assertEquals("点赞语音", rows("voice").get(0).get("voiceClassifyName").getAsString());

        row(list, 0).findViewById(R.id.audio_record_ku_layout).performClick();
        host.settle(0);
        DataAudioRecordsActivity voices = host.find(DataAudioRecordsActivity.class);
        assertEquals(rows("voice").get(0).get("voiceClassifyId").getAsLong(), voices.getBusinessId());
        voices.findViewById(R.id.audio_records_close).performClick();
        host.settle(0);

        row(list, 0).findViewById(R.id.audio_record_ku_delete).performClick();
        click(ShadowDialog.getLatestDialog(), R.id.pk_invite_agree);
        assertTrue(host.waitFor(() -> list.getAdapter().getItemCount() == 0, 10000));
        assertTrue(rows("voice").isEmpty());
    }

    /** A clip is recorded (after the permission prompt), played back, reset and recorded again, named
     * (an empty title is refused), uploaded to the storage and added to the library. */
    @Test
    public void recordClip() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        DataAudioRecordsActivity voices = openLibrary(host, "开场语音");
        click(voices, R.id.audio_records_do);
        host.settle(0);
        AudioRecordActivity rec = host.find(AudioRecordActivity.class);
        click(rec, R.id.audio_record_do);
        grant();
        click(ShadowDialog.getLatestDialog(), R.id.pk_invite_agree);
        host.settle(0);
        assertTrue(host.toasts().contains("开始录音~"));
        speak(host, rec, "first try");
        assertTrue(host.toasts().contains("停止录音~"));
        ImageView playing = rec.findViewById(R.id.audio_record_play_tag);
        click(rec, R.id.audio_record_play);
        assertEquals(R.drawable.audio_record_pause, shadowOf(playing.getDrawable()).getCreatedFromResId());
        click(rec, R.id.audio_record_play);
        assertEquals(R.drawable.audio_record_play, shadowOf(playing.getDrawable()).getCreatedFromResId());
        click(rec, R.id.audio_record_reset);
        click(ShadowDialog.getLatestDialog(), R.id.pk_invite_agree);
        click(rec, R.id.audio_record_save);
        assertTrue(host.toasts().contains("还没有音频文件，请录制噢~"));

        click(rec, R.id.audio_record_do);
        byte[] voice = speak(host, rec, "voice from the microphone");
        click(rec, R.id.audio_record_save);
        Dialog title = ShadowDialog.getLatestDialog();
        assertTrue(title instanceof AudioRecordTitleDialog);
        assertEquals(0, AppHost.bottomMarginLaidOut(title, R.id.audio_record_title_layout)); // keyboard closed: not lifted
        click(title, R.id.audio_title_agree);
        assertTrue(host.toasts().contains("标题不能为空噢~"));
        assertEquals(0, server.calls("/file/add"));
        ((EditText) title.findViewById(R.id.audio_title_cont)).setText("开场白");
        click(title, R.id.audio_title_agree);
        assertTrue(host.waitFor(rec::isFinishing, 15000));
        JsonObject file = rows("file").get(0);
        assertEquals("开场白.mp3", file.get("fileName").getAsString());
        assertEquals(rows("voice").get(0).get("voiceClassifyId"), file.get("businessId"));
        assertArrayEquals(voice, fetch(file.get("fileUrl").getAsString()));
        RecyclerView list = voices.findViewById(R.id.audio_records_recyclerView);
        assertEquals("开场白.mp3", ((TextView) row(list, 0).findViewById(R.id.audio_record_name)).getText().toString());
    }

    /** Reopened, the library lists its clip from the server; a clip plays and stops, and is deleted once confirmed. */
    @Test
    public void clipsListPlayStopDelete() throws Exception {
        DataAudioRecordsActivity voices = openLibrary(host, "开场语音");
        record(host, voices, "开场白");
        voices.findViewById(R.id.audio_records_close).performClick();
        later(300);
        AudioRecordKuAdapter libraries = (AudioRecordKuAdapter) host.find(DataAudioRecordsKuActivity.class).getAqResultAdapter();
        assertTrue(host.waitFor(() -> libraries.getData().get(0).getFiles().size() == 1, 10000));
        row(host.find(DataAudioRecordsKuActivity.class).findViewById(R.id.audio_records_ku_recyclerView), 0)
                .findViewById(R.id.audio_record_ku_layout).performClick();
        host.settle(0);
        DataAudioRecordsActivity reopened = host.find(DataAudioRecordsActivity.class);
        RecyclerView list = reopened.findViewById(R.id.audio_records_recyclerView);
        assertEquals(1, list.getAdapter().getItemCount());
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        ImageView play = row(list, 0).findViewById(R.id.audio_record_play);
        row(list, 0).findViewById(R.id.audio_record_play_layout).performClick();
        host.settle(50);
        assertTrue(MediaUtils.isPlayFlag());
        assertEquals(R.drawable.audio_record_pause, shadowOf(play.getDrawable()).getCreatedFromResId());
        row(list, 0).findViewById(R.id.audio_record_play_layout).performClick();
        assertFalse(MediaUtils.isPlayFlag());
        assertEquals(R.drawable.audio_record_play, shadowOf(play.getDrawable()).getCreatedFromResId());

        row(list, 0).findViewById(R.id.audio_record_delete).performClick();
        click(ShadowDialog.getLatestDialog(), R.id.pk_invite_agree);
        assertTrue(host.waitFor(() -> list.getAdapter().getItemCount() == 0, 10000));
        assertTrue(rows("file").isEmpty());
        assertTrue(host.toasts().contains("删除成功了~"));
    }

    /** The cart links a clip to a product of the bound Douyin shop; unbound, it sends the user to bind. */
    @Test
    public void linkClipToProduct() throws Exception {
        DouyinRelay douyin = DouyinRelay.start().route();
        try {
            douyin.product("3401", "加厚羽绒服", "");
            DataAudioRecordsActivity voices = openLibrary(host, "商品语音");
            record(host, voices, "羽绒服讲解");
            RecyclerView list = voices.findViewById(R.id.audio_records_recyclerView);
            row(list, 0).findViewById(R.id.click_view).performClick();
            host.settle(0);
            assertTrue(host.toasts().contains("前往 直播 ->绑定抖音"));

            MainActivity main = host.find(MainActivity.class);
            click(main, R.id.main_tab_account);
            host.settle(0);
            click(main, R.id.start_01_ub);
            assertTrue(host.waitFor(() -> !CommonInfo.INSTANCE.getBindInfo().isEmpty(), 15000));
            host.settle(300);
            row(list, 0).findViewById(R.id.click_view).performClick();
            host.settle(0);
            RecyclerView goods = sheet(voices).requireView().findViewById(R.id.goods_rv);
            assertTrue(host.waitFor(() -> goods.getAdapter() != null && goods.getAdapter().getItemCount() == 1, 10000));
            row(goods, 0).performClick();
            assertTrue(host.waitFor(() -> "加厚羽绒服".equals(((TextView) row(list, 0).findViewById(R.id.bind_tv)).getText().toString()), 10000));
            JsonObject product = rows("file").get(0).getAsJsonObject("product");
            assertEquals("3401", product.get("cardId").getAsString());

            row(list, 0).findViewById(R.id.click_view).performClick();
            host.settle(0);
            sheet(voices).requireView().findViewById(R.id.clean_iv).performClick();
            click(ShadowDialog.getLatestDialog(), R.id.pk_invite_agree);
            assertTrue(host.waitFor(() -> "点击绑定商品".equals(((TextView) row(list, 0).findViewById(R.id.bind_tv)).getText().toString()), 10000));
            assertTrue(rows("file").get(0).get("product") == null);
        } finally {
            douyin.stop();
        }
    }

    /** A local audio file is picked from the device's media, named, uploaded with its progress and added. */
    @Test
    public void uploadLocalFile() throws Exception {
        File song = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), "晚安曲.mp3");
        Files.write(song.toPath(), "a song on the phone".getBytes());
        LocalMedia.file = song;
        Robolectric.setupContentProvider(LocalMedia.class, "media");
        DataAudioRecordsActivity voices = openLibrary(host, "音乐");
        click(voices, R.id.audio_records_upload);
        host.settle(0);
        AudioUpLoadActivity up = host.find(AudioUpLoadActivity.class);
        click(up, R.id.audio_record_upload);
        assertTrue(host.toasts().contains("还没有音频文件，请上传噢~"));
        click(up, R.id.audio_upload_select);
        grant();
        click(ShadowDialog.getLatestDialog(), R.id.pk_invite_agree);
        host.settle(0);
        later(50);
        Activity pick = host.top();
        RecyclerView found = pick.findViewById(R.id.audio_records_recyclerView);
        assertEquals("晚安曲.mp3", ((TextView) row(found, 0).findViewById(R.id.audio_record_name)).getText().toString());
        row(found, 0).findViewById(R.id.audio_record_item_layout).performClick();
        click(pick, R.id.audio_local_do);
        host.settle(0);
        assertEquals("晚安曲.mp3", text(up, R.id.audio_upload_name));
        type(up, R.id.upload_audio_file_name, "晚安");
        click(up, R.id.audio_record_upload);
        assertTrue(host.waitFor(() -> {
            later(100);
            return up.isFinishing();
        }, 15000));
        assertEquals("1/1", ((TextView) up.getAddFileProgressDialog().findViewById(R.id.file_upload_num_tag)).getText().toString());
        JsonObject file = rows("file").get(0);
        assertTrue(file.get("fileName").getAsString().startsWith("晚安-"));
        assertArrayEquals(Files.readAllBytes(song.toPath()), fetch(file.get("fileUrl").getAsString()));
        assertEquals(1, ((RecyclerView) voices.findViewById(R.id.audio_records_recyclerView)).getAdapter().getItemCount());
    }

    /** Text to speech: an empty text is refused; tapping the chosen voice plays the text through the
     * player; making it saves the spoken clip to the library. */
    @Test
    public void textToSpeech() throws Exception {
        server.seed("{\"zrkl\":[{\"soundSourceName\":\"小云\",\"soundSourceCode\":\"xiaoyun\"}],"
                + "\"zb\":[{\"soundSourceName\":\"艾夏\",\"soundSourceCode\":\"aixia\"}]}");
        List<byte[]> heard = new ArrayList<>();
        ShadowAudioTrack.addAudioDataListener((track, data, format) -> heard.add(data));
        DataAudioRecordsActivity voices = openLibrary(host, "AI配音");
        click(voices, R.id.ai_audio_txt_records_layout);
        assertTrue(host.waitFor(() -> host.top() instanceof AiAudioTxtActivity, 10000));
        AiAudioTxtActivity tts = (AiAudioTxtActivity) host.top();
        RecyclerView anchors = tts.findViewById(R.id.ai_audio_txt_virtual_recyclerView);
        assertTrue(host.waitFor(() -> anchors.getAdapter().getItemCount() == 1, 10000));
        type(tts, R.id.ai_audio_txt_words, "");
        click(tts, R.id.ai_audio_txt_do_layout);
        assertTrue(host.toasts().contains("请输入AI文本内容噢~"));
        type(tts, R.id.ai_audio_txt_words, "今天直播间全场包邮");
        ((SeekBar) tts.findViewById(R.id.ai_audio_txt_speed_seek)).setProgress(75);
        assertEquals("1.5", text(tts, R.id.ai_audio_txt_speed_progress));
        click(tts, R.id.ai_audio_txt_real);
        assertTrue(tts.findViewById(R.id.ai_audio_txt_real_recyclerView).isShown());
        click(tts, R.id.ai_audio_txt_virtual);
        assertTrue(anchors.isShown());

        row(anchors, 0).findViewById(R.id.ai_audio_txt_virtual_item_layout).performClick();
        click(ShadowDialog.getLatestDialog(), R.id.pk_invite_agree);
        assertTrue(host.waitFor(tts::isPlayFlag, 10000));
        assertTrue(host.waitFor(() -> !tts.isPlayFlag(), 10000));
        assertTrue(heard.stream().mapToInt(b -> b.length).sum() > 16000);

        click(tts, R.id.ai_audio_txt_do_layout);
        Dialog title = ShadowDialog.getLatestDialog();
        ((EditText) title.findViewById(R.id.audio_title_cont)).setText("包邮");
        click(title, R.id.audio_title_agree);
        assertTrue(host.waitFor(tts::isFinishing, 15000));
        JsonObject file = rows("file").get(0);
        assertEquals("包邮.mp3", file.get("fileName").getAsString());
        byte[] clip = fetch(file.get("fileUrl").getAsString());
        assertArrayEquals(Files.readAllBytes(Paths.get(tts.getMFilePath() + tts.getMFileName())), clip);
        assertEquals("RIFF", new String(clip, 0, 4));
    }

    /** Choosing a text: nothing chosen is refused; the chosen text of a class goes back to the recording screen and to AI speech. */
    @Test
    public void chooseTextForRecording() {
        DataWordsRecordsActivity texts = TextLibraryTest.openClass(host, "开场话术");
        click(texts, R.id.words_records_ordinary);
        host.settle(0);
        Activity editor = host.top();
        type(editor, R.id.ardinary_words_record_title_name, "欢迎");
        type(editor, R.id.ardinary_words_record_cont, "欢迎新进来的宝宝");
        click(editor, R.id.ardinary_words_record_save);
        assertTrue(host.waitFor(editor::isFinishing, 10000));
        click(texts, R.id.words_records_close);
        click(host.find(DataWordsRecordsKuActivity.class), R.id.words_records_ku_close);

        DataAudioRecordsActivity voices = openLibrary(host, "开场语音");
        for (int[] open : new int[][]{{R.id.audio_records_do, R.id.audio_record_words}, {R.id.ai_audio_txt_records_layout, R.id.ai_audio_txt_words}}) {
            click(voices, open[0]);
            assertTrue(host.waitFor(() -> host.top() != voices, 10000));
            Activity screen = host.top();
            click(screen, R.id.audio_record_addword_layout);
            host.settle(0);
            RecyclerView classes = host.top().findViewById(R.id.res_ku_select_recyclerView);
            assertTrue(host.waitFor(() -> classes.getAdapter().getItemCount() == 1, 10000));
            row(classes, 0).findViewById(R.id.audio_record_ku_layout).performClick();
            host.settle(0);
            Activity choose = host.top();
            click(choose, R.id.res_ku_submit);
            assertTrue(host.toasts().contains("请选择一个音频库内容噢~"));
            row(choose.findViewById(R.id.res_ku_select_recyclerView), 0).findViewById(R.id.res_ku_select_layout).performClick();
            click(choose, R.id.res_ku_submit);
            assertTrue(choose.isFinishing());
            assertEquals("欢迎新进来的宝宝", text(screen, open[1]));
            screen.finish();
            host.settle(0);
        }
    }

    /** An upload that fails (an empty recording) closes the wait and the title; nothing is added. */
    @Test
    public void failedUploadEndsTheWait() throws InterruptedException {
        DataAudioRecordsActivity voices = openLibrary(host, "开场语音");
        grant();
        click(voices, R.id.audio_records_do);
        host.settle(0);
        AudioRecordActivity rec = host.find(AudioRecordActivity.class);
        click(rec, R.id.audio_record_do);
        speak(host, rec, "");
        click(rec, R.id.audio_record_save);
        Dialog title = ShadowDialog.getLatestDialog();
        ((EditText) title.findViewById(R.id.audio_title_cont)).setText("空白");
        click(title, R.id.audio_title_agree);
        // The title dialog lays itself out again after every layout, so the main looper runs only
        // once the upload's failure has reached the screen (which then closes the dialogs).
        long end = System.currentTimeMillis() + 10000;
        while (!"空白".equals(rec.getFileName()) && System.currentTimeMillis() < end) Thread.sleep(20);
        assertEquals("空白", rec.getFileName());
        assertTrue(host.waitFor(() -> ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing), 10000));
        assertFalse(rec.isFinishing());
        assertEquals(0, server.calls("/file/add"));
    }

    /** The device's media store, holding one audio file. */
    public static class LocalMedia extends QueryOnlyProvider {
        static File file;

        @Override
        public Cursor query(Uri uri, String[] cols, String where, String[] args, String order) {
            MatrixCursor c = new MatrixCursor(cols);
            if (uri.toString().contains("external")) c.addRow(new Object[]{file.getName(), file.getPath(), file.length(), 1});
            return c;
        }
    }

    /** Records a clip in an open library and saves it under a title. */
    static void record(AppHost host, DataAudioRecordsActivity voices, String name) {
        grant();
        click(voices, R.id.audio_records_do);
        host.settle(0);
        AudioRecordActivity rec = host.find(AudioRecordActivity.class);
        click(rec, R.id.audio_record_do);
        speak(host, rec, name);
        click(rec, R.id.audio_record_save);
        Dialog title = ShadowDialog.getLatestDialog();
        ((EditText) title.findViewById(R.id.audio_title_cont)).setText(name);
        click(title, R.id.audio_title_agree);
        assertTrue(host.waitFor(rec::isFinishing, 15000));
    }

    /** While recording: what the microphone gives (the host's recorder writes nothing), then stop. */
    static byte[] speak(AppHost host, AudioRecordActivity rec, String words) {
        byte[] voice = words.getBytes();
        try {
            Files.write(Paths.get(MediaRecorderUtils.INSTANCE.getFilePath()), voice);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
        host.settle(1100); // the recorder keeps clips of a second or more
        click(rec, R.id.audio_record_do);
        return voice;
    }

    static void grant() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO);
    }

    static MyBottomSheetDialog sheet(DataAudioRecordsActivity voices) {
        List<Fragment> shown = voices.getSupportFragmentManager().getFragments();
        return (MyBottomSheetDialog) shown.get(shown.size() - 1);
    }

    List<JsonObject> rows(String table) {
        return server.rows(PHONE, table);
    }

    /** What the storage serves at a URL (its path percent-encoded, as a browser sends it). */
    static byte[] fetch(String url) throws Exception {
        URL u = new URL(url);
        try (InputStream in = new URL(new URI(u.getProtocol(), u.getAuthority(), u.getPath(), null, null).toASCIIString()).openStream()) {
            return in.readAllBytes();
        }
    }

    /** Adds a library on the home tab's voice library and opens it. */
    static DataAudioRecordsActivity openLibrary(AppHost host, String name) {
        click(host.find(MainActivity.class), R.id.home_ai_audio);
        host.settle(0);
        DataAudioRecordsKuActivity ku = host.find(DataAudioRecordsKuActivity.class);
        click(ku, R.id.audio_ku_replace_layout);
        Dialog add = ShadowDialog.getLatestDialog();
        ((EditText) add.findViewById(R.id.feedback_cont)).setText(name);
        click(add, R.id.feedback_agree);
        RecyclerView list = ku.findViewById(R.id.audio_records_ku_recyclerView);
        assertTrue(host.waitFor(() -> list.getAdapter().getItemCount() == 1, 10000));
        row(list, 0).findViewById(R.id.audio_record_ku_layout).performClick();
        host.settle(0);
        return host.find(DataAudioRecordsActivity.class);
    }
}
