/*
 * Stand-in for Facebook Audience Network (not served by any registry): the events every ad
 * reports.
 */
package com.facebook.ads;

/** Receives ad events. */
public interface AdListener {

    void onError(Ad ad, AdError adError);

    void onAdLoaded(Ad ad);

    void onAdClicked(Ad ad);

    void onLoggingImpression(Ad ad);
}
