/*
 * Positive-button handler of the download dialog built in VideoDownloadListener: it copies the URL
 * and guessed file name into the activity's fields, then calls startDownload.
 */
package app.listeners3;

import android.content.DialogInterface;

import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_SplashExit.VD_MainActivityVideos;

public final class DownloadConfirmListener implements android.content.DialogInterface.OnClickListener {
	public final VD_MainActivityVideos activity;
	public final String url;
	public final String fileName;

	public DownloadConfirmListener(VD_MainActivityVideos vids, String pageUrl, String guessedName) {
		activity = vids;
		url = pageUrl;
		fileName = guessedName;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		VD_MainActivityVideos vids = activity;
		// startDownload takes no arguments, so both fields are written before it is called.
		vids.downloadUrl = url;
		vids.downloadFileName = fileName;
		vids.startDownload();
	}
}
