/*
 * Stand-in for Google Mobile Ads (not served by any registry): banner and native ad events. All
 * methods do nothing unless overridden.
 */
package com.google.android.gms.ads;

/** Receives AdView and AdLoader events. */
public abstract class AdListener {

    public void onAdClicked() {
    }

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }

    public void onAdImpression() {
    }

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }
}
