package ads;

/**
 * AdMob interstitial load callback. It stores the result on the owner and the state in static
 * fields.
 */
public final class InterstitialLoadCallback extends b7.b_2 {
    public final AdManager owner;

    public InterstitialLoadCallback(AdManager owner) {
        this.owner = owner;
    }

    @Override
    public final void a(r6.j_2 error) {
        // On failure the held interstitial is cleared so a stale one is never shown.
        AdManager.adInterstitialState = "fail";
        this.owner.admobInterstitial = null;
    }

    @Override
    public final void b(Object obj) {
        b7.a_2 interstitial = (b7.a_2) obj;
        AdManager.adInterstitialState = "loaded";
        AdManager.admobInterstitialLoadTime = AdLoaderFactory.now();
        this.owner.admobInterstitial = interstitial;
    }
}
