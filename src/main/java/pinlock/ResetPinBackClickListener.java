/*
 * Sends a tap on the toolbar arrow to the activity's onBackPressed, so the arrow does whatever the
 * back key does on that screen.
 */
package pinlock;

import android.view.View;

import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_downloader.vd_ui.HideFile.VD_ResetPinActivity;

/** The toolbar arrow: the same way out as the back key. */
public final class ResetPinBackClickListener implements View.OnClickListener {
    public final VD_ResetPinActivity activity;

    public ResetPinBackClickListener(VD_ResetPinActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
