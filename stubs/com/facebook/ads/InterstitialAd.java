/*
 * Stand-in for Facebook Audience Network (not served by any registry): an interstitial. loadAd
 * posts onError (code 1001, no fill) to the main looper. When a test set
 * AudienceNetworkAds.testFill it instead becomes loaded and posts onAdLoaded; show then posts
 * onInterstitialDisplayed and onInterstitialDismissed.
 */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** A full-screen ad. */
public class InterstitialAd implements Ad {
    private InterstitialAdListener listener;
    private boolean adLoaded;
    private boolean destroyed;

    /**
     * Context and placement ID are ignored; unlike the SDK, no request is ever sent.
     */
    public InterstitialAd(Context context, String placementId) {
    }

    public InterstitialAdLoadConfigBuilder buildLoadAdConfig() {
        return new InterstitialAdLoadConfigBuilder();
    }

    /** Reports the result later on the main looper, never from inside this call. */
    public void loadAd(InterstitialLoadAdConfig config) {
        final InterstitialAdListener l = config.listener;
        final boolean fill = AudienceNetworkAds.testFill;
        listener = l;
        adLoaded = false;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (destroyed) {
                return;
            }
            if (fill) {
                adLoaded = true;
                if (l != null) {
                    l.onAdLoaded(this);
                }
            } else if (l != null) {
                l.onError(this, new AdError(1001, "No fill"));
            }
        });
    }

    public boolean isAdLoaded() {
        return adLoaded;
    }

    /** Shows a loaded ad once; returns false, with no callbacks, when none is loaded. */
    public boolean show() {
        if (!adLoaded) {
            return false;
        }
        adLoaded = false;
        final InterstitialAdListener l = listener;
        if (l != null) {
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(() -> l.onInterstitialDisplayed(this));
            // Dismissal is posted right after display, as if the user closed the ad at once; the
            // SDK reports it only when the user closes the ad.
            handler.post(() -> l.onInterstitialDismissed(this));
        }
        return true;
    }

    @Override
    public void destroy() {
        destroyed = true;
        adLoaded = false;
    }

    /** Builds the configuration passed to loadAd. */
    public final class InterstitialAdLoadConfigBuilder {
        private InterstitialAdListener listener;

        InterstitialAdLoadConfigBuilder() {
        }

        public InterstitialAdLoadConfigBuilder withAdListener(InterstitialAdListener listener) {
            this.listener = listener;
            return this;
        }

        public InterstitialLoadAdConfig build() {
            return new InterstitialLoadAdConfig(listener);
        }
    }

    /** Configuration of one load. */
    public static final class InterstitialLoadAdConfig {
        final InterstitialAdListener listener;

        InterstitialLoadAdConfig(InterstitialAdListener listener) {
            this.listener = listener;
        }
    }
}
