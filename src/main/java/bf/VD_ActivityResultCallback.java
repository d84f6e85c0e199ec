/*
 * Closes the video preview when the system delete request it launched comes back with RESULT_OK.
 */
package bf;

import android.app.Activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_whatsappstatussaver.vd_Activity.VD_PreviewActivity;

/**
 * Answer of the system delete request for the video preview: once allowed, the preview closes.
 */
public final class VD_ActivityResultCallback implements ActivityResultCallback<ActivityResult> {
    public final VD_PreviewActivity activity;

    public VD_ActivityResultCallback(VD_PreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        // Any other result code, such as the user cancelling the system dialog, leaves the preview
        // open with the video still shown.
        if (result.getResultCode() == Activity.RESULT_OK) {
            activity.finish();
        }
    }
}
