/*
 * Hides the player's progressLayout and playPauseButton when the runnable runs;
 * VideoControlsToggleListener posts it on the activity's handler five seconds after the controls
 * are shown.
 */
package app.listeners2;

import android.view.View;

import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_CopyPasteDownloader.vd_activity.VD_VideoPlayerActivity;

/** Hides the player's time bar and play/pause button. */
public final class HideVideoControlsTask implements Runnable {
    public final VD_VideoPlayerActivity activity;

    public HideVideoControlsTask(VD_VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Both views are set to GONE, not INVISIBLE, so they also stop taking up layout space
        // until a tap sets them VISIBLE again.
        activity.progressLayout.setVisibility(View.GONE);
        activity.playPauseButton.setVisibility(View.GONE);
    }
}
