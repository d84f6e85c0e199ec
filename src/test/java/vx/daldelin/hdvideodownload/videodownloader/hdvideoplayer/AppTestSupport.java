/*
 * Static helpers shared by the tests. resetAds puts AdManager's static switches, states and queue
 * back before each test. serveConfig and servePages stand up local servers for config and page
 * fetches. awaitConfig, waitFor and nextAfter move the main looper until work from other threads
 * or timers has landed.
 */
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
        // spareFlagT is the one flag reset to 1.
        AdManager.spareFlagT = 1;
        AdManager.showTermsScreen = 0;
        AdManager.backAdEnabled = 0;
        AdManager.inAppReviewOnBack = 0;
        AdManager.privacyPolicyUrl = "";
        AdManager.admobNativeState = "show";
        AdManager.adInterstitialState = "show";
        AdManager.fbNativeState = "show";
        AdManager.fbNativeBannerState = "show";
        AdManager.adQueue.clear();
        com.downloader.hdvideo.HDVideo_AdManageApplication.isInBackground = false;
        // Drops the held AdManager.instance, so no manager from an earlier test is left in it.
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
        // Tries at most 500 rounds of 10 ms, about five seconds. On timeout it returns quietly, so
        // the caller's next assert is what fails.
        for (int i = 0; i < 500 && splash.handler == null; i++) {
            // The sleep gives the fetch thread time; idle then runs whatever it posted to the main
            // looper.
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Runs the main looper until the condition holds (work of other threads lands there). */
    public static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        // Tries at most 1000 rounds of 10 ms, about ten seconds, and returns without failing if
        // the condition never holds.
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Serves the given pages (path to HTML, or to bytes sent as video/mp4 when it ends in .mp4) on 127.0.0.1. */
    public static com.sun.net.httpserver.HttpServer servePages(java.util.Map<String, String> pages) throws java.io.IOException {
        // Port 0 lets the system pick a free port; base reads the one it got.
        com.sun.net.httpserver.HttpServer server = com.sun.net.httpserver.HttpServer.create(new java.net.InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // Pages are matched on the path alone, so a query string does not change the page.
            String body = pages.get(exchange.getRequestURI().getPath());
            byte[] bytes = body == null ? new byte[0] : body.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", exchange.getRequestURI().getPath().endsWith(".mp4") ? "video/mp4" : "text/html");
            exchange.getResponseHeaders().add("Set-Cookie", "session=abc; Path=/");
            // A length of -1 tells HttpServer there is no body. Unknown paths get 404 with
            // nothing, and an empty page gets 200 with nothing.
            exchange.sendResponseHeaders(body == null ? 404 : 200, bytes.length == 0 ? -1 : bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        return server;
    }

    public static String base(com.sun.net.httpserver.HttpServer server) {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** Advances the clock and returns the next screen the activity started. */
    public static Intent nextAfter(Activity activity, long millis) {
        // Runs the tasks due within the given time, then takes the next started intent, or null if
        // none was started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        return shadowOf(activity).getNextStartedActivity();
    }
}
