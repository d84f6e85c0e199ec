package app.listeners3;

import android.view.View;

import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_SplashExit.VD_MainActivityVideos;

/**
 * Forwards every click to the activity's showTabList; the clicked view is ignored.
 */
public final class VideosActionClickListener implements View.OnClickListener {
    public final VD_MainActivityVideos activity;

    public VideosActionClickListener(VD_MainActivityVideos activity) {
        this.activity = activity;

    }

    @Override
    public final void onClick(View v) {
        activity.showTabList();
    }
}
