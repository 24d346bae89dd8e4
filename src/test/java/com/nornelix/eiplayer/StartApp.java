package com.nornelix.eiplayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start command (see README): launches it under Robolectric from the launcher intent
 * and prints what is on screen.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() {
        AppHost host = AppHost.launch();
        host.settle(Long.getLong("settle", 2000));
        System.out.println("=== on screen ===\n" + host.screen());
    }
}
