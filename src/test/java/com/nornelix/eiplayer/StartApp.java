package com.nornelix.eiplayer;

import com.nornelix.eiplayer.stub.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start command (see README): starts the backend stand-in on a free loopback port and
 * points the app at it (unless -Deiplayer.backend names another backend), launches the app under
 * Robolectric from the launcher intent and prints what is on screen.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() {
        BackendServer server = System.getProperty("eiplayer.backend") == null ? AppHost.backend() : null;
        AppHost host = AppHost.launch();
        host.settle(Long.getLong("settle", 2000));
        System.out.println("=== on screen ===\n" + host.screen());
        if (server != null) server.stop();
    }
}
