package vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_CopyPasteDownloader.vd_fragment;

import android.view.View;

import ads.AdManager;

public final class HowToClickListener implements View.OnClickListener {
    public final VD_MainFragment fragment;

    public HowToClickListener(VD_MainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // The how-to screen opens only through the ad callback, after the interstitial is closed.
        AdManager.getInstance(fragment).showInterstitialOnEnter(fragment, new OpenHowToAction( HowToClickListener.this), AdManager.spareFlagK);
    }

}
