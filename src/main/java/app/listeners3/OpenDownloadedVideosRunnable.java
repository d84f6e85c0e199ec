/*
 * Runnable that opens Video_VD_VideoDownloadedActivity from VD_MainActivityVideos. On API 23 (M)
 * and up, where runtime permissions exist, it goes through checkPermissionAndOpen with an empty
 * action type. Below that, where permissions are granted at install, it shows an interstitial and
 * starts the screen with no transition animation once the ad closes.
 */
package app.listeners3;

import android.content.Intent;
import android.os.Build;

import ads.AdCallback;
import ads.AdManager;
import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_OtherFun.Video_VD_VideoDownloadedActivity;
import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_SplashExit.VD_MainActivityVideos;
import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_hidevideo.VD_Audio_Activity;

public final class OpenDownloadedVideosRunnable implements Runnable {
    public final VD_MainActivityVideos activity;

    public OpenDownloadedVideosRunnable(VD_MainActivityVideos act) {
        activity = act;
    }

	@Override
	public final void run() {
		// Reset on every run, before either branch, so it is cleared even when the permission path
		// ends without opening the screen.
		VD_Audio_Activity.lockPending = false;
		int apiLevel = android.os.Build.VERSION.SDK_INT;
		if(apiLevel >= Build.VERSION_CODES.M) {
			VD_MainActivityVideos.checkPermissionAndOpen(activity, Video_VD_VideoDownloadedActivity.class, "");
		}else {
			AdManager.getInstance(activity).showInterstitialOnEnter(activity, new AdCallback() {

				@Override
				public final void onAdClosed() {
					Intent intent = new Intent(activity, Video_VD_VideoDownloadedActivity.class);
					activity.startActivity(intent);
					// Passing 0 for both animations switches off the enter and exit transitions.
					activity.overridePendingTransition(0, 0);
				}
			}, AdManager.spareFlagK);
		}


	}
}
