package app.listeners3;

import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequestErrorListener;

import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_SplashExit.VD_MainActivityVideos;

/**
 * On a permission-request error, the whole request is run again for the same target, unless a
 * request is still running (Dexter reports that at once, so a retry would never end).
 */
public final class PermissionErrorListener implements PermissionRequestErrorListener {
	public final VD_MainActivityVideos activity;
	public final Class targetClass;

	public PermissionErrorListener(VD_MainActivityVideos vids_activity, Class target) {
		activity = vids_activity;
		targetClass = target;
	}

	@Override
	public final void onError(DexterError error) {
		if (error == DexterError.REQUEST_ONGOING) return;
		Class target = targetClass;
		// The empty string sets an empty action type, the same as the first request.
		VD_MainActivityVideos.checkPermissionAndOpen(activity, target, "");
	}
}
