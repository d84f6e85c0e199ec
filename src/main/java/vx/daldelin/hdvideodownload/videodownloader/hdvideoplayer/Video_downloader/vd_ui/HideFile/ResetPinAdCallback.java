/*
 * Runs after the interstitial started by ForgetPinClickListener closes. It clears the shared
 * lockPending flag, then opens VD_ResetPinActivity with no extras, so that screen checks an e-mail
 * instead of storing one. Finally it finishes the lock screen.
 */
package vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_downloader.vd_ui.HideFile;

import android.content.Intent;

import ads.AdCallback;

import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_hidevideo.VD_Audio_Activity;

public final class ResetPinAdCallback implements AdCallback {

    public final ForgetPinClickListener listener;

    public ResetPinAdCallback(ForgetPinClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onAdClosed() {
        VD_Audio_Activity.lockPending = false;
        listener.activity.startActivity(new Intent(listener.activity, VD_ResetPinActivity.class));
        listener.activity.finish();
    }
}
