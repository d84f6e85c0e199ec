/*
 * Handles a tap on a subcategory row. When the adapter has a listener, it treats it as
 * VD_CaptionSubCategoryActivity.SubCategoryClickHandler and marks the tapped position selected on
 * the handler's adapter. It then reads the subcategory id at that position from the activity's
 * model and passes it to loadCaptions.
 */
package app.caption;

import android.view.View;

import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_mainapp.vd_socialTools.Model.VD_ModelCaption;
import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_mainapp.vd_socialTools.VD_CaptionSubCategoryActivity;

public final class SubCategoryItemClickListener implements View.OnClickListener {
    public final SubCategoryAdapter adapter;
    public final int position;

    public SubCategoryItemClickListener(final SubCategoryAdapter adapter, final int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(final View view) {
        SubCategoryAdapter.SubCategoryListener listener = this.adapter.listener;
        if (listener != null) {
            VD_CaptionSubCategoryActivity.SubCategoryClickHandler handler = (VD_CaptionSubCategoryActivity.SubCategoryClickHandler) listener;
            SubCategoryAdapter subCategoryAdapter = handler.adapter;
            final int pos = this.position;
            // The selection is updated before captions load, and on the handler's adapter field
            // rather than this.adapter.
            subCategoryAdapter.selectSubCategory(pos);
            VD_CaptionSubCategoryActivity activity = handler.owner;
            // The position must be valid in the model's getNewsubcategories list as well as in the
            // adapter's list; the boxed Integer id is passed on as is.
            Integer id = ((VD_ModelCaption.Newsubcategory) activity.model
                    .getNewsubcategories()
                    .get(pos)).getId();
            activity.loadCaptions(id);
        }
    }
}
