/*
 * Handles the second bottom tab of the lock screen by showing an entry interstitial. Once the ad
 * closes, VideoDownloadedAdCallback switches to the downloaded-videos screen.
 */
package vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_downloader.vd_ui.HideFile;

import ads.AdManager;

public final class Tab2ClickListener implements android.view.View.OnClickListener {

    public final VD_LockScreenActivity activity;

    public Tab2ClickListener(VD_LockScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(android.view.View view) {
        AdManager.getInstance(activity).showInterstitialOnEnter(activity, new VideoDownloadedAdCallback(this), AdManager.spareFlagK);
    }
}
