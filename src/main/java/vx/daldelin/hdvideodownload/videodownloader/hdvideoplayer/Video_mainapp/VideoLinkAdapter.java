/*
 * Lists video link entries, highlights the selected one, and fills each row's quality and size
 * lazily. On bind, a row gets the model's listed or cached quality and its cached size. If no size
 * is cached yet, a new thread runs VideoMetadataRunnable, which posts either
 * VideoInfoUpdateRunnable or VideoSizeUnknownRunnable back to the UI thread. Row taps go to
 * VideoLinkClickListener, which reads fileNames and needs the listener to be set.
 */
package vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_mainapp;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.R;
import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_mainapp.vd_model.VD_store_model_video_link;

import util.ViewInflater;

public final class VideoLinkAdapter extends RecyclerView.Adapter {
    public final Context context;
    /**
     * The last size text formatted by VideoInfoUpdateRunnable; all rows share this one field.
     */
    public String fileSizeText = "";
    /**
     * While null, row taps do nothing; otherwise it must be an ActivityVideoLink.LinkClickHandler,
     * which the click listener casts it to.
     */
    public VideoLinkListener listener;
    /**
     * Maps an adapter position to its guessed file name. The metadata thread fills it only after a
     * successful read, so a row tapped before that yields null.
     */
    public final HashMap<Integer, String> fileNames = new HashMap<>();
    public final List<VD_store_model_video_link.listVideos> videos;

    public interface VideoLinkListener {
    }

    public static final class VideoLinkViewHolder extends RecyclerView.ViewHolder {
        public final LinearLayout rowLayout;
        public final TextView txtQuality;
        public final TextView txtSize;

        public VideoLinkViewHolder(View view) {
            super(view);
            this.txtQuality = (TextView) view.findViewById(R.id.txtQuality);
            this.txtSize = (TextView) view.findViewById(R.id.txtSize);
            this.rowLayout = (LinearLayout) view.findViewById(R.id.lins);
        }
    }

    public VideoLinkAdapter(Context context, ArrayList arrayList) {
        this.context = context;
        this.videos = arrayList;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VideoLinkViewHolder(ViewInflater.inflate(parent, R.layout.vd_row_video_links, parent, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        VideoLinkViewHolder videoLinkViewHolder = (VideoLinkViewHolder) viewHolder;
        VD_store_model_video_link.listVideos video = this.videos.get(position);
        // Each bind resets the background, so after notifyItemChanged the highlight follows the
        // selection flag.
        int background = video.isIs_selected() ? R.drawable.drw_link_selected_custom : R.drawable.bg_main;
        videoLinkViewHolder.rowLayout.setBackgroundResource(background);
        String thumbnailUrl;
        if (video.isIs_local_video()) {
            thumbnailUrl = video.getN_link_url();
            // A recycled row must not keep the quality of the row shown before.
            videoLinkViewHolder.txtQuality.setText("");
        } else {
            // Remote links prefer their image URL for the preview and fall back to the video URL
            // when that is null or empty.
            thumbnailUrl = video.getN_link_image();
            if (thumbnailUrl == null || thumbnailUrl.isEmpty()) {
                thumbnailUrl = video.getN_link_url();
            }
            videoLinkViewHolder.txtQuality.setText(this.context.getString(R.string.vid_width_height, video.getN_link_width(), video.getN_link_height()));
        }
        // A quality cached by an earlier read takes precedence over the listed width and height.
        if (!video.getLocal_quality().isEmpty()) {
            videoLinkViewHolder.txtQuality.setText(video.getLocal_quality());
        }
        if (!video.getLocal_size().isEmpty()) {
            videoLinkViewHolder.txtSize.setText(video.getLocal_size());
        }
        // Guessed from the URL alone, with no content disposition or MIME type.
        String fileName = URLUtil.guessFileName(video.getN_link_url(), null, null);
        // A row with no cached size, or whose size text is blank or ---, starts a new thread on
        // every bind. A link that keeps failing, or reads as zero size, is read again each time it
        // scrolls back into view.
        if (video.getLocal_size().isEmpty() || videoLinkViewHolder.txtSize.getText().toString().isEmpty() || videoLinkViewHolder.txtSize.getText().toString().equalsIgnoreCase("---")) {
            new Thread(new VideoMetadataRunnable(this, video, videoLinkViewHolder, thumbnailUrl, fileName, position)).start();
        } else if (!video.getLocal_size().isEmpty()) {
            videoLinkViewHolder.txtSize.setText(video.getLocal_size());
        }
        VideoLinkClickListener videoLinkClickListener = new VideoLinkClickListener(this, videoLinkViewHolder);
        videoLinkViewHolder.itemView.setOnClickListener(videoLinkClickListener);
    }

    @Override
    public final int getItemCount() {
        return this.videos.size();
    }

    @Override
    public final long getItemId(int position) {
        return (long) position;
    }
}
