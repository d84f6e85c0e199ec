/*
 * Click handler for the photos tab on the albums screen: a tap shows an interstitial ad through
 * AdManager, and an OpenPhotosCallback holding this listener switches screens when the ad closes.
 */
package vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_photogallery.vd_ui.fragments;

import android.view.View;

import ads.AdManager;

public class OpenPhotosListener implements View.OnClickListener {
    public final VD_AlbumFragment fragment;

    public OpenPhotosListener(final VD_AlbumFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View view) {
        AdManager.getInstance(fragment).showInterstitialOnEnter(fragment, new OpenPhotosCallback(this), AdManager.spareFlagK);
    }
}
