/*
 * Shows status videos in a grid. Each thumbnail is loaded with Glide from the item's uri, and
 * tapping it opens the video through VideoOpenClickListener. The constructor accepts only
 * VD_WhatsappVideoFragmentclass and stores it as the Context. The listener later casts that
 * Context to Activity for the ad call.
 */
package app.media.adapters;

import media.MediaFileItem;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;

import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.R;
import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_whatsappstatussaver.vd_Activity.VD_WhatsappVideoFragmentclass;

import util.ViewInflater;

public final class WhatsappVideosAdapter extends RecyclerView.Adapter<WhatsappVideosAdapter.VideoHolder> {
  public final ArrayList<MediaFileItem> items;
  public final Context context;

  public WhatsappVideosAdapter(VD_WhatsappVideoFragmentclass context, ArrayList<MediaFileItem> items) {
    // The list is stored by reference, so changes made elsewhere need a notify call before rows
    // update.
    this.items = items;
    this.context = context;
  }

  @Override public VideoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return new VideoHolder(ViewInflater.inflate(parent, R.layout.vd_whatsapp_video_row_resource, parent, false));
  }

  @Override public void onBindViewHolder(VideoHolder holder, int position) {
    RoundedImageView thumbView = holder.thumb;
    MediaFileItem item = items.get(position);
    // Glide failures are swallowed, so a recycled row may keep showing the previous item's
    // thumbnail.
    try {
      Glide.with(context).asDrawable().load(item.uri).into(thumbView);
    } catch (Exception ignored) {
    }

    // Only the thumbnail is clickable, and each bind replaces the listener so it refers to this
    // position's item.
    thumbView.setOnClickListener(new VideoOpenClickListener(this, item));
  }

  @Override public int getItemCount() {
    return items.size();
  }

  /**
   * As a non-static inner class, each holder keeps a reference to its adapter.
   */
  public final class VideoHolder extends RecyclerView.ViewHolder {
    public final RoundedImageView thumb;

    public VideoHolder(View item) {
      super(item);
      this.thumb = item.findViewById(R.id.whatsapp_video_thumb);
    }
  }
}
