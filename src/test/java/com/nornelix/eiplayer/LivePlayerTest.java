package com.nornelix.eiplayer;

import static com.nornelix.eiplayer.AccountTest.click;
import static com.nornelix.eiplayer.LiveTask.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.media.AudioManager;
import android.view.View;
import android.widget.SeekBar;

import androidx.appcompat.widget.SwitchCompat;

import java.util.List;

import com.lzf.easyfloat.EasyFloat;
import com.nornelix.eiplayer.base.widget.BgMusicSettingDialog;
import com.nornelix.eiplayer.common.CommonInfo;
import com.nornelix.eiplayer.stub.DouyinRelay;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/** The live tab's player controls while a Douyin task runs: main voice, reply, background music, floating window. */
@RunWith(RobolectricTestRunner.class)
public class LivePlayerTest {
    DouyinRelay relay;
    LiveTask t;

    private void running(LiveTask task) throws Exception {
        relay = DouyinRelay.start().route();
        t = task.start();
        assertTrue(t.await(() -> relay.entered.contains(LiveTask.ROOM) && t.mainPlaying()));
    }

    @After
    public void stop() {
        if (t != null) t.close();
        EasyFloat.dismiss();
        relay.stop();
    }

    /** The main voice pauses and plays again from its button and its name; a playing reply is stopped, with none the code says so. */
    @Test
    public void mainVoiceAndReplyPause() throws Exception {
        running(new LiveTask("douyin", "douyin"));
        assertEquals(R.drawable.live_setting_audio_pause, t.mainButton());
        click(t.main, R.id.live_setting_audio_play_layout);
        assertTrue(t.await(() -> !t.mainPlaying() && t.mainButton() == R.drawable.live_setting_audio_play));
        assertTrue(t.control().mainIsPowerStop());
        click(t.main, R.id.live_setting_audio_name);
        assertTrue(t.await(() -> t.mainPlaying() && t.mainButton() == R.drawable.live_setting_audio_pause));

        click(t.main, R.id.live_setting_reply_play_layout);
        assertTrue(t.host.toasts().contains("当前没有匹配的回复内容噢~"));
        relay.comment("小王", "多少钱");
        assertTrue(t.await(() -> t.control().interactionIsPlay() && !t.mainPlaying()));
        assertEquals("价格回复", t.text(R.id.live_setting_replying_cont));
        click(t.main, R.id.live_setting_reply_play_layout);
        assertTrue(t.await(() -> !t.control().interactionIsPlay() && t.mainPlaying()));
        assertEquals(State.STOPPED, t.player("价格回复").getState());
        assertEquals("暂无回复", t.text(R.id.live_setting_replying_cont));
    }

    /** Background music from the user's library: on at a volume, the volume changed, off; the dialog keeps the setting. */
    @Test
    public void backgroundMusic() throws Exception {
        running(new LiveTask("douyin", "douyin").music("轻音乐"));
        AudioManager audio = (AudioManager) t.main.getSystemService(Context.AUDIO_SERVICE);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC) * 2 / 3, 0);
        float system = audio.getStreamVolume(AudioManager.STREAM_MUSIC) / (float) audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        bgMusic(false, "50%", true, 40);
        assertTrue(t.await(() -> t.player("轻音乐") != null && t.player("轻音乐").getState() == State.STARTED));
        assertEquals(0.4f * system, t.player("轻音乐").getLeftVolume(), 1e-4); // the percent times the system volume
        assertTrue(CommonInfo.INSTANCE.getBackgroundMusic().matches(".*\"open\":true.*\"progress\":40.*"));
        bgMusic(true, "40%", true, 70);
        assertEquals(0.7f * system, t.player("轻音乐").getLeftVolume(), 1e-4);
        bgMusic(true, "70%", false, 70);
        assertTrue(t.await(() -> t.player("轻音乐").getState() == State.PAUSED));
        assertTrue(CommonInfo.INSTANCE.getBackgroundMusic().contains("\"open\":false"));
        assertEquals(1, t.server.calls("/background/music/list"));
    }

    /** Opens the dialog, which shows the setting saved, and confirms a new one. */
    private void bgMusic(boolean wasOn, String volumeShown, boolean on, int volume) {
        click(t.main, R.id.bg_music_tv);
        t.host.settle(0);
        View v = t.live.getChildFragmentManager().getFragments().stream()
                .filter(f -> f instanceof BgMusicSettingDialog).findFirst().get().getView();
        SwitchCompat open = v.findViewById(R.id.switch_compat);
        assertEquals(wasOn, open.isChecked());
        assertEquals(volumeShown, text(v, R.id.volu_tv));
        open.setChecked(on);
        ((SeekBar) v.findViewById(R.id.seek_bar)).setProgress(volume);
        v.findViewById(R.id.confirm_tv).performClick();
    }

    /** Refused the overlay permission no window shows; granted it shows the room and the voice, plays/pauses, expands to its stats and closes. */
    @Test
    public void floatingWindow() throws Exception {
        running(new LiveTask("douyin", "douyin"));
        click(t.main, R.id.live_setting_title);
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("使用浮窗功能，需要您授权悬浮窗权限。", shadowOf(ask).getMessage().toString());
        ask.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertFalse(EasyFloat.isShow());

        ShadowSettings.setCanDrawOverlays(true);
        click(t.main, R.id.live_setting_title);
        View f = EasyFloat.getFloatView();
        assertTrue(windows().contains(f));
        assertEquals("直播间" + LiveTask.ROOM, text(f, R.id.live_setting_name_tv));
        assertEquals(t.text(R.id.live_setting_audio_name), text(f, R.id.float_audio_name));
        View play = f.findViewById(R.id.float_audio_play);
        assertTrue(play.isSelected());
        play.performClick();
        assertTrue(t.await(() -> !t.mainPlaying() && !play.isSelected() && t.control().mainIsPowerStop()));
        play.performClick();
        // resumed: asked to play (the host's audio runs far faster than time, so a clip may end meanwhile)
        assertTrue(t.await(t::mainResumed));

        assertEquals(View.GONE, f.findViewById(R.id.on_line_tv).getVisibility());
        f.findViewById(R.id.expand_iv).performClick();
        assertEquals(View.VISIBLE, f.findViewById(R.id.on_line_tv).getVisibility());
        // no bound Douyin account: the stats are placeholders
        assertTrue(t.await(() -> "-".equals(text(f, R.id.on_line_tv)) && "-".equals(text(f, R.id.order_tv))));
        f.findViewById(R.id.close_tv).performClick();
        assertFalse(EasyFloat.isShow());
        assertFalse(windows().contains(f));
    }

    private static List<View> windows() {
        ShadowWindowManagerImpl wm = Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE));
        return wm.getViews();
    }

}
