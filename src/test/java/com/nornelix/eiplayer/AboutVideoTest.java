package com.nornelix.eiplayer;

import static com.nornelix.eiplayer.AccountTest.PHONE;
import static com.nornelix.eiplayer.AccountTest.click;
import static com.nornelix.eiplayer.AccountTest.loggedIn;
import static com.nornelix.eiplayer.AccountTest.mineTab;
import static com.nornelix.eiplayer.AccountTest.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.nornelix.eiplayer.common.CommonUtils;
import com.nornelix.eiplayer.dialog.AppUpgradeDialog;
import com.nornelix.eiplayer.stub.BackendServer;
import com.nornelix.eiplayer.ui.activitys.AboutActivity;
import com.nornelix.eiplayer.ui.activitys.MainActivity;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** The mine tab's about page and copy-video sheet, logged in against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AboutVideoTest {
    static File video; // what the device's media store holds for the picked video
    BackendServer server;
    AppHost host;
    MainActivity main;

    @Before
    public void logInFirst() {
        server = AppHost.backend();
        host = loggedIn();
        main = mineTab(host);
    }

    /** The version, the two protocol links, the update check against the server, and close. */
    @Test
    public void aboutPage() {
        click(main, R.id.mine_about_us_layout);
        host.settle(0);
        AboutActivity about = host.find(AboutActivity.class);
        assertEquals("V" + CommonUtils.Companion.getAppVersion(), text(about, R.id.app_version));
        click(about, R.id.about_protocol_user);
        host.settle(0);
        click(about, R.id.about_protocol_privacy);
        host.settle(0);
        assertEquals(CommonUtils.Companion.getAppProtocolUser(), host.outside.get(0).getDataString());
        assertEquals(CommonUtils.Companion.getAppProtocolPrivacy(), host.outside.get(1).getDataString());
        server.seed("{\"version\":{\"version\":\"9.9.9\",\"status\":1,\"desc\":\"新版本\",\"url\":\"https://dl.example/app.apk\"}}");
        click(about, R.id.about_update);
        assertTrue(host.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AppUpgradeDialog, 10000));
        ShadowDialog.getLatestDialog().dismiss();
        click(about, R.id.about_close);
        assertTrue(about.isFinishing());
    }

    /** A picked video (the picker's result handed back) is copied into the chosen folder as 4.mp4. */
    @Test
    public void pickedVideoCopiedAs4mp4() throws Exception {
        video = File.createTempFile("live", ".mp4");
        video.deleteOnExit();
        Files.write(video.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        Robolectric.buildContentProvider(MediaStoreStandIn.class).create("media");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        openSheet();
        Intent picker = host.outside.get(host.outside.size() - 1);
        assertEquals(Intent.ACTION_PICK, picker.getAction());
        assertEquals(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, picker.getData());
        shadowOf(main).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/video/media/7")));
        host.settle(0);
        assertTrue(host.toasts().contains("复制成功"));
        File copy = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera1/4.mp4");
        assertArrayEquals(Files.readAllBytes(video.toPath()), Files.readAllBytes(copy.toPath()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** Storage permission refused: the sheet says it needs it and no picker opens. */
    @Test
    public void permissionRefusedNoPicker() {
        Dialog sheet = openSheet();
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, asked.requestedPermissions);
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        host.settle(0);
        assertTrue(host.toasts().contains("Need Permission"));
        assertTrue(host.outside.stream().noneMatch(i -> Intent.ACTION_PICK.equals(i.getAction())));
        assertTrue(sheet.isShowing());
    }

    /** Opens the copy-video sheet and takes its Douyin entry. */
    private Dialog openSheet() {
        click(main, R.id.copy_video_layout);
        host.settle(0);
        Dialog sheet = ShadowDialog.getLatestDialog();
        click(sheet, R.id.douyin_view);
        host.settle(0);
        return sheet;
    }

    /** The device's media store: the picked video's row with its file path. */
    public static class MediaStoreStandIn extends QueryOnlyProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor rows = new MatrixCursor(new String[]{MediaStore.Video.Media.DATA});
            rows.addRow(new Object[]{video.getPath()});
            return rows;
        }

        @Override
        public String getType(Uri uri) {
            return "video/mp4";
        }
    }
}
