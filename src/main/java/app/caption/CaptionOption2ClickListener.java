/*
 * Click handler that CaptionListAdapter attaches to a caption row's share button: if the owning
 * adapter currently has a listener, it calls onCaptionAction on it with the caption text and
 * action code 2.
 */
package app.caption;

import android.view.View;

import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_mainapp.vd_socialTools.Model.VD_Caption;
import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_mainapp.vd_socialTools.VD_CaptionSubCategoryActivity;

public final class CaptionOption2ClickListener implements View.OnClickListener {
    public final CaptionListAdapter owner;
    public final VD_Caption.ListCaption caption;

    @Override
    public final void onClick(View view) {
        // A null listener means the click is ignored; a non-null one must be a
        // CaptionActionHandler or the cast below throws.
        CaptionListAdapter.CaptionListListener listener = this.owner.listener;
        if (listener != null) {
            // The caption is read fresh from the model, as stored, on every click.
            String caption = this.caption.getCaption();
            ((VD_CaptionSubCategoryActivity.CaptionsCallback.CaptionActionHandler) listener).onCaptionAction(caption, 2);
        }
    }

    public CaptionOption2ClickListener(CaptionListAdapter owner, int pos, VD_Caption.ListCaption caption) {
        this.owner = owner;
        this.caption = caption;
    }
}
