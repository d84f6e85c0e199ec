/*
 * Handles a tap on the saved-files button by showing the entry interstitial with a
 * SavedFilesOpenCallback, which opens the saved-files screen once the ad closes.
 */
package vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_whatsappstatussaver.vd_Activity;

import android.view.View;

import ads.AdManager;

public final class SavedFilesClickListener implements View.OnClickListener {
    public final VD_MainActivitycalss activity;

    public SavedFilesClickListener(VD_MainActivitycalss activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        AdManager.getInstance(activity).showInterstitialOnEnter(activity, new SavedFilesOpenCallback(this), AdManager.spareFlagK);
    }
}
