/*
 * Runs when the interstitial opened by Tab2ClickListener closes. It clears
 * VD_Audio_Activity.lockPending, starts Video_VD_VideoDownloadedActivity without a transition
 * animation, and finishes the lock screen, so the lock screen is not left behind in the back
 * stack.
 */
package vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_downloader.vd_ui.HideFile;

import android.content.Intent;

import ads.AdCallback;

import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_OtherFun.Video_VD_VideoDownloadedActivity;
import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_hidevideo.VD_Audio_Activity;

public final class VideoDownloadedAdCallback implements AdCallback {

    public final Tab2ClickListener listener;

    public VideoDownloadedAdCallback(Tab2ClickListener listener) {
        this.listener = listener;
    }

    @Override
    public final void onAdClosed() {
        VD_Audio_Activity.lockPending = false;
        Intent intent = new Intent(listener.activity, Video_VD_VideoDownloadedActivity.class);
        listener.activity.startActivity(intent);
        listener.activity.overridePendingTransition(0, 0);
        listener.activity.finish();
    }
}
