/*
 * Wraps VM_AlbumDisplayActivity as the AlbumAdapter callback, so a video holder's click can reach
 * that screen's displayItems.
 */
package vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_videogallery.vd_ui.activities.albums;

public final class AlbumDisplayCallback implements AlbumAdapter.AlbumCallback {
    public final VM_AlbumDisplayActivity activity;

    public AlbumDisplayCallback(VM_AlbumDisplayActivity activity) {
        this.activity = activity;
    }
}
