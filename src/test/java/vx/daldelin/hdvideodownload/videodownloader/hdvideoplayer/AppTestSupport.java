package vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.downloader.hdvideo.HDVideo_SplashActivity;

import configserver.ConfigServer;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import ads.AdManager;

import org.robolectric.RuntimeEnvironment;

/** Shared steps of the tests: ad settings back to their defaults, a config served on this machine. */
public final class AppTestSupport {
    private AppTestSupport() {
    }

    public static void resetAds() {
        AdManager.adsEnabled = 0;
        AdManager.primaryAdType = 0;
        AdManager.secondaryAdType = 0;
        AdManager.inAdMode = 0;
        AdManager.backAdMode = 0;
        AdManager.splashAdMode = 0;
        AdManager.hideWhenEmpty = 0;
        AdManager.fallbackEnabled = 0;
        AdManager.exitNativeEnabled = 0;
        AdManager.spareFlagK = 0;
        AdManager.spareFlagF = 0;
        AdManager.spareFlagQ = 0;
        AdManager.spareFlagO = 0;
        AdManager.spareFlagT = 1;
        AdManager.showTermsScreen = 0;
        AdManager.backAdEnabled = 0;
        AdManager.inAppReviewOnBack = 0;
        AdManager.privacyPolicyUrl = "";
        AdManager.admobNativeState = "show";
        AdManager.adInterstitialState = "show";
        AdManager.instance = null;
    }

    /** Serves the given config JSON as videodownloader_jb.json and points the app at it. */
    public static ConfigServer serveConfig(String json) throws Exception {
        File dir = Files.createTempDirectory("config").toFile();
        Files.write(new File(dir, "videodownloader_jb.json").toPath(), json.getBytes(StandardCharsets.UTF_8));
        ConfigServer server = ConfigServer.start(dir, 0);
        RuntimeEnvironment.getApplication().getSharedPreferences("ad_pref", Context.MODE_PRIVATE)
                .edit().putString("config_base_url", server.baseUrl()).commit();
        return server;
    }

    /** Runs the main looper until the splash has its config answer (its handler is set). */
    public static void awaitConfig(HDVideo_SplashActivity splash) throws InterruptedException {
        for (int i = 0; i < 500 && splash.handler == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Advances the clock and returns the next screen the activity started. */
    public static Intent nextAfter(Activity activity, long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        return shadowOf(activity).getNextStartedActivity();
    }
}
