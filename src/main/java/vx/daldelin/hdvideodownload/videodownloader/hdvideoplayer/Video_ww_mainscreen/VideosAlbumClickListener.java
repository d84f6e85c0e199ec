/*
 * Turns a click into an interstitial request on the host VM_VideosFragment, which is used as an
 * Activity. It passes itself to a VideosAlbumOpenCallback so the callback can reach the same host
 * when the ad closes.
 */
package vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_ww_mainscreen;

import android.view.View;

import ads.AdManager;

public final class VideosAlbumClickListener implements View.OnClickListener {
    public final VM_VideosFragment fragment;

    public VideosAlbumClickListener(VM_VideosFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        AdManager.getInstance(fragment).showInterstitialOnEnter(
                fragment, new VideosAlbumOpenCallback(this), AdManager.spareFlagK
        );
    }
}
