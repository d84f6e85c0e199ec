/*
 * Forwards a tap on the paste button to VD_ShareChatActivity.onPasteClick, with the clicked view,
 * so all link-filling logic stays in the activity.
 */
package app.listeners2;

import android.view.View;

import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_CopyPasteDownloader.vd_activity.VD_ShareChatActivity;

/** The paste button: fills the link field again, as onResume does at start, from the hub's link or the clipboard. */
public final class ShareChatInitClickListener implements View.OnClickListener {
    public final VD_ShareChatActivity activity;

    public ShareChatInitClickListener(VD_ShareChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The view is passed through unchanged; the activity method gets the same argument a
        // layout onClick would give it.
        activity.onPasteClick(view);
    }
}
