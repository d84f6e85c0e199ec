/*
 * Opens Video_HowTouseActivity from the share screen, but only through AdManager, which is given
 * the screen start as a callback together with the flag AdManager.spareFlagK.
 */
package app.listeners2;

import android.content.Intent;
import android.view.View;

import ads.AdManager;

import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_CopyPasteDownloader.vd_activity.VD_ShareChatActivity;
import vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_OtherFun.Video_HowTouseActivity;

/** The how-to button: the how-to screen, after the interstitial. */
public final class ShareChatHowToClickListener implements View.OnClickListener {
    public final VD_ShareChatActivity activity;

    public ShareChatHowToClickListener(VD_ShareChatActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The intent is built inside the lambda, so nothing starts until AdManager calls it; if
        // that callback never runs, the how-to screen never opens.
        AdManager.getInstance(activity).showInterstitialOnEnter(activity,
                () -> activity.startActivity(new Intent(activity, Video_HowTouseActivity.class)), AdManager.spareFlagK);
    }
}
