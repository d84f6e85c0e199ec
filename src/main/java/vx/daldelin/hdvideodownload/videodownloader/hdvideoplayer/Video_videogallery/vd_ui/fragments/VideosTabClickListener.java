/*
 * Sends a tap on the videos tab through an entry interstitial, with OpenVideosCallback switching
 * to the videos screen from onAdClosed.
 */
package vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_videogallery.vd_ui.fragments;

import android.view.View;

import ads.AdManager;

public final class VideosTabClickListener implements View.OnClickListener {
    public final VM_AlbumFragment activity;

    public VideosTabClickListener(VM_AlbumFragment activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        AdManager.getInstance(activity).showInterstitialOnEnter(activity, new OpenVideosCallback(this), AdManager.spareFlagK);

    }
}
