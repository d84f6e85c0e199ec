package vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_whatsappstatussaver.vd_Activity;

import android.content.Intent;

import ads.AdCallback;

/**
 * Runs after the entry interstitial and opens the images screen. The listener has already set whatsappType
 * before the ad starts.
 */
public final class WhatsappImagesOpenCallback implements AdCallback {
    public final WhatsappStatusClickListener listener;

    public WhatsappImagesOpenCallback(WhatsappStatusClickListener whatsappStatusClickListener) {
        this.listener = whatsappStatusClickListener;
    }

    @Override
    public final void onAdClosed() {
        listener.activity.startActivity(new Intent(listener.activity, VD_WhatsappImagesFragmentclass.class));
    }
}
