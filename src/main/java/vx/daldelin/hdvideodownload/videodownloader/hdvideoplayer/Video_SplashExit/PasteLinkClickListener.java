/*
 * Click handler that shows the entry interstitial and leaves opening the paste-link screen to
 * OpenPasteLinkAction, which runs when the ad closes.
 */
package vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_SplashExit;

import android.view.View;

import ads.AdManager;

public final class PasteLinkClickListener implements View.OnClickListener {
    public final VD_MainActivityVideos activity;

    @Override
    public final void onClick(View view) {
        final PasteLinkClickListener pasteLinkClickListener = this;
        VD_MainActivityVideos videos = pasteLinkClickListener.activity;
        AdManager.getInstance(videos).showInterstitialOnEnter(videos, new OpenPasteLinkAction(pasteLinkClickListener), AdManager.spareFlagK);
    }

    public PasteLinkClickListener(VD_MainActivityVideos videos) {
        activity = videos;
    }
}
