/*
 * Opens the photos screen once an interstitial ad shown from the albums screen closes. It starts
 * VD_PhotosFragment as an activity from the listener's albums activity, then finishes that
 * activity.
 */
package vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_photogallery.vd_ui.fragments;

import android.content.Intent;

import ads.AdCallback;

import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_ww_mainscreen.VD_PhotosFragment;

public class OpenPhotosCallback implements AdCallback {
    public final OpenPhotosListener listener;

    public OpenPhotosCallback(OpenPhotosListener listener) {
        this.listener = listener;
    }

    public void onAdClosed() {
        Intent intent = new Intent(this.listener.fragment, VD_PhotosFragment.class);
        this.listener.fragment.startActivity(intent);
        this.listener.fragment.finish();
        // Zero for both animation resources switches screens with no transition.
        this.listener.fragment.overridePendingTransition(0, 0);
    }

}
