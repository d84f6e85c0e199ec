/*
 * Binds a list of DownloadItem rows to grid cells, each showing a thumbnail loaded by Glide and a
 * play icon that is hidden for items whose state is "false". The items list is assigned from
 * outside by DownloadedFragment and read by position on every bind. A tap reads the holder's
 * current position and casts the listener to DownloadedFragment. It then asks AdManager to show an
 * interstitial, passing an OpenItemAction whose onAdClosed opens that item.
 */
package app.downloaded.ui;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import ads.AdManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.R;

import util.ViewInflater;

public final class DownloadedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  /**
   * Raw list that must hold only DownloadItem objects, because bind casts each element; a null
   * list yields a count of zero.
   */
  public ArrayList items;

  public final ItemListener listener;

  public DownloadedAdapter(ItemListener listener) {
    this.listener = listener;
  }

  @Override
  public final int getItemCount() {
    return (items != null) ? items.size() : 0;
  }

  @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    return new ItemViewHolder(ViewInflater.inflate(parent, R.layout.vd_list_rows, parent, false));
  }

  @Override
  public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    // The cast holds because onCreateViewHolder only ever creates ItemViewHolder instances.
    final var itemHolder = (ItemViewHolder) holder;

    // A "false" state loads the path as it is; any other state parses it as a Uri.
    final boolean isStateFalse = ((DownloadItem) this.items.get(position)).state.equals("false");

    try {
      RequestBuilder<Drawable> request;
      if (isStateFalse) {
          request = Glide.with(itemHolder.itemView.getContext()).load(((DownloadItem) this.items.get(position)).path);
      } else {
        RequestManager loader = Glide.with(itemHolder.itemView.getContext());
        Uri uri = Uri.parse(((DownloadItem) this.items.get(position)).path);
          request = loader.asDrawable().load(uri);
      }
      request.into(itemHolder.thumbnail);
    } catch (Exception e) {
      // Thumbnail loading failures are ignored.
    }

    // This repeats the "false" test from the thumbnail branch: a path loaded as-is gets no play
    // icon, and a Uri-parsed path shows one.
    final var visibility = ((DownloadItem) this.items.get(position)).state.equals("false") ? View.GONE : View.VISIBLE;

    itemHolder.playIcon.setVisibility(visibility);

    // The listener is replaced on every bind, so a recycled cell never keeps the click action of
    // its previous item.
    itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
        @Override
        public final void onClick(View view) {
          final var currentListener = listener;
          // The position is read at click time rather than captured at bind time, so it tracks the
          // holder's current slot; it may be NO_POSITION if the holder is no longer bound.
          final int clickedPosition = itemHolder.getAdapterPosition();
          // This works only when the ItemListener given to the constructor is a
          // DownloadedFragment; any other implementation throws ClassCastException here.
          final var fragment = (DownloadedFragment) currentListener;
          AdManager.getInstance(fragment.getActivity()).showInterstitialOnEnter(fragment.getActivity(), new OpenItemAction(fragment, clickedPosition), AdManager.spareFlagK);
        }
      });
  }

  /**
   * Looks up the thumbnail and play-icon views once per inflated row, so binds don't repeat
   * findViewById.
   */
  public static final class ItemViewHolder extends RecyclerView.ViewHolder {
    public final ImageView thumbnail;
    public final ImageView playIcon;

    public ItemViewHolder(View itemView) {
      super(itemView);
      this.thumbnail = itemView.findViewById(R.id.img);
      this.playIcon = itemView.findViewById(R.id.iv_play);
    }
  }



}
