/*
 * Reaches the activity through the MainFirstClickListener that created it, so the launch uses the
 * main activity instance the click came from; no extras are sent.
 */
package vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_SplashExit;

import android.content.Intent;

import ads.AdCallback;

/**
 * Continuation passed to the interstitial. It opens VD_MainFirstActivity when onAdClosed is
 * called.
 */
public final class OpenMainFirstAction implements AdCallback {
    public final MainFirstClickListener listener;

    @Override
    public final void onAdClosed() {
        MainFirstClickListener mainFirstClickListener = listener;
        mainFirstClickListener.activity.startActivity(new Intent(mainFirstClickListener.activity, VD_MainFirstActivity.class));
    }

    public OpenMainFirstAction(MainFirstClickListener mainFirstClickListener) {
        listener = mainFirstClickListener;
    }
}
