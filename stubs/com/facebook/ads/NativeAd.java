/*
 * Stand-in for Facebook Audience Network (not served by any registry): a native ad, shown with
 * NativeAdView.render. Loading works as described in NativeAdBase.
 */
package com.facebook.ads;

import android.content.Context;

/** A full native ad. */
public class NativeAd extends NativeAdBase {

    public NativeAd(Context context, String placementId) {
        super(context, placementId);
    }
}
