/*
 * Ad-closed callback that hands a chosen saved item from the album screen to the save-image
 * screen. The activity, position and item are captured at construction and read only in
 * onAdClosed. The item's username and link go to shared preferences under "image1" and "image",
 * and its adapter position goes in the launching intent as "ImgPosition".
 */
package app.albums;

import android.content.Intent;

import ads.AdCallback;

import app.model.SavedMedia;

import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_photogallery.VD_SaveImage_activity;
import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_photogallery.vd_ui.activities.albums.VD_AlbumDisplayActivity;

/** Stores the chosen item's details in the preferences and opens the image screen. */
public final class AlbumSaveImageListener implements AdCallback {
    public final VD_AlbumDisplayActivity activity;
    public final int position;
    public final SavedMedia item;

    public AlbumSaveImageListener(VD_AlbumDisplayActivity activity, int position, SavedMedia item) {
        this.activity = activity;
        this.position = position;
        this.item = item;
    }

    @Override
    public final void onAdClosed() {
        Intent intent = new Intent(activity.getApplicationContext(), VD_SaveImage_activity.class);
        intent.putExtra("ImgPosition", position);
        // commit writes synchronously, so both values are already stored when startActivity runs
        // and the new screen can read them.
        activity.preferences.preferences.edit().putString("image1", item.username).commit();
        activity.preferences.preferences.edit().putString("image", item.link).commit();
        activity.startActivity(intent);
    }
}
