/*
 * Reacts to an AdMob medium banner load for one screen slot. A success hides the ll_space
 * placeholder, moves the banner view that AdManager holds into the given frame, releases the
 * manager's reference and starts the next load. A failure marks the shared banner state failed,
 * then either shows a custom ad in the container, hides the container, or leaves it as it is.
 */
package ads;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.R;

public final class MediumBannerCallback extends com.google.android.gms.ads.AdListener {
    public final int slot;
    public final Activity activity;
    public final ViewGroup container;
    public final View loadingView;
    public final AdManager owner;
    public final FrameLayout adContainer;

    public MediumBannerCallback(AdManager owner, int slot, Activity activity, ViewGroup container, View loadingView, FrameLayout adContainer) {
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
        AdManager.admobBannerState = "fail";
        this.owner.admobBanner = null;
        // Only slots other than 3 fall back, and only when fallbackEnabled is 1. For example, slot
        // 2 with fallbackEnabled 1 shows a custom ad, while slot 3 never does.
        if (this.slot == 3 || AdManager.fallbackEnabled != 1) {
            // GONE (8) is applied only when hideWhenEmpty is 0; any other value leaves the empty
            // container in place.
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
        AdManager.admobBannerState = "loaded";
        AdManager.admobBannerLoadTime = AdLoaderFactory.now();
        this.adContainer.removeAllViews();
        this.adContainer.addView(this.owner.admobBanner);
        // The view now lives in adContainer, so the manager's field is cleared before the next
        // load fills it again.
        this.owner.admobBanner = null;
        AdManager.admobBannerState = "show";
        this.owner.loadAdmobBanner(this.activity);
    }

    @Override
    public final void onAdOpened() {
    }

    @Override
    public final void onAdClicked() {
    }
}
