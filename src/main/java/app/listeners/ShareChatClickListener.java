/*
 * Opens VD_ShareChatActivity from the main activity once an interstitial closes, passing the
 * activity's shareUrl under "CopyIntent" plus a fixed "abc" extra. The same activity reference
 * hosts the ad and starts the new screen.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import ads.AdCallback;
import ads.AdManager;
import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_CopyPasteDownloader.vd_activity.VD_ShareChatActivity;
import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_ww_mainscreen.VD_CopyPaste_MainActivity;

public final class ShareChatClickListener implements View.OnClickListener {

    public final VD_CopyPaste_MainActivity activity;

    public ShareChatClickListener(VD_CopyPaste_MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        AdManager.getInstance(activity).showInterstitialOnEnter(activity, new AdCallback() {
            @Override
            public void onAdClosed() {
                Intent intent = new Intent(activity, VD_ShareChatActivity.class);
                // shareUrl is read when the ad completes, not at click time, so a link copied in
                // between is the one passed on.
                intent.putExtra("CopyIntent", activity.shareUrl);
                // Both extras are added inside onAdClosed, so nothing reaches VD_ShareChatActivity
                // unless that callback runs.
                intent.putExtra("abc", "sharchat");
                activity.startActivity(intent);
            }
        }, AdManager.spareFlagK);
    }

}
