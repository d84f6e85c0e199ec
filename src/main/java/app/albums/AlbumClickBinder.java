/*
 * Holds the album display activity for the photo adapter's album-click callback; the only
 * behaviour defined here is storing that reference.
 */
package app.albums;

import adapters.AlbumPhotoAdapter;

import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_photogallery.vd_ui.activities.albums.VD_AlbumDisplayActivity;

public final class AlbumClickBinder implements AlbumPhotoAdapter.AlbumClickListener {
    public final VD_AlbumDisplayActivity activity;

    public AlbumClickBinder(VD_AlbumDisplayActivity activity) {
        this.activity = activity;
    }

}
