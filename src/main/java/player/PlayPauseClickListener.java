/*
 * Click listener for the play/pause button. It reads the video view's playing state, flips it,
 * records the result in the activity's paused flag and swaps the icon to show the opposite action.
 */
package player;

import android.view.View;

import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_videogallery.vd_ui.activities.VM_VideoPlayerActivity;
import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.R;

/** Pauses a playing video or plays a stopped one, and shows the icon of the next action. */
public final class PlayPauseClickListener implements View.OnClickListener {
    public final VM_VideoPlayerActivity activity;

    public PlayPauseClickListener(VM_VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The branch depends only on isPlaying at tap time, so a video that has ended or not yet
        // started counts as stopped and is started.
        if (activity.videoView.isPlaying()) {
            activity.videoView.pause();
            activity.paused = true;
            activity.playPause.setImageResource(R.drawable.vm_play);
        } else {
            activity.videoView.start();
            activity.paused = false;
            activity.playPause.setImageResource(R.drawable.vm_pause);
        }
    }
}
