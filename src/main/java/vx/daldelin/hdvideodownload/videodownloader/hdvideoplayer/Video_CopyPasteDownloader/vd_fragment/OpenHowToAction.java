/*
 * Ad callback that, once the interstitial is closed, starts Video_HowTouseActivity. It reaches the
 * host VD_MainFragment through the HowToClickListener it was built with.
 */
package vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_CopyPasteDownloader.vd_fragment;

import android.content.Intent;

import ads.AdCallback;

import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_OtherFun.Video_HowTouseActivity;

public final class OpenHowToAction implements AdCallback {
    public final HowToClickListener listener;

    public OpenHowToAction(HowToClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAdClosed() {
        Intent intent = new Intent(listener.activity, Video_HowTouseActivity.class);
        listener.activity.startActivity(intent);
    }

}
