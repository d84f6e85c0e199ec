/*
 * Opens the given tab's URL as a new tab in VD_MainActivityVideos and makes that tab the active
 * one.
 */
package app.listeners3;

import app.scan.BrowserTab;
import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_SplashExit.VD_MainActivityVideos;

/**
 * Opens tab's URL in a new tab and switches to it.
 */
public final class OpenInNewTabRunnable implements Runnable {
    public final VD_MainActivityVideos videos;
    public final BrowserTab tab;

    public OpenInNewTabRunnable(VD_MainActivityVideos vids_activity, BrowserTab newTab) {
        videos = vids_activity;
        tab = newTab;
    }

    @Override
    public final void run() {
        VD_MainActivityVideos activity = videos;
        // Only the URL is carried over; the WebView, title and favicon of the given tab are not
        // reused by this call.
        activity.addTab(tab.url);
        // Switches to the last position in tabs, size() - 1.
        activity.switchToTab(activity.tabs.size() - 1);
    }
}
