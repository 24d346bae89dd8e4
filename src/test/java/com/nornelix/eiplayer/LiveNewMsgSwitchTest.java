package com.nornelix.eiplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;

import com.nornelix.eiplayer.common.CommonInfo;
import com.nornelix.eiplayer.ui.activitys.LiveNewMsgSwitchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LiveNewMsgSwitchTest {
    /** Opened by intent, a switch flips its stored flag, and reopening shows the saved choice. */
    @Test
    public void switchesPersist() {
        AppHost host = AppHost.launch();
        open(host);
        LiveNewMsgSwitchActivity screen = host.find(LiveNewMsgSwitchActivity.class);
        assertTrue(CommonInfo.INSTANCE.getLiveNewMsgGift());
        screen.findViewById(R.id.live_gift_switch_layout).performClick();
        assertFalse(CommonInfo.INSTANCE.getLiveNewMsgGift());
        screen.findViewById(R.id.live_newmsg_switch_close).performClick();
        host.settle(0);

        open(host);
        ImageView gift = host.find(LiveNewMsgSwitchActivity.class).findViewById(R.id.live_gift_switch);
        assertEquals(R.drawable.bg_shape_switch_off, shadowOf(gift.getDrawable()).getCreatedFromResId());
        assertTrue(CommonInfo.INSTANCE.getLiveNewMsgLike());
    }

    private static void open(AppHost host) {
        RuntimeEnvironment.getApplication().startActivity(new Intent(RuntimeEnvironment.getApplication(),
                LiveNewMsgSwitchActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        host.settle(0);
    }
}
