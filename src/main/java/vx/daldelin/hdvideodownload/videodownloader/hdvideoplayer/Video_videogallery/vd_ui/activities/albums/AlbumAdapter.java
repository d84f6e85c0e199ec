/*
 * Feeds a RecyclerView with a mixed list in which String entries become month headers and
 * VideoItem entries become thumbnail cells. getItemViewType picks type 2 for a VideoItem and 1 for
 * anything else, and onCreateViewHolder and onBindViewHolder switch on that type, so the list must
 * hold only these two kinds, in display order. Binding a video installs an ItemClickListener that
 * carries the item and its position, which leads through an interstitial to the player. The static
 * callback links the holders back to the screen that owns the list.
 */
package vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_videogallery.vd_ui.activities.albums;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import cache.AlbumCache;

import util.ViewInflater;

import java.util.ArrayList;

import com.bumptech.glide.request.RequestOptions;

import app.model2.VideoItem;

import com.bumptech.glide.Glide;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.R;

public final class AlbumAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Context context;
    /**
     * Stored as given, not copied; VM_AlbumDisplayActivity passes its displayItems and later
     * removes entries from that same list before calling notifyDataSetChanged.
     */
    public final ArrayList<Object> items;
    /**
     * Static, so it holds whatever screen set it last; VM_AlbumDisplayActivity assigns it on each
     * resume, and VideoThumbHolder.onClick casts it to AlbumDisplayCallback, so it has to be of
     * that type.
     */
    public static AlbumCallback callback;

    public AlbumAdapter(Context context, ArrayList<Object> items) {
        this.context = context;
        this.items = items;
    }

    public interface AlbumCallback {
    }

    public final class VideoThumbHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final RelativeLayout durationLayout;
        public final TextView durationView;
        public final ImageView thumbView;

        public void onClick(View view) {
            AlbumCallback currentCallback = AlbumAdapter.callback;
            int adapterPosition = getAdapterPosition();
            VM_AlbumDisplayActivity activity = ((AlbumDisplayCallback) currentCallback).activity;
            if (activity.displayItems.get(adapterPosition) instanceof VideoItem) {
                ArrayList<Object> displayItems = activity.displayItems;
                if (!((VideoItem) displayItems.get(adapterPosition)).selected) {
                    // Gathers the album's videos and the clicked one's index; the result is not used further.
                    ArrayList<Object> videos = new ArrayList<>();
                    int clickedIndex = 0;
                    for (int index = 0; index < displayItems.size(); index++) {
                        if (displayItems.get(index) instanceof VideoItem) {
                            videos.add((VideoItem) displayItems.get(index));
                            if (adapterPosition == index) {
                                // clickedIndex counts only videos: in ["Jan", v1, v2, "Feb", v3] a
                                // tap at position 4 gives 2.
                                clickedIndex = videos.size() - 1;
                            }
                        }
                    }
                    ArrayList<Object> videosCopy = new ArrayList<>();
                    ArrayList cachedVideos = AlbumCache.allVideos;
                    videosCopy.addAll(videos);
                }
            }
        }

        public VideoThumbHolder(View view) {
            super(view);
            this.thumbView = view.findViewById(R.id.singleImg);
            this.durationView = view.findViewById(R.id.video_duration);
            this.durationLayout = view.findViewById(R.id.main_duration_layout);
            view.setOnClickListener(this);
        }
    }

    public final class MonthHeaderHolder extends RecyclerView.ViewHolder {
        public final TextView monthText;

        public MonthHeaderHolder(View view) {
            super(view);
            this.monthText = view.findViewById(R.id.tv_month);
        }
    }

    public int getItemCount() {
        return this.items.size();
    }

    public int getItemViewType(int position) {
        // Example: for ["Jan", v1, v2, "Feb", v3] the types are 1, 2, 2, 1, 2.
        if (this.items.get(position) instanceof VideoItem) {
            return 2;
        }
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Any type other than 1 gets a video cell, which matches getItemViewType returning only 1
        // or 2.
        if (viewType == 1) {
            return new MonthHeaderHolder(ViewInflater.inflate(viewGroup, R.layout.vm_month_view, viewGroup, false));
        }
        return new VideoThumbHolder(ViewInflater.inflate(viewGroup, R.layout.vm_video_thumb_show_view, viewGroup, false));
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int itemViewType = getItemViewType(position);
        if (itemViewType == 1) {
            MonthHeaderHolder monthHeaderHolder = (MonthHeaderHolder) holder;
            // The cast relies on every non-VideoItem entry being a String, and that string is
            // shown as it is.
            monthHeaderHolder.monthText.setText((String) this.items.get(position));
        } else if (itemViewType == 2) {
            VideoThumbHolder videoThumbHolder = (VideoThumbHolder) holder;
            VideoItem videoItem = (VideoItem) this.items.get(position);

            // duration acts as a layout switch here. With 1, the duration strip is hidden and
            // folderName is loaded with the image placeholder. With 3, the strip is shown,
            // thumbnail is loaded with the video placeholder, and fileName becomes the strip's
            // text. Any other value touches neither view, so a recycled holder keeps what it last
            // showed.
            if (videoItem.duration == 1) {
                videoThumbHolder.durationLayout.setVisibility(View.GONE);
                Glide.with(this.context).load(videoItem.folderName).placeholder(ContextCompat.getDrawable(this.context, R.drawable.vm_ic_image_placeholder)).diskCacheStrategy(DiskCacheStrategy.ALL).into(videoThumbHolder.thumbView);

            } else if (videoItem.duration == 3) {
                videoThumbHolder.durationLayout.setVisibility(View.VISIBLE);
                Glide.with(this.context).load(videoItem.thumbnail).placeholder(R.drawable.vm_ic_video_placeholder).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)).into(videoThumbHolder.thumbView);
                videoThumbHolder.durationView.setVisibility(View.VISIBLE);
                videoThumbHolder.durationView.setText(videoItem.fileName);
            }

            // This replaces the listener set in VideoThumbHolder's constructor, so a tap goes to
            // the player path. The index position counts headers as well as videos.
            videoThumbHolder.itemView.setOnClickListener(new ItemClickListener(this, videoItem, position));


        }
    }

}
