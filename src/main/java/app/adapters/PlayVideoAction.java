package app.adapters;

import android.content.Intent;

import ads.AdCallback;

import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_videogallery.vd_ui.activities.VM_VideoPlayerActivity;

public final class PlayVideoAction implements AdCallback {
    public final ThumbClickListener thumbListener;

    public PlayVideoAction(ThumbClickListener holder) {
        thumbListener = holder;
    }

    /**
     * Opens the player once the ad step completes, passing path, name and adapter position; that
     * position counts header rows too.
     */
    @Override
    public final void onAdClosed() {
        Intent i = new Intent(thumbListener.adapter.context, VM_VideoPlayerActivity.class);
        i.putExtra("VideoUrl", thumbListener.videoData.filePath);
        i.putExtra("videoName", thumbListener.videoData.fileName);
        i.putExtra("pos", thumbListener.position);
        thumbListener.adapter.context.startActivity(i);
    }
}
