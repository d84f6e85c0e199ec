/*
 * Opens the how-to screen after an interstitial: a click asks AdManager to show the ad and passes
 * an OpenHowToAction, whose onAdClosed starts the activity.
 */
package vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_CopyPasteDownloader.vd_fragment;

import android.view.View;

import ads.AdManager;

public final class HowToClickListener implements View.OnClickListener {
    public final VD_MainFragment activity;

    public HowToClickListener(VD_MainFragment activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        AdManager.getInstance(activity).showInterstitialOnEnter(activity, new OpenHowToAction( HowToClickListener.this), AdManager.spareFlagK);
    }

}
