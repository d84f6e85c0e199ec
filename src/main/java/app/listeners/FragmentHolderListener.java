/*
 * Binds a VM_VideosFragment to the adapter's SelectionCallback type; it only stores the fragment
 * and defines no callback behavior of its own.
 */
package app.listeners;

import app.adapters.VideoListAdapter;
import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_ww_mainscreen.VM_VideosFragment;

public final class FragmentHolderListener implements VideoListAdapter.SelectionCallback {

    public final VM_VideosFragment fragment;

    public FragmentHolderListener(VM_VideosFragment fragment) {
        this.fragment = fragment;
    }

}
