/*
 * Replaces the album list screen with VM_VideosFragment from onAdClosed: it starts that screen,
 * finishes this one and passes 0, 0 to overridePendingTransition so the switch has no animation.
 */
package vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_videogallery.vd_ui.fragments;

import android.content.Intent;

import ads.AdCallback;

import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_ww_mainscreen.VM_VideosFragment;

public final class OpenVideosCallback implements AdCallback {
    public final VideosTabClickListener listener;

    public OpenVideosCallback(VideosTabClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAdClosed() {

        Intent intent = new Intent(listener.activity, VM_VideosFragment.class);
        listener.activity.startActivity(intent);
        listener.activity.finish();
        listener.activity.overridePendingTransition(0,0);

    }
}
