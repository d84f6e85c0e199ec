/*
 * Writes the result of one metadata read into a video link row on the UI thread, where
 * VideoMetadataRunnable posts it. It formats the estimated byte count into the size text and the
 * extracted width and height into the quality text. Each value is copied into the video model's
 * local fields only when it is real, so later binds reuse it instead of reading again. Last,
 * unless the activity is finishing, it runs a LinkPreviewTask with the duration, file name, first
 * frame and thumbnail URL.
 */
package vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_mainapp;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.format.Formatter;

import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.R;
import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_mainapp.vd_model.VD_store_model_video_link;

import app.ui.LinkPreviewTask;

public final class VideoInfoUpdateRunnable implements Runnable {
    public final VideoLinkAdapter adapter;
    /**
     * Byte estimate from the reader; it is 0 when the duration or bitrate was missing.
     */
    public final long fileSize;
    public final VideoLinkAdapter.VideoLinkViewHolder holder;
    public final String duration;
    public final String fileName;
    public final String height;
    public final VD_store_model_video_link.listVideos video;
    public final String width;
    public final Bitmap thumbnail;
    public final String thumbnailUrl;

    public VideoInfoUpdateRunnable(VideoLinkAdapter videoLinkAdapter, long fileSize, VideoLinkAdapter.VideoLinkViewHolder videoLinkViewHolder, VD_store_model_video_link.listVideos video, String width, String height, String duration, String thumbnailUrl, String fileName, Bitmap bitmap) {
        this.adapter = videoLinkAdapter;
        this.fileSize = fileSize;
        this.holder = videoLinkViewHolder;
        this.video = video;
        this.width = width;
        this.height = height;
        this.duration = duration;
        this.thumbnailUrl = thumbnailUrl;
        this.fileName = fileName;
        this.thumbnail = bitmap;
    }

    @Override
    public final void run() {
        VideoLinkAdapter videoLinkAdapter = this.adapter;
        Context context = videoLinkAdapter.context;
        long fileSize = this.fileSize;
        VideoLinkAdapter.VideoLinkViewHolder videoLinkViewHolder = this.holder;
        VD_store_model_video_link.listVideos video = this.video;
        String width = this.width;
        String height = this.height;
        // Stored in the adapter's shared fileSizeText, so each run overwrites the text left by the
        // run for any other row.
        videoLinkAdapter.fileSizeText = Formatter.formatFileSize(context, fileSize);
        // A zero size is shown as unknown and not cached. Because the model's local size stays
        // empty, the next bind of this row starts a fresh read.
        if (videoLinkAdapter.fileSizeText.equalsIgnoreCase("0bytes") || videoLinkAdapter.fileSizeText.equalsIgnoreCase("0 B")) {
            videoLinkViewHolder.txtSize.setText(context.getString(R.string.size_unknown));
        } else {
            videoLinkViewHolder.txtSize.setText(videoLinkAdapter.fileSizeText);
            video.setLocal_size(videoLinkAdapter.fileSizeText);
        }
        // Extracted dimensions that are null, empty, 0 or the text null fall back to the link's
        // listed width and height, which are shown but not cached.
        if (width == null || height == null || height.isEmpty() || width.isEmpty() || width.equalsIgnoreCase("0") || height.equalsIgnoreCase("0") || width.equalsIgnoreCase("null") || height.equalsIgnoreCase("null")) {
            videoLinkViewHolder.txtQuality.setText(context.getString(R.string.vid_width_height, video.getN_link_width(), video.getN_link_height()));
        } else {
            videoLinkViewHolder.txtQuality.setText(context.getString(R.string.vid_width_height_str, width, height));
            video.setLocal_quality(context.getString(R.string.vid_width_height_str, width, height));
        }
        // The adapter's context must be an ActivityVideoLink, or this throws ClassCastException.
        ActivityVideoLink activityVideoLink = (ActivityVideoLink) context;
        Bitmap bitmap = this.thumbnail;
        String duration = this.duration;
        String thumbnailUrl = this.thumbnailUrl;
        String fileName = this.fileName;
        // This already runs on the UI thread, so runOnUiThread runs the preview task at once.
        if (!activityVideoLink.isFinishing()) {
            activityVideoLink.runOnUiThread(new LinkPreviewTask(activityVideoLink, duration, fileName, bitmap, thumbnailUrl));
        }
    }
}
