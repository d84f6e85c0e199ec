/*
 * Shows the player's time bar and play/pause button on a tap and schedules HideVideoControlsTask
 * on the activity's handler, so the controls hide again after 5000 ms.
 */
package app.listeners2;

import android.view.View;

import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_CopyPasteDownloader.vd_activity.VD_VideoPlayerActivity;

/** A tap on the video shows the controls again and hides them 5 s later. */
public final class VideoControlsToggleListener implements View.OnClickListener {
    public final VD_VideoPlayerActivity activity;
    public final HideVideoControlsTask hideTask;

    public VideoControlsToggleListener(VD_VideoPlayerActivity activity, HideVideoControlsTask hideTask) {
        this.activity = activity;
        this.hideTask = hideTask;
    }

    @Override
    public void onClick(View view) {
        activity.progressLayout.setVisibility(View.VISIBLE);
        activity.playPauseButton.setVisibility(View.VISIBLE);
        // The pending hide is removed before a new one is posted, so only one waits at a time and
        // each tap restarts the full five seconds; e.g. taps at 0 s and 3 s hide the controls at 8
        // s, not at 5 s.
        activity.handler.removeCallbacks(hideTask);
        activity.handler.postDelayed(hideTask, 5000);
    }
}
