/*
 * Binds a list of FileItem entries to rows that show a thumbnail, a name and a path, with a play
 * icon only for paths ending in "mp4". Tapping a row opens a confirmation dialog for hiding that
 * video. The listener passed in must be an AudioActionHandler, because the click code casts it to
 * reach the LoadFilesTask and its fragment. The dialog's views are stored on that fragment, and
 * confirming hands the row's item and position to HideConfirmListener.
 */
package vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_hidevideo;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.files.FileItem;

import java.io.File;
import java.util.ArrayList;

import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.R;

public final class AudioListAdapter extends RecyclerView.Adapter {
    public final AudioActionListener listener;
    public final ArrayList<FileItem> items;
    public final Context context;

    /**
     * Has no methods; it serves only as the listener's type, which onClick casts to
     * AudioActionHandler.
     */
    public interface AudioActionListener {
    }

    public final class AudioViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        public final ImageView thumbnail;

        public final ImageView playIcon;
        /**
         * Reset on every bind, so onClick reads the position of the item this recycled row
         * currently shows.
         */
        public int position;
        public final TextView titleView;

        public final TextView pathView;

        public AudioViewHolder(View view) {
            super(view);
            this.playIcon = ((ImageView) view.findViewById(R.id.ivPla));
            this.thumbnail = ((ImageView) view.findViewById(R.id.ivloadw));
            this.titleView = ((TextView) view.findViewById(R.id.title));
            // Selecting the view lets it scroll if the layout gives it marquee ellipsizing.
            this.titleView.setSelected(true);
            this.pathView = ((TextView) view.findViewById(R.id.artist));
        }

        @Override
        public final void onClick(View view) {
            final AudioListAdapter adapter = AudioListAdapter.this;
            AudioListAdapter.AudioActionListener listener = adapter.listener;
            int position = this.position;
            final FileItem item = adapter.items.get(position);
            // Throws ClassCastException if any other AudioActionListener was passed to the
            // constructor.
            final AudioActionHandler actionHandler = (AudioActionHandler) listener;
            VD_fragmentAudioContents.LoadFilesTask refreshTask = actionHandler.refreshTask;
            // The fragment serves as the Dialog's Context, which is why the constructor also
            // stores it as context.
            final Dialog dialog = new Dialog(refreshTask.fragment, R.style.MyDialog);
            // Feature 1 is Window.FEATURE_NO_TITLE, and it must be requested before
            // setContentView.
            dialog.requestWindowFeature(1);
            // Color 0 is fully transparent, so only the layout's own background shows.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            dialog.setContentView(R.layout.vd_delete_dialog);
            dialog.setCancelable(false);
            TextView dialogTitle = dialog.findViewById(R.id.tvdele);
            VD_fragmentAudioContents audioContentsFragment = refreshTask.fragment;
            dialogTitle.setText("Hide Video");
            // These views are kept on the fragment, and each newly opened dialog overwrites the
            // previous references.
            audioContentsFragment.messageText = ((TextView) dialog.findViewById(R.id.tvde));
            audioContentsFragment.messageText.setText("Are You Sure You Want Hide Video?");
            audioContentsFragment.messageText.setSelected(true);
            audioContentsFragment.saveButton = ((TextView) dialog.findViewById(R.id.tvSave));
            audioContentsFragment.cancelButton = ((TextView) dialog.findViewById(R.id.tvCancel));
            audioContentsFragment.cancelButton.setText(R.string.no);
            audioContentsFragment.cancelButton.setSelected(true);
            audioContentsFragment.saveButton.setText(R.string.yes);
            audioContentsFragment.saveButton.setSelected(true);
            // The item and position are captured now, so confirming acts on the row that was
            // tapped even if the list later changes.
            audioContentsFragment.saveButton.setOnClickListener(new HideConfirmListener(actionHandler, item, position, dialog));
            audioContentsFragment.cancelButton.setOnClickListener(new DialogDismissListener(dialog));
            dialog.show();
        }

        @Override
        public final boolean onLongClick(View view) {
            // Returning false leaves the long press unconsumed.
            return false;
        }
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        int visibility;
        // The cast holds because onCreateViewHolder creates only AudioViewHolder instances.
        AudioViewHolder viewHolder = (AudioViewHolder) holder;
        viewHolder.position = position;

        FileItem item = this.items.get(position);
        // Any exception Glide throws here is swallowed, and the row keeps whatever image its
        // recycled view already had.
        try {
            com.bumptech.glide.Glide.with(this.context).asBitmap().load(Uri.fromFile(new File(item.path))).into(viewHolder.thumbnail);
        } catch (Exception e) {
        }

        // The check is case-sensitive: "clip.mp4" gives 0 (View.VISIBLE), while "clip.MP4" gives 8
        // (View.GONE).
        if (item.path.endsWith("mp4")) {
            visibility = 0;
        } else {
            visibility = 8;
        }

        viewHolder.playIcon.setVisibility(visibility);
        AudioListAdapter adapter = this;
        viewHolder.titleView.setText(adapter.items.get(viewHolder.position).name);
        viewHolder.pathView.setSelected(true);
        viewHolder.pathView.setText(adapter.items.get(viewHolder.position).path);

        // The holder itself handles clicks, and both listeners are set again on every bind.
        viewHolder.itemView.setOnClickListener(viewHolder);
        viewHolder.itemView.setOnLongClickListener(viewHolder);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null parent, layout parameters from the item's root are not applied against the
        // RecyclerView.
        return new AudioViewHolder(LayoutInflater.from(this.context).inflate(R.layout.vd_vaudio_item, null, false));
    }

    /**
     * The list is kept by reference, so items always reads the caller's current list.
     */
    public AudioListAdapter(VD_fragmentAudioContents context, ArrayList<FileItem> arrayList, AudioActionHandler handler) {
        this.context = context;
        this.items = arrayList;
        this.listener = handler;
    }
}
