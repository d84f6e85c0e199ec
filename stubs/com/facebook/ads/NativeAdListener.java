/*
 * Stand-in for Facebook Audience Network (not served by any registry): native ad events. The
 * stand-in never calls onMediaDownloaded.
 */
package com.facebook.ads;

/** Receives NativeAd and NativeBannerAd events. */
public interface NativeAdListener extends AdListener {

    void onMediaDownloaded(Ad ad);
}
