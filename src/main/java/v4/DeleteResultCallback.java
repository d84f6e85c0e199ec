/*
 * Activity-result callback for a delete request. Any result other than RESULT_OK shows a short
 * failure toast, and success does nothing more.
 */
package v4;

import android.app.Activity;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_CopyPasteDownloader.vd_activity.VD_FullViewActivity;

/**
 * Answer of the system delete dialog started by VD_FullViewActivity.deleteMedia. The page was
 * already dropped, so a refusal is only reported.
 */
public final class DeleteResultCallback implements ActivityResultCallback<ActivityResult> {
    public final VD_FullViewActivity activity;

    public DeleteResultCallback(VD_FullViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        // A cancel from the user declining ends up here as well, together with any other non-OK
        // code.
        if (result.getResultCode() != Activity.RESULT_OK) {
            Toast.makeText(activity, "Photo Deleted Fail", Toast.LENGTH_SHORT).show();
        }
    }
}
