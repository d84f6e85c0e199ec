/*
 * After the interstitial closes, replaces the videos screen with VM_AlbumFragment, which is
 * started as an Activity through an Intent.
 */
package vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_ww_mainscreen;

import android.content.Intent;

import ads.AdCallback;

import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_videogallery.vd_ui.fragments.VM_AlbumFragment;

public final class VideosAlbumOpenCallback implements AdCallback {
    public final VideosAlbumClickListener clickListener;

    public VideosAlbumOpenCallback(VideosAlbumClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public final void onAdClosed() {
        Intent intent = new Intent(clickListener.fragment, VM_AlbumFragment.class);
        clickListener.fragment.startActivity(intent);
        // finish runs after startActivity, so the new screen is already requested;
        // overridePendingTransition(0, 0) then turns off the switch animations.
        clickListener.fragment.finish();
        clickListener.fragment.overridePendingTransition(0, 0);
    }
}
