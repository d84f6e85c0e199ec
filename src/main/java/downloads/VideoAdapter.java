/*
 * Lists downloaded files, one row each, showing the file name, a Glide thumbnail loaded from the
 * file URI, and a play icon only for mp4 and webm paths. Each bind attaches a fresh
 * PlayClickListener to the row and a MoreClickListener to its more button, both holding this
 * adapter and the row position, and they read context, files and activity back from the adapter.
 */
package downloads;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.io.File;

import callback.DownloadsCallback;

import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.R;

public final class VideoAdapter extends RecyclerView.Adapter {
    public final Context context;
    /**
     * Array order is row order and its length is the item count, so the array must be non-null.
     */
    public final File[] files;
    /**
     * Read by MoreClickListener, which casts it to the downloads activity.
     */
    public final DownloadsCallback activity;

    public VideoAdapter(Context context, File[] files, DownloadsCallback activity) {
        this.context = context;
        this.files = files;
        this.activity = activity;
    }

    public final class VideoViewHolder extends RecyclerView.ViewHolder {
        public final TextView fileName;
        public final ImageView thumbnail;
        public final ImageView playIcon;
        public final ImageView moreButton;

        public VideoViewHolder(View itemView) {
            super(itemView);
            fileName = (TextView) itemView.findViewById(R.id.file_name_text_view);
            thumbnail = (ImageView) itemView.findViewById(R.id.ivloadw);
            playIcon = (ImageView) itemView.findViewById(R.id.ivPla);
            moreButton = (ImageView) itemView.findViewById(R.id.iv_more);
        }
    }

    /**
     * One layout serves every row; the viewType argument is not used.
     */
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.vd_recycler_item, parent, false);
        return new VideoViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        VideoViewHolder holder = (VideoViewHolder) viewHolder;
        holder.fileName.setText(files[position].getName());
        holder.fileName.setSelected(true);
        // For example "a.mp4" and "b.webm" show the icon, while "c.mp3" hides it, and GONE also
        // frees the space the icon would take.
        int visibility = files[position].getPath().endsWith("mp4") || files[position].getPath().endsWith("webm") ? View.VISIBLE : View.GONE;
        holder.playIcon.setVisibility(visibility);

        Glide.with(context)
                .asDrawable().load(Uri.fromFile(new File(files[position].getPath()))).into(holder.thumbnail);

        holder.itemView.setOnClickListener(new PlayClickListener(this, position));
        holder.moreButton.setOnClickListener(new MoreClickListener(this, position));
    }

    @Override
    public final int getItemCount() {
        return files.length;
    }
}
