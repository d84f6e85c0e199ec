package vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_whatsappstatussaver.vd_Activity;

import android.content.Intent;

import ads.AdCallback;

/**
 * Runs after the entry interstitial and opens the images screen. The business listener has already
 * set whatsappType to "WB".
 */
public final class BusinessImagesOpenCallback implements AdCallback {
    public final BusinessStatusClickListener listener;

    public BusinessImagesOpenCallback(BusinessStatusClickListener businessStatusClickListener) {
        this.listener = businessStatusClickListener;
    }

    @Override
    public final void onAdClosed() {
        listener.activity.startActivity(new Intent(listener.activity, VD_WhatsappImagesFragmentclass.class));
    }
}
