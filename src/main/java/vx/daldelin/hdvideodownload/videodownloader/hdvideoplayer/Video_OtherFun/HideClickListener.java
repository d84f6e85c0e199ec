/*
 * Click handler that asks AdManager to show an entry interstitial over the downloaded-videos
 * screen, passing a LockScreenCallback that moves on to the lock screen once the ad is closed.
 */
package vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_OtherFun;

import android.view.View;

import ads.AdCallback;
import ads.AdManager;

public final class HideClickListener implements View.OnClickListener {
  public final Video_VD_VideoDownloadedActivity activity;

  public HideClickListener(Video_VD_VideoDownloadedActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    AdManager adManager = AdManager.getInstance(this.activity);
    AdCallback callback = new LockScreenCallback(this);
    adManager.showInterstitialOnEnter(activity, callback, AdManager.spareFlagK);
  }
}
