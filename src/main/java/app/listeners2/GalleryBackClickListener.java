/*
 * Sends a tap on the gallery's toolbar arrow to VD_GalleryActivity.onBackPressed, so the arrow and
 * the back key leave the screen the same way.
 */
package app.listeners2;

import android.view.View;

import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_CopyPasteDownloader.vd_activity.VD_GalleryActivity;

/** The toolbar arrow: the same way out as the back key. */
public final class GalleryBackClickListener implements View.OnClickListener {
    public final VD_GalleryActivity activity;

    public GalleryBackClickListener(VD_GalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The clicked view is ignored; any view this listener is set on leads out of the gallery.
        activity.onBackPressed();
    }
}
