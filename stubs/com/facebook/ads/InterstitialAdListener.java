/*
 * Stand-in for Facebook Audience Network (not served by any registry): interstitial events.
 */
package com.facebook.ads;

/** Receives InterstitialAd events. */
public interface InterstitialAdListener extends AdListener {

    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}
