/*
 * Shows caption subcategories as name rows with a marker icon, highlighting every model whose
 * isSetSelected flag is true. A tap goes to SubCategoryItemClickListener, which calls
 * selectSubCategory to clear every flag, set the tapped one and redraw the whole list, then asks
 * the screen to load that subcategory's captions. The selection is stored in the model objects
 * themselves, so any other holder of the same list sees it too.
 */
package app.caption;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import util.ViewInflater;

import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.R;
import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_mainapp.vd_socialTools.Model.VD_ModelCaption;

public final class SubCategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Context context;
    public final List<VD_ModelCaption.Newsubcategory> subcategories;
    /**
     * Null until the owner assigns it; SubCategoryItemClickListener casts it to
     * VD_CaptionSubCategoryActivity.SubCategoryClickHandler and ignores taps while it is null.
     */
    public SubCategoryListener listener;


    public static final class SubCategoryViewHolder extends RecyclerView.ViewHolder {
        public final TextView nameText;
        public final ImageView iconImage;

        public SubCategoryViewHolder(View itemView) {
            super(itemView);
            nameText = (TextView) itemView
                    .findViewById(R.id.tvName);
            iconImage = (ImageView) itemView
                    .findViewById(R.id.ivIm);
        }
    }

    public SubCategoryAdapter(Context context, List<VD_ModelCaption.Newsubcategory> subcategories) {
        this.context = context;
        this.subcategories = subcategories;
    }


    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SubCategoryViewHolder(ViewInflater.inflate(parent, R.layout.vd_raw__caption_sub_cat, parent, false));
    }

    @SuppressLint("SetTextI18n")
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        SubCategoryViewHolder viewHolder = (SubCategoryViewHolder) holder;
        VD_ModelCaption.Newsubcategory subcategory = subcategories.get(position);
        viewHolder.nameText
                .setText(subcategory.getName());
        // The icon defaults to INVISIBLE rather than GONE, so it keeps its layout space and rows
        // do not shift when the selection moves.
        int visibility = View.INVISIBLE;
        if (subcategory.isSetSelected()) {
            // Context.getColor needs API 23 (M); below that level the text color is not changed
            // here, and only the icon shows the selection.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                viewHolder.nameText.setTextColor(AccentColorUtil.getAccentColor(context));
            }
            visibility = View.VISIBLE;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            viewHolder.nameText.setTextColor(LightTextColorUtil.getLightTextColor(context));
        }
        viewHolder.iconImage.setVisibility(visibility);


        // A new listener is built on every bind, holding this bind's position.
        viewHolder.itemView
                .setOnClickListener(new SubCategoryItemClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return this.subcategories.size();
    }

    /**
     * Single selection: every flag is cleared before the chosen one is set, so exactly one item is
     * selected afterwards. Example: with 4 items and item 1 selected, selectSubCategory(3) clears
     * items 0 to 3, then sets item 3. A position outside 0 to size minus 1 throws
     * IndexOutOfBoundsException after all the flags are already cleared.
     */
    public final void selectSubCategory(int position) {
        for (int index = 0; index < this.subcategories.size(); index++) {
            this.subcategories.get(index).setSetSelected(false);
        }
        this.subcategories.get(position).setSetSelected(true);
        // The whole list is refreshed because both the previously selected row and the new one
        // change color and icon.
        notifyDataSetChanged();
    }

    public interface SubCategoryListener {

    }
}
