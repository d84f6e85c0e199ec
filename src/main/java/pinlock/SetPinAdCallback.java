/*
 * Runs when the ad closes: it clears the pending-lock flag, opens VD_Audio_Activity and finishes
 * the reset screen.
 */
package pinlock;

import android.content.Intent;

import ads.AdCallback;

import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_downloader.vd_ui.HideFile.VD_ResetPinActivity;
import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_hidevideo.VD_Audio_Activity;

/** After the PIN and e-mail are stored: the private folder opens and this screen closes. */
public final class SetPinAdCallback implements AdCallback {
    public final VD_ResetPinActivity activity;

    public SetPinAdCallback(VD_ResetPinActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        // Cleared before startActivity, so the flag is already false when the new screen is
        // created.
        VD_Audio_Activity.lockPending = false;
        activity.startActivity(new Intent(activity, VD_Audio_Activity.class));
        // Finishing removes the reset screen from the back stack, so going back from the opened
        // screen does not return here.
        activity.finish();
    }
}
