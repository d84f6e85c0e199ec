/*
 * Toggles playback of the activity's videoView and keeps its paused flag and the button icon in
 * step with it.
 */
package app.listeners2;

import android.view.View;

import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.R;
import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_CopyPasteDownloader.vd_activity.VD_VideoPlayerActivity;

/** Pauses a playing video or plays a stopped one; the button shows the next action. */
public final class VideoPlayPauseClickListener implements View.OnClickListener {
    public final VD_VideoPlayerActivity activity;

    public VideoPlayPauseClickListener(VD_VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The choice rests on isPlaying() at the moment of the tap, not on the paused flag, so the
        // button stays correct even if playback stopped by itself.
        if (activity.videoView.isPlaying()) {
            activity.videoView.pause();
            activity.paused = true;
            // After pausing, the icon becomes vm_play, the action the next tap will take; after
            // starting, it becomes vm_pause.
            activity.playPauseButton.setImageResource(R.drawable.vm_play);
        } else {
            activity.videoView.start();
            activity.paused = false;
            activity.playPauseButton.setImageResource(R.drawable.vm_pause);
        }
    }
}
