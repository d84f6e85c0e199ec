/*
 * Drives the ad flows in Robolectric by setting AdManager's static flags and ids, then asserting
 * on callbacks, view visibility and HDVideo_AdManageApplication state. AdRequest.testFill and
 * AudienceNetworkAds.testFill decide whether the ad SDK stubs fill a request. Ad results arrive as
 * main-looper tasks, so most checks follow idle(). Every test starts from resetAds and ends with
 * both fill flags off, since all of this state is static and outlives a test.
 */
package vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import ads.AdConfig;
import ads.AdManager;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;

import com.downloader.hdvideo.HDVideo_AdManageApplication;
import com.downloader.hdvideo.HDVideo_CustomIntAds_Activity;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.appopen.AppOpenAd;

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
        AudienceNetworkAds.testFill = false;
    }

    private static void idle() {
        // Runs every task already queued on the main looper, where load results land; it does not
        // advance the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void interstitialGatesRunTheirCallbackWithAdsOffOrNoFill() {
        vd_ExitActivity activity = Robolectric.buildActivity(vd_ExitActivity.class).setup().get();
        AtomicInteger calls = new AtomicInteger();
        // With ads off, the callback runs at once, before any idle.
        AdManager.getInstance(activity).showInterstitialOnEnter(activity, calls::incrementAndGet, 0);
        assertEquals(1, calls.get());

        AdManager.adsEnabled = 1;
        AdManager.inAdMode = 1;
        AdManager.backAdMode = 1;
        AdManager.admobInterstitialIds[0] = "interstitial";
        // With ads on and an id set but no fill, the callback still runs once the failed load is
        // processed.
        AdManager.getInstance(activity).showInterstitialOnEnter(activity, calls::incrementAndGet, 0);
        idle();
        AdManager.getInstance(activity).showInterstitialOnBack(activity, calls::incrementAndGet, 0);
        idle();
        // One call from the ads-off run, plus one each from enter and back.
        assertEquals(3, calls.get());
    }

    @Test
    public void inlineSlotHidesOrKeepsItsContainerByTheFlags() {
        vd_ExitActivity activity = Robolectric.buildActivity(vd_ExitActivity.class).setup().get();
        FrameLayout slot = new FrameLayout(activity);
        AdManager.getInstance(activity).showBannerAd(activity, slot, 2);
        // With ads off, the slot is left untouched: still visible and empty.
        assertEquals(View.VISIBLE, slot.getVisibility());
        assertEquals(0, slot.getChildCount());

        AdManager.adsEnabled = 1;
        AdManager.primaryAdType = 1;
        AdManager.secondaryAdType = 1;
        AdManager.admobNativeIds[0] = "native";
        AdManager.admobBannerIds[0] = "banner";
        AdManager.getInstance(activity).showBannerAd(activity, slot, 2);
        idle();
        // With no fill and hideWhenEmpty at 0, the slot is hidden.
        assertEquals(View.GONE, slot.getVisibility());

        AdManager.hideWhenEmpty = 1;
        FrameLayout kept = new FrameLayout(activity);
        AdManager.getInstance(activity).showBannerAd(activity, kept, 2);
        idle();
        assertEquals(View.VISIBLE, kept.getVisibility());
        // With hideWhenEmpty at 1, the unfilled slot stays visible and shows its ll_space view.
        assertEquals(View.VISIBLE, kept.findViewById(R.id.ll_space).getVisibility());

        AdRequest.testFill = true;
        FrameLayout filled = new FrameLayout(activity);
        AdManager.getInstance(activity).showBannerAd(activity, filled, 2);
        idle();
        TextView headline = filled.findViewById(R.id.ad_headline);
        // A filling stub puts its headline into the inflated layout.
        assertEquals("Test ad", headline.getText().toString());
    }

    @Test
    public void appOpenAdShowsWhenTheAppReturnsFromBackground() {
        // Starts ProcessLifecycleOwner so the app hears foreground and background moves.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        AdManager.adsEnabled = 1;
        AdManager.splashAdMode = 1;
        AdManager.admobAppOpenIds[0] = "app-open";
        AdRequest.testFill = true;
        HDVideo_AdManageApplication.adState = "show";
        HDVideo_AdManageApplication.adManager.loadAd(RuntimeEnvironment.getApplication());
        idle();
        // adState moves from show to loaded once the load callback runs.
        assertEquals("loaded", HDVideo_AdManageApplication.adState);

        ActivityController<vd_ExitActivity> controller = Robolectric.buildActivity(vd_ExitActivity.class).setup();
        assertFalse(HDVideo_AdManageApplication.adManager.isShowingAd);
        controller.pause().stop();
        // ProcessLifecycleOwner posts its stop after a short delay, so the clock is moved a full
        // second before checking.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(HDVideo_AdManageApplication.isInBackground);
        controller.restart().start().resume();
        // The ad is marked as showing during the resume itself, before any idle; the next idle
        // lets the stub finish it.
        assertTrue(HDVideo_AdManageApplication.adManager.isShowingAd);
        idle();
        assertFalse(HDVideo_AdManageApplication.adManager.isShowingAd);
    }

    @Test
    public void inlineSlotShowsTheHouseAdAndSurvivesAnUnsetAdType() {
        vd_ExitActivity activity = Robolectric.buildActivity(vd_ExitActivity.class).setup().get();
        AdManager.adsEnabled = 1;
        AdManager.primaryAdType = 1;
        AdManager.secondaryAdType = 1;
        AdManager.admobNativeIds[0] = "native";
        AdManager.admobBannerIds[0] = "banner";
        AdManager.fallbackEnabled = 1;
        AdManager.adQueue.add(new AdConfig());
        // a native request still in flight: the slot takes the house ad meanwhile
        AdManager.admobNativeState = "loading";
        FrameLayout house = new FrameLayout(activity);
        AdManager.getInstance(activity).showBannerAd(activity, house, 2);
        // The house layout's btn_install shows that the slot took the fallback ad while the native
        // request was loading.
        assertNotNull(house.findViewById(R.id.btn_install));

        AdManager.secondaryAdType = 0;
        FrameLayout unset = new FrameLayout(activity);
        AdManager.getInstance(activity).showBannerAd(activity, unset, 1);
        // With secondaryAdType at 0, a call with 1 as its last argument hides the slot without
        // throwing.
        assertEquals(View.GONE, unset.getVisibility());
    }

    @Test
    public void facebookSlotsShowLoadedAdsInTheirContainer() {
        vd_ExitActivity activity = Robolectric.buildActivity(vd_ExitActivity.class).setup().get();
        AudienceNetworkAds.testFill = true;
        AdManager.adsEnabled = 1;
        AdManager.primaryAdType = 2;
        AdManager.secondaryAdType = 1;
        AdManager.facebookNativeIds[0] = "native";
        AdManager.facebookNativeBannerIds[0] = "native-banner";
        AdManager manager = AdManager.getInstance(activity);

        // requested on the spot, then the preload it starts is used by the next slot
        FrameLayout requested = new FrameLayout(activity);
        manager.showBannerAd(activity, requested, 1);
        idle();
        // The first slot has no preload to use, so it asks on the spot and fills after idle.
        assertEquals("Test advertiser", firstFacebookText(requested));
        FrameLayout cached = new FrameLayout(activity);
        manager.showBannerAd(activity, cached, 1);
        // There is no idle here: the second slot fills at once from the preload the first one
        // started.
        assertEquals("Test advertiser", firstFacebookText(cached));
        // the next preload is still loading: nothing to show yet
        FrameLayout early = new FrameLayout(activity);
        manager.showBannerAd(activity, early, 1);
        // The preload started by the second slot is still loading, so this slot is hidden and
        // empty.
        assertEquals(View.GONE, early.getVisibility());
        assertEquals(0, early.getChildCount());
        // Lets that preload finish before the last slot.
        idle();

        FrameLayout small = new FrameLayout(activity);
        manager.showBannerAd(activity, small, 2);
        idle();
        TextView title = small.findViewById(R.id.native_ad_title);
        // With 2 as the last argument, the slot uses the layout that has native_ad_title.
        assertEquals("Test advertiser", title.getText().toString());
    }

    /**
     * Reads the first TextView of the first child inside the slot's native_container; any other
     * nesting makes the casts or lookups throw.
     */
    private static String firstFacebookText(ViewGroup slot) {
        ViewGroup layout = slot.findViewById(R.id.native_container);
        return String.valueOf(((TextView) ((ViewGroup) layout.getChildAt(0)).getChildAt(0)).getText());
    }

    @Test
    public void appOpenAdThatCannotBeShownIsReplaced() {
        vd_ExitActivity activity = Robolectric.buildActivity(vd_ExitActivity.class).setup().get();
        AdManager.adsEnabled = 1;
        AdManager.splashAdMode = 1;
        AdManager.admobAppOpenIds[0] = "app-open";
        AdRequest.testFill = true;
        HDVideo_AdManageApplication.adState = "show";
        HDVideo_AdManageApplication.AppOpenAdManager manager = HDVideo_AdManageApplication.adManager;
        manager.loadAd(activity);
        idle();
        // the held ad was shown once already, so showing it again fails
        AppOpenAd used = manager.ad;
        // The direct show leaves manager.ad pointing at the used ad.
        used.show(activity);
        idle();
        AtomicInteger calls = new AtomicInteger();
        manager.showAd(activity, calls::incrementAndGet);
        idle();
        // The failed show still runs the callback once and clears isShowingAd.
        assertEquals(1, calls.get());
        assertFalse(manager.isShowingAd);
        assertNotSame(used, manager.ad);
        // A new ad replaced the used one, and its load finished within the idle.
        assertEquals("loaded", HDVideo_AdManageApplication.adState);
    }

    @Test
    public void houseInterstitialStaysUntilItsCloseButton() {
        vd_ExitActivity activity = Robolectric.buildActivity(vd_ExitActivity.class).setup().get();
        AtomicInteger calls = new AtomicInteger();
        HDVideo_CustomIntAds_Activity.start(activity, calls::incrementAndGet, new AdConfig());
        Intent intent = shadowOf(activity).getNextStartedActivity();
        HDVideo_CustomIntAds_Activity ad = Robolectric.buildActivity(HDVideo_CustomIntAds_Activity.class, intent).setup().get();
        // The house interstitial neither closes itself nor calls back when it starts.
        assertFalse(ad.isFinishing());
        assertEquals(0, calls.get());
        ad.findViewById(R.id.adPersonalCloseBtn).performClick();
        assertTrue(ad.isFinishing());
        // Only the close button finishes it, and it runs the callback once.
        assertEquals(1, calls.get());
    }
}
