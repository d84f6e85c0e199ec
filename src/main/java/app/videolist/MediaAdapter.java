/*
 * Shows media items as RecyclerView thumbnails, treating each item's string form as a path or URI.
 * Each item is sorted by a substring test on that string: .mp3 and .m4a count as audio and get no
 * play icon. Anything else is a video, loaded through Glide with a placeholder and full disk
 * caching. The MIME type chosen here goes to OpenMediaListener, which opens the item with an
 * external viewer.
 */
package app.videolist;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import com.bumptech.glide.RequestBuilder;

import util.ViewInflater;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.R;

public final class MediaAdapter extends RecyclerView.Adapter {

    public final Context context;
    public final ArrayList items;

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        MediaViewHolder viewHolder = (MediaViewHolder) holder;
        Object item = items.get(position);
        // Default MIME type for any item that matches neither audio test below.
        String mimeType = "video/mp4";
        // contains, not endsWith, so ".mp3" anywhere in the string counts. The .mp3 test runs
        // first, so a string containing both ".mp3" and ".m4a" is treated as mp3.
        if (items.get(position).toString().contains(".mp3")) {
            viewHolder.playIcon.setVisibility(View.GONE);
            // A recycled row drops the frame of the video it showed before.
            com.bumptech.glide.Glide.with(context).clear(viewHolder.thumbnail);
            mimeType = "audio/mpeg";
        } else if (items.get(position).toString().contains(".m4a")) {
            viewHolder.playIcon.setVisibility(View.GONE);
            try {
                // m4a rows show a fixed audio drawable instead of a video frame. A load error is
                // ignored and leaves the view as it was.
                com.bumptech.glide.Glide.with(context).asBitmap().load(R.drawable.audio).into(viewHolder.thumbnail);
            } catch (Exception ignored) {
            }
            mimeType = "audio/m4a";
        } else {
            viewHolder.playIcon.setVisibility(View.VISIBLE);
            try {
                // The raw item is passed to Glide as the model, so it must be a type Glide can
                // load, such as a String path or a Uri.
                RequestBuilder glideRequest = com.bumptech.glide.Glide.with(context).asDrawable().load(item).listener(new DrawableTarget());
                // transparent 1x1 placeholder while the video frame loads
                RequestBuilder builder = (RequestBuilder) glideRequest.placeholder(new BitmapDrawable(context.getResources(), Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_4444)));
                // ALL caches both the original source data and the decoded, transformed result on
                // disk.
                RequestBuilder options = (RequestBuilder) builder.diskCacheStrategy(DiskCacheStrategy.ALL);
                options.into(viewHolder.thumbnail);
            } catch (Exception ignored) {
            }
            viewHolder.thumbnail.setOnClickListener(new PlayVideoListener(this, position));
        }
        // The MIME type chosen above travels with the position, so the viewer launched on tap
        // matches the item's kind.
        viewHolder.thumbnail.setOnClickListener(new OpenMediaListener(this, position, mimeType));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new MediaViewHolder(ViewInflater.inflate(viewGroup, R.layout.vd_list_item_recyclerview, viewGroup, false));
    }

    public MediaAdapter(Context context, ArrayList items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    public final class MediaViewHolder extends RecyclerView.ViewHolder {

        public final ImageView thumbnail;
        public final ImageView playIcon;

        public MediaViewHolder(View view) {
            super(view);
            thumbnail = view.findViewById(R.id.imageView);
            playIcon = view.findViewById(R.id.iv_play);
        }
    }
}
