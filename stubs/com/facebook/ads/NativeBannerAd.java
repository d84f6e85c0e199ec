/*
 * Stand-in for Facebook Audience Network (not served by any registry): a small native ad laid out
 * by the app. Loading works as described in NativeAdBase; registering views tracks nothing.
 */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

import java.util.List;

/** A native banner ad. */
public class NativeBannerAd extends NativeAdBase {

    public NativeBannerAd(Context context, String placementId) {
        super(context, placementId);
    }

    /** Does nothing: the stand-in tracks no clicks or impressions. */
    public void registerViewForInteraction(View view, MediaView iconView, List<View> clickableViews) {
    }
}
