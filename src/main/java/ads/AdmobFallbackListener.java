/*
 * Handles failure of the AdMob native request that showAdmobNative makes for a specific slot: it
 * marks the native state "fail" so a later load may retry, then fills the same container with a
 * house ad or hides it.
 */
package ads;

import android.app.Activity;
import android.view.ViewGroup;

public final class AdmobFallbackListener extends com.google.android.gms.ads.AdListener {

    public final AdManager adManager;
    public final int slot;
    public final Activity activity;
    public final ViewGroup viewGroup;

    public AdmobFallbackListener(int slot, Activity activity, ViewGroup viewGroup, AdManager adManager) {
        this.adManager = adManager;
        this.slot = slot;
        this.activity = activity;
        this.viewGroup = viewGroup;
    }

    @Override
    public void onAdFailedToLoad(com.google.android.gms.ads.LoadAdError error) {
        AdManager.admobNativeState = "fail";

        // Slot 3 never takes a house ad; 8 is View.GONE, applied only when placeholders are off.
        if (slot != 3 && AdManager.fallbackEnabled == 1) {
            AdManager.showCustomAd(activity, viewGroup, slot);
        } else if (AdManager.hideWhenEmpty == 0) {
            viewGroup.setVisibility(8);
        }
    }

    @Override
    public void onAdImpression() {
    }
}
