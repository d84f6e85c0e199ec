/*
 * Negative-button handler of the download dialog in VideoDownloadListener; it only dismisses the
 * dialog.
 */
package app.listeners3;

import android.content.DialogInterface;

import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_SplashExit.VD_MainActivityVideos;

public final class NegativeDismissListener implements android.content.DialogInterface.OnClickListener {
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		int i = VD_MainActivityVideos.currentTabIndex;
		dialog.dismiss();
	}
}
