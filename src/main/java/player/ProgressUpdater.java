/*
 * Self-rescheduling Runnable that copies the video view's current position into the activity's
 * positionMs, the time label and the seek bar, then posts itself again one second later on the
 * given handler.
 */
package player;

import android.os.Handler;

import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_videogallery.vd_ui.activities.VM_VideoPlayerActivity;

/** Every second, shows the playing position in the time label and on the seek bar. */
public final class ProgressUpdater implements Runnable {
    public final VM_VideoPlayerActivity activity;
    public final Handler handler;

    public ProgressUpdater(VM_VideoPlayerActivity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    @Override
    public void run() {
        activity.positionMs = activity.videoView.getCurrentPosition();
        activity.currentTime.setText(activity.formatTime((long) activity.positionMs));
        // The seek bar's progress is in milliseconds, which matches SeekListener seeking to the
        // progress value as it is.
        activity.seekBar.setProgress((int) activity.positionMs);
        // Each run posts the next one, so the loop continues until this runnable is removed from
        // the handler.
        handler.postDelayed(this, 1000L);
    }
}
