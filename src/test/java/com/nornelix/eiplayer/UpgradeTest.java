package com.nornelix.eiplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.nornelix.eiplayer.common.CommonUtils;
import com.nornelix.eiplayer.dialog.AppUpgradeDialog;
import com.nornelix.eiplayer.stub.BackendServer;
import com.nornelix.eiplayer.ui.activitys.UserLoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The upgrade check at start (MainPresenter.appUpgrade) against the version the server reports. */
@RunWith(RobolectricTestRunner.class)
public class UpgradeTest {

    private AppHost start(String version, int status) {
        BackendServer server = AppHost.backend();
        server.reset();
        server.seed("{\"version\":{\"version\":\"" + version + "\",\"status\":" + status
                + ",\"desc\":\"修复问题\\\\n更快\",\"url\":\"https://dl.example/app.apk\"}}");
        return AppHost.launch();
    }

    private static Dialog upgradeDialog(AppHost host) {
        assertTrue(host.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AppUpgradeDialog, 10000));
        return ShadowDialog.getLatestDialog();
    }

    /** Another version with status 1 is offered and may be closed; agreeing opens the download. */
    @Test
    public void optionalUpgradeClosable() {
        AppHost host = start("9.9.9", 1);
        Dialog dialog = upgradeDialog(host);
        assertEquals("修复问题\n更快", ((TextView) dialog.findViewById(R.id.pk_invite_toast)).getText().toString());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.pk_invite_close).getVisibility());
        dialog.findViewById(R.id.pk_invite_agree).performClick();
        host.settle(0);
        assertEquals("https://dl.example/app.apk", host.outside.get(0).getDataString());
        dialog.findViewById(R.id.pk_invite_close).performClick();
        assertFalse(dialog.isShowing());
    }

    /** Any other non-zero status forces the upgrade: no close button, back does not cancel. */
    @Test
    public void forcedUpgradeNotClosable() {
        Dialog dialog = upgradeDialog(start("9.9.9", 2));
        assertEquals(View.GONE, dialog.findViewById(R.id.pk_invite_close).getVisibility());
        dialog.onBackPressed();
        assertTrue(dialog.isShowing());
    }

    /** Status 0, or the app's own version, shows no dialog; with no saved user the login opens. */
    @Test
    public void noUpgradeOpensLogin() {
        for (String[] v : new String[][]{{"9.9.9", "0"}, {CommonUtils.Companion.getAppVersion(), "1"}}) {
            AppHost host = start(v[0], Integer.parseInt(v[1]));
            assertTrue(host.waitFor(() -> AppHost.backend().calls("/app/version") == 1, 10000));
            host.settle(300);
            assertTrue(host.top() instanceof UserLoginActivity);
            assertFalse(ShadowDialog.getLatestDialog() instanceof AppUpgradeDialog);
        }
    }
}
