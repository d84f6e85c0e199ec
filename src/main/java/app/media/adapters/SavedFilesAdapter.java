/*
 * Binds a list of saved media files to grid rows. Each row loads its thumbnail with Glide from the
 * item's uri, and shows the centred play icon only for paths ending in "mp4". Tapping anywhere on
 * a row hands the adapter and item to FileOpenClickListener. That listener casts this adapter's
 * context to Activity for the ad call, so the context passed in must be an Activity.
 */
package app.media.adapters;

import media.MediaFileItem;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;

import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.R;

import util.ViewInflater;

public final class SavedFilesAdapter extends RecyclerView.Adapter<SavedFilesAdapter.SavedFileHolder> {
  public final ArrayList<MediaFileItem> items;

  public final Context context;

  /**
   * The list is stored by reference, not copied. Later changes to it reach the screen only after a
   * RecyclerView notify call.
   */
  public SavedFilesAdapter(Context context, ArrayList<MediaFileItem> items) {
    this.items = items;
    this.context = context;

  }

  @Override public SavedFileHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return new SavedFileHolder(ViewInflater.inflate(parent, R.layout.vd_saved_files_row_resource, parent, false));
  }

  @Override public void onBindViewHolder(final SavedFileHolder holder, int position) {
    MediaFileItem item = items.get(position);

    // The play drawable is set only in this branch, and the other branch merely hides the icon, so
    // a recycled row keeps whatever drawable it last had.
    if (item.path.endsWith("mp4")) {
      holder.centerIcon.setImageResource(R.drawable.ic_play_vd);
      // Any exception from Glide is swallowed, so a failed load leaves a recycled row showing its
      // previous thumbnail.
      try {
        Glide.with(context).asDrawable().load(item.uri).into(holder.thumb);
      } catch (Exception ignored) {
      }
      holder.centerIcon.setVisibility(View.VISIBLE);
    } else{
      try {
        Glide.with(context).asDrawable().load(item.uri).into(holder.thumb);
      } catch (Exception ignored) {
      }
      holder.centerIcon.setVisibility(View.INVISIBLE);
    }

    // A fresh listener is made on each bind so a recycled row always opens the item now at this
    // position.
    holder.itemView.setOnClickListener(new FileOpenClickListener(this, item));
  }

  @Override
  public int getItemCount() {
    return items.size();
  }

  /**
   * Looks up both child views once per inflated row, so binding never searches the view tree.
   */
  public static final class SavedFileHolder extends RecyclerView.ViewHolder {
    public final ImageView centerIcon;
    public final RoundedImageView thumb;

    public SavedFileHolder(View itemView) {
      super(itemView);
      this.centerIcon = itemView.findViewById(R.id.center_icon);
      this.thumb = itemView.findViewById(R.id.saved_file_thumb);
    }
  }
}
