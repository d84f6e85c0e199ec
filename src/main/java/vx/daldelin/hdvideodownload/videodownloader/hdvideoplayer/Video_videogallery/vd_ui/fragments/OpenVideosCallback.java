package vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_videogallery.vd_ui.fragments;

import android.content.Intent;

import ads.AdCallback;

import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_ww_mainscreen.VM_VideosFragment;

public final class OpenVideosCallback implements AdCallback {
    public final VideosTabClickListener mListener;

    public OpenVideosCallback(VideosTabClickListener listener) {
        this.mListener = listener;
    }

    @Override
    public void onAdClosed() {

        // This screen is finished and the transition animation is set to none, so the switch shows
        // no slide.
        Intent intent = new Intent(mListener.fragment, VM_VideosFragment.class);
        mListener.fragment.startActivity(intent);
        mListener.fragment.finish();
        mListener.fragment.overridePendingTransition(0,0);

    }
}
