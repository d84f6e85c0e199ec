/*
 * Reads one video link's metadata on a background thread for one adapter row. It opens the link
 * with MediaMetadataRetriever, adding request headers parsed from the model's JSON header string.
 * It then extracts duration, bitrate, width, height and the first frame. From these it estimates
 * the size and posts VideoInfoUpdateRunnable to the UI thread, then records the guessed file name
 * under the row's position in the adapter. Any failure instead posts VideoSizeUnknownRunnable.
 */
package vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_mainapp;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;

import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_mainapp.vd_model.VD_store_model_video_link;

import keyboard.AppUtils;

public final class VideoMetadataRunnable implements Runnable {
    public final VideoLinkAdapter adapter;
    public final VD_store_model_video_link.listVideos video;
    public final VideoLinkAdapter.VideoLinkViewHolder holder;
    public final String thumbnailUrl;
    public final String fileName;
    /**
     * The position at bind time, used as the key into the adapter's fileNames.
     */
    public final int position;

    public VideoMetadataRunnable(VideoLinkAdapter videoLinkAdapter, VD_store_model_video_link.listVideos video, VideoLinkAdapter.VideoLinkViewHolder videoLinkViewHolder, String thumbnailUrl, String fileName, int position) {
        this.adapter = videoLinkAdapter;
        this.video = video;
        this.holder = videoLinkViewHolder;
        this.thumbnailUrl = thumbnailUrl;
        this.fileName = fileName;
        this.position = position;
    }

    @Override
    public final void run() {
        VD_store_model_video_link.listVideos video = this.video;
        VideoLinkAdapter.VideoLinkViewHolder videoLinkViewHolder = this.holder;
        String thumbnailUrl = this.thumbnailUrl;
        String fileName = this.fileName;
        int position = this.position;
        VideoLinkAdapter videoLinkAdapter = this.adapter;
        Context context = videoLinkAdapter.context;
        try {
            MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
            try {
                HashMap<String, String> requestHeaders = new HashMap<>();
                String headers = video.getnHeaders();
                // An empty header string sends no headers. Malformed JSON prints its trace, and
                // the read goes on with whatever pairs were added before the error.
                if (!headers.isEmpty()) {
                    try {
                        JSONObject json = new JSONObject(headers);
                        Iterator<String> keys = json.keys();
                        while (keys.hasNext()) {
                            String key = keys.next();
                            String value = json.optString(key);
                            // Keys with empty values are left out of the request.
                            if (!value.isEmpty()) {
                                requestHeaders.put(key, value);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // A link that cannot be opened throws here and skips every later step.
                mediaMetadataRetriever.setDataSource(video.getN_link_url(), requestHeaders);
                String duration = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                String bitrate = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE);
                String width = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
                String height = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
                // Stays 0 when the duration is missing or the bitrate is null; the UI step shows
                // that as an unknown size.
                long fileSize = 0;
                Bitmap frameAtTime = mediaMetadataRetriever.getFrameAtTime(0);
                String durationText;
                if (duration == null || duration.isEmpty()) {
                    durationText = "";
                } else {
                    long durationMs = Long.parseLong(duration);
                    // Example: a bitrate of 800000 over 60000 ms gives 800000 / 8 = 100000, then
                    // 100000 * 60000 / 1000 = 6000000 bytes.
                    if (bitrate != null) {
                        // bits per second / 8 * milliseconds / 1000 = bytes
                        fileSize = Long.parseLong(bitrate) / 8 * durationMs / 1000;
                    }
                    durationText = AppUtils.formatDuration(durationMs);
                }
                // Released before the result is posted, once the frame bitmap has already been
                // taken.
                mediaMetadataRetriever.release();
                ActivityVideoLink activityVideoLink = (ActivityVideoLink) context;
                activityVideoLink.runOnUiThread(new VideoInfoUpdateRunnable(videoLinkAdapter, fileSize, videoLinkViewHolder, video, width, height, durationText, thumbnailUrl, fileName, frameAtTime));
                // Recorded only after a successful read, once the UI update has been queued.
                videoLinkAdapter.fileNames.put(position, fileName);
            } catch (RuntimeException e) {
                // A link that cannot be opened or a non-numeric value still frees the retriever
                // before the outer catch shows the size as unknown.
                mediaMetadataRetriever.release();
                throw e;
            }
        } catch (Exception e) {
            ((ActivityVideoLink) context).runOnUiThread(new VideoSizeUnknownRunnable(videoLinkAdapter, videoLinkViewHolder, thumbnailUrl, fileName));
        }
    }
}
