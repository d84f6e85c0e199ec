package ads;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;


/**
 * Renders a freshly loaded AdMob native ad into the slot that requested it, then preloads the next
 * one.
 */
public final class AdmobNativeLoadedListener implements com.google.android.gms.ads.nativead.NativeAd.OnNativeAdLoadedListener {

    public final AdManager adManager;
    public final Activity activity;
    public final ViewGroup viewGroup;
    public final View view;
    public final int slot;

    public AdmobNativeLoadedListener(int slot, Activity activity, View view, ViewGroup viewGroup, AdManager adManager) {
        this.adManager = adManager;
        this.activity = activity;
        this.viewGroup = viewGroup;
        this.view = view;
        this.slot = slot;
    }

    @Override
    public void onNativeAdLoaded(com.google.android.gms.ads.nativead.NativeAd unifiedNativeAd) {
        // The activity is being torn down or recreated, so the view is not populated. destroy() is
        // called on the ad instead.
        if (activity.isDestroyed() || activity.isFinishing() || activity.isChangingConfigurations()) {
            unifiedNativeAd.destroy();
            return;
        }

        // A previously cached ad is passed to destroy() before the new one replaces it.
        if (adManager.admobNative != null) {
            adManager.admobNative.destroy();
        }

        AdManager.admobNativeState = "loaded";
        AdManager.admobNativeLoadTime = AdLoaderFactory.now();

        adManager.admobNative = unifiedNativeAd;
        AdManager.populateAdmobNativeView(
                viewGroup,
                unifiedNativeAd,
                view,
                slot
        );

        // The ad is now bound to the view, so the cache is cleared and another preload starts.
        adManager.admobNative = null;
        AdManager.admobNativeState = "show";
        adManager.loadAdmobNative(activity);
    }
}
