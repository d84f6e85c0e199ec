package adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import ads.AdManager;
import app.model.SavedMedia;
import cache.AlbumCache;
import util.ViewInflater;
import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.R;
import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_photogallery.vd_ui.activities.albums.VD_AlbumDisplayActivity;

/**
 * The photo albums: one row per folder with its first photo and its count. A tap opens the album
 * after the entry interstitial; the album screen finds it in AlbumCache by position.
 */
public final class AlbumAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final ArrayList<String> albumNames;
    public final LinkedHashMap<String, ArrayList<SavedMedia>> albums;
    public final Context context;

    public AlbumAdapter(ArrayList<String> albumNames, LinkedHashMap<String, ArrayList<SavedMedia>> albums, Context context) {
        this.albumNames = albumNames;
        this.albums = albums;
        this.context = context;
        AlbumCache.albumMap = albums;
        AlbumCache.albumNames = albumNames;
    }

    @Override
    public int getItemCount() {
        return albumNames.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(ViewInflater.inflate(parent, R.layout.vm_folder_view, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ArrayList<SavedMedia> photos = albums.get(albumNames.get(position));
        ((TextView) holder.itemView.findViewById(R.id.FolderName)).setText(albumNames.get(position));
        ((TextView) holder.itemView.findViewById(R.id.FolderItemCount)).setText(photos.size() + " Photos");
        Glide.with(context).load(photos.get(0).username).centerCrop().placeholder(R.drawable.vm_ic_image_placeholder)
                .into((ImageView) holder.itemView.findViewById(R.id.FolderImageview));
        holder.itemView.setOnClickListener(v -> AdManager.getInstance((Activity) context).showInterstitialOnEnter((Activity) context, () -> {
            Intent intent = new Intent(context, VD_AlbumDisplayActivity.class);
            intent.putExtra("AlbumPosition", position);
            context.startActivity(intent);
        }, AdManager.spareFlagK));
    }
}
