/*
 * Deletes a previewed video when its dialog's Yes is pressed, then closes the preview.
 */
package bf;

import android.net.Uri;
import android.view.View;

import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_whatsappstatussaver.vd_Activity.VD_PreviewActivity;

/**
 * "Yes" of the video preview's delete dialog: removes the saved video's media entry and the file
 * behind the FileProvider URI, then closes the preview.
 */
public final class DeleteConfirmClickListener implements View.OnClickListener {
    public final VD_PreviewActivity activity;
    public final Uri uri;

    public DeleteConfirmClickListener(VD_PreviewActivity activity, Uri uri) {
        this.activity = activity;
        this.uri = uri;
    }

    @Override
    public void onClick(View v) {
        // The media entry is removed before the file at the FileProvider URI, and finish runs
        // last, so the activity is still open while both deletes run.
        VD_PreviewActivity.deleteMedia(activity);
        // The number of rows ContentResolver.delete reports is not checked; the preview closes
        // either way.
        activity.getContentResolver().delete(uri, null, null);
        activity.finish();
    }
}
