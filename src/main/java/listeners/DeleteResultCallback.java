/*
 * Receives the outcome of the delete request launched for the image preview and acts only when the
 * request was approved.
 */
package listeners;

import android.app.Activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_whatsappstatussaver.vd_Activity.VD_ViewFullImageActivityclass;

/**
 * Answer of the system delete request for the image preview: once allowed, the preview closes.
 */
public final class DeleteResultCallback implements ActivityResultCallback<ActivityResult> {
    public final VD_ViewFullImageActivityclass activity;

    public DeleteResultCallback(VD_ViewFullImageActivityclass activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        // Any other code, such as RESULT_CANCELED when the user declines, leaves the preview open.
        if (result.getResultCode() == Activity.RESULT_OK) {
            activity.finish();
        }
    }
}
