/*
 * Failure listener for background AdMob native preloads; it only marks the state "fail" so the
 * next loadAdmobNative retries.
 */
package ads;

public final class AdmobNativeLoadFailListener extends com.google.android.gms.ads.AdListener {

	public AdmobNativeLoadFailListener() {
	}

	@Override
	public final void onAdFailedToLoad(com.google.android.gms.ads.LoadAdError error) {
		AdManager.admobNativeState = "fail";
	}

	@Override
	public final void onAdImpression() {
	}
}
