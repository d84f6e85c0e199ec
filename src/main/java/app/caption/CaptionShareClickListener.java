/*
 * Runs when a caption category image is tapped. If the CaptionAdapter has a listener, it casts it
 * to VD_CaptionScreenActivity.CaptionItemListener and takes that listener's activity. It then
 * calls showInterstitialOnEnter on the AdManager instance for that activity, passing a
 * CaptionCategoryClickAction built from the listener, the bound position and the category name,
 * together with AdManager.spareFlagK.
 */
package app.caption;

import android.view.View;

import ads.AdManager;

import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_mainapp.vd_socialTools.Model.VD_ModelCaption;
import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_ww_mainscreen.CaptionCategoryClickAction;
import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_ww_mainscreen.VD_CaptionScreenActivity;

public final class CaptionShareClickListener implements View.OnClickListener {
    public final CaptionAdapter adapter;
    public final int position;
    public final VD_ModelCaption caption;

    @Override
    public final void onClick(View view) {
        // A null listener makes the tap do nothing, and no AdManager call is made.
        CaptionAdapter.CaptionClickListener clickListener = this.adapter.listener;
        if (clickListener != null) {
            // The name is read from the model at click time; the position is the one captured at
            // bind.
            String captionName = this.caption.getName();
            VD_CaptionScreenActivity.CaptionItemListener itemListener = (VD_CaptionScreenActivity.CaptionItemListener) clickListener;
            VD_CaptionScreenActivity activity = itemListener.activity;
            AdManager.getInstance(activity)
                    .showInterstitialOnEnter(activity,
                    new CaptionCategoryClickAction(itemListener, this.position, captionName), AdManager.spareFlagK);
        }
    }

    public CaptionShareClickListener(CaptionAdapter adapter, int position, VD_ModelCaption caption) {
        this.adapter = adapter;
        this.position = position;
        this.caption = caption;
    }
}
