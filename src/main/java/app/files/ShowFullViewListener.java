/*
 * Opens VD_FullViewActivity for a list of files and a starting position. It casts the adapter's
 * context to Activity and shows an interstitial. Only when the ad closes does it send the list and
 * position as extras, clear VD_FullViewActivity.lockOnResume, start the viewer and finish the
 * current activity.
 */
package app.files;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import java.util.ArrayList;

import ads.AdCallback;
import ads.AdManager;

import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_CopyPasteDownloader.vd_activity.VD_FullViewActivity;

public final class ShowFullViewListener implements View.OnClickListener {
    public final int position;
    /**
     * Holds File objects copied from the adapter's array; File is Serializable, so the list can
     * travel as an intent extra.
     */
    public final ArrayList paths;
    public final HiddenFilesAdapter adapter;

    public ShowFullViewListener(HiddenFilesAdapter adapter, ArrayList paths, int position) {
        this.adapter = adapter;
        this.paths = paths;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        final HiddenFilesAdapter adapter = this.adapter;
        // The adapter's context must be an Activity, or this cast throws before any ad is shown.
        AdManager.getInstance((Activity) adapter.context).showInterstitialOnEnter((Activity) adapter.context, new AdCallback() {
            @Override
            public void onAdClosed() {
                Intent intent = new Intent(adapter.context, VD_FullViewActivity.class);
                intent.putExtra("ImageDataFile", paths);
                // The static flag is cleared before the viewer starts, so its resume code sees
                // false.
                VD_FullViewActivity.lockOnResume = false;
                intent.putExtra("Position", position);
                adapter.context.startActivity(intent);
                ((Activity) adapter.context).finish();
            }
        }, AdManager.spareFlagK);

    }
}
