/*
 * Serves as the ad callback that opens VD_SaveImage_activity for a chosen image once an
 * interstitial closes.
 */
package app.listeners;

import android.content.Intent;

import ads.AdCallback;
import app.model.ImageItem;
import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_photogallery.VD_SaveImage_activity;
import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_ww_mainscreen.VD_PhotosFragment;

public final class SaveImageTask implements AdCallback {
    public final VD_PhotosFragment fragment;
    public final int position;
    public final ImageItem item;

    public SaveImageTask(VD_PhotosFragment fragment, int position, ImageItem item) {
        this.fragment = fragment;
        this.position = position;
        this.item = item;
    }

    @Override
    public final void onAdClosed() {
        Intent intent = new Intent(fragment, VD_SaveImage_activity.class);
        intent.putExtra("ImgPosition", position);
        // The path and file name go to shared preferences under "image1" and "image" with commit,
        // which writes synchronously, so both are stored before the new activity starts; only the
        // position travels as an extra.
        fragment.preferenceHelper.preferences.edit().putString("image1", item.path).commit();
        fragment.preferenceHelper.preferences.edit().putString("image", item.fileName).commit();
        fragment.startActivityForResult(intent, 212);
    }
}
