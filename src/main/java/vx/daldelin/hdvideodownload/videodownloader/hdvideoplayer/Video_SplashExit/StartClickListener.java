/*
 * Click handler for the start screen that shows the entry interstitial and passes it
 * OpenMainCallback, so the main screen opens after the ad closes.
 */
package vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_SplashExit;

import android.view.View;

public final class StartClickListener implements View.OnClickListener {
    public final vd_StartActivity activity;

    public StartClickListener(vd_StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ads.AdManager.getInstance(activity).showInterstitialOnEnter(activity, new OpenMainCallback(this), ads.AdManager.spareFlagK);
    }
}
