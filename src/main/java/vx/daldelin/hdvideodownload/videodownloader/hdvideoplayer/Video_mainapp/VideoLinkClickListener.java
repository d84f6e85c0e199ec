/*
 * Handles a tap on a video link row by making it the activity's selected link. It stores the row's
 * current position and cached file name in the ActivityVideoLink. It then clears the first
 * selected entry in the activity's video list, marks the tapped entry, and calls notifyItemChanged
 * for both so their backgrounds rebind.
 */
package vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_mainapp;

import android.view.View;

import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_mainapp.vd_model.VD_store_model_video_link;

public final class VideoLinkClickListener implements View.OnClickListener {
    public final VideoLinkAdapter adapter;
    public final VideoLinkAdapter.VideoLinkViewHolder holder;

    public VideoLinkClickListener(VideoLinkAdapter videoLinkAdapter, VideoLinkAdapter.VideoLinkViewHolder videoLinkViewHolder) {
        this.adapter = videoLinkAdapter;
        this.holder = videoLinkViewHolder;
    }

    @Override
    public final void onClick(View view) {
        VideoLinkAdapter.VideoLinkListener videoLinkListener = adapter.listener;
        if (videoLinkListener != null) {
            int position = holder.getAdapterPosition();
            // Null until the metadata thread has recorded a file name for this position.
            String fileName = adapter.fileNames.get(holder.getAdapterPosition());
            ActivityVideoLink activity = ((ActivityVideoLink.LinkClickHandler) videoLinkListener).activity;
            // -1 means the row has no current position, so the tap is dropped.
            if (view != null && position != -1) {
                int i;
                activity.selectedPosition = position;
                activity.selectedFileName = fileName;
                int selectedIndex = -1;
                // Example: with entry 2 selected, a tap on row 5 clears entry 2, sets entry 5 and
                // refreshes both rows; tapping the row already selected clears and sets that same
                // entry.
                for (i = 0; i < activity.videoList.size(); i++) {
                    if (((VD_store_model_video_link.listVideos) activity.videoList.get(i)).isIs_selected()) {
                        selectedIndex = i;
                        break;
                    }
                }
                if (selectedIndex != -1) {
                    ((VD_store_model_video_link.listVideos) activity.videoList.get(selectedIndex)).setIs_selected(false);
                    activity.videoAdapter.notifyItemChanged(selectedIndex);
                }
                ((VD_store_model_video_link.listVideos) activity.videoList.get(activity.selectedPosition)).setIs_selected(true);
                activity.videoAdapter.notifyItemChanged(activity.selectedPosition);
            }
        }
    }
}
