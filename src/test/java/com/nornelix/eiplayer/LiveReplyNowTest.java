package com.nornelix.eiplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nornelix.eiplayer.stub.DouyinRelay;
import com.nornelix.eiplayer.ui.activitys.DataDanMuRecordsActivity;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The listed comments of a running Douyin task: replying to one now, and the list of them all. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class LiveReplyNowTest {
    DouyinRelay relay;
    LiveTask t;

    @Before
    public void running() throws Exception {
        relay = DouyinRelay.start().route();
        t = new LiveTask("douyin", "douyin").start();
        assertTrue(t.await(() -> relay.entered.contains(LiveTask.ROOM) && t.mainPlaying()));
    }

    @After
    public void stop() {
        if (t != null) t.close();
        relay.stop();
    }

    /**
     * A comment that came while another reply played is listed unreplied; replying to it now plays
     * its clip over the interval, and the main voice goes on after it. A replied one is refused, and
     * one that matches no keyword.
     */
    @Test
    public void replyNowToAListedComment() {
        relay.comment("小王", "多少钱");
        assertTrue(t.await(() -> t.played().size() == 1 && t.list().getAdapter().getItemCount() == 1));
        relay.comment("小李", "价格呢");
        assertTrue(t.await(() -> t.list().getAdapter().getItemCount() == 2));
        assertEquals(Arrays.asList("价格回复"), t.played());
        t.row(1).findViewById(R.id.live_setting_reply_do).performClick(); // 小王's: replied already
        t.host.settle(300);
        assertTrue(t.host.toasts().contains("当前内容已经回复了噢~"));
        assertEquals(1, t.played().size());
        t.finish("价格回复");
        assertTrue(t.await(t::mainPlaying));

        t.row(0).findViewById(R.id.live_setting_reply_do).performClick(); // 小李's
        assertTrue(t.await(() -> t.played().size() == 2 && !t.mainPlaying() && t.control().interactionIsPlay()));
        assertEquals(2, t.list().getAdapter().getItemCount());
        t.finish("价格回复");
        assertTrue(t.await(() -> t.mainPlaying() && !t.control().interactionIsPlay()));

        relay.comment("小张", "你好主播"); // no keyword matches: replying now says so
        assertTrue(t.await(() -> t.list().getAdapter().getItemCount() == 3));
        t.row(0).findViewById(R.id.live_setting_reply_do).performClick();
        assertTrue(t.await(() -> t.host.toasts().contains("当前没有匹配的回复内容噢~")));
        assertEquals(2, t.played().size());
    }

    /** With no comment yet the list does not open; then it opens with every comment received. */
    @Test
    public void allReceivedComments() {
        t.main.findViewById(R.id.live_setting_replys_more).performClick();
        t.host.settle(0);
        assertTrue(t.host.toasts().contains("当前还没有弹幕噢~"));
        assertNull(t.host.find(DataDanMuRecordsActivity.class));
        for (String c : new String[]{"主播好", "多少钱", "有优惠吗"}) relay.comment("小王", c);
        assertTrue(t.await(() -> t.list().getAdapter().getItemCount() == 3));
        t.main.findViewById(R.id.live_setting_replys_more).performClick();
        t.host.settle(0);
        DataDanMuRecordsActivity records = t.host.find(DataDanMuRecordsActivity.class);
        assertEquals("弹幕列表", ((TextView) records.findViewById(R.id.audio_records_title)).getText().toString());
        RecyclerView list = records.findViewById(R.id.audio_records_recyclerView);
        assertTrue(t.await(() -> list.getChildCount() == 3));
        for (int i = 0; i < 3; i++) {
            assertEquals(((TextView) t.row(i).findViewById(R.id.live_setting_reply_cont)).getText().toString(), ((TextView)
                    list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.live_setting_reply_cont)).getText().toString());
        }
    }
}
