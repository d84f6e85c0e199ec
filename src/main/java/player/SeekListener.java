/*
 * Seek bar listener that turns the user's drags into seeks of the activity's video view, using the
 * bar's progress directly as a position in milliseconds.
 */
package player;

import android.widget.SeekBar;

import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_videogallery.vd_ui.activities.VM_VideoPlayerActivity;

/** Moves the video to where the user drags the seek bar (milliseconds). */
public final class SeekListener implements SeekBar.OnSeekBarChangeListener {
    public final VM_VideoPlayerActivity activity;

    public SeekListener(VM_VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress set through setProgress, as ProgressUpdater does, arrives with fromUser false
        // and is ignored, so the periodic update never seeks the video.
        if (fromUser) {
            activity.videoView.seekTo(progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
