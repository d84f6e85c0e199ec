/*
 * Opens VM_AlbumDisplayActivity for the tapped album from onAdClosed, once the interstitial is
 * done.
 */
package vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_videogallery.vd_ui.fragments;

import android.content.Intent;

import ads.AdCallback;

import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_videogallery.vd_ui.activities.albums.VM_AlbumDisplayActivity;

public final class OpenAlbumCallback implements AdCallback {
    public final VM_AlbumFragment activity;
    public final int position;

    public OpenAlbumCallback(VM_AlbumFragment activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onAdClosed() {



        Intent intent = new Intent(activity, VM_AlbumDisplayActivity.class);
        // The receiving screen resolves this index against AlbumCache.albumNames, so that list
        // must be in the same order as the one the folder adapter was built from.
        intent.putExtra("AlbumPosition", position);
        activity.startActivity(intent);
    }
}
