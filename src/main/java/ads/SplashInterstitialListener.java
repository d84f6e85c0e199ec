/*
 * Listens to the Facebook interstitial requested for the splash screen and keeps AdManager's
 * interstitial state and field current. A successful load, or an error after a 1.8-second delay,
 * calls back into the splash flow, which can then show the ad or proceed. Dismissal instead calls
 * whatever adCallback the manager holds.
 */
package ads;

import android.os.Handler;
import android.os.Looper;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

public final class SplashInterstitialListener implements InterstitialAdListener {
    public final AdCallback callback;
    public final AdManager host;

    public SplashInterstitialListener(AdManager host, SplashAdFlow callback) {
        this.host = host;
        this.callback = callback;
    }

    @Override // com.facebook.ads.AdListener
    public final void onAdLoaded(Ad ad) {
        AdManager.fbInterstitialState = "loaded";
        AdManager.fbInterstitialLoadTime = AdLoaderFactory.now();
        // The ad is stored before the callback runs, so the splash flow's check for a loaded
        // interstitial can see it.
        this.host.fbInterstitial = (InterstitialAd) ad;
        AdCallback adCallback = this.callback;
        if (adCallback != null) {
            adCallback.onAdClosed();
        }
    }

    @Override // com.facebook.ads.InterstitialAdListener
    public final void onInterstitialDisplayed(Ad ad) {
        AdManager.fbInterstitialState = "show";
        this.host.fbInterstitial = null;
        // Once the ad is displayed, the field is cleared and a new request starts using the
        // manager's current activity.
        this.host.preloadInterstitial(AdManager.currentActivity);
    }

    @Override // com.facebook.ads.AdListener
    public final void onError(Ad ad, AdError adError) {
        AdManager.fbInterstitialState = "fail";
        this.host.fbInterstitial = null;
        adError.getErrorCode();
        // Posting 1800 ms later on the main looper delays the splash flow's fallback path by 1.8
        // seconds and runs it on the UI thread.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override // java.lang.Runnable
            public final void run() {
                if (SplashInterstitialListener.this.callback != null) {
                    SplashInterstitialListener.this.callback.onAdClosed();
                }
            }
        }, 1800L);
    }

    @Override // com.facebook.ads.AdListener
    public final void onAdClicked(Ad ad) {
    }

    @Override // com.facebook.ads.AdListener
    public final void onLoggingImpression(Ad ad) {
    }

    @Override // com.facebook.ads.InterstitialAdListener
    public final void onInterstitialDismissed(Ad ad) {
        // This is the manager's adCallback, which the splash flow sets to its finishCallback, not
        // the listener's own callback.
        AdCallback adCallback = this.host.adCallback;
        if (adCallback != null) {
            adCallback.onAdClosed();
        }
    }
}
