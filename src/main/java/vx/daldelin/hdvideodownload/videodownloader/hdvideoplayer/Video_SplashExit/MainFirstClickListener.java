/*
 * Click handler that shows the entry interstitial and defers opening VD_MainFirstActivity to
 * OpenMainFirstAction, which runs when the ad closes; nothing else happens on the click.
 */
package vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_SplashExit;

import android.view.View;

import ads.AdManager;

public final class MainFirstClickListener implements View.OnClickListener {
    public final VD_MainActivityVideos activity;

    @Override
    public final void onClick(View view) {
        final MainFirstClickListener mainFirstClickListener = this;
        VD_MainActivityVideos videos = mainFirstClickListener.activity;
        AdManager.getInstance(videos).showInterstitialOnEnter(videos, new OpenMainFirstAction(mainFirstClickListener), AdManager.spareFlagK);
    }

    public MainFirstClickListener(VD_MainActivityVideos videos) {
        activity = videos;
    }
}
