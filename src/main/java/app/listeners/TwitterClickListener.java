/*
 * Opens VD_TwitterActivity from the main activity behind an interstitial, with no extras, so the
 * new screen receives nothing from the activity's state. The activity obtains the AdManager
 * instance, hosts the ad and, from the onAdClosed callback, starts the new screen.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import ads.AdCallback;
import ads.AdManager;
import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_CopyPasteDownloader.vd_activity.VD_TwitterActivity;
import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_ww_mainscreen.VD_CopyPaste_MainActivity;

public final class TwitterClickListener implements View.OnClickListener {

    public final VD_CopyPaste_MainActivity activity;

    public TwitterClickListener(VD_CopyPaste_MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Navigation waits on the ad. The activity starts only from onAdClosed, in whatever mode
        // AdManager.spareFlagK holds at click time.
        AdManager.getInstance(activity).showInterstitialOnEnter(activity, new AdCallback() {
            @Override
            public void onAdClosed() {
                Intent intent = new Intent(activity, VD_TwitterActivity.class);
                activity.startActivity(intent);
            }
        }, AdManager.spareFlagK);
    }

}
