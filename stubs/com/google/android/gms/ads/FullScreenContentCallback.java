/*
 * Stand-in for Google Mobile Ads (not served by any registry): events of a shown interstitial or
 * app open ad. All methods do nothing unless overridden.
 */
package com.google.android.gms.ads;

/** Receives full-screen ad events. */
public abstract class FullScreenContentCallback {

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(AdError error) {
    }

    public void onAdShowedFullScreenContent() {
    }
}
