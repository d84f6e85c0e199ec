/*
 * Seeks the activity's videoView when the user drags the seek bar; the bar's progress is a
 * playback position in milliseconds.
 */
package app.listeners2;

import android.widget.SeekBar;

import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_CopyPasteDownloader.vd_activity.VD_VideoPlayerActivity;

/** Moves the video to where the user drags the seek bar (milliseconds). */
public final class VideoSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final VD_VideoPlayerActivity activity;

    public VideoSeekBarListener(VD_VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress set by code, as VideoProgressUpdater does every second, has fromUser false and
        // is skipped, so the updater's own writes do not make the video seek.
        if (fromUser) {
            activity.videoView.seekTo(progress);
        }
    }

    /**
     * Nothing happens when a drag starts or ends; seeking is done on each change during the drag.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
