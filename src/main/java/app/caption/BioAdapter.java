package app.caption;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

import util.ViewInflater;

import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.R;
import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_mainapp.vd_socialTools.Model.VD_ModelBio;

/**
 * Bio category list: each row shows the category image and name on its own colour, which the
 * row click hands on to the category's screen.
 */
public final class BioAdapter extends RecyclerView.Adapter<BioAdapter.BioViewHolder> {
    private static final String[] COLORS = {"#E91E63", "#3F51B5", "#009688", "#FF9800"};

    public final Context context;
    public final ArrayList<VD_ModelBio> bios;
    public OnBioClickListener listener;

    public BioAdapter(Context context, ArrayList<VD_ModelBio> bios) {
        this.context = context;
        this.bios = bios;
    }

    @Override
    public BioViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BioViewHolder(ViewInflater.inflate(parent, R.layout.vd_raw_bio_category, parent, false));
    }

    @Override
    public void onBindViewHolder(BioViewHolder holder, int position) {
        VD_ModelBio bio = bios.get(position);
        String color = COLORS[position % COLORS.length];
        holder.itemView.setBackgroundColor(Color.parseColor(color));
        holder.nameText.setText(bio.getCatagryName());
        Glide.with(context).load("file:///android_asset/" + bio.getCatagryImage()).into(holder.image);
        holder.itemView.setOnClickListener(new BioCategoryClickListener(this, position, bio, color));
    }

    @Override
    public int getItemCount() {
        return bios.size();
    }

    public static final class BioViewHolder extends RecyclerView.ViewHolder {
        public final ImageView image;
        public final TextView nameText;

        public BioViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.ivBio);
            nameText = itemView.findViewById(R.id.tvName);
        }
    }

    public interface OnBioClickListener {
    }
}
