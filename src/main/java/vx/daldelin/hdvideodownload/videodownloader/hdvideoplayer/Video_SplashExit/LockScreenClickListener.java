/*
 * Opens the lock screen from the main activity by one of two paths, chosen by API level.
 */
package vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_SplashExit;

import android.os.Build;
import android.view.View;

import ads.AdManager;

import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_downloader.vd_ui.HideFile.VD_LockScreenActivity;

public final class LockScreenClickListener implements View.OnClickListener {
    public final VD_MainActivityVideos activity;

    @Override
    public final void onClick(View view) {
        // From API 23, where runtime permissions exist, the activity's checkPermissionAndOpen
        // helper handles it with the same open_it action, and this method shows no interstitial.
        // Older devices go through the interstitial and OpenLockScreenAction.
        if (Build.VERSION.SDK_INT >= 23) {
            VD_MainActivityVideos.checkPermissionAndOpen(activity, VD_LockScreenActivity.class, "open_it");
            return;
        }
        final LockScreenClickListener lockScreenClickListener = this;
        VD_MainActivityVideos videos = lockScreenClickListener.activity;
        AdManager.getInstance(videos).showInterstitialOnEnter(videos, new OpenLockScreenAction(lockScreenClickListener), AdManager.spareFlagK);
    }

    public LockScreenClickListener(VD_MainActivityVideos videos) {
        activity = videos;
    }
}
