package vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import ads.AdManager;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import com.downloader.hdvideo.HDVideo_AdManageApplication;
import com.google.android.gms.ads.AdRequest;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_SplashExit.vd_ExitActivity;

@RunWith(RobolectricTestRunner.class)
public class AdFlowsTest {
    @Before
    public void setUp() {
        AppTestSupport.resetAds();
    }

    @After
    public void tearDown() {
        AdRequest.testFill = false;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void interstitialGatesRunTheirCallbackWithAdsOffOrNoFill() {
        vd_ExitActivity activity = Robolectric.buildActivity(vd_ExitActivity.class).setup().get();
        AtomicInteger calls = new AtomicInteger();
        AdManager.getInstance(activity).showInterstitialOnEnter(activity, calls::incrementAndGet, 0);
        assertEquals(1, calls.get());

        AdManager.adsEnabled = 1;
        AdManager.inAdMode = 1;
        AdManager.backAdMode = 1;
        AdManager.admobInterstitialIds[0] = "interstitial";
        AdManager.getInstance(activity).showInterstitialOnEnter(activity, calls::incrementAndGet, 0);
        idle();
        AdManager.getInstance(activity).showInterstitialOnBack(activity, calls::incrementAndGet, 0);
        idle();
        assertEquals(3, calls.get());
    }

    @Test
    public void inlineSlotHidesOrKeepsItsContainerByTheFlags() {
        vd_ExitActivity activity = Robolectric.buildActivity(vd_ExitActivity.class).setup().get();
        FrameLayout slot = new FrameLayout(activity);
        AdManager.getInstance(activity).showBannerAd(activity, slot, 2);
        assertEquals(View.VISIBLE, slot.getVisibility());
        assertEquals(0, slot.getChildCount());

        AdManager.adsEnabled = 1;
        AdManager.primaryAdType = 1;
        AdManager.secondaryAdType = 1;
        AdManager.admobNativeIds[0] = "native";
        AdManager.admobBannerIds[0] = "banner";
        AdManager.getInstance(activity).showBannerAd(activity, slot, 2);
        idle();
        assertEquals(View.GONE, slot.getVisibility());

        AdManager.hideWhenEmpty = 1;
        FrameLayout kept = new FrameLayout(activity);
        AdManager.getInstance(activity).showBannerAd(activity, kept, 2);
        idle();
        assertEquals(View.VISIBLE, kept.getVisibility());
        assertEquals(View.VISIBLE, kept.findViewById(R.id.ll_space).getVisibility());

        AdRequest.testFill = true;
        FrameLayout filled = new FrameLayout(activity);
        AdManager.getInstance(activity).showBannerAd(activity, filled, 2);
        idle();
        TextView headline = filled.findViewById(R.id.ad_headline);
        assertEquals("Test ad", headline.getText().toString());
    }

    @Test
    public void appOpenAdShowsWhenTheAppReturnsFromBackground() {
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        AdManager.adsEnabled = 1;
        AdManager.splashAdMode = 1;
        AdManager.placeholderAdUnitIdsN[0] = "app-open";
        AdRequest.testFill = true;
        HDVideo_AdManageApplication.adState = "show";
        HDVideo_AdManageApplication.adManager.loadAd(RuntimeEnvironment.getApplication());
        idle();
        assertEquals("loaded", HDVideo_AdManageApplication.adState);

        ActivityController<vd_ExitActivity> controller = Robolectric.buildActivity(vd_ExitActivity.class).setup();
        assertFalse(HDVideo_AdManageApplication.adManager.isLoading);
        controller.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(HDVideo_AdManageApplication.isInBackground);
        controller.restart().start().resume();
        assertTrue(HDVideo_AdManageApplication.adManager.isLoading);
        idle();
        assertFalse(HDVideo_AdManageApplication.adManager.isLoading);
    }
}
