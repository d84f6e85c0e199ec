/*
 * Lists the captions of one subcategory as trimmed text rows, each with copy, WhatsApp and share
 * buttons plus a tap on the whole row. Each bind attaches four listener objects, CaptionOption0 to
 * CaptionOption3. On click, each one sends the untrimmed caption text and a fixed action number to
 * whatever is stored in the public listener field. The list is kept as the same object the caller
 * passed, and its elements must be ListCaption.
 */
package app.caption;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import util.ViewInflater;

import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.R;
import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_mainapp.vd_socialTools.Model.VD_Caption;

public final class CaptionListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final List<VD_Caption.ListCaption> captions;
    /**
     * When set, it must be a VD_CaptionSubCategoryActivity.CaptionsCallback.CaptionActionHandler,
     * because the option listeners cast to it; null turns all four actions into no-ops.
     */
    public CaptionListListener listener;

    /**
     * The raw List type means elements are cast to ListCaption only when fetched in
     * onBindViewHolder, so a wrong element type fails there, not here.
     */
    public CaptionListAdapter(List captions) {
        this.captions = captions;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new CaptionListViewHolder(ViewInflater.inflate(parent, R.layout.vd_raw_caption_list, parent, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        final CaptionListViewHolder viewHolder = (CaptionListViewHolder) holder;
        final int pos = viewHolder.getAdapterPosition();
        final VD_Caption.ListCaption caption = captions.get(pos);
        // Only the displayed text is trimmed; the listeners read getCaption again and send the
        // text as stored.
        viewHolder.captionText
                .setText(caption.getCaption()
                        .trim());
        // Action numbers: the copy button sends 0, WhatsApp 1, share 2 and a tap on the row itself
        // 3.
        viewHolder.copyButton
                .setOnClickListener(new CaptionOption0ClickListener(this, position, caption));
        viewHolder.whatsAppButton
                .setOnClickListener(new CaptionOption1ClickListener(this, position, caption));
        viewHolder.shareButton
                .setOnClickListener(new CaptionOption2ClickListener(this, position, caption));
        viewHolder.itemView
                .setOnClickListener(new CaptionOption3ClickListener(this, position, caption));
    }

    @Override
    public int getItemCount() {
        return captions.size();
    }

    @Override
    public long getItemId(int position) {
        return (long) position;
    }

    public final class CaptionListViewHolder extends RecyclerView.ViewHolder {
        public final LinearLayout whatsAppButton;
        public final LinearLayout shareButton;
        public final LinearLayout copyButton;
        public final TextView captionText;

        public CaptionListViewHolder(View itemView) {
            super(itemView);
            whatsAppButton = (LinearLayout) itemView.findViewById(R.id.linWhatsApp);
            shareButton = (LinearLayout) itemView.findViewById(R.id.linShare);
            copyButton = (LinearLayout) itemView.findViewById(R.id.linCopy);
            captionText = (TextView) itemView.findViewById(R.id.tvText);
        }
    }

    /**
     * Empty marker; see the listener field for the concrete type that clicks expect.
     */
    public interface CaptionListListener {

    }
}
