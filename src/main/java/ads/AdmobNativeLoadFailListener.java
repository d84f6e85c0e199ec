package ads;

/**
 * Failure listener for AdMob native preloads. It marks the state failed and changes no UI.
 */
public final class AdmobNativeLoadFailListener extends r6.c_2 {

	public AdmobNativeLoadFailListener() {
	}

	@Override
	public final void b(r6.j_2 errorCode) {
		AdManager.admobNativeState = "fail";
	}

	@Override
	public final void d() {
	}
}
