/*
 * Runs on the UI thread for a download click: pauses the current WebView, then shows an
 * interstitial whose OpenVideoLinkAction opens the link screen with the stored title.
 */
package vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_SplashExit;

import ads.AdManager;

public final class DownloadRunnable implements Runnable {
    public final DownloadClickListener listener;
    public final String title;

    public DownloadRunnable(DownloadClickListener downloadClickListener, String title) {
        listener = downloadClickListener;
        this.title = title;
    }

    @Override
    public final void run() {
        final DownloadClickListener downloadClickListener = listener;
        // getCurrentWebView may return null; then the pause is skipped.
        if (downloadClickListener.activity.getCurrentWebView() != null) {
            downloadClickListener.activity.getCurrentWebView().onPause();
        }
        // The runnable itself is handed on so the callback can reach both the activity and the
        // title captured at click time.
        AdManager.getInstance(downloadClickListener.activity).showInterstitialOnEnter(downloadClickListener.activity, new OpenVideoLinkAction(this), AdManager.spareFlagK);
    }
}
