/*
 * Sizes the cells of the videos grid by asking the fragment's adapter for each position's view
 * type.
 */
package app.listeners;

import androidx.recyclerview.widget.GridLayoutManager;

import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_ww_mainscreen.VM_VideosFragment;

public final class GridSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    public final VM_VideosFragment fragment;

    public GridSpanSizeLookup(VM_VideosFragment fragment) {
        this.fragment = fragment;
    }

    // items of view type 1 take all three columns
    @Override
    public final int getSpanSize(int position) {
        // With a three-span grid, a type-1 item fills its row alone while every other item takes
        // one column.
        return fragment.adapter.getItemViewType(position) == 1 ? 3 : 1;
    }
}
