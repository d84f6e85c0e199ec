/*
 * On click, resets the activity's current WebView to a blank page. It clears history and cache,
 * shows and records about:blank as the URL, then loads it and hides the clear button.
 */
package app.listeners3;

import android.view.View;

import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_SplashExit.VD_MainActivityVideos;

public final class ClearWebViewClickListener implements View.OnClickListener {
    public final VD_MainActivityVideos activity;

    public ClearWebViewClickListener(VD_MainActivityVideos activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        String WV_BLANK = "about:blank";
        // Without a current WebView the click does nothing, and the URL text and clear button stay
        // as they were.
        if (activity.getCurrentWebView() == null) return;
        activity.getCurrentWebView().clearHistory();
        activity.getCurrentWebView().clearCache(true);
        activity.urlTextView.setText(WV_BLANK);
        activity.setCurrentUrl(WV_BLANK);
        activity.getCurrentWebView().requestFocus();
        activity.loadPage(activity.getCurrentWebView(), WV_BLANK);
        activity.clearButton.setVisibility(View.GONE);
    }
}
