/*
 * A tap either hides the controls at once or shows them and schedules HideControlsRunnable on the
 * activity's handler. The same runnable instance is used both times, so one removeCallbacks clears
 * any pending hide.
 */
package player;

import android.view.View;

import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_videogallery.vd_ui.activities.VM_VideoPlayerActivity;

/** A tap on the video hides shown controls, or shows hidden ones and hides them again after 5 s. */
public final class ToggleControlsClickListener implements View.OnClickListener {
    public final VM_VideoPlayerActivity activity;
    public final HideControlsRunnable hideRunnable;

    public ToggleControlsClickListener(VM_VideoPlayerActivity activity, HideControlsRunnable hideRunnable) {
        this.activity = activity;
        this.hideRunnable = hideRunnable;
    }

    @Override
    public void onClick(View v) {
        // Any pending hide is removed first, so each tap that shows the controls restarts the full
        // 5 s countdown and an earlier timer cannot cut it short.
        activity.handler.removeCallbacks(hideRunnable);
        // Only the progress layout's visibility decides which way the toggle goes; the play/pause
        // button is set to match it in both branches.
        if (activity.progressLayout.getVisibility() == View.VISIBLE) {
            hideRunnable.run();
        } else {
            activity.progressLayout.setVisibility(View.VISIBLE);
            activity.playPause.setVisibility(View.VISIBLE);
            activity.handler.postDelayed(hideRunnable, 5000L);
        }
    }
}
