/*
 * Exercises the launch screen under Robolectric. It fetches a JSON config from a local server and
 * stores parts of it. It may wait on an app-open ad, then routes to the terms, start or main
 * screen. Checks for developer options, a VPN or a missing connection hold it behind a retry
 * dialog instead. Ad settings are static, so they are reset before each test, and any config
 * server is stopped afterward. Helper calls move time forward and return the next started intent,
 * so the timing asserts bound when the handoff happens.
 */
package vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.provider.Settings;

import ads.AdManager;

import com.downloader.hdvideo.HDVideo_AdManageApplication;
import com.google.android.gms.ads.AdRequest;

import com.sun.net.httpserver.HttpServer;

import configserver.ConfigServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_OtherFun.Video_VD_DclassApp;
import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_SplashExit.VD_MainActivityVideos;
import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_SplashExit.vd_LaunchActivity;
import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_SplashExit.vd_StartActivity;
import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_SplashExit.vd_TermConditionActivity;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {
    /**
     * The server for the current config; launch replaces it, so a test that launches twice stops
     * the first server itself.
     */
    private ConfigServer server;

    @Before
    public void setUp() {
        // Ad settings live in static fields that survive from test to test, so each test starts
        // from reset values.
        AppTestSupport.resetAds();
    }

    @After
    public void tearDown() {
        // Tests that never serve a config leave this null.
        if (server != null) server.stop();
    }

    private Intent launch(String config) throws Exception {
        // Served before the splash is built, so its fetch finds this config.
        server = AppTestSupport.serveConfig(config);
        vd_LaunchActivity splash = Robolectric.buildActivity(vd_LaunchActivity.class).setup().get();
        AppTestSupport.awaitConfig(splash);
        // Nothing may start within the first 2400 of the wait, yet a screen must start within 100
        // more, which pins the handoff between the two.
        assertNull(AppTestSupport.nextAfter(splash, 2400));
        Intent next = AppTestSupport.nextAfter(splash, 100);
        // The splash finishes itself once it hands off.
        assertTrue(splash.isFinishing());
        return next;
    }

    @Test
    public void appInitCreatesDatabaseHelper() {
        assertNotNull(Video_VD_DclassApp.instance);
        assertNotNull(Video_VD_DclassApp.appHelper);
    }

    @Test
    public void configRoutesToTermsStartOrMainAndIsKept() throws Exception {
        Intent next = launch("{\"app_needInternet\":1,\"developerDialog\":0,"
                + "\"flags\":{\"showTermsScreen\":1,\"privacyPolicyUrl\":\"http://127.0.0.1/p\"}}");
        // showTermsScreen 1 routes to the terms screen, and the policy URL is copied into
        // AdManager.
        assertEquals(vd_TermConditionActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("http://127.0.0.1/p", AdManager.privacyPolicyUrl);
        // app_needInternet is kept in the ad_pref preferences, the same place the offline test
        // below writes it before a launch.
        assertEquals(1, RuntimeEnvironment.getApplication().getSharedPreferences("ad_pref", Context.MODE_PRIVATE)
                .getInt("app_needInternet", 0));
        // Stopped here because the next launch overwrites the field, and tearDown would only stop
        // the second server.
        server.stop();

        AppTestSupport.resetAds();
        // A config with only spareFlagQ under flags routes to the start screen.
        next = launch("{\"flags\":{\"spareFlagQ\":1}}");
        assertEquals(vd_StartActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void splashAppOpenAdLeadsOnWhenItFailsOrIsDismissed() throws Exception {
        String config = "{\"developerDialog\":0,\"flags\":{\"adsEnabled\":1,\"splashAdMode\":1},"
                + "\"admob\":{\"Banner1\":\"b\",\"Native1\":\"n\",\"Interstitial1\":\"i\",\"AppOpen1\":\"o\"},"
                + "\"facebook\":{\"Interstitial1\":\"i\",\"Native1\":\"n\",\"NativeBanner1\":\"b\"}}";
        // The static ad state is set to show before the splash starts.
        HDVideo_AdManageApplication.adState = "show";
        server = AppTestSupport.serveConfig(config);
        vd_LaunchActivity splash = Robolectric.buildActivity(vd_LaunchActivity.class).setup().get();
        AppTestSupport.awaitConfig(splash);
        // No wait is given: with no ad filled, the splash leads on to the main screen and the
        // state ends as fail.
        Intent next = AppTestSupport.nextAfter(splash, 0);
        assertEquals(VD_MainActivityVideos.class.getName(), next.getComponent().getClassName());
        assertEquals("fail", HDVideo_AdManageApplication.adState);
        server.stop();

        // testFill lets ad requests fill; it is static, so finally clears it even when an
        // assertion fails.
        AdRequest.testFill = true;
        try {
            HDVideo_AdManageApplication.adState = "show";
            server = AppTestSupport.serveConfig(config);
            splash = Robolectric.buildActivity(vd_LaunchActivity.class).setup().get();
            AppTestSupport.awaitConfig(splash);
            next = AppTestSupport.nextAfter(splash, 0);
            assertEquals(VD_MainActivityVideos.class.getName(), next.getComponent().getClassName());
            // shown, dismissed, and the next one loaded in its place
            assertEquals("loaded", HDVideo_AdManageApplication.adState);
        } finally {
            AdRequest.testFill = false;
        }
    }

    @Test
    public void withoutConfigTheSplashGoesOnWithAdsOff() throws Exception {
        // Set to 1 first, so the assertion shows that the splash turned ads off when no config was
        // served.
        AdManager.adsEnabled = 1;
        vd_LaunchActivity splash = Robolectric.buildActivity(vd_LaunchActivity.class).setup().get();
        AppTestSupport.awaitConfig(splash);
        assertEquals(0, AdManager.adsEnabled);
        Intent next = AppTestSupport.nextAfter(splash, 2500);
        assertEquals(VD_MainActivityVideos.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void splashPausedBeforeItsLaunchStillLeadsOnWhenResumed() throws Exception {
        ActivityController<vd_LaunchActivity> controller = Robolectric.buildActivity(vd_LaunchActivity.class).setup();
        vd_LaunchActivity splash = controller.get();
        AppTestSupport.awaitConfig(splash);
        // Pausing before the handoff holds it: 3000 pass and nothing starts.
        controller.pause();
        assertNull(AppTestSupport.nextAfter(splash, 3000));
        controller.resume();
        // After resuming, the main screen still starts within 2500.
        Intent next = AppTestSupport.nextAfter(splash, 2500);
        assertEquals(VD_MainActivityVideos.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void splashLeftWhileItsAppOpenAdLoadsLeadsOnWhenTheAppReturns() throws Exception {
        HDVideo_AdManageApplication.adState = "show";
        byte[] config = ("{\"developerDialog\":0,\"flags\":{\"adsEnabled\":1,\"splashAdMode\":1},"
                + "\"admob\":{\"Banner1\":\"b\",\"Native1\":\"n\",\"Interstitial1\":\"i\",\"AppOpen1\":\"o\"},"
                + "\"facebook\":{\"Interstitial1\":\"i\",\"Native1\":\"n\",\"NativeBanner1\":\"b\"}}")
                .getBytes(StandardCharsets.UTF_8);
        // a config that takes a moment to come, long enough for the user to leave the app
        HttpServer slow = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Each request sleeps 1000 ms on the server thread before it answers, so the app can be
        // sent to the background while its fetch is in flight.
        slow.createContext("/", exchange -> {
            try {
                Thread.sleep(1000);
            } catch (InterruptedException ignored) {
            }
            exchange.sendResponseHeaders(200, config.length);
            exchange.getResponseBody().write(config);
            exchange.close();
        });
        slow.start();
        RuntimeEnvironment.getApplication().getSharedPreferences("ad_pref", Context.MODE_PRIVATE)
                .edit().putString("config_base_url", AppTestSupport.base(slow) + "/").commit();
        AdRequest.testFill = true;
        try {
            ActivityController<vd_LaunchActivity> controller = Robolectric.buildActivity(vd_LaunchActivity.class).setup();
            vd_LaunchActivity splash = controller.get();
            HDVideo_AdManageApplication app = (HDVideo_AdManageApplication) RuntimeEnvironment.getApplication();
            // The activity stops and the application is told it went to the background before the
            // config arrives.
            controller.pause().stop();
            app.onAppBackgrounded();
            AppTestSupport.awaitConfig(splash);
            // Polls until the app-open ad has loaded behind the stopped splash.
            AppTestSupport.waitFor(() -> HDVideo_AdManageApplication.adState.equals("loaded"));
            // Even after 20000, nothing starts while the app is away.
            assertNull(AppTestSupport.nextAfter(splash, 20000));
            // Bringing the app and then the activity back lets the splash lead on at once, with no
            // further wait.
            app.onMoveToForeground();
            controller.restart().start().resume();
            Intent next = AppTestSupport.nextAfter(splash, 0);
            assertEquals(VD_MainActivityVideos.class.getName(), next.getComponent().getClassName());
        } finally {
            AdRequest.testFill = false;
            slow.stop(0);
        }
    }

    @Test
    public void developerOptionsGateHoldsUntilTheyAreOff() {
        Application app = RuntimeEnvironment.getApplication();
        // Developer options that are on when the splash starts bring up a blocking dialog.
        Settings.Secure.putInt(app.getContentResolver(), Settings.Secure.DEVELOPMENT_SETTINGS_ENABLED, 1);
        vd_LaunchActivity splash = Robolectric.buildActivity(vd_LaunchActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.retry_buttton).performClick();
        // Retrying with the setting still on opens the development settings screen and closes the
        // splash.
        assertEquals(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS, shadowOf(splash).getNextStartedActivity().getAction());
        assertTrue(splash.isFinishing());

        // Turning the setting off before retry dismisses the dialog and leaves the splash running.
        Settings.Secure.putInt(app.getContentResolver(), Settings.Secure.DEVELOPMENT_SETTINGS_ENABLED, 1);
        splash = Robolectric.buildActivity(vd_LaunchActivity.class).setup().get();
        Settings.Secure.putInt(app.getContentResolver(), Settings.Secure.DEVELOPMENT_SETTINGS_ENABLED, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.retry_buttton).performClick();
        assertFalse(splash.isFinishing());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void vpnGateClosesTheApp() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        // Marks the active network as a VPN; this dialog's button closes the splash instead of
        // retrying.
        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_VPN);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
        vd_LaunchActivity splash = Robolectric.buildActivity(vd_LaunchActivity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.retry_buttton).performClick();
        assertTrue(splash.isFinishing());
    }

    @Test
    public void offlineGateRetriesThroughSettings() {
        // The stored flag makes internet required, and with no active network the retry dialog
        // shows at once.
        RuntimeEnvironment.getApplication().getSharedPreferences("ad_pref", Context.MODE_PRIVATE)
                .edit().putInt("app_needInternet", 1).commit();
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        vd_LaunchActivity splash = Robolectric.buildActivity(vd_LaunchActivity.class).setup().get();
        Dialog dialog = splash.retryDialog;
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.retry_buttton).performClick();
        // Retry opens the system settings for a result; coming back still offline shows a toast
        // and, once the looper runs, the dialog again.
        Intent settings = shadowOf(splash).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_SETTINGS, settings.getAction());
        shadowOf(splash).receiveResult(settings, 0, null);
        assertEquals("Check Again internet still not connected..", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialog.isShowing());
    }
}
