/*
 * Opens the video player for a tapped thumbnail once an ad callback reports the ad closed. It
 * reads the path, name and position from the ThumbClickListener that created it.
 */
package app.adapters;

import android.content.Intent;

import ads.AdCallback;

import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_videogallery.vd_ui.activities.VM_VideoPlayerActivity;

public final class PlayVideoAction implements AdCallback {
    public final ThumbClickListener thumbListener;

    public PlayVideoAction(ThumbClickListener listener) {
        thumbListener = listener;
    }

    @Override
    public final void onAdClosed() {
        Intent intent = new Intent(thumbListener.adapter.context, VM_VideoPlayerActivity.class);
        intent.putExtra("VideoUrl", thumbListener.videoData.filePath);
        intent.putExtra("videoName", thumbListener.videoData.fileName);
        // The position is the adapter index, which counts month headers as well as videos.
        intent.putExtra("pos", thumbListener.position);
        thumbListener.adapter.context.startActivity(intent);
    }
}
