/*
 * Handles a tap on the hidden-list screen's button, which leads to the list of downloaded videos.
 * Nothing happens beyond a toast unless the download folder exists as a directory. On API 23 and
 * up the tap hands off to requestStoragePermissions, with VD_PhotosFragment as the target class.
 * Below 23 it shows an interstitial and, once that closes, starts VD_fragmentAudioContents.
 */
package vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_hidevideo;

import android.content.Intent;
import android.os.Build;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import ads.AdCallback;
import ads.AdManager;

import java.io.File;

import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_ww_mainscreen.VD_PhotosFragment;

public final class ShowHiddenClickListener implements View.OnClickListener {
    public final VD_Audio_Activity activity;

    public ShowHiddenClickListener(VD_Audio_Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        final VD_Audio_Activity activity = this.activity;
        // This is the same folder VD_fragmentAudioContents lists. Only existence is checked here,
        // not whether it holds any files.
        File videodir = new File(Environment.getExternalStorageDirectory().toString() + "/Download/AllHDVideos");
        int sdkVersion = Build.VERSION.SDK_INT;
        if (sdkVersion >= 23) {
            if (videodir.exists() && videodir.isDirectory()) {
                VD_Audio_Activity.requestStoragePermissions(activity, VD_PhotosFragment.class);
            } else {
                Toast.makeText(activity, "First Download Video to Hide it..", Toast.LENGTH_SHORT).show();
            }
        } else if (videodir.exists() && videodir.isDirectory()) {
            AdManager.getInstance(activity).showInterstitialOnEnter(activity, new AdCallback() {
                @Override
                public final void onAdClosed() {
                    activity.startActivity(new Intent(activity, VD_fragmentAudioContents.class));
                    // Finishing takes the hidden list off the back stack, so back from the next
                    // screen does not return to it.
                    activity.finish();
                }
            }, AdManager.spareFlagK);
        } else {
            Toast.makeText(activity, "First Download Video to Hide it..", Toast.LENGTH_SHORT).show();
        }
    }
}
