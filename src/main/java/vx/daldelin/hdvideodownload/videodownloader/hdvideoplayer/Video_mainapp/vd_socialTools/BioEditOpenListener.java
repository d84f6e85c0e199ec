/*
 * Opens the bio edit-and-share screen when the ad callback reports that the ad has closed. It
 * passes the chosen text under SHARE_TEXT and sets IS_FROM_EDIT to true. The click listener's
 * activity field supplies the intent context and also launches the screen.
 */
package vx.daldelin.hdvideodownload.videodownloader.hdvideoplayer.Video_mainapp.vd_socialTools;

import android.content.Intent;

import ads.AdCallback;

public final class BioEditOpenListener implements AdCallback {
    public final VD_BioSubCategoryActivity.BioItemClickListener owner;
    public final String shareText;

    public BioEditOpenListener(VD_BioSubCategoryActivity.BioItemClickListener clickListener, String shareText) {
        this.owner = clickListener;
        this.shareText = shareText;
    }

    @Override
    public final void onAdClosed() {
        VD_BioSubCategoryActivity activity = owner.activity;
        Intent intent = new Intent(activity, VD_BioEditShareActivity.class);
        intent.putExtra("IS_FROM_EDIT", true);
        intent.putExtra("SHARE_TEXT", shareText);
        activity.startActivity(intent);
    }
}
