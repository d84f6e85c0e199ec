/*
 * Routes a click toward VD_GalleryActivity, passing through storage permission handling first on
 * devices that need it, otherwise through an interstitial.
 */
package app.listeners;

import android.content.Intent;
import android.os.Build;
import android.view.View;

import ads.AdCallback;
import ads.AdManager;
import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_CopyPasteDownloader.vd_activity.VD_GalleryActivity;
import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_ww_mainscreen.VD_CopyPaste_MainActivity;

public final class GalleryClickListener implements View.OnClickListener {

    public final VD_CopyPaste_MainActivity activity;

    public GalleryClickListener(VD_CopyPaste_MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {

        // From Android M runtime permissions apply, so the gallery class is handed to
        // askStoragePermissions rather than opened here; older versions grant storage at install
        // time and go straight to the interstitial, then open the gallery once the ad closes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            VD_CopyPaste_MainActivity.askStoragePermissions(activity, VD_GalleryActivity.class);
        } else {
            AdManager.getInstance(activity).showInterstitialOnEnter(activity, new AdCallback() {
                @Override
                public void onAdClosed() {
                    activity.startActivity(new Intent(activity, VD_GalleryActivity.class));
                }
            }, AdManager.spareFlagK);
        }
    }
}
