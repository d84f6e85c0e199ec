/*
 * Interstitial close callback that starts VD_ScreenHelpForDownload from the activity held by its
 * HelpClickListener; it passes no extras and requests no result.
 */
package vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_SplashExit;

import android.content.Intent;

import ads.AdCallback;

import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_mainapp.VD_ScreenHelpForDownload;

public final class OpenHelpScreenAction implements AdCallback {
    public final HelpClickListener listener;

    @Override
    public final void onAdClosed() {
        HelpClickListener helpClickListener = listener;
        helpClickListener.activity.startActivity(new Intent(helpClickListener.activity, VD_ScreenHelpForDownload.class));
    }

    public OpenHelpScreenAction(HelpClickListener helpClickListener) {
        listener = helpClickListener;
    }
}
