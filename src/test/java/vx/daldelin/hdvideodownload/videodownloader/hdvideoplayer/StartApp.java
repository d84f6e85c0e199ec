/*
 * Runs the app's launch as a manual check with no assertions. It serves a config folder from this
 * machine and points the app's stored base URL at that server. It then builds the splash and polls
 * until the splash starts another screen, and prints that screen's class name.
 */
package vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import configserver.ConfigServer;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_SplashExit.vd_LaunchActivity;

/**
 * The app's start in its host (README): serves the config folder on this machine, starts the
 * launcher, lets the splash run and prints the screen it reached.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        // The folder comes from the config.dir system property, with stubs/configserver when it is
        // unset.
        ConfigServer server = ConfigServer.start(new File(System.getProperty("config.dir", "stubs/configserver")), 0);
        RuntimeEnvironment.getApplication().getSharedPreferences("ad_pref", Context.MODE_PRIVATE)
                .edit().putString("config_base_url", server.baseUrl()).commit();
        vd_LaunchActivity splash = Robolectric.buildActivity(vd_LaunchActivity.class).setup().get();
        Intent next = null;
        // Up to 200 rounds, each sleeping 20 ms of real time so the server and fetch threads can
        // work, then moving the looper 100 ms on, for about 20 s of splash time in all.
        for (int i = 0; i < 200 && next == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            next = shadowOf(splash).getNextStartedActivity();
        }
        server.stop();
        // A null intent means the rounds ran out before the splash handed off.
        System.out.println("Reached: " + (next == null ? "still on the splash" : next.getComponent().getClassName()));
    }
}
