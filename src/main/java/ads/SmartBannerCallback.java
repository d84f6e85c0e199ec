/*
 * Turns AdMob smart banner load results into view and state changes on AdManager. A loaded banner
 * is moved from admobSmartBanner into the given frame, the placeholder is hidden and a replacement
 * is requested. A failure clears the field and leads to a custom ad, a hidden container, or no
 * change.
 */
package ads;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.R;

/**
 * Callback for the AdMob smart banner slot. It works like the medium banner callback but uses the
 * admobSmartBanner fields and loader.
 */
public final class SmartBannerCallback extends com.google.android.gms.ads.AdListener {
    public final int slot;
    public final Activity activity;
    public final ViewGroup container;
    public final View loadingView;
    public final AdManager owner;
    public final FrameLayout adContainer;

    public SmartBannerCallback(AdManager owner, int slot, Activity activity, ViewGroup container, View loadingView, FrameLayout adContainer) {
        this.owner = owner;
        this.slot = slot;
        this.activity = activity;
        this.container = container;
        this.loadingView = loadingView;
        this.adContainer = adContainer;
    }

    @Override
    public final void onAdClosed() {
    }

    @Override
    public final void onAdFailedToLoad(com.google.android.gms.ads.LoadAdError error) {
        // The failed banner object is released before any fallback runs.
        AdManager.admobSmartBannerState = "fail";
        this.owner.admobSmartBanner = null;
        // Worked case: slot 1 with fallbackEnabled 1 shows a custom ad; slot 3, or any other
        // fallbackEnabled value, falls through to the hideWhenEmpty check.
        if (this.slot == 3 || AdManager.fallbackEnabled != 1) {
            // Only hideWhenEmpty 0 sets GONE; otherwise the empty container keeps its space.
            if (AdManager.hideWhenEmpty == 0) {
                this.container.setVisibility(8);
            }
        } else {
            AdManager.showCustomAd(this.activity, this.container, this.slot);
        }
    }

    @Override
    public final void onAdImpression() {
    }

    @Override
    public final void onAdLoaded() {
        if (((LinearLayout) this.loadingView.findViewById(R.id.ll_space)) != null) {
            ((LinearLayout) this.loadingView.findViewById(R.id.ll_space)).setVisibility(8);
        }
        AdManager.admobSmartBannerState = "loaded";
        AdManager.admobSmartBannerLoadTime = AdLoaderFactory.now();
        this.adContainer.removeAllViews();
        // addView runs before the field is cleared, since the field is the only reference to the
        // banner view here.
        this.adContainer.addView(this.owner.admobSmartBanner);
        this.owner.admobSmartBanner = null;
        AdManager.admobSmartBannerState = "show";
        // By this point the state reads show, and the new request replaces the released banner.
        this.owner.loadAdmobSmartBanner(this.activity);
    }

    @Override
    public final void onAdOpened() {
    }

    @Override
    public final void onAdClicked() {
    }
}
