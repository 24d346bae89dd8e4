package com.nornelix.eiplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.nornelix.eiplayer.ui.activitys.MainActivity;
import com.nornelix.eiplayer.ui.activitys.UserLoginActivity;
import com.nornelix.eiplayer.ui.fragments.HomeFragment;
import com.nornelix.eiplayer.ui.fragments.LiveSettingFragment;
import com.nornelix.eiplayer.ui.fragments.MineFragment;
import com.nornelix.eiplayer.ui.fragments.ScriptFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private static final Class<?>[] TABS = {HomeFragment.class, LiveSettingFragment.class, ScriptFragment.class, MineFragment.class};
    private static final int[] BUTTONS = {R.id.main_tab_memo, R.id.main_tab_account, R.id.main_tab_script, R.id.main_tab_mini_game};

    /** Launcher -> MainActivity on the home tab; with no saved user the login screen opens over it. */
    @Test
    public void startsOnHomeTabThenLogin() {
        AppHost host = AppHost.launch();
        assertTrue(host.waitFor(() -> host.top() instanceof UserLoginActivity, 10000));
        MainActivity main = host.find(MainActivity.class);
        assertNotNull(main);
        assertShown(main, HomeFragment.class);
    }

    /** Each tab button shows its fragment, inflated from its layout, and hides the other three. */
    @Test
    public void tabButtonsSwitchFragments() {
        AppHost host = AppHost.launch();
        MainActivity main = host.find(MainActivity.class);
        for (int i = BUTTONS.length - 1; i >= 0; i--) {
            main.findViewById(BUTTONS[i]).performClick();
            host.settle(0);
            assertShown(main, TABS[i]);
        }
    }

    /** Recreated, as on a rotation, the main screen keeps its four tabs and shows the home tab alone. */
    @Test
    public void recreatedShowsOneTab() {
        AppHost host = AppHost.launch();
        host.find(MainActivity.class).findViewById(R.id.main_tab_script).performClick();
        host.settle(0);
        MainActivity main = host.recreate(MainActivity.class);
        assertEquals(4, main.getSupportFragmentManager().getFragments().size());
        assertShown(main, HomeFragment.class);
    }

    private static void assertShown(MainActivity main, Class<?> shown) {
        int visible = 0;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (!f.isVisible()) continue;
            visible++;
            assertEquals(shown, f.getClass());
            assertEquals(View.VISIBLE, f.requireView().getVisibility());
        }
        assertEquals(1, visible);
    }
}
