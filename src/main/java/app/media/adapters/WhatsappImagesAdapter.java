package app.media.adapters;

import media.MediaFileItem;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.PicassoProvider;

import java.util.ArrayList;

import images.CacheWrapper;
import images.ContextDownloader;
import images.DiskCache;
import images.Dispatcher;
import images.ImageLoader;
import images.ImageRequestBuilder;
import images.MemoryCache;

import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.R;

import util.ViewInflater;

/**
 * Image rows load through the shared ImageLoader rather than Glide, and the click listener sits on
 * the thumbnail, not the whole row.
 */
public final class WhatsappImagesAdapter extends RecyclerView.Adapter<WhatsappImagesAdapter.ImageHolder> {
  public final ArrayList<MediaFileItem> items;

  public WhatsappImagesAdapter(ArrayList<MediaFileItem> items) {
    this.items = items;
  }

  @Override public ImageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return new ImageHolder(ViewInflater.inflate(parent, R.layout.vd_whatsapp_images_row_resource, parent, false));
  }

  @Override public void onBindViewHolder(ImageHolder holder, int position) {
    MediaFileItem item = items.get(position);
    // Lazily create the shared image loader
    if (ImageLoader.instance == null) {
      synchronized (ImageLoader.class) {
        if (ImageLoader.instance == null) {
          Context providerContext = PicassoProvider.context;
          // The provider context must exist before any row binds; binding earlier throws rather
          // than building a loader with no context.
          if (providerContext == null) {
            throw new IllegalStateException("context == null");
          }
          // The application context is used because the loader is static and outlives any one
          // screen.
          Context applicationContext = providerContext.getApplicationContext();
          ContextDownloader downloader = new ContextDownloader(applicationContext);
          MemoryCache cache = new MemoryCache(applicationContext);
          DiskCache diskCache = new DiskCache();
          ImageLoader.RequestTransformer transformer = ImageLoader.RequestTransformer.DEFAULT;
          CacheWrapper cacheWrapper = new CacheWrapper(cache);
          Dispatcher dispatcher = new Dispatcher(applicationContext, diskCache, ImageLoader.mainHandler, downloader, cache, cacheWrapper);
          ImageLoader.instance = new ImageLoader(applicationContext, dispatcher, cache, transformer, cacheWrapper);
        }
      }
    }
    ImageLoader loader = ImageLoader.instance;
    String uri = item.uri;
    ImageRequestBuilder request;
    // A null URI still builds a request. Only a blank or whitespace-only string is rejected, and
    // that exception propagates out of onBindViewHolder.
    if (uri == null) {
      request = new ImageRequestBuilder(loader, null);
    } else {
      if (uri.trim().length() == 0) {
        throw new IllegalArgumentException("Path must not be empty.");
      }
      request = new ImageRequestBuilder(loader, Uri.parse(uri));
    }
    request.into(holder.thumb);
    holder.thumb.setOnClickListener(new ImageOpenClickListener(item));
  }

  @Override public int getItemCount() {
    return items.size();
  }

  public final class ImageHolder extends RecyclerView.ViewHolder {
    public final RoundedImageView thumb;

    public ImageHolder(View item) {
      super(item);
      this.thumb = item.findViewById(R.id.whatsapp_status_image);
    }
  }
}
