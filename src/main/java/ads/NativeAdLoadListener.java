/*
 * Displays a Facebook native ad in a slot once it loads. The loaded ad must be the same object
 * that AdManager.fbNative holds; it is then rendered into loadingView, which becomes the
 * container's only child, after which the manager's reference is released and a fresh load begins.
 * A load for a closing activity destroys the held ad instead. Errors mark fbNativeState failed and
 * fall back to a custom ad or hide the container, depending on the slot and flags.
 */
package ads;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdListener;

import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.R;

public final class NativeAdLoadListener implements NativeAdListener {
    public final int adSlot;
    public final Activity activity;
    public final ViewGroup container;
    public final View loadingView;
    public final AdManager owner;

    /**
     * Note the argument order: loadingView comes before container, unlike the field order.
     */
    public NativeAdLoadListener(int adSlot, Activity activity, View loadingView, ViewGroup container, AdManager owner) {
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
        // A destroyed, finishing or recreating activity gets nothing shown or reloaded; only the
        // held ad is destroyed.
        if (this.activity.isDestroyed() || this.activity.isFinishing() || this.activity.isChangingConfigurations()) {
            this.owner.fbNative.destroy();
            return;
        }
        NativeAdBase nativeAdBase = this.owner.fbNative;
        // A held ad other than this one is dropped below with the slot marked failed.
        if (nativeAdBase != null && nativeAdBase != ad) {
            nativeAdBase.destroy();
        }
        AdManager adManager = this.owner;
        NativeAd nativeAd = adManager.fbNative;
        if (nativeAd == null || nativeAd != ad) {
            AdManager.fbNativeState = "fail";
            adManager.fbNative = null;
            return;
        }
        if (((LinearLayout) this.loadingView.findViewById(R.id.ll_space)) != null) {
            ((LinearLayout) this.loadingView.findViewById(R.id.ll_space)).setVisibility(8);
        }
        AdManager.fbNativeState = "loaded";
        AdManager.fbNativeLoadTime = AdLoaderFactory.now();
        this.owner.fbNative = (NativeAd) ad;
        // loadingView is filled from the ad first and only then swapped in as the container's sole
        // child.
        AdManager.renderFbNative(this.owner.fbNative, this.loadingView);
        this.container.removeAllViews();
        this.container.addView(this.loadingView);
        // The shown ad now belongs to the view. The state moves from loaded to show, and
        // loadFbNative starts the next request.
        this.owner.fbNative = null;
        AdManager.fbNativeState = "show";
        this.owner.loadFbNative(this.activity);
    }

    @Override // com.facebook.ads.AdListener
    public final void onError(Ad ad, AdError adError) {
        adError.getErrorCode();
        AdManager.fbNativeState = "fail";
        this.owner.fbNative = null;
        // Fallback skips slot 3 and needs fallbackEnabled 1. For example, slot 1 with
        // fallbackEnabled 1 calls showCustomAd, while slot 3 goes to the hide check, which applies
        // GONE only when hideWhenEmpty is 0.
        if (this.adSlot == 3 || AdManager.fallbackEnabled != 1) {
            if (AdManager.hideWhenEmpty == 0) {
                this.container.setVisibility(8);
            }
        } else {
            AdManager.showCustomAd(this.activity, this.container, this.adSlot);
        }
    }
}
