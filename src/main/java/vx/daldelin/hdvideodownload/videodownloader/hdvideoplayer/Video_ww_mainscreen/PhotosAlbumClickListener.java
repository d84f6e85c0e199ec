/*
 * Turns a click into an interstitial request on the host VD_PhotosFragment, which is used as an
 * Activity. It passes itself to a PhotosAlbumOpenCallback so the callback can reach the same host
 * when the ad closes.
 */
package vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_ww_mainscreen;

import android.view.View;

import ads.AdManager;

public final class PhotosAlbumClickListener implements View.OnClickListener {
    public final VD_PhotosFragment fragment;

    public PhotosAlbumClickListener(VD_PhotosFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        AdManager.getInstance(fragment).showInterstitialOnEnter(
                fragment, new PhotosAlbumOpenCallback(this), AdManager.spareFlagK
        );
    }
}
