package vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_SplashExit;

import android.view.View;

import ads.AdManager;

/**
 * The help screen is only reached through the interstitial. The launch happens in
 * OpenHelpScreenAction when onAdClosed is called.
 */
public final class HelpClickListener implements View.OnClickListener {
    public final VD_MainActivityVideos activity;

    public HelpClickListener(VD_MainActivityVideos videos) {
        activity = videos;
    }

    @Override
    public final void onClick(View view) {
        final HelpClickListener helpClickListener = this;
        VD_MainActivityVideos videos = helpClickListener.activity;
        AdManager.getInstance(videos).showInterstitialOnEnter(videos, new OpenHelpScreenAction(helpClickListener), AdManager.spareFlagK);
    }
}
