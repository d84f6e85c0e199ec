/*
 * Records an AdMob interstitial load result in AdManager's shared state: a failure sets the static
 * state to "fail" and drops the owner's held ad, while a success sets "loaded", stamps the load
 * time and keeps the ad on the owner.
 */
package ads;

public final class InterstitialLoadCallback extends com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback {
    public final AdManager owner;

    public InterstitialLoadCallback(AdManager owner) {
        this.owner = owner;
    }

    @Override
    public final void onAdFailedToLoad(com.google.android.gms.ads.LoadAdError error) {
        AdManager.adInterstitialState = "fail";
        this.owner.admobInterstitial = null;
    }

    @Override
    public final void onAdLoaded(com.google.android.gms.ads.interstitial.InterstitialAd interstitial) {
        AdManager.adInterstitialState = "loaded";
        AdManager.admobInterstitialLoadTime = AdLoaderFactory.now();
        this.owner.admobInterstitial = interstitial;
    }
}
