/*
 * Binds an array of files to RecyclerView rows. Each row shows a Glide thumbnail, the file name,
 * and a play icon only for paths ending in "mp4". Tapping the row hands a list of all files plus
 * this row's position to ShowFullViewListener. The more button hands the position to
 * HideMenuListener, which casts the stored host to VD_Audio_Activity.
 */
package app.files;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.R;

public final class HiddenFilesAdapter extends RecyclerView.Adapter {
    public final HiddenFilesHost listener;
    /**
     * Used as given; its length is the item count, and positions index straight into it.
     */
    public final File[] files;
    public final Context context;

    public HiddenFilesAdapter(Context context, File[] hiddenFiles, HiddenFilesHost activity) {
        this.context = context;
        files = hiddenFiles;
        listener = activity;
    }

    @Override
    public int getItemCount() {
        return files.length;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.vd_recycler_item_hide, parent, false);
        return new HiddenItemHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HiddenItemHolder itemHolder = (HiddenItemHolder) holder;
        File item = files[position];
        try {
            // Failures while starting the load are swallowed, so the row still gets its name and
            // listeners.
            Glide.with(context).asBitmap().load(Uri.fromFile(new File(item.getPath()))).into(itemHolder.thumbnailView);
        } catch (Exception e) {
        }

        // Matches the suffix "mp4" without a dot: "clip.mp4" shows the icon, while "pic.jpg" hides
        // it. Both cases are set because recycled holders keep their old visibility.
        int visibility = item.getPath().endsWith("mp4") ? View.VISIBLE : View.GONE;
        itemHolder.playIcon.setVisibility(visibility);

        // A new list is built on every bind, copying the array's File references, so each click
        // listener holds its own list.
        final ArrayList pathList = new ArrayList(Arrays.asList(files));
        // The position captured here is the bind-time index, and it is passed on as the start
        // position.
        itemHolder.itemView.setOnClickListener(new ShowFullViewListener(this, pathList, position));
        itemHolder.fileNameView.setText(item.getName());
        itemHolder.fileNameView.setSelected(true);

        // The menu listener also captures the bind-time position and reads the host through this
        // adapter.
        HideMenuListener menuListener = new HideMenuListener(this, position);
        itemHolder.moreButton.setOnClickListener(menuListener);
    }

    /**
     * Looks up the four row views once per inflated row, so binding only sets their content.
     */
    public final class HiddenItemHolder extends RecyclerView.ViewHolder {
        public final TextView fileNameView;
        public final ImageView playIcon;
        public final ImageView moreButton;
        public final ImageView thumbnailView;

        public HiddenItemHolder(View view) {
            super(view);
            fileNameView = (TextView) view.findViewById(R.id.file_name_text_view);
            moreButton = (ImageView) view.findViewById(R.id.iv_more);
            playIcon = (ImageView) view.findViewById(R.id.ivPla);
            thumbnailView = (ImageView) view.findViewById(R.id.ivloadw);
        }
    }
}
