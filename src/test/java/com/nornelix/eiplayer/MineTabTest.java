package com.nornelix.eiplayer;

import static com.nornelix.eiplayer.AccountTest.PHONE;
import static com.nornelix.eiplayer.AccountTest.click;
import static com.nornelix.eiplayer.AccountTest.loggedIn;
import static com.nornelix.eiplayer.AccountTest.mineTab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.EditText;

import com.nornelix.eiplayer.dialog.ConvertCodeDialog;
import com.nornelix.eiplayer.dialog.FeedbackDialog;
import com.nornelix.eiplayer.stub.BackendServer;
import com.nornelix.eiplayer.ui.activitys.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Feedback and the redeem code on the mine tab, logged in against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MineTabTest {
    BackendServer server;
    AppHost host;
    MainActivity main;

    @Before
    public void logInFirst() {
        server = AppHost.backend();
        host = loggedIn();
        main = mineTab(host);
    }

    /** Empty feedback is refused on the spot; written feedback reaches the server. */
    @Test
    public void feedbackReachesServer() {
        click(main, R.id.mine_feedback_layout);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof FeedbackDialog);
        click(dialog, R.id.feedback_agree);
        assertTrue(host.toasts().contains("反馈内容不能为空噢~"));
        ((EditText) dialog.findViewById(R.id.feedback_cont)).setText("  背景音乐太响了  ");
        click(dialog, R.id.feedback_agree);
        assertTrue(host.waitFor(() -> host.toasts().contains("反馈成功了~"), 10000));
        assertFalse(dialog.isShowing());
        assertEquals("背景音乐太响了", server.rows(PHONE, "feedback").get(0).get("text").getAsString());
    }

    /** The redeem code is a licence check: the stand-in refuses it and the refusal shows. */
    @Test
    public void redeemCodeRefused() {
        click(main, R.id.mine_convert_code_layout);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ConvertCodeDialog);
        ((EditText) dialog.findViewById(R.id.feedback_cont)).setText("VIP-2024-0001");
        click(dialog, R.id.feedback_agree);
        assertTrue(host.waitFor(() -> host.toasts().contains("兑换码不存在~"), 10000));
        assertTrue(dialog.isShowing());
        assertFalse(host.toasts().contains("兑换码提交成功了~"));
    }
}
