/*
 * Stand-in for Google Mobile Ads (not served by any registry): a native ad's assets. AdLoader
 * delivers one only when a test set AdRequest.testFill.
 */
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.MediaContent;

/** A loaded native ad. */
public abstract class NativeAd {

    public abstract void destroy();

    public abstract String getBody();

    public abstract String getCallToAction();

    public abstract String getHeadline();

    /** The icon, or null when the ad has none. */
    public abstract Image getIcon();

    public abstract MediaContent getMediaContent();

    /** An image asset. */
    public abstract static class Image {

        public abstract Drawable getDrawable();
    }

    /** Receives each native ad an AdLoader loads. */
    public interface OnNativeAdLoadedListener {

        void onNativeAdLoaded(NativeAd nativeAd);
    }
}
