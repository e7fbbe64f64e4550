/*
 * Base for Robolectric tests that run the real app against a local StandInServer. System
 * properties redirect the ad configuration and movie database addresses to it, and startApp
 * repeats a launch with a chosen configuration. The helpers drive the main looper until
 * asynchronous answers arrive.
 */
package com.brirarel.movietrailerss;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.brirarel.movietrailerss.activities.MovieActivity;
import com.brirarel.movietrailerss.ads.AdHelper;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import standin.StandInServer;

/**
 * Runs the app against the stand-in server: AdHelper and the repositories are pointed at it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected static final String PACKAGE = "com.brirarel.movietrailerss";
    protected static StandInServer server;

    /** Starts the stand-in server and points AdHelper and the repositories at it. */
    public static StandInServer startStandIn() throws IOException {
        // Port 0 lets the server pick a free port, which is read back through port().
        StandInServer standIn = new StandInServer(0);
        String base = "http://127.0.0.1:" + standIn.port();
        System.setProperty("movietrailerss.adconfig", base + "/apps/");
        // SearchRepository.fetch reads this property on every request, so a test's requests reach
        // the server.
        System.setProperty("movietrailerss.moviedb", base + "/3/");
        return standIn;
    }

    @BeforeClass
    public static void startServer() throws IOException {
        server = startStandIn();
        server.configs.clear();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @After
    public void serveNoConfig() {
        // Clearing after each test means an app start serves no configuration unless that test
        // puts one.
        server.configs.clear();
    }

    /**
     * Serves config (nothing for null) and runs the app's start again on a fresh AdHelper, as a
     * new launch does; answers whether AdHelper came up.
     */
    protected static boolean startApp(String config) {
        return startApp(config, 10_000);
    }

    protected static boolean startApp(String config, long millis) {
        // Removing first makes a null config serve nothing, rather than a previous test's config.
        server.configs.remove(PACKAGE);
        if (config != null) {
            server.configs.put(PACKAGE, config);
        }
        // Clears the static INSTANCE and resets rateCounter and ad_failed_requests, so no AdHelper
        // state carries over from an earlier start.
        ReflectionHelpers.setStaticField(AdHelper.class, "INSTANCE", null);
        AdHelper.rateCounter = 1;
        AdHelper.ad_failed_requests = 0;
        RuntimeEnvironment.getApplication().onCreate();
        return waitFor(() -> AdHelper.getInstance().getInitialized(), millis);
    }

    protected static MovieActivity movieScreen() {
        MovieActivity activity = Robolectric.buildActivity(MovieActivity.class).setup().get();
        idle();
        return activity;
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper, frames included, until condition holds, for at most millis. */
    public static boolean waitFor(BooleanSupplier condition, long millis) {
        // Each round advances the looper's clock by 20 ms and sleeps 20 ms of real time so HTTP
        // threads can answer. A value of 10,000 millis gives up to 500 checks.
        for (long waited = 0; waited < millis; waited += 20) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        return false;
    }
}
