/*
 * Ad callback that opens vd_ExitActivity from the vd_StartActivity given to the constructor once
 * the ad is closed.
 */
package app.listeners3;

import android.content.Intent;

import ads.AdCallback;
import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_SplashExit.vd_ExitActivity;
import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_SplashExit.vd_StartActivity;

public final class ExitActivityLauncher implements AdCallback {
	public final vd_StartActivity activity;

	@Override
	public final void onAdClosed() {
		// The start activity is not finished here, so it stays on the back stack beneath the exit
		// screen.
		Intent intent = new Intent(activity, vd_ExitActivity.class);
		activity.startActivity(intent);
	}

	public ExitActivityLauncher(vd_StartActivity act) {
		activity = act;
	}
}
