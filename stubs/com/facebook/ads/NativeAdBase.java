/*
 * Stand-in for Facebook Audience Network (not served by any registry): base of NativeAd and
 * NativeBannerAd. loadAd posts onError (code 1001, no fill) to the main looper. When a test set
 * AudienceNetworkAds.testFill it instead fills the text assets with fixed texts and posts
 * onAdLoaded. Before a fill, and after destroy, the text getters return null.
 */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/** A native ad. */
public abstract class NativeAdBase implements Ad {
    private boolean destroyed;
    private String advertiserName;
    private String adSocialContext;
    private String adCallToAction;
    private String sponsoredTranslation;

    /**
     * Context and placement ID are ignored; unlike the SDK, no request is ever sent.
     */
    NativeAdBase(Context context, String placementId) {
    }

    /** Which media is fetched before onAdLoaded. */
    public enum MediaCacheFlag {
        ALL
    }

    public NativeAdLoadConfigBuilder buildLoadAdConfig() {
        return new NativeAdLoadConfigBuilder();
    }

    /** Reports the result later on the main looper, never from inside this call. */
    public void loadAd(NativeLoadAdConfig config) {
        final NativeAdListener l = config.listener;
        final boolean fill = AudienceNetworkAds.testFill;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (destroyed) {
                return;
            }
            if (fill) {
                advertiserName = "Test advertiser";
                adSocialContext = "Test ad";
                adCallToAction = "Install";
                sponsoredTranslation = "Sponsored";
                if (l != null) {
                    l.onAdLoaded(this);
                }
            } else if (l != null) {
                l.onError(this, new AdError(1001, "No fill"));
            }
        });
    }

    public String getAdvertiserName() {
        return advertiserName;
    }

    public String getAdSocialContext() {
        return adSocialContext;
    }

    public String getAdCallToAction() {
        return adCallToAction;
    }

    public boolean hasCallToAction() {
        return adCallToAction != null;
    }

    public String getSponsoredTranslation() {
        return sponsoredTranslation;
    }

    /** Does nothing: the stand-in binds no views. */
    public void unregisterView() {
    }

    /** Drops pending load callbacks and the loaded texts, as the SDK releases a destroyed ad. */
    @Override
    public void destroy() {
        destroyed = true;
        advertiserName = null;
        adSocialContext = null;
        adCallToAction = null;
        sponsoredTranslation = null;
    }

    /** Builds the configuration passed to loadAd. */
    public final class NativeAdLoadConfigBuilder {
        private NativeAdListener listener;

        NativeAdLoadConfigBuilder() {
        }

        public NativeAdLoadConfigBuilder withAdListener(NativeAdListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * The flag is dropped and no media or icon is cached, unlike the SDK, which fetches the
         * flagged assets before onAdLoaded.
         */
        public NativeAdLoadConfigBuilder withMediaCacheFlag(MediaCacheFlag flag) {
            return this;
        }

        public NativeLoadAdConfig build() {
            return new NativeLoadAdConfig(listener);
        }
    }

    /** Configuration of one load. */
    public static final class NativeLoadAdConfig {
        final NativeAdListener listener;

        NativeLoadAdConfig(NativeAdListener listener) {
            this.listener = listener;
        }
    }
}
