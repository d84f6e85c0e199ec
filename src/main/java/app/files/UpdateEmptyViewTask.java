/*
 * Shows either the fragment's list or its no-data layout, depending on whether fragment.items is
 * empty. After it runs, exactly one of the two is visible. It changes views, so it must run on the
 * main thread.
 */
package app.files;

import android.view.View;

import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_hidevideo.VD_fragmentAudioContents;

public final class UpdateEmptyViewTask implements Runnable {
    public final VD_fragmentAudioContents fragment;

    public UpdateEmptyViewTask(VD_fragmentAudioContents fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        VD_fragmentAudioContents fragment = this.fragment;
        // Zero items shows the empty layout; any other count shows the list, and each branch sets
        // both views.
        if (fragment.items.size() == 0) {
            fragment.recyclerView.setVisibility(View.GONE);
            fragment.noDataLayout.setVisibility(View.VISIBLE);
        } else {
            fragment.recyclerView.setVisibility(View.VISIBLE);
            fragment.noDataLayout.setVisibility(View.GONE);
        }
    }
}
