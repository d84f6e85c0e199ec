/*
 * Interstitial close callback that starts VD_PasteLinkActivity with the extra type set to normal,
 * using the activity held by its PasteLinkClickListener.
 */
package vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_SplashExit;

import android.content.Intent;

import ads.AdCallback;

import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_mainapp.VD_PasteLinkActivity;

public final class OpenPasteLinkAction implements AdCallback {
    public final PasteLinkClickListener listener;

    @Override
    public final void onAdClosed() {
        PasteLinkClickListener pasteLinkClickListener = listener;
        Intent intent = new Intent(pasteLinkClickListener.activity, VD_PasteLinkActivity.class);
        // The key here is type, unlike the type_ key used by the link-screen launches.
        intent.putExtra("type", "normal");
        pasteLinkClickListener.activity.startActivity(intent);
    }

    public OpenPasteLinkAction(PasteLinkClickListener pasteLinkClickListener) {
        listener = pasteLinkClickListener;
    }
}
