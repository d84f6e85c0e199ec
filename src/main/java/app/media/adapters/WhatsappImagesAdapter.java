/*
 * Shows status images in a grid. Each thumbnail is loaded with Picasso from the item's uri string,
 * and tapping it opens the image through ImageOpenClickListener. The adapter holds no context,
 * because the listener takes one from the clicked view.
 */
package app.media.adapters;

import media.MediaFileItem;

import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;

import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.R;

import util.ViewInflater;

/**
 * Image rows load through Picasso rather than Glide, and the click listener sits on
 * the thumbnail, not the whole row.
 */
public final class WhatsappImagesAdapter extends RecyclerView.Adapter<WhatsappImagesAdapter.ImageHolder> {
  public final ArrayList<MediaFileItem> items;

  /**
   * The list is kept by reference, so changes to it need a notify call before rows update.
   */
  public WhatsappImagesAdapter(ArrayList<MediaFileItem> items) {
    this.items = items;
  }

  @Override public ImageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return new ImageHolder(ViewInflater.inflate(parent, R.layout.vd_whatsapp_images_row_resource, parent, false));
  }

  @Override public void onBindViewHolder(ImageHolder holder, int position) {
    MediaFileItem item = items.get(position);
    Picasso loader = Picasso.get();
    String uri = item.uri;
    RequestCreator request;
    // A null uri is handed to Picasso as a null Uri rather than parsed.
    if (uri == null) {
      request = loader.load((Uri) null);
    } else {
      // A blank uri throws here and aborts the whole bind. For example, "   " trims to length 0
      // and raises IllegalArgumentException, so the list must not hold such items.
      if (uri.trim().length() == 0) {
        throw new IllegalArgumentException("Path must not be empty.");
      }
      request = loader.load(Uri.parse(uri));
    }
    request.into(holder.thumb);
    // A new listener is made on each bind so a recycled thumbnail opens the item now at this
    // position.
    holder.thumb.setOnClickListener(new ImageOpenClickListener(item));
  }

  @Override public int getItemCount() {
    return items.size();
  }

  /**
   * As a non-static inner class, each holder keeps a reference to its adapter.
   */
  public final class ImageHolder extends RecyclerView.ViewHolder {
    public final RoundedImageView thumb;

    public ImageHolder(View item) {
      super(item);
      this.thumb = item.findViewById(R.id.whatsapp_status_image);
    }
  }
}
