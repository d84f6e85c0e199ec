/*
 * On a tap, deletes the image through the preview activity's static helper and then the content
 * resolver, and closes the preview.
 */
package listeners;

import android.net.Uri;
import android.view.View;

import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_whatsappstatussaver.vd_Activity.VD_ViewFullImageActivityclass;

/**
 * "Yes" of the image preview's delete dialog: removes the saved image's media entry and the file
 * behind the FileProvider URI, then closes the preview.
 */
public final class DeleteClickListener implements View.OnClickListener {
    public final VD_ViewFullImageActivityclass activity;
    public final Uri uri;

    public DeleteClickListener(VD_ViewFullImageActivityclass activity, Uri uri) {
        this.activity = activity;
        this.uri = uri;
    }

    @Override
    public void onClick(View v) {
        VD_ViewFullImageActivityclass.deleteImage(activity);
        activity.getContentResolver().delete(uri, null, null);
        // Finished last, so the activity still serves as the Context for both deletions above it.
        activity.finish();
    }
}
