package vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_videogallery.vd_ui.activities.albums;

import android.content.Intent;

import ads.AdCallback;

import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_videogallery.vd_ui.activities.VM_VideoPlayerActivity;

public final class PlayVideoCallback implements AdCallback {
    public final ItemClickListener mListener;

    public PlayVideoCallback(ItemClickListener listener) {
        this.mListener = listener;
    }

    @Override
    public void onAdClosed() {

        // folderName is sent as "VideoUrl" and filePath as "videoName". The "pos" extra is the
        // index in the mixed header-and-video list, not among videos only.
        Intent intent = new Intent(mListener.adapter.context, VM_VideoPlayerActivity.class);
        intent.putExtra("VideoUrl", mListener.item.folderName);
        intent.putExtra("videoName", mListener.item.filePath);
        intent.putExtra("pos", mListener.position);
        mListener.adapter.context.startActivity(intent);

    }
}
