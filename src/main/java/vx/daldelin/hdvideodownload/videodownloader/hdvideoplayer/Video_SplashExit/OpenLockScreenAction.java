/*
 * Interstitial close callback for the pre-API-23 lock-screen path: starts VD_LockScreenActivity
 * with actType open_it, the same action the permission path passes.
 */
package vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_SplashExit;

import android.content.Intent;

import ads.AdCallback;

import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_downloader.vd_ui.HideFile.VD_LockScreenActivity;

public final class OpenLockScreenAction implements AdCallback {
    public final LockScreenClickListener listener;

    @Override
    public final void onAdClosed() {
        LockScreenClickListener lockScreenClickListener = listener;
        Intent intent = new Intent(lockScreenClickListener.activity, VD_LockScreenActivity.class);
        intent.putExtra("actType", "open_it");
        lockScreenClickListener.activity.startActivity(intent);
        // Must follow startActivity directly; the zeros turn off the enter and exit animations.
        lockScreenClickListener.activity.overridePendingTransition(0, 0);
    }

    public OpenLockScreenAction(LockScreenClickListener lockScreenClickListener) {
        listener = lockScreenClickListener;
    }
}
