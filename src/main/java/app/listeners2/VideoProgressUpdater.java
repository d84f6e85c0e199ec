/*
 * Refreshes the player's time label and seek bar from videoView.getCurrentPosition, then posts
 * itself again on the given handler one second later, so once posted it repeats until it is
 * removed from that handler.
 */
package app.listeners2;

import android.os.Handler;

import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_CopyPasteDownloader.vd_activity.VD_VideoPlayerActivity;

/** Every second, shows the playing position in the time label and on the seek bar. */
public final class VideoProgressUpdater implements Runnable {
    public final VD_VideoPlayerActivity activity;
    public final Handler handler;

    public VideoProgressUpdater(VD_VideoPlayerActivity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    @Override
    public void run() {
        // The position is in milliseconds; it is stored on the activity as well, so other code
        // there can read the last value shown.
        activity.currentPosition = activity.videoView.getCurrentPosition();
        activity.currentTimeText.setText(activity.formatTime((long) activity.currentPosition));
        // The seek bar's progress is in milliseconds too, the same unit VideoSeekBarListener
        // passes back to seekTo.
        activity.seekBar.setProgress((int) activity.currentPosition);
        // Reposting from inside run keeps the loop going; each run schedules exactly one next run.
        handler.postDelayed(this, 1000);
    }
}
