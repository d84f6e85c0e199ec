/*
 * Handles a tap on one bio category row: it keeps the row position, the bio model and a title
 * given at bind time, and on click forwards them to the adapter's current listener by posting a
 * BioClickRunnable on that listener's activity UI thread. While the adapter has no listener, a tap
 * does nothing.
 */
package app.caption;

import android.view.View;

import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_mainapp.vd_socialTools.Model.VD_ModelBio;
import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_ww_mainscreen.BioClickRunnable;
import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_ww_mainscreen.VD_BioMainActivity;

public final class BioCategoryClickListener implements View.OnClickListener {
    public final BioAdapter adapter;
    public final int position;
    public final VD_ModelBio bio;
    public final String bioTitle;

    public BioCategoryClickListener(final BioAdapter adapter, final int position, final VD_ModelBio bio, final String bioTitle) {
        this.adapter = adapter;
        this.position = position;
        this.bio = bio;
        this.bioTitle = bioTitle;
    }

    @Override
    public final void onClick(View view) {
        // The listener is read at click time, not at construction, so a listener assigned after
        // binding still receives the tap.
        BioAdapter.OnBioClickListener listener = this.adapter.listener;
        if (listener != null) {
            int pos = this.position;
            // Category name and image are read from the model at click time; the title is the
            // value fixed when the listener was built.
            String categoryName = this.bio.getCatagryName(),
                    bioImage = this.bio.getCatagryImage(),
                    bioTitle = this.bioTitle;
            // The adapter's listener must be a VD_BioMainActivity.BioItemClickListener; any other
            // implementation throws ClassCastException here.
            VD_BioMainActivity.BioItemClickListener clickListener =
                    (VD_BioMainActivity.BioItemClickListener) listener;
            clickListener
                    .activity.runOnUiThread(new BioClickRunnable(clickListener, pos, categoryName, bioTitle, bioImage));
        }
    }
}
