package com.nornelix.eiplayer;

import static com.nornelix.eiplayer.AccountTest.PHONE;
import static com.nornelix.eiplayer.AccountTest.click;
import static com.nornelix.eiplayer.AccountTest.loggedIn;
import static com.nornelix.eiplayer.ReplyLibraryTest.count;
import static com.nornelix.eiplayer.ReplyLibraryTest.row;
import static com.nornelix.eiplayer.ReplyLibraryTest.tap;
import static com.nornelix.eiplayer.ReplyLibraryTest.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.nornelix.eiplayer.stub.BackendServer;
import com.nornelix.eiplayer.ui.activitys.DataResLocalAudioSelectActivity;
import com.nornelix.eiplayer.ui.activitys.MainActivity;
import com.nornelix.eiplayer.ui.activitys.MusicKuActivity;
import com.nornelix.eiplayer.ui.activitys.MyMusicActivity;

import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** The background music of the home tab, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundMusicTest {
    BackendServer server;
    AppHost host;
    MyMusicActivity music;

    @Before
    public void openMusic() {
        server = AppHost.backend();
        host = loggedIn();
        click(host.find(MainActivity.class), R.id.home_bg_music);
        host.settle(0);
        music = host.find(MyMusicActivity.class);
    }

    @After
    public void leave() {
        if (host != null) host.close();
    }

    /** From the music library: nothing checked (after a reset) is refused; a checked track joins my music, plays, pauses, is deleted. */
    @Test
    public void chooseFromLibraryPlayDelete() {
        String url = server.url() + "/music/piano.mp3";
        server.seed("{\"musicKu\":[{\"fileId\":\"k1\",\"fileName\":\"轻快钢琴.mp3\",\"fileUrl\":\"" + url + "\",\"fileSize\":\"3.2MB\"},"
                + "{\"fileId\":\"k2\",\"fileName\":\"午后吉他.mp3\",\"fileUrl\":\"" + url + "\",\"fileSize\":\"2.8MB\"}]}");
        click(music, R.id.recommend_music_tv);
        host.settle(0);
        MusicKuActivity ku = host.find(MusicKuActivity.class);
        assertTrue(await(() -> count(ku, R.id.rv) == 2 && row(ku, R.id.rv, 1) != null));
        row(ku, R.id.rv, 1).performClick(); // checked, then unchecked by reset
        click(ku, R.id.reset_tv);
        click(ku, R.id.confirm_tv);
        assertTrue(host.toasts().contains("请选择背景音乐噢~"));
        assertEquals(0, server.calls("/background/music/add"));
        assertTrue(await(() -> row(ku, R.id.rv, 0) != null)); // laid out again after the reset
        row(ku, R.id.rv, 0).performClick();
        click(ku, R.id.confirm_tv);
        assertTrue(await(ku::isFinishing));
        assertTrue(await(() -> count(music, R.id.rv) == 1 && "轻快钢琴.mp3".equals(text(row(music, R.id.rv, 0), R.id.music_name))));
        assertEquals(url, server.rows(PHONE, "music").get(0).get("fileUrl").getAsString());

        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(60_000, 10));
        tap(row(music, R.id.rv, 0), R.id.audio_play_tv);
        assertTrue(await(() -> row(music, R.id.rv, 0).findViewById(R.id.audio_play_tv).isSelected()));
        tap(row(music, R.id.rv, 0), R.id.audio_play_tv);
        assertTrue(await(() -> !row(music, R.id.rv, 0).findViewById(R.id.audio_play_tv).isSelected()));

        tap(row(music, R.id.rv, 0), R.id.delete_iv);
        click(ShadowDialog.getLatestDialog(), R.id.pk_invite_agree);
        assertTrue(await(() -> count(music, R.id.rv) == 0));
        assertTrue(server.rows(PHONE, "music").isEmpty());
    }

    /** A file from the device is uploaded to storage and added to my music. */
    @Test
    public void addLocalFile() throws Exception {
        ReplyLibraryTest.deviceMedia();
        click(music, R.id.local_music_tv);
        host.settle(0);
        DataResLocalAudioSelectActivity local = host.find(DataResLocalAudioSelectActivity.class);
        assertTrue(await(() -> count(local, R.id.audio_records_recyclerView) == 1));
        tap(row(local, R.id.audio_records_recyclerView, 0), R.id.audio_record_item_layout);
        click(local, R.id.audio_local_do);
        assertTrue(await(() -> count(music, R.id.rv) == 1));
        assertEquals(ReplyLibraryTest.clip.getName(), text(row(music, R.id.rv, 0), R.id.music_name));
        JsonObject stored = server.rows(PHONE, "music").get(0);
        assertEquals("2.000KB", stored.get("fileSize").getAsString());
        try (InputStream in = new URL(stored.get("fileUrl").getAsString()).openStream()) {
            assertArrayEquals(Files.readAllBytes(ReplyLibraryTest.clip.toPath()), in.readAllBytes());
        }
        assertFalse(music.isFinishing());
    }

    private boolean await(BooleanSupplier condition) {
        return ReplyLibraryTest.await(host, condition);
    }
}
