/*
 * Ad callback for one tapped cell of the downloads gallery. When the ad closes, it opens the full
 * view with the fragment's current file list and the tapped position.
 */
package app.gallery;

import android.content.Intent;

import ads.AdCallback;

import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_CopyPasteDownloader.vd_activity.VD_FullViewActivity;

public final class GalleryOpenAction
        implements AdCallback {

    public final DownloadsGalleryFragment fragment;
    public final int position;

    public GalleryOpenAction(final DownloadsGalleryFragment fragment, final int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onAdClosed() {
        final var fullViewIntent = new Intent(
                fragment.galleryActivity,
                VD_FullViewActivity.class);

        // The list is read at close time, not tap time, so a refresh in between changes the list
        // that the position indexes into.
        fullViewIntent.putExtra("ImageDataFile", fragment.files);
        fullViewIntent.putExtra("Position", position);
        fragment.galleryActivity.startActivity(fullViewIntent);
    }
}
