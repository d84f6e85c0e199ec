/*
 * Opens VD_ChingariActivity from the main activity only after an interstitial: a click asks
 * AdManager to show the ad, and the intent is built inside onAdClosed, carrying the activity's
 * shareUrl under the "CopyIntent" extra. The one activity reference serves as the ad host, the
 * intent's context and the starter of the new screen, so no other state is shared.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import ads.AdCallback;
import ads.AdManager;
import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_CopyPasteDownloader.vd_activity.VD_ChingariActivity;
import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_ww_mainscreen.VD_CopyPaste_MainActivity;

public final class ChingariClickListener implements View.OnClickListener {

    public final VD_CopyPaste_MainActivity activity;


    public ChingariClickListener(VD_CopyPaste_MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        AdManager.getInstance(activity).showInterstitialOnEnter(activity, new AdCallback() {
            @Override
            public void onAdClosed() {
                Intent intent = new Intent(activity, VD_ChingariActivity.class);
                // shareUrl is read when the ad completes, not at click time, so a link copied in
                // between is the one passed.
                intent.putExtra("CopyIntent", activity.shareUrl);
                activity.startActivity(intent);

            }
        }, AdManager.spareFlagK);
    }
}
