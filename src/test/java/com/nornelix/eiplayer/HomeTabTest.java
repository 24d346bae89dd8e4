package com.nornelix.eiplayer;

import static com.nornelix.eiplayer.AccountTest.PHONE;
import static com.nornelix.eiplayer.AccountTest.click;
import static com.nornelix.eiplayer.AccountTest.logIn;
import static com.nornelix.eiplayer.AccountTest.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ProgressBar;

import com.nornelix.eiplayer.stub.BackendServer;
import com.nornelix.eiplayer.ui.activitys.MainActivity;
import com.nornelix.eiplayer.ui.activitys.VideoSelectActivity;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The home tab's notice line and its video entry, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {
    AppHost host;

    @After
    public void leave() {
        if (host != null) host.close();
    }

    private MainActivity start(String seed) {
        BackendServer server = AppHost.backend();
        server.reset();
        server.account(PHONE, "pass1234");
        if (seed != null) server.seed(seed);
        host = AppHost.launch();
        assertTrue(host.waitFor(logIn(host, PHONE, "pass1234")::isFinishing, 10000));
        return host.find(MainActivity.class);
    }

    /** The notices the server lists show joined in one line. */
    @Test
    public void noticeLine() {
        MainActivity main = start("{\"broad\":[{\"context\":\"新品上架，\"},{\"context\":\"今晚八点开播\"}]}");
        assertTrue(host.waitFor(() -> main.findViewById(R.id.broad_tv).getVisibility() == View.VISIBLE, 10000));
        assertEquals("新品上架，今晚八点开播", text(main, R.id.broad_tv));
    }

    /** A picked video is copied, with its progress, as DCIM/Camera1/4.mp4; a pick without one copies nothing. */
    @Test
    public void videoCopied() throws Exception {
        MainActivity main = start(null);
        assertEquals(View.GONE, main.findViewById(R.id.broad_tv).getVisibility()); // no notice listed
        click(main, R.id.home_ai_video);
        host.settle(0);
        VideoSelectActivity video = host.find(VideoSelectActivity.class);
        ReplyLibraryTest.deviceMedia();
        click(video, R.id.select_tv);
        host.settle(0);
        Intent picker = host.outside.get(host.outside.size() - 1);
        assertEquals(Intent.ACTION_PICK, picker.getAction());
        assertEquals(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, picker.getData());
        shadowOf(video).receiveResult(picker, Activity.RESULT_OK, new Intent());
        assertTrue(host.toasts().contains("视频未选中噢，请重试~"));
        shadowOf(video).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(ReplyLibraryTest.VIDEO));
        assertTrue(ReplyLibraryTest.await(host, () -> video.findViewById(R.id.success_tv).getVisibility() == View.VISIBLE));
        File source = ReplyLibraryTest.MediaStoreStandIn.video;
        assertEquals(source.getPath(), text(video, R.id.path_tv));
        assertEquals("100%", text(video, R.id.percent_tv));
        assertEquals(100, ((ProgressBar) video.findViewById(R.id.progress_bar)).getProgress());
        File copy = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera1/4.mp4");
        assertArrayEquals(Files.readAllBytes(source.toPath()), Files.readAllBytes(copy.toPath()));
        click(video, R.id.back_iv);
        assertTrue(video.isFinishing());
    }
}
