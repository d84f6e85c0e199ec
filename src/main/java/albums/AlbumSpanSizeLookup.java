/*
 * Gives each album cell its grid span by asking the activity's album adapter for the view type:
 * type 1 spans 3 columns and any other type spans 1, so with two or more folders only position 1
 * gets a single span.
 */
package albums;

import androidx.recyclerview.widget.GridLayoutManager;

import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_videogallery.vd_ui.activities.albums.VM_AlbumDisplayActivity;

public final class AlbumSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final VM_AlbumDisplayActivity activity;

    public AlbumSpanSizeLookup(VM_AlbumDisplayActivity activity) {
        this.activity = activity;
    }

    @Override
    public final int getSpanSize(int position) {
        // items of view type 1 take the whole row
        return activity.albumAdapter.getItemViewType(position) == 1
                ? 3
                : 1;
    }
}
