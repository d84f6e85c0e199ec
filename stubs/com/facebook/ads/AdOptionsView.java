/*
 * Stand-in for Facebook Audience Network (not served by any registry): the AdChoices view of a
 * native ad. It is an empty view.
 */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

/** AdChoices icon of a native ad. */
public class AdOptionsView extends View {

    /**
     * The SDK's view shows the AdChoices icon; this one stays empty.
     */
    public AdOptionsView(Context context, NativeAdBase nativeAd, NativeAdLayout nativeAdLayout) {
        super(context);
    }
}
