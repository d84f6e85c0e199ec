/*
 * Handles a failed metadata read on the UI thread. The row's size text shows the unknown-size
 * string, and, unless the activity is finishing, a LinkPreviewTask runs with an empty duration and
 * no frame, keeping the thumbnail URL and file name. Nothing is cached on the model, so the next
 * bind of the row tries again; the quality text stays as bound.
 */
package vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_mainapp;

import android.content.Context;
import android.widget.TextView;

import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.R;

import app.ui.LinkPreviewTask;

public final class VideoSizeUnknownRunnable implements Runnable {
    public final VideoLinkAdapter adapter;
    public final VideoLinkAdapter.VideoLinkViewHolder holder;
    public final String thumbnailUrl;
    public final String fileName;

    public VideoSizeUnknownRunnable(VideoLinkAdapter videoLinkAdapter, VideoLinkAdapter.VideoLinkViewHolder videoLinkViewHolder, String thumbnailUrl, String fileName) {
        this.adapter = videoLinkAdapter;
        this.holder = videoLinkViewHolder;
        this.thumbnailUrl = thumbnailUrl;
        this.fileName = fileName;
    }

    @Override
    public final void run() {
        VideoLinkAdapter videoLinkAdapter = this.adapter;
        TextView sizeView = this.holder.txtSize;
        Context context = videoLinkAdapter.context;
        sizeView.setText(context.getString(R.string.size_unknown));
        // The adapter's context must be an ActivityVideoLink, or this throws ClassCastException.
        ActivityVideoLink activityVideoLink = (ActivityVideoLink) context;
        String thumbnailUrl = this.thumbnailUrl;
        String fileName = this.fileName;
        if (!activityVideoLink.isFinishing()) {
            activityVideoLink.runOnUiThread(new LinkPreviewTask(activityVideoLink, "", fileName, null, thumbnailUrl));
        }
    }
}
