/*
 * Stand-in for Facebook Audience Network (not served by any registry): SDK start-up, which does
 * nothing here. Holds the testFill switch that decides whether loads fill.
 */
package com.facebook.ads;

import android.content.Context;

/** Audience Network entry point. */
public final class AudienceNetworkAds {

    /**
     * Test switch, default false: every load reports no fill. Only a test sets it true, after
     * which InterstitialAd, NativeAd and NativeBannerAd loads succeed.
     */
    public static boolean testFill = false;

    private AudienceNetworkAds() {
    }

    /** Does nothing: the stand-in needs no start-up. */
    public static void initialize(Context context) {
    }
}
