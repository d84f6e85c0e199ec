/*
 * Sends a tap on the share screen's toolbar arrow to VD_ShareChatActivity.onBackPressed, so the
 * arrow and the back key end the screen the same way.
 */
package app.listeners2;

import android.view.View;

import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_CopyPasteDownloader.vd_activity.VD_ShareChatActivity;

/** The toolbar arrow: the same way out as the back key. */
public final class ShareChatBackClickListener implements View.OnClickListener {
    public final VD_ShareChatActivity activity;

    public ShareChatBackClickListener(VD_ShareChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The clicked view is ignored; only the activity decides what leaving means.
        activity.onBackPressed();
    }
}
