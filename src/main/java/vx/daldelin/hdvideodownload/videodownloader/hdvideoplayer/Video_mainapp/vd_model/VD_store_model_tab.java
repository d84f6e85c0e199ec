/*
 * Serializable holder pairing a tab's title with a bitmap, set together in the constructor; the
 * fields are public, so they can be read or replaced directly beside the getters.
 */
package vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_mainapp.vd_model;

import android.graphics.Bitmap;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class VD_store_model_tab implements Serializable {
    public Bitmap bitmapTab;
    public String titleTab;

    public VD_store_model_tab(String title, Bitmap bitmap) {
        this.titleTab = title;
        this.bitmapTab = bitmap;
    }

    public String getTitleTab() {
        return this.titleTab;
    }

    public Bitmap getBitmapTab() {
        return this.bitmapTab;
    }
}
