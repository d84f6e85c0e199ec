/*
 * Ad callback for the saved-files button: when the entry interstitial closes, it starts
 * VD_SavedFilesActivityclass from the activity held by its SavedFilesClickListener.
 */
package vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_whatsappstatussaver.vd_Activity;

import android.content.Intent;

import ads.AdCallback;

public final class SavedFilesOpenCallback implements AdCallback {
    public final SavedFilesClickListener listener;

    public SavedFilesOpenCallback(SavedFilesClickListener savedFilesClickListener) {
        this.listener = savedFilesClickListener;
    }

    @Override
    public final void onAdClosed() {
        listener.activity.startActivity(new Intent(listener.activity, VD_SavedFilesActivityclass.class));
    }
}
