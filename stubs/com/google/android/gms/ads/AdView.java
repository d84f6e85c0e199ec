/*
 * Stand-in for Google Mobile Ads (not served by any registry): a banner view. It shows nothing.
 * loadAd posts onAdFailedToLoad (code 3, no fill) to the main looper, or onAdLoaded when a test
 * set AdRequest.testFill. The listener is read when the callback runs, so it may be set after
 * loadAd.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

/** A banner ad view. */
public final class AdView extends FrameLayout {
    private String adUnitId;
    private AdSize adSize;
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /** Reports the result later on the main looper, never from inside this call. */
    public void loadAd(AdRequest adRequest) {
        // Nothing checks that an ad size and ad unit ID were set; the SDK's loadAd throws
        // IllegalStateException when they are missing.
        final boolean fill = AdRequest.testFill;
        new Handler(Looper.getMainLooper()).post(() -> {
            AdListener listener = adListener;
            if (listener == null) {
                return;
            }
            if (fill) {
                listener.onAdLoaded();
            } else {
                listener.onAdFailedToLoad(
                        new LoadAdError(3, "No fill.", "com.google.android.gms.ads"));
            }
        });
    }
}
