/*
 * Ad callback that runs after the interstitial closes: it starts VD_LockScreenActivity with
 * actType "open_it" from the activity held by the click listener, turns off the transition
 * animation and finishes that activity, so back does not return to it.
 */
package vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_OtherFun;

import android.content.Intent;

import ads.AdCallback;

import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_downloader.vd_ui.HideFile.VD_LockScreenActivity;

public final class LockScreenCallback implements AdCallback {
  public final HideClickListener clickListener;

  public LockScreenCallback(HideClickListener hideClickListener) {
    clickListener = hideClickListener;
  }

  @Override
  public final void onAdClosed() {
    clickListener.activity.startActivity(new Intent(clickListener.activity, VD_LockScreenActivity.class).putExtra("actType", "open_it"));
    clickListener.activity.overridePendingTransition(0, 0);
    clickListener.activity.finish();
  }
}
