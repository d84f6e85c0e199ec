/*
 * Switches the activity between its home screen and its browser views according to the URL
 * captured at construction. about:blank shows the home layout, title, icons and footer and hides
 * the browser, URL text and clear button. A URL starting with http does the reverse and refreshes
 * the page display using the current page's favicon. Any other URL leaves every view unchanged.
 */
package app.listeners3;

import android.view.View;

import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_SplashExit.VD_MainActivityVideos;

public final class UrlVisibilityRunnable implements Runnable {
    public final VD_MainActivityVideos activity;
    public final String url;

    public UrlVisibilityRunnable(VD_MainActivityVideos activity, String url) {
        this.activity = activity;
        this.url = url;
    }

    @Override
    public final void run() {
        // url must be non-null, or equals throws NullPointerException.
        if (url.equals("about:blank")) {
            activity.homeLayout.setVisibility(View.VISIBLE);
            activity.homeTitleView.setVisibility(View.VISIBLE);
            activity.browserLayout.setVisibility(View.GONE);
            activity.homeIconsLayout.setVisibility(View.VISIBLE);
            activity.homeFooterView.setVisibility(View.VISIBLE);
            activity.urlTextView.setVisibility(View.GONE);
            activity.clearButton.setVisibility(View.GONE);
        } else if (url.startsWith("http") || url.startsWith("https")) {
            activity.homeLayout.setVisibility(View.GONE);
            activity.homeTitleView.setVisibility(View.GONE);
            activity.browserLayout.setVisibility(0);
            activity.homeIconsLayout.setVisibility(View.GONE);
            activity.homeFooterView.setVisibility(View.GONE);
            activity.urlTextView.setVisibility(View.VISIBLE);
            activity.clearButton.setVisibility(0);
            activity.updatePage(url, activity.getCurrentPage().favicon);
        }
    }
}
