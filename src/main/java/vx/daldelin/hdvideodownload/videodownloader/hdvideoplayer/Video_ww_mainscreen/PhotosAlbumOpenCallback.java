/*
 * After the interstitial closes, replaces the photos screen with VD_AlbumFragment, which is
 * started as an Activity through an Intent.
 */
package vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_ww_mainscreen;

import android.content.Intent;

import ads.AdCallback;

import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_photogallery.vd_ui.fragments.VD_AlbumFragment;

public final class PhotosAlbumOpenCallback implements AdCallback {
    public final PhotosAlbumClickListener clickListener;

    public PhotosAlbumOpenCallback(PhotosAlbumClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public final void onAdClosed() {
        Intent intent = new Intent(clickListener.fragment, VD_AlbumFragment.class);
        clickListener.fragment.startActivity(intent);
        // finish runs after startActivity, so the new screen is already requested;
        // overridePendingTransition(0, 0) then turns off the switch animations.
        clickListener.fragment.finish();
        clickListener.fragment.overridePendingTransition(0, 0);
    }
}
