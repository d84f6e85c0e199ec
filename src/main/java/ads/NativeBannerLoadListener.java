/*
 * Shows a Facebook native banner ad in a slot when it loads, keyed on AdManager.fbNativeBanner.
 * Only a load for the exact object that field holds is displayed: populateFbNativeBanner fills
 * loadingView, which replaces the container's children, then the manager drops its reference,
 * marks the state shown and requests another. Loads that arrive while the activity is closing or
 * changing configuration destroy the held banner. Errors follow the same slot and flag rules as
 * the other ad slots.
 */
package ads;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;

import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.R;

public final class NativeBannerLoadListener implements NativeAdListener {
    public final int adSlot;
    public final Activity activity;
    public final ViewGroup container;
    public final View loadingView;
    public final AdManager owner;

    /**
     * loadingView precedes container in the arguments but not in the fields, so callers must pass
     * them in this order.
     */
    public NativeBannerLoadListener(int adSlot, Activity activity, View loadingView, ViewGroup container, AdManager owner) {
        this.owner = owner;
        this.adSlot = adSlot;
        this.activity = activity;
        this.container = container;
        this.loadingView = loadingView;
    }

    @Override // com.facebook.ads.AdListener
    public final void onAdClicked(Ad ad) {
    }

    @Override // com.facebook.ads.AdListener
    public final void onLoggingImpression(Ad ad) {
    }

    @Override // com.facebook.ads.NativeAdListener
    public final void onMediaDownloaded(Ad ad) {
    }

    @Override // com.facebook.ads.AdListener
    public final void onAdLoaded(Ad ad) {
        // Nothing is attached to a window that is going away; the held banner is destroyed and no
        // new request starts.
        if (this.activity.isDestroyed() || this.activity.isFinishing() || this.activity.isChangingConfigurations()) {
            this.owner.fbNativeBanner.destroy();
            return;
        }
        NativeAdBase nativeAdBase = this.owner.fbNativeBanner;
        // A held ad other than this one is dropped below with the slot marked failed.
        if (nativeAdBase != null && nativeAdBase != ad) {
            nativeAdBase.destroy();
        }
        AdManager adManager = this.owner;
        NativeBannerAd nativeBannerAd = adManager.fbNativeBanner;
        // A null field also ends here, so a banner that loads after the field was cleared is never
        // shown.
        if (nativeBannerAd == null || nativeBannerAd != ad) {
            AdManager.fbNativeBannerState = "fail";
            adManager.fbNativeBanner = null;
            return;
        }
        if (((LinearLayout) this.loadingView.findViewById(R.id.ll_space)) != null) {
            ((LinearLayout) this.loadingView.findViewById(R.id.ll_space)).setVisibility(8);
        }
        AdManager.fbNativeBannerState = "loaded";
        AdManager.fbNativeBannerLoadTime = AdLoaderFactory.now();
        this.owner.fbNativeBanner = (NativeBannerAd) ad;
        AdManager.populateFbNativeBanner(this.owner.fbNativeBanner, this.loadingView);
        this.container.removeAllViews();
        this.container.addView(this.loadingView);
        this.owner.fbNativeBanner = null;
        AdManager.fbNativeBannerState = "show";
        // Requests the next banner straight away, after the state has passed from loaded to show.
        this.owner.loadFbNativeBanner(this.activity);
    }

    @Override // com.facebook.ads.AdListener
    public final void onError(Ad ad, AdError adError) {
        adError.getErrorCode();
        AdManager.fbNativeBannerState = "fail";
        this.owner.fbNativeBanner = null;
        // For example, slot 2 with fallbackEnabled 1 shows a custom ad; slot 3, or fallbackEnabled
        // 0, hides the container only if hideWhenEmpty is 0.
        if (this.adSlot == 3 || AdManager.fallbackEnabled != 1) {
            if (AdManager.hideWhenEmpty == 0) {
                this.container.setVisibility(8);
            }
        } else {
            AdManager.showCustomAd(this.activity, this.container, this.adSlot);
        }
    }
}
