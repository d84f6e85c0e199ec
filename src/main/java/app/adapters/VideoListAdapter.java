/*
 * Displays a mixed list of month headers and videos in a RecyclerView. getItemViewType gives
 * VideoData items type 2 and everything else type 1, onCreateViewHolder inflates the header or
 * thumbnail layout for that type, and onBindViewHolder casts the item back to SavedState or
 * VideoData. Thumbnails load through Glide from the file path, and each bound thumbnail gets a
 * ThumbClickListener that leads to the player through an ad. The static selectionCallback must
 * hold a FragmentHolderListener before the thumbnail holder's own click handler runs.
 */
package app.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.listeners.FragmentHolderListener;

import app.model2.SavedState;
import app.model2.VideoData;

import util.ViewInflater;

import java.util.ArrayList;
import java.util.List;

import com.bumptech.glide.Glide;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.R;
import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_ww_mainscreen.VM_VideosFragment;

public final class VideoListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Context context;

    public interface SelectionCallback {
    }

    /**
     * Static, so one value is shared by all adapter instances; VideoThumbViewHolder.onClick casts
     * it to FragmentHolderListener to reach the fragment.
     */
    public static SelectionCallback selectionCallback;
    /**
     * Each element must be a VideoData or a SavedState; any other type gets type 1 and fails the
     * SavedState cast in onBindViewHolder.
     */
    public final List<Object> items;


    public VideoListAdapter(Context context, List<Object> items) {
        this.context = context;
        this.items = items;

    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than 1 gets the thumbnail layout.
        if (viewType == 1) {
            return new MonthHeaderViewHolder(ViewInflater.inflate(parent, R.layout.vm_month_view, parent, false));
        } else {
            return new VideoThumbViewHolder(ViewInflater.inflate(parent, R.layout.vm_video_thumb_show_view, parent, false));
        }
    }


    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);
        if (viewType == 1) {
            MonthHeaderViewHolder headerHolder = (MonthHeaderViewHolder) holder;
            SavedState header = (SavedState) items.get(position);
            headerHolder.monthText.setText(header.label);
        } else if (viewType == 2) {
            VideoThumbViewHolder thumbHolder = (VideoThumbViewHolder) holder;
            VideoData video = (VideoData) items.get(position);
            // Exceptions thrown while starting the Glide load are ignored, so the duration text
            // and click listener below are still bound.
            try {
                Glide.with(context)
                        .load(video.filePath)
                        .centerCrop()
                        .placeholder(R.drawable.vm_ic_video_placeholder)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(thumbHolder.thumbImage);
            } catch (Exception ignored){}
            thumbHolder.durationText.setVisibility(View.VISIBLE);
            thumbHolder.durationText.setText(video.duration);
            // This replaces the listener the holder registered on itself in its constructor, so
            // taps on bound thumbnails go to ThumbClickListener.
            ThumbClickListener clickListener = new ThumbClickListener(this, video, position);
            thumbHolder.itemView.setOnClickListener(clickListener);
        }
    }

    public final class MonthHeaderViewHolder extends RecyclerView.ViewHolder {
        public final TextView monthText;

        public MonthHeaderViewHolder(View itemView) {
            super(itemView);
            monthText = itemView.findViewById(R.id.tv_month);
        }


    }

    @Override
    public final int getItemViewType(int position) {
        // Example: the list [SavedState, VideoData, VideoData] yields types 1, 2, 2.
        return items.get(position) instanceof VideoData ? 2 : 1;
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    public final class VideoThumbViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final ImageView thumbImage;
        public final TextView durationText;

        public VideoThumbViewHolder(View itemView) {
            super(itemView);
            thumbImage = itemView.findViewById(R.id.singleImg);
            durationText = itemView.findViewById(R.id.video_duration);
            itemView.setOnClickListener(this);
        }

        @Override
        public final void onClick(View v) {
            VideoListAdapter.SelectionCallback callback = VideoListAdapter.selectionCallback;
            // The adapter position is used to index the fragment's videoList, so that list must
            // match this adapter's items in order.
            int pos = getAdapterPosition();
            VM_VideosFragment fragment = ((FragmentHolderListener) callback).fragment;
            ArrayList<Object> feedList = fragment.videoList;
            Object item = feedList.get(pos);
            if (item instanceof VideoData) {
                VideoData video = (VideoData) feedList.get(pos);
                // While checkboxes are shown, a tap toggles selected and rebinds only this row
                // through the fragment's adapter.
                if (video.checkboxVisible) {
                    // toggle selection while in selection mode
                    video.selected = !video.selected;
                    fragment.adapter.notifyItemChanged(pos);
                } else {
                    // Otherwise the video entries are collected in order, skipping headers, and
                    // copied into a playlist.
                    ArrayList<VideoData> videoItems = new ArrayList<>();
                    for (int j = 0; j < feedList.size(); j++) {
                        if (feedList.get(j) instanceof VideoData) {
                            videoItems.add((VideoData) feedList.get(j));
                        }
                    }
                    ArrayList<VideoData> playlist = new ArrayList<>();
                    playlist.addAll(videoItems);
                }
            }
        }
    }

}
