/*
 * Opens VM_VideoPlayerActivity for the tapped video from onAdClosed, reading the item and position
 * from the ItemClickListener it was given.
 */
package vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_videogallery.vd_ui.activities.albums;

import android.content.Intent;

import ads.AdCallback;

import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_videogallery.vd_ui.activities.VM_VideoPlayerActivity;

public final class PlayVideoCallback implements AdCallback {
    public final ItemClickListener listener;

    public PlayVideoCallback(ItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAdClosed() {

        Intent intent = new Intent(listener.adapter.context, VM_VideoPlayerActivity.class);
        intent.putExtra("VideoUrl", listener.item.folderName);
        intent.putExtra("videoName", listener.item.filePath);
        // position indexes the adapter list with headers included: in ["Jan", v1, v2, "Feb", v3],
        // tapping v3 sends 4.
        intent.putExtra("pos", listener.position);
        listener.adapter.context.startActivity(intent);

    }
}
