/*
 * Ad callback that opens the video player for one file once the ad is closed, passing its path in
 * the PathVideo extra.
 */
package app.videolist;

import android.content.Intent;

import ads.AdCallback;

import java.io.File;

import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_CopyPasteDownloader.vd_activity.VD_VideoPlayerActivity;

public final class PlayFileAction implements AdCallback {
    /** The adapter. */
    public final FileListAdapter adapter;
    /** The file. */
    public final File file;

    @Override
    public final void onAdClosed() {
        Intent intent = new Intent(this.adapter.context, VD_VideoPlayerActivity.class);
        intent.putExtra("PathVideo", this.file.getPath().toString());
        // startActivity runs on the adapter's context. The FileListAdapter constructor takes that
        // context as an Activity, so the intent needs no new-task flag.
        this.adapter.context.startActivity(intent);
    }

    public PlayFileAction(FileListAdapter adapter, File file) {
        this.adapter = adapter;
        this.file = file;
    }
}
