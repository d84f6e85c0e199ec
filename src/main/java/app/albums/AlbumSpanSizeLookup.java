/*
 * Tells the grid layout how wide each adapter position is by asking the album activity's adapter
 * for that position's view type.
 */
package app.albums;

import androidx.recyclerview.widget.GridLayoutManager;

import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_photogallery.vd_ui.activities.albums.VD_AlbumDisplayActivity;

/** Items of view type 1 take three spans, all others one. */
public final class AlbumSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final VD_AlbumDisplayActivity activity;

    public AlbumSpanSizeLookup(VD_AlbumDisplayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final int getSpanSize(int position) {
        // For example, a type 1 header fills a whole row if the grid has three columns, while any
        // other type takes one cell.
        return activity.adapter.getItemViewType(position) != 1 ? 1 : 3;
    }
}
