/*
 * Interstitial close callback for the download button: opens ActivityVideoLink for a result,
 * passing the page URL, the stored title and type_ natural.
 */
package vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_SplashExit;

import android.content.Intent;

import ads.AdCallback;

import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_mainapp.ActivityVideoLink;

public final class OpenVideoLinkAction implements AdCallback {
    public final DownloadRunnable runnable;

    @Override
    public final void onAdClosed() {
        final DownloadRunnable downloadRunnable = runnable;
        Intent intent = new Intent(downloadRunnable.listener.activity, ActivityVideoLink.class);
        // The URL is whatever currentUrl holds when the ad closes, not at click time.
        intent.putExtra("d_url", downloadRunnable.listener.activity.currentUrl);
        intent.putExtra("d_title", downloadRunnable.title);
        intent.putExtra("type_", "natural");
        // Request code 1591 is also used by the clipboard path, so results from both arrive under
        // one code.
        downloadRunnable.listener.activity.startActivityForResult(intent, 1591);
    }

    public OpenVideoLinkAction(DownloadRunnable downloadRunnable) {
        runnable = downloadRunnable;
    }
}
