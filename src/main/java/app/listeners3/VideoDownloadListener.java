/*
 * WebView download handler that asks before downloading. It guesses a file name from the URL,
 * Content-Disposition and MIME type, then shows an AlertDialog with the name and size in MB. The
 * dialog has three buttons: download (DownloadConfirmListener stores the URL and name and starts
 * the download), open (OpenUrlListener views the URL in another app) and cancel
 * (NegativeDismissListener). DialogButtonColorListener colors the buttons once the dialog is
 * shown.
 */
package app.listeners3;

import android.app.AlertDialog;
import android.webkit.DownloadListener;
import android.webkit.URLUtil;

import java.util.Locale;

import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.R;
import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_SplashExit.VD_MainActivityVideos;

public final class VideoDownloadListener implements DownloadListener {

	public final VD_MainActivityVideos activity;
	
	public VideoDownloadListener(VD_MainActivityVideos owner) {
		activity =  owner;
	}

	@Override
	public final void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
		String filename;
		VD_MainActivityVideos activity = this.activity;
		filename = URLUtil.guessFileName(url, contentDisposition, mimetype);
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle(activity.getResources().getString(R.string.download));
		double sizeMb = (double) contentLength;
		// Bytes are converted to MB in base 1024: 5,242,880 bytes gives 5.00 MB.
		sizeMb = sizeMb / 1024.0 / 1024.0;
		builder.setMessage(String.format(Locale.getDefault(), "Filename: %s\nSize: %.2f MB", filename.trim(), sizeMb));
		builder.setPositiveButton(activity.getResources().getString(R.string.download), new DownloadConfirmListener(activity, url, filename));
		builder.setNeutralButton(activity.getResources().getString(R.string.open), new OpenUrlListener(activity, url));
		builder.setNegativeButton("Cancel", new NegativeDismissListener());
		AlertDialog dialog = builder.create();
		// The listener is set before show so it is in place when onShow fires.
		dialog.setOnShowListener(new DialogButtonColorListener(dialog));
		dialog.show();
	}
}
