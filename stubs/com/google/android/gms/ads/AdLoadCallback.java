/*
 * Stand-in for Google Mobile Ads (not served by any registry): base of the full-screen load
 * callbacks. Both methods do nothing unless overridden.
 */
package com.google.android.gms.ads;

/** Receives the result of a full-screen ad load. */
public abstract class AdLoadCallback<AdT> {

    public void onAdLoaded(AdT ad) {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
