package vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_videogallery.vd_ui.fragments;

import android.view.View;

import ads.AdManager;

/**
 * Opens the videos screen once the interstitial flow reports finished.
 */
public final class VideosTabClickListener implements View.OnClickListener {
    public final VM_AlbumFragment fragment;

    public VideosTabClickListener(VM_AlbumFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

        AdManager.getInstance(fragment).showInterstitialOnEnter(fragment, new OpenVideosCallback(this), AdManager.spareFlagK);

    }
}
