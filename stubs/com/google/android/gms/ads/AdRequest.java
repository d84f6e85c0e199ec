/*
 * Stand-in for Google Mobile Ads (not served by any registry): an ad request. It carries no
 * targeting. The static testFill switch decides whether loads made with any request fill.
 */
package com.google.android.gms.ads;

/** A request for one ad. */
public class AdRequest {

    /**
     * Test switch, default false: every load reports no fill. Only a test sets it true, after
     * which AdView, AdLoader, InterstitialAd and AppOpenAd loads succeed.
     */
    public static boolean testFill = false;

    protected AdRequest(Builder builder) {
    }

    /** Builds an empty request. */
    public static class Builder {

        public Builder() {
        }

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
