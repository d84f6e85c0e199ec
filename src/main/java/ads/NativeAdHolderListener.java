/*
 * Keeps AdManager.fbNativeSpare in step with Facebook native ad callbacks. A load keeps the field
 * only when the loaded ad is the very object it holds, and an error clears it; the other callbacks
 * do nothing.
 */
package ads;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;

public final class NativeAdHolderListener implements NativeAdListener {
    public final AdManager owner;

    public NativeAdHolderListener(AdManager owner) {
        this.owner = owner;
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
        AdManager adManager = this.owner;
        NativeAd nativeAd = adManager.fbNativeSpare;
        // The check compares by reference, so a load for any other ad object, or a load while the
        // field is already null, leaves the field null.
        if (nativeAd == null || nativeAd != ad) {
            adManager.fbNativeSpare = null;
        } else {
            adManager.fbNativeSpare = (NativeAd) ad;
        }
    }

    @Override // com.facebook.ads.AdListener
    public final void onError(Ad ad, AdError adError) {
        this.owner.fbNativeSpare = null;
        adError.getErrorCode();
    }
}
