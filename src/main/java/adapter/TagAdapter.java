package adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import util.ViewInflater;

import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.R;
import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_mainapp.vd_socialTools.Model.VD_store_model_tag;

/**
 * Hashtag sets of one category: each card shows the set's name and tags, and its share/copy
 * button reports the card's position.
 */
public final class TagAdapter extends RecyclerView.Adapter<TagAdapter.TagViewHolder> {
    public final Context context;
    public final ArrayList<VD_store_model_tag> tags;
    public OnTagClickListener listener;

    public TagAdapter(Context context, ArrayList<VD_store_model_tag> tags) {
        this.context = context;
        this.tags = tags;
    }

    @Override
    public TagViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TagViewHolder(ViewInflater.inflate(parent, R.layout.vd_raw_hashtag_set, parent, false));
    }

    @Override
    public void onBindViewHolder(TagViewHolder holder, int position) {
        VD_store_model_tag tag = tags.get(position);
        holder.nameText.setText(tag.name);
        holder.tagsText.setText(TextUtils.join(" ", tag.tagList));
        holder.shareCopy.setOnClickListener(view -> {
            if (listener != null) {
                listener.onShareCopyClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return tags.size();
    }

    public static final class TagViewHolder extends RecyclerView.ViewHolder {
        public final TextView nameText;
        public final TextView tagsText;
        public final View shareCopy;

        public TagViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.tvName);
            tagsText = itemView.findViewById(R.id.tvTags);
            shareCopy = itemView.findViewById(R.id.tvShareCopy);
        }
    }

    public interface OnTagClickListener {
        void onShareCopyClick(int position);
    }
}
