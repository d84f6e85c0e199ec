/*
 * On click, passes an OpenDownloadedVideosRunnable for the held activity to runOnUiThread, which
 * runs it at once on the UI thread and otherwise queues it there.
 */
package app.listeners3;

import android.view.View;

import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_SplashExit.VD_MainActivityVideos;

public final class VideosRunOnUiClickListener implements View.OnClickListener {
    public final VD_MainActivityVideos activity;

    public VideosRunOnUiClickListener(VD_MainActivityVideos activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.runOnUiThread(new OpenDownloadedVideosRunnable(activity));
    }
}
