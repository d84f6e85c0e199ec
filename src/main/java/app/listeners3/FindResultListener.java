/*
 * Shows WebView find-in-page progress in the activity's findResultsText: "Not found" when there
 * are no matches, otherwise "current / total".
 */
package app.listeners3;

import android.webkit.WebView;

import java.util.Locale;

import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_SplashExit.VD_MainActivityVideos;

public final class FindResultListener implements WebView.FindListener {
	public final VD_MainActivityVideos activity;

	public FindResultListener(VD_MainActivityVideos act) {
		activity = act;
	}

	@Override
	public final void onFindResultReceived(int activeMatchOrdinal, int numberOfMatches, boolean isDoneCounting) {
		String resultText;
		if(numberOfMatches == 0) {
			resultText = "Not found";
		} else {
			Locale locale = Locale.getDefault();
			Object[] args = new Object[2];
			// activeMatchOrdinal is zero-based, so adding 1 gives a one-based display: ordinal 0
			// of 5 matches shows "1 / 5".
			args[0] = 1 + activeMatchOrdinal;
			args[1] = numberOfMatches;
			resultText = String.format(locale, "%d / %d", args);
		}
		activity.findResultsText.setText(resultText);
	}
}
