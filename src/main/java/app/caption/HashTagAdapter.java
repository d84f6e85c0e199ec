package app.caption;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import ads.AdManager;

import util.ViewInflater;

import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.R;
import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_mainapp.vd_socialTools.Model.VD_store_model_hashtag;
import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_ww_mainscreen.HashTagClickAction;
import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_ww_mainscreen.VD_HashTagScreenActivity;

/**
 * Hashtag category grid: the category's image asset and name on its colour. A tap opens the
 * category after the entry interstitial.
 */
public final class HashTagAdapter extends RecyclerView.Adapter<HashTagAdapter.HashTagViewHolder> {
    public final Context context;
    public final ArrayList<VD_store_model_hashtag> hashTags;
    public HashTagItemClickListener clickListener;

    public HashTagAdapter(Context context, ArrayList<VD_store_model_hashtag> hashTags) {
        this.context = context;
        this.hashTags = hashTags;
    }

    @Override
    public HashTagViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HashTagViewHolder(ViewInflater.inflate(parent, R.layout.vd_raw_hashtag_category, parent, false));
    }

    @Override
    public void onBindViewHolder(HashTagViewHolder holder, int position) {
        VD_store_model_hashtag hashTag = hashTags.get(position);
        holder.titleText.setText(hashTag.getTitle());
        holder.itemView.setBackgroundColor(Color.parseColor(hashTag.getColor()));
        Glide.with(context).load("file:///android_asset/" + hashTag.getImage()).into(holder.image);
        holder.itemView.setOnClickListener(view -> {
            if (clickListener != null) {
                AdManager.getInstance((Activity) context).showInterstitialOnEnter((Activity) context,
                        new HashTagClickAction((VD_HashTagScreenActivity.HashTagItemListener) clickListener,
                                hashTag.getTitle(), holder.getAdapterPosition()), AdManager.spareFlagK);
            }
        });
    }

    @Override
    public int getItemCount() {
        return hashTags.size();
    }

    public static final class HashTagViewHolder extends RecyclerView.ViewHolder {
        public final ImageView image;
        public final TextView titleText;

        public HashTagViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.ivHashTag);
            titleText = itemView.findViewById(R.id.tvName);
        }
    }

    public interface HashTagItemClickListener {
    }
}
