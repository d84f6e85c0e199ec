/*
 * An AdCallback that opens vd_ExitActivity from the main videos screen once the ad flow closes.
 */
package app.listeners3;

import android.content.Intent;

import ads.AdCallback;

import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_SplashExit.VD_MainActivityVideos;
import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_SplashExit.vd_ExitActivity;

public final class MainExitActivityLauncher implements AdCallback {
    /**
     * The screen that starts the exit screen, serving both as the Context and as the starter of
     * the intent.
     */
    public final VD_MainActivityVideos activity;

    public MainExitActivityLauncher(VD_MainActivityVideos activity) {
        this.activity = activity;
    }

    /**
     * Runs once the ad flow completes, then opens vd_ExitActivity; this activity is not finished
     * here.
     */
    @Override
    public final void onAdClosed() {
        activity.startActivity(new Intent(activity, vd_ExitActivity.class));
    }
}
