/*
 * Binds a list of files to RecyclerView rows, each with a Glide thumbnail and a play icon that is
 * shown for .mp4 files. Tapping the play icon goes through FileClickListener, which opens the
 * player from an ad callback. Tapping the row container passes the row position to the supplied
 * OnItemClickListener through DeleteClickListener. The click listeners cast the stored context to
 * Activity, which matches the Activity parameter the constructor takes.
 */
package app.videolist;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;

import listener.OnItemClickListener;

import util.ViewInflater;

import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.R;

/**
 * The Class FileListAdapter.
 */
public final class FileListAdapter extends RecyclerView.Adapter {

    public final Context context;
    public final ArrayList<File> files;
    /**
     * The layout inflater.
     */
    public LayoutInflater inflater;
    public final OnItemClickListener listener;

    /**
     * The raw list is stored unchecked. A non-File element fails with ClassCastException in onBindViewHolder,
     * outside the try.
     */
    public FileListAdapter(Activity context, ArrayList files, OnItemClickListener listener) {
        this.context = context;
        this.files = files;
        this.listener = listener;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FileViewHolder viewHolder = (FileViewHolder) holder;
        File file = this.files.get(position);
        try {
            // The extension is the text from the last dot. A name with no dot makes lastIndexOf
            // return -1, so substring throws and the catch swallows it. Such a row gets no play
            // listener or thumbnail. The match is exact and case-sensitive: "clip.mp4" shows the
            // icon, "clip.MP4" hides it.
            if (file.getName().substring(file.getName().lastIndexOf(".")).equals(".mp4")) {
                viewHolder.playIcon.setVisibility(View.VISIBLE);
            } else {
                viewHolder.playIcon.setVisibility(View.GONE);
            }
            viewHolder.playIcon.setOnClickListener(new FileClickListener(this, file));
            com.bumptech.glide.Glide.with(context).load(file.getPath()).into(viewHolder.thumbnail);
        } catch (Exception ignored) {
        }
        // This listener is set outside the try, so a row whose name check threw still reports its
        // position on tap.
        viewHolder.container.setOnClickListener(new DeleteClickListener(this, position, file));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // The inflater is created only once, on first use, but the view below is inflated through
        // ViewInflater.
        if (inflater == null) {
            inflater = LayoutInflater.from(viewGroup.getContext());
        }
        return new FileViewHolder(ViewInflater.inflate(viewGroup, R.layout.vd_items_file_view, viewGroup, false));
    }

    /**
     * Gets the items count.
     *
     * @return the items count
     */
    @Override
    public final int getItemCount() {
        // A null list shows as zero rows, so onBindViewHolder is never called on it.
        if (files == null) return 0;
        return files.size();
    }


    public final class FileViewHolder extends RecyclerView.ViewHolder {

        public final ImageView playIcon;
        public final ImageView thumbnail;
        public final RelativeLayout container;

        public FileViewHolder(View view) {
            super(view);
            playIcon = view.findViewById(R.id.iv_play);
            thumbnail = view.findViewById(R.id.pc);
            container = view.findViewById(R.id.rl_main);
        }
    }
}
