/*
 * Decides what happens when the splash stage ends. It cancels the countdown, then, depending on
 * the ads flag and splashAdMode, proceeds straight to the launch target, does nothing, or in mode
 * 2 shows a loaded Facebook interstitial or a queued custom ad before proceeding. The proceed step
 * is wrapped in finishCallback, which is stored on the AdManager or handed to the custom ad screen
 * so that the shown ad can call it on close.
 */
package ads;

import com.downloader.hdvideo.HDVideo_CustomIntAds_Activity;
import com.downloader.hdvideo.HDVideo_SplashActivity;
import com.facebook.ads.InterstitialAd;


public final class SplashAdFlow implements AdCallback {
    public final HDVideo_SplashActivity activity;
    public final LaunchTarget target;

    public SplashAdFlow(HDVideo_SplashActivity activity, LaunchTarget target) {
        this.activity = activity;
        this.target = target;
    }

    @Override // ads.AdCallback
    public final void onAdClosed() {
        // The countdown timer is stopped before any branch runs, including the branches that
        // return early.
        this.activity.countDownTimer.cancel();
        AdManager adManager = AdManager.getInstance(this.activity);
        AdCallback finishCallback = new AdCallback() {
            @Override // ads.AdCallback
            public final void onAdClosed() {
                // Anything already posted to the handler is removed, and the handler dropped,
                // before the target proceeds.
                if (SplashAdFlow.this.activity.handler != null) {
                    SplashAdFlow.this.activity.handler.removeCallbacksAndMessages(null);
                    SplashAdFlow.this.activity.handler = null;
                }
                SplashAdFlow.this.target.onProceed();
            }
        };
        if (AdManager.adsEnabled == 0 || AdManager.splashAdMode == 0) {
            finishCallback.onAdClosed();
            return;
        }
        // Any mode other than 0 and 2 returns without calling finishCallback, so this path never
        // proceeds.
        if (AdManager.splashAdMode != 2) {
            return;
        }
        // Stored before any ad is shown, so the interstitial listener's dismissal callback reaches
        // finishCallback.
        adManager.adCallback = finishCallback;
        InterstitialAd interstitialAd = adManager.fbInterstitial;
        if (interstitialAd != null && interstitialAd.isAdLoaded()) {
            adManager.showInterstitialWithProgress(this.activity, "Splash");
            return;
        }
        // A custom ad is tried only when the queue is non-empty, an entry comes back, and
        // fallbackEnabled is 1.
        if (AdManager.adQueue.size() != 0) {
            AdConfig adConfig = AdManager.nextCustomAdFromQueue();
            if (adConfig != null && AdManager.fallbackEnabled == 1) {
                HDVideo_CustomIntAds_Activity.start(this.activity, finishCallback, adConfig);
                return;
            }
        }
        // With no ad to show, an interstitial request is started and the launch proceeds at once.
        adManager.preloadInterstitial(this.activity);
        finishCallback.onAdClosed();
    }
}
