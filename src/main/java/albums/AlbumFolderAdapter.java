/*
 * Shows one grid cell per album folder with its name, its video count and a Glide thumbnail, and
 * passes taps to a static listener. The constructor keeps the name list and the name-to-videos map
 * and also publishes both to AlbumCache. Binding looks up the name at a position in folderNames
 * and then that name's videos in folderVideos, so the two must stay in step. View types from
 * getItemViewType drive the span sizes in AlbumSpanSizeLookup.
 */
package albums;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import app.model2.VideoItem;

import cache.AlbumCache;

import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.R;

public final class AlbumFolderAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final Context context;
    /**
     * Static, so every adapter instance shares one listener; it must be set before any cell is
     * tapped.
     */
    public static AlbumFolderAdapter.FolderClickListener listener;

    /**
     * Overwritten by every getItemViewType call, so it holds only the type of the last position
     * asked about.
     */
    public int viewType;
    public ArrayList<String> folderNames = new ArrayList<>();
    public LinkedHashMap<String, ArrayList<VideoItem>> folderVideos = new LinkedHashMap<>();
    public interface FolderClickListener {
        void onFolderClick(int position);
    }
    private static final int VIEW_TYPE_ONE_FOLDER = 1;
    private static final int VIEW_TYPE_TWO_FOLDERS_FIRST = 2;
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.vm_folder_view, parent, false);
        return new FolderViewHolder(view);
    }

    public AlbumFolderAdapter(ArrayList<String> folderNames, LinkedHashMap<String, ArrayList<VideoItem>> folderVideos, Context context) {
        this.folderNames = folderNames;
        this.folderVideos = folderVideos;
        this.context=context;
        // Assigns references, so AlbumCache sees the same collections this adapter binds from.
        AlbumCache.albumMap=folderVideos;
        AlbumCache.albumNames=folderNames;
    }

    @Override
    public final int getItemCount() {
        // Counts map entries while binding indexes folderNames, so folderNames needs at least this
        // many names.
        return folderVideos.size();
    }

    @Override
    public final int getItemViewType(int position) {
        if (folderVideos.size() == 1) {
            // a single folder still reports type 0
            viewType = VIEW_TYPE_ONE_FOLDER;
            return 0;
        }
        // With three folders, positions 0 and 2 get type 1 and position 1 gets type 2.
        if (position != 1) {
            viewType = VIEW_TYPE_ONE_FOLDER;
        } else {
            viewType = VIEW_TYPE_TWO_FOLDERS_FIRST;
        }
        return viewType;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FolderViewHolder folderViewHolder = (FolderViewHolder) holder;

        // Bind data to the views in the ViewHolder
        String thumbnailPath= folderVideos.get(folderNames.get(position)).get(0).folderName;
        // The thumbnail path above reads element 0 of the folder's list, so each folder must hold
        // at least one video.
        folderViewHolder.folderName.setText(folderNames.get(position));
        folderViewHolder.folderName.setSelected(true);
        String itemCountText = folderVideos.get(folderNames.get(position)).size() + " Videos";
        folderViewHolder.itemCount.setText(itemCountText);
        int placeholderId = R.drawable.vm_ic_video_placeholder;

        Glide.with(context)
                .load(thumbnailPath)
                .apply(new RequestOptions().centerCrop()).placeholder(ContextCompat.getDrawable(context, placeholderId)).error(ContextCompat.getDrawable(context, placeholderId)).into(folderViewHolder.folderImage);
    }

    public final class FolderViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final TextView folderName, itemCount;
        public final ImageView folderImage;

        public FolderViewHolder(View itemView) {
            super(itemView);

            folderImage = itemView.findViewById(R.id.FolderImageview);
            folderName = itemView.findViewById(R.id.FolderName);
            itemCount = itemView.findViewById(R.id.FolderItemCount);

            // Add click listener to the item view
            itemView.setOnClickListener(this);
        }

        @Override
        public final void onClick(View v) {
            // getAdapterPosition gives the holder's current position, or -1 while the holder is
            // being removed.
            listener.onFolderClick(getAdapterPosition());
        }
    }
}
