/*
 * Runnable that hides the video player's progress layout and play/pause button;
 * ToggleControlsClickListener calls it directly on a tap and also posts it on the activity's
 * handler to hide the controls after a delay.
 */
package player;

import android.view.View;

import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_videogallery.vd_ui.activities.VM_VideoPlayerActivity;

/** Hides the player's progress bar and play/pause button. */
public final class HideControlsRunnable implements Runnable {
    public final VM_VideoPlayerActivity activity;

    public HideControlsRunnable(VM_VideoPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.progressLayout.setVisibility(View.GONE);
        activity.playPause.setVisibility(View.GONE);
    }
}
