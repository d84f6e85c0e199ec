package adapters;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import ads.AdManager;
import app.albums.AlbumClickBinder;
import app.albums.AlbumSaveImageListener;
import app.model.SavedMedia;
import util.ViewInflater;
import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.R;

/**
 * One photo album's grid: String entries are date headers (type 1), SavedMedia entries photos
 * (type 2). A tap opens the photo in the image viewer after the entry interstitial.
 */
public final class AlbumPhotoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /** Set by the album screen on each resume; its AlbumClickBinder leads back to the screen. */
    public static AlbumClickListener itemClickListener;
    public final Context context;
    public final ArrayList<Object> items;

    public interface AlbumClickListener {
    }

    public AlbumPhotoAdapter(Context context, ArrayList<Object> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position) instanceof SavedMedia ? 2 : 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            return new RecyclerView.ViewHolder(ViewInflater.inflate(parent, R.layout.vm_month_view, parent, false)) {
            };
        }
        return new RecyclerView.ViewHolder(ViewInflater.inflate(parent, R.layout.vm_video_thumb_show_view, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (getItemViewType(position) == 1) {
            ((TextView) holder.itemView.findViewById(R.id.tv_month)).setText((String) items.get(position));
            return;
        }
        SavedMedia item = (SavedMedia) items.get(position);
        holder.itemView.findViewById(R.id.main_duration_layout).setVisibility(View.GONE);
        // username holds the photo's path (see MediaScanTask).
        Glide.with(context).load(item.username).centerCrop().placeholder(R.drawable.vm_ic_image_placeholder)
                .into((ImageView) holder.itemView.findViewById(R.id.singleImg));
        holder.itemView.setOnClickListener(v -> {
            Activity activity = ((AlbumClickBinder) itemClickListener).activity;
            AdManager.getInstance(activity).showInterstitialOnEnter(activity,
                    new AlbumSaveImageListener(((AlbumClickBinder) itemClickListener).activity, position, item), AdManager.spareFlagK);
        });
    }
}
