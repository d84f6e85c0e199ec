package app.videolist;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import p3.k_2;

import util.ViewInflater;

import v3.l_2;

import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.R;

/**
 * Each item's toString() is the path or URI that is both loaded and opened.
 */
public final class MediaAdapter extends RecyclerView.e_2 {

    public final Context context;
    public final ArrayList items;

    @Override
    public final void h(RecyclerView.c0_2 holder, final int position) {
        MediaViewHolder viewHolder = (MediaViewHolder) holder;
        Object item = items.get(position);
        String extension = "video/mp4";
        // contains() matches ".mp3" anywhere in the string, not only at the end. ".mp3" is tested
        // before ".m4a".
        if (items.get(position).toString().contains(".mp3")) {
            viewHolder.playIcon.setVisibility(View.GONE);
            extension = "audio/mpeg";
        } else if (items.get(position).toString().contains(".m4a")) {
            viewHolder.playIcon.setVisibility(View.GONE);
            try {
                // Glide errors are swallowed so the rest of the row still binds.
                com.bumptech.glide.a_2.f(context).i().K(R.drawable.audio).H(viewHolder.thumbnail);
            } catch (Exception ignored) {
            }
            extension = "audio/m4a";
        } else {
            viewHolder.playIcon.setVisibility(View.VISIBLE);
            try {
                k_2 glideRequest = com.bumptech.glide.a_2.f(context).j().L(item).J(new DrawableTarget());
                // transparent 1x1 placeholder while the video frame loads
                k_2 builder = (k_2) glideRequest.n(new BitmapDrawable(context.getResources(), Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_4444)));
                k_2 options = (k_2) builder.d(l_2.a);
                options.H(viewHolder.thumbnail);
            } catch (Exception ignored) {
            }
            viewHolder.thumbnail.setOnClickListener(new PlayVideoListener(this, position));
        }
        // Set on every row. The type stays video/mp4 unless an audio extension matched above.
        viewHolder.thumbnail.setOnClickListener(new OpenMediaListener(this, position, extension));
    }

    @Override
    public final RecyclerView.c0_2 i(RecyclerView viewGroup, int i) {
        return new MediaViewHolder(ViewInflater.inflate(viewGroup, R.layout.vd_list_item_recyclerview, viewGroup, false));
    }

    public MediaAdapter(Context context, ArrayList items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public final int c() {
        return items.size();
    }

    public final class MediaViewHolder extends RecyclerView.c0_2 {

        public final ImageView thumbnail;
        public final ImageView playIcon;

        public MediaViewHolder(View view) {
            super(view);
            thumbnail = view.findViewById(R.id.imageView);
            playIcon = view.findViewById(R.id.iv_play);
        }
    }
}
