/*
 * Ad callback that opens VD_MainActivityVideos from the listener's start activity once the ad
 * closes, and leaves that start activity on the back stack.
 */
package vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_SplashExit;

import android.content.Intent;

import ads.AdCallback;

public final class OpenMainCallback implements AdCallback {
    public final StartClickListener listener;

    public OpenMainCallback(StartClickListener clickListener) {
        this.listener = clickListener;
    }

    @Override
    public void onAdClosed() {
        Intent mainIntent = new Intent(listener.activity, VD_MainActivityVideos.class);
        listener.activity.startActivity(mainIntent);
    }
}
