/*
 * Forwards a tap on the download button to VD_ShareChatActivity.onDownloadClick, passing the
 * clicked view, so checking the link and fetching the page stay in the activity.
 */
package app.listeners2;

import android.view.View;

import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_CopyPasteDownloader.vd_activity.VD_ShareChatActivity;

/** The download button: handles the pasted link (checks it and starts the page fetch). */
public final class ShareChatPasteClickListener implements View.OnClickListener {
    public final VD_ShareChatActivity activity;

    public ShareChatPasteClickListener(VD_ShareChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Nothing is checked here; an empty or bad link reaches the activity as is.
        activity.onDownloadClick(view);
    }
}
