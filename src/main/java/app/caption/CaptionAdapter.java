/*
 * Shows caption categories as image rows loaded from the app assets. Each bind opens caption/ plus
 * the model's image name from assets, decodes it into a Drawable and hands it to Glide with disk
 * caching off. It then installs a CaptionShareClickListener, which reads the adapter's public
 * listener field when tapped. The constructor leaves that field unset, so taps do nothing until a
 * caller assigns it.
 */
package app.caption;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import util.ViewInflater;

import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.R;
import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_mainapp.vd_socialTools.Model.VD_ModelCaption;

public final class CaptionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Context context;
    public final List<VD_ModelCaption> captions;
    /**
     * When set, it must be a VD_CaptionScreenActivity.CaptionItemListener, because
     * CaptionShareClickListener casts it to that class.
     */
    public CaptionClickListener listener;

    public CaptionAdapter(Context context, ArrayList<VD_ModelCaption> categories) {
        this.context = context;
        this.captions = categories;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CaptionViewHolder(ViewInflater.inflate(parent, R.layout.vd_raw_caption, parent, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        final CaptionViewHolder viewHolder = (CaptionViewHolder) holder;
        // The item is fetched by getAdapterPosition, while the click listener receives the
        // position argument; both refer to this row during a bind.
        final int pos = viewHolder.getAdapterPosition();
        final VD_ModelCaption caption = captions.get(pos);
        // A non-recyclable holder is not reused for another row, so each row keeps its own loaded
        // image at the cost of more inflation.
        viewHolder.setIsRecyclable(false);

        try {
            AssetManager assetManager = context.getAssets();
            RequestManager requestManager = Glide.with(context);
            // A missing or unreadable asset raises IOException, which skips both the image and the
            // click listener for that row.
            InputStream stream = assetManager.open("caption/" + caption.getIamge());
            Drawable asset = Drawable.createFromStream(stream, null);
            // The stream can be closed right after decoding because Glide is given the decoded
            // Drawable, not the stream.
            stream.close();
            // Disk caching is off for this in-memory Drawable; the placeholder shows until the
            // load completes.
            requestManager.load(asset)
                    .apply(new RequestOptions()
                            .diskCacheStrategy(DiskCacheStrategy.NONE))
                    .placeholder(R.drawable.attitude_thum)
                    .into(viewHolder.imageView);
            viewHolder.itemView
                    .setOnClickListener(new CaptionShareClickListener(this, position, caption));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return captions.size();
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions; RecyclerView uses them only when the adapter has stable ids
        // enabled.
        return (long) position;
    }

    public final class CaptionViewHolder extends RecyclerView.ViewHolder {
        public final ImageView imageView;

        public CaptionViewHolder(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.ivCaption);
        }
    }

    /**
     * Marker type with no methods; the click listener casts it to a concrete listener class.
     */
    public interface CaptionClickListener {

    }
}
